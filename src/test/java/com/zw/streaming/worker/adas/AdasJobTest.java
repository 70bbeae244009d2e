/*
 * An end-to-end run of the ADAS graph: settings are loaded from two property files, the graph is
 * joined from its flow file, and the job is pointed at a fresh Kafka topic and at a ZMQ ROUTER the
 * test binds on a random local port. Before the job starts, the test writes the risk-event and
 * mapping rows to MySQL and the monitor hashes to Redis. Records built by record are then produced
 * to Kafka. rows polls Phoenix/HBase over JDBC and events polls Elasticsearch over HTTP until
 * waitFor sees the expected state. The job is cancelled and the receiver closed in finally, so a
 * timed-out wait still shuts both down before the assertions run.
 */
package com.zw.streaming.worker.adas;

import static com.zw.streaming.worker.JdbcRows.update;
import static com.zw.streaming.worker.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.core.schedule.FlowChartManage;
import com.zw.entity.GraphEntity;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.Test;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

import redis.clients.jedis.Jedis;

/**
 * The ADAS graph (AdasWorker, SubAdasManager), joined by FlowChartManage and Runner, against the services of
 * services/start.sh; the test binds the web receiver's ZMQ ROUTER itself.
 */
public class AdasJobTest {

    /** 0x200 with a forward collision warning (ADAS attachment 0x64, type 1) of a protocol 13 device */
    public static String record(String vid, LocalDateTime time, int level, int speed, String extraBody, String extraWarning) {
        // gpsTime is twelve digits, two each for year, month, day, hour, minute and second. It
        // goes into gpsTime unquoted, as a JSON number, and into warmTime as a string.
        String t = time.format(DateTimeFormatter.ofPattern("yyMMddHHmmss"));
        // vid.substring(0, 5) needs a vid of at least five characters. extraBody is spliced into
        // msgBody right after monitorInfo, and extraWarning into warningInfo after status, so a
        // non-empty value must begin with a comma. The test only passes "".
        return "{\"desc\":{\"msgID\":512,\"monitorId\":\"" + vid + "\",\"monitorName\":\"京A" + vid.substring(0, 5)
                + "\",\"deviceId\":\"d1\",\"deviceNumber\":\"1234567\"},\"data\":{\"msgHead\":{},\"msgBody\":{"
                + "\"protocolType\":\"13\",\"gpsTime\":" + t + ",\"gpsSpeed\":\"" + speed + "\",\"latitude\":39.9,"
                + "\"longitude\":116.4,\"altitude\":\"50\",\"direction\":90,\"reissue\":0,\"monitorInfo\":"
                + "{\"simcardNumber\":\"13800000000\",\"plateColor\":\"2\"}" + extraBody + ",\"gpsAttachInfoList\":"
                + "[{\"gpsAttachInfoID\":100,\"warningInfo\":{\"type\":1,\"level\":" + level + ",\"warmTime\":\"" + t
                + "\",\"warnId\":1,\"status\":0" + extraWarning + "}}]}}}";
    }

    /** the zw_m_risk_event row of the forward collision warning: levels 4/9, speeds 30/40/50, factors .3/.4/.5 */
    public static void putRiskEvent(ParameterTool params) throws Exception {
        try (Connection c = DriverManager.getConnection(params.get("mysqlDataSource.url"),
                params.get("mysqlDataSource.username"), params.get("mysqlDataSource.password"))) {
            // Deleting first means repeated runs never pile up rows for protocol 13, position
            // 0x64, index 1; the insert that follows leaves exactly one.
            update(c, "DELETE FROM zw_m_risk_event WHERE protocol_type = ? AND alarm_pos = ? AND index_pos = ?",
                    13, "0x64", 1);
            // interval_time 30, one_level 4 and two_level 9 are the values the javadoc's levels
            // refer to, and 808_pos 64001 is the key the mapping rows below are written under.
            update(c, "INSERT INTO zw_m_risk_event(function_id, protocol_type, risk_type_num, risk_event, alarm_pos,"
                    + " index_pos, 808_pos, interval_time, one_level, two_level, event_common_field) VALUES"
                    + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 136401, 13, 4, "前向碰撞", "0x64", 1, 64001, 30, 4, 9,
                    "vehicleCrash");
            // Same delete-then-insert for the mapping of 808 position 64001, so only the 0x0201
            // row with flag 1 remains.
            update(c, "DELETE FROM zw_m_808_809_mapping WHERE 808_pos = ?", 64001);
            update(c, "INSERT INTO zw_m_808_809_mapping(808_pos, 809_pos, flag) VALUES (?, ?, ?)", 64001, "0x0201", 1);
        }
    }

    public static void putMonitor(ParameterTool params, String vid) {
        // The host and port are fixed to the local Redis; only the password comes from the
        // settings.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.auth(params.get("redis.password"));
            // Monitor hashes live in database 10, keyed MONITOR:INFO:<vid>; hmset replaces the
            // listed fields if the key already exists.
            jedis.select(10);
            Map<String, String> info = new HashMap<>();
            info.put("id", vid);
            // orgId "g-adas" is what the assertions later expect as the groupId of every pushed
            // alarm.
            info.put("orgId", "g-adas");
            info.put("orgName", "G");
            info.put("vehiclePurposeName", "P");
            jedis.hmset("MONITOR:INFO:" + vid, info);
        }
    }

    /**
     * Two warnings of one vehicle 3 s apart give one risk campaign with two events in HBase and Elasticsearch (the
     * second raising the campaign's level) and their alarms on the web receiver; a 0x200 with no ADAS attachment
     * gives nothing.
     */
    @Test
    public void adasGraphStoresTheRiskCampaignAndPushesItsAlarms() throws Exception {
        // The loaded properties are copied into a HashMap so the test can add or override keys
        // before freezing them into a ParameterTool.
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-adas.properties").toMap());
        GraphEntity graph = FlowChartManage.join(settings.get("data.flow.json.file"));
        settings.put("zmqWorkers", String.join(",", graph.getZmqWorkers()));
        // The current millisecond count in base 36 gives each run its own input topic, so no
        // record from an earlier run is read.
        settings.put("kafka.input.topic", "zw.adas.test." + Long.toString(System.currentTimeMillis(), 36));
        ZContext zmq = new ZContext();
        ZMQ.Socket web = zmq.createSocket(SocketType.ROUTER);
        // bindToRandomPort returns the port it chose, and the job is told to send its pushes to
        // that address.
        settings.put("zmq.host.send", "tcp://127.0.0.1:" + web.bindToRandomPort("tcp://127.0.0.1"));
        ParameterTool params = ParameterTool.fromMap(settings);
        String vid = UUID.randomUUID().toString();
        // A second vehicle, whose record has its attachment list emptied, checks that a plain
        // 0x200 yields no risk event.
        String plain = UUID.randomUUID().toString();
        putRiskEvent(params);
        putMonitor(params, vid);
        putMonitor(params, plain);

        // The receive callback appends here while waitFor and the assertions read the list; a
        // copy-on-write list lets both go on without locking.
        List<String> pushed = new CopyOnWriteArrayList<>();
        // Each push is read as two frames joined by a space. On a ROUTER socket the first frame is
        // the peer identity, which the assertions expect to be "web", followed by the JSON array.
        AutoCloseable receiver =
                JobTests.receive(zmq, web, socket -> pushed.add(socket.recvStr() + " " + socket.recvStr()));

        JobClient job = JobTests.start(params, graph, 1, "adas");
        try (KafkaProducer<String, String> producer = JobTests.producer(params)) {
            LocalDateTime t0 = LocalDateTime.now().withNano(0);
            String topic = params.get("kafka.input.topic");
            // get() blocks until the broker acknowledges, so the records reach the topic in the
            // order they are sent.
            producer.send(new ProducerRecord<>(topic, record(vid, t0, 1, 60, "", ""))).get();
            // The greedy regex runs from the first {"gpsAttachInfoID" to the last ], the one
            // closing the list, and replacing it with "]" leaves "gpsAttachInfoList":[].
            producer.send(new ProducerRecord<>(topic, record(plain, t0, 1, 60, "", "")
                    .replaceAll("\\{\"gpsAttachInfoID\".*]", "]"))).get();
            waitFor(() -> rows(params, "SELECT RISK_ID FROM RISK_EVENT WHERE VEHICLE_ID = ?", vid).size() == 1);
            String riskId = rows(params, "SELECT RISK_ID FROM RISK_EVENT WHERE VEHICLE_ID = ?", vid).get(0);
            // Waiting until the first event is in Elasticsearch means the job has handled it
            // before the second warning is produced.
            waitFor(() -> events(params, riskId).size() == 1);
            // The second warning is three seconds later, with the same level 1 and speed 60, for
            // the same vehicle.
            producer.send(new ProducerRecord<>(topic, record(vid, t0.plusSeconds(3), 1, 60, "", ""))).get();

            // LEVEL is compared as the string "5"; risk_level must be 5 on every indexed event, so
            // the first event is updated too, and both pushes must have arrived.
            waitFor(() -> rows(params, "SELECT RISK_ID FROM RISK_EVENT WHERE VEHICLE_ID = ?", vid).size() == 2
                    && rows(params, "SELECT LEVEL FROM RISK WHERE VEHICLE_ID = ?", vid).contains("5")
                    && events(params, riskId).stream().allMatch(e -> e.getIntValue("risk_level") == 5)
                    && pushed.size() == 2);
        } finally {
            // cancel().get() waits until the job is cancelled, and the finally block runs even
            // when waitFor gives up.
            job.cancel().get();
            receiver.close();
        }
        // one campaign: level 4 + speed factor .5 of the first warning, 4.5 + .5 when the second joins it
        assertEquals(2, rows(params, "SELECT NUMBER FROM RISK_EVENT WHERE RISK_ID = ?", riskId(params, vid)).size());
        // Exactly one RISK row shows that both warnings were put into the same campaign.
        assertEquals(1, rows(params, "SELECT NUMBER FROM RISK WHERE VEHICLE_ID = ?", vid).size());
        assertEquals(2, events(params, riskId(params, vid)).size());
        for (String push : pushed) {
            assertTrue(push, push.startsWith("web ["));
            // substring(4) drops the "web " prefix that the receive callback put in front of the
            // JSON frame.
            JSONArray alarms = JSON.parseArray(push.substring(4));
            assertEquals(1, alarms.size());
            assertEquals(riskId(params, vid), alarms.getJSONObject(0).getString("riskId"));
            assertEquals("g-adas", alarms.getJSONObject(0).getString("groupId"));
        }
        // The plain vehicle is checked once, after the job was cancelled; by then its record had
        // been produced well before the second warning.
        assertEquals(0, rows(params, "SELECT RISK_ID FROM RISK_EVENT WHERE VEHICLE_ID = ?", plain).size());
    }

    private static String riskId(ParameterTool params, String vid) throws Exception {
        // Takes the first row and throws IndexOutOfBoundsException when the vehicle has no event
        // yet.
        return rows(params, "SELECT RISK_ID FROM RISK_EVENT WHERE VEHICLE_ID = ?", vid).get(0);
    }

    public static List<String> rows(ParameterTool params, String sql, String value) throws Exception {
        // Each call opens and closes its own Phoenix connection, so every poll inside waitFor
        // reconnects.
        try (Connection c = DriverManager.getConnection(params.get("hbaseDataSource.url"));
             PreparedStatement s = c.prepareStatement(sql)) {
            s.setString(1, value);
            List<String> rows = new ArrayList<>();
            try (ResultSet r = s.executeQuery()) {
                while (r.next()) {
                    // Only the first column is read, as a string, in result order; no matching row
                    // gives an empty list.
                    rows.add(r.getString(1));
                }
            }
            return rows;
        }
    }

    /** the risk's events in Elasticsearch, searched by risk_id */
    public static List<JSONObject> events(ParameterTool params, String riskId) throws Exception {
        // The index name is the project.prefix setting followed by _adas_risk_event, searched on
        // the elasticsearch.cluster host.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + params.get("elasticsearch.cluster") + "/"
                + params.get("project.prefix") + "_adas_risk_event/_search").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // A term query matches risk_id exactly. Only the hits of the default first page are
            // read.
            out.write(("{\"query\":{\"term\":{\"risk_id\":\"" + riskId + "\"}}}").getBytes(StandardCharsets.UTF_8));
        }
        List<JSONObject> events = new ArrayList<>();
        // A non-200 answer, such as before the index exists, gives an empty list, so waitFor keeps
        // polling instead of failing.
        if (c.getResponseCode() != 200) {
            return events;
        }
        try (InputStream in = c.getInputStream()) {
            JSONArray hits = JSON.parseObject(IOUtils.toString(in, StandardCharsets.UTF_8))
                    .getJSONObject("hits").getJSONArray("hits");
            for (int i = 0; i < hits.size(); i++) {
                // Only each hit's _source document is kept, which is where risk_level is read.
                events.add(hits.getJSONObject(i).getJSONObject("_source"));
            }
        }
        return events;
    }

}
