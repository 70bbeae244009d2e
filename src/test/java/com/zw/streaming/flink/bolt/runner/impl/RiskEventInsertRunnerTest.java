/*
 * Checks that RiskEventInsertRunner holds risk events in memory until the count-based batch is
 * full, and only then writes the whole batch to HBase and Elasticsearch. Each event goes through
 * emitHbase, emitEs and overBatch in turn. The HBase rows are read back by risk id after every
 * event. The Elasticsearch documents are polled until they arrive.
 */
package com.zw.streaming.flink.bolt.runner.impl;

import static org.junit.Assert.assertEquals;

import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.utils.adas.ElasticSearchUtil;
import com.zw.streaming.worker.JobTests;
import com.zw.streaming.worker.adas.AdasJobTest;
import com.zw.util.FileHelper;
import com.zw.util.HbaseHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.Test;

/**
 * RiskEventInsertRunner batches the risk events of the ADAS window into HBase RISK_EVENT and Elasticsearch.
 */
public class RiskEventInsertRunnerTest {

    /**
     * Builds one insert event whose risk id is also its vehicle id and whose alarm gets a fresh
     * event id; the event number is a fixed prefix plus the counter, so number 2 gives
     * "2000010100000002".
     */
    private static Tuple3<String, String, Object> event(String riskId, int number) {
        RiskAlarm alarm = new RiskAlarm();
        alarm.setRiskEventId(UUID.randomUUID().toString());
        alarm.setRiskId(riskId);
        alarm.setRiskNumber("2000010100000001");
        alarm.setEventNumber("200001010000000" + number);
        alarm.setVehicleId(riskId);
        alarm.setEventId("136401");
        alarm.setProtocolType("13");
        alarm.setPlateColor("2");
        alarm.setBrand("京A00001");
        alarm.setEventTime(new Date());
        alarm.setWarmTime(System.currentTimeMillis());
        return new Tuple3<>(riskId, "RISK_EVENT_INSERT", alarm);
    }

    /** events below es.flush.risk.event.number stay buffered until the batch is full, then all are written */
    @Test
    public void eventsBelowTheBatchSizeWaitForTheBatch() throws Exception {
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-adas.properties").toMap());
        // A batch of 2 means the first event must stay buffered and the second must flush both.
        settings.put("es.flush.risk.event.number", "2");
        // An interval of 3600 s keeps a time-based flush from firing during the test, so only the
        // count can trigger a write.
        settings.put("es.flush.risk.event.intervalSec", "3600");
        ParameterTool params = ParameterTool.fromMap(settings);
        ElasticSearchUtil.init(params);
        RiskEventInsertRunner runner = new RiskEventInsertRunner("RISK_EVENT");
        runner.prepare(params);
        String riskId = UUID.randomUUID().toString();
        String sql = "SELECT NUMBER FROM RISK_EVENT WHERE RISK_ID = ?";
        // overBatch is given this connection, and it is closed in the finally block even when an
        // assertion fails.
        HbaseHelper hbase = new HbaseHelper(params.get("hbase.zookeeper.quorum"), "/hbase-unsecure",
                params.get("hbase.name.space"));
        try {
            for (int number = 1; number <= 2; number++) {
                Tuple3<String, String, Object> event = event(riskId, number);
                runner.emitHbase(event);
                runner.emitEs(event);
                runner.overBatch(hbase);
                // After the first event the count is 1 of 2, so no row exists yet; after the
                // second, both rows of this risk id are stored.
                assertEquals(number == 1 ? 0 : 2, AdasJobTest.rows(params, sql, riskId).size());
            }
        } finally {
            hbase.close();
        }
        // The Elasticsearch writes are checked by polling, because the documents can show up after
        // overBatch has returned.
        JobTests.waitFor(() -> AdasJobTest.events(params, riskId).size() == 2);
    }
}
