/*
 * Loads vehicles, people, things, fence geometry, alarm mappings, ADAS parameters and dispatch
 * schedules from a MySQL schema through Spring JDBC, and writes batch inserts and deletes for
 * per-vehicle risk and parameter settings. Each method builds its SQL as a string and runs it on
 * mysqlTemplate, or on namedParameterJdbcTemplate where a whole list is bound to one IN clause.
 * Rows become beans through BeanPropertyRowMapper, which matches column labels to property names,
 * so the SQL aliases decide which bean fields get filled. Most reads keep only rows with flag = 1,
 * and some delete methods clear a vehicle's rows by setting flag to 0.
 */
package com.zw.streaming.dao.impl;

import com.zw.entity.t809.T809AlarmMapping;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.dao.DataMaintenanceDao;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.AlarmSetting;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.DictionaryBean;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.MonitorBandLogicChannel;
import com.zw.streaming.entity.MonitorBandTyreNumber;
import com.zw.streaming.entity.PeopleInfo;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.ThingInfo;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.entity.adas.AdasAlarmParamSetting;
import com.zw.streaming.entity.adas.AdasCalculateFactorBean;
import com.zw.streaming.entity.adas.AdasCommonParamSettingOfBeijing;
import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.entity.adas.PlatformParam;
import com.zw.streaming.entity.adas.RiskEventVehicleConfigForm;
import com.zw.streaming.entity.adas.RiskEventVehicleForm;
import com.zw.streaming.entity.adas.StaticRiskEvent;
import com.zw.streaming.entity.dispatch.ScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.TaskDesignateInfo;
import com.zw.streaming.entity.dispatch.TaskItemInfo;
import com.zw.streaming.entity.fence.AdministrationEnetity;
import com.zw.streaming.entity.fence.VehicleConfigAdministrationEnetity;
import com.zw.streaming.entity.store.AlarmType;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Serializable data-access object whose equals, hashCode and toString all work from the same three
 * fields: the data source and the two JDBC templates.
 */
public class DataMaintenanceDaoImpl implements DataMaintenanceDao,Serializable {

	/**
	 * Kept only so the getters, equals, hashCode and toString can reach it; every query runs
	 * through the two templates, which receive the data source once, in the constructor.
	 */
	private  DriverManagerDataSource dataSource = null;
	private static final long serialVersionUID = 1L;
	private static Logger logger = LoggerFactory.getLogger(DataMaintenanceDaoImpl.class);

	@Resource
	private JdbcTemplate mysqlTemplate;
	/**
	 * Used only by getAdministrationInfo, whose named :goodsid parameter is expanded into one
	 * placeholder per id; all other methods use mysqlTemplate with positional ? parameters.
	 */
	@Resource
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Builds both templates over the same data source, so an instance created without injection
	 * can run queries at once; a null data source is not checked here.
	 */
	public DataMaintenanceDaoImpl(DriverManagerDataSource dataSource) {
		this.dataSource = dataSource;
		mysqlTemplate = new JdbcTemplate(dataSource);
		namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}
	@Override
	public List<VehicleInfo> updateVidCache(String[] vid) {
		// Vehicle, device and SIM card are INNER joins with flag = 1, so a vehicle appears only
		// when all three exist and are active. Type, category, icons, groups and professionals are
		// LEFT joins and may come back null. GROUP_CONCAT folds several group or professional
		// names into one comma-joined string, for example "Team A,Team B".
		String sql ="SELECT DISTINCT B.id,B.brand,B.vehicle_type,B.plate_color,D.vehicle_type,vc.vehicle_category AS vehiclet," +
				"GROUP_CONCAT(DISTINCT ma.name SEPARATOR ',') AS assignmentName,  sc.simcard_number AS mobile,  " +
				"GROUP_CONCAT(DISTINCT I.name SEPARATOR ',') AS professionalsName,  C.id AS deviceId,C.device_number," +
				"ic2.ico_name AS vehicleTypeIcon,ic1.ico_name categoryIcon,B.group_id " +
				"FROM  zw_m_config A  INNER JOIN  zw_m_vehicle_info B ON A.vehicle_id=B.id  AND B.flag = 1  " +
				"INNER JOIN zw_m_device_info C ON A.device_id=C.id AND C.flag = 1  LEFT JOIN zw_m_vehicle_type D ON D.id=B.vehicle_type AND D.flag = 1  " +
				"LEFT JOIN zw_m_vehicle_category vc ON vc.id=D.vehicle_category AND vc.flag = 1  LEFT JOIN zw_c_ico_config ic1 ON ic1.id=vc.ico AND ic1.flag = 1  " +
				"LEFT JOIN zw_m_assignment_vehicle av ON B.id = av.vehicle_id AND av.flag = 1  " +
				"LEFT JOIN zw_m_assignment ma ON ma.id = av.assignment_id AND ma.flag = 1  INNER JOIN " +
				"zw_m_sim_card_info sc on A.sim_card_id= sc.id AND sc.flag = 1  " +
				"LEFT JOIN zw_m_config_professionals P ON P.config_id=A.id AND P.flag = 1  " +
				"LEFT JOIN zw_m_professionals_info I ON I.id=P.professionals_id AND I.flag = 1  " +
				"LEFT JOIN zw_c_ico_config ic2 ON ic2.id = B.vehicle_icon AND ic2.flag = 1" +
				"  WHERE B.id = ? " +
				"and A.flag = 1 GROUP BY B.id";
		// The WHERE B.id = ? together with GROUP BY B.id yields at most one element, and an empty
		// list when the vehicle has no active configuration.
		return mysqlTemplate.query(sql,new String[]{vid[0]},new BeanPropertyRowMapper<VehicleInfo>(VehicleInfo.class));
	}

	@Override
	public List<VehicleInfo> getVidCache() {
		String sql = "SELECT " +
				"DISTINCT B.id,B.brand,B.vehicle_type,B.plate_color,D.vehicle_type,vc.vehicle_category AS vehiclet," +
				"GROUP_CONCAT(DISTINCT ma.name SEPARATOR ',') AS assignmentName, " +
				"sc.simcard_number AS mobile,  " +
				"GROUP_CONCAT(DISTINCT I.name SEPARATOR ',') AS professionalsName,  " +
				"C.id AS deviceId,C.device_number,ic2.ico_name AS vehicleTypeIcon,ic1.ico_name categoryIcon,B.group_id " +
				" FROM " +
				"zw_m_config A " +
				"INNER JOIN zw_m_vehicle_info B ON A.vehicle_id=B.id  AND B.flag = 1  " +
				"INNER JOIN zw_m_device_info C ON A.device_id=C.id AND C.flag = 1  " +
				"LEFT JOIN zw_m_vehicle_type D ON D.id=B.vehicle_type AND D.flag = 1  " +
				"LEFT JOIN zw_m_vehicle_category vc ON vc.id=D.vehicle_category AND vc.flag = 1  " +
				"LEFT JOIN zw_c_ico_config ic1 ON ic1.id=vc.ico AND ic1.flag = 1  " +
				"LEFT JOIN zw_m_assignment_vehicle av ON B.id = av.vehicle_id AND av.flag = 1  " +
				"LEFT JOIN zw_m_assignment ma ON ma.id = av.assignment_id AND ma.flag = 1  INNER JOIN " +
				"zw_m_sim_card_info sc on A.sim_card_id= sc.id AND sc.flag = 1  " +
				"LEFT JOIN zw_m_config_professionals P ON P.config_id=A.id AND P.flag = 1  " +
				"LEFT JOIN zw_m_professionals_info I ON I.id=P.professionals_id AND I.flag = 1  " +
				"LEFT JOIN zw_c_ico_config ic2 ON ic2.id = B.vehicle_icon AND ic2.flag = 1" +
				" WHERE A.flag = 1 GROUP BY B.id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<VehicleInfo>(VehicleInfo.class));
	}
	
	@Override
	public List<Platform> platInfo() {
		String sql = "SELECT s.id,s.line_id,s.name,s.longitude,s.latitude,s.arrive_time,s.leave_time,s.description,"
				+ " c.id fenceConfigId,i.type fenceType,c.vehicle_id vehicleId,c.alarm_source alarmSource FROM "
				+ "zw_m_line_spot s INNER JOIN zw_m_line l ON s.line_id = l.id and l.flag=1 INNER JOIN zw_m_fence_info i on "
				+ "i.shape = l.id and i.flag=1 INNER JOIN zw_m_fence_config c ON c.fence_id=i.id and c.flag=1 "
				+ "where s.flag=1 and c.alarm_source IN (1,2)";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<Platform>(Platform.class));
	}

	@Override
	public List<PeopleInfo> findUsers() {
		String sql = 
	                "SELECT DISTINCT B.*," + 
	                "GROUP_CONCAT(DISTINCT ma.name SEPARATOR ',') AS assignmentName," +
	                "B.org_id as groupId, "+
	                "sc.simcard_number, " + 
	                "GROUP_CONCAT(DISTINCT I.name SEPARATOR ',') AS professionalsName, " + 
	                "C.id AS deviceId,C.device_number deviceNumber  FROM " +
	                "zw_m_config A " +  
	                "INNER JOIN zw_m_people_info B ON A.vehicle_id=B.id  AND B.flag = 1 " + 
	                "INNER JOIN zw_m_device_info C ON A.device_id=C.id AND C.flag = 1 " + 
	                "LEFT JOIN zw_m_assignment_vehicle av ON B.id = av.vehicle_id AND av.flag = 1 " +
	                "LEFT JOIN zw_m_assignment ma ON ma.id = av.assignment_id AND ma.flag = 1 " +
	                "LEFT JOIN zw_m_sim_card_info sc on A.sim_card_id= sc.id  " +
	                "LEFT JOIN zw_m_config_professionals P ON P.config_id=A.id " + 
	                "LEFT JOIN zw_m_professionals_info I ON I.id=P.professionals_id " + 
	                "WHERE A.flag = 1 GROUP BY B.id";
        return mysqlTemplate.query(sql, new BeanPropertyRowMapper<PeopleInfo>(PeopleInfo.class));
    }

    @Override
    public List<ThingInfo> findThingInfos() {
        String sql = "SELECT DISTINCT B.id,B.name,B.thing_number,B.group_id,B.category," +
                "B.type,B.label, B.model,B.material,B.weight,B.spec,B.manufacture," +
                "B.dealer,B.place, B.product_date,B.thing_photo,B.remark,B.thing_icon, " +
                "GROUP_CONCAT(DISTINCT ma.name SEPARATOR ',') AS assignmentName, sc.simcard_number, " +
                "GROUP_CONCAT(DISTINCT I.name SEPARATOR ',') AS professionalsName, " +
                "C.id AS deviceId,C.device_number deviceNumber  FROM zw_m_config A " +
                "INNER JOIN zw_m_thing_info B ON A.vehicle_id=B.id  AND B.flag = 1 " +
                "INNER JOIN zw_m_device_info C ON A.device_id=C.id AND C.flag = 1 " +
                "INNER JOIN zw_m_assignment_vehicle av ON B.id = av.vehicle_id AND av.flag = 1 " +
                "INNER JOIN zw_m_assignment ma ON ma.id = av.assignment_id AND ma.flag = 1 " +
                "INNER JOIN zw_m_sim_card_info sc on A.sim_card_id= sc.id  " +
                "LEFT JOIN zw_m_config_professionals P ON P.config_id=A.id " +
                "LEFT JOIN zw_m_professionals_info I ON I.id=P.professionals_id " +
                "WHERE A.flag = 1 GROUP BY B.id";
        return mysqlTemplate.query(sql, new BeanPropertyRowMapper<ThingInfo>(ThingInfo.class));
    }

	@Override
	public List<PolygonQuery> getPolygonInfos() {
		String sql = "SELECT pc.polygon_id polygonId,pc.sort_order sortOrder,pc.longitude longitude, pc.latitude latitude,p.id id,p.name name,p.type "
				+ "type,p.description description,fc.speed maxSpeed, "
				+ "fc.alarm_start_time alarmStartTime,fc.alarm_end_time alarmEndTime, fc.alarm_start_date alarmStartDate,"
				+ "fc.alarm_end_date alarmEndDate,  "
				+ "fc.alarm_in_platform alarmInPlatform,fc.alarm_out_platform alarmOutPlatform, fc.night_max_speed nightMaxSpeed,"
				+ "fc.night_limit_time nightLimitTime, "
				+ "fc.id fenceConfigId,fi.type fenceType,fc.vehicle_id vehicleId,fc.alarm_source alarmSource  FROM zw_m_fence_config fc  INNER JOIN zw_m_fence_info fi ON "
				+ "fc.fence_id=fi.id AND fi.flag=1 INNER JOIN zw_m_polygon p ON fi.shape=p.id AND p.flag=1 INNER JOIN "
				+ "zw_m_polygon_content pc ON p.id=pc.polygon_id AND pc.flag=1 WHERE fi.type='zw_m_polygon' AND "
				+ "fc.flag=1 AND fc.alarm_source IN (1,2) ORDER BY name,sortOrder";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<PolygonQuery>(PolygonQuery.class));
	}

	@Override
	public List<CircleForm> circleInfos() {
		// The circle's flag is checked in the first join and the fence info's flag in the second,
		// so a soft-deleted circle or fence produces no rows.
		String sql = "SELECT c.id circleId,"
				+ "c.longitude longitude,c.latitude latitude,c.radius radius,c.name name,c.type type,"
				+ "c.description description,f.speed maxSpeed,f.alarm_start_date alarmStatrDate,"
				+ "f.alarm_end_date alarmEndDate,"
				+ "f.alarm_start_time alarmStatrTime,f.alarm_end_time alarmEndTime,f.alarm_in_platform alarmInPlatform,"
				+ "f.alarm_out_platform alarmOutPlatform,f.night_max_speed nightMaxSpeed,f.night_limit_time nightLimitTime,"
				+ "f.id fenceConfigId,i.type fenceType,f.vehicle_id vehicleId,f.alarm_source alarmSource "
				+ "FROM zw_m_circle c "
				+ "INNER JOIN zw_m_fence_info i ON  c.id = i.shape and c.flag=1 INNER JOIN "
				+ "zw_m_fence_config f ON i.id = f.fence_id and i.flag=1 WHERE f.flag=1 and i.type='zw_m_circle' and f.alarm_source IN (1,2)";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<CircleForm>(CircleForm.class));
	}

	@Override
	public List<RectangleForm> rectangInfos() {
		String sql = "SELECT r.id rectangle_id,r.name name,r.type type,r.left_longitude leftLongitude,r.left_latitude leftLatitude,"
				+ "r.right_longitude rightLongitude,r.right_latitude rightLatitude,r.description description,f.speed maxSpeed,"
				+ "f.alarm_start_date alarmStatrDate,f.alarm_end_date alarmEndDate,f.alarm_start_time alarmStatrTime,f.alarm_end_time "
				+ "alarmEndTime,f.alarm_in_platform alarmInPlatform,f.alarm_out_platform alarmOutPlatform,f.night_max_speed nightMaxSpeed,"
				+ "f.night_limit_time nightLimitTime,f.id fenceConfigId,i.type fenceType,f.vehicle_id vehicleId,f.alarm_source "
				+ "alarmSource FROM zw_m_rectangle r INNER JOIN zw_m_fence_info i ON  r.id = i.shape and r.flag=1 INNER JOIN "
				+ "zw_m_fence_config f ON i.id=f.fence_id and i.flag=1 WHERE f.flag=1 and i.type='zw_m_rectangle' and f.alarm_source IN (1,2)";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<RectangleForm>(RectangleForm.class));
	}

	@Override
	public List<LineQuery> getLineInfos() {
		String sql = "SELECT l.id lineId,l.name name,l.type type,l.description description,fc.speed maxSpeed, lc.sort_order sortOrder,lc"
				+ ".longitude longitude,lc.latitude latitude,l.width wide, fc.alarm_start_time alarmStartTime,fc.alarm_end_time alarmEndTime, "
				+ "fc.alarm_start_date alarmStartDate,fc.alarm_end_date alarmEndDate,fc.id fenceConfigId, "
				+ "fc.alarm_in_platform alarmInPlatform,fc.alarm_out_platform alarmOutPlatform, fc.night_max_speed nightMaxSpeed,fc"
				+ ".night_limit_time nightLimitTime, "
				+ "fi.type fenceType,fc.vehicle_id vehicleId,fc.alarm_source alarmSource  FROM zw_m_fence_config fc "
				+ "INNER JOIN zw_m_fence_info fi ON fc.fence_id=fi.id AND fi.flag=1 "
				+ "INNER JOIN zw_m_line l ON fi.shape=l.id AND l.flag=1 "
				+ "INNER JOIN zw_m_line_content lc ON l.id=lc.line_id AND lc.flag=1 WHERE fi.type='zw_m_line' AND fc.flag=1 "
				+ "AND fc.alarm_source IN (1,2) ORDER BY name,sortOrder";
		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<LineQuery>(LineQuery.class));
	}

	@Override
	public List<LineQuery> getSegmentLineInfos() {
		List<LineQuery> lineQueryList1;
		// The offset column is backquoted because OFFSET is a MySQL keyword. Rows are sorted by
		// name, then segmentId, then sortOrder, so each segment's points come together in drawing
		// order.
		String sql1 = "SELECT l.id lineId,l.name name,l.type type,ls.id segmentId,ls.segment_sort segmentSort, ls.`offset` wide,ls.maximum_speed maxSpeed,ls.overlength_threshold overlengthThreshold, ls.shortage_threshold shortageThreshold,ls.overspeed_time overSpeedTime, ls.night_max_speed nightMaxSpeed,ls.night_limit_time nightLimitTime, sc.sort_order sortOrder,sc.longitude,sc.latitude,l.description description  FROM zw_m_line l INNER JOIN zw_m_line_segment ls ON ls.line_id = l.id AND ls.flag = 1 INNER JOIN zw_m_line_segment_content sc ON sc.line_segment_id = ls.id AND sc.flag = 1 WHERE l.flag = 1 ORDER BY name,segmentId,sortOrder";
		lineQueryList1 = mysqlTemplate.query(sql1, new BeanPropertyRowMapper<LineQuery>(LineQuery.class));
		List<LineQuery> lineQueryList2;
		String sql2 = "SELECT tl.id lineId,tl.name name,tl.line_type type,ls.id segmentId,ls.segment_sort segmentSort, ls.`offset` wide,ls.maximum_speed maxSpeed,ls.overlength_threshold overlengthThreshold, ls.shortage_threshold shortageThreshold,ls.overspeed_time overSpeedTime, ls.night_max_speed nightMaxSpeed,ls.night_limit_time nightLimitTime, sc.sort_order sortOrder,sc.longitude,sc.latitude,tl.description description  FROM zw_m_travel_line tl INNER JOIN zw_m_line_segment ls ON ls.line_id = tl.id AND ls.flag = 1 INNER JOIN zw_m_line_segment_content sc ON sc.line_segment_id = ls.id AND sc.flag = 1 WHERE tl.flag = 1 ORDER BY name,segmentId,sortOrder";
		lineQueryList2 = mysqlTemplate.query(sql2, new BeanPropertyRowMapper<LineQuery>(LineQuery.class));
		// The first list is extended in place, so every ordinary-line row comes before every
		// travel-line row and the sort order holds within each part but not across the two.
		lineQueryList1.addAll(lineQueryList2);
		return lineQueryList1;
	}

	@Override
	public List<T809AlarmMapping> get809AlarmMappings(String plateId) {

		if(StringUtils.isBlank(plateId)) {
			// Column names that begin with digits are aliased to settingId, pos808 and pos809 so
			// the mapper has ordinary property names to fill.
			String sql = "SELECT 809_setting_id settingId,808_pos pos808,809_pos pos809,time FROM zw_m_808_809_mapping WHERE flag = 1";
			return mysqlTemplate.query(sql,new BeanPropertyRowMapper<T809AlarmMapping>(T809AlarmMapping.class));
		}else {
			String sql = "SELECT 809_setting_id settingId,808_pos pos808,809_pos pos809,time FROM zw_m_808_809_mapping WHERE 809_setting_id = ? AND flag = 1";
			return mysqlTemplate.query(sql,new String[] {plateId},new BeanPropertyRowMapper<T809AlarmMapping>(T809AlarmMapping.class));
		}
	}

	@Override
	public List<MonitorBandLogicChannel> getMonitorBandLogicChannel() {
		String sql = "SELECT vcs.vehicle_id as monitorId, GROUP_CONCAT(DISTINCT vcs.logic_channel SEPARATOR ',') as logicChannels " +
				"FROM zw_m_video_channel_setting vcs WHERE flag = 1 AND vcs.logic_channel IS NOT NULL GROUP BY vcs.vehicle_id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<MonitorBandLogicChannel>(MonitorBandLogicChannel.class));
	}

	@Override
	public List<MonitorBandTyreNumber> getMonitorBandTyreNumber() {
		// The WHERE test on si.sensor_type throws out rows whose LEFT JOIN found no active sensor,
		// so the join acts as an inner join. DISTINCT drops repeated pairs, but a vehicle with two
		// different tyre counts still gives two rows.
		String sql ="SELECT DISTINCT sv.vehicle_id AS vehicleId, sv.number_of_tires AS numberOfTires " +
				"FROM zw_m_sensor_vehicle sv " +
				"LEFT JOIN zw_m_sensor_info si ON sv.sensor_id = si.id AND si.flag = 1 " +
				"WHERE si.sensor_type = 7 AND sv.flag = 1";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<MonitorBandTyreNumber>(MonitorBandTyreNumber.class));
	}

	@Override
    public List<AdminiStrationQuery> getAdministrationInfos() {
        String sql = "SELECT pc.polygon_id id,pc.region_count regionCount, pc.sort_order sortOrder,pc.longitude longitude,pc.latitude latitude,a.name name, fc.alarm_start_time alarmStartTime,"
                + "fc.alarm_end_time alarmEndTime, fc.alarm_start_date alarmStartDate,fc.alarm_end_date alarmEndDate, "
                + "fc.speed maxSpeed, "
                + "fc.alarm_in_platform alarmInPlatform,fc.alarm_out_platform alarmOutPlatform, "
                + "fc.night_max_speed nightMaxSpeed,"
                + "fc.night_limit_time nightLimitTime, "
                + "fc.id fenceConfigId,fi.type fenceType,fc.vehicle_id vehicleId,fc.alarm_source alarmSource  FROM "
                + "zw_m_fence_config fc "
              + "INNER JOIN zw_m_fence_info fi ON fc.fence_id=fi.id AND fi.flag=1 "
                + "INNER JOIN zw_m_administration a ON fi.shape=a.id AND a.flag=1 "
                + "INNER JOIN zw_m_polygon_content pc ON a.id=pc.polygon_id AND pc.flag=1 "
        		+ "WHERE fi.type='zw_m_administration' AND fc.flag=1 AND fc.alarm_source IN (1,2) ORDER BY name,regionCount,sortOrder";
        return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AdminiStrationQuery>(AdminiStrationQuery.class));
    }

    @Override
	public List<AdministrationEnetity> getAllAdministrationInfos(String fanceId) {
		String sql = "SELECT fi.id fenceId,fi.type fenceType,pc.region_count regionCount,pc.sort_order sortOrder, "
        		+ "pc.longitude longitude,pc.latitude latitude,a.NAME name  FROM "
				+ "zw_m_polygon_content pc  LEFT JOIN zw_m_administration a ON a.id = pc.polygon_id AND a"
        		+ ".flag = 1 LEFT JOIN zw_m_fence_info fi ON fi.shape = a.id AND fi.flag = 1 WHERE fi.type = "
        		+ "'zw_m_administration' ";
		// The parameter list grows in step with the placeholders added to sql, so the positional
		// binding stays correct whether or not the filter is used.
		List<Object> params = new ArrayList<>();
		// A blank fanceId returns every area. For "f1" the SQL gains "and fi.id = ?" before the
		// trailing pc.flag test and ORDER BY, and params becomes ["f1"].
		if (StringUtils.isNotBlank(fanceId)) {
			sql +="and fi.id = ? ";
			params.add(fanceId);
		}
		sql +=" AND pc.flag = 1 ORDER BY name,regionCount,sortOrder";
        return mysqlTemplate.query(sql,params.toArray(),new BeanPropertyRowMapper<AdministrationEnetity>(AdministrationEnetity.class));
    }

	@Override
	public List<VehicleConfigAdministrationEnetity> getAllAdministrationConfigInfos(String vehicleId) {
        String sql = "SELECT fc.alarm_start_time alarmStartTime,fc.alarm_end_time alarmEndTime,fc.alarm_start_date alarmStartDate, "
        + "fc.alarm_end_date alarmEndDate,  fc.speed maxSpeed,"
        + "fc.alarm_in_platform alarmInPlatform, fc.alarm_out_platform alarmOutPlatform,"
        + "fc.id fenceConfigId,fc.vehicle_id vehicleId ,fc.fence_id fenceId FROM "
        + "zw_m_fence_config fc INNER JOIN zw_m_fence_info fi ON "
        + "fc.fence_id=fi.id AND fi.flag=1 "
		+"WHERE " + " fi.type='zw_m_administration' AND fc.flag=1 " ;
		List<Object> params = new ArrayList<>();
		if (StringUtils.isNotBlank(vehicleId)) {
			sql += "and fc.vehicle_id= ? ";
			params.add(vehicleId);
		}
		sql += "AND fc.alarm_source IN (1,2)";
        return mysqlTemplate.query(sql,params.toArray(),new BeanPropertyRowMapper<VehicleConfigAdministrationEnetity>(VehicleConfigAdministrationEnetity.class));
    }

    @Override
    public List<AdminiStrationQuery> getAdministrationInfo(String[] vehicleId) {
        // Arrays.asList gives the template a List, which it can expand into separate placeholders.
        List<String> vlist=Arrays.asList(vehicleId);
        String sql = "SELECT pc.polygon_id id,pc.region_count regionCount, pc.sort_order sortOrder,pc.longitude longitude, "
                + "pc.latitude latitude,a.name name, "
                + "fc.alarm_start_time alarmStartTime,fc.alarm_end_time alarmEndTime, "
                + "fc.alarm_start_date alarmStartDate,fc.alarm_end_date alarmEndDate, "
                + "fc.speed maxSpeed, fc.alarm_in_platform alarmInPlatform,fc.alarm_out_platform alarmOutPlatform, "
                + "fc.id fenceConfigId,fi.type fenceType,fc.vehicle_id vehicleId FROM zw_m_fence_config fc INNER JOIN "
                + "zw_m_fence_info fi ON "
                + "fc.fence_id=fi.id AND fi.flag=1 INNER JOIN zw_m_administration a ON fi.shape=a.id AND a.flag=1 INNER JOIN "
                + "zw_m_polygon_content pc ON a.id=pc.polygon_id AND pc.flag=1 WHERE fi.type='zw_m_administration' AND "
                + "fc.flag=1 AND fc.vehicle_id in (:goodsid)  AND fc.alarm_source IN (1,2) ORDER BY name,regionCount,sortOrder";
        // NamedParameterJdbcTemplate expands a collection value into one placeholder per element;
        // for example, ["v1","v2"] turns "in (:goodsid)" into "in (?, ?)" with both ids bound.
        Map<String,List> paramMap=Collections.singletonMap("goodsid", vlist);
        return namedParameterJdbcTemplate.query(sql,paramMap,new BeanPropertyRowMapper<AdminiStrationQuery>(AdminiStrationQuery.class));
    }

	@Override
	public List<LineQuery> getTravelLineInfos() {
		String sql = "SELECT tl.id lineId,tl.name name,tl.line_type type, tl.description description,fc.speed maxSpeed, tl"
				+ ".start_longitude startLongitude,tl.start_latitude startLatitude, " + "tl.end_longitude endLongitude,tl"
						+ ".end_latitude endLatitude, lc.sort_order sortOrder,lc.longitude longitude,lc.latitude latitude,tl.line_offset "
						+ "wide, " + "lc.segment_id segmentId,fc.alarm_start_time alarmStartTime,fc.alarm_end_time alarmEndTime, "
								+ "fc.alarm_start_date alarmStartDate,fc.alarm_end_date alarmEndDate, "
								+ "fc.id fenceConfigId,fc.alarm_in_platform alarmInPlatform, fc.night_max_speed nightMaxSpeed,fc"
								+ ".night_limit_time nightLimitTime, "
								+ "fc.alarm_out_platform alarmOutPlatform,fi.type "
								+ "fenceType,fc.vehicle_id vehicleId, " + "fc.alarm_source alarmSource  FROM "
								+ "zw_m_fence_config fc INNER JOIN zw_m_fence_info fi ON fc.fence_id=fi.id AND fi.flag=1 "
								+ "INNER JOIN zw_m_travel_line tl ON fi.shape=tl.id AND tl.flag=1 " + "INNER JOIN zw_m_line_content lc ON"
								+ " tl.id=lc.line_id AND lc.flag=1 WHERE " + "fi.type='zw_m_travel_line' AND fc.flag=1 AND fc"
										+ ".alarm_source IN (1,2)" + " ORDER BY name,sortOrder";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<LineQuery>(LineQuery.class));
	}

	@Override
	public List<OverseeForm> getOverseeList() {
		String sql = "SELECT ov.id,ov.oversee_people,ovl.level AS oversee_level,ov.valid_response_time,ov.oversee_interval_time,"
				+ " ov.oversee_phone,ov.oversee_mail,ov.group_id,ov.remark,ov.on_off,ov.auto FROM "
				+ "zw_m_oversee ov,zw_m_oversee_level ovl WHERE ov.flag =1 AND ov.auto =1 and ov.oversee_level = ovl.id";

		return mysqlTemplate.query(sql, new BeanPropertyRowMapper<OverseeForm>(OverseeForm.class));
	}

	@Override
	public void addRiskVehicleConfig(List<RiskEventVehicleConfigForm> list) {

		final String sql = "INSERT INTO zw_m_risk_vehicle_config_zh "
				+ "(id,vehicle_id,risk_id,low_speed_level,low_speed,high_speed_level,high_speed,low_speed_recording,high_speed_recording,"
				+ "video_recording_time,photograph_number ,photograph_time,one_level_alarm_enable ,two_level_alarm_enable ,"
				+ "road_mark_alarm_enable ,initiative_capture_alarm_enable ,one_level_voice_enable,two_level_voice_enable,voice_enable ,"
				+ "initiative_capture_voice_enable ,time_interval ,check_switch," + "timing_photo_interval ,distance_photo_interval,"
						+ "timing_photo,distance_capture,timing_capture,number_threshold,dsm_adas_time_interval,"
						+ "flag,create_data_time,create_data_username "
						+ ") values(?,?,?,?,?,?,?,?,?,?,"
						+ "?,?,?,?,?,?,?,?,?,?,"
						+ "?,?,?,?,?,?,?,?,?,?,"
						+ "?,?)";
		mysqlTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
			@Override
			public int getBatchSize() {
				// JdbcTemplate asks for the batch size once and then calls setValues for each
				// index from 0 to size minus 1, so the list must not change while the batch runs.
				return list.size();
			}

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setString(1, list.get(i).getId());
				ps.setString(2, list.get(i).getVehicleId());
				ps.setString(3, list.get(i).getRiskId());
				ps.setString(4, list.get(i).getLowSpeedLevel());
				ps.setObject(5, list.get(i).getLowSpeed());
				ps.setString(6, list.get(i).getHighSpeedLevel());
				ps.setObject(7, list.get(i).getHighSpeed());
				ps.setObject(8, list.get(i).getLowSpeedRecording());
				ps.setObject(9, list.get(i).getHighSpeedRecording());
				ps.setObject(10, list.get(i).getVideoRecordingTime());
				ps.setObject(11, list.get(i).getPhotographNumber());
				ps.setObject(12, list.get(i).getPhotographTime());
				ps.setObject(13, list.get(i).getOneLevelAlarmEnable());
				ps.setObject(14, list.get(i).getTwoLevelAlarmEnable());
				ps.setObject(15, list.get(i).getRoadMarkAlarmEnable());
				ps.setObject(16, list.get(i).getInitiativeCaptureAlarmEnable());
				ps.setObject(17, list.get(i).getOneLevelVoiceEnable());
				ps.setObject(18, list.get(i).getTwoLevelVoiceEnable());
				ps.setObject(19, list.get(i).getVoiceEnable());
				ps.setObject(20, list.get(i).getInitiativeCaptureVoiceEnable());
				ps.setObject(21, list.get(i).getTimeInterval());
				ps.setObject(22, list.get(i).getCheckSwitch());
				ps.setObject(23, list.get(i).getTimingPhotoInterval());
				ps.setObject(24, list.get(i).getDistancePhotoInterval());
				ps.setObject(25, list.get(i).getTimingPhoto());
				ps.setObject(26, list.get(i).getDistanceCapture());
				ps.setObject(27, list.get(i).getTimingCapture());
				ps.setObject(28, list.get(i).getNumberThreshold());
				ps.setObject(29, list.get(i).getDsmAdasTimeInterval());
				// Every inserted row is written as active; the stored flag does not come from the
				// bean.
				ps.setObject(30, 1);
				// setDate requires getCreateDataTime to return java.sql.Date.
				ps.setDate(31, list.get(i).getCreateDataTime());
				ps.setString(32, list.get(i).getCreateDataUsername());

			}
		});

	}

	@Override
	public void addDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list) {
		final String sql ="insert into zw_m_adas_alarm_param_setting (vehicle_id, risk_function_id," +
				" alarm_enable,gravity_acceleration_threshold, time_threshold,engine_threshold, speed_threshold, one_level_alarm_enable," +
				"two_level_alarm_enable, video_recording_time,photograph_number, photograph_time, " +
				"time_distance_threshold,time_slot_threshold, alarm_level_speed_threshold,frequency_threshold, touch_status, road_sign_recognition," +
				"flag, road_sign_enable,id,param_type,tyre_number,unit,pressure,pressure_threshold,slow_leak_threshold," +
				"low_pressure,high_pressure,high_temperature,electricity_threshold,upload_time,rear,siderear,primary_channel," +
				"subcode_channel,capture_channel,day_time,night_time,min_stop_time,night_time_value,one_day_drive_time)" +
				"values(?,?,?,?,?,?,?,?,?,?," +
				"?,?,?,?,?,?,?,?,?,?," +
				"?,?,?,?,?,?,?,?,?,?," +
				"?,?,?,?,?,?,?,?,?,?," +
				"?,?)";
		mysqlTemplate.batchUpdate(sql,new BatchPreparedStatementSetter(){
			@Override
			public int getBatchSize() {
				return list.size();
			}

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				// Parameter indexes follow the column order of the INSERT, which places flag at 19
				// and id at 21 rather than at the start.
				ps.setString(1,list.get(i).getVehicleId());
				ps.setObject(2,list.get(i).getRiskFunctionId());
				ps.setObject(3,list.get(i).getAlarmEnable());
				ps.setString(4,list.get(i).getGravityAccelerationThreshold());
				ps.setObject(5,list.get(i).getTimeThreshold());
				ps.setString(6,list.get(i).getEngineThreshold());
				ps.setObject(7,list.get(i).getSpeedThreshold());
				ps.setObject(8,list.get(i).getOneLevelAlarmEnable());
				ps.setObject(9,list.get(i).getTwoLevelAlarmEnable());
				ps.setObject(10,list.get(i).getVideoRecordingTime());
				ps.setObject(11,list.get(i).getPhotographNumber());
				ps.setObject(12,list.get(i).getPhotographTime());
				ps.setObject(13,list.get(i).getTimeDistanceThreshold());
				ps.setObject(14,list.get(i).getTimeSlotThreshold());
				ps.setObject(15,list.get(i).getAlarmLevelSpeedThreshold());
				ps.setObject(16,list.get(i).getFrequencyThreshold());
				ps.setObject(17,list.get(i).getTouchStatus());
				ps.setObject(18,list.get(i).getRoadSignRecognition());
				ps.setObject(19,1);
				ps.setObject(20,list.get(i).getRoadSignEnable());
				// Generated per row inside setValues, so every element gets its own id even when
				// the beans are equal.
				ps.setString(21,UUID.randomUUID().toString());
				ps.setObject(22,list.get(i).getParamType());
				ps.setObject(23,list.get(i).getTyreNumber());
				ps.setObject(24,list.get(i).getUnit());
				ps.setObject(25,list.get(i).getPressure());
				ps.setObject(26,list.get(i).getPressureThreshold());
				ps.setObject(27,list.get(i).getSlowLeakThreshold());
				ps.setObject(28,list.get(i).getLowPressure());
				ps.setObject(29,list.get(i).getHighPressure());
				ps.setObject(30,list.get(i).getHighTemperature());
				ps.setObject(31,list.get(i).getElectricityThreshold());
				ps.setObject(32,list.get(i).getUploadTime());
				ps.setObject(33,list.get(i).getRear());
				ps.setObject(34,list.get(i).getSideRear());
				ps.setObject(35,list.get(i).getPrimaryChannel());
				ps.setObject(36,list.get(i).getSubcodeChannel());
				ps.setObject(37,list.get(i).getCaptureChannel());
				ps.setObject(38,list.get(i).getDayTime());
				ps.setObject(39,list.get(i).getNightTime());
				ps.setObject(40,list.get(i).getMinStopTime());
				ps.setObject(41,list.get(i).getNightTimeValue());
				ps.setObject(42,list.get(i).getOneDayDriveTime());
			}
		});
	}

	@Override
	public void addCommonDefaultRiskParameterSetting(List<AdasAlarmParamSetting> list) {
		final String sql ="insert into zw_m_adas_common_param_setting " +
				"(vehicle_id, camera_resolution, video_resolution, alarm_volume, touch_status, " +
				"photograph_number, photograph_time, timing_photo_interval, distance_photo_interval, " +
				"flag, speed_limit, protocol_type,param_type,id)" +
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		mysqlTemplate.batchUpdate(sql,new BatchPreparedStatementSetter(){
			@Override
			public int getBatchSize() {
				return list.size();
			}

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setString(1,list.get(i).getVehicleId());
				ps.setObject(2,list.get(i).getCameraResolution());
				ps.setObject(3,list.get(i).getVideoResolution());
				ps.setString(4,list.get(i).getAlarmVolume());
				ps.setObject(5,list.get(i).getCommonTouchStatus());
				ps.setObject(6,list.get(i).getCommonPhotographNumber());
				ps.setObject(7,list.get(i).getCommonPhotographTime());
				ps.setObject(8,list.get(i).getTimingPhotoInterval());
				ps.setObject(9,list.get(i).getDistancePhotoInterval());
				ps.setObject(10,1);
				ps.setObject(11,list.get(i).getSpeedLimit());
				ps.setObject(12,list.get(i).getProtocolType());
				ps.setObject(13,list.get(i).getParamType());
				// The id is the last column here and gets a fresh random UUID for each row.
				ps.setObject(14,UUID.randomUUID().toString());
			}
		});
	}

	@Override
	public void addRiskVehicleByBatch(List<RiskEventVehicleForm> list) {
		final String sql ="INSERT INTO zw_m_risk_vehicle " +
				"(id, vehicle_id, fatigue_p, fatigue_t, distract_p, distract_t, collision_p," +
				"collision_t, abnormal_p, abnormal_t,camera_resolution,video_resolution,alarm_volume," +
				"sensitivity, flag, create_data_time, create_data_username)" +
				" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		mysqlTemplate.batchUpdate(sql,new BatchPreparedStatementSetter(){
			@Override
			public int getBatchSize() {
				return list.size();
			}

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setString(1,list.get(i).getId());
				ps.setString(2,list.get(i).getVehicleId());
				ps.setObject(3,list.get(i).getFatigueP());
				ps.setObject(4,list.get(i).getFatigueT());
				ps.setObject(5,list.get(i).getDistractP());
				ps.setObject(6,list.get(i).getDistractT());
				ps.setObject(7,list.get(i).getCollisionP());
				ps.setObject(8,list.get(i).getCollisionT());
				ps.setObject(9,list.get(i).getAbnormalP());
				ps.setObject(10,list.get(i).getAbnormalT());
				ps.setString(11,list.get(i).getCameraResolution());
				ps.setString(12,list.get(i).getVideoResolution());
				ps.setObject(13,list.get(i).getAlarmVolume());
				ps.setObject(14,list.get(i).getSensitivity());
				ps.setObject(15,1);
				ps.setDate(16,list.get(i).getCreateDataTime());
				ps.setString(17,list.get(i).getCreateDataUsername());
			}
		});
	}

	@Override
	public List<AdasCalculateFactorBean> getAllAdasCalculateFactor() {
		String sql ="SELECT interval_time,one_level,two_level,one_speed,two_speed,three_speed,one_speed_factor," +
				"two_speed_factor,three_speed_factor,function_id as eventType,protocol_type,risk_type_num  as riskType,function_id,alarm_pos,index_pos,protocol_type " +
				"FROM zw_m_risk_event where alarm_pos is not null";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AdasCalculateFactorBean>(AdasCalculateFactorBean.class));
	}

	@Override
	public List<AdasAlarmParamSetting> getDefaultAdasAlarmParamSetting(){
		String sql = "select vehicle_id,risk_function_id, " +
				" alarm_enable,  gravity_acceleration_threshold, " +
				"  time_threshold,  engine_threshold,  speed_threshold, " +
				" one_level_alarm_enable,  two_level_alarm_enable, " +
				" video_recording_time,   " +
				"photograph_number,   photograph_time, " +
				" time_distance_threshold,  time_slot_threshold, " +
				"  alarm_level_speed_threshold,  frequency_threshold, " +
				" touch_status,   " +
				"road_sign_recognition, road_sign_enable,param_type,tyre_Number,unit,pressure,pressure_Threshold,slow_Leak_Threshold ,low_Pressure," +
				"high_Pressure,high_Temperature,electricity_Threshold,upload_Time  ,rear,sideRear,primary_Channel,subcode_Channel,capture_Channel,day_Time  ,night_Time," +
				"min_Stop_Time,night_Time_Value,one_Day_Drive_Time,auxiliary_enable,voice_reminder_enable,one_level_voice_reminder,two_level_voice_reminder," +
				"one_level_auxiliary_multimedia,two_level_auxiliary_multimedia,compensating_enable,smoothing,automatic_upload_time,compensation_factor_k,compensation_factor_b,left_distance," +
				"right_distance from zw_m_adas_alarm_param_setting  " +
				" WHERE flag =1 and vehicle_id ='default'";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AdasAlarmParamSetting>(AdasAlarmParamSetting.class));

	}

	@Override
	public List<AdasAlarmParamSetting> getDefaultAdasCommonParamSetting(){
		String sql = "select camera_resolution,  video_resolution,  alarm_volume, " +
				" touch_status as commonTouchStatus, " +
				" photograph_number as commonPhotographNumber, " +
				" photograph_time  as commonPhotographTime , " +
				" timing_photo_interval,   distance_photo_interval,   speed_limit, " +
				" protocol_type, param_type,sensitivity,  recording_time,channel_one,channel_two,channel_three  from  " +
				"zw_m_adas_common_param_setting  WHERE  flag =1 and vehicle_id ='default'";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AdasAlarmParamSetting>(AdasAlarmParamSetting.class));

	}

	@Override
	public List<AdasCommonParamSettingOfBeijing> getDefaultAdasCommonParamSettingOfBeijing(){
		String sql = "select * from  zw_m_adas_jing_alarm_param_setting  WHERE  flag =1 and vehicle_id ='default'";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AdasCommonParamSettingOfBeijing>(AdasCommonParamSettingOfBeijing.class));

	}

	@Override
	public List<StaticRiskEvent> getAdasRiskEventList() {
		String sql = "select function_id as eventId, mm.808_pos as t808Pos,809_pos AS t809Pos,risk_event from zw_m_risk_event re, " +
				"zw_m_808_809_mapping mm where mm.808_pos = re.808_pos and mm.flag =1  and re.alarm_pos is not null";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<StaticRiskEvent>(StaticRiskEvent.class));
	}

	@Override
	public List<DictionaryBean> getDictionaryByType(String type) {
		String sql = "select * from zw_c_dictionary where type = ?";
		return mysqlTemplate.query(sql,new String[]{type},new BeanPropertyRowMapper<DictionaryBean>(DictionaryBean.class));
	}

	@Override
	public void deleteCommonDefaultRiskParameterSetting(String vehicleId) {
		String sql = "delete from zw_m_adas_common_param_setting where  vehicle_id = ? and flag =1";
		mysqlTemplate.update(sql, vehicleId);
	}

	@Override
	public void deleteCommonDefaultRiskParameterSettingOfBeijing(String vehicleId) {
		String sql = "delete from zw_m_adas_jing_alarm_param_setting where  vehicle_id = ? and flag =1";
		mysqlTemplate.update(sql, vehicleId);
	}

	@Override
	public void addDefaultRiskParameterSettingOfBeijing(List<AdasCommonParamSettingOfBeijing> list) {
		final String sql ="insert into zw_m_adas_jing_alarm_param_setting (id,risk_function_id,parameter_id,vehicle_id,alarm_level,alarm_volume,speech,alarm_video_duration," +
				"video_resolution,photograph_number,camera_resolution,photograph_time,speed_limit,duration_threshold," +
				"protocol_type ,param_type ,flag)" +
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		mysqlTemplate.batchUpdate(sql,new BatchPreparedStatementSetter(){
			@Override
			public int getBatchSize() {
				return list.size();
			}

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setString(1,UUID.randomUUID().toString());
				ps.setObject(2,list.get(i).getRiskFunctionId());
				ps.setObject(3,list.get(i).getParameterId());
				ps.setObject(4,list.get(i).getVehicleId());
				ps.setObject(5,list.get(i).getAlarmLevel());
				ps.setString(6,list.get(i).getAlarmVolume());
				ps.setObject(7,list.get(i).getSpeech());
				ps.setObject(8,list.get(i).getAlarmVideoDuration());
				ps.setObject(9,list.get(i).getVideoResolution());
				ps.setObject(10,list.get(i).getPhotographNumber());
				ps.setObject(11,list.get(i).getCameraResolution());
				ps.setObject(12,list.get(i).getPhotographTime());
				ps.setObject(13,list.get(i).getSpeedLimit());
				ps.setObject(14,list.get(i).getDurationThreshold());
				ps.setObject(15,list.get(i).getProtocolType());
				ps.setObject(16,list.get(i).getParamType());
				ps.setObject(17,1);
			}
		});
	}

	@Override
	public List<T809Plat> get809ConfigListByConfigId(String configId) {
		String sql ="SELECT setting_id as platId, protocol_type as type from zw_m_809_config where config_id = ? and flag = 1";
		return mysqlTemplate.query(sql,new String[]{configId},new BeanPropertyRowMapper<T809Plat>(T809Plat.class));
	}

	@Override
	public void deleteDefaultRiskParameterSetting(String vehicleId) {
		String sql = "delete from zw_m_adas_alarm_param_setting where  vehicle_id = ? and flag =1";
		mysqlTemplate.update(sql, vehicleId);
	}

	@Override
	public void deleteRiskVehicleConfig(String vehicleId) {
		String sql = "update zw_m_risk_vehicle_config_zh set flag = 0 where  vehicle_id = ? and flag =1";
		mysqlTemplate.update(sql, vehicleId);
	}

	@Override
	public void deleteRiskVehicleByBatch(String vehicleId) {
		String sql = "update zw_m_risk_vehicle set flag = 0 where  vehicle_id = ? and flag =1";
		mysqlTemplate.update(sql, vehicleId);
	}

	@Override
	public List<AlarmSetting> findAlarmParamSettings() {
		String sql = "SELECT DISTINCT  aps.parameter_value parameterValue,aps.vehicle_id vid,a.pos pos FROM zw_m_alarm_parameter_setting "
				+ "aps INNER JOIN zw_m_alarm_parameter ap ON ap.id = aps.alarm_parameter_id AND ap.flag = 1 INNER JOIN "
				+ "zw_m_alarm_type a ON a.id = ap.alarm_type_id AND a.flag = 1 WHERE aps.flag = 1 and aps.parameter_value is not null and aps.parameter_value!=''"
				+ " ORDER BY ap.param_code";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AlarmSetting>(AlarmSetting.class));
	}

	@Override
	public List<FunctionDetectionType> getFunctionDetectionTypes() {
		String sql = "SELECT vc.vehicle_id AS vehicleId, st.name, vc.io_site AS ioSite, vc.io_type AS ioType, vc.high_signal_type AS highSignalType, vc.low_signal_type AS lowSignalType, st.state_one AS stateOne, st.state_two AS stateTwo, st.identify " +
				"FROM zw_m_switch_type st LEFT JOIN zw_m_io_vehicle_config vc ON st.id = vc.function_id AND vc.flag = 1 " +
				"WHERE st.flag = 1 AND vc.vehicle_id IS NOT NULL ORDER BY vc.vehicle_id ";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<FunctionDetectionType>(FunctionDetectionType.class));
	}

	@Override
	public List<AlarmType> findAllAlarmType() {
		String sql = "select name,pos from zw_m_alarm_type where flag = 1 and type !='adasAlarm'" ;
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<AlarmType>(AlarmType.class));
	}

	@Override
	public List<PlatformParam> getAdasPlatformSetting() {
		String sql="select vehicle_id,event_code as riskFunctionId ," +
				"distance_threshold as distanceThreshold, distance_num as distanceAlarmNumThreshold," +
				"time_num as timeAlarmNumThreshold,time_threshold as timeThreshold,one_level_deal_time_interval as processingIntervalOne,two_level_deal_time_interval as processingIntervalTwo,three_level_deal_time_interval as processingIntervalThree ," +
				"push_switch as alarmSwitch from zw_m_adas_platform_param_setting where push_switch =1 ";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<PlatformParam>(PlatformParam.class));
	}

	@Override
	public List<ScheduledInfo> getAllNotFinishedScheduledInfo() {
		String sql = "SELECT si.id,si.scheduled_name scheduledName, GROUP_CONCAT(DISTINCT psi.monitor_id SEPARATOR ',') monitorIds, psi.start_date AS startDate, psi.end_date AS endDate,psi.date_duplicate_type AS dateDuplicateType " +
				"FROM zw_m_scheduled_info si LEFT JOIN zw_m_monitor_scheduled_info psi ON si.id = psi.scheduled_info_id AND psi.flag = 1 " +
				"INNER JOIN zw_m_config mc ON psi.monitor_id = mc.vehicle_id AND mc.flag = 1 " +
				"where psi.monitor_id IS NOT NULL " +
				"AND si.end_date >= CURDATE() " +
				"GROUP BY si.id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<ScheduledInfo>(ScheduledInfo.class));
	}

	@Override
	public List<ScheduledItemInfo> getScheduledItemInfoByScheduledId(List<String> scheduledIdList) {
		// The id list is turned into a quoted IN list that is pasted into the SQL text instead of
		// being bound as parameters.
		String scheduledIdStr = listToQueryInStr(scheduledIdList);
		String sql = "SELECT sii.id,sii.scheduled_info_id AS scheduledInfoId,sii.fence_info_id AS fenceInfoId, sii.start_time AS startTime,sii.end_time AS endTime, sii.relation_alarm AS relationAlarm, sii.residence_time AS residenceTime, fi.type,fi.fence_type_id AS fenceTypeId " +
				"FROM zw_m_scheduled_item_info sii " +
				"LEFT JOIN zw_m_fence_info fi ON sii.fence_info_id = fi.shape AND fi.flag = 1 " +
				"where sii.scheduled_info_id in " + scheduledIdStr +
				" AND sii.flag = 1 ORDER BY sii.scheduled_info_id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<ScheduledItemInfo>(ScheduledItemInfo.class));
	}

	@Override
	public List<TaskDesignateInfo> getAllNotFinishedTaskDesignateInfo() {
		String sql = "SELECT di.id,di.designate_name AS taskDesignateName,di.task_id AS taskId, GROUP_CONCAT(DISTINCT pdi.monitor_id SEPARATOR ',') monitorIds," +
				"di.start_date AS startDate, di.end_date AS endDate,di.date_duplicate_type AS dateDuplicateType " +
				"FROM zw_m_designate_info di LEFT JOIN zw_m_monitor_designate_info pdi ON di.id = pdi.designate_info_id AND pdi.flag = 1 " +
				"INNER JOIN zw_m_config mc ON pdi.monitor_id = mc.vehicle_id AND mc.flag = 1 " +
				"WHERE pdi.monitor_id IS NOT NULL " +
				"AND di.end_date >= CURDATE() " +
				"GROUP BY di.id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<TaskDesignateInfo>(TaskDesignateInfo.class));
	}

	@Override
	public List<TaskItemInfo> getTaskItemInfoByTaskId(List<String> taskIdList) {
		String taskIdStr = listToQueryInStr(taskIdList);
		// Starts from task info, so an active task with no active items still returns one row with
		// null item and fence fields. Rows are ordered by task id so each task's items stay
		// together.
		String sql = "SELECT tii.id,ti.id AS taskInfoId,tii.fence_info_id AS fenceInfoId,tii.start_time AS startTime, tii.end_time AS endTime,tii.relation_alarm AS relationAlarm,fi.type " +
				"FROM zw_m_task_info ti LEFT JOIN zw_m_task_item_info tii ON ti.id = tii.task_id AND tii.flag = 1 " +
				"LEFT JOIN zw_m_fence_info fi ON tii.fence_info_id = fi.shape AND fi.flag = 1 " +
				"WHERE ti.id IN " + taskIdStr + " AND ti.flag = 1 ORDER BY ti.id";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<TaskItemInfo>(TaskItemInfo.class));
	}

	/**
	 * Wraps each id in single quotes and joins them with commas inside parentheses, closing the
	 * bracket after the last element; for example, ["a","b"] gives "('a','b')" and ["a"] gives
	 * "('a')". For an empty list the loop never runs and the result is just "(".
	 */
	private String listToQueryInStr(List<String> idList) {
		StringBuilder scheduledIds = new StringBuilder("(");
		for (int i = 0; i < idList.size(); i++) {
			String scheduledId = idList.get(i);
			if (i == idList.size() -1) {
				scheduledIds.append("'").append(scheduledId).append("'").append(")");
			} else {
				scheduledIds.append("'").append(scheduledId).append("'").append(",");
			}
		}
		return scheduledIds.toString();
	}

	@Override
	public List<PolygonContent> getAllPolygonInfo() {
		// The content join checks pc.flag, so content rows that are flagged as removed are left
		// out for live polygons.
		String sql = "SELECT p.name,pc.polygon_id AS polygonId,pc.sort_order AS sortOrder,pc.longitude,pc.latitude, pc.lon_send AS lonSend,pc.lat_send AS latSend,pc.region_count AS regionCount, ft.fence_type_name fenceTypeName " +
				"FROM zw_m_polygon p " +
				"INNER JOIN zw_m_polygon_content pc ON p.id = pc.polygon_id AND pc.flag = 1 " +
				"INNER JOIN zw_m_fence_info fi ON p.id = fi.shape AND fi.flag = 1 " +
				"INNER JOIN zw_m_fence_type ft ON fi.fence_type_id = ft.id AND ft.flag = 1 " +
				"WHERE p.flag = 1";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<PolygonContent>(PolygonContent.class));
	}

	@Override
	public List<CircleForm> getAllCircleInfo() {
		String sql = "SELECT c.id circleId, c.longitude, c.latitude, c.radius, c.name, c.type, c.description, i.type fenceType, ft.fence_type_name fenceTypeName " +
				"FROM zw_m_circle c " +
				"INNER JOIN zw_m_fence_info i ON c.id = i.shape AND c.flag = 1 " +
				"INNER JOIN zw_m_fence_type ft ON i.fence_type_id = ft.id AND ft.flag = 1 " +
				"WHERE i.type = 'zw_m_circle'";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<CircleForm>(CircleForm.class));
	}

	@Override
	public List<LineContent> getAllLineInfo() {
		String sql = "SELECT l.name,lc.line_id AS lineId,lc.sort_order AS sortOrder,lc.longitude,lc.latitude,lc.type,lc.segment_id AS segmentId,l.width,ft.fence_type_name fenceTypeName " +
				"FROM zw_m_line l " +
				"INNER JOIN zw_m_line_content lc ON l.id = lc.line_id AND lc.flag = 1 " +
				"INNER JOIN zw_m_fence_info fi ON l.id = fi.shape AND fi.flag = 1 " +
				"INNER JOIN zw_m_fence_type ft ON fi.fence_type_id = ft.id AND ft.flag = 1 " +
				"WHERE l.flag = 1";
		return mysqlTemplate.query(sql,new BeanPropertyRowMapper<LineContent>(LineContent.class));
	}

	/**
	 * Returns the data source given to the constructor or to setDataSource.
	 */
	public DriverManagerDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Replaces only the field; both templates keep the data source they were built or injected
	 * with, so queries are not redirected.
	 */
	public void setDataSource(DriverManagerDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DataMaintenanceDaoImpl))
			return false;
		DataMaintenanceDaoImpl other = (DataMaintenanceDaoImpl) o;
		// Asking the other side through canEqual lets a subclass that overrides canEqual refuse
		// equality, so a.equals(b) and b.equals(a) agree.
		if (!other.canEqual((Object) this))
			return false;
		Object this$dataSource = this.getDataSource();
		Object other$dataSource = other.getDataSource();
		if (this$dataSource == null ? other$dataSource != null : !this$dataSource.equals(other$dataSource))
			return false;
		Object this$mysqlTemplate = this.getMysqlTemplate();
		Object other$mysqlTemplate = other.getMysqlTemplate();
		if (this$mysqlTemplate == null ? other$mysqlTemplate != null : !this$mysqlTemplate.equals(other$mysqlTemplate))
			return false;
		Object this$namedParameterJdbcTemplate = this.getNamedParameterJdbcTemplate();
		Object other$namedParameterJdbcTemplate = other.getNamedParameterJdbcTemplate();
		if (this$namedParameterJdbcTemplate == null ? other$namedParameterJdbcTemplate != null
				: !this$namedParameterJdbcTemplate.equals(other$namedParameterJdbcTemplate))
			return false;
		return true;
	}

	/**
	 * Overridden by subclasses that add state, so they can refuse equality with plain instances.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof DataMaintenanceDaoImpl;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $dataSource = this.getDataSource();
		result = result * PRIME + ($dataSource == null ? 43 : $dataSource.hashCode());
		Object $mysqlTemplate = this.getMysqlTemplate();
		result = result * PRIME + ($mysqlTemplate == null ? 43 : $mysqlTemplate.hashCode());
		Object $namedParameterJdbcTemplate = this.getNamedParameterJdbcTemplate();
		result = result * PRIME + ($namedParameterJdbcTemplate == null ? 43 : $namedParameterJdbcTemplate.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "DataMaintenanceDaoImpl(dataSource=" + this.getDataSource() + ", mysqlTemplate="
				+ this.getMysqlTemplate() + ", namedParameterJdbcTemplate=" + this.getNamedParameterJdbcTemplate() + ")";
	}

	public JdbcTemplate getMysqlTemplate() {
		return mysqlTemplate;
	}

	/**
	 * Replaces the template used by every query in this class except getAdministrationInfo, from
	 * the next call on.
	 */
	public void setMysqlTemplate(JdbcTemplate mysqlTemplate) {
		this.mysqlTemplate = mysqlTemplate;
	}

	public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		return namedParameterJdbcTemplate;
	}

	/**
	 * Replaces the template used only by getAdministrationInfo.
	 */
	public void setNamedParameterJdbcTemplate(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}


}
