/*
 * Creates in Phoenix the monthly tables for yesterday's month from the schema file. It then starts
 * the report graph on a fresh topic, with a short offline report interval and the graph's zmq
 * worker names added to the settings. Tests send position records whose GPS time, upload time,
 * speed, mileage and oil value they choose, then poll Phoenix or MySQL until the report rows
 * match. All times are epoch seconds fixed when the class loads, and each table name carries the
 * yyyyMM month of the day it covers.
 */
package com.zw.streaming.worker.report;

import static org.junit.Assert.assertEquals;

import com.zw.core.schedule.FlowChartManage;
import com.zw.entity.GraphEntity;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.JdbcRows;
import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * The report graph (report: ReportWorker; dayReport: KeyByIdAndDayTransform with GpsMileWorker, OilWorker and
 * MileageWorker) of the profile "report", joined by FlowChartManage and Runner, against Kafka, HBase/Phoenix, Redis
 * and MariaDB of services/start.sh. The batch reports are flushed every minute here instead of every ten.
 */
public class ReportJobsTest {
    /**
     * Current time in seconds, fixed when the class loads.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static final long MIDNIGHT = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    /** the first point of a vehicle: ten minutes ago, but today */
    private static final long T0 = Math.max(NOW - 600, MIDNIGHT);
    /**
     * Exactly 24 h before NOW, so it falls on yesterday's date and, on the first of a month, in
     * last month's tables.
     */
    private static final long YESTERDAY = NOW - 24 * 3600;
    /**
     * A random group id shared by every record of this run.
     */
    private static final String GROUP = UUID.randomUUID().toString();
    private static ParameterTool params;
    private static KafkaProducer<String, String> producer;
    private static JobClient job;

    @BeforeClass
    public static void startGraph() throws Exception {
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-report.properties").toMap());
        // The graph is joined before params are built because its zmq workers go into the
        // settings.
        GraphEntity graph = FlowChartManage.join(settings.get("data.flow.json.file"));
        settings.put("zmqWorkers", String.join(",", graph.getZmqWorkers()));
        settings.put("kafka.input.topic", "zw.report.test." + System.currentTimeMillis());
        settings.put("auto.offset.reset", "earliest");
        settings.put("offlineReport.time.timeInterval", "1");
        params = ParameterTool.fromMap(settings);

        // the tables of yesterday's month, which services/start.sh leaves out on the first of a month
        String yesterdayMonth = month(YESTERDAY);
        // Reads the Phoenix schema and runs only the CREATE TABLE statement of each named monthly
        // table, from its start up to the next ';', with ${yyyyMM} replaced by yesterday's month.
        // IF NOT EXISTS makes this do nothing when the table is already there.
        String schema = new String(Files.readAllBytes(Paths.get("src/main/resources/schema/phoenix.sql")),
                StandardCharsets.UTF_8);
        for (String table : new String[] {"MILEAGE_STATISTIC_", "TRAVLLED_DISTANCE_REPORT_"}) {
            int start = schema.indexOf("CREATE TABLE IF NOT EXISTS " + table);
            update(schema.substring(start, schema.indexOf(";", start)).replace("${yyyyMM}", yesterdayMonth));
        }

        producer = JobTests.producer(params);
        // Asking for the partitions makes the topic exist before the job's consumers start.
        producer.partitionsFor(params.get("kafka.input.topic"));

        // The job is started with the argument 2 and the graph's own name.
        job = JobTests.start(params, graph, 2, graph.getName());
    }

    @AfterClass
    public static void stop() throws Exception {
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
    }

    /**
     * Two trips of a vehicle (moving, stopped, moving, stopped; 30 s apart) give its day mileage, its two travel
     * details, its two stops (the second still open) and its online minutes (10 per 10-minute slot it reports in);
     * a point of yesterday writes no row; a real-time point at minute 59 marks another vehicle online for the next
     * hour in MySQL.
     */
    @Test
    public void reportJobWritesTheDayReportsOfTheVehicle() throws Exception {
        String vid = UUID.randomUUID().toString();
        // Eighteen points: four moving from 1000 to 1001.5, five stopped, three moving up to 1003,
        // and six stopped.
        double[][] points = { // speed, GPS mileage
                {60, 1000}, {60, 1000.5}, {60, 1001}, {60, 1001.5}, {0, 1001.5}, {0, 1001.5}, {0, 1001.5},
                {0, 1001.5}, {0, 1001.5}, {60, 1002}, {60, 1002.5}, {60, 1003}, {0, 1003}, {0, 1003}, {0, 1003},
                {0, 1003}, {0, 1003}, {0, 1003}};
        for (int i = 0; i < points.length; i++) {
            // GPS time equals upload time, 30 s apart from T0 onwards.
            send(vid, T0 + 30 * i, T0 + 30 * i, points[i][0], points[i][1], 50);
        }
        // A point dated yesterday but uploaded now; it is checked below to leave no mileage row
        // before today.
        send(vid, YESTERDAY, NOW, 0, 5000, 50);
        String onlineVid = UUID.randomUUID().toString();
        // Minute 59 of the current hour: NOW minus its remainder to the hour, plus 3540 s; for
        // example, NOW at 10:23 gives 10:59.
        long minute59 = NOW - NOW % 3600 + 59 * 60;
        send(onlineVid, minute59, NOW, 30, 10, 1);

        byte[] id = UuidUtils.getBytesFromStr(vid);
        // The day mileage of 3.0 is 1003 minus 1000; MONITOR_NAME is "TEST-" plus the first four
        // characters of the id.
        awaitEquals(Collections.singletonList("3.0 TEST-" + vid.substring(0, 4)),
                () -> query("SELECT GPS_MILE, MONITOR_NAME FROM MILEAGE_STATISTIC_" + month(NOW)
                        + " WHERE VEHICLE_ID = ? AND DAY = ?", id, MIDNIGHT));
        // Trips in milliseconds: the first runs from T0 to T0 + 120, where the first stopped point
        // is, with 1.5. The second runs from T0 + 270 to T0 + 360 with 1.0.
        awaitEquals(Arrays.asList(T0 * 1000 + " " + (T0 + 120) * 1000 + " 1.5", (T0 + 270) * 1000 + " "
                + (T0 + 360) * 1000 + " 1.0"), () -> query("SELECT START_TIME, END_TIME, TOTAL_GPS_MILE FROM "
                + "TRAVEL_DETAIL_REPORT_" + month(NOW) + " WHERE MONITOR_ID = ? AND SENSOR_FLAG = ? ORDER BY START_TIME",
                id, 0));
        // The stops from T0 + 120 to T0 + 270 and from T0 + 360 to the last point at T0 + 510 are
        // 150 s each, 300 s in all.
        awaitEquals(Collections.singletonList("2 300 0.5"), () -> query("SELECT STOP_NUM, STOP_TIME, STOP_MILE "
                + "FROM STOPPED_REPORT_" + month(NOW) + " WHERE VEHICLE_ID = ? AND DAY = ?", id, MIDNIGHT));
        // Counts the distinct 10-minute slots (epoch seconds / 600) of the 510 s span, which are
        // one or two, so the expected value is 10 or 20.
        long slots = LongStream.range(0, points.length).map(i -> (T0 + 30 * i) / 600).distinct().count();
        // The column is DAY followed by today's day of the month, for example DAY7 on the 7th.
        awaitEquals(Collections.singletonList(Long.toString(10 * slots)), () -> query("SELECT DAY"
                + LocalDate.now().getDayOfMonth() + " FROM VEHICLE_ONLINE_MONTH WHERE VEHICLE_ID = ?", id));
        // Checked only once: yesterday's point must leave no row with a day before today's
        // midnight.
        assertEquals(Collections.emptyList(), query("SELECT DAY FROM MILEAGE_STATISTIC_" + month(YESTERDAY)
                + " WHERE VEHICLE_ID = ? AND DAY < ?", id, MIDNIGHT));

        // The expected hour is the one after minute 59, formatted yyyyMMddHH, with status 1.
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date((minute59 + 60) * 1000));
        awaitEquals(Collections.singletonList("1"), () -> mysql(
                "SELECT status FROM zw_m_vehicle_adas_online_time WHERE vid = ? AND time = ?", onlineVid, hour));
    }

    /**
     * The day's largest GPS mileage and oil wear of a vehicle (a lower later value changes nothing) go to its row of
     * the day, with its name and plate colour from Redis; the GPS mileage only for a vehicle with a mileage sensor;
     * a point of yesterday goes to yesterday's row and leaves today's alone.
     */
    @Test
    public void dayReportJobKeepsTheDaysLargestValues() throws Exception {
        String vid = UUID.randomUUID().toString();
        String noSensorVid = UUID.randomUUID().toString();
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.auth(params.get("redis.password"));
            jedis.select(10);
            for (String v : new String[] {vid, noSensorVid}) {
                jedis.set(v + "_config_list", "{\"carLicense\":\"TEST-" + v.substring(0, 4) + "\",\"plateColor\":2}");
            }
            jedis.select(2);
            jedis.set("sensorMessage" + vid, "{}");
        }
        for (String v : new String[] {vid, noSensorVid}) {
            // Three points 10 s apart per vehicle, with mileage 1000, 1003.5, 1002 and oil 50,
            // 51.4, 51; the middle point holds the day's largest values.
            send(v, NOW - 30, NOW - 30, 60, 1000, 50);
            send(v, NOW - 20, NOW - 20, 60, 1003.5, 51.4);
            send(v, NOW - 10, NOW - 10, 60, 1002, 51);
        }
        // DAY is an int yyyyMMdd here, unlike the epoch-second days of the other report tables.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(NOW * 1000)));
        String sql = "SELECT MILEAGE, OIL_WEAR, MONITOR_NAME, PLATE_COLOR FROM TRAVLLED_DISTANCE_REPORT_%s "
                + "WHERE VEHICLE_ID = ? AND DAY = ?";
        // Plate colour 2 from Redis comes back as the name in the expected string.
        List<String> todays = Collections.singletonList("1003.5 51.4 TEST-" + vid.substring(0, 4) + " 黄色");
        awaitEquals(todays, () -> query(String.format(sql, month(NOW)), UuidUtils.getBytesFromStr(vid), today));
        // Without a sensor, MILEAGE is null while OIL_WEAR is still kept.
        awaitEquals(Collections.singletonList("null 51.4 TEST-" + noSensorVid.substring(0, 4) + " 黄色"),
                () -> query(String.format(sql, month(NOW)), UuidUtils.getBytesFromStr(noSensorVid), today));

        // A point of yesterday with larger values, mileage 5000 and oil 90.
        send(vid, YESTERDAY, NOW, 0, 5000, 90);
        int yesterday = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(YESTERDAY * 1000)));
        awaitEquals(Collections.singletonList("5000.0 90.0 TEST-" + vid.substring(0, 4) + " 黄色"), () -> query(
                String.format(sql, month(YESTERDAY)), UuidUtils.getBytesFromStr(vid), yesterday));
        // Checked once after yesterday's row exists: today's row must still hold 1003.5 and 51.4.
        assertEquals(todays, query(String.format(sql, month(NOW)), UuidUtils.getBytesFromStr(vid), today));
    }

    private static void send(String vid, long gpsTime, long uploadTime, double speed, double mileage, double oil)
            throws Exception {
        // Both times are formatted yyMMddHHmmss in the default zone; the oil value goes into the
        // oilExpend list. The record is sent without a key and blocks until the broker
        // acknowledges.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String record = String.format("{\"desc\":{\"msgID\":512,\"deviceNumber\":\"D1\",\"monitorId\":\"%s\"},"
                        + "\"data\":{\"msgHead\":{\"msgID\":512},\"msgBody\":{\"monitorInfo\":{\"monitorId\":\"%s\","
                        + "\"monitorName\":\"TEST-%s\",\"groupId\":\"%s\",\"groupName\":\"G\",\"assignmentName\":\"A\","
                        + "\"plateColor\":\"2\",\"deviceNumber\":\"D1\",\"monitorType\":0},\"gpsTime\":\"%s\","
                        + "\"uploadtime\":\"%s\",\"latitude\":30.5,\"longitude\":104.06,\"direction\":90,\"altitude\":500,"
                        + "\"gpsSpeed\":%s,\"alarm\":0,\"status\":3,\"gpsMileage\":%s,\"locationStatus\":1,\"invalid\":1,"
                        + "\"oilExpend\":[{\"id\":69,\"allExpend\":\"%s\",\"unusual\":0}]}}}",
                vid, vid, vid.substring(0, 4), GROUP, format.format(new Date(gpsTime * 1000)),
                format.format(new Date(uploadTime * 1000)), speed, mileage, oil);
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), record)).get();
    }

    private static String month(long seconds) {
        // Table suffix yyyyMM of the given time in the default zone.
        return new SimpleDateFormat("yyyyMM").format(new Date(seconds * 1000));
    }

    private static void update(String sql) throws Exception {
        // Opens a Phoenix connection for each statement and closes it afterwards.
        try (Connection connection = DriverManager.getConnection(params.get("hbaseDataSource.url"))) {
            connection.createStatement().executeUpdate(sql);
        }
    }

    private static List<String> query(String sql, Object... args) {
        // Phoenix is queried with an empty user and password.
        return JdbcRows.rows(params.get("hbaseDataSource.url"), "", "", sql, args);
    }

    private static List<String> mysql(String sql, Object... args) {
        // MySQL rows, read with the configured URL and credentials.
        return JdbcRows.rows(params.get("mysqlDataSource.url"), params.get("mysqlDataSource.username"),
                params.get("mysqlDataSource.password"), sql, args);
    }


    /** Waits up to 100 s for the rows to be the expected ones. */
    private static void awaitEquals(List<String> expected, Supplier<List<String>> rows) throws InterruptedException {
        // Queries once first so correct rows return at once, then retries every 500 ms; the final
        // assertEquals reports the last rows seen.
        long end = System.currentTimeMillis() + 100_000;
        List<String> result = rows.get();
        while (!expected.equals(result) && System.currentTimeMillis() < end) {
            Thread.sleep(500);
            result = rows.get();
        }
        assertEquals(expected, result);
    }
}
