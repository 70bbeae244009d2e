/*
 * Writes alarm rows, alarm end updates, 809 forward and pass-point records and reverse-geocoded
 * addresses into Phoenix tables through one JdbcTemplate. It also reads back single alarms and
 * stored addresses. Every write builds its arguments in the column order of a fixed UPSERT and
 * goes through update or batchUpdate, never straight to the template. Reads go to the template
 * directly, so they see only rows that have already been sent. The address lookup is read-through:
 * a stored point inside a small coordinate box wins; otherwise AddressUtil is asked and its answer
 * is written.
 */
package com.zw.streaming.dao.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.dao.PositionInfoDao;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.entity.VehicleMileMonth;
import com.zw.streaming.entity.VehicleMileToday;
import com.zw.streaming.entity.VehicleOnlineMonth;
import com.zw.streaming.entity.VehicleOnlineToday;
import com.zw.streaming.entity.adas.AddressWeatherInfo;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.PositionInfoDto;
import com.zw.streaming.entity.adas.WeatherInfo;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.PositionalBD;
import com.zw.streaming.entity.store.PositionalQuery;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.NumberUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.store.WorkHour;
import com.zw.util.HbaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Alarm, forward, pass-point and address data in the Phoenix tables. Every write goes through
 * update/batchUpdate, so a subclass can hold them back until flush; the methods that nothing calls
 * (among them the online counts and rates) throw UnsupportedOperationException.
 */
public class PositionInfoDaoImpl implements PositionInfoDao, Serializable {
	private static final long serialVersionUID = 1L;

	/** 报警新增: 报警和报警处理都存 ALARM_HANDLE, 行键为车辆id+报警开始时间+报警类型 */
	private static final String ADD_ALARM_SQL = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, ID, "
			+ "PLATE_NUMBER, ASSIGNMENT_NAME, PROFESSIONALS_NAME, ALARM_END_TIME, ALARM_START_LOCATION, ALARM_END_LOCATION, "
			+ "STATUS, DESCRIPTION, SPEED, ALARM_SOURCE, SWIFT_NUMBER, PROTOCOL_TYPE, MONITOR_TYPE, FENCE_TYPE, FENCE_NAME, "
			+ "PUSH_TYPE, GROUP_ID_STR, GROUP_NAME, PLATE_COLOR, VEHICLE_TYPE, ALTITUDE, RECORDER_SPEED, SPEED_TIME, MAX_SPEED, "
			+ "SEVERITY, SPEED_LIMIT, ROAD_NET_SPEED_LIMIT, DRIVER_NAME, CERTIFICATION_ID, DRIVER_IDENTITY, CONTINUOUS_STATUS) "
			+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/** 持续报警更新: 结束时间、结束位置、持续时长 */
	private static final String UPDATE_ALARM_SQL = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, "
			+ "ALARM_END_TIME, ALARM_END_LOCATION, SPEED_TIME, CONTINUOUS_STATUS) VALUES (?,?,?,?,?,?,?)";

	/** 持续报警处理更新: 另带超速数据 */
	private static final String UPDATE_ALARM_HANDLE_INFO_SQL = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, "
			+ "ALARM_END_TIME, ALARM_END_LOCATION, SPEED_TIME, MAX_SPEED, SEVERITY, SPEED_LIMIT, ROAD_NET_SPEED_LIMIT, "
			+ "CONTINUOUS_STATUS) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

	/** 作业报警更新: 结束时间、结束位置、围栏 */
	private static final String UPDATE_ALARM_HANDLE_SQL = "UPSERT INTO ALARM_HANDLE(VEHICLE_ID, ALARM_START_TIME, ALARM_TYPE, "
			+ "ALARM_END_TIME, ALARM_END_LOCATION, FENCE_TYPE, FENCE_NAME) VALUES (?,?,?,?,?,?,?)";

	/** 监控对象最新的一次报警(APP) */
	private static final String LAST_ALARM_SQL = "UPSERT INTO LAST_ALARM_HANDLE(VEHICLE_ID, ALARM_TYPE, ALARM_START_TIME) VALUES (?,?,?)";

	/**
	 * Matches on all three columns, bound as vehicle id bytes, start time and then alarm type.
	 */
	private static final String IO_ALARM_SQL = "SELECT ID, STATUS FROM ALARM_HANDLE WHERE VEHICLE_ID = ? AND ALARM_START_TIME = ? AND ALARM_TYPE = ?";

	/**
	 * Twelve columns and twelve placeholders. Only PLAT_ID is bound in its UuidUtils byte form;
	 * MONITOR_ID and the rest go in as the entity returns them.
	 */
	private static final String FORWARD_INFO_SQL = "UPSERT INTO ALARM_FORWARD_INFO(TIME, MSG_SN, MSG_ID, PLAT_ID, MONITOR_ID, "
			+ "MONITOR_NAME, PLATE_COLOR, GROUP_ID, ALARM_TYPE, ALARM_START_TIME, RISK_EVENT_ID, PROTOCOL_TYPE) "
			+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Fourteen columns. MONITOR_ID and PLAT_ID are bound as UuidUtils bytes, and the other twelve
	 * as given.
	 */
	private static final String FORWARD_MIDDLE_INFO_SQL = "UPSERT INTO ALARM_FORWARD_INFO_MIDDLE(MONITOR_ID, TIME, ALARM_TYPE, "
			+ "PLAT_ID, MSG_SN, MSG_ID, STATUS, ALARM_START_TIME, RISK_EVENT_ID, PROTOCOL_TYPE, ALARM_ID, GROUP_ID, GROUP_NAME, "
			+ "FAILURE_FLAG) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * MONITOR_ID goes in as UuidUtils bytes; the other six values are bound as PassPointInfo
	 * returns them.
	 */
	private static final String PASS_POINT_SQL = "UPSERT INTO PASS_POINT_INFO(MONITOR_ID, PASS_TIME, PASS_ID, MONITOR_NAME, "
			+ "PASS_NAME, GROUP_ID, GROUP_NAME) VALUES (?,?,?,?,?,?,?)";

	/** 809联网联控报警, 限速值和超速标识由 SpeedLimitDaoImpl 写同一行 */
	private static final String NETWORK_809_SQL = "UPSERT INTO ALARM_809_NETWORK(ALARM_TIME, ALARM_TYPE, BRAND, ALARM_DATE, "
			+ "SPEED, ADDRESS, ORIGINAL_ADDRESS, FORMATTED_ADDRESS) VALUES (?,?,?,?,?,?,?,?)";

	/** 经纬度(3位小数)附近已解析的地址 */
	private static final String ADDRESS_SQL = "SELECT FORMATTED_ADDRESS, ADCODE FROM POSITION_INFO "
			+ "WHERE LONGITUDE >= ? AND LONGITUDE <= ? AND LATITUDE >= ? AND LATITUDE <= ? LIMIT 1";

	/**
	 * The coordinates written here are the standardized floats that ADDRESS_SQL later compares
	 * against, so a stored point falls inside its own SAME_POINT box.
	 */
	private static final String ADD_ADDRESS_SQL = "UPSERT INTO POSITION_INFO(LONGITUDE, LATITUDE, CITY, PROVINCE, ADCODE, "
			+ "TOWNSHIP, STREET, STREET_NUMBER, DISTRICT, CITY_CODE, FORMATTED_ADDRESS) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Half-widths of the coordinate box: the point itself only, or it and its 0.001 neighbours on
	 * each axis; the extra half step absorbs FLOAT rounding.
	 */
	private static final float SAME_POINT = 0.0005f;
	/**
	 * For a stored longitude of 116.397, NEAR_POINTS gives the box 116.3955 to 116.3985, covering
	 * 116.396, 116.397 and 116.398. SAME_POINT gives 116.3965 to 116.3975, which covers 116.397
	 * alone.
	 */
	private static final float NEAR_POINTS = 0.0015f;

	/**
	 * This is the only template. It is set once in the constructor and shared by every read and
	 * write.
	 */
	private JdbcTemplate hbaseTemplate;

	/**
	 * Everything this DAO reads or writes is in Phoenix; the MySQL source is not used.
	 */
	public PositionInfoDaoImpl(HikariDataSource hbaseDataSource, DriverManagerDataSource mysqlDataSource) {
		// Spring's JdbcTemplate(DataSource) constructor checks its data source and throws
		// IllegalArgumentException when it is null, so a Phoenix source is required.
		hbaseTemplate = new JdbcTemplate(hbaseDataSource);
	}

	/**
	 * For jobs that only have Phoenix at hand; the ZooKeeper quorum is not needed.
	 */
	public PositionInfoDaoImpl(HikariDataSource hbaseDataSource, String zk) {
		// The cast picks the other constructor; a bare null would match both the String and the
		// DriverManagerDataSource parameter and would not compile.
		this(hbaseDataSource, (DriverManagerDataSource) null);
	}

	/**
	 * Runs one write; the batch DAO overrides this to keep it until flush.
	 */
	protected void update(JdbcTemplate template, String sql, Object... args) {
		// Arguments bind to the ? placeholders by position, so each caller's list must follow its
		// SQL's column list exactly. ADD_ALARM_SQL, for example, takes thirty-five values.
		template.update(sql, args);
	}

	/**
	 * Runs one statement for each row as one JDBC batch; the batch DAO overrides this too.
	 */
	protected void batchUpdate(JdbcTemplate template, String sql, List<Object[]> rows) {
		// Each Object[] in rows is bound the same way and becomes one entry of the JDBC batch.
		template.batchUpdate(sql, rows);
	}

	@Override
	public void addAlarmHandle(AlarmHandle alarmHandle) {
		// The string vid becomes bytes through UuidUtils for the VEHICLE_ID key column; the
		// remaining thirty-four values follow ADD_ALARM_SQL's column order.
		update(hbaseTemplate, ADD_ALARM_SQL, UuidUtils.getBytesFromStr(alarmHandle.getVid()), alarmHandle.getAlarmStartTime(),
				alarmHandle.getAlarmType(), alarmHandle.getId(), alarmHandle.getPlateNumber(), alarmHandle.getAssignmentName(),
				alarmHandle.getProfessionalsName(), alarmHandle.getAlarmEndTime(), alarmHandle.getAlarmStartLocation(),
				alarmHandle.getAlarmEndLocation(), alarmHandle.getStatus(), alarmHandle.getDescription(), alarmHandle.getSpeed(),
				alarmHandle.getAlarmSource(), alarmHandle.getSwiftNumber(), alarmHandle.getProtocolType(),
				alarmHandle.getMonitorType(), alarmHandle.getFenceType(), alarmHandle.getFenceName(), alarmHandle.getPushType(),
				alarmHandle.getGroupIdStr(), alarmHandle.getGroupName(), alarmHandle.getPlateColor(), alarmHandle.getVehicleType(),
				alarmHandle.getAltitude(), alarmHandle.getRecorderSpeed(), alarmHandle.getSpeedTime(), alarmHandle.getMaxSpeed(),
				alarmHandle.getSeverity(), alarmHandle.getSpeedLimit(), alarmHandle.getRoadNetSpeedLimit(),
				alarmHandle.getDriverName(), alarmHandle.getCertificationID(), alarmHandle.getDriverIdentity(),
				alarmHandle.getContinuousStatus());
	}

	@Override
	public void updateAlarmHandle(AlarmHandle alarmHandle) {
		// Sets only end time, end location and fence on the row keyed by vehicle, start time and
		// type. A Phoenix UPSERT leaves unlisted columns unchanged and creates the row if the key
		// is new.
		update(hbaseTemplate, UPDATE_ALARM_HANDLE_SQL, UuidUtils.getBytesFromStr(alarmHandle.getVid()),
				alarmHandle.getAlarmStartTime(), alarmHandle.getAlarmType(), alarmHandle.getAlarmEndTime(),
				alarmHandle.getAlarmEndLocation(), alarmHandle.getFenceType(), alarmHandle.getFenceName());
	}

	@Override
	public void addLastAlarmHandleForApp(AlarmHandle alarmHandle) {
		// The values are bound as vehicle bytes, type and then start time, matching
		// LAST_ALARM_SQL, whose column order differs from ALARM_HANDLE's.
		update(hbaseTemplate, LAST_ALARM_SQL, UuidUtils.getBytesFromStr(alarmHandle.getVid()), alarmHandle.getAlarmType(),
				alarmHandle.getAlarmStartTime());
	}

	@Override
	public void addPositional(Positional positional) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addAlarm(Alarm alarm) {
		// Uses the same statement and order as addAlarmHandle but reads Alarm's fields: vehicleId
		// fills the key, groupId fills GROUP_ID_STR and height fills ALTITUDE.
		update(hbaseTemplate, ADD_ALARM_SQL, UuidUtils.getBytesFromStr(alarm.getVehicleId()), alarm.getAlarmStartTime(),
				alarm.getAlarmType(), alarm.getId(), alarm.getPlateNumber(), alarm.getAssignmentName(),
				alarm.getProfessionalsName(), alarm.getAlarmEndTime(), alarm.getAlarmStartLocation(),
				alarm.getAlarmEndLocation(), alarm.getStatus(), alarm.getDescription(), alarm.getSpeed(),
				alarm.getAlarmSource(), alarm.getSwiftNumber(), alarm.getProtocolType(), alarm.getMonitorType(),
				alarm.getFenceType(), alarm.getFenceName(), alarm.getPushType(), alarm.getGroupId(), alarm.getGroupName(),
				alarm.getPlateColor(), alarm.getVehicleType(), alarm.getHeight(), alarm.getRecorderSpeed(),
				alarm.getSpeedTime(), alarm.getMaxSpeed(), alarm.getSeverity(), alarm.getSpeedLimit(),
				alarm.getRoadNetSpeedLimit(), alarm.getDriverName(), alarm.getCertificationID(), alarm.getDriverIdentity(),
				alarm.getContinuousStatus());
	}

	@Override
	public void addLastAlarmForApp(Alarm alarm) {
		update(hbaseTemplate, LAST_ALARM_SQL, UuidUtils.getBytesFromStr(alarm.getVehicleId()), alarm.getAlarmType(),
				alarm.getAlarmStartTime());
	}

	@Override
	public void updateAlarm(Alarm alarm) {
		// updateAlarm, updateIoAlarm and updateSensorAlarm all end in the same seven-column write,
		// so a change to updateAlarmEnd affects all three.
		updateAlarmEnd(alarm);
	}

	@Override
	public void addPositionalBD(PositionalBD alarm) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addWorkHours(WorkHour workHour) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<PositionalQuery> getPDemo() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateAlarmInfo(AlarmHandle alarmHandle) {
		// updateAlarmInfo and updateSensorAlarmHandle share updateAlarmHandleEnd, which also
		// carries the over-speed columns.
		updateAlarmHandleEnd(alarmHandle);
	}

	@Override
	public void updateIoAlarm(Alarm alarm) {
		updateAlarmEnd(alarm);
	}

	/**
	 * Returns null when no such alarm is stored; only id and status are read back.
	 */
	@Override
	public Alarm getIoAlarm(String vehicleId, Integer io, Long alarmStartTime) {
		// Only ID and STATUS come from the row; vehicle id, type and start time are copied from
		// the arguments. Through getInt, a NULL STATUS reads as 0.
		List<Alarm> alarms = hbaseTemplate.query(IO_ALARM_SQL, (rs, i) -> {
			Alarm alarm = new Alarm();
			alarm.setId(rs.getString("ID"));
			alarm.setStatus(rs.getInt("STATUS"));
			alarm.setVehicleId(vehicleId);
			alarm.setAlarmType(io);
			alarm.setAlarmStartTime(alarmStartTime);
			return alarm;
		}, UuidUtils.getBytesFromStr(vehicleId), alarmStartTime, io);
		// If several rows match, the first is returned; if none match, null is returned.
		return alarms.isEmpty() ? null : alarms.get(0);
	}

	@Override
	public Positional getp(byte[] rowKey, long date, long time) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<Positional> findByTime(byte[] rowKey, long startTime, long endTime) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setGroupVehicleOnlineToday(VehicleOnlineToday vehicleOnline) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setGroupVehicleOnlineTodayBatch(List<VehicleOnlineToday> list, Integer id) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVehicleOnlineToday(VehicleOnlineToday vehicleOnline) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVehicleOnlineTodayBatch(List<VehicleOnlineToday> list, Integer day) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVehicleMileToday(VehicleMileToday vehicleMileToday) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVehicleMileTodayBatch(List<VehicleMileToday> list, Integer day) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<VehicleOnlineMonth> getVehicleOnlineByMonth(Long time, Integer id) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<VehicleMileMonth> getVehicleMileByMonth(Long time, Integer id) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateSensorAlarm(Alarm alarm) {
		updateAlarmEnd(alarm);
	}

	@Override
	public void updateSensorAlarmHandle(AlarmHandle alarm) {
		updateAlarmHandleEnd(alarm);
	}

	@Override
	public void addAlarmOfNetwork809(AlarmOfNetwork809 alarm) {
		// The eight values are bound in NETWORK_809_SQL's order, and unlike the alarm writes, none
		// is converted to bytes.
		update(hbaseTemplate, NETWORK_809_SQL, alarm.getTime(), alarm.getAlarmType(), alarm.getBrand(), alarm.getDate(),
				alarm.getSpeed(), alarm.getAddress(), alarm.getOriginalAddress(), alarm.getFormattedAddress());
	}

	/**
	 * lng and lat count within 0.001 of the stored points; an address not stored yet is asked from
	 * Gaode and stored. Returns null when neither has one.
	 */
	@Override
	public WeatherInfo getOrInsertAddress(String lng, String lat) {
		// Uses the wider NEAR_POINTS box. The private overload's AddressWeatherInfo is returned as
		// a WeatherInfo.
		return getOrInsertAddress(lng, lat, NEAR_POINTS);
	}

	/**
	 * Keys are "lat,lon". With forcedWriting only the same point counts, so more addresses are
	 * asked from Gaode and written; keys with no address are left out of the map.
	 */
	@Override
	public Map<String, AddressWeatherInfo> getFormatAddress(List<String> address, boolean forcedWriting, HbaseHelper hh) {
		Map<String, AddressWeatherInfo> result = new HashMap<>();
		for (String latLon : address) {
			// A repeated key is skipped only when its first lookup found an address; a key that
			// returned null is looked up again.
			if (result.containsKey(latLon)) {
				continue;
			}
			// The key is "lat,lon", so split[1] is passed as longitude and split[0] as latitude;
			// for example, "39.908,116.397" gives lng "116.397" and lat "39.908". A key without a
			// comma throws ArrayIndexOutOfBoundsException.
			String[] split = latLon.split(",");
			// An IllegalStateException from a failed reverse lookup ends the whole call, and the
			// entries collected so far are not returned.
			AddressWeatherInfo info = getOrInsertAddress(split[1], split[0], forcedWriting ? SAME_POINT : NEAR_POINTS);
			if (info != null) {
				result.put(latLon, info);
			}
		}
		return result;
	}

	private AddressWeatherInfo getOrInsertAddress(String lng, String lat, float range) {
		// Float.valueOf throws on null or non-numeric input. The box is built around the
		// standardized value, not the raw text.
		Float lon = NumberUtil.getStandardValue(Float.valueOf(lng));
		Float la = NumberUtil.getStandardValue(Float.valueOf(lat));
		// LIMIT 1 without ORDER BY returns whichever stored point in the box comes first, not
		// necessarily the closest.
		List<AddressWeatherInfo> stored = hbaseTemplate.query(ADDRESS_SQL,
				(rs, i) -> addressInfo(rs.getString("FORMATTED_ADDRESS"), rs.getString("ADCODE")),
				lon - range, lon + range, la - range, la + range);
		if (!stored.isEmpty()) {
			return stored.get(0);
		}
		String json;
		try {
			// The standardized coordinates are sent, so the request and the row written below use
			// the same values.
			json = AddressUtil.getFormattedAddress(lon.toString(), la.toString());
		} catch (Exception e) {
			// The message carries the raw inputs, which may differ from the standardized values
			// actually sent.
			throw new IllegalStateException("逆地址解析失败: " + lng + "," + lat, e);
		}
		// A blank reply stores nothing, so the next call for this point asks AddressUtil again.
		if (StringUtils.isBlank(json)) {
			return null;
		}
		PositionInfoDto dto = AddressUtil.generatePositionInfo(json, lon, la);
		// A result rejected by validateData is likewise neither stored nor returned.
		if (dto == null || !dto.validateData()) {
			return null;
		}
		// This write goes through update, so under PositionInfoBatchDaoImpl it waits for flush. A
		// second call for the same point before then asks AddressUtil again and queues another
		// row.
		update(hbaseTemplate, ADD_ADDRESS_SQL, lon, la, dto.getCity(), dto.getProvince(), dto.getAdcode(), dto.getTownship(),
				dto.getStreet(), dto.getStreetNumber(), dto.getDistrict(), dto.getCityCode(), dto.getFormattedAddress());
		// The result is built from the parsed reply rather than read back, so it does not depend
		// on the write having been sent.
		return addressInfo(dto.getFormattedAddress(), dto.getAdcode());
	}

	private static AddressWeatherInfo addressInfo(String formattedAddress, String adcode) {
		// Both address fields get the same formatted string; every other field keeps its default.
		AddressWeatherInfo info = new AddressWeatherInfo();
		info.setAddress(formattedAddress);
		info.setFormatAddress(formattedAddress);
		info.setAdcode(adcode);
		return info;
	}

	@Override
	public int getVehicleOnlineCnt(byte[] vid, long startTiem) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateVehicleOnlineStat(byte[] vehicleId, long startTiem, int time) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void saveAlarmForwardInfo(List<T809AlarmForwardInfo> info) {
		// Rows are built in the caller's list order, one Object[] per item, in FORWARD_INFO_SQL's
		// column order.
		List<Object[]> rows = new ArrayList<>();
		for (T809AlarmForwardInfo f : info) {
			rows.add(new Object[] { f.getTime(), f.getMsgSN(), f.getMsgId(), UuidUtils.getBytesFromStr(f.getPlatId()),
					f.getMonitorId(), f.getMonitorName(), f.getPlateColor(), f.getGroupId(), f.getAlarmType(),
					f.getStartTime(), f.getRiskEventId(), f.getProtocolType() });
		}
		batchUpdate(hbaseTemplate, FORWARD_INFO_SQL, rows);
	}

	@Override
	public void saveAlarmForwardMiddleInfo(List<T809AlarmForwardInfo> info) {
		List<Object[]> rows = new ArrayList<>();
		for (T809AlarmForwardInfo f : info) {
			// MONITOR_ID is the first column here and is bound as UuidUtils bytes.
			rows.add(new Object[] { UuidUtils.getBytesFromStr(f.getMonitorId()), f.getTime(), f.getAlarmType(),
					UuidUtils.getBytesFromStr(f.getPlatId()), f.getMsgSN(), f.getMsgId(), f.getStatus(), f.getStartTime(),
					f.getRiskEventId(), f.getProtocolType(), f.getAlarmId(), f.getGroupId(), f.getGroupName(),
					f.getFailureFlag() });
		}
		batchUpdate(hbaseTemplate, FORWARD_MIDDLE_INFO_SQL, rows);
	}

	@Override
	public void savePassPointInfo(List<PassPointInfo> passPointInfos) {
		List<Object[]> rows = new ArrayList<>();
		// One row per pass-point item, all sent through a single batchUpdate.
		for (PassPointInfo p : passPointInfos) {
			rows.add(new Object[] { UuidUtils.getBytesFromStr(p.getMonitorId()), p.getPassTime(), p.getPassId(),
					p.getMonitorName(), p.getPassName(), p.getGroupId(), p.getGroupName() });
		}
		batchUpdate(hbaseTemplate, PASS_POINT_SQL, rows);
	}

	private void updateAlarmEnd(Alarm alarm) {
		// Writes only the key, end time, end location, speed time and continuous status. Columns
		// from the original insert, such as ID and STATUS, are kept by the Phoenix UPSERT.
		update(hbaseTemplate, UPDATE_ALARM_SQL, UuidUtils.getBytesFromStr(alarm.getVehicleId()), alarm.getAlarmStartTime(),
				alarm.getAlarmType(), alarm.getAlarmEndTime(), alarm.getAlarmEndLocation(), alarm.getSpeedTime(),
				alarm.getContinuousStatus());
	}

	private void updateAlarmHandleEnd(AlarmHandle alarmHandle) {
		// Works like updateAlarmEnd but also refreshes MAX_SPEED, SEVERITY, SPEED_LIMIT and
		// ROAD_NET_SPEED_LIMIT, taking the key from AlarmHandle's vid.
		update(hbaseTemplate, UPDATE_ALARM_HANDLE_INFO_SQL, UuidUtils.getBytesFromStr(alarmHandle.getVid()),
				alarmHandle.getAlarmStartTime(), alarmHandle.getAlarmType(), alarmHandle.getAlarmEndTime(),
				alarmHandle.getAlarmEndLocation(), alarmHandle.getSpeedTime(), alarmHandle.getMaxSpeed(),
				alarmHandle.getSeverity(), alarmHandle.getSpeedLimit(), alarmHandle.getRoadNetSpeedLimit(),
				alarmHandle.getContinuousStatus());
	}
}
