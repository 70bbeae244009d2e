/*
 * Declares oversee alarm handle writes, single and batch, and two lookups: an oversee setting by
 * id and an alarm handle matched from a probe AlarmHandle.
 */
package com.zw.streaming.dao;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;

import java.util.List;

public interface OverseeDao {

	void addOverseeAlarmHandle(AlarmHandle alarmHandle);
	
	void updateOverseeAlarmHandle(AlarmHandle alarmHandle);
	
	OverseeSetting getOverseeSettingById(String overseeId);

	AlarmHandle getAlarmHandle(AlarmHandle alarmHandle);
	
	void addAlarmHandleBatch(List<AlarmHandle> list);
	
	void updateOverseeAlarmHandleBatch(List<AlarmHandle> list);
}
