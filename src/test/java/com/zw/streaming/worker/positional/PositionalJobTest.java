/*
 * Runs the default positional graph once for the class against live services; each test then sends
 * position records for a fresh vehicle and polls until the job's output shows. startJob builds a
 * per-run topic and short last-position windows. The job, Kafka producer and sentinel pool are
 * static, shared by all tests and closed in stop. send turns a time, mileage and extra desc fields
 * into one record. positional and query read POSITIONAL through Phoenix, lastPosition reads Redis
 * db 7, and await retries a read until it gives a value or 60 s pass.
 */
package com.zw.streaming.worker.positional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.core.schedule.FlowChartManage;
import com.zw.entity.GraphEntity;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.JdbcRows;
import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisSentinelPool;

/**
 * The default graph positional.json, joined by FlowChartManage and Runner, against Kafka, HBase/Phoenix, MariaDB and
 * Redis of services/start.sh: positions go to POSITIONAL (read back through Phoenix), the last one to Redis db7.
 */
public class PositionalJobTest {
    /**
     * Epoch seconds fixed at class load; every gps and upload time in the tests is an offset from
     * it.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static ParameterTool params;
    private static KafkaProducer<String, String> producer;
    private static JedisSentinelPool redis;
    private static JobClient job;

    @BeforeClass
    public static void startJob() throws Exception {
        // Copied into a HashMap so that the worker list, topic, offset reset and window interval
        // can be set.
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload.properties").toMap());
        GraphEntity graph = FlowChartManage.join(settings.get("data.flow.json.file"));
        settings.put("zmqWorkers", String.join(",", graph.getZmqWorkers()));
        // A fresh topic per run; earliest offsets mean records sent before the consumer has its
        // partitions are still read.
        settings.put("kafka.input.topic", "zw.positional.test." + System.currentTimeMillis());
        settings.put("auto.offset.reset", "earliest");
        // The last position is written in 2 s windows; the 4 s sleep in the day-mileage test
        // covers two of them.
        settings.put("last.positional.interval", "2");
        params = ParameterTool.fromMap(settings);

        producer = JobTests.producer(params);
        producer.partitionsFor(params.get("kafka.input.topic")); // the topic exists before the consumer starts
        // The sentinel property is split on commas into a set of addresses.
        redis = new JedisSentinelPool("mymaster", new HashSet<>(Arrays.asList(params.get("redis.sentinels").split(","))),
                new GenericObjectPoolConfig(), params.get("redis.password"));

        // Started last, after the topic exists and Redis is ready.
        job = JobTests.start(params, graph, 2, graph.getName());
    }

    @AfterClass
    public static void stop() throws Exception {
        // Each resource is checked for null, because startJob may have failed before creating it.
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
        if (redis != null) {
            redis.close();
        }
    }

    /** Two positions of one vehicle after a record of a msgID the job does not take (0x702, same partition). */
    @Test
    public void twoPositionsAreStoredAndTheLaterIsTheLastPosition() throws Exception {
        String vid = UUID.randomUUID().toString();
        String orgId = UUID.randomUUID().toString();
        // The vehicle's orgId in db 10; the GROUP_VEH_ONLINE check below looks up this group.
        redis(10, jedis -> jedis.hset("MONITOR:INFO:" + vid, "orgId", orgId));
        // Sent first, with mileage 990. The day mileage of 12.5 = 1012.5 - 1000 then shows that
        // this record was not the day's first.
        send(0x702, vid, NOW - 30, NOW, 990.0, "");
        send(0x200, vid, NOW - 20, NOW - 20, 1000.0, "");
        send(0x200, vid, NOW - 10, NOW - 10, 1012.5, "");

        // Rows come as "VTIME GPS_MILE REISSUE" in VTIME order; both points are real time, so
        // their reissue is 0.
        assertEquals(Arrays.asList((NOW - 20) + " 1000.0 0", (NOW - 10) + " 1012.5 0"), await(() -> positional(vid, 2)));
        JSONObject last = await(() -> lastPosition(vid, NOW - 10));
        assertEquals(12.5, last.getDoubleValue("deviceDayMile"), 0);
        // send names each monitor TEST- followed by the first four characters of its vehicle id.
        assertEquals("TEST-" + vid.substring(0, 4), last.getJSONObject("monitorInfo").getString("monitorName"));
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // Db 1 holds an empty string under vehicle|today's midnight|p.
        assertEquals("", redis(1, jedis -> jedis.get(vid + "|" + midnight + "|p")));
        // Exactly one online row for the group read from db 10 and this vehicle.
        assertEquals(1, query("SELECT FLAG FROM GROUP_VEH_ONLINE WHERE GROUP_ID = ? AND VEHICLE_ID = ?",
                UuidUtils.getBytesFromStr(orgId), UuidUtils.getBytesFromStr(vid)).size());
    }

    /**
     * desc.reissue follows upload - gps time (or the body's reissue 1); reissue 2 is not stored; a reissued point of
     * yesterday marks the vehicle in Redis db1 supplement_(yesterday).
     */
    @Test
    public void reissueClassificationDecidesWhatIsStored() throws Exception {
        // Six points with different gaps between gps and upload time; only four are expected to be
        // stored.
        String vid = UUID.randomUUID().toString();
        long yesterday = NOW - 24 * 3600;
        send(0x200, vid, NOW - 300, NOW, 1.0, "");                      // 300 s late: reissue 1
        send(0x200, vid, NOW - 11 * 24 * 3600, NOW, 2.0, "");           // 11 days late: reissue 2, dropped
        send(0x200, vid, NOW + 2 * 3600, NOW, 3.0, "");                 // 2 h ahead: reissue 2, dropped
        send(0x200, vid, yesterday, NOW, 4.0, "");                     // yesterday: reissue 1
        send(0x200, vid, NOW - 100, NOW - 100, 5.0, ",\"reissue\":1"); // the device says reissue 1
        send(0x200, vid, NOW - 50, NOW - 50, 6.0, "");                 // real time: reissue 0

        // Sorted by VTIME: yesterday, NOW-300, NOW-100, NOW-50. Mileages 2.0 and 3.0 are absent
        // because those points were dropped, and only the last point has reissue 0.
        assertEquals(Arrays.asList(yesterday + " 4.0 1", (NOW - 300) + " 1.0 1", (NOW - 100) + " 5.0 1",
                (NOW - 50) + " 6.0 0"), await(() -> positional(vid, 4)));
        // Midnight at the start of yesterday in the JVM's zone, in epoch seconds; it names the
        // Redis set.
        long yesterdayMidnight = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertTrue(redis(1, jedis -> jedis.sismember("supplement_" + yesterdayMidnight, vid)));
    }

    /**
     * The day mileage of the last position runs from the day's first mileage, kept across windows; points of
     * yesterday and points of send type 10 count for nothing (and send type 10 is not stored either).
     */
    @Test
    public void lastPositionDayMileageCountsTodaysPointsOnly() throws Exception {
        String vid = UUID.randomUUID().toString();
        // Day mileage after these two points: 2010 - 2000 = 10.
        send(0x200, vid, NOW - 60, NOW - 60, 2000.0, "");
        send(0x200, vid, NOW - 50, NOW - 50, 2010.0, "");
        assertEquals(10.0, await(() -> lastPosition(vid, NOW - 50)).getDoubleValue("deviceDayMile"), 0);

        // after today's point: one of yesterday and a later one of send type 10, neither of which may replace it
        send(0x200, vid, NOW - 40, NOW - 40, 2025.5, "");
        // A point of yesterday with a lower mileage; if it counted as today's first, the mileage
        // would be measured from 1500.
        send(0x200, vid, NOW - 24 * 3600, NOW, 1500.0, "");
        send(0x200, vid, NOW - 30, NOW - 30, 3000.0, ",\"sendType\":10");
        // 2025.5 - 2000 = 25.5. The day's first mileage is kept from the earlier window, and
        // neither later point changed the result.
        assertEquals(25.5, await(() -> lastPosition(vid, NOW - 40)).getDoubleValue("deviceDayMile"), 0);
        Thread.sleep(4000); // two more windows of the last position
        JSONObject last = lastPosition(vid, NOW - 40);
        assertNotNull("the last position was replaced", last);
        assertEquals(25.5, last.getDoubleValue("deviceDayMile"), 0);
        // The send type 10 point, at VTIME NOW-30, is absent from POSITIONAL.
        assertEquals(Collections.emptyList(), query("SELECT VTIME FROM POSITIONAL WHERE VEHICLE_ID = ? AND VTIME = ?",
                UuidUtils.getBytesFromStr(vid), NOW - 30));
    }

    private static void send(int msgId, String vid, long gpsTime, long uploadTime, double mileage, String descExtra)
            throws Exception {
        // Times are written as yyMMddHHmmss in the JVM's zone. The same pattern is used in
        // lastPosition, so the text matches.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        // descExtra always goes into desc, but into msgBody only when it holds reissue, so
        // sendType appears in desc alone. Each record has a new random groupId, and the mileage is
        // written as a double, such as 1000.0.
        String record = String.format("{\"desc\":{\"msgID\":%d,\"deviceNumber\":\"D1\",\"monitorId\":\"%s\"%s},"
                        + "\"data\":{\"msgHead\":{\"msgID\":%d},\"msgBody\":{\"monitorInfo\":{\"monitorId\":\"%s\","
                        + "\"monitorName\":\"TEST-%s\",\"groupId\":\"%s\",\"groupName\":\"G\",\"plateColor\":\"2\","
                        + "\"deviceNumber\":\"D1\",\"monitorType\":0},\"gpsTime\":\"%s\",\"uploadtime\":\"%s\","
                        + "\"latitude\":30.5,\"longitude\":104.06,\"direction\":90,\"altitude\":500,\"gpsSpeed\":60.0,"
                        + "\"alarm\":0,\"status\":3,\"gpsMileage\":%s,\"locationStatus\":1%s}}}",
                msgId, vid, descExtra, msgId, vid, vid.substring(0, 4), UUID.randomUUID(),
                format.format(new Date(gpsTime * 1000)), format.format(new Date(uploadTime * 1000)), mileage,
                descExtra.contains("reissue") ? descExtra : "");
        // get() blocks until the broker has the record, so each send completes before the next one
        // starts.
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), record)).get();
    }

    /** "VTIME GPS_MILE REISSUE" of the vehicle's POSITIONAL rows, once there are at least {@code count}. */
    private static List<String> positional(String vid, int count) {
        List<String> rows = query("SELECT VTIME, GPS_MILE, REISSUE FROM POSITIONAL WHERE VEHICLE_ID = ? ORDER BY VTIME",
                UuidUtils.getBytesFromStr(vid));
        // null until enough rows exist, so that await keeps polling.
        return rows.size() >= count ? rows : null;
    }

    private static List<String> query(String sql, Object... args) {
        // The Phoenix URL, with no user name or password.
        return JdbcRows.rows(params.get("hbaseDataSource.url"), null, null, sql, args);
    }

    /** The msgBody of Redis db7 "(vid)-location" once its gps time is the given one. */
    private static JSONObject lastPosition(String vid, long gpsTime) {
        // The last position is stored in db 7 under the vehicle id followed by -location.
        String json = redis(7, jedis -> jedis.get(vid + "-location"));
        if (json == null) {
            return null;
        }
        JSONObject body = JSON.parseObject(json).getJSONObject("data").getJSONObject("msgBody");
        String expected = new SimpleDateFormat("yyMMddHHmmss").format(new Date(gpsTime * 1000));
        // null until the stored body has the wanted gps time, so await waits past an older last
        // position.
        return expected.equals(body.getString("gpsTime")) ? body : null;
    }

    /**
     * Borrows a pooled connection, selects the database for this call and returns the connection
     * when the call ends.
     */
    private static <T> T redis(int db, java.util.function.Function<Jedis, T> command) {
        try (Jedis jedis = redis.getResource()) {
            jedis.select(db);
            return command.apply(jedis);
        }
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 300 ms for up to 60 s; the first read is made at once, and a value that is
        // still null fails the test.
        long end = System.currentTimeMillis() + 60_000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(300);
            result = value.get();
        }
        assertNotNull("nothing written within 60 s", result);
        return result;
    }
}
