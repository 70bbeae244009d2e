/*
 * Buffers incoming tuples and, at the end of each batch, stores the networked-alarm lists they
 * carry in field 1 through PositionInfoDao, after resolving each list's coordinates to an address.
 * prepare must run first: it sets up the Redis environment, the empty buffer, and a DAO built on
 * an HBase data source and the ZooKeeper quorum. emitHbase only appends to the buffer. Both
 * overBatch variants walk the buffer, write every alarm and clear the buffer, and the two-argument
 * form also hands the written alarms back to the caller. emitEs does nothing.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.google.common.collect.Lists;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.dao.PositionInfoDao;
import com.zw.streaming.dao.impl.PositionInfoDaoImpl;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.adas.WeatherInfo;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdasT809Runner extends AbstractRunner {

    private Logger log = LoggerFactory.getLogger(getClass());
    private PositionInfoDao positionInfoDao;

    private long currentTime;

    private List<Tuple> tupleBatch;

    /**
     * Read in prepare from the required hbase.zookeeper.quorum parameter; getRequired makes
     * prepare fail when that parameter is absent.
     */
    public String zk;

    public AdasT809Runner(String tableName) {
        super(tableName);
    }

    @Override
    public void prepare(ParameterTool params) throws IOException {
        currentTime = System.currentTimeMillis();
        AlarmEnv.initRedisEnv(params);
        tupleBatch = Lists.newLinkedList();
        zk = params.getRequired("hbase.zookeeper.quorum");
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        positionInfoDao = new PositionInfoDaoImpl(hbaseDataSource, zk);
    }

    @Override
    public void emitHbase(Tuple tuple) {
        // Only buffers the tuple; nothing is written until overBatch runs.
        tupleBatch.add(tuple);
    }

    @Override
    public void emitEs(Tuple tuple) {

    }

    @Override
    public void overBatch(HbaseHelper hbaseHelper) throws IOException {
        updateDataMethod();
        try {
            for (Tuple batch : tupleBatch) {
                // Only the cast to List is checked at run time; the element type is not, so a
                // wrong element type shows up later as a ClassCastException that the catch below
                // logs.
                List<AlarmOfNetwork809> alarmOfNetwork809List = (List<AlarmOfNetwork809>) batch.getField(1);
                if (alarmOfNetwork809List == null || alarmOfNetwork809List.size() == 0) {
                    continue;
                }
                // Only the first alarm's type and address are examined; the address resolved from
                // it is then given to every alarm in the list.
                AlarmOfNetwork809 alarmOfNetwork809 = alarmOfNetwork809List.get(0);
                if (alarmOfNetwork809.getAlarmType() == null) {
                    continue;
                }
                String address = alarmOfNetwork809.getAddress();
                if (StringUtils.isNotEmpty(address)) {
                    // The address is expected as "longitude,latitude". The two parts go to
                    // getOrInsertAddress, and when it returns null the raw coordinate string is
                    // kept as the formatted address.
                    String[] array = address.split(",");
                    WeatherInfo weatherInfo = positionInfoDao.getOrInsertAddress(array[0], array[1]);
                    if (weatherInfo != null) {
                        address = weatherInfo.getAddress();
                    }
                }
                for (AlarmOfNetwork809 anAlarmOfNetwork809List : alarmOfNetwork809List) {
                    alarmOfNetwork809 = anAlarmOfNetwork809List;
                    alarmOfNetwork809.setFormattedAddress(address);
                    positionInfoDao.addAlarmOfNetwork809(alarmOfNetwork809);
                }
            }
        } catch (Exception e) {
            // The exception is logged at info level and not rethrown, and tuples after the failing
            // one are not processed in this batch.
            log.info("联网联控数据存储到hbase中失败", e);
        }
        // The buffer is cleared even after a failure, so the tuples of a failed batch are dropped
        // rather than kept for the next call.
        tupleBatch.clear();
    }

    /**
     * Resets currentTime once an hour (1000*60*60 ms) has passed since prepare or since the last
     * reset.
     */
    private void updateDataMethod() {
        if (System.currentTimeMillis() - currentTime >= 1000 * 60 * 60) {
            currentTime = System.currentTimeMillis();
        }
    }

    /**
     * Works like overBatch(HbaseHelper), but appends each processed list to output. A list skipped
     * for being empty or for a null first alarm type is not added, and neither are lists after a
     * failure.
     */
    public void overBatch(HbaseHelper hbaseHelper, List<AlarmOfNetwork809> output) throws IOException {
        updateDataMethod();
        try {
            for (Tuple batch : tupleBatch) {
                List<AlarmOfNetwork809> alarmOfNetwork809List = (List<AlarmOfNetwork809>) batch.getField(1);
                if (alarmOfNetwork809List == null || alarmOfNetwork809List.size() == 0) {
                    continue;
                }
                AlarmOfNetwork809 alarmOfNetwork809 = alarmOfNetwork809List.get(0);
                if (alarmOfNetwork809.getAlarmType() == null) {
                    continue;
                }
                String address = alarmOfNetwork809.getAddress();
                if (StringUtils.isNotEmpty(address)) {
                    String[] array = address.split(",");
                    WeatherInfo weatherInfo = positionInfoDao.getOrInsertAddress(array[0], array[1]);
                    if (weatherInfo != null) {
                        address = weatherInfo.getAddress();
                    }
                }
                for (AlarmOfNetwork809 anAlarmOfNetwork809List : alarmOfNetwork809List) {
                    alarmOfNetwork809 = anAlarmOfNetwork809List;
                    alarmOfNetwork809.setFormattedAddress(address);
                    positionInfoDao.addAlarmOfNetwork809(alarmOfNetwork809);
                }
                // Reached only after every alarm in the list has been written.
                output.addAll(alarmOfNetwork809List);
            }
        } catch (Exception e) {
            log.info("联网联控数据存储到hbase中失败", e);
        }
        tupleBatch.clear();
    }

}
