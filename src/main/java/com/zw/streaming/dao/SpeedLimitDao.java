/*
 * Declares a speed-limit alarm update and a real-time vehicle location write.
 */
package com.zw.streaming.dao;

import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.LocationInfoRealTime;

public interface SpeedLimitDao {
	void updateAlarmSpeedLimit(AlarmOfNetwork809 alarm);

	void addVehicleLocationInfo(LocationInfoRealTime info);

}
