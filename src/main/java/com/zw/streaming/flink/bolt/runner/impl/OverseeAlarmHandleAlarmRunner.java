/*
 * Converts each incoming tuple to an HBase Put with OverseeAlarmHandleMapper and writes the
 * buffered Puts to this runner's table once enough have gathered or enough time has passed.
 * prepare must run before emitHbase, because it creates the buffer and reads the flush thresholds.
 * The size and time checks happen only inside overBatch, so nothing is written before the next
 * overBatch call.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.flink.mapper.oversee.OverseeAlarmHandleMapper;
import com.zw.streaming.hbase.mapper.HBaseMapper;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverseeAlarmHandleAlarmRunner extends AbstractRunner {

    private HBaseMapper hbaseMapper;
    private List<Put> puts;
    /**
     * Overwritten by prepare, which defaults it to 50.
     */
    private int tupleNumber = 1000;
    /**
     * Holds milliseconds despite its name; prepare sets it from a seconds parameter, so the
     * default of 5 becomes 5000 ms.
     */
    private int flushIntervalSecs = 10 * 1000;
    private long refreshTime;

    private static Logger log = LoggerFactory.getLogger(OverseeAlarmHandleAlarmRunner.class);

    public OverseeAlarmHandleAlarmRunner(String tableName) {
        super(tableName);
        hbaseMapper = new OverseeAlarmHandleMapper(tableName);
    }

    private void refreshTime() {
        this.refreshTime = System.currentTimeMillis();
    }

    @Override
    public void prepare(ParameterTool params) {
        this.refreshTime = System.currentTimeMillis();
        log.info("OverseeAlarmHandleAlarmRunner refresh time " + refreshTime);
        this.puts = new ArrayList<>();
        this.flushIntervalSecs = Integer.parseInt(params.get("oversee.alarm.handle.flush.intervalsec", "5")) * 1000;
        this.tupleNumber = Integer.parseInt(params.get("oversee.alarm.handle.flush.number", "50"));
    }

    @Override
    public void emitHbase(Tuple tuple) {
        Put put = hbaseMapper.columns(tuple);
        // Tuples that the mapper turns into null are dropped.
        if (put != null) {
            this.puts.add(put);
        }
    }

    @Override
    public void emitEs(Tuple tuple) {
    }

    @Override
    public void overBatch(HbaseHelper hbaseHelper) throws IOException {
        long start = System.currentTimeMillis();
        // 数量，时间
        if (this.puts != null && !this.puts.isEmpty()) {
            boolean flag = System.currentTimeMillis() - this.refreshTime >= this.flushIntervalSecs;
            // Flushes when the buffer holds at least tupleNumber Puts, or when flushIntervalSecs
            // ms have passed since prepare or the last time-triggered flush. With the defaults
            // that is 50 Puts or 5000 ms.
            if ((this.puts.size()) >= this.tupleNumber || flag) {
                batchHbase(hbaseHelper);
                long end = System.currentTimeMillis();
                if (end - start > 200) {
                    log.info("oversee alarmHandle insert time: " + (end - start) + "毫秒,存储的数量为：" + this.puts.size());
                }

                this.puts.clear();
                // A flush triggered only by count leaves refreshTime unchanged, so the timer keeps
                // measuring from the last time-triggered flush.
                if (flag) {
                    refreshTime();
                }
            }
        }
    }

    private void batchHbase(HbaseHelper hbaseHelper) throws IOException {
        // Stores the whole buffer and then flushes the table. An IOException propagates before the
        // buffer is cleared, so the Puts stay buffered for the next call.
        hbaseHelper.store(getTableName(), puts);
        hbaseHelper.flush(getTableName());
    }

    public void setTupleNumber(int tupleNumber) {
        this.tupleNumber = tupleNumber;
    }

    /**
     * Takes milliseconds, which is how overBatch compares it.
     */
    public void setFlushIntervalSecs(int flushIntervalSecs) {
        this.flushIntervalSecs = flushIntervalSecs;
    }
}
