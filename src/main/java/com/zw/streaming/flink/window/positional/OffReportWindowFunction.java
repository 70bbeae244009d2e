/*
 * Turns windows of vehicle location records into daily report rows for HBase, keeping running
 * per-day totals in Flink keyed state. Each window is split by vehicle id, and each vehicle's
 * records are replayed in time order. Each record may first have blank fields filled from the last
 * good values, then updates three states keyed by (day start, vehicle id): 10-minute online slots,
 * the accumulated day statistics with travel and stop segments and mileage cache, and
 * valid/invalid position counts. After the replay, Puts are built only for today's keys and sent
 * to side outputs tagged with the table name and day; the main collector is never written. State
 * from other days is purged once a day after 3 AM, checked before each record.
 */
package com.zw.streaming.flink.window.positional;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.Message;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.PhType;
import com.zw.streaming.entity.PositionInfoForm;
import com.zw.streaming.entity.PositionalCheckField;
import com.zw.streaming.entity.Travel.TravelDetail;
import com.zw.streaming.entity.cache.MileageStatisticCache;
import com.zw.streaming.entity.cache.TravelProcessCache;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.redis.RedisBean;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.NumberUtil;
import com.zw.streaming.utils.PhTypeUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.common.MonitorUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.common.state.ValueState;
import org.apache.flink.api.common.typeinfo.TypeHint;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.tuple.Tuple4;
import org.apache.flink.api.java.tuple.Tuple5;
import org.apache.flink.api.java.tuple.Tuple7;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.ProcessWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.apache.flink.util.OutputTag;
import org.apache.hadoop.hbase.client.Durability;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;

public class OffReportWindowFunction extends ProcessWindowFunction<Tuple2<String, RecordEntity>, Tuple4<String, String, Put, DateTime>, String, TimeWindow> {

    /**
     * Every Put built here writes into this one family. The qualifiers below are shared across
     * reports, so MONITOR_NAME, GPS_MILE or SENSOR_FLAG appear in several tables with values from
     * different sources. All names are ASCII, so getBytes yields the same bytes under any default
     * charset.
     */
    private final static byte[] COL_FAMILY = "0".getBytes();
    private final static byte[] COL_MONITOR_NAME = "MONITOR_NAME".getBytes();
    private final static byte[] COL_GROUP_NAME = "GROUP_NAME".getBytes();
    private final static byte[] COL_EMPLOYEE = "EMPLOYEE".getBytes();
    private final static byte[] COL_PHONE = "PHONE".getBytes();
    private final static byte[] COL_STOP_TIME = "STOP_TIME".getBytes();
    private final static byte[] COL_STOP_NUM = "STOP_NUM".getBytes();
    private final static byte[] COL_STOP_LOCATION = "STOP_LOCATION".getBytes();
    private final static byte[] COL_STOP_MILE = "STOP_MILE".getBytes();
    private final static byte[] COL_PLATE_NUMBER = "PLATE_NUMBER".getBytes();
    private final static byte[] COL_GPS_MILE = "GPS_MILE".getBytes();
    private final static byte[] COL_TRAVEL_TIME = "TRAVEL_TIME".getBytes();
    private final static byte[] COL_DOWN_TIME = "DOWN_TIME".getBytes();
    private final static byte[] COL_OVER_SPEED_TIMES = "OVER_SPEED_TIMES".getBytes();
    private final static byte[] COL_TRAVEL_TIMES = "TRAVEL_TIMES".getBytes();
    private final static byte[] COL_ALARM_TIMES = "ALARM_TIMES".getBytes();
    private final static byte[] COL_NIGHT_TRAVEL_MILE = "NIGHT_TRAVEL_MILE".getBytes();
    private final static byte[] COL_FIRST_DATA_TIME = "FIRST_DATA_TIME".getBytes();
    private final static byte[] COL_ONLINE_DURATION = "ONLINE_DURATION".getBytes();
    private final static byte[] COL_ONLINE_COUNT = "ONLINE_COUNT".getBytes();
    private final static byte[] COL_TRAVEL_MILE = "TRAVEL_MILE".getBytes();
    private final static byte[] COL_DOWN_MILE = "DOWN_MILE".getBytes();
    private final static byte[] COL_DOWN_TIMES = "DOWN_TIMES".getBytes();

    private final static byte[] COL_PLATE_COLOR = "PLATE_COLOR".getBytes();
    private final static byte[] COL_MILEAGE = "MILEAGE".getBytes();
    private final static byte[] COL_OIL_WEAR = "OIL_WEAR".getBytes();
    private final static byte[] COL_TRAVEL_NUM = "TRAVEL_NUM".getBytes();
    private final static byte[] COL_ASSIGNMENT_NAME = "ASSIGNMENT_NAME".getBytes();
    private final static byte[] COL_MONITOR_TYPE = "MONITOR_TYPE".getBytes();

    private final static byte[] COL_END_TIME = "END_TIME".getBytes();
    private final static byte[] COL_ACCUMULATED_GPS_MILE = "ACCUMULATED_GPS_MILE".getBytes();
    private final static byte[] COL_START_DATE_TIME = "START_DATE_TIME".getBytes();
    private final static byte[] COL_END_DATE_TIME = "END_DATE_TIME".getBytes();
    private final static byte[] COL_TRAVEL_TIME_STR = "TRAVEL_TIME_STR".getBytes();
    private final static byte[] COL_TOTAL_GPS_MILE = "TOTAL_GPS_MILE".getBytes();
    private final static byte[] COL_TOTAL_OIL_WEAR_ONE = "TOTAL_OIL_WEAR_ONE".getBytes();
    private final static byte[] COL_START_LOCATION = "START_LOCATION".getBytes();
    private final static byte[] COL_END_LOCATION = "END_LOCATION".getBytes();
    private final static byte[] COL_VEHICLE_TYPE = "VEHICLE_TYPE".getBytes();

    /**
     * Per-source totals read from PositionInfoForm: DEVICE_ columns take the device-path values
     * and SENSOR_ columns the sensor-path values, all written by outputHBaseData. outputTravelInfo
     * reuses SENSOR_MILE, DEVICE_MILE and the travel-time qualifiers for travel-only figures in
     * its own table.
     */
    public final static byte[] COL_SENSOR_FLAG = "SENSOR_FLAG".getBytes();
    public final static byte[] COL_DEVICE_MILE = "DEVICE_MILE".getBytes();
    public final static byte[] COL_DEVICE_TRAVEL_MILE = "DEVICE_TRAVEL_MILE".getBytes();
    public final static byte[] COL_DEVICE_TRAVEL_TIME = "DEVICE_TRAVEL_TIME".getBytes();
    public final static byte[] COL_DEVICE_TRAVEL_TIMES = "DEVICE_TRAVEL_TIMES".getBytes();
    public final static byte[] COL_DEVICE_DOWN_MILE = "DEVICE_DOWN_MILE".getBytes();
    public final static byte[] COL_DEVICE_DOWN_TIME = "DEVICE_DOWN_TIME".getBytes();
    public final static byte[] COL_DEVICE_DOWN_TIMES = "DEVICE_DOWN_TIMES".getBytes();
    public final static byte[] COL_SENSOR_MILE = "SENSOR_MILE".getBytes();
    public final static byte[] COL_SENSOR_TRAVEL_MILE = "SENSOR_TRAVEL_MILE".getBytes();
    public final static byte[] COL_SENSOR_TRAVEL_TIME = "SENSOR_TRAVEL_TIME".getBytes();
    public final static byte[] COL_SENSOR_TRAVEL_TIMES = "SENSOR_TRAVEL_TIMES".getBytes();
    public final static byte[] COL_SENSOR_DOWN_MILE = "SENSOR_DOWN_MILE".getBytes();
    public final static byte[] COL_SENSOR_DOWN_TIME = "SENSOR_DOWN_TIME".getBytes();
    public final static byte[] COL_SENSOR_DOWN_TIMES = "SENSOR_DOWN_TIMES".getBytes();

    /**
     * Stop-report columns filled by outputParkInfo. Per row, the day's sensor flag selects whether
     * the sensor or the device stop location is written.
     */
    private final static byte[] COL_DEVICE_STOP_MILE = "DEVICE_STOP_MILE".getBytes();
    private final static byte[] COL_DEVICE_STOP_TIME = "DEVICE_STOP_TIME".getBytes();
    private final static byte[] COL_DEVICE_STOP_LOCATION = "DEVICE_STOP_LOCATION".getBytes();
    private final static byte[] COL_DEVICE_STOP_NUM = "DEVICE_STOP_NUM".getBytes();
    private final static byte[] COL_SENSOR_STOP_MILE = "SENSOR_STOP_MILE".getBytes();
    private final static byte[] COL_SENSOR_STOP_TIME = "SENSOR_STOP_TIME".getBytes();
    private final static byte[] COL_SENSOR_STOP_LOCATION = "SENSOR_STOP_LOCATION".getBytes();
    private final static byte[] COL_SENSOR_STOP_NUM = "SENSOR_STOP_NUM".getBytes();

    /**
     * Segment counts for the travel report, taken from the sensor and device travel-times totals
     * as ints.
     */
    private final static byte[] COL_DEVICE_TRAVEL_NUM = "DEVICE_TRAVEL_NUM".getBytes();
    private final static byte[] COL_SENSOR_TRAVEL_NUM = "SENSOR_TRAVEL_NUM".getBytes();

    /**
     * Fuel figures copied from the MileageStatisticCache by outputMileStat, each written only when
     * non-null.
     */
    private final static byte[] COL_OIL_TANK = "OIL_TANK".getBytes();
    private final static byte[] COL_FUEL_AMOUNT = "FUEL_AMOUNT".getBytes();
    private final static byte[] COL_FUEL_SPILL = "FUEL_SPILL".getBytes();

    /**
     * Filled by outputInvalid from invalidState: POS_INVALID gets f1, the count of records whose
     * invalid field is 0; POS_VALID gets f0, the count of all others including null; POS_TOTAL
     * gets f2, all records of the day.
     */
    private final static byte[] COL_POS_INVALID = "POS_INVALID".getBytes();
    private final static byte[] COL_POS_VALID = "POS_VALID".getBytes();
    private final static byte[] COL_POS_TOTAL = "POS_TOTAL".getBytes();

    /**
     * Table name prefixes; each output appends the day's year and month as yyyyMM, so every
     * month's rows land in their own table.
     */
    private static final String TRAVEL_REPORT_SINK_TABLE_NAME = "TRAVLLED_DISTANCE_REPORT_";
    private static final String TRAVEL_DETAIL_SINK_TABLE_NAME = "TRAVEL_DETAIL_REPORT_";
    private static final String STOP_SINK_TABLE_NAME = "STOPPED_REPORT_";
    private static final String HBASEDATA_SINK_TABLE_NAME = "INTEGRATED_STATISTICS_";
    /**
     * These two names are used as they stand, with no month suffix. Online rows carry the month in
     * their row key instead.
     */
    private static final String VEHICLE_ONLINE_MONTH_SINK_TABLE_NAME = "VEHICLE_ONLINE_MONTH";
    private static final String MILEAGE_STATISTIC_TABLE_NAME = "MILEAGE_STATISTIC_";

    private static final String LOCATION_STATS_DETAIL = "LOCATION_STATS_DETAIL";

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String LAST_LOCATION_SUFFIX = "-location";

    private static final String MONITOR_ID_STR = "monitorId";
    private static final String LATITUDE_STR = "latitude";
    private static final String LONGITUDE_STR = "longitude";
    private static final String GPS_TIME_STR = "gpsTime";

    /**
     * Only outputMileStat emits here. Each element is (vehicle id, table name, Put, day-start
     * DateTime), the same shape as the batch tag, so downstream sinks can share one writer.
     */
    public static final OutputTag<Tuple4<String, String, Put, DateTime>> realTimeInputTag =
            new OutputTag<>("realTimeTag", TypeInformation.of(new TypeHint<Tuple4<String, String, Put, DateTime>>() {
            }));

    /**
     * Side output used by every other report: online counts, integrated statistics, stops, travel,
     * travel details and position counts.
     */
    public static final OutputTag<Tuple4<String, String, Put, DateTime>> batchInputTag =
            new OutputTag<>("batchTimeTag", TypeInformation.of(new TypeHint<Tuple4<String, String, Put, DateTime>>() {
            }));

    //五天前的时间点
    private static final Long timeOut = System.currentTimeMillis() - 432000000L;

    /**
     * Kept so open can pass it to AlarmEnv.initEnv on each parallel instance; the switches below
     * are read from it in the constructor.
     */
    private ParameterTool params;
    private Jedis jedisOne;
    private Jedis jedisTen;

    //大轨迹开关
    private Boolean massivePointSwitch;
    //异常点开关
    private Boolean anomalyReplacementSwitch;

    private Logger log = LoggerFactory.getLogger(getClass());

    //时间间隔10分钟
    private MapState<Tuple2<Long, String>, Tuple2<Long, Integer>> lastTimeState = null;
    /**
     * Keyed by (day start in ms, vehicle id). f0 is the vtime in seconds of the last folded
     * record. f1 holds the day totals. f2/f3 are the sensor-path cache and segment list, and f4/f5
     * the GPS-path cache and segment list. f6 is the mileage-statistics cache. The window key can
     * cover several vehicles, so vehicle id is part of the map key.
     */
    private MapState<Tuple2<Long, String>, Tuple7<Long, PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>, MileageStatisticCache>> hbaseDataState = null;
    /**
     * Vehicle id to the last non-empty coordinates, GPS mile, sensor mile, tank levels and oil
     * wear, used by replaceValuelessField to fill gaps in later records. Entries are not purged by
     * clearState.
     */
    private MapState<String, PositionalCheckField> lastPositionalValueState;

    /**
     * Day start in ms of the last purge for this window key. Null means no purge has run yet,
     * which forces one on the next record.
     */
    ValueState<Long> millsOfDayStateForClear;

    /**
     * Plain instance counter, not checkpointed. It counts process calls across all keys of this
     * parallel instance, only to throttle logging.
     */
    private int num = 0;

    /**
     * (day start ms, vehicle id) to (f0 other records, f1 records with invalid == 0, f2 all
     * records), built by calInvalid and written by outputInvalid.
     */
    MapState<Tuple2<Long, String>, Tuple3<Long, Long, Long>> invalidState = null;

    public OffReportWindowFunction() {
    }

    public void checkStateSize() throws Exception {
        for (Tuple2 key : hbaseDataState.keys()) {
        }
    }

    /**
     * Defaults: the massive-point switch is off and anomaly replacement is on unless the
     * parameters say otherwise.
     */
    public OffReportWindowFunction(ParameterTool params) {
        this.params = params;
        massivePointSwitch = params.getBoolean("massive.point.switch", false);
        anomalyReplacementSwitch = params.getBoolean("anomaly.replacement.switch", true);
    }

    /**
     * Must run before process: it obtains every state handle from the runtime context through
     * StateHelper. These handles are scoped to the current window key by Flink, so each key sees
     * only its own maps.
     */
    @Override
    public void open(Configuration parameters) throws Exception {
        StateHelper stateHelper = new StateHelper();
        AlarmEnv.initEnv(params, 1);
        jedisOne = RedisClient.getJedis(1);
        jedisTen = RedisClient.getJedis(10);
        lastTimeState = stateHelper.recoveryOnlineState(getRuntimeContext());
        hbaseDataState = stateHelper.recoveryHbaseDataState(getRuntimeContext());
        millsOfDayStateForClear = stateHelper.recoveryOfflineReportStateClearState(getRuntimeContext());
        lastPositionalValueState = stateHelper.recoveryLastPositionalValueState(getRuntimeContext());
        invalidState = stateHelper.recoveryInvaildState(getRuntimeContext());
    }

    /**
     * Returns the two Redis connections taken in open. The null checks cover an open that failed
     * before assigning them.
     */
    @Override
    public void close() {
        if (jedisOne != null) {
            jedisOne.close();
        }
        if (jedisTen != null) {
            jedisTen.close();
        }
    }

    /**
     * Fills empty fields of the record in place from the vehicle's last good values, and records
     * the record's own good values for later records. A state read failure is logged and the
     * record passes through unchanged.
     */
    private Positional replaceValuelessField(Positional positional) {
        PositionalCheckField lastValuePos;
        try {
            lastValuePos = lastPositionalValueState.get(positional.getVehicleId());
            if (lastValuePos == null) {
                // The first record of a vehicle only creates an empty holder and is not used to
                // seed it. For example: record 1 stores nothing, record 2 with real coordinates
                // saves them, and record 3 with "0" coordinates gets record 2's values.
                lastPositionalValueState.put(positional.getVehicleId(), new PositionalCheckField());
                return positional;
            }
        } catch (Exception e) {
            log.error("异常点替换报错", e);
            return positional;
        }

        String longitude = positional.getLongtitude();
        String latitude = positional.getLatitude();
        String gpsMile = positional.getGpsMile();
        Double sensorMile = positional.getMileageTotal();
        String oilTankOne = positional.getOilTankOne();
        String oilTankTwo = positional.getOilTankTwo();
        String oilWear = positional.getTotalOilwearOne();

        // Coordinates and GPS mile are kept or restored as one group. The record counts as good
        // when gpsMile is none of "0", "0.0", "NULL", "null" and both coordinates are non-blank
        // and not "0" or "0.0". A null gpsMile passes these checks and can be stored.
        boolean needUpdate = false;

        //经纬度替换
        if (!Objects.equals(gpsMile, "0") && !Objects.equals(gpsMile, "0.0") && !Objects.equals(gpsMile, "NULL") && !Objects.equals(gpsMile, "null") &&
                !StringUtils.isBlank(longitude) && !StringUtils.isBlank(latitude) &&
                !Objects.equals(longitude, "0") && !Objects.equals(latitude, "0") && !Objects.equals(longitude, "0.0") && !Objects.equals(latitude, "0.0")) {
            lastValuePos.setLongtitude(positional.getLongtitude());
            lastValuePos.setLatitude(positional.getLatitude());
            lastValuePos.setGpsMile(positional.getGpsMile());

            needUpdate = true;
        } else {
            // Restoring needs a stored GPS mile. So nothing is restored while the holder is empty,
            // or when the good record stored a null gpsMile.
            if (lastValuePos.getGpsMile() != null) {
                positional.setLongtitude(lastValuePos.getLongtitude());
                positional.setLatitude(lastValuePos.getLatitude());
                positional.setGpsMile(lastValuePos.getGpsMile());
            }
        }

        //传感器里程替换
        if (sensorMile == null || Objects.equals(sensorMile, 0.0)) {
            // A null or exactly 0.0 sensor mile is taken as missing and replaced by the last
            // stored one; any other value becomes the new stored value.
            if (lastValuePos.getSensorMile() != null) {
                positional.setMileageTotal(lastValuePos.getSensorMile());
            }
        } else {
            lastValuePos.setSensorMile(positional.getMileageTotal());
        }

        //油箱一替换
        if (NumberUtils.toDouble(oilTankOne) < 0.5) {
            if (lastValuePos.getOilTankOne() != null) {
                positional.setOilTankOne(lastValuePos.getOilTankOne());
            }
        } else {
            lastValuePos.setOilTankOne(positional.getOilTankOne());

            needUpdate = true;
        }

        //油箱二替换
        if (NumberUtils.toDouble(oilTankTwo) < 0.5) {
            if (lastValuePos.getOilTankTwo() != null) {
                positional.setOilTankTwo(lastValuePos.getOilTankTwo());
            }
        } else {
            lastValuePos.setOilTankTwo(positional.getOilTankTwo());

            needUpdate = true;
        }

        //油耗替换
        if (NumberUtils.toDouble(oilWear) < 0.00001) {
            // Oil wear uses a much smaller threshold, so any reading of at least 0.00001 is stored
            // and smaller ones, including unparseable text, are replaced.
            if (lastValuePos.getOilWear() != null) {
                positional.setTotalOilwearOne(lastValuePos.getOilWear());
            }
        } else {
            lastValuePos.setOilWear(positional.getTotalOilwearOne());

            needUpdate = true;
        }

        // Only the coordinate, tank and oil-wear branches set needUpdate; the holder is then
        // written back so the state backend holds the new values.
        if (needUpdate) {
            try {
                lastPositionalValueState.put(positional.getVehicleId(), lastValuePos);
            } catch (Exception e) {
                log.error("异常点替换报错", e);
            }
        }

        // Returns the same instance it was given; calByOneCar ignores the return value and relies
        // on the in-place changes.
        return positional;
    }

    String pattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Window input may mix several vehicles under one key. Records are grouped by their f0 vehicle
     * id and each group is handled by calByOneCar, which emits all output through the context's
     * side outputs. The input is iterated two more times afterwards only to gather log figures.
     */
    @Override
    public void process(String key, Context context, Iterable<Tuple2<String, RecordEntity>> input, Collector<Tuple4<String, String, Put, DateTime>> out) throws Exception {
        num++;
        long time1 = System.currentTimeMillis();

        Map<String, List<Tuple2<String, RecordEntity>>> vehicleDataMap =
                StreamSupport.stream(input.spliterator(), false).collect(Collectors.groupingBy(value -> value.f0));

        // Each vehicle is processed independently; a failure inside one vehicle is caught in
        // calByOneCar and does not stop the others.
        vehicleDataMap.forEach((vehicleId, list) -> calByOneCar(vehicleId, list, context));

        // Latest record time in seconds across the whole window, converted to ms for the log line
        // only.
        long maxVtime = StreamSupport.stream(input.spliterator(), true).mapToLong(x -> x.f1.getPositional().getVtime()).max().getAsLong();

        long time2 = System.currentTimeMillis();

        long cnt = StreamSupport.stream(input.spliterator(), false).mapToLong(x -> 1L).sum();

        long timing = time2 - time1;
        // Logs when one call took over 5 seconds, or on every 500th call. Resetting num on either
        // case restarts the 500 count, so after a slow call the next periodic log comes 500 calls
        // later.
        if (timing > 5000 || num % 500 == 0) {
            num = 0;
            log.info("离线报表计算：分组Key：{},最后数据时间:{},input量：{} 开始时间：{}，耗时:{}", key, new DateTime(maxVtime * 1000).toString(pattern), cnt, new DateTime(time1).toString(pattern), timing);
        }
    }

    /**
     * 计算一辆车数据
     *
     * @param vehicleId
     * @param input
     */
    private void calByOneCar(String vehicleId, List<Tuple2<String, RecordEntity>> input, Context context) {
        // AtomicReference lets the lambda below keep the latest MonitorInfo and record time.
        // dayTimestampSet collects the (day start, vehicle id) state keys touched by the records
        // that fully succeed.
        AtomicReference<MonitorInfo> monitorInfo = new AtomicReference<>();
        HashSet<Tuple2<Long, String>> dayTimestampSet = new HashSet<>();

        AtomicReference<DateTime> lastTime = new AtomicReference<>();

        // Records are replayed oldest first, because the day state drops records older than its
        // last vtime. vtime is in seconds, so the difference fits an int for any gap under about
        // 68 years; toIntExact throws beyond that.
        input
                .stream()
                .sorted((o1, o2) -> Math.toIntExact(o1.f1.getPositional().getVtime() - o2.f1.getPositional().getVtime()))
                .forEach((value) -> {
                    try {
                        // Records with send type 10 are skipped before any state is touched.
                        if (Objects.equals(value.f1.getDesc().getSendType(), 10)) {
                            return;
                        }
                        // Runs before every record; after the day's purge it only reads one value
                        // and compares dates, so the repeat cost is small.
                        clearState(vehicleId);
                        Positional positional = value.f1.getPositional();
                        long vtimeMills = positional.getVtime() * 1000;

                        lastTime.set(new DateTime(vtimeMills));

                        // timeOut is computed once when the class loads, so its cutoff does not
                        // move while the job runs. The check only logs; the record still goes on
                        // to the age filter below.
                        if (timeOut >= vtimeMills) {
                            log.info("数据超时:{}", new DateTime(vtimeMills).toString());
                        }

                        DateTime now = new DateTime();
                        DateTime time = new DateTime(vtimeMills);
                        // daysBetween counts whole days, and is negative for past records. Since
                        // any record at least 24 hours old has hours of -24 or less, both branches
                        // drop it. For example, a record 30 hours old gives days -1 and hours -30
                        // and is dropped; one 20 hours old gives days 0 and is kept, even if it
                        // falls on yesterday's date.
                        int dayDiff = Days.daysBetween(now, time).getDays();
                        //超过一天前的数据不处理
                        if ((dayDiff == -1 && Hours.hoursBetween(now, time).getHours() < -1) || dayDiff < -1) {
                            return;
                        }

                        // Replacement happens before the message body is parsed, but it only
                        // changes the Positional that the state updates below read.
                        if (anomalyReplacementSwitch) {
                            replaceValuelessField(positional);
                        }

                        // Vehicle metadata comes from the message body, not the Positional. The
                        // plate color is converted in place so every report writes the MonitorUtil
                        // string form.
                        LocationStromInfo gpsInfo = JSON.parseObject(value.f1.getT808Message().getMsgBody().toString(), LocationStromInfo.class);
                        MonitorInfo m = gpsInfo.getMonitorInfo();
                        if (m.getPlateColor() != null) {
                            m.setPlateColor(MonitorUtil.getPlateColorStr(m.getPlateColor()));
                        }

                        // The last processed record's metadata wins and is used for every row
                        // emitted after the loop.
                        monitorInfo.set(m);

                        // Order of state updates: online slots, then day statistics, then position
                        // counts. The first two log their own errors; calInvalid throws to the
                        // catch below, which then skips adding this record's day key.
                        outputOnlineInfo(positional, lastTimeState, context, m);

                        calHbaseData(positional);

                        calInvalid(positional);

                        // The key matches the state keys built from the record's own day, so the
                        // output steps can read the entries just updated.
                        dayTimestampSet.add(new Tuple2<>(new DateTime(value.f1.getPositional().getVtime() * 1000).withMillisOfDay(0).getMillis(), vehicleId));
                    } catch (Exception e1) {
                        log.error("离线报表实时计算处理逻辑异常！", e1);
                    }
                });

        long maxTimeMills = System.currentTimeMillis();
        // Only keys for today's wall-clock date are emitted. A record from late yesterday that
        // passed the age filter still updates yesterday's state, but produces no rows here.
        long toDayMills = new DateTime().withMillisOfDay(0).getMillis();

        HashSet<Tuple2<Long, String>> outset = dayTimestampSet.stream().filter(t -> new DateTime(t.f0).withMillisOfDay(0).getMillis() == toDayMills).collect(Collectors.toCollection(HashSet::new));

        try {
            // All six writers read the state built above, so they must run after the replay; each
            // catches its own errors per key, so a failing report does not stop the rest.
            outputHBaseData(outset, context);
            outputParkInfo(outset, monitorInfo, context);
            outputTravelInfo(outset, monitorInfo, context);
            outputTravelDetailInfo(outset, monitorInfo, context);
            outputMileStat(outset, monitorInfo, context);
            outputInvalid(outset, monitorInfo, context);

            long millis = System.currentTimeMillis();
            int i = 0;
        } catch (Exception e) {
            log.error("位置信息数据转发、存储异常！", e);
        }
    }

    /**
     * Builds the mileage-statistics row for each of today's keys from the day totals and mileage
     * cache.
     */
    private void outputMileStat(HashSet<Tuple2<Long, String>> tuple2s, AtomicReference<MonitorInfo> monitorMap, Context context) {
        tuple2s.forEach(t -> {
            try {
                PositionInfoForm pif = hbaseDataState.get(t).f1;
                long dayTimeMs = t.f0;

                MileageStatisticCache cache = hbaseDataState.get(t).f6;

                byte[] vcIdBytes = pif.getVehicleIdInHbase();
                // Row key is the vehicle id bytes from PositionInfoForm followed by the day start
                // in seconds, encoded as BIGINT. The integrated, stop and travel rows use the same
                // layout, so one vehicle-day has the same key in all four tables.
                byte[] row = Bytes.add(vcIdBytes, PhTypeUtil.toBytes(dayTimeMs / 1000, PhType.BIGINT));
                Put put = new Put(row);
                // Skipping the HBase write-ahead log speeds up writes, but the Put can be lost if
                // a region server fails before flushing; every report Put here does this except
                // the online rows.
                put.setDurability(Durability.SKIP_WAL);

                MonitorInfo m = monitorMap.get();
                MonitorInfo mi = new MonitorInfo();
                mi.setAssignmentName(m.getAssignmentName());
                // The row is only emitted when metadata exists; every cache column is added only
                // when its value is non-null.
                if (m != null) {
                    if (m.getMonitorName() != null) {
                        put.addColumn(COL_FAMILY, COL_MONITOR_NAME, Bytes.toBytes(m.getMonitorName()));
                    }
                    if (m.getAssignmentName() != null) {
                        put.addColumn(COL_FAMILY, COL_GROUP_NAME, Bytes.toBytes(m.getAssignmentName()));
                    }
                    if (cache.getSensorFlag() != null) {
                        put.addColumn(COL_FAMILY, COL_SENSOR_FLAG,
                                PhTypeUtil.toBytes(cache.getSensorFlag(), PhType.INTEGER));
                    }
                    if (cache.getGpsMile() != null) {
                        // GPS mile and mileage go through NumberUtil.keepDecimal with 1 before
                        // encoding; the fuel values are written as they are.
                        put.addColumn(COL_FAMILY, COL_GPS_MILE, PhTypeUtil.toBytes(NumberUtil.keepDecimal(cache.getGpsMile(), 1), PhType.DOUBLE));
                    }
                    if (cache.getMileage() != null) {
                        put.addColumn(COL_FAMILY, COL_MILEAGE, PhTypeUtil.toBytes(NumberUtil.keepDecimal(cache.getMileage(), 1), PhType.DOUBLE));
                    }
                    if (cache.getOilTank() != null) {
                        put.addColumn(COL_FAMILY, COL_OIL_TANK, PhTypeUtil.toBytes(cache.getOilTank(), PhType.DOUBLE));
                    }
                    if (cache.getFuelAmount() != null) {
                        put.addColumn(COL_FAMILY, COL_FUEL_AMOUNT,
                                PhTypeUtil.toBytes(cache.getFuelAmount(), PhType.DOUBLE));
                    }
                    if (cache.getFuelSpill() != null) {
                        put.addColumn(COL_FAMILY, COL_FUEL_SPILL,
                                PhTypeUtil.toBytes(cache.getFuelSpill(), PhType.DOUBLE));
                    }

                    DateTime dateTime = new DateTime(dayTimeMs);

                    // The only report sent to the real-time tag.
                    context.output(realTimeInputTag, new Tuple4<>(t.f1, MILEAGE_STATISTIC_TABLE_NAME + dateTime.toString("yyyyMM"), put, dateTime));
                }
            } catch (Exception e) {
                log.error("停驶报表存储异常", e);
            }
        });
    }

    /**
     * 实时仪表盘上线率数据
     *
     * @param p
     * @param lastTimeState
     * @param context
     */
    private void outputOnlineInfo(Positional p, MapState<Tuple2<Long, String>, Tuple2<Long, Integer>> lastTimeState, Context context, MonitorInfo monitorInfo) {
        try {
            // The vehicle id must parse as a UUID; if it does not, the exception is logged and the
            // record adds no online time.
            UUID uuid = UUID.fromString(p.getVehicleId());
            // The key uses today's wall-clock date, not the record's date. The first boundary is
            // today at midnight, so records from before midnight never reach it and add nothing.
            Long lastTime = DateTime.now().withMillisOfDay(0).getMillis();
            Tuple2<Long, String> key = new Tuple2<>(lastTime, p.getVehicleId());
            Tuple2<Long, Integer> onlineInfo = lastTimeState.get(key);
            if (onlineInfo == null) {
                onlineInfo = new Tuple2<>(lastTime, 0);
                lastTimeState.put(key, onlineInfo);
            }

            Long vtime = p.getVtime() * 1000;
            // Each record at or past the boundary adds 10 minutes and moves the boundary to the
            // end of its slot. For example, vtime 08:23:45 rounds to 08:20:00, and the boundary
            // becomes 08:30:00. A record at 08:27 then adds nothing, while one at 08:31 adds 10
            // and sets the boundary to 08:40:00.
            if (vtime >= onlineInfo.f0) {
                onlineInfo.f1 += 10; //累加10min
                DateTime date = new DateTime(vtime);
                date = date.withSecondOfMinute(0)
                        .withMinuteOfHour(date.getMinuteOfHour() / 10 * 10)
                        .plusSeconds(600);
                onlineInfo.f0 = date.getMillis();
                lastTimeState.put(key, onlineInfo);

                // The whole running total is sent each time, so the latest Put for the day column
                // holds the day's total minutes.
                addOnlineOutput(VEHICLE_ONLINE_MONTH_SINK_TABLE_NAME, uuid, monitorInfo, onlineInfo.f1, vtime, context);
            }
        } catch (Exception e) {
            log.error("处理在线率失败", e);
        }


    }

    /**
     * Builds one online row per vehicle, group and month, with one column per day of the month.
     */
    private void addOnlineOutput(String tableName, UUID uuid, MonitorInfo mi, int count, long vtime, Context context) {
        DateTime dateTime = new DateTime(vtime);

        byte[] id = UuidUtils.getBytesFromUUID(uuid);
        byte[] groupId = UuidUtils.getBytesFromStr(mi.getGroupId());
        // The row key ends with the first day of the record's month at midnight, in seconds. So
        // all days of a month share a row, and each record's day only changes the column.
        long millis = dateTime.withDayOfMonth(1).withMillisOfDay(0).getMillis();
        byte[] time = PhTypeUtil.toBytes(millis / 1000, PhType.BIGINT);

        byte[] row = Bytes.add(id, groupId, time);
        Put put = new Put(row);
        // For example, a record on day 7 writes column DAY7 with the minute count, for example 130
        // after 13 slots.
        put.addColumn(COL_FAMILY, ("DAY" + dateTime.getDayOfMonth()).getBytes(), PhTypeUtil.toBytes(count, PhType.INTEGER));
        if (mi != null) {
            if (mi.getGroupName() != null) {
                put.addColumn(COL_FAMILY, COL_GROUP_NAME, PhTypeUtil.toBytes(mi.getGroupName(), PhType.VARCHAR));
            }
            if (mi.getPlateColor() != null) {
                put.addColumn(COL_FAMILY, COL_PLATE_COLOR, PhTypeUtil.toBytes(mi.getPlateColor(), PhType.VARCHAR));
            }
            if (mi.getVehicleType() != null) {
                put.addColumn(COL_FAMILY, COL_VEHICLE_TYPE, PhTypeUtil.toBytes(mi.getVehicleType(), PhType.VARCHAR));
            }
            if (mi.getMonitorName() != null) {
                put.addColumn(COL_FAMILY, COL_MONITOR_NAME, PhTypeUtil.toBytes(mi.getMonitorName(), PhType.VARCHAR));
            }
        }
        // Keyed downstream by the UUID string, with the day start as the record's day.
        context.output(batchInputTag, new Tuple4<>(uuid.toString(), tableName, put, dateTime.withMillisOfDay(0)));
    }

    //大数据，计算后才有需要处理的数据
    private void calHbaseData(Positional p) {
        // Folds one record into its day's statistics through HbaseDataCal.culHbaseData, then
        // refreshes the mileage cache through MileageStatCal.calMilageStat. Errors are logged with
        // the vehicle id and vtime, and leave the state as it was before the failing step.
        String vehicleId = p.getVehicleId();
        long dayMs = new DateTime(p.getVtime() * 1000).withMillisOfDay(0).getMillis();

        Tuple2<Long, String> stateKey = new Tuple2<>(dayMs, vehicleId);

        try {
            if (hbaseDataState.contains(stateKey)) {
                Tuple7<Long, PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>, MileageStatisticCache> v = hbaseDataState.get(stateKey);
                PositionInfoForm pif = v.f1;

                // Records older than the last folded one are dropped, which also skips the mileage
                // update; an equal vtime is still folded. The record's day key is still added to
                // dayTimestampSet by the caller.
                if (p.getVtime() < v.f0) {
                    return;
                }

                // Existing caches and segment lists are passed back in so the calculation
                // continues from the stored progress. The mileage cache f6 is kept unchanged at
                // this step and updated below.
                TravelProcessCache sensorCache = v.f2;
                List<TravelDetail> sensorTdList = v.f3;
                TravelProcessCache gpsCache = v.f4;
                List<TravelDetail> gpsTdList = v.f5;

                //计算
                Tuple5<PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>> res = HbaseDataCal.culHbaseData(pif, p, sensorCache, sensorTdList, gpsCache, gpsTdList);
                //更新
                hbaseDataState.put(stateKey, new Tuple7<>(p.getVtime(), res.f0, res.f1, res.f2, res.f3, res.f4, v.f6));
            } else {
                // The first record of a vehicle-day starts from nulls; the mileage cache starts as
                // null and is created by the step below.
                Tuple5<PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>> res = HbaseDataCal.culHbaseData(null, p, null, null, null, null);
                hbaseDataState.put(stateKey, new Tuple7<>(p.getVtime(), res.f0, res.f1, res.f2, res.f3, res.f4, null));
            }
            Tuple7<Long, PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>, MileageStatisticCache> stateVal = hbaseDataState.get(stateKey);
            // Re-reads the entry just written so the mileage calculation sees the updated day
            // totals in f1, then stores the result into field 6.
            MileageStatisticCache mileageStatisticCache = MileageStatCal.calMilageStat(p, stateVal.f6, stateVal.f1);
            stateVal.setField(mileageStatisticCache, 6);
            hbaseDataState.put(stateKey, stateVal);
        } catch (Exception e) {
            log.error("大数据报表计算异常:" + vehicleId + "\t vtime:" + p.getVtime(), e);
        }
    }

    /**
     * Writes the integrated-statistics row for each of today's keys from the day totals, one Put
     * per vehicle-day.
     */
    private void outputHBaseData(HashSet<Tuple2<Long, String>> tuple2s, Context context) {

        tuple2s.forEach(t -> {
            try {
                PositionInfoForm pif = hbaseDataState.get(t).f1;
                byte[] vcIdBytes = pif.getVehicleIdInHbase();
                Long timeKey = t.f0;
                byte[] row = Bytes.add(vcIdBytes, PhTypeUtil.toBytes(timeKey / 1000, PhType.BIGINT));
                Put put = new Put(row);
                put.setDurability(Durability.SKIP_WAL);

                String plateNumber = pif.getPlateNumber();
                if (plateNumber != null) {
                    put.addColumn(COL_FAMILY, COL_PLATE_NUMBER, Bytes.toBytes(plateNumber));
                }
                put.addColumn(COL_FAMILY, COL_GPS_MILE, PhTypeUtil.toBytes(pif.getGpsMile(), PhType.DOUBLE));
                // These values are unboxed or converted without null checks; a null throws, which
                // is caught below and drops this vehicle-day's row for this window.
                put.addColumn(COL_FAMILY, COL_TRAVEL_TIME, PhTypeUtil.toBytes(pif.getTravelTime().longValue(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_DOWN_TIME, PhTypeUtil.toBytes(pif.getDownTime().longValue(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_OVER_SPEED_TIMES, PhTypeUtil.toBytes(pif.getOverSpeedTimes().longValue(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_TRAVEL_TIMES, PhTypeUtil.toBytes(pif.getTravelTimes().longValue(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_ALARM_TIMES, PhTypeUtil.toBytes(pif.getAlarmTimes().longValue(), PhType.BIGINT));
                // Night travel mile is always written as 0.0.
                put.addColumn(COL_FAMILY, COL_NIGHT_TRAVEL_MILE, PhTypeUtil.toBytes(0.0, PhType.DOUBLE));
                // First data times are joined with commas; the column is left out when null or
                // blank.
                String firstDataTime = pif.getFirstDataTime() == null ? null : StringUtils.join(pif.getFirstDataTime(), ",");
                if (StringUtils.isNotBlank(firstDataTime)) {
                    put.addColumn(COL_FAMILY, COL_FIRST_DATA_TIME, Bytes.toBytes(firstDataTime));
                }
                put.addColumn(COL_FAMILY, COL_ONLINE_DURATION, PhTypeUtil.toBytes(pif.getOnlineDuration(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_ONLINE_COUNT, PhTypeUtil.toBytes(pif.getOnlineCount(), PhType.INTEGER));
                put.addColumn(COL_FAMILY, COL_TRAVEL_MILE, PhTypeUtil.toBytes(pif.getTravelMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_DOWN_MILE, PhTypeUtil.toBytes(pif.getDownMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_DOWN_TIMES, PhTypeUtil.toBytes(pif.getDownTimes(), PhType.BIGINT));

                put.addColumn(COL_FAMILY, COL_SENSOR_FLAG, PhTypeUtil.toBytes(pif.getSensorFlag(), PhType.INTEGER));
                put.addColumn(COL_FAMILY, COL_DEVICE_MILE, PhTypeUtil.toBytes(pif.getDeviceMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_DEVICE_TRAVEL_MILE, PhTypeUtil.toBytes(pif.getDeviceTravelMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_DEVICE_TRAVEL_TIME, PhTypeUtil.toBytes(pif.getDeviceTravelTime(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_DEVICE_TRAVEL_TIMES, PhTypeUtil.toBytes(pif.getDeviceTravelTimes(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_DEVICE_DOWN_MILE, PhTypeUtil.toBytes(pif.getDeviceDownMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_DEVICE_DOWN_TIME, PhTypeUtil.toBytes(pif.getDeviceDownTime(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_DEVICE_DOWN_TIMES, PhTypeUtil.toBytes(pif.getDeviceDownTimes(), PhType.BIGINT));

                put.addColumn(COL_FAMILY, COL_SENSOR_MILE, PhTypeUtil.toBytes(pif.getSensorMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_SENSOR_TRAVEL_MILE, PhTypeUtil.toBytes(pif.getSensorTravelMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_SENSOR_TRAVEL_TIME, PhTypeUtil.toBytes(pif.getSensorTravelTime(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_SENSOR_TRAVEL_TIMES, PhTypeUtil.toBytes(pif.getSensorTravelTimes(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_SENSOR_DOWN_MILE, PhTypeUtil.toBytes(pif.getSensorDownMile(), PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_SENSOR_DOWN_TIME, PhTypeUtil.toBytes(pif.getSensorDownTime(), PhType.BIGINT));
                put.addColumn(COL_FAMILY, COL_SENSOR_DOWN_TIMES, PhTypeUtil.toBytes(pif.getSensorDownTimes(), PhType.BIGINT));

                String fmtYm = new DateTime(timeKey).toString("yyyyMM");
                // Sent to the month table with the day start as the record's day.
                context.output(batchInputTag, new Tuple4<>(t.f1, HBASEDATA_SINK_TABLE_NAME + fmtYm, put, new DateTime(timeKey)));
            } catch (Exception e) {
                log.error("大数据报表存储异常！", e);
            }
        });
    }

    /**
     * Writes the stop report for each of today's keys, combining day totals with the last stop
     * segment's location.
     */
    private void outputParkInfo(HashSet<Tuple2<Long, String>> vcidList, AtomicReference<MonitorInfo> monitorInfo, Context context) {
        vcidList.forEach(t -> {
            try {
                PositionInfoForm pif = hbaseDataState.get(t).f1;
                long dayTimeMs = t.f0;
                // Segments not in travel state are the stop segments; both the sensor and GPS
                // lists are filtered this way.
                List<TravelDetail> sensorTdList = hbaseDataState.get(t).f3.stream().filter(r -> !r.isTravelState()).collect(Collectors.toList());
                List<TravelDetail> gpsTdList = hbaseDataState.get(t).f5.stream().filter(r -> !r.isTravelState()).collect(Collectors.toList());

                byte[] vcIdBytes = pif.getVehicleIdInHbase();

                byte[] row = Bytes.add(vcIdBytes, PhTypeUtil.toBytes(dayTimeMs / 1000, PhType.BIGINT));
                Put put = new Put(row);
                put.setDurability(Durability.SKIP_WAL);

                MonitorInfo m = monitorInfo.get();
                if (m != null) {
                    if (m.getMonitorName() != null) {
                        put.addColumn(COL_FAMILY, COL_MONITOR_NAME, Bytes.toBytes(m.getMonitorName()));
                    }
                    if (m.getAssignmentName() != null) {
                        put.addColumn(COL_FAMILY, COL_GROUP_NAME, Bytes.toBytes(m.getAssignmentName()));
                    }
                    if (m.getProfessionalsName() != null) {
                        put.addColumn(COL_FAMILY, COL_EMPLOYEE, Bytes.toBytes(m.getProfessionalsName()));
                    }
                    if (StringUtils.isNotBlank(m.getSimcardNumber())) {
                        // The SIM number is stored as a BIGINT. NumberUtils.toLong gives 0 for
                        // text that is not a number, so such a value is written as 0.
                        put.addColumn(COL_FAMILY, COL_PHONE,
                                PhTypeUtil.toBytes(NumberUtils.toLong(m.getSimcardNumber()), PhType.BIGINT));
                    }
                    if (pif.getDownTime() != null) {
                        put.addColumn(COL_FAMILY, COL_STOP_TIME, PhTypeUtil.toBytes(pif.getDownTime(), PhType.BIGINT));
                    }
                    put.addColumn(COL_FAMILY, COL_STOP_NUM, PhTypeUtil.toBytes(pif.getDownTimes(), PhType.INTEGER));
                    if (pif.getDownMile() != null) {
                        put.addColumn(COL_FAMILY, COL_STOP_MILE, PhTypeUtil.toBytes(pif.getDownMile(), PhType.DOUBLE));
                    }

                    if (pif.getSensorFlag() != null) {
                        put.addColumn(COL_FAMILY, COL_SENSOR_FLAG, PhTypeUtil.toBytes(pif.getSensorFlag(), PhType.INTEGER));
                    }
                    if (pif.getSensorDownTime() != null) {
                        put.addColumn(COL_FAMILY, COL_SENSOR_STOP_TIME, PhTypeUtil.toBytes(pif.getSensorDownTime(), PhType.BIGINT));
                    }
                    put.addColumn(COL_FAMILY, COL_SENSOR_STOP_NUM, PhTypeUtil.toBytes(pif.getSensorDownTimes().intValue(), PhType.INTEGER));
                    put.addColumn(COL_FAMILY, COL_SENSOR_STOP_MILE, PhTypeUtil.toBytes(pif.getSensorDownMile(), PhType.DOUBLE));

                    if (pif.getDeviceDownTime() != null) {
                        put.addColumn(COL_FAMILY, COL_DEVICE_STOP_TIME, PhTypeUtil.toBytes(pif.getDeviceDownTime(), PhType.BIGINT));
                    }
                    put.addColumn(COL_FAMILY, COL_DEVICE_STOP_NUM, PhTypeUtil.toBytes(pif.getDeviceDownTimes().intValue(), PhType.INTEGER));
                    put.addColumn(COL_FAMILY, COL_DEVICE_STOP_MILE, PhTypeUtil.toBytes(pif.getDeviceDownMile(), PhType.DOUBLE));


                    String stopLocation = null;
                    // A sensor flag of 1 takes the last sensor stop segment, and any other flag
                    // takes the last GPS one. The same end location also fills STOP_LOCATION. For
                    // example, with flag 0 and GPS stops ending at A and then B, both
                    // DEVICE_STOP_LOCATION and STOP_LOCATION get B.
                    if (pif.getSensorFlag().intValue() == 1) {
                        if (sensorTdList != null && sensorTdList.size() > 0 && sensorTdList.get(sensorTdList.size() - 1).getEndLocation() != null) {
                            stopLocation = sensorTdList.get(sensorTdList.size() - 1).getEndLocation();
                            put.addColumn(COL_FAMILY, COL_SENSOR_STOP_LOCATION, Bytes.toBytes(sensorTdList.get(sensorTdList.size() - 1).getEndLocation()));
                        }
                    } else {
                        if (gpsTdList != null && gpsTdList.size() > 0 && gpsTdList.get(gpsTdList.size() - 1).getEndLocation() != null) {
                            stopLocation = gpsTdList.get(gpsTdList.size() - 1).getEndLocation();
                            put.addColumn(COL_FAMILY, COL_DEVICE_STOP_LOCATION, Bytes.toBytes(gpsTdList.get(gpsTdList.size() - 1).getEndLocation()));
                        }
                    }
                    if (stopLocation != null) {
                        put.addColumn(COL_FAMILY, COL_STOP_LOCATION, Bytes.toBytes(stopLocation));
                    }

                    // Like the mileage row, nothing is emitted when there is no metadata.
                    context.output(batchInputTag, new Tuple4<>(t.f1, STOP_SINK_TABLE_NAME + new DateTime(dayTimeMs).toString("yyyyMM"), put, new DateTime(dayTimeMs)));
                }
            } catch (Exception e) {
                log.error("停驶报表存储异常", e);
            }
        });
    }

    /**
     * Writes the travel report for each of today's keys: the day's travel mile, time and count,
     * plus oil wear summed over travel segments.
     */
    private void outputTravelInfo(HashSet<Tuple2<Long, String>> vcidList, AtomicReference<MonitorInfo> monitorMap, Context context) {
        vcidList.forEach(t -> {
            try {
                PositionInfoForm pif = hbaseDataState.get(t).f1;
                long dayTimeMs = t.f0;

                double oilWear = 0;

                // Oil wear is summed from the sensor list when the sensor flag is 1, otherwise
                // from the GPS list. A null sensor flag throws and drops the row.
                if (pif.getSensorFlag().intValue() == 1) {
                    oilWear = hbaseDataState.get(t).f3.stream().filter(TravelDetail::isTravelState).mapToDouble(TravelDetail::getTotalOilWearOne).sum();
                } else {
                    oilWear = hbaseDataState.get(t).f5.stream().filter(TravelDetail::isTravelState).mapToDouble(TravelDetail::getTotalOilWearOne).sum();
                }

                byte[] vcIdBytes = pif.getVehicleIdInHbase();

                byte[] row = Bytes.add(vcIdBytes, PhTypeUtil.toBytes(dayTimeMs / 1000, PhType.BIGINT));
                Put put = new Put(row);
                put.setDurability(Durability.SKIP_WAL);

                // Metadata is not null-checked here; a null throws and is logged below, so no
                // travel row is written for that key.
                MonitorInfo mi = monitorMap.get();

                String monitorName = mi.getMonitorName();
                if (monitorName != null) {
                    put.addColumn(COL_FAMILY, COL_MONITOR_NAME, Bytes.toBytes(monitorName));
                }
                String plateColor = mi.getPlateColor();
                if (plateColor != null) {
                    put.addColumn(COL_FAMILY, COL_PLATE_COLOR, Bytes.toBytes(plateColor));
                }
                // MILEAGE takes the overall travel mile; the sensor and device breakdowns follow
                // below.
                double travelMile = pif.getTravelMile();
                put.addColumn(COL_FAMILY, COL_MILEAGE, PhTypeUtil.toBytes(travelMile, PhType.DOUBLE));
                put.addColumn(COL_FAMILY, COL_OIL_WEAR, PhTypeUtil.toBytes(oilWear, PhType.DOUBLE));
                long travelTime = pif.getTravelTime();
                put.addColumn(COL_FAMILY, COL_TRAVEL_TIME, PhTypeUtil.toBytes(travelTime, PhType.BIGINT));
                int travelNum = pif.getTravelTimes();
                put.addColumn(COL_FAMILY, COL_TRAVEL_NUM, PhTypeUtil.toBytes(travelNum, PhType.INTEGER));
                String groupName = mi.getGroupName();
                if (groupName != null) {
                    put.addColumn(COL_FAMILY, COL_GROUP_NAME, PhTypeUtil.toBytes(groupName, PhType.VARCHAR));
                }
                String assignmentName = mi.getAssignmentName();
                if (assignmentName != null) {
                    put.addColumn(COL_FAMILY, COL_ASSIGNMENT_NAME, PhTypeUtil.toBytes(assignmentName, PhType.VARCHAR));
                }
                String vehicleType = mi.getVehicleType();
                if (vehicleType != null) {
                    put.addColumn(COL_FAMILY, COL_MONITOR_TYPE, PhTypeUtil.toBytes(vehicleType, PhType.VARCHAR));
                }

                // The flag is written as it is, so readers can tell which source produced the
                // oil-wear figure.
                Integer mileSensorFlag = pif.getSensorFlag();
                put.addColumn(COL_FAMILY, COL_SENSOR_FLAG,
                        PhTypeUtil.toBytes(mileSensorFlag, PhType.INTEGER));
                Double sensorMile = pif.getSensorTravelMile();
                put.addColumn(COL_FAMILY, COL_SENSOR_MILE,
                        PhTypeUtil.toBytes(sensorMile, PhType.DOUBLE));
                long sensorTravelTime = pif.getSensorTravelTime();
                put.addColumn(COL_FAMILY, COL_SENSOR_TRAVEL_TIME,
                        PhTypeUtil.toBytes(sensorTravelTime, PhType.BIGINT));
                int sensorTravelNum = pif.getSensorTravelTimes().intValue();
                put.addColumn(COL_FAMILY, COL_SENSOR_TRAVEL_NUM,
                        PhTypeUtil.toBytes(sensorTravelNum, PhType.INTEGER));

                double deviceMile = pif.getDeviceTravelMile();
                put.addColumn(COL_FAMILY, COL_DEVICE_MILE,
                        PhTypeUtil.toBytes(deviceMile, PhType.DOUBLE));
                long deviceTravelTime = pif.getDeviceTravelTime();
                put.addColumn(COL_FAMILY, COL_DEVICE_TRAVEL_TIME,
                        PhTypeUtil.toBytes(deviceTravelTime, PhType.BIGINT));
                int deviceTravelNum = pif.getDeviceTravelTimes().intValue();
                put.addColumn(COL_FAMILY, COL_DEVICE_TRAVEL_NUM,
                        PhTypeUtil.toBytes(deviceTravelNum, PhType.INTEGER));

                DateTime dateTime = new DateTime(dayTimeMs);

                // Same row key and month table scheme as the other daily reports.
                context.output(batchInputTag, new Tuple4<>(t.f1, TRAVEL_REPORT_SINK_TABLE_NAME + dateTime.toString("yyyyMM"), put, dateTime));
            } catch (Exception e) {
                log.error("行驶报表存储异常", e);
            }
        });
    }

    /**
     * Writes one detail row per new travel segment, for both the sensor and the GPS lists,
     * regardless of the day's sensor flag.
     */
    private void outputTravelDetailInfo(HashSet<Tuple2<Long, String>> vcidList, AtomicReference<MonitorInfo> monitorInfo, Context context) {

        vcidList.forEach(key -> {
            try {
                long dayTimeMs = key.f0;
                Tuple7<Long, PositionInfoForm, TravelProcessCache, List<TravelDetail>, TravelProcessCache, List<TravelDetail>, MileageStatisticCache> stateVal = hbaseDataState.get(key);
                List<TravelDetail> sensorTdList = stateVal.f3.stream().filter(x -> x.isTravelState() && !x.isHasWrite()).collect(Collectors.toList());
                // Segments already written give the starting total for the running mileage. For
                // example, with written segments of 3.0 and 2.0 km and new ones of 1.5 and 4.0,
                // the new rows get accumulated values 6.5 and 10.5.
                double sensorBeforeAccumulatedMile = stateVal.f3.stream().filter(x -> x.isTravelState() && x.isHasWrite()).mapToDouble(x -> x.getTotalGpsMile()).sum();
                // The sensor list is written with flag true, the GPS list below with flag false,
                // so the two never share a row key.
                outputTravelList(monitorInfo.get(), context, dayTimeMs, sensorTdList, true, sensorBeforeAccumulatedMile);

                List<TravelDetail> gpsTdList = stateVal.f5.stream().filter(x -> x.isTravelState() && !x.isHasWrite()).collect(Collectors.toList());
                double gpsBeforeAccumulatedMile = stateVal.f5.stream().filter(x -> x.isTravelState() && x.isHasWrite()).mapToDouble(x -> x.getTotalGpsMile()).sum();
                outputTravelList(monitorInfo.get(), context, dayTimeMs, gpsTdList, false, gpsBeforeAccumulatedMile);
                // The segments' write marks are stored back, so a backend that returns copies keeps them.
                hbaseDataState.put(key, stateVal);
            } catch (Exception e) {
                log.error("行驶报表存储异常", e);
            }
        });
    }

    /**
     * Emits one Put per segment in list order, carrying the mileage total forward. Each written
     * segment is marked so a later window skips it.
     */
    private void outputTravelList(MonitorInfo monitorInfo, Context context, long dayTimeMs, List<TravelDetail> tdList, boolean sensorFlag, double beforeAccumulatedMile) {
        byte[] vcIdBytes = UuidUtils.getBytesFromStr(monitorInfo.getMonitorId());
        double accumulatedGpsMile = beforeAccumulatedMile;
        byte[] sensorFlagBytes = PhTypeUtil.toBytes(sensorFlag ? 1 : 0, PhType.INTEGER);

        for (TravelDetail t : tdList) {
            long startTime = t.getStartTime();
            long endTime = t.getEndTime();
            // Row key is the monitor id bytes, then 1 for sensor or 0 for GPS, then the segment
            // start time. A segment written again with the same start time overwrites its row.
            byte[] row = Bytes.add(vcIdBytes, sensorFlagBytes, PhTypeUtil.toBytes(startTime, PhType.BIGINT));
            Put put = new Put(row);
            put.setDurability(Durability.SKIP_WAL);
            // The PLATE_NUMBER column is filled from the monitor name.
            String plateNumber = monitorInfo.getMonitorName();
            if (StringUtils.isNotBlank(plateNumber)) {
                put.addColumn(COL_FAMILY, COL_PLATE_NUMBER, Bytes.toBytes(plateNumber));
            }
            put.addColumn(COL_FAMILY, COL_END_TIME, PhTypeUtil.toBytes(endTime, PhType.BIGINT));
            // The running total includes this segment before it is written, so the first new row
            // already counts its own mileage.
            accumulatedGpsMile += t.getTotalGpsMile();
            put.addColumn(COL_FAMILY, COL_ACCUMULATED_GPS_MILE, PhTypeUtil.toBytes(accumulatedGpsMile, PhType.DOUBLE));
            put.addColumn(COL_FAMILY, COL_START_DATE_TIME, Bytes.toBytes(t.getStartDateTime()));
            put.addColumn(COL_FAMILY, COL_END_DATE_TIME, Bytes.toBytes(t.getEndDateTime()));
            put.addColumn(COL_FAMILY, COL_TRAVEL_TIME_STR, Bytes.toBytes(t.getTravelTimeStr()));
            put.addColumn(COL_FAMILY, COL_TRAVEL_NUM, PhTypeUtil.toBytes(t.getTravelNum(), PhType.BIGINT));
            put.addColumn(COL_FAMILY, COL_TOTAL_GPS_MILE, PhTypeUtil.toBytes(t.getTotalGpsMile(), PhType.DOUBLE));
            put.addColumn(COL_FAMILY, COL_TOTAL_OIL_WEAR_ONE, PhTypeUtil.toBytes(t.getTotalOilWearOne(), PhType.DOUBLE));
            put.addColumn(COL_FAMILY, COL_START_LOCATION, Bytes.toBytes(t.getStartLocation()));
            put.addColumn(COL_FAMILY, COL_END_LOCATION, Bytes.toBytes(t.getEndLocation()));

            DateTime dateTime = new DateTime(dayTimeMs);
            context.output(batchInputTag, new Tuple4<>(monitorInfo.getMonitorId(), TRAVEL_DETAIL_SINK_TABLE_NAME + dateTime.toString("yyyyMM"), put, dateTime));
            // Marks the segment object inside the state list, which the caller stores again.
            t.setHasWrite(true);
        }
    }

    private void saveLastLocationToRedis(HashSet<Tuple2<Long, String>> dayTimestampSet, AtomicReference<RecordEntity> lastLocation, String vcId) throws Exception {
        Map<String, String> lastLocationMap = new HashMap<>();

        List<RedisBean> redisBeanList = new ArrayList<>();
        dayTimestampSet.forEach(value -> {
            RecordEntity recordEntity = lastLocation.get();
            LocationStromInfo locationStromInfo = JSON.parseObject(recordEntity.getT808Message().getMsgBody().toString(), LocationStromInfo.class);

            List<String> list = CacheDataUtil.getAlarmSetting(vcId + 1);
            if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
                locationStromInfo.setDriverSpeedLimit(Integer.parseInt(list.get(0)));
            }

            try {
                PositionInfoForm pif = hbaseDataState.get(value).f1;
                locationStromInfo.setDeviceDayMile(pif.getDeviceMile());
                locationStromInfo.setSensorDayMile(pif.getSensorMile());
                locationStromInfo.setDayOilWear(hbaseDataState.get(value).f6.getOilTank());
            } catch (Exception e) {
                log.error("组装并存储最后一条位置数据异常！", e);
            }

            recordEntity.getT808Message().setMsgBody(locationStromInfo);
            Message message = new Message();
            message.setDesc(recordEntity.getDesc());
            message.setData(recordEntity.getT808Message());
            lastLocationMap.put(vcId + LAST_LOCATION_SUFFIX, JSONObject.toJSONString(message));

            if (massivePointSwitch) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(MONITOR_ID_STR, locationStromInfo.getMonitorInfo().getMonitorId());
                jsonObject.put(LATITUDE_STR, locationStromInfo.getLatitude());
                jsonObject.put(LONGITUDE_STR, locationStromInfo.getLongitude());
                jsonObject.put(GPS_TIME_STR, locationStromInfo.getGpsTime());

                redisBeanList.add(
                        new RedisBean("massive_location_points", locationStromInfo.getMonitorInfo().getMonitorId(), jsonObject.toString(), 7)
                );
            }
        });

        RedisClient.setString(lastLocationMap, 7);
        RedisClient.setHashField(redisBeanList, 7);
    }

    /**
     * Drops state from earlier days once per day for this window key, then records today as the
     * purge day. The key argument is not read.
     */
    private void clearState(String key) throws Exception {
        try {
            Long dayMills = millsOfDayStateForClear.value();
            DateTime dateTime = new DateTime();
            int nowHour = dateTime.getHourOfDay();
            // Runs when no purge has happened yet, at any hour, or when the last purge was on an
            // earlier day and it is now 03:00 or later. For example, with a purge yesterday, a
            // record at 02:30 keeps yesterday's state, and one at 03:05 purges it.
            Long millsOfNowDay = dateTime.withMillisOfDay(0).getMillis();
            //每天3点后清理非当天的状态
            if (dayMills == null || (nowHour >= 3 && dayMills < millsOfNowDay)) {
                // Keys are collected first and removed afterwards, so no entry is removed while
                // its map's keys are being iterated. Any day other than today is removed,
                // including a future one.
                List<Tuple2<Long, String>> keyList = new ArrayList<>();
                lastTimeState.keys().forEach(k1 -> {
                    if (k1.f0.longValue() != millsOfNowDay.longValue()) {
                        keyList.add(k1);
                    }
                });
                for (Tuple2<Long, String> k : keyList) {
                    lastTimeState.remove(k);
                }
                log.info("清理lastTimeState状态：{},当前天毫秒:{}", StringUtils.join(keyList), millsOfNowDay);
                keyList.clear();

                hbaseDataState.keys().forEach(k1 -> {
                    if (k1.f0.longValue() != millsOfNowDay.longValue()) {
                        keyList.add(k1);
                    }
                });
                for (Tuple2<Long, String> k : keyList) {
                    hbaseDataState.remove(k);
                }
                keyList.clear();

                invalidState.keys().forEach(k1->{
                    if (k1.f0.longValue() != millsOfNowDay.longValue()) {
                        keyList.add(k1);
                    }
                });
                for(Tuple2<Long,String> k:keyList){
                    invalidState.remove(k);
                }
                log.info("清理invalidState状态：{},当前天毫秒:{}", StringUtils.join(keyList), millsOfNowDay);

                // Updated only after all three maps are cleared; if a removal throws, the next
                // record tries the purge again.
                millsOfDayStateForClear.update(millsOfNowDay);
            }
        } catch (Exception e) {
            log.error("清理旧状态出问题");
            // Rethrown so calByOneCar's per-record catch logs it and skips that record.
            throw e;
        }

    }

    /**
     * Counts a record into its own day's position counts, creating zeros on first use. Errors
     * propagate to the caller.
     */
    private void calInvalid(Positional p) throws Exception {
        String vehicleId = p.getVehicleId();
        long dayMs = new DateTime(p.getVtime() * 1000).withMillisOfDay(0).getMillis();

        Tuple2<Long, String> stateKey = new Tuple2<>(dayMs, vehicleId);

        if (!invalidState.contains(stateKey)) {
            invalidState.put(stateKey, new Tuple3<>(0L, 0L, 0L));
        }

        Tuple3<Long, Long, Long> invaildTuple = invalidState.get(stateKey);

        // For example, records with invalid 0, 1 and null give f1 = 1, f0 = 2 and f2 = 3.
        if (p.getInvalid() != null && p.getInvalid() == 0) {
            invaildTuple.f1 += 1;
        } else {
            invaildTuple.f0 += 1;
        }
        invaildTuple.f2 += 1;
        invalidState.put(stateKey, invaildTuple);
    }

    /**
     * Writes the position counts for each of today's keys into one shared table.
     */
    private void outputInvalid(HashSet<Tuple2<Long, String>> vcidList, AtomicReference<MonitorInfo> monitorMap, Context context) {
        vcidList.forEach(t -> {
            try {
                byte[] vcIdBytes = UuidUtils.getBytesFromStr(t.f1);
                Long dayMills = t.f0;

                // Unlike the daily reports, this row key puts the day start in seconds first and
                // the vehicle id second. The id is parsed from the key string rather than read
                // from PositionInfoForm.
                byte[] row = Bytes.add(PhTypeUtil.toBytes(dayMills / 1000, PhType.BIGINT), vcIdBytes);
                Put put = new Put(row);
                put.setDurability(Durability.SKIP_WAL);

                // Counts are narrowed to int; each column reads the state again for the same key.
                put.addColumn(COL_FAMILY, COL_POS_INVALID,
                        PhTypeUtil.toBytes(invalidState.get(t).f1.intValue(), PhType.INTEGER));
                put.addColumn(COL_FAMILY, COL_POS_VALID,
                        PhTypeUtil.toBytes(invalidState.get(t).f0.intValue(), PhType.INTEGER));
                put.addColumn(COL_FAMILY, COL_POS_TOTAL,
                        PhTypeUtil.toBytes(invalidState.get(t).f2.intValue(), PhType.INTEGER));

                context.output(batchInputTag, new Tuple4<>(t.f1, LOCATION_STATS_DETAIL, put, new DateTime(dayMills)));
            } catch (Exception e) {
                log.error("大数据报表存储异常！", e);
            }
        });
    }

}
