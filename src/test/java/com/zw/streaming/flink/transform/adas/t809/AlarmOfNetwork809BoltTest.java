/*
 * Passes JSON 0x1202 frames through AlarmOfNetwork809Bolt.flatMap and checks that every set bit of
 * the alarm word becomes its own AlarmOfNetwork809 row. All rows from one frame share the frame's
 * plate, speed, time and position. Frames without a full time or without data, and input that is
 * not JSON, produce no output.
 */
package com.zw.streaming.flink.transform.adas.t809;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zw.streaming.entity.adas.AlarmOfNetwork809;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.api.common.functions.util.ListCollector;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.junit.Test;

/**
 * The split of a 0x1202 frame's alarm word into one AlarmOfNetwork809 per set bit.
 */
public class AlarmOfNetwork809BoltTest {

    /**
     * The bolt is built from empty parameters.
     */
    private final AlarmOfNetwork809Bolt bolt = new AlarmOfNetwork809Bolt(ParameterTool.fromArgs(new String[0]));

    @Test
    @SuppressWarnings("unchecked")
    public void eachSetBitBecomesARowCarryingTheFramesPlateSpeedTimeAndPlace() throws Exception {
        // bits 0, 1 and 31
        List<Tuple2<String, Object>> out = parse(frame("\"year\":2024,", 2147483651L));
        // One tuple per frame, keyed by vehicleNo; 2147483651 is 2^31 + 3, which sets bits 0, 1
        // and 31.
        assertEquals(1, out.size());
        assertEquals("A00001", out.get(0).f0);
        List<AlarmOfNetwork809> rows = (List<AlarmOfNetwork809>) out.get(0).f1;
        assertEquals(3, rows.size());
        // Rows come in ascending bit order.
        int[] types = {0, 1, 31};
        for (int i = 0; i < 3; i++) {
            AlarmOfNetwork809 row = rows.get(i);
            assertEquals(row.toString(), Integer.valueOf(types[i]), row.getAlarmType());
            assertEquals(row.toString(), "A00001", row.getBrand());
            assertEquals(row.toString(), 80, row.getSpeed());
            // 1705278600 is 2024-01-15 00:30 UTC, which is the frame's 08:30 taken at UTC+8.
            assertEquals(row.toString(), 1705278600L, row.getTime());
            assertEquals(row.toString(), "2024-01-15", row.getDate());
            // The raw longitude and latitude are kept joined, longitude first.
            assertEquals(row.toString(), "116400000,39900000", row.getOriginalAddress());
            assertEquals(row.toString(), rows.get(0).getAddress(), row.getAddress());
        }
        // The readable address begins 116.406, not 116.400, so it is not simply the raw longitude
        // divided by 1e6.
        assertTrue(rows.get(0).getAddress(), rows.get(0).getAddress().startsWith("116.406"));

        // no alarm: one untyped row, which the runner does not store
        out = parse(frame("\"year\":2024,", 0));
        assertEquals(1, ((List<AlarmOfNetwork809>) out.get(0).f1).size());
        assertNull(((List<AlarmOfNetwork809>) out.get(0).f1).get(0).getAlarmType());
    }

    @Test
    public void framesWithoutTimeOrDataAndUnreadableRecordsGiveNothing() throws Exception {
        // Without the year the frame has no full time, so nothing is emitted.
        assertTrue(parse(frame("", 2)).isEmpty());
        // msgID 4608 is 0x1200 and dataType 4610 is 0x1202; this frame has no data object, so
        // nothing is emitted.
        assertTrue(parse("{\"msgHead\":{\"msgID\":4608},\"msgBody\":{\"vehicleNo\":\"A00001\",\"dataType\":4610}}").isEmpty());
        // Input that is not JSON yields no output, not an exception.
        assertTrue(parse("not json").isEmpty());
    }

    private List<Tuple2<String, Object>> parse(String value) throws Exception {
        List<Tuple2<String, Object>> out = new ArrayList<>();
        bolt.flatMap(value, new ListCollector<>(out));
        return out;
    }

    /**
     * Passing "" for the year leaves the time incomplete; the other fields are fixed, so every
     * assertion can rely on them.
     */
    private static String frame(String year, long alarm) {
        return "{\"msgHead\":{\"msgID\":4608},\"msgBody\":{\"vehicleNo\":\"A00001\",\"vehicleColor\":2,\"dataType\":4610,"
                + "\"data\":{" + year + "\"month\":1,\"day\":15,\"hour\":8,\"minute\":30,\"second\":0,"
                + "\"lon\":116400000,\"lat\":39900000,\"vec1\":80,\"alarm\":" + alarm + "}}}";
    }
}
