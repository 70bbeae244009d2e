/*
 * Pins down the rules the report figures are built on. The first test runs a hand-made list of
 * positions through TravelStopUtilNew and checks the travel and stop segments it returns. The
 * second test feeds three positions through MileageStatCal one after another, passing each call's
 * cache to the next, and checks the day's mileage and fuel figures.
 */
package com.zw.streaming.flink.window.positional;

import static org.junit.Assert.assertEquals;

import com.zw.streaming.entity.PositionInfoForm;
import com.zw.streaming.entity.cache.MileageStatisticCache;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.positional.TravelStopUtilNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.junit.Test;

/**
 * The rules the report job rests on: the travel/stop segmentation of TravelStopUtilNew and the day figures of
 * MileageStatCal.
 */
public class TravelStopAndDayMileageRulesTest {

    /**
     * Travel starts after 3 points above 5 km/h (5 itself is stopped) and ends after 5 points at or below, each change
     * at the first point of the new state; a point of the old state in between starts the count again; a gap over
     * 5 minutes (not of exactly 5) ends the segment at the point before it.
     */
    @Test
    public void travelAndStopSegments() {
        // Trace: speed 5 at 08:03 resets the count, so travel starts at 08:04 (04, 05, 06). The 30
        // at 08:11 resets the stop count. The 08:11 to 08:16 gap is exactly 5 min, so it does not
        // split. 16 to 20 makes stop at 08:16. The 7 min gap to 08:27 ends the stop at 08:20.
        int[][] points = { // minute after 08:00, speed; the GPS mileage is 100 + minute
                {0, 3}, {1, 6}, {2, 7}, {3, 5}, {4, 6}, {5, 8}, {6, 9}, {7, 2}, {8, 2}, {9, 2}, {10, 2}, {11, 30},
                {16, 2}, {17, 2}, {18, 2}, {19, 2}, {20, 2}, {27, 50}};
        List<Positional> positions = new ArrayList<>();
        for (int[] point : points) {
            positions.add(TravelStopUtilNew.getP(String.format("2019-11-12 08:%02d:00", point[0]), point[1],
                    100 + point[0], 0, "104.0", "30.0", 0, 0));
        }
        // Each segment is shown as start-end, state and GPS mileage; since mileage is 100 +
        // minute, the 08:04 to 08:16 travel covers 12.0.
        List<String> segments = TravelStopUtilNew.getDetailList(positions, false).stream()
                .map(t -> new DateTime(t.getStartTime()).toString("HH:mm") + "-" + new DateTime(t.getEndTime())
                        .toString("HH:mm") + (t.isTravelState() ? " travel " : " stop ") + t.getTotalGpsMile())
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("08:00-08:04 stop 4.0", "08:04-08:16 travel 12.0", "08:16-08:20 stop 4.0",
                "08:27-08:27 travel 0.0"), segments);
    }

    /**
     * The day's GPS and sensor mileage run from the day's first reading, a first reading of 0 standing for none yet;
     * the tank's use is first level - last level + added - spilled.
     */
    @Test
    public void dayMileageAndOil() {
        // GPS: the first reading 0 counts as none, so 1000 is the start and 1012.5 gives 12.5;
        // sensor: 500 to 520 gives 20; oil: 100 - 110 + 40 = 30.
        Positional first = position("0", null, "100", null);
        Positional second = position("1000", 500.0, "80", null);
        Positional third = position("1012.5", 520.0, "110", "40");
        // A null cache makes the first call start a new one; each call's return is passed to the
        // next.
        MileageStatisticCache cache = null;
        for (Positional p : new Positional[] {first, second, third}) {
            cache = MileageStatCal.calMilageStat(p, cache, new PositionInfoForm());
        }
        assertEquals(12.5, cache.getGpsMile(), 0);
        assertEquals(20.0, cache.getMileage(), 0);
        assertEquals(40.0, cache.getFuelAmount(), 0);
        assertEquals(30.0, cache.getOilTank(), 0);
    }

    /**
     * Mileage, tank level and fuel added are set as the strings Positional stores; the sensor
     * mileage is a Double and may be null.
     */
    private static Positional position(String gpsMile, Double sensorMile, String oilTank, String fuelAdded) {
        Positional p = new Positional();
        p.setGpsMile(gpsMile);
        p.setMileageTotal(sensorMile);
        p.setOilTankOne(oilTank);
        p.setFuelAmountOne(fuelAdded);
        return p;
    }
}
