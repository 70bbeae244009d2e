/*
 * Runs the statistics graph as one Flink job for the whole class on a topic that is new for each
 * run. It feeds the job hand-built JSON position and driver-card records keyed by a random vehicle
 * id, then polls Phoenix tables until the stored rows match. startJob must run before any test: it
 * loads the two property files, overrides the topic, offset reset and statistics interval, creates
 * the producer and starts the job. Each test then goes through send, which blocks until Kafka
 * acknowledges, and awaitRows, which retries the query. A fresh UUID per test keeps its rows apart
 * in the shared tables, and stop cancels the job and closes the producer.
 */
package com.zw.streaming.worker.positional;

import static org.junit.Assert.assertEquals;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The statistics graph (profile statistics), joined by FlowChartManage and Runner, against Kafka and HBase/Phoenix of
 * services/start.sh: driver shifts go to DRIVER_STATISTICS, position quality to the LOCATION_* tables.
 */
public class StatisticsJobTest {
    /**
     * Columns are read in this order and joined by spaces, so each expected string in the tests
     * lists values in exactly this sequence; ORDER BY INSERT_CARD_TIME keeps several shifts of one
     * card in a stable order.
     */
    private static final String DRIVER_COLUMNS = "SELECT INSERT_CARD_TIME, MONITOR_ID, TRAVEL_START_TIME, TRAVEL_END_TIME,"
            + " TRAVEL_START_MILE, TRAVEL_END_MILE, ZERO_TIME_MILE, REST_START_TIME, REST_END_TIME, DRIVER_NAME,"
            + " MONITOR_NAME, GROUP_ID, REMOVE_CARD_TIME FROM DRIVER_STATISTICS WHERE CARD_NUMBER = ? ORDER BY INSERT_CARD_TIME";
    /**
     * Interruption rows are bound by the vehicle id as bytes and ordered by start; the expected
     * values show the times stored in epoch seconds.
     */
    private static final String INTERRUPTS = "SELECT START_TIME, INTERRUPT_TIME, END_TIME, START_LOCATION, END_LOCATION,"
            + " MONITOR_NAME, PLATE_COLOR FROM LOCATION_INTERRUPT_DETAIL WHERE MONITOR_ID = ? ORDER BY START_TIME";
    /**
     * One row per day, where DAY is the start of that day in epoch seconds (for example
     * YESTERDAY), so fixes on both sides of midnight give two rows in day order.
     */
    private static final String STATS = "SELECT DAY, TOTAL, INVALID, INTERRUPT, OFFLINE_DISPLACE FROM LOCATION_STATS_DETAIL"
            + " WHERE MONITOR_ID = ? ORDER BY DAY";
    /**
     * Start of today in the system zone, in epoch seconds, taken once when the class loads.
     */
    private static final long TODAY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    /**
     * Start of yesterday; tests place points at YESTERDAY + 12 * 3600, which is noon, so every
     * event stays inside one finished day.
     */
    private static final long YESTERDAY = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    /**
     * Shared by all tests: set in startJob and released in stop.
     */
    private static ParameterTool params;
    private static KafkaProducer<String, String> producer;
    private static JobClient job;

    @BeforeClass
    public static void startJob() throws Exception {
        // Copying into a HashMap gives a mutable map, so the overrides below can be put before
        // ParameterTool is built.
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-statistics.properties").toMap());
        // A topic name unique to this run, so records from earlier runs are never read; earliest
        // offset lets the job read records sent before its consumers joined.
        settings.put("kafka.input.topic", "zw.statistics.test." + System.currentTimeMillis());
        settings.put("auto.offset.reset", "earliest");
        // A short statistics interval, so the location statistics are written within the time
        // awaitRows waits.
        settings.put("location.statistics.time.interval", "2");
        params = ParameterTool.fromMap(settings);

        producer = JobTests.producer(params);
        producer.partitionsFor(params.get("kafka.input.topic")); // the topic exists before the consumers start

        // The flow file named in the properties is joined into one graph; JobTests.start gets it
        // with the argument 2 and its name, and the returned JobClient is kept so stop can cancel
        // the job.
        GraphEntity graph = FlowChartManage.join(params.get("data.flow.json.file"));
        job = JobTests.start(params, graph, 2, graph.getName());
    }

    @AfterClass
    public static void stop() throws Exception {
        // The null checks cover a startJob that failed before these were set; cancel().get() waits
        // until the cancellation completes.
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
    }

    /** Sign-in, three positions and sign-out leave one shift row with the travel times and mileage they imply. */
    @Test
    public void driverShiftIsStored() throws Exception {
        // The card number is derived from the vehicle UUID, so the DRIVER_STATISTICS key is unique
        // to this test as well.
        String vid = UUID.randomUUID().toString();
        String card = "C" + vid.substring(0, 8);
        long t = YESTERDAY + 12 * 3600;
        // Status 1 with ICResult 0 is the sign-in, and status 2 ninety seconds later is the
        // sign-out.
        send(vid, driver(vid, t, 1, 0, card, "Zhang"));
        send(vid, position(vid, t + 10, 60, 1000.0, 30.5, 8, 1));
        send(vid, position(vid, t + 40, 60, 1001.0, 30.5, 8, 1));
        send(vid, position(vid, t + 70, 60, 1002.5, 30.5, 8, 1));
        send(vid, driver(vid, t + 90, 2, 0, card, "Zhang"));

        // Times are in milliseconds (seconds with "000" appended). Travel runs from the first fix
        // at t + 10 to the last at t + 70, and mileage runs from 1000.0 to 1002.5. The zero-time
        // mileage is 1002.5, and there is no rest. The row ends with the name, monitor TEST-1,
        // group G and the sign-out time t + 90.
        awaitRows(Arrays.asList(t + "000 " + vid + " " + (t + 10) + "000 " + (t + 70) + "000 1000.0 1002.5 1002.5 null null"
                + " Zhang TEST-1 G " + (t + 90) + "000"), DRIVER_COLUMNS, driverKey(card, "Zhang"));
    }

    /**
     * Travel starts after 3 fast fixes and ends at the first of 5 slow ones; a gap of 5 min closes a segment; the
     * zero-time mileage is that of the last fix before midnight; a sign-in without a name or a failed card read
     * changes nothing; another driver's sign-in closes the shift.
     */
    @Test
    public void signInSignOutAndSegments() throws Exception {
        String vid = UUID.randomUUID().toString();
        String card = "C" + vid.substring(0, 8);
        String card2 = "D" + vid.substring(0, 8);
        // m is today's midnight; the events run from 700 s before it to 180 s after it.
        long m = TODAY;
        send(vid, position(vid, m - 700, 60, 90.0, 30.5, 8, 1)); // no shift yet
        send(vid, driver(vid, m - 600, 1, 0, card, "Li"));
        // Speed 0 at the first fix after sign-in: the expected REST_START_TIME list begins at m -
        // 590, and that rest ends at m - 580.
        send(vid, position(vid, m - 590, 0, 100.0, 30.5, 8, 1));
        send(vid, driver(vid, m - 585, 1, 0, card2, ""));       // no name: ignored
        send(vid, position(vid, m - 580, 60, 100.2, 30.5, 8, 1));
        send(vid, driver(vid, m - 575, 2, 1, card, "Li"));       // card read failed: ignored
        send(vid, position(vid, m - 570, 60, 100.4, 30.5, 8, 1));
        send(vid, position(vid, m - 560, 60, 100.6, 30.5, 8, 1));
        send(vid, position(vid, m - 60, 60, 108.0, 30.5, 8, 1));  // 500 s gap
        send(vid, position(vid, m + 60, 60, 110.0, 30.5, 8, 1));  // after midnight
        // Five stopped fixes 10 s apart from m + 70: the second travel segment ends at the first
        // of them, and the second rest runs from m + 70 to the last at m + 110.
        for (int i = 0; i < 5; i++) {
            send(vid, position(vid, m + 70 + 10 * i, 0, 110.0, 30.5, 8, 1));
        }
        // A sign-in with another card closes the open shift, so its REMOVE_CARD_TIME becomes m +
        // 120, and the new card starts its own row.
        send(vid, driver(vid, m + 120, 1, 0, card2, "Wang"));
        send(vid, driver(vid, m + 180, 2, 0, card2, "Wang"));

        // Columns with several segments hold comma-joined lists. The 500 s gap splits travel into
        // two segments, with mileage 100.2 to 100.6 and 108.0 to 110.0. ZERO_TIME_MILE is 108.0,
        // taken from the fix at m - 60, the last one before midnight.
        awaitRows(Arrays.asList((m - 600) + "000 " + vid + " " + (m - 580) + "000," + (m - 60) + "000 "
                        + (m - 560) + "000," + (m + 70) + "000 100.2,108.0 100.6,110.0 108.0 "
                        + (m - 590) + "000," + (m + 70) + "000 " + (m - 580) + "000," + (m + 110) + "000"
                        + " Li TEST-1 G " + (m + 120) + "000"),
                DRIVER_COLUMNS, driverKey(card, "Li"));
        // The second card saw no positions between its sign-in and sign-out, so every travel,
        // mileage and rest column is null.
        awaitRows(Arrays.asList((m + 120) + "000 " + vid + " null null null null null null null Wang TEST-1 G "
                + (m + 180) + "000"), DRIVER_COLUMNS, driverKey(card2, "Wang"));
    }

    /** A gap longer than location.interrupt.time between valid fixes is an interruption; few satellites is invalid. */
    @Test
    public void locationInterruptionAndDayCountsAreStored() throws Exception {
        String vid = UUID.randomUUID().toString();
        // The tables hold the vehicle id as bytes, so the queries bind this array and not the
        // string.
        byte[] id = UuidUtils.getBytesFromStr(vid);
        long t = YESTERDAY + 12 * 3600;
        send(vid, position(vid, t, 60, 1.0, 30.5, 8, 1));
        // Two satellites make this fix invalid, so it does not break the gap: the interruption
        // runs from t to t + 700.
        send(vid, position(vid, t + 60, 60, 1.0, 30.5, 2, 1));
        send(vid, position(vid, t + 700, 60, 1.0, 30.5, 8, 1));

        // Expected values are start t, duration 700, end t + 700, both locations as
        // longitude,latitude, the monitor name and plate colour 2.
        awaitRows(Arrays.asList(t + " 700 " + (t + 700) + " 104.06,30.5 104.06,30.5 TEST-1 2"), INTERRUPTS, id);
        // 3 fixes in total, 1 invalid, 1 interruption and no offline displacement.
        awaitRows(Arrays.asList(YESTERDAY + " 3 1 1 0"), STATS, id);
        // The last valid location is the fix at t + 700, not the invalid one at t + 60.
        awaitRows(Arrays.asList("104.06,30.5 " + (t + 700) + " TEST-1 truck G"), "SELECT LAST_LOCATION, LAST_TIME,"
                + " MONITOR_NAME, MONITOR_TYPE, GROUP_NAME FROM LAST_VALID_LOCATION WHERE MONITOR_ID = ?", id);
    }

    /** Positions on both sides of midnight in one window give each day its own counts. */
    @Test
    public void eachDayOfAWindowKeepsItsCounts() throws Exception {
        String vid = UUID.randomUUID().toString();
        // Midnight between yesterday and today; the three fixes fall 60 s and 30 s before it and
        // 30 s after it.
        long midnight = YESTERDAY + 24 * 3600;
        send(vid, position(vid, midnight - 60, 60, 1.0, 30.5, 8, 1));
        send(vid, position(vid, midnight - 30, 60, 1.0, 30.5, 2, 1));
        send(vid, position(vid, midnight + 30, 60, 1.0, 30.5, 8, 1));

        // Yesterday has 2 fixes with 1 invalid, and today has 1 valid fix; the rows come back in
        // DAY order.
        awaitRows(Arrays.asList(YESTERDAY + " 2 1 0 0", midnight + " 1 0 0 0"), STATS, UuidUtils.getBytesFromStr(vid));
    }

    /**
     * 599 s is no interruption; invalid fixes (too few satellites, not located) move neither time nor place; a gap of
     * 1800 s over 50 km is also an offline displacement (km, one decimal), over 11 km it is not; a new day counts from
     * zero and its first interruption runs from midnight.
     */
    @Test
    public void interruptionAndDisplacementRules() throws Exception {
        String vid = UUID.randomUUID().toString();
        byte[] id = UuidUtils.getBytesFromStr(vid);
        // Two days ago, so this test's day rows stay apart from the YESTERDAY row it adds later.
        long day = LocalDate.now().minusDays(2).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long a = day + 3600;
        // a to b is 599 s, just under the limit; b to d and d to e are 1800 s each.
        long b = a + 599;
        long d = b + 1800;
        long e = d + 1800;
        send(vid, position(vid, a, 60, 1.0, 30.5, 8, 1));
        send(vid, position(vid, b, 60, 1.0, 30.5, 8, 1));
        // This fix is invalid (2 satellites) and sits at latitude 32.0; it moves neither the time
        // nor the place from which the next gap is measured.
        send(vid, position(vid, b + 100, 60, 1.0, 32.0, 2, 1));
        // 30.5 to 30.6 degrees of latitude is about 11 km, so the gap from b to d is an
        // interruption only.
        send(vid, position(vid, d, 60, 1.0, 30.6, 8, 1));
        // 30.6 to 31.2 degrees is 66.7 km, so the gap from d to e is also an offline displacement.
        send(vid, position(vid, e, 60, 1.0, 31.2, 8, 1));
        // locationStatus 0 marks the fix as not located, so it counts as invalid despite its 8
        // satellites.
        send(vid, position(vid, e + 10, 60, 1.0, 35.0, 8, 0));
        // 6 fixes, 2 invalid, 2 interruptions, 1 displacement; waiting here makes sure this day is
        // written before the next day's fix arrives.
        awaitRows(Arrays.asList(day + " 6 2 2 1"), STATS, id);
        // The first fix of yesterday, 700 s after its midnight, opens a new day that counts from
        // zero.
        send(vid, position(vid, YESTERDAY + 700, 60, 1.0, 31.2, 8, 1));

        awaitRows(Arrays.asList(day + " 6 2 2 1", YESTERDAY + " 1 0 1 0"), STATS, id);
        // The new day's interruption has a null start location because it begins at midnight, not
        // at a fix.
        awaitRows(Arrays.asList(
                b + " 1800 " + d + " 104.06,30.5 104.06,30.6 TEST-1 2",
                d + " 1800 " + e + " 104.06,30.6 104.06,31.2 TEST-1 2",
                YESTERDAY + " 700 " + (YESTERDAY + 700) + " null 104.06,31.2 TEST-1 2"), INTERRUPTS, id);
        // The query selects END_TIME before START_TIME, so the row reads e, then d, then 66.7 km.
        awaitRows(Arrays.asList(e + " " + d + " 66.7 TEST-1"), "SELECT END_TIME, START_TIME, DISPLACE_MILE, MONITOR_NAME"
                + " FROM OFFLINE_DISPLACE_DETAIL WHERE MONITOR_ID = ?", id);
    }

    /**
     * Builds a position record with the time formatted as yyMMddHHmmss in the default zone.
     * Longitude is fixed at 104.06, the monitor is TEST-1 in group G, and the satellite count goes
     * into the attach-info list.
     */
    private static String position(String vid, long time, double speed, double mileage, double latitude,
                                   int satellites, int locationStatus) {
        String t = new SimpleDateFormat("yyMMddHHmmss").format(new Date(time * 1000));
        return String.format("{\"desc\":{\"msgID\":512,\"deviceNumber\":\"D1\",\"monitorId\":\"%s\"},"
                        + "\"data\":{\"msgHead\":{\"msgID\":512},\"msgBody\":{\"monitorInfo\":{\"monitorId\":\"%s\","
                        + "\"monitorName\":\"TEST-1\",\"groupId\":\"G\",\"groupName\":\"G\",\"plateColor\":\"2\","
                        + "\"vehicleType\":\"truck\",\"deviceNumber\":\"D1\",\"monitorType\":0},\"gpsTime\":\"%s\","
                        + "\"uploadtime\":\"%s\",\"latitude\":%s,\"longitude\":104.06,\"direction\":90,\"altitude\":500,"
                        + "\"gpsSpeed\":%s,\"alarm\":0,\"status\":3,\"gpsMileage\":%s,\"locationStatus\":%d,"
                        + "\"gpsAttachInfoList\":[{\"gpsAttachInfoID\":49,\"GNSSNumber\":%d}]}}}",
                vid, vid, t, t, latitude, speed, mileage, locationStatus, satellites);
    }

    /**
     * Builds a driver-card record whose body holds status, ICResult, card number, name and time,
     * using the same time format as positions.
     */
    private static String driver(String vid, long time, int status, int icResult, String card, String name) {
        return String.format("{\"desc\":{\"msgID\":1794,\"monitorId\":\"%s\",\"monitorName\":\"TEST-1\",\"groupId\":\"G\"},"
                        + "\"data\":{\"msgBody\":{\"status\":%d,\"ICResult\":%d,\"certificationID\":\"%s\","
                        + "\"driverName\":\"%s\",\"time\":\"%s\"}}}", vid, status, icResult, card, name,
                new SimpleDateFormat("yyMMddHHmmss").format(new Date(time * 1000)));
    }

    /**
     * The DRIVER_STATISTICS key is card and name joined by an underscore and right-padded with '#'
     * to 60 characters. For example, a 9-character card, the underscore and a 2-letter name make
     * 12 characters, followed by 48 '#'.
     */
    private static String driverKey(String card, String name) {
        return StringUtils.rightPad(card + "_" + name, 60, "#");
    }

    /**
     * The key is the vehicle id, so all records of one vehicle go to one partition in order; get()
     * blocks until the broker acknowledges, so records arrive in the order the test sends them.
     */
    private static void send(String vid, String record) throws Exception {
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), vid, record)).get();
    }

    /** Polls the query until it gives the expected rows (columns joined by spaces), at most 60 s. */
    private static void awaitRows(List<String> expected, String sql, Object... args) throws InterruptedException {
        // Queries once before the loop, so correct rows return at once. Otherwise it retries every
        // 500 ms for up to 60 s, and the final assertEquals reports the last rows seen.
        long end = System.currentTimeMillis() + 60_000;
        List<String> rows = query(sql, args);
        while (!expected.equals(rows) && System.currentTimeMillis() < end) {
            Thread.sleep(500);
            rows = query(sql, args);
        }
        assertEquals(expected, rows);
    }

    private static List<String> query(String sql, Object... args) {
        // Phoenix is queried with null user and password.
        return JdbcRows.rows(params.get("hbaseDataSource.url"), null, null, sql, args);
    }
}
