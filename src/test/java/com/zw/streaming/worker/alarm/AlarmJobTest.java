/*
 * End-to-end tests of the alarm graph, sharing one setup per class. The setup makes per-run topic
 * names, binds a ROUTER on a free port as the push receiver, and writes Redis keys in databases 2
 * and 13. It also inserts MySQL rows for two 809 platforms, a circle fence and fence configs, then
 * starts the job, refreshing AlarmEnv's static caches if an earlier job in the JVM had loaded
 * them. send produces position records for vehicles whose ids are derived from RUN and a scenario
 * name, so each scenario's state is separate while both tests share the job. Results are read from
 * Phoenix ALARM_HANDLE via alarms, from the collected pushes, and from Kafka via consume.
 */
package com.zw.streaming.worker.alarm;

import static com.zw.streaming.worker.JdbcRows.update;
import static com.zw.streaming.worker.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.core.schedule.FlowChartManage;
import com.zw.entity.GraphEntity;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.JobTests;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.FileHelper;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.TopicPartition;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

import redis.clients.jedis.Jedis;

/**
 * The alarm graph (KeyByIdTransform + AlarmWorker), joined by FlowChartManage and Runner, against the services of
 * services/start.sh; the test binds the web receiver's ZMQ ROUTER itself.
 */
public class AlarmJobTest {

    /**
     * The current milliseconds in base 36, used in topic names, MySQL ids and vehicle ids, so a
     * rerun never meets an earlier run's keys.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    /**
     * The first 809 platform, whose mapping row has a time of 0.
     */
    private static final String PLAT = UUID.randomUUID().toString();
    /** a second platform of every vehicle, forwarding with a 30 s interval */
    private static final String PLAT2 = UUID.randomUUID().toString();
    /**
     * Written as groupId into every record's monitor info.
     */
    private static final String GROUP = UUID.randomUUID().toString();
    /** 08:00 today in the JVM's zone: a day-time timeline for the duration rules */
    private static final long T0 = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    /**
     * Two digits each for year, month, day, hour, minute and second, formatted in the system zone
     * like T0.
     */
    private static final DateTimeFormatter GPS_TIME = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    private static ParameterTool params;
    private static JobClient job;
    private static KafkaProducer<String, String> producer;
    private static AutoCloseable receiver;
    /**
     * Appended by the ZMQ receive callback and read by waitFor and the assertions, hence
     * copy-on-write.
     */
    private static final List<String> pushed = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startAlarmGraph() throws Exception {
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-alarm.properties").toMap());
        GraphEntity graph = FlowChartManage.join(settings.get("data.flow.json.file"));
        settings.put("zmqWorkers", String.join(",", graph.getZmqWorkers()));
        settings.put("kafka.input.topic", "zw.alarm.test." + RUN);
        settings.put("kafka.alarm.full.topic", "zw.alarm.full.test." + RUN);
        settings.put("t809.output.topic", "zw.t809.test." + RUN);
        // With no committed offsets, earliest makes the job also read records produced before its
        // consumer joined.
        settings.put("auto.offset.reset", "earliest");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The job connects to this address, where the test's own ROUTER is bound below.
        settings.put("zmqConfig.connect", "tcp://127.0.0.1:" + port);
        params = ParameterTool.fromMap(settings);

        // the web receiver of the pushes
        ZContext zmq = new ZContext();
        ZMQ.Socket router = zmq.createSocket(SocketType.ROUTER);
        router.bind("tcp://127.0.0.1:" + port);
        // Each push is stored as one string, which pushBody later parses as JSON.
        receiver = JobTests.receive(zmq, router, socket -> pushed.add(socket.recvStr()));

        // settings: alarm names, the push subscription of the devices, a 808->809 mapping, a circle fence, the
        // overspeed standard
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.auth(params.get("redis.password"));
            // Database 2 holds the names of alarm types 0, 7211 and 7212 under <type>_alarmtype.
            jedis.select(2);
            jedis.set("0_alarmtype", "{\"name\":\"紧急报警\"}");
            jedis.set("7211_alarmtype", "{\"name\":\"进区域\"}");
            jedis.set("7212_alarmtype", "{\"name\":\"出区域\"}");
            // Database 13 holds, for each of the two devices, a subscription under "3_<device>"
            // listing types 0, 7211 and 7212.
            jedis.select(13);
            for (String device : new String[] {dev("emergency"), dev("fence")}) {
                jedis.set("3_" + device, "{\"3_" + device + "\":{\"0\":[1],\"7211\":[1],\"7212\":[1]}}");
            }
            // Both overspeed vehicles get calStandard 1 and a topSpeed of 60; the 80 sent later is
            // over it and the final 50 of briefOverspeed is under it.
            jedis.set(vid("overspeed") + "_76_alarm_param", "{\"calStandard\":1,\"topSpeed\":60}");
            jedis.set(vid("briefOverspeed") + "_76_alarm_param", "{\"calStandard\":1,\"topSpeed\":60}");
        }
        try (Connection mysql = DriverManager.getConnection(params.get("mysqlDataSource.url"),
                params.get("mysqlDataSource.username"), params.get("mysqlDataSource.password"))) {
            // Both platforms map 808 position 0 to 809 "0x03"; they differ only in time, 0 for
            // PLAT and 30 for PLAT2.
            update(mysql, "INSERT INTO zw_m_808_809_mapping(809_setting_id,808_pos,809_pos,time,flag) VALUES (?,?,?,?,?)",
                    PLAT, 0, "0x03", 0, 1);
            update(mysql, "INSERT INTO zw_m_808_809_mapping(809_setting_id,808_pos,809_pos,time,flag) VALUES (?,?,?,?,?)",
                    PLAT2, 0, "0x03", 30, 1);
            // The centre is 116.40, 39.90 with radius 500. Positions at latitude 39.95 lie 0.05°
            // (about 5.5 km) north, while 39.90, 39.9001 and 39.9002 are at or within about 22 m
            // of it.
            update(mysql, "INSERT INTO zw_m_circle(id,name,type,description,longitude,latitude,radius,flag) "
                    + "VALUES (?,?,?,?,?,?,?,?)", "c" + RUN, "circle " + RUN, "", "", 116.40, 39.90, 500, 1);
            // The fence row points to the circle by its id and table name.
            update(mysql, "INSERT INTO zw_m_fence_info(id,shape,type,flag) VALUES (?,?,?,?)", "f" + RUN, "c" + RUN,
                    "zw_m_circle", 1);
            // Only the "fence" and "fenceRule" vehicles get a fence config, with platform alarms
            // for both entering and leaving.
            for (String name : new String[] {"fence", "fenceRule"}) {
                update(mysql, "INSERT INTO zw_m_fence_config(id,fence_id,vehicle_id,alarm_in_platform,alarm_out_platform,"
                        + "alarm_source,flag) VALUES (?,?,?,?,?,?,?)", "fc" + RUN + name, "f" + RUN, vid(name), 1, 1, 1, 1);
            }
        }
        // Read before JobTests.start, so a non-null value can only come from an earlier job in
        // this JVM.
        boolean cachesLoaded = AlarmEnv.dataMaintenanceService != null;

        producer = JobTests.producer(params);

        job = JobTests.start(params, FlowChartManage.join(params.get("data.flow.json.file")), 1, "alarm");
        if (cachesLoaded) {
            // an earlier job of this JVM loaded the static caches before these settings existed
            CacheDataUtil.updateJedisTwo();
            CacheDataUtil.updateJedisThirteen();
            CacheDataUtil.updateCircleForm(AlarmEnv.dataMaintenanceService);
            // Refreshed for both platform ids, so the cached 809 settings include the two mapping
            // rows inserted above.
            CacheDataUtil.update809AlarmSettingInfo(AlarmEnv.dataMaintenanceService, PLAT);
            CacheDataUtil.update809AlarmSettingInfo(AlarmEnv.dataMaintenanceService, PLAT2);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        // Guarded by null checks so a setup that failed partway still releases what it created.
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
        if (receiver != null) {
            receiver.close();
        }
    }

    /**
     * The emergency bit gives the alarm in ALARM_HANDLE, the push to the web receiver, the record on the alarm
     * topic and the 0x1400 to each T809 platform; a vehicle entering its circle fence raises 7211; a plain
     * position raises nothing.
     */
    @Test
    public void alarmGraphStoresPushesAndForwardsAlarms() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Arguments are name, alarm bits, status, speed, latitude, longitude and second. "plain"
        // has no alarm bit and no fence, and the emergency vehicle sets bit value 1.
        send("plain", 0, 3, 30, 39.95, 116.40, now);
        send("emergency", 1, 3, 30, 39.95, 116.40, now);
        // Starting at 39.95, outside the circle, and moving to 39.9001, inside it, one second
        // later is what should raise 7211.
        send("fence", 0, 3, 30, 39.95, 116.40, now);
        send("fence", 0, 3, 30, 39.9001, 116.4001, now + 1);

        waitFor(() -> alarms("emergency").size() == 1 && alarms("fence").size() == 1);
        assertEquals(Collections.singletonList(0), types(alarms("emergency")));
        assertEquals(Collections.singletonList(7211), types(alarms("fence")));

        waitFor(() -> pushed.stream().anyMatch(p -> p.contains(vid("emergency")))
                && pushed.stream().anyMatch(p -> p.contains(vid("fence"))));
        JSONObject push = pushBody("emergency");
        // The emergency push carries "0," with a trailing comma, while the fence push carries
        // "7211" without one; both are compared exactly.
        assertEquals("0,", push.getString("pushAlarmSet"));
        // Each entry is type, underscore, start in milliseconds: with now = 1000 the list is
        // ["0_1000000"].
        assertEquals(Collections.singletonList("0_" + now * 1000), push.getJSONArray("alarmStartTimeList").toJavaList(String.class));
        assertEquals("7211", pushBody("fence").getString("pushAlarmSet"));

        // The whole-alarm topic is scanned from its start for a record mentioning the emergency
        // vehicle, and its desc msgID must be 3088.
        JSONObject full = JSON.parseObject(consume(params.get("kafka.alarm.full.topic"), v -> v.contains(vid("emergency"))));
        assertEquals(3088, (int) full.getJSONObject("desc").getInteger("msgID"));
        assertEquals(0, (int) full.getJSONObject("data").getJSONObject("msgBody").getInteger("alarmType"));

        for (String plat : new String[] {PLAT, PLAT2}) {
            // Each platform has its own topic, the base name plus "-" plus the platform id.
            // Records are matched on msgID 5120 and on the monitorName send builds, "H" plus the
            // vehicle id's first five characters.
            JSONObject t809 = JSON.parseObject(consume(params.get("t809.output.topic") + "-" + plat, v -> v.contains("\"msgID\":5120")
                    && v.contains("H" + vid("emergency").substring(0, 5))));
            JSONObject upWarn = t809.getJSONObject("data").getJSONObject("msgBody");
            assertEquals(0x1402, (int) upWarn.getInteger("dataType"));
            assertEquals(3, (int) upWarn.getJSONObject("data").getInteger("warnType"));
        }

        // The plain vehicle is checked once, after the other vehicles' alarms and pushes were
        // seen, with no wait of its own.
        assertTrue(alarms("plain").isEmpty());
        assertTrue(pushed.stream().noneMatch(p -> p.contains(vid("plain"))));
    }

    /**
     * Device alarm bit start/continue/end, fence enter/leave, the Shaanxi overspeed rule (a minute over the limit
     * and two packets) and the day-time fatigue limit (over 4 h of driving), on a timeline of today 08:00.
     */
    @Test
    public void alarmRules() throws Exception {
        // emergency bit: set, still set, cleared, set again -> two alarms, the first ending at its last set point
        send("bits", 1, 3, 30, 39.95, 116.40, T0);
        send("bits", 1, 3, 30, 39.95, 116.40, T0 + 30);
        send("bits", 0, 3, 30, 39.95, 116.40, T0 + 60);
        send("bits", 1, 3, 30, 39.95, 116.40, T0 + 90);
        // fence: outside, inside, inside, outside -> enter once, leave once
        send("fenceRule", 0, 3, 30, 39.95, 116.40, T0);
        // Latitude 39.90 is the circle's centre, and 39.9002 at T0 + 60 is still inside, so only
        // the first move in and the last move out should count.
        send("fenceRule", 0, 3, 30, 39.90, 116.40, T0 + 30);
        send("fenceRule", 0, 3, 30, 39.9002, 116.40, T0 + 60);
        send("fenceRule", 0, 3, 30, 39.95, 116.40, T0 + 90);
        // overspeed 80 over 60: for 61 s on three packets -> 76 from the first one; for 50 s -> nothing
        for (long t : new long[] {0, 30, 61}) {
            send("overspeed", 0, 3, 80, 39.95, 116.40, T0 + t);
        }
        send("briefOverspeed", 0, 3, 80, 39.95, 116.40, T0);
        send("briefOverspeed", 0, 3, 80, 39.95, 116.40, T0 + 30);
        // The third packet drops to 50 at T0 + 50, so the time over the limit is 50 s, under the
        // minute the rule needs.
        send("briefOverspeed", 0, 3, 50, 39.95, 116.40, T0 + 50);
        // fatigue: driving (ACC on, 30 km/h) from T0; 14300 s is within the day limit, 14401 s is over it
        for (long t : new long[] {0, 300, 14300, 14401}) {
            // 14300 s is 3 h 58 min 20 s, under 4 h = 14400 s; 14401 s is one second over it.
            send("fatigue", 0, 3, 30, 39.95, 116.40, T0 + t);
        }
        // briefOverspeed is not waited for; it is checked to be empty only after the other four
        // vehicles have their alarms.
        waitFor(() -> alarms("bits").size() == 2 && alarms("fenceRule").size() == 2 && alarms("overspeed").size() == 1
                && alarms("fatigue").size() == 1);

        List<long[]> bits = alarms("bits");
        // The first alarm is type 0, starting at the first set point T0 and ending at T0 + 30, the
        // last point before the bit cleared at T0 + 60.
        assertEquals(0, bits.get(0)[0]);
        assertEquals(T0 * 1000, bits.get(0)[1]);
        assertEquals((T0 + 30) * 1000, bits.get(0)[2]);
        // The bit set again at T0 + 90 starts the second alarm.
        assertEquals((T0 + 90) * 1000, bits.get(1)[1]);

        assertEquals(Arrays.asList(7211, 7212), types(alarms("fenceRule")));

        List<long[]> overspeed = alarms("overspeed");
        assertEquals(76, overspeed.get(0)[0]);
        // The alarm's start is the first packet over the limit, T0, not the packet at T0 + 61 that
        // completed the minute.
        assertEquals(T0 * 1000, overspeed.get(0)[1]);
        assertTrue(alarms("briefOverspeed").isEmpty());

        List<long[]> fatigue = alarms("fatigue");
        assertEquals(79, fatigue.get(0)[0]);
        // The fatigue alarm, asserted as type 79, starts at the packet past the limit, (T0 +
        // 14401) s in milliseconds.
        assertEquals((T0 + 14401) * 1000, fatigue.get(0)[1]);
    }

    private static String vid(String name) {
        // nameUUIDFromBytes gives the same UUID for the same bytes, so setup and every send derive
        // one id per name within a run, and a new RUN gives new ids.
        return UUID.nameUUIDFromBytes((RUN + name).getBytes()).toString();
    }

    private static String dev(String name) {
        // "d" plus the first eight characters of the vehicle id; setup uses the same value for the
        // "3_<device>" subscription keys.
        return "d" + vid(name).substring(0, 8);
    }

    /** A 0x0200 position of the named vehicle, at the given second (device and upload time). */
    private static void send(String name, long alarm, long status, double speed, double lat, double lon, long second)
            throws Exception {
        String vid = vid(name);
        // The device time and upload time are formatted in the system zone, the same zone T0 was
        // computed in.
        String time = GPS_TIME.format(java.time.Instant.ofEpochSecond(second).atZone(ZoneId.systemDefault()));
        JSONObject monitor = new JSONObject();
        monitor.put("monitorId", vid);
        // The "H" prefix plus five id characters is what consume's filter looks for in the
        // platform topics.
        monitor.put("monitorName", "H" + vid.substring(0, 5));
        monitor.put("deviceId", dev(name));
        monitor.put("deviceNumber", "1234567");
        monitor.put("simcardNumber", "13800000000");
        monitor.put("plateColor", "2");
        monitor.put("groupId", GROUP);
        monitor.put("groupName", "G");
        monitor.put("deviceType", "1");
        monitor.put("monitorType", 0);
        JSONObject body = new JSONObject();
        body.put("monitorInfo", monitor);
        body.put("protocolType", "1");
        body.put("gpsTime", time);
        body.put("uploadtime", time);
        body.put("invalid", 1);
        body.put("alarm", alarm);
        body.put("status", status);
        body.put("latitude", lat);
        body.put("longitude", lon);
        body.put("originalLatitude", lat);
        body.put("originalLongitude", lon);
        body.put("direction", 0);
        body.put("altitude", 50);
        body.put("gpsSpeed", speed);
        body.put("swiftNumber", "1");
        body.put("gpsAttachInfoList", new JSONArray());
        JSONArray plats = new JSONArray();
        // Each record lists both platforms with type 0, so an alarm is expected on both platform
        // topics.
        for (String platId : new String[] {PLAT, PLAT2}) {
            JSONObject plat = new JSONObject();
            plat.put("platId", platId);
            plat.put("type", 0);
            plats.add(plat);
        }
        body.put("t809PlatList", plats);
        JSONObject head = new JSONObject();
        // msgID 512 is set both in the message head and in desc.
        head.put("msgID", 512);
        JSONObject data = new JSONObject();
        data.put("msgHead", head);
        data.put("msgBody", body);
        JSONObject desc = new JSONObject();
        desc.put("msgID", 512);
        desc.put("monitorId", vid);
        desc.put("deviceId", dev(name));
        desc.put("deviceNumber", "1234567");
        desc.put("sendType", 0);
        JSONObject message = new JSONObject();
        message.put("desc", desc);
        message.put("data", data);
        // Waiting for the acknowledgement keeps each vehicle's packets in send order on the topic.
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), message.toJSONString())).get();
    }

    /** [type, start, end] of the vehicle's alarms in ALARM_HANDLE, by start time */
    private static List<long[]> alarms(String name) {
        List<long[]> alarms = new ArrayList<>();
        try (Connection phoenix = DriverManager.getConnection(params.get("hbaseDataSource.url"));
             PreparedStatement statement = phoenix.prepareStatement("SELECT ALARM_TYPE, ALARM_START_TIME, ALARM_END_TIME "
                     + "FROM ALARM_HANDLE WHERE VEHICLE_ID = ? ORDER BY ALARM_START_TIME")) {
            // VEHICLE_ID is bound as the UUID's bytes, and ordering by ALARM_START_TIME makes
            // index 0 the earliest alarm.
            statement.setBytes(1, UuidUtils.getBytesFromStr(vid(name)));
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    // getLong gives 0 for a NULL end time, so an alarm still open has 0 as its
                    // end.
                    alarms.add(new long[] {rows.getInt(1), rows.getLong(2), rows.getLong(3)});
                }
            }
        } catch (Exception e) {
            // Wrapped unchecked so the method can be called inside the waitFor lambdas.
            throw new IllegalStateException(e);
        }
        return alarms;
    }

    private static List<Integer> types(List<long[]> alarms) {
        List<Integer> types = new ArrayList<>();
        alarms.forEach(a -> types.add((int) a[0]));
        return types;
    }

    /** The location body of the vehicle's first push (Message {desc, data: "{msgHead, msgBody: "..."}"}) */
    private static JSONObject pushBody(String name) {
        // Takes the first push mentioning the vehicle and fails with AssertionError if there is
        // none.
        String push = pushed.stream().filter(p -> p.contains(vid(name))).findFirst().orElseThrow(AssertionError::new);
        JSONObject message = JSON.parseObject(push);
        assertEquals(3088, (int) message.getJSONObject("desc").getInteger("msgID"));
        // data is a JSON string and its msgBody is a JSON string again, hence the nested parses.
        return JSON.parseObject(JSON.parseObject(message.getString("data")).getString("msgBody"));
    }

    private static String consume(String topic, Predicate<String> wanted) throws Exception {
        Properties props = new Properties();
        props.put("bootstrap.servers", params.get("bootstrap.servers"));
        // The group id is per run, but since partitions are assigned and rewound by hand, no group
        // offset is used or needed.
        props.put("group.id", "alarm-test-" + RUN);
        props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props)) {
            TopicPartition partition = new TopicPartition(topic, 0);
            consumer.assign(Collections.singletonList(partition));
            // Only partition 0 is read, rewound to its start so records written before this
            // consumer existed are found.
            consumer.seekToBeginning(Collections.singletonList(partition));
            long end = System.currentTimeMillis() + 60_000;
            while (System.currentTimeMillis() < end) {
                // Polls in 500 ms steps until the 60 s deadline and returns the first record the
                // predicate accepts.
                for (ConsumerRecord<String, String> record : consumer.poll(500)) {
                    if (wanted.test(record.value())) {
                        return record.value();
                    }
                }
            }
        }
        // Reached only after 60 s without a matching record.
        throw new AssertionError("nothing wanted on " + topic);
    }

}
