/*
 * Checks the byte encodings of values and UUID row keys, the rule that marks a position as
 * reissued, and the distance and polygon-fence helpers. Every case runs a known input through one
 * utility call and compares the result with a fixed expected value.
 */
package com.zw.streaming.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zw.streaming.entity.F3.message.MsgDesc;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.store.Positional;
import com.zw.util.WorkerUtil;

import java.util.Arrays;

import org.junit.Test;

/**
 * The encodings of the HBase (Phoenix) rows and the position rules the jobs rest on.
 */
public class EncodingAndPositionRulesTest {

    @Test
    public void phoenixValuesAndUuidKeysRoundTrip() {
        // Phoenix stores a BIGINT as 8 big-endian bytes with the sign bit flipped, so keys sort by value.
        assertArrayEquals(new byte[] {(byte) 0x80, 0, 0, 0, 0, 0, 0, 1}, PhTypeUtil.toBytes(1L, PhType.BIGINT));
        // A negative value must survive the flipped sign bit on the way back.
        assertEquals(-5L, PhTypeUtil.toObject(PhTypeUtil.toBytes(-5L, PhType.BIGINT), PhType.BIGINT));
        assertEquals(7, PhTypeUtil.toObject(PhTypeUtil.toBytes(7, PhType.INTEGER), PhType.INTEGER));
        assertEquals(12.5d, PhTypeUtil.toObject(PhTypeUtil.toBytes(12.5d, PhType.DOUBLE), PhType.DOUBLE));
        assertEquals("川A", PhTypeUtil.toObject(PhTypeUtil.toBytes("川A", PhType.VARCHAR), PhType.VARCHAR));
        // A null value encodes to null, not to an empty array.
        assertNull(PhTypeUtil.toBytes(null, PhType.VARCHAR));

        String id = "1c4a3f5e-8b2d-4e6f-9a0b-7c8d9e0f1a2b";
        // The 36-character UUID text packs into 16 bytes and unpacks to the same text.
        byte[] key = UuidUtils.getBytesFromStr(id);
        assertEquals(16, key.length);
        assertEquals(id, UuidUtils.getUUIDStrFromBytes(key));
    }

    @Test
    public void reissueFollowsTheGapBetweenDeviceAndUploadTime() {
        // Times are in seconds (the third case adds 11*24*3600). An upload 100 s late gives 0, 200
        // s gives 1 and 11 days gives 2; a device time 3600 s ahead gives 0 and 3601 s gives 2; an
        // explicit 1 is kept even with equal times.
        assertEquals(0, reissue(null, 1000L, 1100L));
        assertEquals(1, reissue(null, 1000L, 1200L));
        assertEquals(2, reissue(null, 1000L, 1000L + 11 * 24 * 3600));
        assertEquals(0, reissue(null, 1000L + 3600, 1000L));
        assertEquals(2, reissue(null, 1000L + 3601, 1000L));
        assertEquals(1, reissue(1, 1000L, 1000L));
    }

    /**
     * Runs the filter on a bare position and checks that the message description and the position
     * end with the same reissue value.
     */
    private static int reissue(Integer given, long vtime, long uploadTime) {
        Positional positional = new Positional();
        positional.setReissue(given);
        positional.setVtime(vtime);
        positional.setUploadtime(uploadTime);
        MsgDesc desc = new MsgDesc();
        WorkerUtil.filterPositionalData(positional, desc);
        assertEquals(desc.getReissue(), positional.getReissue());
        return desc.getReissue();
    }

    @Test
    public void distanceAndPolygonFences() {
        // One thousandth of a degree of latitude is about 111 m.
        assertEquals(111.2, OtherUtil.isDuring(104.06, 30.5, 104.06, 30.501), 0.5);

        // A square of 0.1 degree per side, with its vertices in order; the centre is inside and a
        // point east of the square is outside.
        Polygon square = new Polygon();
        square.setLongitudes(Arrays.asList(104.0, 104.1, 104.1, 104.0));
        square.setLatitudes(Arrays.asList(30.0, 30.0, 30.1, 30.1));
        assertTrue(OtherUtil.checkPolygonAlarm(square, 104.05, 30.05));
        assertFalse(OtherUtil.checkPolygonAlarm(square, 104.15, 30.05));
    }
}
