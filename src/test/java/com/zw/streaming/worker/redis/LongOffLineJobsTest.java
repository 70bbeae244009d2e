/*
 * Starts the Python receiver script as a child process and collects its output lines. It then
 * seeds per-vehicle long-offline thresholds, last positions and push settings in Redis, starts the
 * longOffLine job, and waits until the job's caches hold those thresholds. Tests send positions or
 * bare vehicle ids to the input topic and check two outputs: the alarms a separate consumer reads
 * from the alarm topic, and the receiver lines that match the monitor id. vid and dev derive every
 * id from RUN, so each run has its own keys, topics and groups. set records every Redis key it
 * writes in seeded, and stop deletes them.
 */
package com.zw.streaming.worker.redis;

import static com.zw.streaming.worker.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zw.core.schedule.FlowChartManage;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.flink.window.redis.LongOffLineWindow;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.worker.JobTests;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.FileHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisSentinelPool;

/**
 * The long-offline graph (longOffLineAlarm and longOffLine), joined by FlowChartManage and Runner, against Redis,
 * Kafka and Phoenix of services/start.sh and the web receiver stand-in stubs/web_receiver.py (started here on a free
 * port; its lines are kept). Alarms are read back from kafka.alarm.full.topic as (vehicle id, alarm type).
 */
public class LongOffLineJobsTest {
    /**
     * The class-load time in base 36, part of every topic, group, vehicle id and device name of
     * this run.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    /**
     * Lines printed by the receiver; a reader thread appends them while tests read, so the list is
     * copy-on-write.
     */
    private static final List<String> pushed = new CopyOnWriteArrayList<>();
    /**
     * Every (key, alarmType) pair consumed so far; alarmTypes polls and appends, so alarms read
     * for one vehicle are still there when another is asked for.
     */
    private static final List<String[]> alarms = new CopyOnWriteArrayList<>();
    /**
     * Redis keys stored as "db key", written by set and removed in stop.
     */
    private static final List<String> seeded = new ArrayList<>();
    private static Process receiver;
    private static ParameterTool params;
    private static JedisSentinelPool redis;
    private static KafkaProducer<String, String> producer;
    private static KafkaConsumer<String, String> consumer;
    private static JobClient job;

    @BeforeClass
    public static void startStandInAndJobs() throws Exception {
        // The receiver binds this free port, and the job connects to it through zmqConfig.connect.
        String zmq = "tcp://127.0.0.1:" + freePort();
        receiver = new ProcessBuilder("/usr/bin/python3", "stubs/web_receiver.py", "--bind", zmq)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(receiver.getInputStream(), "UTF-8"));
        // A daemon thread drains the receiver's merged stdout and stderr, so the process is not
        // blocked on a full pipe and the thread does not keep the JVM alive.
        Thread reader = new Thread(() -> out.lines().forEach(pushed::add));
        reader.setDaemon(true);
        reader.start();

        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-longoffline.properties").toMap());
        // Topics and group are unique per run; earliest lets both the job and the reader see
        // records sent before they joined.
        settings.put("kafka.input.topic", "zw.longoffline.test." + RUN);
        settings.put("kafka.alarm.full.topic", "zw.longoffline.alarm.test." + RUN);
        settings.put("group.id", "zw-longoffline-test-" + RUN);
        settings.put("auto.offset.reset", "earliest");
        settings.put("zmqConfig.connect", zmq);
        // Another free port for the maintenance setting.
        settings.put("zmqConfig.maintenance", "tcp://127.0.0.1:" + freePort());
        params = ParameterTool.fromMap(settings);
        // Redis is reached through Sentinel, with master name mymaster and the comma-separated
        // sentinels from the properties.
        redis = new JedisSentinelPool("mymaster", new HashSet<>(Arrays.asList(params.get("redis.sentinels").split(","))),
                params.get("redis.password"));

        // long-offline settings (218, threshold in minutes), read from the caches when the graph starts
        threshold("pushed", 1);
        threshold("pushOff", 1);
        threshold("noPush", 1);
        threshold("idMoving", 1);
        // The rule vehicles get 2 minutes, which the window test checks as a TTL of at most 120 s.
        threshold("rule", 2);
        threshold("ruleCard", 2);
        if (AlarmEnv.dataMaintenanceService != null) {
            // an earlier job of this JVM loaded the static caches before these settings existed
            CacheDataUtil.updateJedisThirteen();
        }

        producer = JobTests.producer(params);
        // The reader uses its own consumer group, so reading the alarm topic does not take offsets
        // from the job's group.
        Properties consumerProps = new Properties();
        consumerProps.put("bootstrap.servers", params.get("bootstrap.servers"));
        consumerProps.put("group.id", "zw-longoffline-test-reader-" + RUN);
        consumerProps.put("auto.offset.reset", "earliest");
        consumerProps.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        consumerProps.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        consumer = new KafkaConsumer<>(consumerProps);
        consumer.subscribe(Collections.singletonList(params.get("kafka.alarm.full.topic")));

        // One job named longOffLine is started from the joined graph with the argument 1.
        job = JobTests.start(params, FlowChartManage.join(params.get("data.flow.json.file")), 1, "longOffLine");
        // longOffLineAlarm's operator loads the alarm caches that longOffLine's window reads
        waitFor(() -> {
            try {
                // The probe is the rule vehicle's threshold key in db 13; a NullPointerException
                // is taken as the caches not being loaded yet, so the wait goes on.
                return CacheDataUtil.getDataByKey(vid("rule") + "_218_alarm_param", 13) != null;
            } catch (NullPointerException notLoadedYet) {
                return false;
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        // The job is cancelled first so it stops writing, then the Kafka clients are closed.
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
        if (consumer != null) {
            consumer.close();
        }
        if (redis != null) {
            try (Jedis jedis = redis.getResource()) {
                // Each seeded entry is "db key": it is split at the first space, that db is
                // selected and the key deleted.
                for (String key : seeded) {
                    String[] dbAndKey = key.split(" ", 2);
                    jedis.select(Integer.parseInt(dbAndKey[0]));
                    jedis.del(dbAndKey[1]);
                }
            }
            redis.close();
        }
        if (receiver != null) {
            // Ends the receiver process; its reader thread is a daemon and needs no stop.
            receiver.destroy();
        }
    }

    /**
     * One position of a vehicle, then silence past its one-minute threshold, gives one alarm 82 on the alarm topic
     * and on the web receiver, not before the minute is over; with push "NO" and the last speed at 30 the alarms
     * 82 and 218 go to the topic only, and with no push setting 82 goes to the topic only.
     */
    @Test
    public void silencePastTheThresholdRaisesOneLongOffLineAlarm() throws Exception {
        // The pushed vehicle's device setting lists 82 with value 1, the only case here where 82
        // is expected at the receiver.
        lastPosition("pushed", 0, "{\"3_" + dev("pushed") + "\":{\"82\":[1]}}");
        // Speed 30 at the last position with push "NO": alarms 82 and 218 are expected, on the
        // topic only.
        lastPosition("pushOff", 30, "NO");
        // No push key at all for this device.
        lastPosition("noPush", 0, null);
        // Taken before sending, so the elapsed time covers the whole one-minute threshold.
        long sent = System.currentTimeMillis();
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), position("pushed"))).get();
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), position("pushOff"))).get();
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), position("noPush"))).get();

        // Waits for all three vehicles; pushOff needs both its alarms.
        waitFor(() -> !pushedTo("pushed").isEmpty() && alarmTypes("pushOff").size() == 2
                && alarmTypes("noPush").size() == 1);
        long raised = System.currentTimeMillis();
        // Two more seconds let any duplicate alarm or push arrive before the counts are checked.
        Thread.sleep(2000);
        // At least 59 s must have passed, so the alarm was not raised before the minute was over.
        assertTrue("raised after " + (raised - sent) + " ms", raised - sent >= 59_000);
        assertEquals(Collections.singletonList("82"), alarmTypes("pushed"));
        assertEquals(1, pushedTo("pushed").size());
        // The line must contain msgID=3088 and "pushAlarmSet=82 " with its trailing space, so a
        // longer set such as 82,218 does not match.
        assertTrue(pushedTo("pushed").get(0), pushedTo("pushed").get(0).contains("msgID=3088")
                && pushedTo("pushed").get(0).contains("pushAlarmSet=82 "));
        // alarmTypes sorts as strings, so "218" comes before "82".
        assertEquals(Arrays.asList("218", "82"), alarmTypes("pushOff"));
        assertEquals(0, pushedTo("pushOff").size());
        assertEquals(Collections.singletonList("82"), alarmTypes("noPush"));
        assertEquals(0, pushedTo("noPush").size());
    }

    /**
     * Vehicle ids on the input topic: a last position with push setting 1 gives 82 on the topic and the receiver;
     * moving at the last position (speed 30) with a 218 setting and push setting 2 gives 82 and 218, as global
     * alarms; push "NO" or no push setting gives 82 on the topic only; an id without last position gives nothing.
     */
    @Test
    public void vehicleIdsGiveAlarm82AsTheirSettingsSay() throws Exception {
        // The records sent below are bare vehicle ids, so the job has only these db 7 last
        // positions and db 13 push settings to go on.
        lastPosition("idPushed", 0, "{\"3_" + dev("idPushed") + "\":{\"82\":[1]}}");
        // Moving at speed 30 with push value 2 and a 218 threshold; expected as global alarms 82
        // and 218.
        lastPosition("idMoving", 30, "{\"3_" + dev("idMoving") + "\":{\"82\":[2]}}");
        lastPosition("idPushOff", 0, "NO");
        lastPosition("idNoPush", 0, null);
        // idUnknown has no last position and is expected to give neither an alarm nor a receiver
        // line.
        for (String name : new String[] {"idPushed", "idMoving", "idUnknown", "idPushOff", "idNoPush"}) {
            producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), vid(name))).get();
        }

        // idPushed is not in the wait condition; it is checked after one more second.
        waitFor(() -> alarmTypes("idPushOff").size() == 1 && pushedTo("idMoving").size() == 1
                && alarmTypes("idNoPush").size() == 1);
        Thread.sleep(1000);
        assertEquals(Collections.singletonList("82"), alarmTypes("idPushed"));
        assertTrue(pushedTo("idPushed").toString(), pushedTo("idPushed").size() == 1
                && pushedTo("idPushed").get(0).contains("pushAlarmSet=82 "));
        assertEquals(Arrays.asList("218", "82"), alarmTypes("idMoving"));
        // "globalAlarmSet=82,218 " with its trailing space pins the whole set.
        assertTrue(pushedTo("idMoving").get(0), pushedTo("idMoving").get(0).contains("globalAlarmSet=82,218 "));
        assertEquals(0, pushedTo("idPushOff").size());
        assertEquals(0, pushedTo("idNoPush").size());
        assertEquals(0, alarmTypes("idUnknown").size() + pushedTo("idUnknown").size());
    }

    /**
     * The window keeps a vehicle's db15 key alive for its threshold in minutes on each position: a later position
     * sets the full time again; a driver-card record (no position) and a vehicle without threshold set nothing.
     */
    @Test
    public void windowKeepsTheKeyAliveForTheThresholdOnPositionsOnly() {
        // The window's flatMap is called directly, without the job, and its output is collected in
        // a list.
        LongOffLineWindow window = new LongOffLineWindow();
        List<String> out = new ArrayList<>();
        String key = vid("rule") + "_longOffLine";
        // A RecordEntity with a Positional counts as a position; the rule vehicle's threshold is 2
        // minutes.
        window.flatMap(new Tuple2<>(vid("rule"), new RecordEntity(new Positional(), null, null)), new ListCollector<>(out));
        try (Jedis jedis = redis.getResource()) {
            jedis.select(15);
            // Recorded so stop deletes the key.
            seeded.add("15 " + key);
            long ttl = jedis.ttl(key);
            // 2 minutes give a TTL of 120 s; anything above 110 allows for the time between the
            // call and the check.
            assertTrue("ttl " + ttl, ttl > 110 && ttl <= 120);
            // Cutting the TTL to 5 s shows that the next position resets the full 120 s instead of
            // leaving the old expiry.
            jedis.expire(key, 5);
            window.flatMap(new Tuple2<>(vid("rule"), new RecordEntity(new Positional(), null, null)), new ListCollector<>(out));
            ttl = jedis.ttl(key);
            assertTrue("ttl " + ttl, ttl > 110 && ttl <= 120);
            // Each position emits the vehicle id once.
            assertEquals(Arrays.asList(vid("rule"), vid("rule")), out);

            // The two-argument RecordEntity carries no Positional, like a driver-card record;
            // ruleNone has no threshold key.
            window.flatMap(new Tuple2<>(vid("ruleCard"), new RecordEntity(null, null)), new ListCollector<>(out));
            window.flatMap(new Tuple2<>(vid("ruleNone"), new RecordEntity(new Positional(), null, null)), new ListCollector<>(out));
            // Neither call emits anything, so the output still holds only the two rule ids.
            assertEquals(2, out.size());
            assertEquals(Boolean.FALSE, jedis.exists(vid("ruleCard") + "_longOffLine"));
            assertEquals(Boolean.FALSE, jedis.exists(vid("ruleNone") + "_longOffLine"));
        }
    }

    private static String vid(String name) {
        // A name-based UUID of RUN plus the name, so one name maps to the same id throughout a run
        // and to a different one in the next run.
        return UUID.nameUUIDFromBytes((RUN + name).getBytes()).toString();
    }

    private static String dev(String name) {
        // Device id used in the db 13 push key "3_" + device and in the position records.
        return "dev-" + RUN + "-" + name;
    }

    private static void set(int db, String key, String value) {
        // Every write is recorded in seeded so stop can delete it.
        try (Jedis jedis = redis.getResource()) {
            jedis.select(db);
            jedis.set(key, value);
            seeded.add(db + " " + key);
        }
    }

    /**
     * Writes the vehicle's 218 setting in db 13, with longTimeOfflineValue in minutes.
     */
    private static void threshold(String name, int minutes) {
        set(13, vid(name) + "_218_alarm_param", "{\"longTimeOfflineValue\":" + minutes + "}");
    }

    /** The last position (db7, as the positional job writes it) and the push setting of the device (db13), if any. */
    private static void lastPosition(String name, int speed, String push) {
        set(7, vid(name) + "-location", "{\"desc\":{\"msgID\":512,\"monitorId\":\"" + vid(name) + "\"},\"data\":{"
                + "\"msgHead\":{\"msgID\":512},\"msgBody\":{\"monitorInfo\":{\"monitorId\":\"" + vid(name) + "\","
                + "\"monitorName\":\"LO-" + name + "\",\"deviceId\":\"" + dev(name) + "\",\"deviceType\":\"1\","
                + "\"plateColor\":\"2\",\"simcardNumber\":\"13800000000\"},\"gpsSpeed\":\"" + speed + "\","
                + "\"longitude\":116.4,\"latitude\":39.9,\"protocolType\":\"1\",\"swiftNumber\":\"1\"}}}");
        // A null push leaves the device without a push key, which is the no-push case.
        if (push != null) {
            set(13, "3_" + dev(name), push);
        }
    }

    private static String position(String name) {
        // The position is stamped with the current time in yyMMddHHmmss and carries speed 30.0,
        // invalid 1 and fixed coordinates.
        String time = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        return "{\"desc\":{\"msgID\":512,\"monitorId\":\"" + vid(name) + "\",\"deviceId\":\"" + dev(name) + "\","
                + "\"deviceNumber\":\"1234567\",\"sendType\":0},\"data\":{\"msgHead\":{\"msgID\":512},\"msgBody\":{"
                + "\"monitorInfo\":{\"monitorId\":\"" + vid(name) + "\",\"monitorName\":\"LO-" + name + "\","
                + "\"deviceId\":\"" + dev(name) + "\",\"deviceNumber\":\"1234567\",\"simcardNumber\":\"13800000000\","
                + "\"plateColor\":\"2\"},\"protocolType\":\"1\",\"gpsTime\":\"" + time + "\",\"uploadtime\":\"" + time
                + "\",\"invalid\":1,\"alarm\":0,\"status\":3,\"latitude\":39.9,\"longitude\":116.4,"
                + "\"originalLatitude\":39.9,\"originalLongitude\":116.4,\"direction\":0,\"altitude\":50,"
                + "\"gpsSpeed\":30.0,\"swiftNumber\":1,\"gpsAttachInfoList\":[]}}}";
    }

    private static List<String> pushedTo(String name) {
        // Receiver lines are matched by the text "monitorId=" followed by the vehicle id.
        return pushed.stream().filter(line -> line.contains("monitorId=" + vid(name))).collect(Collectors.toList());
    }

    /** The alarm types on the alarm topic for the vehicle, sorted as strings. */
    private static List<String> alarmTypes(String name) {
        // Each call polls for up to 100 ms and keeps each record's key together with the alarmType
        // read from data.msgBody.
        for (ConsumerRecord<String, String> record : consumer.poll(100)) {
            alarms.add(new String[] {record.key(), JSON.parseObject(record.value()).getJSONObject("data")
                    .getJSONObject("msgBody").getString("alarmType")});
        }
        // Filters every alarm seen so far by vehicle id and sorts the types as strings.
        return alarms.stream().filter(a -> vid(name).equals(a[0])).map(a -> a[1]).sorted().collect(Collectors.toList());
    }


    private static int freePort() throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket is closed before the port is
        // returned to the caller.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
