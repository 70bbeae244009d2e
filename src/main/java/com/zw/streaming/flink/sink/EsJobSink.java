/*
 * Writes Flink streams of aggregated ADAS risk and event data into MySQL tables through
 * JDBCAppendTableSink. Each static method builds a sink from the shared builder in SinkUtils, sets
 * a SQL statement and the JDBC type of each placeholder, maps records to Rows in the same order
 * and emits them. Most methods read a side output of a window function: the hour, day and level
 * tags of RiskAggWindowFunction, and the hour and rank tags of
 * RiskEventAggByMonitorWindowFunction. outputRiskEventDay writes the main event stream, and
 * outputveOnline passes its Rows through unchanged.
 */
package com.zw.streaming.flink.sink;

import com.zw.streaming.entity.adas.RiskWarning;
import com.zw.streaming.entity.adas.VehicleEvent;
import com.zw.streaming.flink.window.adas.RiskAggWindowFunction;
import com.zw.streaming.flink.window.adas.RiskEventAggByMonitorWindowFunction;
import com.zw.util.SinkUtils;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.io.jdbc.JDBCAppendTableSink;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.table.api.Types;
import org.apache.flink.types.Row;
import org.joda.time.DateTime;

public class EsJobSink {
	/**
	 * REPLACE INTO deletes any row with the same key and inserts the new one, so every column the
	 * statement does not list goes back to its default. The 64 columns here must line up, position
	 * by position, with the parameter types and the Row.of arguments in outputRiskEventDay.
	 * Besides vid, group_id at position 49 is the only string.
	 */
	private static final String sqlRiskEventDay = "REPLACE INTO zw_m_vehicle_adas_event("
			+ "vid, time," + "vehicle_crash,left_offset,right_offset,distance,pedestrian_collisions,change_lanes,obstacles,accelerate,slow_down,turn, road_mark_transfinite,"
			+ "phone,smoke,eye_close, yawning,abnormal_posture,distracted_driving,inconformity_certificate,no_driver_detected,driver_exception,"
			+ "keep_out,infrared_blocking,fatigue_driving,driver_behavior_monitor_failure,off_wheel,not_wearing_seat_belt,assist_failure,idle_speed,abnormal_flame_out,"
			+ "neutral_taxiing,engine_overdrive,timeout_driving,quick_crossing,high_tire_pressure,low_tire_pressure,high_tire_temperature,"
			+ "sensor_anomaly,imbalance_tire_pressure,slow_leak,low_battery,close_behind,left_rear_approach,right_rear_approach,"
			+ "left_blind_alert,right_blind_alert,total,group_id,abormal_load,over_man,peripheral_state_exception,network_speed,vehicle_offset,"
			+ "blind_spot_monitoring,over_speed,line_offset,forbid,equipment_abnormal,left_offset_warning,right_offset_warning,other,solid_line_change, rollover_collision)"
			+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String sqlRiskEventHour = "REPLACE INTO zw_m_vehicle_adas_event_hour (vid, time, total) VALUES(?,?,?);";
	private static final String sqlRiskEventRank = "REPLACE INTO zw_m_vehicle_adas_event_rank (vid, time, total) VALUES(?,?,?);";
	private static final String sqlRiskTypeHour = "REPLACE INTO zw_m_vehicle_adas_risk_hour (vid,time,tired,crash,exception,distraction,cluster,intense_driving,total) values (?,?,?,?,?,?,?,?,?)";
	/**
	 * ON DUPLICATE KEY UPDATE changes only the listed columns of an existing row, unlike REPLACE.
	 * This statement and sqlRiskLevel both target zw_m_vehicle_adas_risk, so each can fill its own
	 * columns of the same row without clearing the other's counts.
	 */
	public static final String sqlRiskTypeDay = "INSERT INTO zw_m_vehicle_adas_risk (vid,time,tired,crash,exception,distraction,cluster, intense_driving,total) values (?,?,?,?,?,?,?,?,?)  ON DUPLICATE KEY UPDATE " +
			"vid = values(vid),time = values(time), tired = values(tired),  crash = values(crash), exception =values(exception), " +
			"distraction = values(distraction), cluster = values(cluster) , intense_driving =values(intense_driving) , total = values(total) ";
	public static final String sqlRiskLevel = "insert into zw_m_vehicle_adas_risk (vid,time,general,heavier,serious,special_serious) values (?,?,?,?,?,?) " +
			"ON DUPLICATE KEY UPDATE  vid=values(vid),time=values(time),general=values(general),heavier=values(heavier),serious=values(serious),special_serious=values(special_serious)";
	public static final String sqlVeOnline = "REPLACE INTO zw_m_vehicle_adas_online_time (vid,time,status) values (?,?,?)";

	/**
	 * Writes hourly per-type risk counts from the hour side output. The nine parameter types match
	 * vid, time, the six type counts and the total, in that order.
	 */
	public static void outputRiskTypeHour(ParameterTool params, SingleOutputStreamOperator<RiskWarning> riskAggStream) {
		JDBCAppendTableSink mysqlRiskTypeHourOutput = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT()})
				.setQuery(sqlRiskTypeHour)
				.build();
		mysqlRiskTypeHourOutput.emitDataStream(riskAggStream.getSideOutput(RiskAggWindowFunction.hourOutputTag)
				.map(x -> Row.of(x.getVid(), x.getTime(),
				x.getTired(), x.getCrash(), x.getException(), x.getDistraction(),
				x.getCluster(), x.getIntenseDriving(), x.getTotal())));
	}
	/**
	 * Same shape as the hourly method, but it reads the day side output and upserts through
	 * sqlRiskTypeDay.
	 */
	public static void outputRiskTypeDay(ParameterTool params, SingleOutputStreamOperator<RiskWarning> riskAggStream) {
		JDBCAppendTableSink mysqlRiskTypeDayOutput = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT()})
				.setQuery(sqlRiskTypeDay)
				.build();
		mysqlRiskTypeDayOutput.emitDataStream(riskAggStream.getSideOutput(RiskAggWindowFunction.dayOutputTag)
				.map(x -> Row.of(x.getVid(), x.getTime(),
				x.getTired(), x.getCrash(), x.getException(), x.getDistraction(),
				x.getCluster(), x.getIntenseDriving(), x.getTotal())));
	}

	/**
	 * Writes per-level counts from the level side output. Only the key and level columns are set,
	 * so type counts already in the row stay in place.
	 */
	public static void outputRiskLvDay(ParameterTool params, SingleOutputStreamOperator<RiskWarning> riskAggStream) {
		JDBCAppendTableSink mysqlRiskLevelDayOutput = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),Types.INT()})
				.setQuery(sqlRiskLevel)
				.build();
		mysqlRiskLevelDayOutput.emitDataStream(riskAggStream.getSideOutput(RiskAggWindowFunction.levelOutputTag)
				.map(x -> Row.of(x.getVid(), x.getTime(),
				x.getGeneral(), x.getHeavier(), x.getSerious(), x.getSpecialSerious())));
	}
	/**
	 * Unlike the hour and rank methods, this reads the main output of the event stream rather than
	 * a side output.
	 */
	public static void outputRiskEventDay(ParameterTool params, SingleOutputStreamOperator<VehicleEvent> riskEventStream) {
		JDBCAppendTableSink mysqlRiskEventDayOutput = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setQuery(sqlRiskEventDay)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.LONG(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.STRING(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(), Types.INT(),
						Types.INT(), Types.INT(), Types.INT(), Types.INT()})
				.build();
		// The event time is formatted as yyyyMMddHH in the JVM's default time zone and parsed to a
		// long to match Types.LONG. NumberUtils.toLong would yield 0 for text that did not parse.
		// The argument order must follow the column list of sqlRiskEventDay exactly.
		mysqlRiskEventDayOutput.emitDataStream(riskEventStream.
				map(ve -> Row.of(ve.getVehicleId(),
						NumberUtils.toLong(new DateTime(ve.getTime()).toString("yyyyMMddHH")),
						ve.getVehicleCrash(),
						ve.getLeftOffset(),
						ve.getRightOffset(),
						ve.getDistance(),
						ve.getPedestrianCollisions(),
						ve.getChangeLanes(),
						ve.getObstacles(),
						ve.getAccelerate(),
						ve.getSlowDown(),
						ve.getTurn(),
						ve.getRoadMarkTransfinite(),
						ve.getPhone(),
						ve.getSmoke(),
						ve.getEyeClose(),
						ve.getYawning(),
						ve.getAbnormalPosture(),
						ve.getDistractedDriving(),
						ve.getInConformityCertificate(),
						ve.getNoDriverDetected(),
						ve.getDriverException(),
						ve.getKeepOut(),
						ve.getInfraredBlocking(),
						ve.getFatigueDriving(),
						ve.getDriverBehaviorMonitorFailure(),
						ve.getOffWheel(),
						ve.getNotWearingSeatBelt(),
						ve.getAssistFailure(),
						ve.getIdleSpeed(),
						ve.getAbnormalFlameOut(),
						ve.getNeutralTaxiing(),
						ve.getEngineOverdrive(),
						ve.getTimeoutDriving(),
						ve.getQuickCrossing(),
						ve.getHighTirePressure(),
						ve.getLowTirePressure(),
						ve.getHighTireTemperature(),
						ve.getSensorAnomaly(),
						ve.getImbalanceTirePressure(),
						ve.getSlowLeak(),
						ve.getLowBattery(),
						ve.getCloseBehind(),
						ve.getLeftRearApproach(),
						ve.getRightRearApproach(),
						ve.getLeftBlindAlert(),
						ve.getRightBlindAlert(),
						ve.getTotal(),
						ve.getGroupId(),
						ve.getAbormalLoad(),
						ve.getOverMan(),
						ve.getPeripheralStateException(),
						ve.getNetworkSpeed(),
						ve.getVehicleOffset(),
						ve.getBlindSpotMonitoring(),
						ve.getOverSpeed(),
						ve.getLineOffset(),
						ve.getForbid(),
						ve.getEquipmentAbnormal(),
						ve.getLeftOffsetWarning(),
						ve.getRightOffsetWarning(),
						ve.getOther()
						,ve.getSolidLineChange()
						,ve.getRolloverCollision()
				)));
	}

	public static void outputRiskEventHour(ParameterTool params, SingleOutputStreamOperator<VehicleEvent> riskEventStream) {
		JDBCAppendTableSink mysqlRiskEventHourOutput = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setQuery(sqlRiskEventHour)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.LONG(), Types.INT()})
				.build();
		// The hour key is built the same way as in the day method, yyyyMMddHH parsed to a long,
		// alongside vid and the event total.
		mysqlRiskEventHourOutput.emitDataStream(riskEventStream
                .getSideOutput(RiskEventAggByMonitorWindowFunction.riskEventHourOutputTag)
                .map(ve -> Row.of(ve.getVehicleId(), NumberUtils.toLong(new DateTime(ve.getTime()).toString("yyyyMMddHH")), ve.getTotal())));
	}

	public static void outputRiskEventRank(ParameterTool params, SingleOutputStreamOperator<VehicleEvent> riskEventStream) {
		// With a batch size of 5000, rows are collected and sent as JDBC batches, so a row may
		// wait in the buffer before it reaches MySQL.
		JDBCAppendTableSink mysqlRiskEventRankOutput =  SinkUtils.getJdbcAppendTableSinkBuilder(params)
                .setBatchSize(5000)
                .setQuery(sqlRiskEventRank)
                .setParameterTypes(new TypeInformation[]{Types.STRING(), Types.INT(), Types.INT()})
                .build();
		// The rank key is day-grained, formatted as yyyyMMdd and parsed with NumberUtils.toInt to
		// match the Types.INT slot.
		mysqlRiskEventRankOutput.emitDataStream(riskEventStream
                .getSideOutput(RiskEventAggByMonitorWindowFunction.riskEventRankOutputTag)
                .map(ve -> Row.of(ve.getVehicleId(), NumberUtils.toInt(new DateTime(ve.getTime()).toString("yyyyMMdd")), ve.getTotal())));
	}

	public static void outputveOnline(ParameterTool params, SingleOutputStreamOperator<Row> esOnlineDataStream) {
		// A batch size of 1 executes each online-status Row as soon as it arrives. The incoming
		// Rows must already hold vid, time as a string and status, in that order, because they are
		// emitted without mapping.
		JDBCAppendTableSink mysqlAVOnline = SinkUtils.getJdbcAppendTableSinkBuilder(params)
				.setQuery(sqlVeOnline)
				.setParameterTypes(new TypeInformation[]{Types.STRING(), Types.STRING(), Types.INT()})
				.setBatchSize(1)
				.build();
		mysqlAVOnline.emitDataStream(esOnlineDataStream);
	}
}
