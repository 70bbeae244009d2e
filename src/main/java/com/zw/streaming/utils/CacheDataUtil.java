/*
 * Holds the streaming job's lookup data in static in-memory maps, filled from
 * DataMaintenanceService queries and from Redis databases 2, 12 and 13, so that per-message
 * processing reads memory instead of a store. getInstance must run first: it creates every map and
 * both Caffeine caches, then runs the positional loader (type 1) or the alarm loader (type 2).
 * After that, the public update methods rebuild one map each at runtime, mostly by clearing it and
 * reinstalling through the same private install method the loaders use. Administrative region data
 * is the exception: it lives in two loading caches that fetch from the service lazily and are
 * refreshed by invalidate and putAll. Getters return the cached objects themselves, and return
 * null or a new empty list when a key is absent.
 */
package com.zw.streaming.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.zw.entity.t809.T809AlarmMapping;
import com.zw.streaming.common.Function;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.AlarmSetting;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.MonitorBandLogicChannel;
import com.zw.streaming.entity.MonitorBandTyreNumber;
import com.zw.streaming.entity.PeopleInfo;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.PlatformConnectInfo;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.ThingInfo;
import com.zw.streaming.entity.VehicleInfo;
import com.zw.streaming.entity.VehicleMileMonth;
import com.zw.streaming.entity.VehicleMileToday;
import com.zw.streaming.entity.VehicleOnlineMonth;
import com.zw.streaming.entity.VehicleOnlineToday;
import com.zw.streaming.entity.dispatch.MonitorDesignateTaskInfo;
import com.zw.streaming.entity.dispatch.MonitorScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.TaskDesignateInfo;
import com.zw.streaming.entity.dispatch.TaskItemInfo;
import com.zw.streaming.entity.fence.AdministrationEnetity;
import com.zw.streaming.entity.fence.VehicleConfigAdministrationEnetity;
import com.zw.streaming.entity.provinceStandard.Passengercar;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.service.DataMaintenanceService;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

/**
 * 内存缓存数据
 */
public class CacheDataUtil {

    private static Logger logger = LoggerFactory.getLogger(CacheDataUtil.class);
    
    /**
     * Type token passed to handleKeyValueData so that fastjson parses each LAST_PLAT_CONNECT value
     * read from Redis database 12 into a PlatformConnectInfo before it is stored in
     * platformConnectInfo.
     */
    private static final Type PLAT_CONNECT_TYPE = new TypeReference<PlatformConnectInfo>() {
    }.getType();
    /**
     * vid
     */
    public static Map<String, List<VehicleInfo>> vehicleInfoMap;

    /**
     * 人员id
     */
    private static Map<String, List<PeopleInfo>> peopleInfoMap;

    /**
     * 物品id
     */
    private static Map<String, List<ThingInfo>> thingInfoMap;

    /**
     * 平台信息
     */
    private static Map<String, List<Platform>> platformMap;

    /**
     * 圆形信息
     */
    private static ConcurrentHashMap<String, List<CircleForm>> circleFormMap;

    /**
     * 矩形信息
     */
    private static Map<String, List<RectangleForm>> rectangleFormMap;

    /**
     * 多边形信息
     */
    private static Map<String, List<PolygonQuery>> polygonQueryMap;

    /**
     * 行政区域
     */
    private static LoadingCache<String, List<AdministrationEnetity>> ADMINISTATION_INFO_MAP = null;

    /**
     * 车辆与行政关系
     */
    private static LoadingCache<String, List<VehicleConfigAdministrationEnetity>> VEHICLE_CONFIG_ADMINISTATION_MAP;

    /**
     * 线路
     */
    private static Map<String, List<LineQuery>> lineQueryMap;

    /**
     * 报警设置
     */
    private static Map<String, List<String>> alarmSettingMap;

    /**
     * 导航路线
     */
    private static Map<String, List<LineQuery>> travelLineQueriesMap;

    /**
     * 分段线路
     */
    private static Map<String, List<Line>> segmentLineQueryMap;

    /**
     * 2分区数据
     */
    private static Map<String, String> REDIS_TWO_DATABASE;

    /**
     * 12分区数据
     */
    private static Map<String, String> REDIS_TWELVE_DATABASE;

    /**
     * 13分区数据
     */
    private static Map<String, String> REDIS_THIRTEEN_DATABASE;

    /**
     * 客车
     */
    private static Map<String, Passengercar> passengercarMap;

    /**
     * 809报警转发设置
     */
    private static Map<String, Map<Integer, String>> t809AlarmForwardSettingList;

    /**
     * 报警pos对应io功能检测类型设置
     */
    private static Map<String, List<FunctionDetectionType>> functionDetectionTypeMap;

    /**
     * 监控对象绑定的逻辑通道集合
     */
    private static Map<String, List<Integer>> monitorBandLogicChannelMap;
    
    /**
     * 监控对象绑定的轮胎数
     */
    private static Map<String, Integer> monitorBandTyreNumberMap;

    /**
     * 设备对应的屏蔽报警集合
     */
    private static Map<String, List<Integer>> deviceShieldAlarmMap;

    /**
     * 车辆在线信息
     */
    private static Map<String, Map<String, Integer>> vehicleOnlineInfo;

    /**
     * 车辆里程信息
     */
    private static Map<String, Double> vehicleMileInfo;

    /**
     * 每个分组下车辆信息
     */
    private static Map<String, List<String>> groupVehicleNumber;

    /**
     * 监控对象关联车载调度信息
     */
    private static Map<String, List<MonitorScheduledInfo>> monitorRelationScheduledMap;

    /**
     * 监控对象关联指定任务
     */
    private static Map<String, List<MonitorDesignateTaskInfo>> monitorRelationTaskMap;

    /**
     * 圆形区域Map
     */
    private static ConcurrentHashMap<String, CircleForm> circleInfoMap;

    /**
     * 线路信息
     */
    private static Map<String, List<LineContent>> lineInfoMap;

    /**
     * 多边形信息
     */
    private static Map<String, List<PolygonContent>> polygonInfoMap;

    /**
     * 链路信息
     */
    private static Map<String, PlatformConnectInfo> platformConnectInfo;

    /**
     * Loader for type 1 of getInstance. It fills the vehicle and group maps, the alarm parameter
     * lists, the monitor-to-schedule relations, circle, line and polygon content by id, and the
     * three Redis snapshots. Maps that only getAlarmInstance fills stay empty in this mode, so
     * getters such as getPlatform or getCircleForm return null. It writes straight into the maps
     * getInstance has just created, so it must not run before them.
     */
    private static void getPositionalInstance(DataMaintenanceService dataMaintenanceService) {
        new Function("车辆信息集合") {
            @Override
            public void execute() {
                // The service result is used with size() directly, so getVidCache must return a
                // list, possibly empty, never null. Rows are only handed to handleVehicleInfo when
                // at least one came back.
                List<VehicleInfo> vehicleInfos = dataMaintenanceService.getVidCache();
                if (vehicleInfos.size() > 0) {
                    handleVehicleInfo(vehicleInfos);
                }
            }
        }.executeInit();
        
        new Function("报警参数集合") {
            @Override
            public void execute() {
                List<AlarmSetting> alarmSettings = dataMaintenanceService.findAlarmParamSettings();
                if (alarmSettings.size() > 0) {
                    for (AlarmSetting alarmSetting : alarmSettings) {
                        // The key is the vehicle id concatenated with the pos, so vid "v1" with
                        // pos 3 gives "v13". getAlarmSetting must be called with a key built the
                        // same way.
                        if (alarmSettingMap.containsKey((alarmSetting.getVid() + alarmSetting.getPos()))) {
                            // Blank parameter values are skipped here, so a vehicle and pos whose
                            // values are all blank get no entry at all, and getAlarmSetting
                            // returns null for it.
                            if (StringUtils.isNotBlank(alarmSetting.getParameterValue())) {
                                try {
                                    alarmSettingMap.get(alarmSetting.getVid() + alarmSetting.getPos()).add(alarmSetting.getParameterValue());
                                }catch (Exception e){
                                    logger.error("数据异常");
                                }

                            }
                        } else {
                            if (StringUtils.isNotBlank(alarmSetting.getParameterValue())) {
                                try {
                                    // The singleton is copied into an ArrayList because a bare
                                    // Collections.singletonList is immutable, and the add in the
                                    // branch above would then throw UnsupportedOperationException
                                    // for the second value under the same key.
                                    alarmSettingMap.put(alarmSetting.getVid() + alarmSetting.getPos(),
                                            new ArrayList<>(Collections.singletonList(alarmSetting.getParameterValue())));
                                }catch (Exception e){
                                    logger.error("数据异常");
                                }
                            } 
                        }
                    }
                }
            }
        }.executeInit();
        // Schedule relations are appended per monitor into monitorRelationScheduledMap, which
        // getInstance has just created empty, so each monitor ends with exactly the relations from
        // this one load.
        installMonitorRelationScheduled(dataMaintenanceService);

        installAllCircleInfo(dataMaintenanceService);

        installAllLineInfo(dataMaintenanceService);

        installAllPolygonInfo(dataMaintenanceService);

        // The Redis snapshots load last. Each fetches its keys over its own connection from
        // RedisClient. When no connection is returned, databases 2 and 13 load nothing and only
        // log the timing.
        updateJedisTwo();

        updateJedisTwelve();

        updateJedisThirteen();
    }
    
    /**
     * Loader for type 2 of getInstance. It builds the per-vehicle fence lists (key points,
     * circles, rectangles, polygons, lines, travel lines, segment lines), alarm parameters, IO
     * detection types, 809 forwarding settings, logic channels, tyre counts, schedule and task
     * relations, shape content by id, and the Redis snapshots. Every block appends into maps that
     * getInstance has just created empty. Running these blocks a second time without clearing the
     * maps would therefore double each list.
     */
    private static void getAlarmInstance(DataMaintenanceService dataMaintenanceService) {

        new Function("关键点信息集合") {
            @Override
            public void execute() {
                List<Platform> platforms = dataMaintenanceService.platInfo();
                if (platforms.size() > 0) {
                    for (Platform platform : platforms) {
                        // Rows are grouped by vehicle id in service order. The containsKey branch
                        // and the computeIfAbsent branch both append, so the result is one list
                        // per vehicle either way.
                        if (platformMap.containsKey(platform.getVehicleId())) {
                            platformMap.get(platform.getVehicleId()).add(platform);

                        } else {
                                platformMap.computeIfAbsent(platform.getVehicleId(),
                                        k->Lists.newArrayList()).add(platform);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("圆信息集合") {
            @Override
            public void execute() {
                List<CircleForm> circleForms = dataMaintenanceService.circleInfos();
                // As in the key point block, each circle row is appended to its vehicle's list. A
                // vehicle bound to three circles ends with a three-element list.
                if (circleForms.size() > 0) {
                    for (CircleForm circleForm : circleForms) {
                        if (circleFormMap.containsKey(circleForm.getVehicleId())) {
                            circleFormMap.get(circleForm.getVehicleId()).add(circleForm);
                        } else {
                            circleFormMap.computeIfAbsent(circleForm.getVehicleId(),
                                    k->Lists.newArrayList()).add(circleForm);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("矩形信息集合") {
            @Override
            public void execute() {
                List<RectangleForm> rectangles = dataMaintenanceService.rectangInfos();

                if (rectangles.size() > 0) {
                    for (RectangleForm rectangleForm : rectangles) {
                        if (rectangleFormMap.containsKey(rectangleForm.getVehicleId())) {
                            rectangleFormMap.get(rectangleForm.getVehicleId()).add(rectangleForm);
                        } else {
                            rectangleFormMap.computeIfAbsent(rectangleForm.getVehicleId(),
                                    k->Lists.newArrayList()).add(rectangleForm);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("多边形信息集合") {
            @Override
            public void execute() {
                List<PolygonQuery> polygonQueries = dataMaintenanceService.getPolygonInfos();
                // Polygon rows are grouped by vehicle here. The polygon points themselves are
                // grouped by polygon id later, in installAllPolygonInfo.
                if (polygonQueries.size() > 0) {
                    for (PolygonQuery polygonQuery : polygonQueries) {
                        if (polygonQueryMap.containsKey(polygonQuery.getVehicleId())) {
                            polygonQueryMap.get(polygonQuery.getVehicleId()).add(polygonQuery);
                        } else {
                            polygonQueryMap.computeIfAbsent(polygonQuery.getVehicleId(),
                                    k->Lists.newArrayList()).add(polygonQuery);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("行政区域信息集合") {
            @Override
            public void execute() {
                // Region points are grouped by fence id in a local map and then pushed into the
                // Caffeine cache with putAll, so later lookups hit without calling the loader. The
                // cache holds at most 1000 fences, so with more than that some are evicted and
                // reloaded through createNullAdministation on their next lookup.
                List<AdministrationEnetity> adminiStrationQueries = dataMaintenanceService.getAllAdministrationInfos(null);
                if (adminiStrationQueries.size() > 0) {
                    Map<String, List<AdministrationEnetity>> infosMap = new ConcurrentHashMap<>();
                    for (AdministrationEnetity adminiStrationQuery : adminiStrationQueries) {
                        if(infosMap.containsKey(adminiStrationQuery.getFenceId())){
                            infosMap.get(adminiStrationQuery.getFenceId()).add(adminiStrationQuery);
                        }else{
                            infosMap.computeIfAbsent(adminiStrationQuery.getFenceId(),k->Lists.newArrayList())
                                    .add(adminiStrationQuery);
                        }
                    }
                    ADMINISTATION_INFO_MAP.putAll(infosMap);
                }
                // The vehicle-to-fence bindings load even when the region list came back empty,
                // because this call sits outside the size check.
                List<VehicleConfigAdministrationEnetity> vcList = dataMaintenanceService.getAllAdministrationConfigInfos(null);
                putVehicleConfigAdministrationAll(vcList);
            }
        }.executeInit();
        
        new Function("线路信息集合") {
            @Override
            public void execute() {
                List<LineQuery> lineQueries = dataMaintenanceService.getLineInfos();
                if (lineQueries.size() > 0) {
                    for (LineQuery lineQuery : lineQueries) {
                        if (lineQueryMap.containsKey(lineQuery.getVehicleId())) {
                            lineQueryMap.get(lineQuery.getVehicleId()).add(lineQuery);
                        } else {
                            lineQueryMap.computeIfAbsent(lineQuery.getVehicleId(),
                                    k->Lists.newArrayList()).add(lineQuery);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("导航；路线") {
            @Override
            public void execute() {
                List<LineQuery> travelLineQueries = dataMaintenanceService.getTravelLineInfos();
                if (travelLineQueries.size() > 0) {
                    for (LineQuery lineQuery : travelLineQueries) {
                        if (travelLineQueriesMap.containsKey(lineQuery.getVehicleId())) {
                            travelLineQueriesMap.get(lineQuery.getVehicleId()).add(lineQuery);
                        } else {
                            travelLineQueriesMap.computeIfAbsent(lineQuery.getVehicleId(),
                                    k->Lists.newArrayList()).add(lineQuery);
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("分段线路信息集合") {
            @Override
            public void execute() {
                List<LineQuery> segmentLineQueries = dataMaintenanceService.getSegmentLineInfos();
                // OtherUtil.getSegmentLine returns the map that is assigned here. It replaces the
                // empty map from getInstance rather than filling it.
                segmentLineQueryMap = OtherUtil.getSegmentLine(segmentLineQueries);
            }
        }.executeInit();
        
        new Function("报警参数集合") {
            @Override
            public void execute() {
                // This is the same alarm parameter load as in getPositionalInstance, with the same
                // vehicle-id-plus-pos keys and the same skipping of blank values.
                List<AlarmSetting> alarmSettings = dataMaintenanceService.findAlarmParamSettings();
                if (alarmSettings.size() > 0) {
                    for (AlarmSetting alarmSetting : alarmSettings) {
                        if (alarmSettingMap.containsKey((alarmSetting.getVid() + alarmSetting.getPos()))) {
                            if (StringUtils.isNotBlank(alarmSetting.getParameterValue())) {
                                try {
                                    alarmSettingMap.get(alarmSetting.getVid() + alarmSetting.getPos()).add(alarmSetting.getParameterValue());
                                }catch (Exception e){
                                    logger.error("数据异常");
                                }

                            }
                        } else {
                            if (StringUtils.isNotBlank(alarmSetting.getParameterValue())) {
                                try {
                                    alarmSettingMap.put(alarmSetting.getVid() + alarmSetting.getPos(),
                                            new ArrayList<>(Collections.singletonList(alarmSetting.getParameterValue())));
                                }catch (Exception e){
                                    logger.error("数据异常");
                                }
                            } 
                        }
                    }
                }
            }
        }.executeInit();
        
        new Function("车辆io对应功能检测类型") {
            @Override
            public void execute() {
                // This block has no size check. An empty list simply leaves the map empty. For
                // each row the vehicle's existing list is fetched and appended to, or a
                // one-element list is made, and put writes it back under the vehicle id.
                List<FunctionDetectionType> functionDetectionTypes = dataMaintenanceService.getFunctionDetectionTypes();
                for (FunctionDetectionType info : functionDetectionTypes) {
                    List<FunctionDetectionType> types = new ArrayList<>();
                    if (functionDetectionTypeMap.containsKey(info.getVehicleId())) {
                        types = functionDetectionTypeMap.get(info.getVehicleId());
                        types.add(info);
                    } else {
                        types.add(info);
                    }
                    functionDetectionTypeMap.put(info.getVehicleId(), types);
                }
            }
        }.executeInit();
        // These installs fill their own maps and read nothing that the blocks above built, so they
        // do not depend on the order of those blocks.
        init809AlarmSettingInfo(dataMaintenanceService);

        installMonitorLogicChannel(dataMaintenanceService);
        
        installMonitorTyreNumber(dataMaintenanceService);

        // Task relations are loaded only in this mode. In type 1, getMonitorRelationTask returns
        // an empty list for every monitor.
        installMonitorRelationScheduled(dataMaintenanceService);

        installMonitorRelationTask(dataMaintenanceService);

        installAllCircleInfo(dataMaintenanceService);

        installAllLineInfo(dataMaintenanceService);

        installAllPolygonInfo(dataMaintenanceService);

        // The Redis snapshots are taken after all service queries, as in the positional loader.
        updateJedisTwo();

        updateJedisTwelve();

        updateJedisThirteen();
    }


    /**
     * 获取init单例对象
     */
    public static void getInstance(DataMaintenanceService dataMaintenanceService, Integer type) {
        // vehicleInfoMap is only assigned below, so once one call has passed this point, later
        // calls return at once, whatever type they pass. Every map is null until then, so any
        // getter or update method called before the first getInstance throws NullPointerException.
        if (vehicleInfoMap != null) {
            return;
        }
        // Each map is a ConcurrentHashMap, so processing threads can read while the update methods
        // clear and refill. A reader may see an empty or half-filled map during a refill.
        // ConcurrentHashMap also rejects null keys and values, so a row with a null id throws when
        // it is put.
        monitorRelationScheduledMap = new ConcurrentHashMap<>(16);
        circleInfoMap = new ConcurrentHashMap<>(16);
        lineInfoMap = new ConcurrentHashMap<>(16);
        polygonInfoMap = new ConcurrentHashMap<>(16);

        REDIS_TWO_DATABASE = new ConcurrentHashMap<>();
        REDIS_TWELVE_DATABASE = new ConcurrentHashMap<>();
        REDIS_THIRTEEN_DATABASE = new ConcurrentHashMap<>();
        vehicleInfoMap = new ConcurrentHashMap<>();
        groupVehicleNumber = new ConcurrentHashMap<>();
        platformConnectInfo = new ConcurrentHashMap<>();
        platformMap = new ConcurrentHashMap<>();
        circleFormMap = new ConcurrentHashMap<>();
        rectangleFormMap = new ConcurrentHashMap<>();
        polygonQueryMap = new ConcurrentHashMap<>();
        lineQueryMap = new ConcurrentHashMap<>();
        travelLineQueriesMap = new ConcurrentHashMap<>();
        segmentLineQueryMap = new ConcurrentHashMap<>();
        alarmSettingMap = new ConcurrentHashMap<>();
        passengercarMap = new ConcurrentHashMap<>();
        functionDetectionTypeMap = new ConcurrentHashMap<>();
        t809AlarmForwardSettingList = new ConcurrentHashMap<>();
        monitorBandLogicChannelMap = new ConcurrentHashMap<>();
        monitorBandTyreNumberMap=new ConcurrentHashMap<>();
        deviceShieldAlarmMap = new ConcurrentHashMap<>();
        monitorRelationTaskMap = new ConcurrentHashMap<>(16);
        peopleInfoMap = new ConcurrentHashMap<>();
        thingInfoMap = new ConcurrentHashMap<>();
        vehicleOnlineInfo = new ConcurrentHashMap<>();
        vehicleMileInfo = new ConcurrentHashMap<>();
        
        // The builder is given a loader, which getAdminiStrationQueries invokes through get when
        // a vehicle's entry is missing. Any entry left unread for 15 minutes is dropped and is
        // loaded again on the next lookup for that vehicle.
        VEHICLE_CONFIG_ADMINISTATION_MAP=Caffeine.newBuilder()
        		.maximumSize(100000)//可以存放十万个车
        		.expireAfterAccess(15,TimeUnit.MINUTES)//15分钟没有使用则清除缓存
        		.build(key->createNullVehicleConfig(key,dataMaintenanceService));
        // The region cache holds at most 1000 fence ids, evicting by size. An evicted fence is
        // loaded again by getAdminiStrationQueries on its next lookup.
        ADMINISTATION_INFO_MAP=Caffeine.newBuilder()
        		.maximumSize(1000)
        		.expireAfterAccess(15,TimeUnit.MINUTES)
        		.build(key->createNullAdministation(key,dataMaintenanceService));
        // Type 1 runs the positional loader and type 2 the alarm loader. Any other number leaves
        // only empty maps and caches. A null type throws NullPointerException when the switch
        // unboxes it.
        switch (type){
            case 1:
                getPositionalInstance(dataMaintenanceService);
                break;
            case 2:
                getAlarmInstance(dataMaintenanceService);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化逻辑通道集合
     */
    private static void installMonitorLogicChannel(DataMaintenanceService dataMaintenanceService) {
        // Turns each monitor's comma-separated channel string into a list of distinct integers in
        // first-seen order: "1,2,2,5" gives [1, 2, 5]. Each part must parse as an integer. A part
        // with spaces or letters makes Integer.valueOf throw, which stops the rest of the load. A
        // later row for the same monitor replaces the earlier list.
        List<MonitorBandLogicChannel> monitorBandLogicChannelList = dataMaintenanceService.getMonitorBandLogicChannel();
        if (CollectionUtils.isNotEmpty(monitorBandLogicChannelList)) {
            for (MonitorBandLogicChannel info : monitorBandLogicChannelList) {
                String monitorId = info.getMonitorId();
                String logicChannels = info.getLogicChannels();
                if (StringUtils.isNotBlank(monitorId) && StringUtils.isNotBlank(logicChannels)) {
                    List<String> logicChannelList = Arrays.asList(logicChannels.split(","));
                    // A non-blank string made only of commas, such as ",,", splits to an empty
                    // array. This check keeps such a monitor out of the map.
                    if (CollectionUtils.isNotEmpty(logicChannelList)) {
                        monitorBandLogicChannelMap.put(monitorId, logicChannelList.stream()
                                .map(Integer::valueOf)
                                .distinct()
                                .collect(Collectors.toList()));
                    }
                }
            }
        }
    }
    
    /**
     * 初始化轮胎数
     */
    private static void installMonitorTyreNumber(DataMaintenanceService dataMaintenanceService) {
        // Rows without a vehicle id or a tyre count are skipped. When a vehicle appears twice, the
        // last row's count wins.
        List<MonitorBandTyreNumber> monitorBandTyreNumberList = dataMaintenanceService.getMonitorBandTyreNumber();
        if (CollectionUtils.isNotEmpty(monitorBandTyreNumberList)) {
            for (MonitorBandTyreNumber info : monitorBandTyreNumberList) {
                String vehicleId = info.getVehicleId();
                Integer numberOfTires = info.getNumberOfTires();
                if (StringUtils.isNotBlank(vehicleId) && numberOfTires != null) {
                    monitorBandTyreNumberMap.put(vehicleId, numberOfTires);
                }
            }
        }
    }
    
    /**
     * 根据车辆id获取轮胎数
     */
    public static Integer getMonitorBandTyreNumber(String monitorId) {
        Integer tyreNumber = null;
        // The containsKey test makes an unknown monitor return null. A null monitorId throws
        // NullPointerException, because ConcurrentHashMap rejects null keys.
        if (monitorBandTyreNumberMap.containsKey(monitorId)) {
            tyreNumber = monitorBandTyreNumberMap.get(monitorId);
        }
        return tyreNumber;
    }

    /**
     * 获取车辆绑定的逻辑通道集合
     */
    public static List<Integer> getMonitorBandLogicChannels(String monitorId) {
        // Returns a fresh copy, so callers may change it without touching the cache. An unknown
        // monitor gets an empty list, never null.
        List<Integer> logicChannels = new ArrayList<>();
        if (monitorBandLogicChannelMap.containsKey(monitorId)) {
            List<Integer> value = monitorBandLogicChannelMap.get(monitorId);
            if (CollectionUtils.isNotEmpty(value)) {
                logicChannels.addAll(value);
            }
        }
        return logicChannels;
    }

    /**
     * 初始化808对应809报警
     */
    @SuppressWarnings("all")
    private static void init809AlarmSettingInfo(DataMaintenanceService dataMaintenanceService) {
        // Builds, for each setting id, a map from the 808 pos (parsed as an int) to a string:
        // pos809 without its first two characters, then a comma, then the time. For example,
        // pos808 "12", pos809 "ab34" and time 5 give the entry 12 → "34,5". Rows without a setting
        // id are skipped. pos808 must be numeric and pos809 at least two characters long, or the
        // exception ends the load.
        List<T809AlarmMapping> t809AlarmMappings = dataMaintenanceService.get809AlarmMappings(null);
        if (t809AlarmMappings != null) {
            for (T809AlarmMapping setting : t809AlarmMappings) {

                if (setting.getSettingId() == null) {
                    continue;
                }

                // getOrDefault hands back a fresh HashMap for a new setting id. The put below
                // stores it, and later rows for the same id add to that stored map. A repeated
                // pos808 keeps the last row's value.
                Map<Integer, String> settingMap = t809AlarmForwardSettingList.getOrDefault(setting.getSettingId(), new HashMap<>());
                String pos809 = setting.getPos809();

                StringBuilder stringBuilder = new StringBuilder();
                settingMap.put(Integer.parseInt(setting.getPos808()), stringBuilder.append(pos809.substring(2)).append(",").append(setting.getTime()).toString());
                t809AlarmForwardSettingList.put(setting.getSettingId(), settingMap);
            }
        }
    }

    /**
     * Rebuilds the forwarding settings of one plate only. The old entry is removed before the
     * check, so when the service returns nothing the plate ends with no settings and
     * get809AlarmSettingInfo returns null for it. Values use the same "pos809 from index 2, time"
     * format as init809AlarmSettingInfo.
     */
    public static void update809AlarmSettingInfo(DataMaintenanceService dataMaintenanceService, String plateId) {
        List<T809AlarmMapping> t809AlarmMappings = dataMaintenanceService.get809AlarmMappings(plateId);
        t809AlarmForwardSettingList.remove(plateId);
        if (t809AlarmMappings != null && t809AlarmMappings.size() > 0) {
            Map<Integer, String> settingMap = new HashMap<>();
            for (T809AlarmMapping setting : t809AlarmMappings) {
                String pos809 = setting.getPos809();
                StringBuilder stringBuilder = new StringBuilder();
                settingMap.put(Integer.parseInt(setting.getPos808()), stringBuilder.append(pos809.substring(2)).append(",").append(setting.getTime()).toString());
            }
            t809AlarmForwardSettingList.put(plateId, settingMap);
        }
    }
    
    /**
     *  更新监控对象绑定的逻辑通道信息
     */
    public static void updateMonitorBandLogicChannel(DataMaintenanceService dataMaintenanceService) {
        // Between the clear and the reinstall, readers see an empty map, and
        // getMonitorBandLogicChannels returns an empty list for every monitor.
        monitorBandLogicChannelMap.clear();
        installMonitorLogicChannel(dataMaintenanceService);
    }
    
    /**
     *  更新监控对象绑定的轮胎数信息
     */
    public static void updateMonitorBandTyreNumber(DataMaintenanceService dataMaintenanceService) {
        // During the reload, getMonitorBandTyreNumber returns null for every vehicle.
        monitorBandTyreNumberMap.clear();
        installMonitorTyreNumber(dataMaintenanceService);
    }

    /**
     * 获取809报警转发设置
     */
    public static Map<Integer, String> get809AlarmSettingInfo(String plateId) {
        // Returns the stored inner map itself, or null for an unknown plate. Changes a caller
        // makes to it change the cache.
        return t809AlarmForwardSettingList.get(plateId);
    }

    /**
     * 根据车辆id获取车辆信息
     *
     * @param vid
     * @return
     */
    public static List<VehicleInfo> getVehicleInfo(String vid) {
        // A null vid returns null here instead of reaching ConcurrentHashMap.get, which would
        // throw. Otherwise the result is the cached list, which holds one element per vehicle row,
        // or null.
        if (vid != null) {
            return vehicleInfoMap.get(vid);
        }
        return null;
    }

    /**
     * 获取组织分组下车辆数量
     */
    public static Integer getGroupVehicleNumber(String groupId) {
        if (StringUtils.isNotBlank(groupId)) {
            // The count is the number of ids stored for the group. An unknown group gives 0 and a
            // blank id gives null. updateStatementData turns both 0 and null into a "0%" rate.
            return groupVehicleNumber.getOrDefault(groupId, new ArrayList<>()).size();
        }
        return null;
    }

    /**
     * 根据人员id获取人员信息
     *
     * @param peopleId
     * @return
     */
    public static List<PeopleInfo> getPeopleInfo(String peopleId) {
        // peopleInfoMap is filled only by updatePeopleInfo, not by either getInstance mode, so
        // this returns null until that has run.
        return peopleInfoMap.get(peopleId);
    }

    /**
     * 根据物品id获取物品信息
     *
     * @param thingId
     * @return
     */
    public static List<ThingInfo> getThingInfo(String thingId) {
        // thingInfoMap is filled only by updateThingInfo, so this returns null until that has run.
        return thingInfoMap.get(thingId);
    }

    /**
     * 根据车辆id获取平台信息
     *
     * @param vid
     * @return
     */
    public static List<Platform> getPlatform(String vid) {
        // This and the per-vehicle fence getters below return the cached list itself or null.
        // Their maps are filled only by getAlarmInstance and the matching update methods, so in
        // type 1 they return null.
        return platformMap.get(vid);
    }

    /**
     * 根据车辆id获取圆形信息
     *
     * @param vid
     * @return
     */
    public static List<CircleForm> getCircleForm(String vid) {
        return circleFormMap.get(vid);
    }

    /**
     * 根据车辆id获取矩形信息
     *
     * @param vid
     * @return
     */
    public static List<RectangleForm> getRectangleForm(String vid) {
        return rectangleFormMap.get(vid);
    }

    /**
     * 根据车辆id获取多边形信息
     *
     * @param vid
     * @return
     */
    public static List<PolygonQuery> getPolygonQueries(String vid) {
        return polygonQueryMap.get(vid);
    }

    /**
     * 根据车辆id获取行政区域信息
     *
     * @param vid
     * @return 
     */
    public static List<AdminiStrationQuery> getAdminiStrationQueries(String vid) {
    	// Both lookups go through the cache loaders, so a missing vehicle or fence entry is loaded
    	// from the database. The result is one row per (binding, region point) pair: 2 bindings
    	// whose fences hold 3 and 4 points give 7 rows.
    	List<VehicleConfigAdministrationEnetity> list=VEHICLE_CONFIG_ADMINISTATION_MAP.get(vid);
    	// A vehicle with no bindings yields an empty list. A null vid reaches the Caffeine get,
    	// which throws NullPointerException for null keys.
    	if(CollectionUtils.isEmpty(list)){
    		return new ArrayList<>();
    	}
        List<AdminiStrationQuery> result = new ArrayList<>();
        list.stream().forEach(c -> {
        	List<AdministrationEnetity> ads = ADMINISTATION_INFO_MAP.
        			get(c.getFenceId());
        	// A binding whose fence has no points is skipped. The return only leaves the lambda
        	// for this binding, and the other bindings are still expanded.
        	if(CollectionUtils.isEmpty(ads)){
        		return;
        	}
        	ads.stream().forEach(info->{
        		AdminiStrationQuery query = new AdminiStrationQuery();
                query.setAlarmEndDate(c.getAlarmEndDate());
                query.setAlarmEndTime(c.getAlarmEndTime());
                query.setAlarmInPlatform(c.getAlarmInPlatform());
                query.setAlarmSource(c.getAlarmSource());
                query.setAlarmOutPlatform(c.getAlarmOutPlatform());
                query.setAlarmStartDate(c.getAlarmStartDate());
                query.setAlarmStartTime(c.getAlarmStartTime());
                query.setFenceConfigId(c.getFenceConfigId());
                // Fence type, id, coordinates, name, sort order and region count come from the
                // fence point. Time window, alarm flags, config id, vehicle id and maximum speed
                // come from the binding.
                query.setFenceType(info.getFenceType());
                query.setId(info.getFenceId());
                query.setLatitude(info.getLatitude());
                query.setLongitude(info.getLongitude());
                query.setName(info.getName());
                query.setVehicleId(c.getVehicleId());
                query.setSortOrder(info.getSortOrder());
                query.setRegionCount(info.getRegionCount());
                query.setMaxSpeed(c.getMaxSpeed());
                result.add(query);
        	});
          
        });
        return result;
    }

    /**
     * 根据车辆id获取线路信息
     *
     * @param vid
     * @return
     */
    public static List<LineQuery> getLineQueries(String vid) {
        return lineQueryMap.get(vid);
    }

    /**
     * 根据车辆id+pos获取报警设置信息
     *
     * @param key
     * @return
     */
    public static List<String> getAlarmSetting(String key) {
        // The key must be vehicle id plus pos as built by the alarm parameter loaders, e.g. "v1"
        // and pos 3 give "v13".
        return alarmSettingMap.get(key);
    }

    /**
     * 根据车辆id获取导航路线信息
     *
     * @param key
     * @return
     */
    public static List<LineQuery> getTravelLineQueries(String key) {
        return travelLineQueriesMap.get(key);
    }

    /**
     * 根据车辆id获取分段路线信息
     *
     * @param key
     * @return
     */
    public static List<Line> getSegmentLineQueries(String key) {
        // updateSegmentLineQueries replaces segmentLineQueryMap as a whole, so this reads
        // whichever map was assigned last.
        return segmentLineQueryMap.get(key);
    }

    /**
     * 根据设备id获取设备信息
     *
     * @param key
     * @return
     */
    public static Passengercar getPassengercar(String key) {
        // passengercarMap is filled only by updatePassengercar, keyed by device id. Unknown
        // devices return null.
        return passengercarMap.get(key);
    }

    /**
     * 根据车辆id获取所有io巡检对应报警检测类型信息
     *
     * @return
     */
    public static List<FunctionDetectionType> getVehicleIoInfo(String vehicleId) {
        // The list holds every IO detection type row of the vehicle in service order, or is null
        // when the vehicle has none.
        return functionDetectionTypeMap.get(vehicleId);
    }

    /**
     * 根据平台id+设备id屏蔽报警集合
     *
     * @return
     */
    @SuppressWarnings("all")
    public static List<Integer> getDeviceShieldAlarmList(String deviceId) {
        // Shield lists are stored under the full Redis key, which starts with "3_". The device id
        // is therefore prefixed to match: device "d1" reads "3_d1". A device without a shield list
        // gets a new empty list.
        return deviceShieldAlarmMap.getOrDefault("3_" + deviceId, new ArrayList<>());
    }

    /**
     * 更新设备信息
     *
     * @param object
     */
    public static void updatePassengercar(String object) {
        // The argument is a JSON string. Malformed JSON makes fastjson throw, and a record without
        // a device id is ignored.
        Passengercar passengercar = JSON.parseObject(object, Passengercar.class);
        if (passengercar != null && StringUtils.isNotEmpty(passengercar.getDeviceId())) {
            // The latest record seen for a device id replaces any earlier one.
            passengercarMap.put(passengercar.getDeviceId(), passengercar);
        }
    }

    /**
     * 更新导航路线信息
     *
     * @param dataMaintenanceService
     */
    public static void updateTravelLineQueries(DataMaintenanceService dataMaintenanceService) {
        // The map is cleared before the size check, so an empty service result leaves no travel
        // lines for any vehicle. Otherwise rows are regrouped per vehicle in service order.
        List<LineQuery> lineQueries = dataMaintenanceService.getTravelLineInfos();
        travelLineQueriesMap.clear();
        if (lineQueries.size() > 0) {
            for (LineQuery lineQuery : lineQueries) {
                if (travelLineQueriesMap.containsKey(lineQuery.getVehicleId())) {
                    travelLineQueriesMap.get(lineQuery.getVehicleId()).add(lineQuery);
                } else {
                        travelLineQueriesMap.computeIfAbsent(lineQuery.getVehicleId(),
                                k->Lists.newArrayList()).add(lineQuery);
                }
            }
        }
    }

    public static void updateVehicleInfo(DataMaintenanceService dataMaintenanceService, String[] vid) {
        // Fresh rows are fetched before the old entries go. The group scan stops at the first
        // group list that holds the id, so each id is expected in at most one group.
        List<VehicleInfo> vehicleInfos = dataMaintenanceService.updateVidCache(vid);
        for (String id : vid) {
            vehicleInfoMap.remove(id);
            for (List<String> numbers : groupVehicleNumber.values()) {
                if (numbers.contains(id)) {
                    numbers.remove(id);
                    break;
                }
            }
        }
        if (vehicleInfos != null && vehicleInfos.size() > 0) {
            for (VehicleInfo vehicleInfo : vehicleInfos) {
                // A vehicle with a blank id is not added to the vehicle map but is still added to
                // its group when it has a group id.
                if (vehicleInfo.getId() != null && !vehicleInfo.getId().equals("")) {
                    vehicleInfoMap.computeIfAbsent(vehicleInfo.getId(), k -> Lists.newArrayList()).add(vehicleInfo);
                }
                if (vehicleInfo.getGroupId() != null) {
                    // getOrDefault followed by put creates the group's list on first use. Later
                    // vehicles of the same group are appended to that stored list.
                    List<String> vidList = groupVehicleNumber.getOrDefault(vehicleInfo.getGroupId(), new ArrayList<>());
                    vidList.add(vehicleInfo.getId());
                    groupVehicleNumber.put(vehicleInfo.getGroupId(), vidList);
                }
            }
        }
    }


    public static void initVehicleInfo(DataMaintenanceService dataMaintenanceService) {
        // The maps are cleared only when rows came back, so an empty service result keeps the
        // previous vehicles and groups.
        List<VehicleInfo> vehicleInfos = dataMaintenanceService.getVidCache();
        if (vehicleInfos.size() > 0) {
            vehicleInfoMap.clear();
            groupVehicleNumber.clear();
            handleVehicleInfo(vehicleInfos);
        }
    }
    
    /**
     * Each row is appended under its vehicle id, so a vehicle can hold several rows. Its id is
     * also recorded under its group. Rows with a blank group id stay in the vehicle map but are
     * counted in no group. Callers other than initVehicleInfo must clear the maps first, or the
     * lists grow with repeated rows.
     */
    public static void handleVehicleInfo(List<VehicleInfo> vehicleInfos) {
        for (VehicleInfo vehicleInfo : vehicleInfos) {
            if (vehicleInfoMap.containsKey(vehicleInfo.getId())) {
                vehicleInfoMap.get(vehicleInfo.getId()).add(vehicleInfo);
            } else {
                vehicleInfoMap.computeIfAbsent(vehicleInfo.getId(), k -> Lists.newArrayList()).add(vehicleInfo);
            }
            String groupId = vehicleInfo.getGroupId();
            if (StringUtils.isBlank(groupId)) {
                continue;
            }
            if (groupVehicleNumber.containsKey(groupId)) {
                groupVehicleNumber.get(groupId).add(vehicleInfo.getId());
            } else {
                List<String> vehicleIds = new ArrayList<>();
                vehicleIds.add(vehicleInfo.getId());
                groupVehicleNumber.put(groupId, vehicleIds);
            }
        }
    }

    public static void updatePeopleInfo(DataMaintenanceService dataMaintenanceService) {
        // The map is cleared only when people came back. An empty result keeps the old entries,
        // unlike updatePlatform, which clears first.
        List<PeopleInfo> peopleInfos = dataMaintenanceService.findUsers();
        if (peopleInfos.size() > 0) {
            peopleInfoMap.clear();
            for (PeopleInfo peopleInfo : peopleInfos) {
                if (peopleInfoMap.containsKey(peopleInfo.getId())) {
                    peopleInfoMap.get(peopleInfo.getId()).add(peopleInfo);
                } else {
                        peopleInfoMap.computeIfAbsent(peopleInfo.getId(), k->Lists.newArrayList())
                                .add(peopleInfo);
                }
            }
        }
    }

    public static void updateThingInfo(DataMaintenanceService dataMaintenanceService) {
        // As with people, an empty result leaves the previous things cached.
        List<ThingInfo> thingInfos = dataMaintenanceService.findThingInfos();
        if (thingInfos.size() > 0) {
            thingInfoMap.clear();
            for (ThingInfo thingInfo : thingInfos) {
                if (thingInfoMap.containsKey(thingInfo.getId())) {
                    thingInfoMap.get(thingInfo.getId()).add(thingInfo);
                } else {
                        thingInfoMap.computeIfAbsent(thingInfo.getId(), k->Lists.newArrayList())
                                .add(thingInfo);
                }
            }
        }
    }

    public static void updatePlatform(DataMaintenanceService dataMaintenanceService) {
        // Clearing happens before the size check, so an empty service result leaves every vehicle
        // without key points.
        List<Platform> platforms = dataMaintenanceService.platInfo();
        platformMap.clear();
        if (platforms.size() > 0) {
            for (Platform platform : platforms) {
                if (platformMap.containsKey(platform.getVehicleId())) {
                    platformMap.get(platform.getVehicleId()).add(platform);

                } else {
                        platformMap.computeIfAbsent(platform.getVehicleId(),
                                k->Lists.newArrayList()).add(platform);
                }
            }
        }
    }

    public static void updateCircleForm(DataMaintenanceService dataMaintenanceService) {
        // This refreshes the per-vehicle circle lists only. The by-id circle map read by
        // getCircleInfo is refreshed separately by updateAllCircleForm.
        List<CircleForm> circleForms = dataMaintenanceService.circleInfos();
        circleFormMap.clear();
        if (circleForms.size() > 0) {
            for (CircleForm circleForm : circleForms) {
                if (circleFormMap.containsKey(circleForm.getVehicleId())) {
                    circleFormMap.get(circleForm.getVehicleId()).add(circleForm);
                } else {
                    circleFormMap.computeIfAbsent(circleForm.getVehicleId(),
                            k -> Lists.newArrayList()).add(circleForm);
                }
            }
        }
    }

    public static void updateRectangleForm(DataMaintenanceService dataMaintenanceService) {
        // Clear-and-refill as in updatePlatform: an empty result empties the map.
        List<RectangleForm> rectangles = dataMaintenanceService.rectangInfos();
        rectangleFormMap.clear();
        if (rectangles.size() > 0) {
            for (RectangleForm rectangleForm : rectangles) {
                if (rectangleFormMap.containsKey(rectangleForm.getVehicleId())) {
                    rectangleFormMap.get(rectangleForm.getVehicleId()).add(rectangleForm);
                } else {
                        rectangleFormMap.computeIfAbsent(rectangleForm.getVehicleId(),
                                k->Lists.newArrayList()).add(rectangleForm);
                }
            }
        }
    }

    public static void updatePolygonQueries(DataMaintenanceService dataMaintenanceService) {
        // This refreshes the per-vehicle polygon lists only. Polygon points by id are refreshed by
        // updateAllPolygonInfo.
        List<PolygonQuery> polygonQueries = dataMaintenanceService.getPolygonInfos();
        polygonQueryMap.clear();
        if (polygonQueries.size() > 0) {
            for (PolygonQuery polygonQuery : polygonQueries) {
                if (polygonQueryMap.containsKey(polygonQuery.getVehicleId())) {
                    polygonQueryMap.get(polygonQuery.getVehicleId()).add(polygonQuery);
                } else {
                        polygonQueryMap.computeIfAbsent(polygonQuery.getVehicleId(),
                                k->Lists.newArrayList()).add(polygonQuery);
                }
            }
        }
    }
    
    public static void updateAdminiStrationQueries(DataMaintenanceService dataMaintenanceService, String[] vid) {
        // The service returns joined rows, each holding binding fields and one region point, for
        // the given vehicles. Their cached bindings are invalidated first. If no rows come back,
        // the next getAdminiStrationQueries for such a vehicle reloads it through
        // createNullVehicleConfig.
        List<AdminiStrationQuery> adminiStrationQueries = dataMaintenanceService.getAdministrationInfo(vid);
        for (String id : vid) {
        	VEHICLE_CONFIG_ADMINISTATION_MAP.invalidate(id);
        }
        if(CollectionUtils.isEmpty(adminiStrationQueries)){
        	return;
        }
        
        Map<String, List<AdministrationEnetity>> infosMap = new ConcurrentHashMap<>();
        Map<String, List<VehicleConfigAdministrationEnetity>> configs=new ConcurrentHashMap<>();
        for (AdminiStrationQuery adminiStrationQuery : adminiStrationQueries) {
        	// Each row is split back into a binding, grouped by vehicle, and a region point,
        	// grouped by fence id. This reverses the expansion done in getAdminiStrationQueries.
        	VehicleConfigAdministrationEnetity enetity=new VehicleConfigAdministrationEnetity();
        	enetity.setAlarmEndDate(adminiStrationQuery.getAlarmEndDate());
        	enetity.setAlarmEndTime(adminiStrationQuery.getAlarmEndTime());
        	enetity.setAlarmInPlatform(adminiStrationQuery.getAlarmInPlatform());
        	enetity.setAlarmSource(adminiStrationQuery.getAlarmSource());
        	enetity.setAlarmOutPlatform(adminiStrationQuery.getAlarmOutPlatform());
        	enetity.setAlarmStartDate(adminiStrationQuery.getAlarmStartDate());
        	enetity.setAlarmStartTime(adminiStrationQuery.getAlarmStartTime());
        	enetity.setFenceConfigId(adminiStrationQuery.getFenceConfigId());
        	enetity.setFenceId(adminiStrationQuery.getId());
        	enetity.setVehicleId(adminiStrationQuery.getVehicleId());
        	enetity.setMaxSpeed(adminiStrationQuery.getMaxSpeed());
        	if(configs.containsKey(enetity.getVehicleId())){
        		configs.get(enetity.getVehicleId()).add(enetity);
        	}else{
        		configs.computeIfAbsent(enetity.getVehicleId(), k->Lists.newArrayList()).add(enetity);
        	}
        	AdministrationEnetity info=new AdministrationEnetity();
            info.setFenceType(adminiStrationQuery.getFenceType());
            info.setFenceId(adminiStrationQuery.getId());
            info.setLatitude(adminiStrationQuery.getLatitude());
            info.setLongitude(adminiStrationQuery.getLongitude());
            info.setName(adminiStrationQuery.getName());
            info.setSortOrder(adminiStrationQuery.getSortOrder());
            info.setRegionCount(adminiStrationQuery.getRegionCount());
        	if(infosMap.containsKey(info.getFenceId())){
        		infosMap.get(info.getFenceId()).add(info);
        	}else{
        		infosMap.computeIfAbsent(info.getFenceId(),k->Lists.newArrayList()).add(info);
        	}
        }
        // putAll replaces whole entries. A vehicle gets exactly the bindings in these rows, and a
        // fence gets exactly the points in these rows, dropping any other points cached for it.
        VEHICLE_CONFIG_ADMINISTATION_MAP.putAll(configs);
        ADMINISTATION_INFO_MAP.putAll(infosMap);
    }

    public static void updateLineQueries(DataMaintenanceService dataMaintenanceService) {
        // Clear-and-refill: lines are regrouped per vehicle, and an empty result empties the map.
        List<LineQuery> lineQueries = dataMaintenanceService.getLineInfos();
        lineQueryMap.clear();
        if (lineQueries.size() > 0) {
            for (LineQuery lineQuery : lineQueries) {
                if (lineQueryMap.containsKey(lineQuery.getVehicleId())) {
                    lineQueryMap.get(lineQuery.getVehicleId()).add(lineQuery);
                } else {
                        lineQueryMap.computeIfAbsent(lineQuery.getVehicleId(),
                                k->Lists.newArrayList()).add(lineQuery);
                }
            }
        }
    }

    /**
     * 更新车辆io对应功能检测类型
     */
    public static void updateIoCorrespondingFunctionDetectionType(DataMaintenanceService dataMaintenanceService) {
        // The clear comes before the query, so while the service runs, getVehicleIoInfo returns
        // null for every vehicle. The grouping then matches the alarm loader's block.
        functionDetectionTypeMap.clear();
        List<FunctionDetectionType> functionDetectionTypes = dataMaintenanceService.getFunctionDetectionTypes();
        for (FunctionDetectionType info : functionDetectionTypes) {
            List<FunctionDetectionType> types = new ArrayList<>();
            if (functionDetectionTypeMap.containsKey(info.getVehicleId())) {
                types = functionDetectionTypeMap.get(info.getVehicleId());
                types.add(info);
            } else {
                types.add(info);
            }
            functionDetectionTypeMap.put(info.getVehicleId(), types);
        }
    }

    public static void updateSegmentLineQueries(DataMaintenanceService dataMaintenanceService) {
        // Instead of being cleared and refilled, the old map is replaced by the one
        // OtherUtil.getSegmentLine builds.
        List<LineQuery> segmentLineQueries = dataMaintenanceService.getSegmentLineInfos();
        segmentLineQueryMap = OtherUtil.getSegmentLine(segmentLineQueries);
    }

    public static void updateAlarmSetting(DataMaintenanceService dataMaintenanceService) {
        // Unlike the loaders, this stores blank and null parameter values too. An exception in one
        // row is logged at info level, and only that row is skipped.
        List<AlarmSetting> alarmSettings = dataMaintenanceService.findAlarmParamSettings();
        alarmSettingMap.clear();
        if (alarmSettings.size() > 0) {
            for (AlarmSetting alarmSetting : alarmSettings) {
                try {
                    if (alarmSettingMap.containsKey((alarmSetting.getVid() + alarmSetting.getPos()))) {
                        alarmSettingMap.get(alarmSetting.getVid() + alarmSetting.getPos()).add(alarmSetting.getParameterValue());
                    } else {
                        alarmSettingMap.put(alarmSetting.getVid() + alarmSetting.getPos(),
                                new ArrayList<>(Collections.singletonList(alarmSetting.getParameterValue())));
                    }
                }catch (Exception e){
                    logger.info("报警参数数据异常");
                }

            }
        }
    }

    /**
     * With type "0", every listed vehicle is removed from all group online maps and from the
     * mileage map. With any other type, only the first listed vehicle moves from oldGourpId to
     * groupId, so the list must not be empty. Each touched group's online rate is then recomputed
     * and written for today in one batch.
     */
    public static void updateStatementData(List<String> vehicleIds, String oldGourpId, String groupId, String type, DataMaintenanceService dataMaintenanceService) {
        List<String> changeGroup = new ArrayList<>();
        if (Objects.equals(type, "0")) {
            for (String vid : vehicleIds) {
                // Every group's map is searched for each vehicle, so a vehicle found in several
                // groups marks each of them as changed.
                for (Map.Entry<String, Map<String, Integer>> entry : vehicleOnlineInfo.entrySet()) {
                    Map<String, Integer> vehicleOnline = entry.getValue();
                    if (vehicleOnline.containsKey(vid)) {
                        vehicleOnline.remove(vid);
                        changeGroup.add(entry.getKey());
                    }
                }
                vehicleMileInfo.remove(vid);
            }
        } else {
            String vid = vehicleIds.get(0);
            Map<String, Integer> oldGroupInfo = vehicleOnlineInfo.get(oldGourpId);
            // When the old group has no online map, nothing moves and no rates are written. The
            // moved vehicle carries its value to the new group, or 0 if it had none. The map from
            // getOrDefault is stored by the put below.
            if (oldGroupInfo != null) {
                Integer onlineTime = oldGroupInfo.getOrDefault(vid, 0);
                Map<String, Integer> newGroupInfo = vehicleOnlineInfo.getOrDefault(groupId, new HashMap<>());
                oldGroupInfo.remove(vid);
                newGroupInfo.put(vid, onlineTime);
                vehicleOnlineInfo.put(oldGourpId, oldGroupInfo);
                vehicleOnlineInfo.put(groupId, newGroupInfo);
                changeGroup.add(oldGourpId);
                changeGroup.add(groupId);
            }
        }

        if (changeGroup.size() > 0) {
            // todayNumber is the day of the month, and now is the first day of the month from
            // DateTimeUtil in epoch seconds. Together they name the record the batch writes.
            Integer todayNumber = Calendar.getInstance().get(Calendar.DATE);
            Calendar c = DateTimeUtil.getFirstDayOfMonth();
            long now = c.getTimeInMillis() / 1000;
            List<VehicleOnlineToday> groupList = new ArrayList<>();
            for (String gid : changeGroup) {
                Map<String, Integer> changeInfos = vehicleOnlineInfo.get(gid);
                // The group's values are summed, then divided by 1440 × the group's vehicle count
                // to 4 places. The result is multiplied by 100 and rounded to 2 places. Rounding
                // mode 4 is BigDecimal half-up. For example, a total of 720 with 2 vehicles gives
                // 720 / 2880 = 0.2500, which gives "25.00%".
                Integer onlineTime = 0;
                for (Map.Entry<String, Integer> ci : changeInfos.entrySet()) {
                    onlineTime += ci.getValue();
                }
                VehicleOnlineToday vt = new VehicleOnlineToday();
                vt.setGroupId(gid);
                String onlineRate = "0%";
                Integer groupVehicleNumber = CacheDataUtil.getGroupVehicleNumber(gid);
                // A group with no vehicles, or a blank id, keeps "0%", which also avoids dividing
                // by zero.
                if (groupVehicleNumber != null && groupVehicleNumber != 0) {
                    int roundingMode = 4;
                    onlineRate = new BigDecimal(onlineTime).
                            divide(new BigDecimal(1440 * groupVehicleNumber), 4, roundingMode)
                            .multiply(new BigDecimal(100)).setScale(2, roundingMode) + "%";
                }
                vt.setGroupOnlineTime(onlineRate);
                vt.setMonthDate(now);
                groupList.add(vt);
            }
            dataMaintenanceService.setGroupVehicleOnlineTodayBatch(groupList, todayNumber);
        }
    }

    /**
     * 根据 key 值获取redis数据
     *
     * @param key   key
     * @param index 数据所在分区
     * @return value
     */
    public static String getDataByKey(String key, int index) {
        // Indexes 2, 12 and 13 read their snapshot, and a missing key there gives null. Any other
        // index returns the empty string.
        String result = "";
        switch (index) {
            case 2:
                result = REDIS_TWO_DATABASE.get(key);
                break;
            case 12:
                result = REDIS_TWELVE_DATABASE.get(key);
                break;
            case 13:
                result = REDIS_THIRTEEN_DATABASE.get(key);
                break;
            default:
        }
        return result;
    }

    /**
     * 根据 pos 值获取报警类型中文名称
     *
     * @param pos 报警pos
     * @return value
     */
    public static String getAlarmTypeName(Integer pos) {
        if (pos != null) {
            // The key is pos + "_alarmtype", e.g. pos 7 reads "7_alarmtype", matching the keys
            // updateJedisTwo loads. The stored value is JSON, and only its "name" field is
            // returned.
            String info = REDIS_TWO_DATABASE.get(pos + "_alarmtype");
            if (StringUtils.isNotBlank(info)) {
                return JSONObject.parseObject(info).getString("name");
            }
        }
        return null;
    }

    /**
     * 更新Redis二分区数据
     */
    public static void updateJedisTwo() {
        // Loads every key ending in "alarmtype" with KEYS and one pipelined round trip of GETs.
        // The old snapshot is cleared only after all values have arrived, so it is empty just
        // between clear and putAll. Without a connection, the previous snapshot stays.
        Jedis jedisTwo = RedisClient.getJedis(2);
        long startTime2 = System.currentTimeMillis();
        if (jedisTwo != null) {
            Set<String> twoData = jedisTwo.keys("*alarmtype");
            Map<String, Response<String>> responseMap = new ConcurrentHashMap<>();
            Pipeline twoPip = jedisTwo.pipelined();
            for (String key : twoData) {
                responseMap.put(key, twoPip.get(key));
            }
            // Response.get may only be called after sync. Before that, Jedis throws instead of
            // returning a value.
            twoPip.sync();
            Map<String, String> resultMap = new ConcurrentHashMap<>();
            for (Map.Entry<String, Response<String>> entry : responseMap.entrySet()) {
                resultMap.put(entry.getKey(), entry.getValue().get());
            }
            REDIS_TWO_DATABASE.clear();
            REDIS_TWO_DATABASE.putAll(resultMap);
            jedisTwo.close();
        }
        long endTime2 = System.currentTimeMillis();
        logger.info((endTime2 - startTime2) + "ms" + " redis 2分区数据加载耗时");
    }

    /**
     * 更新Redis十二分区数据
     */
    public static void updateJedisTwelve() {
        // The snapshot is cleared before connecting, so if the connection is missing or a call
        // fails, it stays empty or partly filled, unlike database 2. Failures are logged at info
        // level without the exception.
        REDIS_TWELVE_DATABASE.clear();
        long startTime12 = System.currentTimeMillis();
        try (Jedis jedis12 = RedisClient.getJedis(12)) {
            if (jedis12 != null) {
                Set<String> twelveData = jedis12.keys("fenceSend_*");
                // Both key sets share one pipeline. fenceSend_ values are kept as raw strings.
                // LAST_PLAT_CONNECT values are parsed and added to platformConnectInfo under their
                // full Redis key. That map is not cleared, so earlier entries and those from
                // addPlatformConnectInfo remain.
                Set<String> queryKeys = jedis12.keys("LAST_PLAT_CONNECT:*");

                Pipeline twelvePip = jedis12.pipelined();
                Map<String, Response<String>> responseMap = new ConcurrentHashMap<>();
                for (String key : twelveData) {
                    responseMap.put(key, twelvePip.get(key));
                }

                Map<String, Response<String>> platConnectResponse = new HashMap<>();
                for (String key : queryKeys) {
                    platConnectResponse.put(key, twelvePip.get(key));
                }
                twelvePip.sync();

                for (Map.Entry<String, Response<String>> entry : responseMap.entrySet()) {
                    REDIS_TWELVE_DATABASE.put(entry.getKey(), entry.getValue().get());
                }

                handleKeyValueData(platConnectResponse, platformConnectInfo, PLAT_CONNECT_TYPE);
                
            }
        } catch (Exception e) {
            logger.info("redis 12分区数据加载数据异常！");
        }
        long endTime12 = System.currentTimeMillis();
        logger.info((endTime12 - startTime12) + "ms" + " redis 12分区数据加载耗时");
    }

    /**
     * 更新Redis十三分区数据
     */
    public static void updateJedisThirteen() {
        // Both maps are cleared before connecting. The five KEYS results are merged into one set,
        // so a key matching several patterns is fetched only once.
        REDIS_THIRTEEN_DATABASE.clear();
        deviceShieldAlarmMap.clear();
        Jedis jedisThirteen = RedisClient.getJedis(13);
        long startTime = System.currentTimeMillis();
        if (jedisThirteen != null) {
            Set<String> thirteenData = new HashSet<>();
            Set<String> alarmData = jedisThirteen.keys("*alarm_param");
            Set<String> pushData = jedisThirteen.keys("3_*");
            Set<String> defaultData = jedisThirteen.keys("default_push");
            Set<String> defaultVideoData = jedisThirteen.keys("defaultVideo_push");
            Set<String> ioAlarmSetting = jedisThirteen.keys("*ioAlarm_Setting");
            thirteenData.addAll(alarmData);
            thirteenData.addAll(pushData);
            thirteenData.addAll(defaultData);
            thirteenData.addAll(defaultVideoData);
            thirteenData.addAll(ioAlarmSetting);
            Map<String, Response<String>> responseMap = new ConcurrentHashMap<>();
            Pipeline thirteenPip = jedisThirteen.pipelined();
            for (String key : thirteenData) {
                responseMap.put(key, thirteenPip.get(key));
            }
            thirteenPip.sync();
            for (Map.Entry<String, Response<String>> entry : responseMap.entrySet()) {
                String key = entry.getKey();
                REDIS_THIRTEEN_DATABASE.put(key, entry.getValue().get());
                // Keys starting with "3_" also feed deviceShieldAlarmMap, parsed from the same
                // value that the snapshot keeps as a string.
                if (key.startsWith("3_")) {
                    installDeviceShieldAlarmMap(key, entry.getValue().get());
                }
            }
            jedisThirteen.close();
        }
        long endTime = System.currentTimeMillis();
        logger.info((endTime - startTime) + "ms" + " redis 13分区数据加载耗时");
    }

    /**
     * Rebuilds today's per-vehicle online time and mileage from the monthly tables and appends
     * them to the caller's two lists. monthDate is the first day of the current month at 00:00:00,
     * in epoch seconds. The day of the month picks the reflective getter, e.g. the 15th uses
     * getDay15.
     */
    public static void getHistoryData(byte[] vehicleId, DataMaintenanceService dataMaintenanceService, List<VehicleOnlineToday> vehicleOnlineTodays, List<VehicleMileToday> vehicleMileTodays) {

        Calendar c = Calendar.getInstance();
        Integer day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Milliseconds are not reset, but the integer division by 1000 drops them.
        Long monthDate = c.getTimeInMillis() / 1000;
        logger.info("准备查询报表历史数据");
        List<VehicleOnlineMonth> vehicleOnlineMonthList;
        List<VehicleMileMonth> vehicleMileMonthList;

        vehicleOnlineMonthList = dataMaintenanceService.getVehicleOnlineByMonth(monthDate,day);
        vehicleMileMonthList = dataMaintenanceService.getVehicleMileByMonth(monthDate,day);

        String methodName;
        Class<?> cls1 = VehicleOnlineMonth.class;
        Class<?> cls2 = VehicleMileMonth.class;
        Method getDay1;
        Method getDay2;
        try {
            methodName = "getDay" + day;
            // If either entity lacks the getter for today, the error is logged and the method
            // returns with both lists untouched.
            getDay1 = cls1.getMethod(methodName);
            getDay2 = cls2.getMethod(methodName);
        } catch (NoSuchMethodException e) {
            logger.error("获取实体里get方法异常", e);
            return;
        }
        for (VehicleOnlineMonth vo : vehicleOnlineMonthList) {
            try {
                Object onlineTime = getDay1.invoke(vo);
                // Days without a value are skipped. The cast needs an Integer here and a Double
                // for mileage. A row that fails the cast or the UUID conversion is logged and
                // skipped, and the loop continues.
                if (onlineTime != null) {
                    VehicleOnlineToday vehicleOnlineToday = new VehicleOnlineToday();
                    vehicleOnlineToday.setOnlineTime((Integer) onlineTime);
                    vehicleOnlineToday.setVehicleId(UuidUtils.getUUIDFromBytes(vo.getVehicleId()).toString());
                    vehicleOnlineToday.setGroupId(UuidUtils.getUUIDFromBytes(vo.getGroupId()).toString());
                    vehicleOnlineToday.setMonthDate(monthDate);
                    vehicleOnlineToday.setToday(day);
                    vehicleOnlineTodays.add(vehicleOnlineToday);
                }
            } catch (Exception e) {
                logger.error("组装当日车辆在线时长历史数据", e);
            }
        }

        for (VehicleMileMonth vm : vehicleMileMonthList) {
            try {
                Object mile = getDay2.invoke(vm);
                if (mile != null) {
                    VehicleMileToday vehicleMileToday = new VehicleMileToday();
                    vehicleMileToday.setMile((Double) mile);
                    vehicleMileToday.setVehicleId(UuidUtils.getUUIDFromBytes(vm.getVehicleId()).toString());
                    vehicleMileToday.setGroupId(UuidUtils.getUUIDFromBytes(vm.getGroupId()).toString());
                    vehicleMileToday.setMonthDate(monthDate);
                    vehicleMileToday.setToday(day);
                    vehicleMileTodays.add(vehicleMileToday);
                }
            } catch (Exception e) {
                logger.error("组装当日车辆里程历史数据", e);
            }
        }
        logger.info("历史数据组装完毕");
    }

    /**
     * 解析设备的屏蔽报警集合
     *
     * @param key           key
     * @param alarmPushSet  alarmPushSet
     */
    @SuppressWarnings("all")
    private static void installDeviceShieldAlarmMap(String key, String alarmPushSet) {
        List<Integer> shieldAlarmList = new ArrayList<>();
        // Values that are blank or contain "NO" add nothing, so that device gets no shield list.
        if (StringUtils.isBlank(alarmPushSet) || alarmPushSet.contains("NO")) {
            return;
        }
        // The value is a JSON object that holds another object under the same key, mapping alarm
        // types to arrays. For key "3_d1" with {"3_d1":{"12":[1,-1],"13":[1]}}, only 12 is
        // collected. Alarm type keys must be numeric for Integer.valueOf.
        JSONObject pushSetJsonObj = JSON.parseObject(alarmPushSet).getJSONObject(key);
        Set<String> alarmTypeList = pushSetJsonObj.keySet();
        if (CollectionUtils.isNotEmpty(alarmTypeList)) {
            for (String alarmType : alarmTypeList) {
                JSONArray pushSet = pushSetJsonObj.getJSONArray(alarmType);
                // -1 表示该报警被屏蔽
                if (!pushSet.contains(-1)) {
                    continue;
                }
                shieldAlarmList.add(Integer.valueOf(alarmType));
            }
        }
        // Only devices with at least one shielded alarm get an entry. The others fall back to the
        // empty list in getDeviceShieldAlarmList.
        if (CollectionUtils.isNotEmpty(shieldAlarmList)) {
            deviceShieldAlarmMap.put(key, shieldAlarmList);
        }
    }

    /**
     * 初始化监控对象关联车载调度信息
     */
    @SuppressWarnings("all")
    private static void installMonitorRelationScheduled(DataMaintenanceService dataMaintenanceService) {
        // Links each monitor to the unfinished schedules that name it, together with their items.
        // Items are fetched once for all schedule ids and then filtered per schedule. Results are
        // appended to existing lists, so callers other than getInstance clear the map first, as
        // updateMonitorScheduledInfo does.
        List<ScheduledInfo> allNotFinishedScheduledInfoList = dataMaintenanceService.getAllNotFinishedScheduledInfo();
        if (CollectionUtils.isEmpty(allNotFinishedScheduledInfoList)) {
            return;
        }

        List<String> scheduledIdList = allNotFinishedScheduledInfoList.stream().map(ScheduledInfo::getId).collect(Collectors.toList());
        List<ScheduledItemInfo> scheduledItemInfoList = dataMaintenanceService.getScheduledItemInfoByScheduledId(scheduledIdList);

        for (ScheduledInfo scheduledInfo : allNotFinishedScheduledInfoList) {
            String scheduledId = scheduledInfo.getId();
            String monitorIds = scheduledInfo.getMonitorIds();
            // monitorIds is split on commas without trimming, so " m2" stays a separate key from
            // "m2". A null monitorIds string throws.
            List<String> monitorIdList = Arrays.asList(monitorIds.split(","));

            List<ScheduledItemInfo> filterScheduledItemList = scheduledItemInfoList.stream().filter(info -> scheduledId.equals(info.getScheduledInfoId())).collect(Collectors.toList());

            // Schedules without items are skipped, so their monitors get no entry from them.
            if (CollectionUtils.isEmpty(filterScheduledItemList) || CollectionUtils.isEmpty(monitorIdList)) {
                continue;
            }

            // Each monitor gets its own MonitorScheduledInfo, but all of them share the same
            // filtered item list.
            for (String monitorId : monitorIdList) {
                MonitorScheduledInfo peopleScheduledInfo = new MonitorScheduledInfo();
                peopleScheduledInfo.setScheduledInfoId(scheduledId);
                peopleScheduledInfo.setMonitorId(monitorId);
                peopleScheduledInfo.setStartDate(scheduledInfo.getStartDate());
                peopleScheduledInfo.setEndDate(scheduledInfo.getEndDate());
                peopleScheduledInfo.setDateDuplicateType(scheduledInfo.getDateDuplicateType());
                peopleScheduledInfo.setScheduledItemInfoList(filterScheduledItemList);

                List<MonitorScheduledInfo> peopleScheduledInfoList;
                if (monitorRelationScheduledMap.containsKey(monitorId)) {
                    peopleScheduledInfoList = monitorRelationScheduledMap.get(monitorId);
                } else {
                    peopleScheduledInfoList = new ArrayList<>();
                }

                peopleScheduledInfoList.add(peopleScheduledInfo);
                monitorRelationScheduledMap.put(monitorId, peopleScheduledInfoList);
            }
        }
    }

    /**
     * Parses each pipelined value into the given type and puts it under its key, replacing any
     * entry with that key. sync must have run on the pipeline before this is called.
     */
    private static <T> void handleKeyValueData(Map<String,Response<String>> response,Map<String,T> info,Type type){
        for (Map.Entry<String, Response<String>> value: response.entrySet()) {
            info.put(value.getKey(),JSONObject.parseObject(value.getValue().get(),type));
        }
    }

    /**
     * 根据监控对象Id获取关联调度信息
     */
    public static List<MonitorScheduledInfo> getMonitorRelationScheduled(String monitorId) {
        // Returns the cached list itself, or a new empty list for a monitor without schedules.
        return monitorRelationScheduledMap.containsKey(monitorId) ? monitorRelationScheduledMap.get(monitorId) : new ArrayList<>();
    }

    /**
     * 初始化监控对象关联指定任务
     */
    @SuppressWarnings("all")
    private static void installMonitorRelationTask(DataMaintenanceService dataMaintenanceService) {
        // Task relations are built the same way as schedules. Task ids are deduplicated before the
        // item query, because several designations can share one task.
        List<TaskDesignateInfo> allNotFinishedTaskDesignateInfo = dataMaintenanceService.getAllNotFinishedTaskDesignateInfo();
        if (CollectionUtils.isEmpty(allNotFinishedTaskDesignateInfo)) {
            return;
        }

        List<String> taskIdList = allNotFinishedTaskDesignateInfo.stream().map(TaskDesignateInfo::getTaskId).distinct().collect(Collectors.toList());
        List<TaskItemInfo> taskItemInfoList = dataMaintenanceService.getTaskItemInfoByTaskId(taskIdList);

        for (TaskDesignateInfo taskDesignateInfo : allNotFinishedTaskDesignateInfo) {
            String taskId = taskDesignateInfo.getTaskId();
            String monitorIds = taskDesignateInfo.getMonitorIds();
            List<String> monitorIdList = Arrays.asList(monitorIds.split(","));

            // Items are matched by task id, so every designation of the same task gets the same
            // item set.
            List<TaskItemInfo> filterTaskItemList = taskItemInfoList.stream().filter(info -> taskId.equals(info.getTaskInfoId())).collect(Collectors.toList());

            if (CollectionUtils.isEmpty(filterTaskItemList) || CollectionUtils.isEmpty(monitorIdList)) {
                continue;
            }

            for (String monitorId : monitorIdList) {
                MonitorDesignateTaskInfo peopleDesignateTaskInfo = new MonitorDesignateTaskInfo();
                peopleDesignateTaskInfo.setTaskInfoId(taskId);
                peopleDesignateTaskInfo.setMonitorId(monitorId);
                peopleDesignateTaskInfo.setStartDate(taskDesignateInfo.getStartDate());
                peopleDesignateTaskInfo.setEndDate(taskDesignateInfo.getEndDate());
                peopleDesignateTaskInfo.setDateDuplicateType(taskDesignateInfo.getDateDuplicateType());
                peopleDesignateTaskInfo.setTaskItemInfoList(filterTaskItemList);

                List<MonitorDesignateTaskInfo> peopleScheduledInfoList;
                if (monitorRelationTaskMap.containsKey(monitorId)) {
                    peopleScheduledInfoList = monitorRelationTaskMap.get(monitorId);
                } else {
                    peopleScheduledInfoList = new ArrayList<>();
                }

                peopleScheduledInfoList.add(peopleDesignateTaskInfo);
                monitorRelationTaskMap.put(monitorId, peopleScheduledInfoList);
            }
        }
    }

    /**
     * 根据监控对象Id获取关联指定任务
     */
    public static List<MonitorDesignateTaskInfo> getMonitorRelationTask(String monitorId) {
        // Returns the cached list itself, or a new empty list for a monitor without tasks.
        return monitorRelationTaskMap.containsKey(monitorId) ? monitorRelationTaskMap.get(monitorId) : new ArrayList<>();
    }

    /**
     * 初始化所有多边形信息
     */
    private static void installAllPolygonInfo(DataMaintenanceService dataMaintenanceService) {
        // Groups polygon points by polygon id and sorts each group by sort order, e.g. orders 3,
        // 1, 2 come out as 1, 2, 3. sortOrder must be non-null, because comparingInt unboxes it.
        // Each id scans the whole list, so the work grows with ids × points.
        List<PolygonContent> allPolygonInfo = dataMaintenanceService.getAllPolygonInfo();
        if (CollectionUtils.isEmpty(allPolygonInfo)) {
            return;
        }

        List<String> polygonIdList = allPolygonInfo.stream().map(PolygonContent::getPolygonId).distinct().collect(Collectors.toList());

        for (String polygonId : polygonIdList) {
            List<PolygonContent> filterList = allPolygonInfo.stream().filter(info -> polygonId.equals(info.getPolygonId())).sorted(Comparator.comparingInt(PolygonContent::getSortOrder)).collect(Collectors.toList());
            polygonInfoMap.put(polygonId, filterList);
        }
    }
    
    /**
     * 根据多边形Id获取多边形信息集合
     */
    public static List<PolygonContent> getPolygonInfo(String polygonId) {
        return polygonInfoMap.get(polygonId);
    }

    /**
     * 初始化所有圆形信息
     */
    private static void installAllCircleInfo(DataMaintenanceService dataMaintenanceService) {
        // Keeps the first row for each circle id, and later duplicates are ignored. getCircleInfo
        // returns null for an id not loaded.
        List<CircleForm> circleForms = dataMaintenanceService.getAllCircleInfo();
        if (CollectionUtils.isEmpty(circleForms)) {
            return;
        }

        for (CircleForm circleForm : circleForms) {
            if (!circleInfoMap.containsKey(circleForm.getCircleId())) {
                circleInfoMap.put(circleForm.getCircleId(), circleForm);
            }
        }
    }

    /**
     * 根据圆形id获取对应圆形
     */
    public static CircleForm getCircleInfo(String circleId) {
        return circleInfoMap.get(circleId);
    }

    /**
     * 初始化所有线路信息
     */
    private static void installAllLineInfo(DataMaintenanceService dataMaintenanceService) {
        // Same grouping and ordering as the polygons, keyed by line id. sortOrder must be non-null
        // here too.
        List<LineContent> allLineInfo = dataMaintenanceService.getAllLineInfo();
        if (CollectionUtils.isEmpty(allLineInfo)) {
            return;
        }

        List<String> lineIdList = allLineInfo.stream().map(LineContent::getLineId).distinct().collect(Collectors.toList());

        for (String lineId : lineIdList) {
            List<LineContent> filterList = allLineInfo.stream().filter(info -> lineId.equals(info.getLineId())).sorted(Comparator.comparingInt(LineContent::getSortOrder)).collect(Collectors.toList());
            lineInfoMap.put(lineId, filterList);
        }
    }

    /**
     * 根据线路Id获取线路信息集合
     */
    public static List<LineContent> getLineInfo(String lineId) {
        return lineInfoMap.get(lineId);
    }

    /**
     * 更新监控对象关联车载调度信息
     */
    public static void updateMonitorScheduledInfo(DataMaintenanceService dataMaintenanceService) {
        // Between the clear and the reinstall, getMonitorRelationScheduled returns empty lists.
        monitorRelationScheduledMap.clear();
        installMonitorRelationScheduled(dataMaintenanceService);
    }

    /**
     * 更新监控对象关联指定任务
     */
    public static void updateMonitorTaskDesignateInfo(DataMaintenanceService dataMaintenanceService) {
        // Between the clear and the reinstall, getMonitorRelationTask returns empty lists.
        monitorRelationTaskMap.clear();
        installMonitorRelationTask(dataMaintenanceService);
    }

    /**
     * 更新所有圆形信息
     */
    public static void updateAllCircleForm(DataMaintenanceService dataMaintenanceService) {
        // This method and the two below clear the by-id shape map first, so lookups during the
        // reload return null.
        circleInfoMap.clear();
        installAllCircleInfo(dataMaintenanceService);
    }

    /**
     * 更新所有多边形信息
     */
    public static void updateAllPolygonInfo(DataMaintenanceService dataMaintenanceService) {
        polygonInfoMap.clear();
        installAllPolygonInfo(dataMaintenanceService);
    }
    /**
     * 更新所有线路信息
     */
    public static void updateAllLineInfo(DataMaintenanceService dataMaintenanceService) {
        lineInfoMap.clear();
        installAllLineInfo(dataMaintenanceService);
    }

    public static Set<String> getVehicleIdList(){
        // This is the map's live key set view, not a copy. It reflects later loads, and removing
        // from it removes vehicles from the cache.
        return vehicleInfoMap.keySet();
    }

    public static void addPlatformConnectInfo(String key , PlatformConnectInfo connectInfo){
        // This map is shared with updateJedisTwelve, whose entries use the full Redis key with its
        // LAST_PLAT_CONNECT: prefix.
        platformConnectInfo.put(key,connectInfo);
    }

    public static void delPlatformConnectInfo(String key ){
        platformConnectInfo.remove(key);
    }

    public static PlatformConnectInfo getPlatformConnectInfo(String key ){
        return platformConnectInfo.get(key);
    }


    /**
     * Loader of the binding cache. It returns an empty list rather than null, so a vehicle without
     * bindings stays cached as empty until it goes 15 minutes unread or
     * updateAdminiStrationQueries invalidates it.
     */
    private static List<VehicleConfigAdministrationEnetity> 
    		createNullVehicleConfig(String vehicleId,DataMaintenanceService dataMaintenanceService){
    	List<VehicleConfigAdministrationEnetity> configs=dataMaintenanceService.getAllAdministrationConfigInfos(vehicleId);
    	if(CollectionUtils.isEmpty(configs)){
    		return new ArrayList<>();
    	}
    	return configs;
    }
    /**
     * Loader of the region cache, called with one fence id. A fence without points is cached as an
     * empty list, which getAdminiStrationQueries then skips.
     */
    private static List<AdministrationEnetity> 
			createNullAdministation(String fanceId,DataMaintenanceService dataMaintenanceService){
    	List<AdministrationEnetity> infos=dataMaintenanceService.getAllAdministrationInfos(fanceId);
    	if(CollectionUtils.isEmpty(infos)){
    		return new ArrayList<>();
    	}
    	return infos;
    }
    /**
     * Groups the bindings by vehicle and stores each vehicle's list with putAll, replacing what
     * was cached for it. An exception, such as a null vehicle id rejected by the
     * ConcurrentHashMap, is logged, and nothing from this batch is stored.
     */
    public static void putVehicleConfigAdministrationAll(List<VehicleConfigAdministrationEnetity> list){
    	try {
			 if(CollectionUtils.isEmpty(list)){
				 return;
			 }
			 Map<String, List<VehicleConfigAdministrationEnetity>> configs=new ConcurrentHashMap<>();
	    	 for(VehicleConfigAdministrationEnetity enetity:list){
	    		 if(configs.containsKey(enetity.getVehicleId())){
	    			 configs.get(enetity.getVehicleId()).add(enetity);
	    		 }else{
	    			 configs.computeIfAbsent(enetity.getVehicleId(), k->Lists.newArrayList()).add(enetity);
	    		 }
	    	 }
	    	 VEHICLE_CONFIG_ADMINISTATION_MAP.putAll(configs);
		} catch (Exception ex) {
			logger.error("填充车辆与行政区划绑定关系异常",ex);
		}
    }
}
