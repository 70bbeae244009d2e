/*
 * Runs the t809network job end to end: two GPS frames for one fresh plate are written to a per-run
 * Kafka topic, the joined flow graph is started, and Phoenix is polled for the alarm rows it
 * leaves. The frame without alarm bits must leave nothing, while alarm value 3 (bits 0 and 1) must
 * leave exactly one row per bit, with type 0 and type 1. The job is always cancelled before the
 * rows are checked.
 */
package com.zw.streaming.worker.t809;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zw.core.schedule.FlowChartManage;
import com.zw.streaming.worker.JobTests;
import com.zw.util.FileHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.Test;

/**
 * The t809network graph (AlarmOfNetworker), joined by FlowChartManage and Runner, against Kafka and Phoenix of
 * services/start.sh.
 */
public class AlarmOfNetworkerJobTest {

    /**
     * Base-36 of the start time, so each run gets its own topic and plate, and rows left by
     * earlier runs never match the query.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    @Test
    public void a1202FrameLeavesOneRowPerAlarmBitAndNoneWithoutAlarm() throws Exception {
        // Copied into a mutable map so the input topic can be overridden before the parameters are
        // built.
        Map<String, String> settings = new HashMap<>(FileHelper
                .loadPropsFromFile("streamingload.properties", "streamingload-t809network.properties").toMap());
        settings.put("kafka.input.topic", "zw.t809.superior.test." + RUN);
        ParameterTool params = ParameterTool.fromMap(settings);
        String plate = "测N" + RUN;

        try (KafkaProducer<String, String> producer = JobTests.producer(params)) {
            // 08:29:00 without alarm, then 08:30:00 with the emergency (bit 0) and overspeed (bit 1) bits
            producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), frame(plate, 29, 0))).get();
            // Each send waits on its future, so both frames are written before the job starts.
            producer.send(new ProducerRecord<>(params.get("kafka.input.topic"), frame(plate, 30, 3))).get();
        }

        // The graph comes from the flow JSON named by data.flow.json.file, joined by
        // FlowChartManage.
        JobClient job =
                JobTests.start(params, FlowChartManage.join(params.get("data.flow.json.file")), 1, "t809network");
        List<String> rows = new ArrayList<>();
        try (Connection phoenix = DriverManager.getConnection(params.get("hbaseDataSource.url"))) {
            long end = System.currentTimeMillis() + 120_000;
            // Polls every 500 ms for up to two minutes, until at least two rows appear; each poll
            // replaces the list rather than adding to it.
            while (System.currentTimeMillis() < end && rows.size() < 2) {
                Thread.sleep(500);
                rows = rows(phoenix, plate);
            }
            // a later window could only add rows: give it a few more
            Thread.sleep(3000);
            rows = rows(phoenix, plate);
        } finally {
            // Cancelled in finally so the job stops even when the query throws; get() waits for
            // the cancellation to finish.
            job.cancel().get();
        }
        // 2024-01-15 08:30:00 at +08:00; the address is corrected from WGS-84 to GCJ-02, as "lon,lat"; the
        // formatted one is the stored address near it, else that "lon,lat"
        assertEquals(rows.toString(), 2, rows.size());
        for (int type = 0; type < 2; type++) {
            // The pipe is escaped because split takes a regex; the address columns use commas, so
            // they stay whole.
            String[] row = rows.get(type).split("\\|");
            // Index equals alarm type because the query orders by ALARM_TYPE; the first five
            // columns must be exact, with speed 80 from vec1 and the raw coordinates kept as
            // stored.
            assertEquals(rows.get(type), "1705278600|" + type + "|2024-01-15|80|116400000,39900000",
                    String.join("|", row[0], row[1], row[2], row[3], row[4]));
            String[] address = row[5].split(",");
            // The corrected coordinates are only checked within 0.001 of the expected values.
            assertEquals(row[5], 116.406, Double.parseDouble(address[0]), 0.001);
            assertEquals(row[5], 39.901, Double.parseDouble(address[1]), 0.001);
            // A SQL null reaches here as the text "null" through string concatenation, so both
            // that and empty are rejected.
            assertTrue(rows.get(type), !row[6].equals("null") && !row[6].isEmpty());
        }
    }

    /** A bare T809Message with a 0x1202 GPS body, as the 809 gateway writes it. */
    private static String frame(String plate, int minute, long alarm) {
        // Only minute and alarm vary between frames, and the plate is inserted without JSON
        // escaping; dataType 4610 is 0x1202.
        return "{\"msgHead\":{\"msgID\":4608},\"msgBody\":{\"vehicleNo\":\"" + plate + "\",\"vehicleColor\":2,"
                + "\"dataType\":4610,\"data\":{\"year\":2024,\"month\":1,\"day\":15,\"hour\":8,\"minute\":" + minute
                + ",\"second\":0,\"lon\":116400000,\"lat\":39900000,\"vec1\":80,\"alarm\":" + alarm + "}}}";
    }

    /**
     * Reads every row for the plate, in ascending alarm type, as seven pipe-joined columns.
     */
    private static List<String> rows(Connection phoenix, String plate) throws Exception {
        List<String> rows = new ArrayList<>();
        try (PreparedStatement ps = phoenix.prepareStatement("SELECT ALARM_TIME, ALARM_TYPE, ALARM_DATE, SPEED, "
                + "ORIGINAL_ADDRESS, ADDRESS, FORMATTED_ADDRESS FROM ALARM_809_NETWORK WHERE BRAND = ? ORDER BY ALARM_TYPE")) {
            ps.setString(1, plate);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    rows.add(rs.getLong(1) + "|" + rs.getInt(2) + "|" + rs.getString(3) + "|" + rs.getInt(4) + "|"
                            + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7));
                }
            }
        }
        return rows;
    }
}
