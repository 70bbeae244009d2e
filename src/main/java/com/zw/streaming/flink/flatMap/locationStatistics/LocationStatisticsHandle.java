/*
 * Computes per-monitor, per-day location statistics from the position records of each keyed time
 * window and turns them into HBase Put mutations grouped by target table name. Each record is
 * parsed, merged into a per-monitor LocationStatsData kept in Flink MapState, and passed in a
 * fixed order through the day-change check, the validity check, the interrupt and
 * offline-displacement detectors, and finally the counters. The detectors compare the new record
 * against the previous valid fix, so they must run before locationStats overwrites it. Detail rows
 * are added while records are processed; the daily stats row and the last-valid-location row for
 * each monitor-day are added at the window's end or on a day change, and one map holding all four
 * lists is emitted per window.
 */
package com.zw.streaming.flink.flatMap.locationStatistics;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.conf.DataBaseKeys;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.locationstats.LocationStatsData;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.TimeUtil;
import com.zw.streaming.utils.UuidUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.zw.streaming.entity.PhType.BIGINT;
import static com.zw.streaming.entity.PhType.DOUBLE;
import static com.zw.streaming.entity.PhType.INTEGER;
import static com.zw.streaming.entity.PhType.SMAILLINT;
import static com.zw.streaming.entity.PhType.VARCHAR;

/**
 * Input tuples carry a record whose message body is JSON; output is a map from one of the four
 * table-name constants to the Puts for that table.
 */
public class LocationStatisticsHandle extends RichWindowFunction<Tuple2<String, RecordEntity>, Map<String, List<Put>>, String, TimeWindow> {

    private static Logger logger = LoggerFactory.getLogger(LocationStatisticsHandle.class);

    private static final String LOCATION_STATS_DETAIL = "LOCATION_STATS_DETAIL";

    private static final String LOCATION_INTERRUPT_DETAIL = "LOCATION_INTERRUPT_DETAIL";

    private static final String OFFLINE_DISPLACE_DETAIL = "OFFLINE_DISPLACE_DETAIL";

    private static final String LAST_VALID_LOCATION = "LAST_VALID_LOCATION";

    /**
     * Minimum gap, in the same unit as record times, between two valid fixes for the gap to count
     * as an interrupt; defaults to 600.
     */
    private Integer locationInterruptTime;

    /**
     * Minimum gap for an offline displacement; defaults to 1800 and is checked together with
     * offlineDisplaceDistance.
     */
    private Integer offlineDisplaceTime;

    /**
     * Minimum distance between the previous and current valid fix for an offline displacement, as
     * returned by OtherUtil.isDuring; defaults to 50000.
     */
    private Double offlineDisplaceDistance;

    /**
     * Running statistics keyed by monitor id, kept across windows so counters and the last valid
     * fix survive from one window to the next.
     */
    private MapState<String, LocationStatsData> locationState;


    public LocationStatisticsHandle(ParameterTool params) {
        locationInterruptTime = params.getInt("location.interrupt.time", 600);
        offlineDisplaceTime = params.getInt("offline.displace.time", 1800);
        offlineDisplaceDistance = params.getDouble("offline.displace.distance", 50000d);
    }


    @Override
    public void open(Configuration parameters) throws Exception {
        // Flink runtime state is only available from open, so the MapState cannot be set up in the
        // constructor.
        this.locationState = new StateHelper().locationStatsState(getRuntimeContext());
    }


    @Override
    public void apply(String s, TimeWindow window, Iterable<Tuple2<String, RecordEntity>> input, Collector<Map<String, List<Put>>> out) throws Exception {
        // Holds the latest stats object per monitor-day seen in this window so that each gets one
        // stats row, not one per record.
        Map<String, LocationStatsData> windowLocationStatsDataMap = new HashMap<>();
        Map<String, List<Put>> dataMap = getSinkDataMap();
        // Records are processed in iteration order; a record that throws, for example on bad JSON
        // or a non-numeric coordinate, is logged and skipped while the rest of the window
        // continues.
        input.forEach(value -> {
            try {
                LocationStromInfo gpsInfo = JSON.parseObject(value.f1.getT808Message().getMsgBody().toString(), LocationStromInfo.class);
                MonitorInfo monitorInfo = gpsInfo.getMonitorInfo();
                Positional position = value.f1.getPositional();

                LocationStatsData locationStatsData = getLocationState(monitorInfo, position);
                String dayKey = locationStatsData.getMonitorId() + "_" + locationStatsData.getDay();
                // If this monitor-day is already pending and the record belongs to another day,
                // its row is written now, before checkAcrossTheDay resets the counters it would
                // otherwise lose.
                if (windowLocationStatsDataMap.containsKey(dayKey)
                        && !Objects.equals(TimeUtil.getZeroTime(position.getVtime(), 0) / 1000, locationStatsData.getDay())) {
                    saveWindowLocationStatsData(Collections.singletonMap(dayKey, windowLocationStatsDataMap.remove(dayKey)), dataMap);
                }
                checkAcrossTheDay(position.getVtime(), locationStatsData);
                checkLocationValid(position, locationStatsData);
                locationInterrupt(locationStatsData, dataMap);
                offlineDisplace(locationStatsData, dataMap);
                locationStats(position, locationStatsData);

                // Keyed by monitor and day, so the window keeps the latest state object per
                // monitor-day and writes one stats row for each after all records are processed; a
                // monitor-day ended by a day change is written before its counters are reset.
                windowLocationStatsDataMap.put(locationStatsData.getMonitorId() + "_" + locationStatsData.getDay(), locationStatsData);
            } catch (Exception e) {
                logger.error("位置信息计算异常！", e);
            }

        });
        // The map is emitted even when every list is empty.
        if (windowLocationStatsDataMap.size() > 0) {
            saveWindowLocationStatsData(windowLocationStatsDataMap, dataMap);
        }
        out.collect(dataMap);
    }

    /**
     * All four keys are filled in advance so every save method can call dataMap.get(...).add
     * without a null check.
     */
    private Map<String, List<Put>> getSinkDataMap() {
        Map<String, List<Put>> dataMap = new HashMap<>();
        dataMap.put(LOCATION_INTERRUPT_DETAIL, new ArrayList<>());
        dataMap.put(OFFLINE_DISPLACE_DETAIL, new ArrayList<>());
        dataMap.put(LOCATION_STATS_DETAIL, new ArrayList<>());
        dataMap.put(LAST_VALID_LOCATION, new ArrayList<>());
        return dataMap;
    }

    /**
     * The day is the record's day-start value divided by 1000 and compared with the stored day; on
     * a mismatch the counters are reset for the new day and acrossDay is set so the detectors
     * treat this record as the first of its day.
     */
    private void checkAcrossTheDay(Long time, LocationStatsData locationStatsData) {
        Long nowTime = TimeUtil.getZeroTime(time, 0) / 1000;
        Long dataTime = locationStatsData.getDay();
        if (!Objects.equals(nowTime, dataTime)) {
            locationStatsData.resetLocationStatsData(nowTime);
            locationStatsData.setAcrossDay(true);
        } else {
            locationStatsData.setAcrossDay(false);
        }
    }


    // A location is valid when at least 3 satellites are seen and the status flag is 1
    private void checkLocationValid(Positional positional, LocationStatsData locationStatsData) {
        Integer satelliteNumber = null;
        if (positional.getSatelliteNumber() != null) {
            satelliteNumber = Integer.parseInt(positional.getSatelliteNumber());
        }
        Integer locationStatus = positional.getLocationStatus();
        if (satelliteNumber != null && satelliteNumber >= 3 && Objects.equals(locationStatus, 1)) {
            locationStatsData.setValidFlag(true);
        } else {
            locationStatsData.setValidFlag(false);
        }
    }

    /**
     * Creates and stores the state object only on a monitor's first record, fixing its day from
     * that record; later records reuse the same object and only refresh the descriptive fields and
     * coordinates below.
     */
    private LocationStatsData getLocationState(MonitorInfo monitorInfo, Positional positional) throws Exception {
        String monitorId = monitorInfo.getMonitorId();
        Long time = positional.getVtime();
        LocationStatsData locationStatsData = locationState.get(monitorId);
        if (locationStatsData == null) {
            locationStatsData = new LocationStatsData();
            locationStatsData.setDay(TimeUtil.getZeroTime(time, 0) / 1000);
            locationStatsData.setMonitorIdHBase(UuidUtils.getBytesFromStr(monitorId));
            locationStatsData.setMonitorId(monitorId);
            locationState.put(monitorId, locationStatsData);
        }
        locationStatsData.setTime(time);
        locationStatsData.setMonitorName(monitorInfo.getMonitorName());
        // A plate color that is not numeric leaves the previous value in place.
        if (NumberUtils.isNumber(monitorInfo.getPlateColor())) {
            locationStatsData.setPlateColor(Integer.parseInt(monitorInfo.getPlateColor()));
        }
        // Monitor type 2 takes the thing type; any other value takes the vehicle type.
        if (Objects.equals(monitorInfo.getMonitorType(), 2)) {
            locationStatsData.setMonitorType(monitorInfo.getThingType());
        } else {
            locationStatsData.setMonitorType(monitorInfo.getVehicleType());
        }
        locationStatsData.setGroupName(monitorInfo.getGroupName());
        // Parsing throws on a null or non-numeric coordinate, which skips the record in apply.
        locationStatsData.setLongitude(Double.parseDouble(positional.getLongtitude()));//经度
        locationStatsData.setLatitude(Double.parseDouble(positional.getLatitude()));    //纬度
        return locationStatsData;
    }

    /**
     * Only a valid fix with an earlier valid fix can end an interrupt. After a day change the gap
     * is measured from the day start, not from lastTime, and no start location is known: with the
     * default 600 and a day start of 1000, a valid fix at 1700 gives a gap of 700 and is recorded,
     * while one at 1500 is not.
     */
    private void locationInterrupt(LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        if (locationStatsData.isValidFlag() && locationStatsData.getLastTime() != null) {
            if (locationStatsData.isAcrossDay()) {
                long nowTime = locationStatsData.getDay();
                if (locationStatsData.getTime() - nowTime >= locationInterruptTime) {
                    String endLocation = locationStatsData.getLongitude() + "," + locationStatsData.getLatitude();
                    saveLocationInterruptData(nowTime, locationStatsData.getTime(), null, endLocation, locationStatsData, dataMap);
                }
            } else if (locationStatsData.getTime() - locationStatsData.getLastTime() >= locationInterruptTime) {
                String endLocation = locationStatsData.getLongitude() + "," + locationStatsData.getLatitude();
                saveLocationInterruptData(locationStatsData.getLastTime(),
                        locationStatsData.getTime(), locationStatsData.getLastLocation(), endLocation, locationStatsData, dataMap);
            }
        }
    }


    /**
     * Skipped on the first record of a day, so a displacement never spans two days. Both
     * conditions must hold: with defaults, a gap of 2000 and a distance of 60000 are recorded, but
     * a gap of 1000 with any distance is not.
     */
    private void offlineDisplace(LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        if (locationStatsData.isValidFlag() &&
                locationStatsData.getLastTime() != null &&
                locationStatsData.getLastLocation() != null &&
                !locationStatsData.isAcrossDay()) {
            long offlineTime = locationStatsData.getTime() - locationStatsData.getLastTime();
            // lastLocation is stored as "longitude,latitude" by locationStats, so index 0 is
            // longitude and index 1 is latitude.
            String[] lastLocations = locationStatsData.getLastLocation().split(",");
            Double distance = OtherUtil.isDuring(Double.parseDouble(lastLocations[0]), Double.parseDouble(lastLocations[1]),
                    locationStatsData.getLongitude(), locationStatsData.getLatitude());
            if (offlineTime >= offlineDisplaceTime && distance >= offlineDisplaceDistance) {
                saveOfflineDisplaceData(distance, locationStatsData, dataMap);
            }
        }
    }


    /**
     * The row key is the start time followed by the monitor id bytes, so one monitor's interrupts
     * sort by when they began. The daily interrupt counter is increased here so the stats row
     * includes this event.
     */
    private void saveLocationInterruptData(Long startTime, Long endTime,
                                           String startLocation, String endLocation,
                                           LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        locationStatsData.setInterrupt(locationStatsData.getInterrupt() + 1);
        byte[] startTimeByte = PhTypeUtil.toBytes(startTime, BIGINT);
        Put put = new Put(Bytes.add(startTimeByte, locationStatsData.getMonitorIdHBase()));

        Long time = locationStatsData.getTime();
        addReportColumn(time, locationStatsData, put);

        // Each cell's version timestamp is the current record time multiplied by 1000.
        addColumn(put, DataBaseKeys.INTERRUPT_TIME, time * 1000, PhTypeUtil.toBytes(endTime - startTime, BIGINT));
        addColumn(put, DataBaseKeys.END_TIME, time * 1000, PhTypeUtil.toBytes(endTime, BIGINT));
        // In the day-change case startLocation is null, and addColumn drops the column if its
        // encoded value is null.
        addColumn(put, DataBaseKeys.START_LOCATION, time * 1000, PhTypeUtil.toBytes(startLocation, VARCHAR));
        addColumn(put, DataBaseKeys.END_LOCATION, time * 1000, PhTypeUtil.toBytes(endLocation, VARCHAR));
        dataMap.get(LOCATION_INTERRUPT_DETAIL).add(put);
    }


    /**
     * The row key uses the current record time, when the displacement was detected, and the start
     * time is the previous valid fix time.
     */
    private void saveOfflineDisplaceData(Double distance, LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        locationStatsData.setOfflineDisplace(locationStatsData.getOfflineDisplace() + 1);

        byte[] endTimeByte = PhTypeUtil.toBytes(locationStatsData.getTime(), BIGINT);
        Put put = new Put(Bytes.add(endTimeByte, locationStatsData.getMonitorIdHBase()));

        Long time = locationStatsData.getTime();
        addReportColumn(time, locationStatsData, put);

        addColumn(put, DataBaseKeys.START_TIME, time * 1000, PhTypeUtil.toBytes(locationStatsData.getLastTime(), BIGINT));

        if (distance != null) {
            BigDecimal value = new BigDecimal(distance.toString());
            // Divides by 1000 and rounds down to one decimal: a distance of 52345.6 is stored as
            // 52.3.
            distance = value.divide(new BigDecimal("1000"), 1, BigDecimal.ROUND_FLOOR).doubleValue();
            addColumn(put, DataBaseKeys.DISPLACE_MILE, time * 1000, PhTypeUtil.toBytes(distance, DOUBLE));
        }
        dataMap.get(OFFLINE_DISPLACE_DETAIL).add(put);
    }

    /**
     * Counts every record that reaches this point; valid ones become the reference fix for the
     * next record's detectors and mark the monitor for a last-valid-location write, and invalid
     * ones add to the invalid count.
     */
    private void locationStats(Positional position, LocationStatsData locationStatsData) {
        locationStatsData.setTotal(locationStatsData.getTotal() + 1);
        if (locationStatsData.isValidFlag()) {
            locationStatsData.setLastLocation(position.getLongtitude() + "," + position.getLatitude());
            locationStatsData.setLastTime(position.getVtime());
            locationStatsData.setLastMonitorName(locationStatsData.getMonitorName());
            locationStatsData.setLastPlateColor(locationStatsData.getPlateColor());
            locationStatsData.setLastMonitorType(locationStatsData.getMonitorType());
            locationStatsData.setLastGroupName(locationStatsData.getGroupName());
            locationStatsData.setWindowValidFlag(true);
        } else {
            locationStatsData.setInvalid(locationStatsData.getInvalid() + 1);
        }
    }

    /**
     * The row key is the monitor id alone, so each write replaces the monitor's previous
     * last-valid-location row.
     */
    private void saveLastValidLocationData(LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        Long time = locationStatsData.getTime();
        Put put = new Put(locationStatsData.getMonitorIdHBase());
        addReportColumn(time, locationStatsData, put);
        addColumn(put, DataBaseKeys.LAST_LOCATION, time * 1000, PhTypeUtil.toBytes(locationStatsData.getLastLocation(), VARCHAR));
        addColumn(put, DataBaseKeys.LAST_TIME, time * 1000, PhTypeUtil.toBytes(locationStatsData.getLastTime(), BIGINT));
        dataMap.get(LAST_VALID_LOCATION).add(put);
    }

    /**
     * The row key is day plus monitor id and the counters are running totals for the day, so later
     * writes for the same day replace earlier ones as newer cell versions.
     */
    private void saveLocationStatsData(LocationStatsData locationStatsData, Map<String, List<Put>> dataMap) {
        Long time = locationStatsData.getTime();
        byte[] dayBytes = PhTypeUtil.toBytes(locationStatsData.getDay(), BIGINT);
        Put put = new Put(Bytes.add(dayBytes, locationStatsData.getMonitorIdHBase()));
        addReportColumn(time, locationStatsData, put);
        addColumn(put, DataBaseKeys.TOTAL, time * 1000, PhTypeUtil.toBytes(locationStatsData.getTotal(), INTEGER));
        addColumn(put, DataBaseKeys.INVALID, time * 1000, PhTypeUtil.toBytes(locationStatsData.getInvalid(), INTEGER));
        addColumn(put, DataBaseKeys.INTERRUPT, time * 1000, PhTypeUtil.toBytes(locationStatsData.getInterrupt(), INTEGER));
        addColumn(put, DataBaseKeys.OFFLINE_DISPLACE, time * 1000, PhTypeUtil.toBytes(locationStatsData.getOfflineDisplace(), INTEGER));
        dataMap.get(LOCATION_STATS_DETAIL).add(put);
    }

    /**
     * The window flag is cleared after writing so a later flush of the same object does not write
     * the last valid location again unless a new valid fix has arrived.
     */
    private void saveWindowLocationStatsData(Map<String, LocationStatsData> windowLocationStatsDataMap, Map<String, List<Put>> dataMap) {
        for (Map.Entry<String, LocationStatsData> entry : windowLocationStatsDataMap.entrySet()) {
            LocationStatsData locationStatsData = entry.getValue();
            if (locationStatsData.isWindowValidFlag()) {
                saveLastValidLocationData(locationStatsData, dataMap);
                locationStatsData.setWindowValidFlag(false);
            }
            saveLocationStatsData(locationStatsData, dataMap);

        }
    }

    /**
     * A null encoded value means the column is left out of the Put rather than written empty.
     */
    private void addColumn(Put put, byte[] column, long ts, byte[] columnValue) {
        if (columnValue == null) return;
        put.addColumn(DataBaseKeys.COMMON_FAMILY, column, ts, columnValue);
    }

    /**
     * Adds the descriptive columns shared by every table, taken from the most recent record rather
     * than from the last valid fix.
     */
    private void addReportColumn(Long time, LocationStatsData locationStatsData, Put put) {
        addColumn(put, DataBaseKeys.MONITOR_NAME, time * 1000, PhTypeUtil.toBytes(locationStatsData.getMonitorName(), VARCHAR));
        addColumn(put, DataBaseKeys.PLATE_COLOR, time * 1000, PhTypeUtil.toBytes(locationStatsData.getPlateColor(), SMAILLINT));
        addColumn(put, DataBaseKeys.MONITOR_TYPE, time * 1000, PhTypeUtil.toBytes(locationStatsData.getMonitorType(), VARCHAR));
        addColumn(put, DataBaseKeys.GROUP_NAME, time * 1000, PhTypeUtil.toBytes(locationStatsData.getGroupName(), VARCHAR));
    }

}
