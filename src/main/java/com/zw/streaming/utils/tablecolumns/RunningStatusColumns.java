/*
 * Defines the column names for real-time vehicle running status reports as string constants whose
 * values equal their names. In declaration order they cover the record's group and time, its data
 * source, the monitored vehicle's identity, positioning fields, motion sensor readings, and the
 * states of lamps, pedals, power, GPS, TTS and storage.
 */
package com.zw.streaming.utils.tablecolumns;

/**
 * 车辆实时状态上报 列名
 */
public class RunningStatusColumns {
	/**
	 * Group and time columns come first, as in the repair column set, which uses the same
	 * spellings for GROUP_ID, TIME and the vehicle identity columns.
	 */
	public static final String GROUP_ID = "GROUP_ID";
	public static final String TIME = "TIME";//服务器时间
	//数据来源
	public static final String DATA_SOURCE = "DATA_SOURCE";
	//车辆基本信息
	public static final String MONITOR_ID = "MONITOR_ID";
	public static final String MONITOR_NAME = "MONITOR_NAME";
	public static final String ASSIGNMENT_NAME = "ASSIGNMENT_NAME";
	public static final String GROUP_NAME = "GROUP_NAME";
	public static final String PLATE_COLOR = "PLATE_COLOR";
	public static final String VEHICLE_TYPE = "VEHICLE_TYPE";
	//定位信息
	public static final String ORIGINAL_LONGITUDE = "ORIGINAL_LONGITUDE";
	public static final String ORIGINAL_LATITUDE = "ORIGINAL_LATITUDE";
	public static final String ALTITUDE = "ALTITUDE";//海拔高度
	/**
	 * SPEED sits with the positioning fields and is a separate column name from VEHICLE_SPEED and
	 * OBD_SPEED below, so a writer that fills one of the three does not fill the others.
	 */
	public static final String SPEED = "SPEED";
	public static final String DIRECTION = "DIRECTION";//方向
	//车辆运行状态
	public static final String VEHICLE_SPEED = "VEHICLE_SPEED";//车速
	/**
	 * Six columns, one per axis, split into acceleration X/Y/Z and angular X/Y/Z; within each
	 * group only the axis letter differs.
	 */
	public static final String AXIS_ACCELERATION_X = "AXIS_ACCELERATION_X";
	public static final String AXIS_ACCELERATION_Y = "AXIS_ACCELERATION_Y";
	public static final String AXIS_ACCELERATION_Z = "AXIS_ACCELERATION_Z";
	public static final String AXIS_ANGULAR_X = "AXIS_ANGULAR_X";
	public static final String AXIS_ANGULAR_Y = "AXIS_ANGULAR_Y";
	public static final String AXIS_ANGULAR_Z = "AXIS_ANGULAR_Z";
	//刹车信号状态
	public static final String BRAKING_STATUS = "BRAKING_STATUS";
	//转向灯状态
	public static final String TURN_SIGNAL_STATUS = "TURN_SIGNAL_STATUS";
	//远光灯
	public static final String HIGH_BEAM_STATUS = "HIGH_BEAM_STATUS";
	//近光灯
	public static final String LOW_BEAM_STATUS = "LOW_BEAM_STATUS";
	//OBD车速
	public static final String OBD_SPEED = "OBD_SPEED";
	//档位状态
	public static final String GEAR_STATUS = "GEAR_STATUS";
	//加速踏板值
	public static final String ACCELERATOR_PEDAL_VALUE = "ACCELERATOR_PEDAL_VALUE";
	//刹车踏板值
	public static final String BRAKE_PEDAL_VALUE = "BRAKE_PEDAL_VALUE";
	//发动机转速
	public static final String ENGINE_SPEED = "ENGINE_SPEED";
	//方向盘角度
	public static final String STEERING_WHEEL_ANGLE = "STEERING_WHEEL_ANGLE";
	//空调开关状态
	public static final String AIR_STATUS = "AIR_STATUS";
	//暖气开关状态
	public static final String HEATER_STATUS = "HEATER_STATUS";
	//离合开关状态
	public static final String CLUTCH_STATUS = "CLUTCH_STATUS";
	//ABS状态
	public static final String ABS_STATUS = "ABS_STATUS";
	//示廓灯状态
	public static final String CLEARANCE_LAMP_STATUS = "CLEARANCE_LAMP_STATUS";
	//电源状态
	public static final String POWER_STATUS = "POWER_STATUS";
	//备用电池状态
	public static final String SPARE_BATTERY_STATUS = "SPARE_BATTERY_STATUS";
	//GPS状态
	public static final String GPS_STATUS = "GPS_STATUS";
	//TTS状态
	public static final String TTS_STATUS = "TTS_STATUS";
	//存储器状态
	public static final String MEMORY_STATUS = "MEMORY_STATUS";
	//备份存储器状态
	public static final String SPARE_MEMORY_STATUS = "SPARE_MEMORY_STATUS";

}
