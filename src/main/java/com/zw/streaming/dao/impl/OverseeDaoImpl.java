/*
 * Writes and reads oversee alarm handle rows through two JdbcTemplates built in the constructor.
 * The template over the Hikari pool runs UPSERT and SELECT statements on ALARM_HANDLE; the
 * template over the DriverManagerDataSource reads oversee settings joined with their level. The
 * single and batch writers repeat the same column lists, so a column change has to be made in both
 * and kept in the same parameter order. Reads map rows through two inner RowMapper classes, which
 * fill only the columns they name.
 */
package com.zw.streaming.dao.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.OverseeDao;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class OverseeDaoImpl implements OverseeDao, Serializable {
	private HikariDataSource hbaseDataSource;
	private DriverManagerDataSource mysqlDataSource;
    private static final Logger logger = LoggerFactory.getLogger(OverseeDaoImpl.class);
	private static final long serialVersionUID = 1L;
	private JdbcTemplate hbaseTemplate;
	private JdbcTemplate mysqlTemplate;
	/**
	 * The templates are built once from the given data sources. The setters below can later swap a
	 * template without changing the stored data source fields.
	 */
	public OverseeDaoImpl(HikariDataSource hbaseDataSource,DriverManagerDataSource mysqlDataSource){
		this.hbaseDataSource = hbaseDataSource;
		this.mysqlDataSource = mysqlDataSource;
		hbaseTemplate = new JdbcTemplate(hbaseDataSource);
		mysqlTemplate = new JdbcTemplate(mysqlDataSource);
	}

	@Override
    public void addOverseeAlarmHandle(AlarmHandle alarmHandle) {
        // Sixteen columns and sixteen placeholders, filled in the same order by the params array.
        // OVERSEE_STATUS and SPEED are fixed at 1 and "0" instead of being taken from the handle.
        String sql = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID,ALARM_START_TIME,ALARM_TYPE, " +
                "OVERSEE_TIME,OVERSEE_DEAD_TIME ,OVERSEE_RESULT,OVERSEE_STATUS,OVERSEE_PEOPLE  ," +
                "OVERSEE_TYPE ,OVERSEE_LEVEL,RISK_ID,GROUP_ID_STR,status,ALARM_SOURCE,PLATE_NUMBER,SPEED) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object[] params = new Object[]{
                alarmHandle.getVehicleIdHbase(),
                alarmHandle.getAlarmStartTime(),
                alarmHandle.getAlarmType(),
                alarmHandle.getOverseeTime(),
                alarmHandle.getOverseeDeadTime(),
                alarmHandle.getOverseeResult(),
                1,//新增的监控都是监控过的
                alarmHandle.getOverseePeople(),
                alarmHandle.getOverseeType(),
                alarmHandle.getOverseeLevel(),
                alarmHandle.getRiskId(),
                alarmHandle.getGroupIdStr(),
                alarmHandle.getStatus(),
                alarmHandle.getAlarmSource(),
                alarmHandle.getPlateNumber(),
                "0"
        };

        hbaseTemplate.update(sql, params);
    }

    @Override
    public void addAlarmHandleBatch(List<AlarmHandle> list) {
        String sql = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID,ALARM_START_TIME,ALARM_TYPE, " +
                "OVERSEE_TIME,OVERSEE_DEAD_TIME ,OVERSEE_RESULT,OVERSEE_STATUS,OVERSEE_PEOPLE  ," +
                "OVERSEE_TYPE ,OVERSEE_LEVEL,RISK_ID,GROUP_ID_STR,status,ALARM_SOURCE,PLATE_NUMBER,SPEED) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Sends the same statement as addOverseeAlarmHandle as one JDBC batch of list.size() rows.
        // Here each column is bound with a typed setter: column 1 as bytes, columns 2, 4 and 5 as
        // long, and column 6 as byte.
        hbaseTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                ps.setBytes(1, list.get(i).getVehicleIdHbase());
                ps.setLong(2, list.get(i).getAlarmStartTime());
                ps.setInt(3, list.get(i).getAlarmType());
                ps.setLong(4, list.get(i).getOverseeTime());
                ps.setLong(5, list.get(i).getOverseeDeadTime());
                ps.setByte(6, list.get(i).getOverseeResult());
                // 新增的监控都是监控过的
                ps.setInt(7, 1);
                ps.setString(8, list.get(i).getOverseePeople());
                ps.setInt(9, list.get(i).getOverseeType());
                ps.setInt(10, list.get(i).getOverseeLevel());
                ps.setString(11, list.get(i).getRiskId());
                ps.setString(12, list.get(i).getGroupIdStr());
                ps.setInt(13, list.get(i).getStatus());
                ps.setInt(14, list.get(i).getAlarmSource());
                ps.setString(15, list.get(i).getPlateNumber());
                // SPEED is the string "0" for every row, matching the single-row method.
                ps.setString(16, "0");


            }

            @Override
            public int getBatchSize() {
                return list.size();
            }
        });
    }

	@Override
	public void updateOverseeAlarmHandle(AlarmHandle alarmHandle) {
		// Writes only the first ten columns of the insert statement; RISK_ID, GROUP_ID_STR,
		// status, ALARM_SOURCE, PLATE_NUMBER and SPEED are not part of this statement. The three
		// leading columns are the ones getAlarmHandle matches on.
		String sql = "UPSERT INTO ALARM_HANDLE( VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, "
				+ "OVERSEE_TIME,OVERSEE_DEAD_TIME ,OVERSEE_RESULT,OVERSEE_STATUS,OVERSEE_PEOPLE  ," + "OVERSEE_TYPE ,OVERSEE_LEVEL) VALUES(?,?,?,?,?,?,?,?,?,?)";
		Object[] params = new Object[] { alarmHandle.getVehicleIdHbase(), alarmHandle.getAlarmStartTime(), 
				alarmHandle.getAlarmType(), alarmHandle.getOverseeTime(), 
				alarmHandle.getOverseeDeadTime(), alarmHandle.getOverseeResult(), 
				1,//状态(是否经过布控) 0未布控 1 已布控
				alarmHandle.getOverseePeople(), alarmHandle.getOverseeType(), alarmHandle.getOverseeLevel() };

		hbaseTemplate.update(sql, params);
	}

    @Override
    public void updateOverseeAlarmHandleBatch(List<AlarmHandle> list) {
        String sql = "UPSERT INTO ALARM_HANDLE( VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, "
                + "OVERSEE_TIME,OVERSEE_DEAD_TIME ,OVERSEE_RESULT,OVERSEE_STATUS,OVERSEE_PEOPLE  ," + "OVERSEE_TYPE ,OVERSEE_LEVEL) VALUES(?,?,?,?,?,?,?,?,?,?)";

        // Batch version of the ten-column UPSERT above; parameter 7 is again fixed at 1 for every
        // row.
        hbaseTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                ps.setBytes(1, list.get(i).getVehicleIdHbase());
                ps.setLong(2, list.get(i).getAlarmStartTime());
                ps.setInt(3, list.get(i).getAlarmType());
                ps.setLong(4, list.get(i).getOverseeTime());
                ps.setLong(5, list.get(i).getOverseeDeadTime());
                ps.setByte(6, list.get(i).getOverseeResult());

                ps.setInt(7, 1);
                ps.setString(8, list.get(i).getOverseePeople());
                ps.setInt(9, list.get(i).getOverseeType());
                ps.setInt(10, list.get(i).getOverseeLevel());
            }

            @Override
            public int getBatchSize() {
                return list.size();
            }
        });
    }

	@Override
	public AlarmHandle getAlarmHandle(AlarmHandle alarmHandle) {
		// Matches on the vehicle id bytes, alarm start time and alarm type taken from the passed
		// handle, which serves only as a probe.
		String sql = "SELECT * from alarm_handle where VEHICLE_ID = ? and ALARM_START_TIME=? and ALARM_TYPE =?";
		// Spring's queryForObject throws instead of returning null when no row matches, and also
		// throws when more than one row matches. The mapped result carries only id, alarm type and
		// vehicle id.
		AlarmHandle alarmHandle1 = (AlarmHandle) hbaseTemplate.queryForObject(sql,
				new Object[] { alarmHandle.getVehicleIdHbase(), alarmHandle.getAlarmStartTime(), alarmHandle.getAlarmType() },
				new AlarmHandleRowMapper());
		return alarmHandle1;
	}

	@Override
	public OverseeSetting getOverseeSettingById(String overseeId) {
		OverseeSetting result = null;
		// Joins the oversee to its level row and keeps it only when auto, on_off and both flag
		// columns are 1, so a returned setting always has auto 1. Aliases such as
		// validResponseTime must match the names that OverseeSettingRowMapper reads.
		String sql = "SELECT os.id , os.valid_response_time as validResponseTime, os.oversee_people as overseePeople, os.auto, le.LEVEL AS overseeLevel FROM zw_m_oversee os,zw_m_oversee_level le WHERE   os.id= ?  and os.oversee_level = le .id AND os.auto = 1 AND os.on_off = 1 AND os.flag = 1 AND le .flag = 1 LIMIT 1";
		List<OverseeSetting> overseeSettings = mysqlTemplate.query(sql, new Object[] { overseeId },
				new OverseeSettingRowMapper());
		// Unlike getAlarmHandle, a missing or filtered-out oversee yields null instead of an
		// exception.
		if (overseeSettings != null && overseeSettings.size() >= 1)
			result = overseeSettings.get(0);
		return result;
	}
	
	public JdbcTemplate getHbaseTemplate() {
		return hbaseTemplate;
	}

	public void setHbaseTemplate(JdbcTemplate hbaseTemplate) {
		this.hbaseTemplate = hbaseTemplate;
	}

	public JdbcTemplate getMysqlTemplate() {
		return mysqlTemplate;
	}

	public void setMysqlTemplate(JdbcTemplate mysqlTemplate) {
		this.mysqlTemplate = mysqlTemplate;
	}

	/**
	 * Reads columns by their SQL aliases. getInt returns 0 for SQL NULL, e.g. a null
	 * valid_response_time maps to 0.
	 */
	class OverseeSettingRowMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			OverseeSetting overseeSetting = new OverseeSetting();
			overseeSetting.setId(resultSet.getString("id"));
			overseeSetting.setOverseePeople(resultSet.getString("overseePeople"));
			overseeSetting.setOverseeLevel(resultSet.getInt("overseeLevel"));
			overseeSetting.setValidResponseTime(resultSet.getInt("validResponseTime"));
			overseeSetting.setAuto(resultSet.getInt("auto"));
			return overseeSetting;
		}
	}
	
	/**
	 * Fills only id, alarm_type and vehicle_id from the SELECT * row; every other AlarmHandle
	 * field keeps the value a new object starts with.
	 */
	class AlarmHandleRowMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			AlarmHandle alarmHandle = new AlarmHandle();
			alarmHandle.setId(resultSet.getString("id"));
			alarmHandle.setAlarmType(resultSet.getInt("alarm_type"));
			alarmHandle.setVehicleIdHbase(resultSet.getBytes("vehicle_id"));
			return alarmHandle;
		}
	}

}
