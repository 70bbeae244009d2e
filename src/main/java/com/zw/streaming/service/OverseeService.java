package com.zw.streaming.service;

import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;

import java.util.List;

/**
 * Persistence for supervision alarm handling records and lookup of supervision settings. Single
 * and batch variants exist for the same operations so that callers can group writes.
 */
public interface OverseeService {
	
	/**
	 * 保存监控告警处理信息
	 * @param alarmHandle
	 */
	void addAlarmHandle(AlarmHandle alarmHandle);
	
	/**
	 * 保存批量监控告警处理信息
	 * @param alarmHandleList
	 */
	void addAlarmHandleBatch(List<AlarmHandle> alarmHandleList);

	/**
	 * 更新告警信息
	 * @param alarmHandle
	 */
	void updateOverseeAlarmHandle(AlarmHandle alarmHandle);

	/**
	 * 批量更新
	 * @param list
	 */
	void updateOverseeAlarmHandleBatch(List<AlarmHandle> list);


	/**
	 * 获取监控设置信息
	 */
	OverseeSetting getOverseeSettingById(String id);
	
}
