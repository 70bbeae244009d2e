/*
 * Turns alarm-handle records into oversee-status updates for risk events held in Elasticsearch and
 * HBase. emitAlarm buffers each handle, and once more than riskNumbuer are held or the flush
 * interval has passed, it looks up the matching risk-event document IDs by risk ID. For each ID it
 * queues an Elasticsearch update bean and an HBase Put. overBatch writes the queued Puts and sends
 * the bean batch when enough beans are queued or time has passed, then empties all four buffers.
 * prepare must run first; emitHbase and emitEs do nothing.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import com.google.common.collect.Lists;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.adas.RiskEsBean;
import com.zw.streaming.flink.bolt.runner.AbstractRunner;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.flink.api.java.tuple.Tuple;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.client.Put;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverseeRiskEventRunner extends AbstractRunner {

    private List<Put> puts;
    private int tupleNumber = 1000;
    private List<RiskEsBean> addRiskEsList;
    private List<AlarmHandle> alarmHandleList;
    /**
     * Runs in parallel with alarmHandleList: one risk ID for each buffered handle, in the same
     * order.
     */
    private List<String> riskIds;
    /**
     * Milliseconds; prepare sets it from a seconds parameter whose default is 5.
     */
    private int flushIntervalSecs = 10 * 1000;
    private long refreshTime;
    /**
     * Number of handles that must be exceeded before emitAlarm looks up risk events; the default
     * is 50.
     */
    private int riskNumbuer;

    private static Logger log = LoggerFactory.getLogger(OverseeRiskEventRunner.class);

    public OverseeRiskEventRunner(String tableName) {
        super(tableName);

    }

    private void refreshTime() {
        this.refreshTime = new Date().getTime();
    }

    @Override
    public void prepare(ParameterTool params) throws IOException {
        this.puts = new ArrayList<>();
        this.addRiskEsList = Lists.newArrayList();
        this.alarmHandleList = Lists.newArrayList();
        this.riskIds = Lists.newArrayList();
        this.flushIntervalSecs = Integer.parseInt(params.get("oversee.risk.event.flush.intervalsec", "5")) * 1000;
        this.tupleNumber = Integer.parseInt(params.get("oversee.risk.event.flush.number", "50"));
        this.riskNumbuer = Integer.parseInt(params.get("oversee.select.risk.event.flush.number", "50"));
        this.refreshTime = System.currentTimeMillis();
        log.info("OverseeRiskEventRunner refresh time " + refreshTime);
    }

    @Override
    public void emitHbase(Tuple tuple) {
    }

    @Override
    public void emitEs(Tuple tuple) {
    }

    @Override
    public void overBatch(HbaseHelper hbaseHelper) throws IOException {
        long start = System.currentTimeMillis();
        // Nothing is written while no bean is queued. Puts are only ever added together with a
        // bean.
        if (this.addRiskEsList != null && !this.addRiskEsList.isEmpty()) {
            boolean flag = System.currentTimeMillis() - this.refreshTime >= this.flushIntervalSecs;
            // Flushes at tupleNumber beans (default 50), or once the interval has passed since
            // prepare or the last time-triggered flush.
            if ((this.addRiskEsList.size()) >= this.tupleNumber || flag) {
                // HBase is written first. If that throws IOException, the Elasticsearch update and
                // clear() are skipped, and every buffer keeps its contents.
                batchHbase(hbaseHelper);
                ElasticSearchUtil.updateRiskEventBatch(this.addRiskEsList);
                long end = System.currentTimeMillis();
                if (end - start > 200) {
                    log.info("oversee RiskEvent es update time: " + (end - start) + "毫秒,存储的数量为：" + this.addRiskEsList.size());
                }
                // Also empties the handle and risk-ID buffers, so handles that were looked up but
                // matched no event are discarded here.
                clear();
                if (flag) {
                    refreshTime();
                }
            }
        }
    }

    private void clear() {
        this.puts.clear();
        this.addRiskEsList.clear();
        this.alarmHandleList.clear();
        this.riskIds.clear();
    }

    private void batchHbase(HbaseHelper hbaseHelper) throws IOException {
        if (this.puts.size() > 0) {
            hbaseHelper.store(getTableName(), puts);
            hbaseHelper.flush(getTableName());
        }
    }

    @Override
    public void emitAlarm(Tuple input) {
        // Field 2 must hold an AlarmHandle, or the cast fails.
        AlarmHandle alarmHandle = (AlarmHandle) input.getField(2);
        this.alarmHandleList.add(alarmHandle);
        this.riskIds.add(alarmHandle.getRiskId());
        // Both comparisons are strict, so with the default of 50 the lookup starts at the 51st
        // buffered handle, unless the interval has passed first.
        boolean flag = (new Date().getTime() - this.refreshTime) > flushIntervalSecs;
        if ((this.alarmHandleList.size()) > riskNumbuer || flag) {
            // A single query covers all buffered risk IDs; the result maps each risk ID to its
            // risk-event document IDs.
            Map<String, List<String>> map = ElasticSearchUtil.getIndexIdsByRiskIds(Collections.singletonList("risk_id"), ElasticSearchUtil.RISK_EVENT_INDEX,
                    "risk_id", this.riskIds.toArray(new String[0]));
            // emitAlarm never empties alarmHandleList or riskIds and never resets refreshTime;
            // only overBatch does. Until then, each call that meets the condition repeats the
            // lookup over every handle buffered so far.
            for (AlarmHandle handle : this.alarmHandleList) {
                List<String> riskEventIds = map.get(handle.getRiskId());
                // A handle whose risk ID has no matching event adds nothing.
                if (riskEventIds == null) {
                    continue;
                }
                for (String riskEventId : riskEventIds) {
                    RiskEsBean riskEsBean = new RiskEsBean();
                    riskEsBean.setId(riskEventId);
                    // The status and deadline sent to Elasticsearch come from the handle, while
                    // the HBase Put always writes status 1.
                    riskEsBean.setOverseeStatus(handle.getOverseeStatus());
                    riskEsBean.setOverseeDeadTime(handle.getOverseeDeadTime());
                    this.addRiskEsList.add(riskEsBean);
                    this.puts.add(addPuts(riskEventId));
                }
            }
        }
    }

    private Put addPuts(String riskEventId) {
        // The row key is the risk-event ID converted by UuidUtils. The cell is family "0",
        // qualifier OVERSEE_STATUS, holding the value 1 encoded as TINYINT by PhTypeUtil.
        Put put = new Put(UuidUtils.getBytesFromStr(riskEventId));
        put.addColumn("0".getBytes(), "OVERSEE_STATUS".getBytes(), PhTypeUtil.toBytes(Integer.valueOf(1), PhType.TINYINT));
        return put;
    }

}
