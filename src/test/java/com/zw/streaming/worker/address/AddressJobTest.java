/*
 * End-to-end tests of the address graph. Setup picks a free port, starts regeo_server.py on it
 * with all its output lines collected in requests, points gaode.url at it and starts the job on a
 * fresh Kafka topic. Tests produce small position records and read the outcome straight from HBase
 * with Gets, building row keys by concatenating PhTypeUtil encodings of the key columns and
 * decoding family "0" values the same way. Job, producer, HBase client and server process are
 * shared by both tests and torn down in stop; each test uses its own random vehicle id and random
 * coordinates, and counts service calls per place from the shared requests list.
 */
package com.zw.streaming.worker.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zw.core.schedule.FlowChartManage;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;
import com.zw.util.HbaseHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The address graph, joined by FlowChartManage and Runner, against Kafka and HBase/Phoenix of services/start.sh and
 * the reverse-geocoding stand-in stubs/regeo_server.py (started here on a free port; its request lines are kept).
 */
public class AddressJobTest {
    /**
     * Phoenix stores columns in the family named "0" by default, and every Get here reads from it.
     */
    private static final byte[] FAMILY = "0".getBytes();
    /**
     * A daemon thread appends here while tests count matching lines, hence the copy-on-write list.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static Process stub;
    private static ParameterTool params;
    private static KafkaProducer<String, String> producer;
    private static HbaseHelper hbase;
    private static JobClient job;

    @BeforeClass
    public static void startStandInAndJob() throws Exception {
        int port;
        // Opening port 0 lets the OS pick a free port; the socket is closed before the server
        // process is told to listen on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The merged error stream means stderr lines also end up in requests, and the script path
        // is relative to the working directory.
        stub = new ProcessBuilder("/usr/bin/python3", "stubs/regeo_server.py", "--port", String.valueOf(port))
                .redirectErrorStream(true).start();
        BufferedReader stubOut = new BufferedReader(new InputStreamReader(stub.getInputStream(), "UTF-8"));
        // lines() blocks until the process ends; a daemon thread keeps that from holding the JVM
        // open.
        Thread reader = new Thread(() -> stubOut.lines().forEach(requests::add));
        reader.setDaemon(true);
        reader.start();

        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-address.properties").toMap());
        // A per-run topic name, so records of earlier runs are never consumed.
        settings.put("kafka.input.topic", "zw.address.test." + System.currentTimeMillis());
        settings.put("gaode.url", "http://127.0.0.1:" + port);
        settings.put("address.time.interval", "1");
        params = ParameterTool.fromMap(settings);

        producer = JobTests.producer(params);
        producer.partitionsFor(params.get("kafka.input.topic")); // the topic exists before the consumer starts
        // The znode parent is fixed to /hbase-unsecure; quorum and namespace come from the
        // settings.
        hbase = new HbaseHelper(params.get("hbase.zookeeper.quorum"), "/hbase-unsecure", params.get("hbase.name.space"));

        // One job serves both tests, so the address cache it builds carries over between them.
        job = JobTests.start(params, FlowChartManage.join(params.get("data.flow.json.file")), 1, "address");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Each resource is checked for null because setup may have failed partway, and only what
        // was created is released.
        if (job != null) {
            job.cancel().get();
        }
        if (producer != null) {
            producer.close();
        }
        if (hbase != null) {
            hbase.close();
        }
        if (stub != null) {
            stub.destroy();
        }
    }

    /** Two places of one vehicle are looked up at the service; a third record at the first place comes from the cache. */
    @Test
    public void addressesOfTwoPlacesThenTheCachedOneAndLongitudeZeroDropped() throws Exception {
        String vid = UUID.randomUUID().toString();
        long t = System.currentTimeMillis() / 1000;
        // Random places in 100–119.999 east and 25–34.999 north make collisions with earlier runs
        // and the other test unlikely.
        String lon1 = randomCoordinate(100, 20);
        String lat1 = randomCoordinate(25, 10);
        // Adding 1.5 moves the whole degree, e.g. 112.345 becomes 113.845, so the two places get
        // different cities, E112 and E113.
        String lon2 = String.format(Locale.ROOT, "%.3f", Double.parseDouble(lon1) + 1.5);
        send(vid, t, lon1, lat1);
        send(vid, t + 30, lon2, lat1);

        String address1 = awaitAddress(vid, t);
        String address2 = awaitAddress(vid, t + 30);
        // RESERVE of the POSITIONAL row holds the city, compared with the city the service gives
        // for the first place.
        assertEquals(city(lon1, lat1), positional(vid, t, "RESERVE"));
        assertTrue(address1, address1.contains(city(lon1, lat1)));
        assertTrue(address2, address2.contains(city(lon2, lat1)));
        assertNotNull(positionInfo(lon1, lat1));
        assertNotNull(positionInfo(lon2, lat1));
        // Exactly one service call for the first place.
        assertEquals(1, requestsFor(lon1, lat1));

        // A longitude of 0 is expected to leave no ADDRESS for t + 60. This is checked only after
        // t + 90 has an address, relying on the single topic delivering records in order.
        send(vid, t + 60, "0", lat1);
        // Appending "4" changes only the fourth decimal, e.g. 112.345 to 112.3454. The asserts
        // expect the same address as address1 and still one request for the first place.
        send(vid, t + 90, lon1 + "4", lat1 + "4");
        assertEquals(address1, awaitAddress(vid, t + 90));
        assertEquals(1, requestsFor(lon1, lat1));
        assertEquals(null, positional(vid, t + 60, "ADDRESS"));

        // Midnight of t's day in Joda's default zone, in milliseconds; its seconds go into the key
        // and its month into the table name.
        long day = new DateTime(t * 1000).withMillisOfDay(0).getMillis();
        // The statistic key is vehicle id bytes, then the day in seconds as BIGINT, then the city
        // as VARCHAR.
        Get statistic = new Get(Bytes.add(UuidUtils.getBytesFromStr(vid), PhTypeUtil.toBytes(day / 1000, PhType.BIGINT),
                PhTypeUtil.toBytes(city(lon1, lat1), PhType.VARCHAR)));
        await(() -> {
            try {
                Result result = hbase.get("POSITION_STATISTIC_" + new DateTime(day).toString("yyyyMM"), statistic);
                // Returning null keeps await polling until ADDR_COUNT reaches 2: the records at t
                // and t + 90 fall in the first city, t + 30 in another, and t + 60 is dropped.
                return Integer.valueOf(2).equals(
                        PhTypeUtil.toObject(result.getValue(FAMILY, "ADDR_COUNT".getBytes()), PhType.INTEGER)) ? 2 : null;
            } catch (Exception e) {
                // Supplier cannot throw checked exceptions, so HBase failures are rethrown
                // unchecked and end the test.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * A valid POSITION_INFO row answers without the service; a row without address goes to the service; a place in
     * the cache is not read again from HBase.
     */
    @Test
    public void lookupGoesCacheThenPositionInfoThenService() throws Exception {
        String vid = UUID.randomUUID().toString();
        long t = System.currentTimeMillis() / 1000;
        String lon3 = randomCoordinate(100, 20);
        String lat3 = randomCoordinate(25, 10);
        String lon5 = randomCoordinate(100, 20);
        String lat5 = randomCoordinate(25, 10);
        // One POSITION_INFO row with a full address, and one with a city but a null address.
        upsertPositionInfo(lon3, lat3, "HBase city", "HBase province", "HBase address " + lon3);
        upsertPositionInfo(lon5, lat5, "HBase city", "HBase province", null);

        send(vid, t + 1, lon3, lat3);
        send(vid, t + 2, lon5, lat5);
        assertEquals("HBase address " + lon3, awaitAddress(vid, t + 1));
        // The city also comes from the HBase row here, not from the service.
        assertEquals("HBase city", positional(vid, t + 1, "RESERVE"));
        assertTrue(awaitAddress(vid, t + 2).contains(city(lon5, lat5)));
        // No call for the place whose row had an address, one for the place whose address was
        // null.
        assertEquals(0, requestsFor(lon3, lat3));
        assertEquals(1, requestsFor(lon5, lat5));

        // Changing the stored address and still getting the old one shows the second lookup was
        // answered from the cache, not from HBase.
        upsertPositionInfo(lon3, lat3, "HBase city", "HBase province", "changed address");
        send(vid, t + 3, lon3, lat3);
        assertEquals("HBase address " + lon3, awaitAddress(vid, t + 3));
        assertEquals(0, requestsFor(lon3, lat3));
    }

    private static String randomCoordinate(int from, int range) {
        // nextInt(range * 1000) / 1000.0 gives three decimals, e.g. 100 + 12345 / 1000.0 =
        // 112.345. Locale.ROOT keeps '.' as the decimal separator.
        return String.format(Locale.ROOT, "%.3f", from + ThreadLocalRandom.current().nextInt(range * 1000) / 1000.0);
    }

    /** The city the stand-in gives for a place: its whole degrees. */
    private static String city(String lon, String lat) {
        // The casts truncate, so lat 30.123 and lon 112.345 give "N30E112市".
        return "N" + (int) Double.parseDouble(lat) + "E" + (int) Double.parseDouble(lon) + "市";
    }

    private static long requestsFor(String lon, String lat) {
        // Float.toString drops trailing zeros, so "112.340" is searched as 112.34.
        String location = "location=" + Float.valueOf(lon) + "," + Float.valueOf(lat);
        // Requiring "&" or the end of the line after the value keeps 112.34 from matching a
        // request for 112.345.
        return requests.stream().filter(r -> r.contains(location + "&") || r.endsWith(location)).count();
    }

    private static void send(String vid, long vtime, String lon, String lat) throws Exception {
        // Longitude and latitude are written unquoted exactly as given, so "0" or "112.3454" reach
        // the job as JSON numbers.
        String record = String.format("{\"monitorId\":\"%s\",\"vtime\":%d,\"longitude\":%s,\"latitude\":%s}",
                vid, vtime, lon, lat);
        // Waiting for the acknowledgement keeps the records in send order.
        producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), record)).get();
    }

    private static String awaitAddress(String vid, long vtime) throws Exception {
        return await(() -> positional(vid, vtime, "ADDRESS"));
    }

    private static String positional(String vid, long vtime, String column) {
        // POSITIONAL rows are keyed by vehicle id bytes followed by vtime as BIGINT seconds.
        return value("POSITIONAL", Bytes.add(UuidUtils.getBytesFromStr(vid), PhTypeUtil.toBytes(vtime, PhType.BIGINT)),
                column);
    }

    private static String positionInfo(String lon, String lat) {
        // Parsing with Float.valueOf, as upsertPositionInfo does with parseFloat, builds the same
        // key bytes the upsert wrote.
        return value("POSITION_INFO", Bytes.add(PhTypeUtil.toBytes(Float.valueOf(lon), PhType.FLOAT),
                PhTypeUtil.toBytes(Float.valueOf(lat), PhType.FLOAT)), "FORMATTED_ADDRESS");
    }

    private static String value(String table, byte[] row, String column) {
        try {
            return (String) PhTypeUtil.toObject(hbase.get(table, new Get(row)).getValue(FAMILY, column.getBytes()),
                    PhType.VARCHAR);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void upsertPositionInfo(String lon, String lat, String city, String province, String address)
            throws Exception {
        // Phoenix connections do not auto-commit by default, so the explicit commit is what makes
        // the row visible to the job.
        try (Connection connection = DriverManager.getConnection(params.get("hbaseDataSource.url"));
             PreparedStatement upsert = connection.prepareStatement(
                     "UPSERT INTO POSITION_INFO(LONGITUDE, LATITUDE, CITY, PROVINCE, FORMATTED_ADDRESS) VALUES (?,?,?,?,?)")) {
            upsert.setFloat(1, Float.parseFloat(lon));
            upsert.setFloat(2, Float.parseFloat(lat));
            upsert.setString(3, city);
            upsert.setString(4, province);
            // A null address stores a row without FORMATTED_ADDRESS, which the second test uses to
            // force a service call.
            upsert.setString(5, address);
            upsert.executeUpdate();
            connection.commit();
        }
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 200 ms for up to 90 s after a first immediate try, then fails with the
        // message if the value is still null.
        long end = System.currentTimeMillis() + 90_000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            result = value.get();
        }
        assertNotNull("nothing written within 90 s", result);
        return result;
    }
}
