/*
 * Persists single speed-alarm and real-time location records with one UPSERT each, through a
 * JdbcTemplate built over the supplied Hikari pool. Each method copies the entity's getters into
 * locals and packs them into an Object array. JdbcTemplate.update binds that array to the
 * placeholders by position and runs the statement at once, with no batching.
 */
package com.zw.streaming.dao.impl;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.SpeedLimitDao;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.LocationInfoRealTime;

import java.io.Serializable;

import org.springframework.jdbc.core.JdbcTemplate;

public class SpeedLimitDaoImpl implements SpeedLimitDao,Serializable {
    private HikariDataSource hbaseDataSource;
    private static final long serialVersionUID = 1L;
    private JdbcTemplate hbaseTemplate;

    public SpeedLimitDaoImpl(HikariDataSource hbaseDataSource) {
        this.hbaseDataSource = hbaseDataSource;
        this.hbaseTemplate = new JdbcTemplate(hbaseDataSource);
    }


    @Override
    public void updateAlarmSpeedLimit(AlarmOfNetwork809 alarmOfNetwork809) {

        final String sql = "UPSERT INTO ALARM_809_NETWORK(ALARM_TIME, ALARM_TYPE, BRAND, LIMIT_SPEED, OVERSPEED_FLAG) VALUES (?, ?, ?, ?, ?)";

        final long alarmTime = alarmOfNetwork809.getTime();
        final int alarmType = alarmOfNetwork809.getAlarmType();
        final String brand = alarmOfNetwork809.getBrand();
        final Double limitSpeed = alarmOfNetwork809.getLimitSpeed();
        final byte overSpeedFlag = alarmOfNetwork809.getOverSpeedFlag();

        // The array order must match the column list in sql: time, type, brand, limit speed, flag.
        // A null boxed value such as limitSpeed is bound as SQL NULL.
        Object[] params = new Object[]{alarmTime, alarmType, brand, limitSpeed, overSpeedFlag};
        hbaseTemplate.update(sql,params);
    }


    @Override
    public void addVehicleLocationInfo(LocationInfoRealTime locationInfoRealTime) {

        final String sql = "UPSERT INTO ALARM_LOCATION_REAL_TIME(" +
                "BRAND, ENTERPRISE, SPEED, NOW_TIME," +
                " LAT, LON, LOCATION, LIMIT_SPEED) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

        final String brand = locationInfoRealTime.getBrand();
        final String enterprise = locationInfoRealTime.getEnterprise();
        // speed and limitSpeed are bound as strings here, while ALARM_809_NETWORK receives its
        // limit speed as a Double.
        final String speed = locationInfoRealTime.getSpeed();
        final Long nowTime = locationInfoRealTime.getNowTime();
        final Double lat = locationInfoRealTime.getLat();
        final Double lon = locationInfoRealTime.getLon();
        final String location = locationInfoRealTime.getLocation();
        final String limitSpeed = locationInfoRealTime.getLimitSpeed();

        // The order follows the eight columns in sql, so moving a column means moving its value
        // here too.
        Object[] params = new Object[]{brand, enterprise,speed, nowTime,lat,lon,location,limitSpeed};
        hbaseTemplate.update(sql,params);
    }
}
