/*
 * Runs the oversee flow end to end against live stores and checks what it writes. The test copies
 * the loaded properties and adds a per-run Kafka topic and setting ids, then seeds oversee
 * settings in MariaDB, a risk and its event in Phoenix and Elasticsearch, and starts the job. It
 * sends a Kafka record and waits for the OverseeListener logger, then sets expiring keys in Redis
 * db 11. It polls ALARM_HANDLE and both stores until the expected state appears, cancels the job
 * and asserts. The static helpers take every URL and credential from the same ParameterTool.
 */
package com.zw.streaming.worker.oversee;

import static com.zw.streaming.worker.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.core.schedule.FlowChartManage;
import com.zw.entity.GraphEntity;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * The oversee graph (OverseeWorker), joined by FlowChartManage and Runner, against MariaDB, Redis (keyspace
 * notifications Ex), Kafka, Phoenix and Elasticsearch of services/start.sh.
 */
public class OverseeJobTest {

    /**
     * After the first Kafka record has started the listener, an ordinary alarm's key and an ADAS risk's key expiring in
     * db 11 give their ALARM_HANDLE rows, and the risk and its event are marked overseen in HBase and Elasticsearch; an
     * expiring key of another kind is ignored. Each key takes the setting it names: a later key of a switched-off setting
     * gives no row, and a key of another active setting gets that setting's overseer and deadline. Cancelling the job
     * ends the listener's subscription.
     */
    @Test
    public void expiredOverseeKeysGiveAlarmHandlesAndTheRisksOverseeStatus() throws Exception {
        // Copied into a HashMap so that the puts below can add the ZeroMQ workers and the per-run
        // topic.
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-oversee.properties").toMap());
        GraphEntity graph = FlowChartManage.join(settings.get("data.flow.json.file"));
        settings.put("zmqWorkers", String.join(",", graph.getZmqWorkers()));
        // A base-36 timestamp, so each run gets its own topic and setting ids; for example, millis
        // 1000 give "rs". It contains no underscore, so the underscore-separated fields of the
        // Redis keys stay apart.
        String run = Long.toString(System.currentTimeMillis(), 36);
        settings.put("kafka.input.topic", "zw.oversee.test." + run);
        // Built only after all the puts, so the job sees the per-run topic and the worker list.
        ParameterTool params = ParameterTool.fromMap(settings);
        String vid = UUID.randomUUID().toString();
        String riskId = UUID.randomUUID().toString();
        String eventId = UUID.randomUUID().toString();
        String settingId = "oversee-job-" + run;
        // Three settings: an active one with 300 s to respond, a switched-off copy (on_off 0), and
        // another active one with 600 s and its own overseer.
        putSetting(params, settingId, "督办员", 300, 1, 1, 1, 1);
        putSetting(params, settingId + "-off", "督办员丙", 300, 1, 0, 1, 1);
        putSetting(params, settingId + "-b", "督办员乙", 600, 1, 1, 1, 1);
        // The risk and the event start with status 0, so a later 1 can only come from the job.
        phoenix(params, "UPSERT INTO RISK(ID, VEHICLE_ID, OVERSEE_STATUS) VALUES (?, ?, ?)", riskId, vid, 0);
        phoenix(params, "UPSERT INTO RISK_EVENT(ID, RISK_ID, OVERSEE_STATUS) VALUES (?, ?, ?)", eventId, riskId, 0);
        // refresh=true makes the document visible before the job can update it.
        es(params, "PUT", "_adas_risk/_doc/" + riskId + "?refresh=true",
                "{\"id\":\"" + riskId + "\",\"risk_id\":\"" + riskId + "\",\"oversee_status\":0}");
        es(params, "PUT", "_adas_risk_event/_doc/" + eventId + "?refresh=true",
                "{\"id\":\"" + eventId + "\",\"risk_id\":\"" + riskId + "\",\"oversee_status\":0}");

        // Registered before the job starts, so that no message from the listener is missed.
        List<String> subscribed =
                JobTests.logged("com.zw.streaming.flink.transform.adas.oversee.redis.OverseeListener");

        JobClient job = JobTests.start(params, graph, 1, "oversee");
        // The value t is used as the alarm start time in the keys; t, t+1, t+2 and t+3 are the
        // ALARM_HANDLE row keys that tell the keys apart.
        long t = System.currentTimeMillis();
        Map<String, Map<String, String>> handles;
        try {
            try (KafkaProducer<String, String> producer = JobTests.producer(params)) {
                // The get() blocks until the record is acknowledged; the first record is what
                // starts the listener.
                producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), "start")).get();
            }
            // Keys are set only after the listener has logged, so their expiry notifications are
            // not lost.
            waitFor(() -> !subscribed.isEmpty());
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.auth(params.get("redis.password"));
                jedis.select(11);
                // A key of another kind; no ALARM_HANDLE row may come from it.
                jedis.setex("other_" + vid + "_" + t, 1, "");
                // An ordinary alarm; the assertions below expect ALARM_TYPE 1 and ALARM_SOURCE 1
                // from it.
                jedis.setex("overseeRisk_" + vid + "_" + t + "_1_1_" + settingId + "_g-oversee", 1, "");
                // An ADAS risk key. It has type -2, source 2, the group, the risk id and the
                // plate, all of which the assertions read back.
                jedis.setex("overseeRisk_" + vid + "_" + (t + 1) + "_-2_2_" + settingId + "_g-oversee_" + riskId
                        + "_京A12345", 1, "");
                // expiring after the keys of the active setting
                jedis.setex("overseeRisk_" + vid + "_" + (t + 2) + "_1_1_" + settingId + "-off_g-oversee", 2, "");
                // Its 3-second TTL makes it the last to expire, so its row at t+3 is what the wait
                // below watches for.
                jedis.setex("overseeRisk_" + vid + "_" + (t + 3) + "_1_1_" + settingId + "-b_g-oversee", 3, "");
            }
            // Polls until the last key's row exists and both HBase and Elasticsearch show status 1
            // for the risk and the event. A query with no row gives an empty map, so the
            // comparison stays false and polling continues.
            waitFor(() -> handles(params, vid).containsKey(String.valueOf(t + 3))
                    && "1".equals(phoenix(params, "SELECT OVERSEE_STATUS FROM RISK WHERE ID = ?", riskId).get("OVERSEE_STATUS"))
                    && "1".equals(phoenix(params, "SELECT OVERSEE_STATUS FROM RISK_EVENT WHERE ID = ?", eventId).get("OVERSEE_STATUS"))
                    && es(params, "GET", "_adas_risk/_doc/" + riskId, null).getJSONObject("_source").getIntValue("oversee_status") == 1
                    && es(params, "GET", "_adas_risk_event/_doc/" + eventId, null).getJSONObject("_source").getIntValue("oversee_status") == 1);
            // Read before the finally block cancels the job.
            handles = handles(params, vid);
        } finally {
            // Cancels even when a wait or a send fails; get() blocks until the cancellation
            // completes.
            job.cancel().get();
        }
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.auth(params.get("redis.password"));
            // PUBSUB NUMPAT counts pattern subscriptions across the whole server, so this waits
            // for the listener's subscription to end. A pattern subscription held by any other
            // client would keep this wait from finishing.
            waitFor(() -> jedis.pubsubNumPat() == 0);
        }

        // The TreeMap sorts by string, and t through t+3 have equal length, so the order is
        // numeric. The missing t+2 shows that the switched-off setting gave no row.
        assertEquals(Arrays.asList(String.valueOf(t), String.valueOf(t + 1), String.valueOf(t + 3)),
                new ArrayList<>(handles.keySet()));
        Map<String, String> alarm = handles.get(String.valueOf(t));
        assertEquals("1", alarm.get("ALARM_TYPE"));
        assertNull(alarm.get("RISK_ID"));
        assertEquals("1", alarm.get("ALARM_SOURCE"));
        assertEquals("督办员", alarm.get("OVERSEE_PEOPLE"));
        // A 300 s response time gives a deadline 300,000 ms after the oversee time.
        assertEquals(300_000L, Long.parseLong(alarm.get("OVERSEE_DEAD_TIME")) - Long.parseLong(alarm.get("OVERSEE_TIME")));
        Map<String, String> risk = handles.get(String.valueOf(t + 1));
        assertEquals("-2", risk.get("ALARM_TYPE"));
        assertEquals(riskId, risk.get("RISK_ID"));
        assertEquals("2", risk.get("ALARM_SOURCE"));
        assertEquals("1", risk.get("OVERSEE_STATUS"));
        assertEquals("g-oversee", risk.get("GROUP_ID_STR"));
        assertEquals("京A12345", risk.get("PLATE_NUMBER"));
        // The deadline written to RISK must equal the handle's deadline.
        assertEquals(risk.get("OVERSEE_DEAD_TIME"),
                phoenix(params, "SELECT OVERSEE_DEAD_TIME FROM RISK WHERE ID = ?", riskId).get("OVERSEE_DEAD_TIME"));
        Map<String, String> other = handles.get(String.valueOf(t + 3));
        assertEquals("督办员乙", other.get("OVERSEE_PEOPLE"));
        // The -b setting's 600 s gives 600,000 ms.
        assertEquals(600_000L, Long.parseLong(other.get("OVERSEE_DEAD_TIME")) - Long.parseLong(other.get("OVERSEE_TIME")));
    }

    /** an oversee setting of the overseer, seconds to respond, auto, on_off and flag, and a level row with the given flag */
    public static void putSetting(ParameterTool params, String id, String people, int responseSeconds, int auto,
            int onOff, int flag, int levelFlag) throws Exception {
        // Plain JDBC statements, each executed separately. The level row's id is the setting id
        // plus "-level", which is the value stored as the setting's oversee_level; the level
        // itself is always 2.
        try (Connection c = DriverManager.getConnection(params.get("mysqlDataSource.url"),
                params.get("mysqlDataSource.username"), params.get("mysqlDataSource.password"));
             PreparedStatement oversee = c.prepareStatement("INSERT INTO zw_m_oversee(id, oversee_people, oversee_level,"
                     + " valid_response_time, auto, on_off, flag) VALUES (?, ?, ?, ?, ?, ?, ?)");
             PreparedStatement level = c.prepareStatement("INSERT INTO zw_m_oversee_level(id, level, flag) VALUES (?, ?, ?)")) {
            oversee.setString(1, id);
            oversee.setString(2, people);
            oversee.setString(3, id + "-level");
            oversee.setInt(4, responseSeconds);
            oversee.setInt(5, auto);
            oversee.setInt(6, onOff);
            oversee.setInt(7, flag);
            oversee.executeUpdate();
            level.setString(1, id + "-level");
            level.setInt(2, 2);
            level.setInt(3, levelFlag);
            level.executeUpdate();
        }
    }

    /**
     * runs the statement with the id (a UUID, as BINARY(16)) and the values after it; a query gives its first row,
     * column name to value
     */
    private static Map<String, String> phoenix(ParameterTool params, String sql, String id, Object... values)
            throws Exception {
        // The id is always bound first, as UUID bytes, and the values follow from parameter 2 on.
        try (Connection c = DriverManager.getConnection(params.get("hbaseDataSource.url"));
             PreparedStatement s = c.prepareStatement(sql)) {
            s.setBytes(1, UuidUtils.getBytesFromStr(id));
            for (int i = 0; i < values.length; i++) {
                s.setObject(i + 2, values[i]);
            }
            // An UPSERT has no result set. Phoenix connections do not autocommit by default, so
            // the commit is needed for the write to land; null is returned in that case.
            if (!s.execute()) {
                c.commit();
                return null;
            }
            // A query with no matching row gives an empty map rather than null.
            Map<String, String> row = new HashMap<>();
            try (ResultSet r = s.getResultSet()) {
                if (r.next()) {
                    for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
                        row.put(r.getMetaData().getColumnName(i), r.getString(i));
                    }
                }
            }
            return row;
        }
    }

    /** the vehicle's ALARM_HANDLE rows by alarm start time */
    private static Map<String, Map<String, String>> handles(ParameterTool params, String vid) throws Exception {
        // Rows are keyed by ALARM_START_TIME, so a later row with the same start time replaces the
        // earlier one.
        Map<String, Map<String, String>> rows = new TreeMap<>();
        try (Connection c = DriverManager.getConnection(params.get("hbaseDataSource.url"));
             PreparedStatement s = c.prepareStatement("SELECT ALARM_START_TIME, ALARM_TYPE, OVERSEE_TIME,"
                     + " OVERSEE_DEAD_TIME, OVERSEE_STATUS, OVERSEE_PEOPLE, RISK_ID, GROUP_ID_STR, ALARM_SOURCE,"
                     + " PLATE_NUMBER FROM ALARM_HANDLE WHERE VEHICLE_ID = ?")) {
            // VEHICLE_ID is matched as UUID bytes, in the same way phoenix binds its id.
            s.setBytes(1, UuidUtils.getBytesFromStr(vid));
            try (ResultSet r = s.executeQuery()) {
                while (r.next()) {
                    Map<String, String> row = new HashMap<>();
                    for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
                        row.put(r.getMetaData().getColumnName(i), r.getString(i));
                    }
                    rows.put(row.get("ALARM_START_TIME"), row);
                }
            }
        }
        return rows;
    }

    private static JSONObject es(ParameterTool params, String method, String path, String body) throws Exception {
        // The project prefix is put before the path, so "_adas_risk" becomes the prefixed index
        // name.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + params.get("elasticsearch.cluster") + "/"
                + params.get("project.prefix") + path).openConnection();
        c.setRequestMethod(method);
        // A body is sent only for writes; a GET passes null.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status of 300 or above fails with the path as the message, before the response body
        // is read.
        assertTrue(path, c.getResponseCode() < 300);
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(IOUtils.toString(in, StandardCharsets.UTF_8));
        }
    }

}
