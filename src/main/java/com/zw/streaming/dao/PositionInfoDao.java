/*
 * Declares storage for positions, alarms and alarm handles, vehicle online and mileage statistics,
 * addresses and weather, 809 forwarding records and pass points. Two methods, flush and
 * addAlarmOfNetwork809, have empty default bodies, so an implementation that doesn't override them
 * does nothing for those calls. Several writers come in a single form and a list-based batch form.
 * The batch forms of the statistics writers take an extra Integer next to the list.
 */
package com.zw.streaming.dao;

import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Positional;
import com.zw.streaming.entity.VehicleMileMonth;
import com.zw.streaming.entity.VehicleMileToday;
import com.zw.streaming.entity.VehicleOnlineMonth;
import com.zw.streaming.entity.VehicleOnlineToday;
import com.zw.streaming.entity.adas.AddressWeatherInfo;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.WeatherInfo;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.PositionalBD;
import com.zw.streaming.entity.store.PositionalQuery;
import com.zw.streaming.utils.store.WorkHour;
import com.zw.util.HbaseHelper;

import java.util.List;
import java.util.Map;

public interface PositionInfoDao {
	default void flush() {

	}

	/**
	 * 报警数据入库
	 *
	 * @param alarmHandle
	 */
	void addAlarmHandle(AlarmHandle alarmHandle) ;

	void updateAlarmHandle(AlarmHandle alarmHandle);

	void addLastAlarmHandleForApp(AlarmHandle alarmHandle);

	void addPositional(Positional positional);
	
	void addAlarm(Alarm alarm);

	void addLastAlarmForApp(Alarm alarm);
	
	void updateAlarm(Alarm alarm);
	
	void addPositionalBD(PositionalBD alarm);


	void addWorkHours(WorkHour workHour);


	List<PositionalQuery> getPDemo();





	void updateAlarmInfo(AlarmHandle alarmHandle);




	/**
	 * 更新未结束的开关量报警记录
	 *
	 * @param alarm
	 */
	void updateIoAlarm(Alarm alarm);

	Alarm getIoAlarm(String vehicleId, Integer io, Long alarmStartTime);

	/**
	 * Looks up one Positional by a byte-array row key plus separate date and time values.
	 * findByTime below uses the same key with a start and end time range.
	 */
	Positional getp(byte[] rowKey, long date, long time);

	List<Positional> findByTime(byte[] rowKey, long startTime, long endTime);

	//zw_m_vehicle_online_today
	void setGroupVehicleOnlineToday(VehicleOnlineToday vehicleOnline);
	/**
	 * Batch form of setGroupVehicleOnlineToday. The Integer id is passed beside the list instead
	 * of being carried in each element.
	 */
	void setGroupVehicleOnlineTodayBatch(List<VehicleOnlineToday> list, Integer id);

	void setVehicleOnlineToday(VehicleOnlineToday vehicleOnline);
	/**
	 * Like the group variant, this batch form takes its Integer day beside the list;
	 * setVehicleMileTodayBatch follows the same shape.
	 */
	void setVehicleOnlineTodayBatch(List<VehicleOnlineToday> list, Integer day);

	//zw_m_vehicle_mile_today
	void setVehicleMileToday(VehicleMileToday vehicleMileToday);
	void setVehicleMileTodayBatch(List<VehicleMileToday> list, Integer day);

	//zw_m_vehicle_online_month
	List<VehicleOnlineMonth> getVehicleOnlineByMonth(Long time, Integer id);

	List<VehicleMileMonth> getVehicleMileByMonth(Long time, Integer id);

	//更新传感器未结束报警
	void updateSensorAlarm(Alarm alarm);

	void updateSensorAlarmHandle(AlarmHandle alarm);

	default void  addAlarmOfNetwork809(AlarmOfNetwork809 alarm){

	};

	//查询地址 就近三个点（同一个经纬度精度误差相差0.001都算）
	WeatherInfo getOrInsertAddress(String lng, String lat);

	//查询地址 就近三个点（同一个经纬度精度误差相差0.001都算/不算）
	Map<String, AddressWeatherInfo> getFormatAddress(List<String> address, boolean forcedWriting, HbaseHelper hh);

	/**
	 * Takes the vehicle id as bytes and a start time as a long. updateVehicleOnlineStat uses the
	 * same pair plus an int time value.
	 */
	int getVehicleOnlineCnt(byte[] vid, long startTiem);

	void updateVehicleOnlineStat(byte[] vehicleId, long startTiem, int time);

	/**
	 * 存储转发的最后结果（透传、主动报送）
	 * @param info
	 */
	void saveAlarmForwardInfo(List<T809AlarmForwardInfo> info);

	/**
	 * 存储中间表（808转697，无转发记录，809第一次转发，809第二次转发）
	 * @param info
	 */
	void saveAlarmForwardMiddleInfo(List<T809AlarmForwardInfo> info);


	void savePassPointInfo( List<PassPointInfo> passPointInfos);



}
