/*
 * Records oversee alarm handles and reads oversee settings by passing every call to one
 * OverseeDao. The constructor builds that DAO from the two data sources it receives. The batch
 * methods skip the DAO when the list is empty, and setOverseeDao can swap the DAO at any time.
 */
package com.zw.streaming.service.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.OverseeDao;
import com.zw.streaming.dao.impl.OverseeDaoImpl;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;
import com.zw.streaming.service.OverseeService;

import java.io.Serializable;
import java.util.List;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class OverseeServiceImpl implements OverseeService, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in the constructor and read by every method at call time, so a DAO swapped in through
	 * setOverseeDao takes effect on the next call.
	 */
	private OverseeDao overseeDao;

	public OverseeServiceImpl(HikariDataSource hbaseDataSource,DriverManagerDataSource mysqlDataSource) {
        overseeDao = new OverseeDaoImpl(hbaseDataSource,mysqlDataSource);
    }

	@Override
	public void addAlarmHandle(AlarmHandle alarmHandle) {
		overseeDao.addOverseeAlarmHandle(alarmHandle);
	}

	@Override
	public void addAlarmHandleBatch(List<AlarmHandle> alarmHandle) {
		// An empty list returns without touching the DAO; a null list throws NullPointerException
		// here.
		if(alarmHandle.size()>0){
			overseeDao.addAlarmHandleBatch(alarmHandle);
		}
	}

	@Override
	public void updateOverseeAlarmHandle(AlarmHandle alarmHandle) {
		overseeDao.updateOverseeAlarmHandle(alarmHandle);
	}

	@Override
	public void updateOverseeAlarmHandleBatch(List<AlarmHandle> alarmHandle) {
		if(alarmHandle.size()>0){
			overseeDao.updateOverseeAlarmHandleBatch(alarmHandle);
		}
	}

	@Override
	public OverseeSetting getOverseeSettingById(String id) {
		return overseeDao.getOverseeSettingById(id);
	}

	public void setOverseeDao(OverseeDao overseeDao) {
		this.overseeDao = overseeDao;
	}

	public OverseeDao getOverseeDao() {
		return overseeDao;
	}

}
