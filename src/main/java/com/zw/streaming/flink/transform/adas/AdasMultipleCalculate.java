/*
 * Batches risk records parsed from JSON, then enriches each one with organisation data from Redis
 * hashes, a formatted address, weather and a possibly raised risk level before emitting tuples.
 * open must run first: it builds the buffers, the environment and address service, a two-thread
 * executor running a RedisWorker, the weather map and the HBase helper. flatMap appends each
 * record to three shared buffers and returns early until the batch size or flush interval is
 * reached; it then resolves the whole batch at once and clears the buffers. For each enriched
 * record it emits one RISK_EVENT_INSERT tuple per qualifying alarm, then one RISK_INSERT or
 * RISK_UPDATE tuple.
 */
package com.zw.streaming.flink.transform.adas;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zw.streaming.conf.adas.RedisWorker;
import com.zw.streaming.entity.adas.AddressWeatherInfo;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.VehicleCache;
import com.zw.streaming.entity.adas.WeatherInfo;
import com.zw.streaming.flink.threadfactory.CustomThreadFactory;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKey;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.service.impl.DataMaintenanceServiceImpl;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.adas.RiskCacheData;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.HbaseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple3;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * adas第二次计算处理bolt(补充组织，处理天气信息)
 */
public class AdasMultipleCalculate extends RichFlatMapFunction<String, Tuple3<String, String, Object>> {

    private static final Logger logger = LoggerFactory.getLogger(AdasMultipleCalculate.class);
    private ParameterTool params;
    /**
     * Live weather JSON keyed by adcode, loaded from Redis and reloaded by updateWeather once an
     * hour has passed since currentTime.
     */
    private Map<String, String> weatherMap;
    private long currentTime;
    /**
     * Start of the current flush interval; it is reset only inside the emit loop, so a batch where
     * no vehicle has Redis data leaves it unchanged and the next record flushes at once.
     */
    private long riskRefreshTime;
    /**
     * Batch buffers shared across flatMap calls: cleaned "lat,lng" strings, the records, and
     * deduplicated monitor-info keys; all three are cleared together.
     */
    private List<String> addressList;
    private List<RiskCampaign> riskList;
    private Set<RedisKey> vehicleRedisKeyList;
    private HbaseHelper hbaseHelper;
    private ExecutorService taskExecutor;

    public AdasMultipleCalculate(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        init();
        AlarmEnv.initAdasEnv(params);
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
        setThreadFactory();
        // Loading the weather here also sets currentTime, so the first hourly reload comes one
        // hour after open.
        setWeatherMap();
        initHbase();
    }

    private void initHbase() throws IOException {
        String nameSpace = params.get("hbase.name.space", "default");
        // The znode parent is fixed; the namespace falls back to "default" when hbase.name.space
        // is absent.
        hbaseHelper = new HbaseHelper(params.getRequired("hbase.zookeeper.quorum"), "/hbase-unsecure", nameSpace);
    }

    @Override
    public void close() {
        // Null checks cover an open that failed before these were created; shutdownNow interrupts
        // the running RedisWorker instead of waiting for it.
        if(hbaseHelper != null) {
            hbaseHelper.close();
        }
        if (taskExecutor != null) {
            taskExecutor.shutdownNow();
        }
    }
    
    private void init() {
        riskRefreshTime = System.currentTimeMillis();
        addressList = Lists.newLinkedList();
        riskList = Lists.newLinkedList();
        vehicleRedisKeyList = Sets.newHashSet();
    }

    private void setThreadFactory() {
        // Two fixed threads with a bounded queue of 2248; this class submits only the single
        // RedisWorker.
        taskExecutor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(2248), new CustomThreadFactory("adasCalculateBolt"));
        taskExecutor.execute(new RedisWorker());
    }


    @Override
    public void flatMap(String value, Collector<Tuple3<String, String, Object>> out) throws Exception {

        // All settings are reread from params for every record.
        boolean checkFlag = Boolean.parseBoolean(params.get("check.flag", "false"));
        // The setting is in seconds and converted to milliseconds here, e.g. the default 5 gives
        // 5000.
        int flushIntervalSecs = Integer.parseInt(params.get("tuple.risk.intervalsec", "5")) * 1000;
        int queryFormattedAddressNum = Integer.parseInt(params.get("query.formatted.address.num", "5"));

        boolean intervalSec = System.currentTimeMillis() - riskRefreshTime >= flushIntervalSecs;
        // Marks the one early return that must keep the buffers; every other exit, including
        // exceptions and the empty-Redis return, clears them in finally and so discards that
        // batch.
        boolean buffered = false;
        try {
            RiskCampaign risk = JSON.parseObject(value, RiskCampaign.class);
            // With check.flag set the weather map is never reloaded, and batchFormatAddress never
            // applies it.
            if (!checkFlag) {
                updateWeather();
            }
            add2List(risk);
            // With defaults, the first four records within 5 s stay buffered; the fifth record, or
            // any record after 5 s, triggers processing of the whole batch.
            if (riskList.size() < queryFormattedAddressNum && !intervalSec) {
                buffered = true;
                return;
            }
            Map<String, AddressWeatherInfo> formatAddressWeatherMap = batchFormatAddress(addressList, checkFlag);
            // One hash per distinct vehicle key; its id, orgId, orgName and vehiclePurposeName
            // fields build the lookup below.
            List<Map<String, String>> vehicleMapList = RedisHelper.batchGetHashMap(vehicleRedisKeyList);
            if (CollectionUtils.isEmpty(vehicleMapList)) {
                return;
            }
            Map<String, VehicleCache> vehicleGroupIdMap = new HashMap<>(CommonUtil.ofMapCapacity(vehicleMapList.size()));
            for (Map<String, String> map : vehicleMapList) {
                vehicleGroupIdMap.put(map.get("id"), new VehicleCache(map.get("orgId"), map.get("orgName"), map.get("vehiclePurposeName")));
            }
            for (RiskCampaign riskCampaign : riskList) {
                // 根据车辆获取分组ID
                VehicleCache groupCache = vehicleGroupIdMap.get(riskCampaign.getVehicleId());
                // A record whose vehicle has no Redis hash produces no output and is lost when the
                // buffers are cleared.
                if (groupCache == null) {
                    continue;
                }
                riskCampaign.setGroupId(groupCache.getGroupId());
                riskCampaign.setGroupName(groupCache.getGroupName());
                riskCampaign.setBusinessScope(groupCache.getBusinessScope());
                // Address and weather must be set before the level factor, which reads the
                // weather, and before emitRiskEvent, which copies level, weather and formatted
                // address into each alarm.
                setFormatAddressAndWeather(formatAddressWeatherMap, riskCampaign);
                additionalRiskLevelFactor(riskCampaign);
                emitRiskEvent(riskCampaign, out);
                if (intervalSec) {
                    riskRefreshTime = System.currentTimeMillis();
                }
                // 发出风险数据
                if ("RISK_INSERT".equals(riskCampaign.getTuplePurpose())) {
                    out.collect(new Tuple3<>(riskCampaign.getVehicleId(), "RISK_INSERT", riskCampaign));
                    continue;
                }
                out.collect(new Tuple3<>(riskCampaign.getVehicleId(), "RISK_UPDATE", riskCampaign));
            }
        } catch (Exception e) {
            logger.error("第二次计算风险出错!", e);
        } finally {
            if (!buffered) {
                addressList.clear();
                riskList.clear();
                vehicleRedisKeyList.clear();
            }
        }
    }

    private void additionalRiskLevelFactor(RiskCampaign riskCampaign) {
        // Both factors default to off; then the level is the cumulative value truncated to a byte,
        // e.g. 3.7 becomes 3, while a weather factor of 1.5 would turn 3.0 into 4.5 and then 4.
        String weather = riskCampaign.getWeather();
        double cumulativeRiskLevel = riskCampaign.getCumulativeRiskLevel();
        boolean weatherFactorSwitch = Boolean.parseBoolean(params.get("weather.factor.switch", "false"));
        boolean timeFactorSwitch = Boolean.parseBoolean(params.get("time.factor.switch", "false"));
        if (weatherFactorSwitch) {
            cumulativeRiskLevel *= AdasDataCacheUtil.getWeatherFactor(weather);
        }
        if (timeFactorSwitch) {
            cumulativeRiskLevel *= AdasDataCacheUtil.getTimeFactor(riskCampaign.getWarningTime().getHours() + "");
        }


        byte level = (byte) cumulativeRiskLevel;
        // For a cached risk of the same vehicle with the same merge flag the level never drops:
        // cached 4 and new 2 give 4, while cached 2 and new 3 raise both the cache and the record
        // to 3.
        RiskCampaign riskData = RiskCacheData.getRiskData("ADAS_RISK_" + riskCampaign.getVehicleId());
        if (riskData != null && (riskData.isMerge() + "").equals(riskCampaign.isMerge() + "")) {
            byte riskLevelCache = riskData.getRiskLevel();
            if (riskLevelCache > level) {
                level = riskLevelCache;
            } else {
                riskData.setRiskLevel(level);
            }

        }
        riskCampaign.setRiskLevel((byte) level);
    }

    private void setFormatAddressAndWeather(Map<String, AddressWeatherInfo> formatAddressWeatherMap, RiskCampaign riskCampaign) {
        // A null or empty map leaves weather, formatted address and adcode as parsed; the lookup
        // key is the cleaned "lat,lng" that add2List wrote back.
        if (formatAddressWeatherMap == null || formatAddressWeatherMap.size() < 1) {
            return;
        }
        AddressWeatherInfo addressWeatherInfo = formatAddressWeatherMap.get(riskCampaign.getAddress());

        if (addressWeatherInfo == null) {
            return;
        }

        riskCampaign.setWeather(addressWeatherInfo.getWeather());
        riskCampaign.setFormattedAddress(addressWeatherInfo.getFormatAddress());
        riskCampaign.setAdcode(addressWeatherInfo.getAdcode());
    }

    private Map<String, AddressWeatherInfo> batchFormatAddress(List<String> addressList, boolean checkFlag) {
        // Resolves all buffered addresses in one call through the position DAO, which is given the
        // HBase helper; with checkFlag the result is returned without the weather step.
        Map<String, AddressWeatherInfo> map = ((DataMaintenanceServiceImpl) AlarmEnv.dataMaintenanceService).getPositionInfoDao().getFormatAddress(addressList, checkFlag, hbaseHelper);
        if (checkFlag) {
            return map;
        }
        Set<Map.Entry<String, AddressWeatherInfo>> entries = map.entrySet();
        for (Map.Entry<String, AddressWeatherInfo> entry : entries) {
            // Weather from the live map, found by adcode, overrides the lookup's own value;
            // entries with no adcode or no weather entry keep what they had.
            if (weatherMap != null) {
                AddressWeatherInfo value = entry.getValue();
                String adcode = value.getAdcode();
                if (StringUtils.isEmpty(adcode)) {
                    continue;
                }
                String weather = weatherMap.get(adcode);
                if (weather == null || "".equals(weather)) {
                    continue;
                }
                WeatherInfo weatherInfo = JSON.parseObject(weather, WeatherInfo.class);
                value.setWeather(weatherInfo.getWeather());
            }
        }
        return map;
    }



    /**
     * Every record is buffered and its vehicle key added, but only records with nonblank, nonzero
     * coordinates add an address; an address without a comma throws here, which flatMap catches,
     * discarding the batch.
     */
    private void add2List(RiskCampaign risk) {
        riskList.add(risk);
        vehicleRedisKeyList.add(RedisKeyEnum.MONITOR_INFO.of(risk.getVehicleId()));
        String address = risk.getAddress();
        String[] split = address.split(",");
        String latitude = split[0];
        String longitude = split[1];
        // A part equal to exactly "0.0" counts as no position.
        if (!"0.0".equals(split[1]) && !"0.0".equals(split[0]) && StringUtils.isNotBlank(split[0]) && StringUtils.isNotBlank(split[1])) {
            // For a merged record with alarms, the first alarm's address replaces the record's
            // own, and it is skipped unless it splits into exactly two parts.
            if (risk.isMerge() && risk.getRiskAlarmList().size() > 0) {
                split = risk.getRiskAlarmList().get(0).getAddress().split(",");
                latitude = split[0];
                longitude = split[1];
            }
            if (split.length != 2) {
                return;
            }
            // Writing the rebuilt string back to the record makes it match the key used by
            // setFormatAddressAndWeather.
            address = latitude + "," + longitude;
            addressList.add(address);
            risk.setAddress(address);
        }
    }

    private void updateWeather() {
        // 3600000 ms is one hour.
        if (System.currentTimeMillis() - currentTime >= 3600000) {
            setWeatherMap();
        }
    }

    private void setWeatherMap() {
        weatherMap = RedisHelper.hgetAll(RedisKeyEnum.CHINA_WEATHER_LIVE.of());
        currentTime = System.currentTimeMillis();
    }

    private void emitRiskEvent(RiskCampaign risk, Collector<Tuple3<String, String, Object>> out) {
        // Copies the enriched record's fields into each alarm and emits one RISK_EVENT_INSERT
        // tuple per alarm; a null or empty alarm list emits nothing.
        List<RiskAlarm> riskAlarmList = risk.getRiskAlarmList();
        if (CollectionUtils.isEmpty(riskAlarmList)) {
            return;
        }
        boolean merge = risk.isMerge();

        for (RiskAlarm riskAlarm : riskAlarmList) {
            if (StringUtils.isEmpty(riskAlarm.getId())) {
                continue;
            }
            riskAlarm.setRiskLevel(risk.getRiskLevel());
            riskAlarm.setRiskNumber(risk.getRiskNumber());
            // Level and number are already copied, so they change even when a missing warning time
            // stops the event.
            if (risk.getWarningTime() == null) {
                continue;
            }
            // Only merged records overwrite the alarm's time with the record's warning time in
            // milliseconds.
            if (merge) {
                riskAlarm.setWarmTime(risk.getWarningTime().getTime());
            }
            riskAlarm.setRiskType(risk.getRiskType());
            riskAlarm.setAddress(risk.getFormattedAddress());
            riskAlarm.setRiskSpeed(risk.getSpeed());
            riskAlarm.setMerge(merge);
            riskAlarm.setWeather(risk.getWeather());
            riskAlarm.setDriver(risk.getDriver());
            riskAlarm.setCertificationID(risk.getCertificationID());
            riskAlarm.setProvinceCode(risk.getProvinceCode());
            riskAlarm.setCountyCode(risk.getCountyCode());
            riskAlarm.setCityCode(risk.getCityCode());
            riskAlarm.setGroupId(risk.getGroupId());
            riskAlarm.setVehiclePurpose(risk.getVehiclePurpose());
            riskAlarm.setOverseeStatus(risk.getOverseeStatus());
            riskAlarm.setDriver(risk.getDriver());
            riskAlarm.setDealDeadTime(risk.getDealDeadTime());
            riskAlarm.setGroupName(risk.getGroupName());
            out.collect(new Tuple3<String, String, Object>(risk.getVehicleId(), "RISK_EVENT_INSERT", riskAlarm));
        }
    }

}
