/*
 * Keeps a running daily record for each vehicle in Flink map state. It turns each window's last
 * position into the latest-location JSON and writes it to Redis in one batch per window. For every
 * map entry in the window, the stored state is merged with the window's values. The message body
 * is then parsed and enriched with a speed limit, plus day mileage and day fuel use taken from
 * that state, and serialised again. When the massive-point switch is on, compact points go to a
 * Redis hash; nothing is ever emitted to the collector.
 */
package com.zw.streaming.flink.window.positional;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.entity.F3.message.LocationStromInfo;
import com.zw.streaming.entity.F3.message.Message;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.LastPos;
import com.zw.streaming.flink.state.alarm.StateHelper;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKey;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.flink.api.common.functions.RuntimeContext;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.windowing.RichWindowFunction;
import org.apache.flink.streaming.api.windowing.windows.TimeWindow;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @DECRIPTION  车辆于窗口期内的最后一条位置数据
 * @INPUT       Map<monitor_id, LastPos>
 * @OUTPUT      无
 * @details     1、车辆窗口期内的最后一条位置数据处理并批量存储到Redis
 *              2、超速限值设置
 */
public class LastPosWindowFunction extends RichWindowFunction<Map<String, LastPos>, Object, String, TimeWindow> {
    Logger log = LoggerFactory.getLogger(LastPosWindowFunction.class);
    
    /**
     * Kept so that open() can set up the shared environment on each parallel task.
     */
    private ParameterTool params;

    // 内部键状态（车辆最后一条位置及统计数据状态）
    private MapState<String, LastPos> lastPosDataState;

    // 海量点位实时缓存开关
    private Boolean massivePointSwitch;
    
    // redis key后缀
    private static final String LAST_LOCATION_SUFFIX = "-location";
    
    // json key
    private static final String MONITOR_ID_STR = "monitorId";
    private static final String LATITUDE_STR = "latitude";
    private static final String LONGITUDE_STR = "longitude";
    private static final String GPS_TIME_STR = "gpsTime";
    
    public LastPosWindowFunction(ParameterTool params) {
        this.params = params;
        // Read once at construction and defaults to false; when false, the massive-point hash
        // write still runs but with an empty map.
        massivePointSwitch = params.getBoolean("massive.point.switch", false);
    }
    
    @Override
    public void open(Configuration parameters) throws Exception {
        // The state is fetched here, not in the constructor, because keyed state only exists once
        // the task runs; it is scoped to the key of the window being applied.
        StateHelper stateHelper = new StateHelper();
        RuntimeContext runtimeContext = getRuntimeContext();
        lastPosDataState = stateHelper.lastPosState(runtimeContext);
        // Runs on each parallel instance before any window is applied.
        AlarmEnv.initEnv(params, 1);
    }

    @Override
    public void apply(String s, TimeWindow window, Iterable<Map<String, LastPos>> input, Collector<Object> out) throws
            Exception {
        try {
            // 缓存车辆最新位置数据（以车辆key存储）
            Map<String, String> massiveMap = new HashMap<>();

            // Maps the Redis key (monitor id plus "-location") to the enriched message JSON; a
            // later entry for the same vehicle in this window overwrites an earlier one.
            Map<String, String> lastPosMap = new HashMap<>();
            long start = System.currentTimeMillis();
            input.forEach(value -> {
                // This try sits inside the lambda, so a failure in one entry skips the rest of
                // that input map. Other maps are still processed, and whatever was collected is
                // still written to Redis.
                try {
                    for (Map.Entry<String, LastPos> entry : value.entrySet()) {
                        String key = entry.getKey();

                        // 从状态取值（车辆的运营统计数据）
                        LastPos statsDataState = lastPosDataState.get(key);

                        // 窗口内的车辆运营统计数据
                        LastPos statsData = entry.getValue();
                        // 如果状态为空，初始化最后位置运营记录存储状态
                        if (statsDataState == null) {
                            // First-seen values are taken only when no state exists. They stay the
                            // baseline for every later day-mileage and fuel figure of this entry
                            // key until the state is cleared.
                            statsDataState = new LastPos();
                            statsDataState.setFirstDeviceMile(statsData.getFirstDeviceMile());
                            statsDataState.setFirstSensorMile(statsData.getFirstSensorMile());
                            statsDataState.setFirstOil(statsData.getFirstOil());
                        }

                        // 窗口内的运营数据累加存储（最后一条位置记录实体、本日行驶里程、加油量、漏油量）
                        statsDataState.setRecord(statsData.getRecord());
                        // Last readings are replaced by the window's, while refuel and spill
                        // amounts are added: a stored refuel of 20 plus a window refuel of 10
                        // gives 30.
                        statsDataState.setLastDeviceMile(statsData.getLastDeviceMile());
                        statsDataState.setLastSensorMile(statsData.getLastSensorMile());
                        statsDataState.setLastOil(statsData.getLastOil());
                        statsDataState.setAmountOil(statsDataState.getAmountOil() + statsData.getAmountOil());
                        statsDataState.setSpillOil(statsDataState.getSpillOil() + statsData.getSpillOil());
                        // Stored again, so a backend that returns copies keeps the window's values.
                        lastPosDataState.put(key, statsDataState);

                        // 获取最后一条位置记录
                        RecordEntity record = statsDataState.getRecord();
                        // 解析出位置信息
                        LocationStromInfo location = JSON.parseObject(record.getT808Message().getMsgBody().toString()
                                , LocationStromInfo.class);

                        // 超速判断 设置报警配置
                        String monitorId = location.getMonitorInfo().getMonitorId();
                        // The lookup key is the monitor id with the character 1 appended by string
                        // concatenation. Only the first list value is used, and only when it is
                        // numeric.
                        List<String> list = CacheDataUtil.getAlarmSetting(monitorId + 1);
                        if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
                            location.setDriverSpeedLimit(Integer.parseInt(list.get(0)));
                        }

                        // 本日行驶里程（设备里程）
                        BigDecimal firstMile = new BigDecimal(statsDataState.getFirstDeviceMile().toString());
                        BigDecimal lastMile = new BigDecimal(statsDataState.getLastDeviceMile().toString());
                        // Last minus first, rounded half-up to one decimal: first 100.04 and last
                        // 112.36 give 12.32, stored as 12.3. Building BigDecimal from toString
                        // keeps binary double error out of the subtraction.
                        double dayDeviceMile = lastMile.subtract(firstMile).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        location.setDeviceDayMile(dayDeviceMile);

                        // 本日行驶里程（传感器里程）
                        firstMile = new BigDecimal(statsDataState.getFirstSensorMile().toString());
                        lastMile = new BigDecimal(statsDataState.getLastSensorMile().toString());
                        // Same calculation for the sensor mileage pair.
                        double daySensorMile = lastMile.subtract(firstMile).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        location.setSensorDayMile(daySensorMile);

                        // 当日主油箱耗油量(加油量-漏油量+首批油量-末次油量)
                        BigDecimal totalFuelAmount = new BigDecimal(statsDataState.getAmountOil().toString());
                        BigDecimal totalFuelSpill = new BigDecimal(statsDataState.getSpillOil().toString());
                        BigDecimal firstOil = new BigDecimal(statsDataState.getFirstOil().toString());
                        BigDecimal lastOil = new BigDecimal(statsDataState.getLastOil().toString());
                        // Example: first oil 80, last oil 60, refuelled 30 and spilled 5 give 80 -
                        // 60 + 30 - 5 = 45.0.
                        double oilTank = firstOil.subtract(lastOil).add(totalFuelAmount).subtract(totalFuelSpill).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        location.setDayOilWear(oilTank);
                        
                        // The enriched object replaces the body before the record is wrapped into
                        // the message below.
                        record.getT808Message().setMsgBody(location);

                        Message message = new Message();
                        message.setDesc(record.getDesc());
                        message.setData(record.getT808Message());

                        // The map is keyed by monitor id, so each vehicle keeps one point per
                        // batch.
                        if (massivePointSwitch) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(MONITOR_ID_STR, monitorId);
                            jsonObject.put(LATITUDE_STR, location.getLatitude());
                            jsonObject.put(LONGITUDE_STR, location.getLongitude());
                            jsonObject.put(GPS_TIME_STR, location.getGpsTime());
                            massiveMap.put(monitorId, jsonObject.toString());
                        }
                        // 构建最后位置的结构化待存储对象
                        String redisKey = monitorId + LAST_LOCATION_SUFFIX;

                        lastPosMap.put(redisKey, JSON.toJSONString(message));
                    }
                } catch (Exception e) {
                    // Logged at info level; the entries collected before the failure are still
                    // written.
                    log.info("批量存储最后一条位置数据至Redis异常！", e);
                }
            });

            // 推送至Redis缓存海量点位
            Map<RedisKey, Map<String, String>> keyValueMap = new HashMap<>();
            // 海量点位实时缓存
            keyValueMap.put(RedisKeyEnum.MASSIVE_LOCATION_POINTS.of(), massiveMap);
            // Both Redis writes run once per window, after every entry is processed: first the
            // hash of compact points, then the per-vehicle strings.
            RedisHelper.batchAddToHash(keyValueMap);

            // 车辆最后一条位置记录
            RedisHelper.batchAddToString(lastPosMap, 7);

            long end = System.currentTimeMillis();
            // Elapsed time covers parsing, enrichment and both Redis writes.
            log.info("批量存储最后一条位置数据至Redis完毕，耗时 " + (end - start) + "ms");
        } catch (Exception e) {
            // Catches failures of the Redis writes, which the inner catch does not cover.
            log.info("批量存储最后一条位置数据至Redis异常！", e);
        }
    }
}
