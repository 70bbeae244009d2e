package com.zw.streaming.service;

import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.PositionalBD;
import com.zw.streaming.utils.store.WorkHour;

import java.util.List;
import java.util.Map;

/**
 * Storage of positions, alarms, alarm handling and work hours. Several methods take the caller's
 * continuous-alarm and alarm-time maps, so state for alarms that span many messages lives with the
 * caller and is passed in on each call.
 */
public interface PositionInfoService {
	
	/**
	 * 刷新入Hbase
	 */
	void flush();
	
	/**
	 * 入监管平台报警
	 * @param alarmHandle
	 * @param continuousAlarmMap
	 * @param locationMessage
	 * @param alarmTimeMap
	 */
	void addAlarmHandle(AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, Long> alarmTimeMap);
	
	/**
	 * 插入报警处理信息
	 * @param alarmHandle 报警处理信息
	 */
	void addAlarmHandle(AlarmHandle alarmHandle);
	
	/**
	 * 更新报警处理信息
	 * @param alarmHandle 报警处理信息
	 */
	void updateAlarmHandle(AlarmHandle alarmHandle);

	/**
	 * 插入车辆位置信息
	 * @param positional 车辆位置信息
	 */
	void addPositional(Positional positional);

	/**
	 * 添加报警信息
	 * @param alarm
	 * @param continuousAlarmMap 
	 * @param monitorInfo 
	 * @param alarmTimeMap 
	 * @param platList 
	 */
	void addAlarm(Alarm alarm, Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, MonitorInfo monitorInfo, Map<Integer, Long> alarmTimeMap, List<T809Plat> platList);
	
	/**
	 * 更新报警信息
	 * @param alarm
	 * @param continuousAlarmMap 
	 * @param monitorInfo 
	 * @param alarmTimeMap 
	 * @param platList 
	 */
	void updateAlarm(Alarm alarm, Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, MonitorInfo monitorInfo, Map<Integer, Long> alarmTimeMap, List<T809Plat> platList);
	
	/**
	 * 添加车辆上岗员状态数据和解绑车辆数据
	 * @param positionalBD
	 */
	void addPositionalBD(PositionalBD positionalBD);

	/**
	 * 插入工时信息
	 * @param workHour 工时信息
	 */
	void addWorkHours(WorkHour workHour);

	/**
	 * 更新报警信息
	 * @param alarmHandle
	 * @param continuousAlarmMap
	 * @param locationMessageBody
	 */
	void updateAlarmInfo(AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> continuousAlarmMap,
			LocationMessageBody locationMessageBody);

	/**
	 * Looks up an existing IO alarm for a vehicle by its start alarm type and time, so that a
	 * later end message can be matched to the alarm it closes.
	 */
	Alarm getIoAlarm(String vid, Integer startAlarmType, Long alarmTime);

	/**
	 * Closes or updates the IO alarm returned by getIoAlarm, using the current location body and
	 * the caller's continuous-alarm map.
	 */
	void updateIoAlarm(Alarm startAlarm,
			Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, LocationMessageBody locationMessageBody);

	/**
	 * Sensor-alarm counterpart of updateAlarm. It takes the same maps and the 809 platform list,
	 * so forwarding decisions can use the same state.
	 */
	void updateSensorAlarm(Alarm alarm,
			Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, MonitorInfo monitorInfo,
			Map<Integer, Long> alarmTimeMap, List<T809Plat> t809PlatList);

	/**
	 * Sensor-alarm counterpart of updateAlarmInfo for alarm handling records.
	 */
	void updateSensorAlarmHandle(AlarmHandle alarmHandle,
			Map<Integer, ContinuousAlarmInfo> continuousAlarmMap, LocationMessageBody locationMessageBody);

	/**
	 * 保存809数据转发报警信息
	 * @param alarmForwardInfoList
	 */
	void saveAlarmForwardInfo(List<T809AlarmForwardInfo> alarmForwardInfoList);
	/**
	 * 保存809数据转发过程中，所有过程过滤掉的中间报警信息
	 * @param alarmForwardInfoList
	 */
	void saveAlarmForwardMiddleInfo(
			List<T809AlarmForwardInfo> alarmForwardInfoList);

	/**
	 * 保存车辆经过信息点信息 
	 * @param passPointInfoList
	 */
	void savePassPointInfo(List<PassPointInfo> passPointInfoList);

}
