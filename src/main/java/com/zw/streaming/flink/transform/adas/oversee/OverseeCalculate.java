/*
 * Turns each expired oversee key into an alarm-handle record. open initialises Redis and builds an
 * OverseeService over the HBase and MySQL data sources from AlarmEnv. flatMap parses the key,
 * looks up its oversee setting and emits (vehicle id, ADAS-alarm flag, AlarmHandle). A key whose
 * setting is not found emits nothing.
 */
package com.zw.streaming.flink.transform.adas.oversee;

import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.oversee.domain.OverseeKey;
import com.zw.streaming.entity.oversee.domain.OverseeSetting;
import com.zw.streaming.service.OverseeService;
import com.zw.streaming.service.impl.OverseeServiceImpl;
import com.zw.streaming.worker.env.AlarmEnv;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class OverseeCalculate extends RichFlatMapFunction<String, Tuple3<String, Boolean, Object>> {

    private ParameterTool params;

    private OverseeService overseeService;

    private static final Logger logger = LoggerFactory.getLogger(OverseeServer.class);


    public OverseeCalculate(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        AlarmEnv.initRedisEnv(params);
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        DriverManagerDataSource mysqlDataSource = AlarmEnv.getMysqlDataSource(params);
        // Set only here, so every flatMap call relies on Flink having run open first.
        overseeService = new OverseeServiceImpl(hbaseDataSource, mysqlDataSource);
    }


    @Override
    public void flatMap(String expireKey, Collector<Tuple3<String, Boolean, Object>> out) throws Exception {
        // The vehicle id is the second "_"-separated token, e.g. "x_42_y" gives "42". A key with
        // no "_" throws ArrayIndexOutOfBoundsException.
        String vehicleId = expireKey.split("_")[1];
        OverseeKey overseeKey = OverseeKey.getInstance(expireKey);
        OverseeSetting overseeSetting = getOverseeSetting(overseeKey.getOverseeSetting());
        // A null setting drops the key silently.
        if (overseeSetting != null) {
            AlarmHandle alarmHandle = AlarmHandle.getInstance(overseeSetting, overseeKey);
            out.collect(new Tuple3<>(vehicleId, overseeKey.isAdasAlarm(), alarmHandle));
        }
    }

    private OverseeSetting getOverseeSetting(String overseeSettingId) {
        return overseeService.getOverseeSettingById(overseeSettingId);
    }
}
