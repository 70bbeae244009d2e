package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.conf.adas.RedisWorker;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.CbSpeedAlarm;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.F3.message.T808Message;
import com.zw.streaming.entity.GeneralSpeedAlarm;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.LocationMessageData;
import com.zw.streaming.entity.locationmsg.LocationMessageDescription;
import com.zw.streaming.entity.locationmsg.LocationMessageHead;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.entity.sx.OverSpeedAlarmParm;
import com.zw.streaming.entity.sx.ViolationSpeedParm;
import com.zw.streaming.redis.RedisClient;
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.service.impl.DataMaintenanceServiceImpl;
import com.zw.streaming.service.impl.PositionInfoServiceImpl;
import com.zw.streaming.utils.AddressUtil;
import com.zw.streaming.utils.AlarmCodeSX;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.store.AlarmTypeUtil;
import com.zw.streaming.utils.store.DeviceAlarmManager;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.DevOpsUtil;
import com.zw.util.FileHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import redis.clients.jedis.Jedis;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private static DataMaintenanceService dataMaintenanceService;

    private static PositionInfoService positionInfoService;



    private Map<String, Integer> alarmJudgment;
    private AlarmCodeSX alarmCodeSX;
    private Map<String, OverSpeedAlarmParm> overSpeedAlarmParmMap;

    private Map<String, ViolationSpeedParm> violationSpeedParmMap;


    private OverSpeedAlarm overSpeedAlarm;

    //各类路网限速配置
    private Map<String, JSONArray> roadNetSpeedLocations;

    //车辆轨迹
    private Map<String, List<Object>> fenceMap;

    private List<Object> placeFance;




    //存放超速报警参数
    private Map<String, CbSpeedAlarm> cbSpeedAlarmParm;

    //通用超速报警参数
    private Map<String, GeneralSpeedAlarm> generalSpeedAlarmParam;

    //非法偏离行驶路线
    private Map<String, Long> notFollowingTheLineParam;


    private Long gpsTime = 0L;

    private static String adasFlag;

    //各类型超速车速限制
    private static final List<Integer> DAYTIME_SPEED_TYPE = Arrays.asList(0, 1, 2, 3);

    //关键点位置检测范围
    private static double KEY_POINT_RANGE = 30;

    //白天疲劳驾驶阈值、夜晚疲劳驾驶阈值、夜晚疲劳驾驶与白天疲劳驾驶转换系数
    private static Integer FATIGUE_DRIVE_DAYTIME;
    private static Integer FATIGUE_DRIVE_NIGHTTIME;
    private static BigDecimal FATIGUE_TRANSFORM_PERCENT;
    private static Integer FATIGUE_REST_TIME;
    /**
     * 新一代报警协议标准
     */
    private static final List<String> ALARM_PROTOCOL_STANDARD = new ArrayList<>(Arrays.asList("0", "1", "11", "12", "13"));

    /**
     * 不需要计算的消息标准
     */
    private static final List<Integer> NOT_CALCULATE_PROTOCOL_STANDARD = new ArrayList<>(Arrays.asList(0x80, 0x16));

    private static ExecutorService taskExecutor;

    private Map<String, Map<String, JSONArray>> info;

    private static int starTimeFlag = 0;

    private static boolean isSendAlarm = false;

    private static String fenceConfigIds = null;

    private static String fenceTypes = null;

    private static List<String> segmentIds = new ArrayList<String>();

    private static Jedis jedisNine;

    private static Logger logger = LoggerFactory.getLogger(FenceRouterAlarm.class);

    private static Long earlyAlarmStartTime = 0L;

    //是否计算定时任务数据
    private static Boolean IS_CALCULATION_SCHEDULE = true;


    private Timer timer;

    static {
        // If the properties file or "key.point.range" cannot be read, the error is logged and any
        // fields not yet assigned keep their initial values; the fatigue fields then stay null.
        try {
            //配置信息
            ParameterTool params = FileHelper.loadPropsFromFile(String.format("%s.properties", "streamingload"));
            KEY_POINT_RANGE = params.getDouble("key.point.range");
            FATIGUE_DRIVE_DAYTIME = params.getInt("fatigue.drive.dayTime", 4 * 60 * 60);
            FATIGUE_DRIVE_NIGHTTIME = params.getInt("fatigue.drive.nightTime", 2 * 60 * 60);
            // Night threshold over day threshold, rounded to two places; with the defaults 7200 /
            // 14400 this gives 0.50.
            FATIGUE_TRANSFORM_PERCENT = new BigDecimal(FATIGUE_DRIVE_NIGHTTIME.toString()).divide(new BigDecimal(FATIGUE_DRIVE_DAYTIME.toString()), 2, RoundingMode.HALF_UP);
            FATIGUE_REST_TIME = params.getInt("fatigue.rest.time", 20 * 60);
            IS_CALCULATION_SCHEDULE = params.getBoolean("schedule.calculation", true);

        } catch (Exception e) {
            logger.error("获取配置文件静态参数异常", e);
        }
    }


    @Override
    public void open(ParameterTool params) {
        logger.info("Start running terminal alarm.");
        AlarmEnv.initEnv(params, 2);
        prepare(params);
        timer = DevOpsUtil.init(params);
    }

    /**
     * Builds the per-instance caches and assigns the static services, the Redis connection and the
     * executor. Because these are static, the last instance to open replaces them for every
     * instance.
     */
    private void prepare(ParameterTool params) {
        alarmCodeSX = new AlarmCodeSX();
        //存放超速报警参数
        violationSpeedParmMap = new ConcurrentHashMap<>();
        overSpeedAlarmParmMap = new ConcurrentHashMap<>();
        cbSpeedAlarmParm = new ConcurrentHashMap<>();
        generalSpeedAlarmParam = new ConcurrentHashMap<>();
        fenceMap = new ConcurrentHashMap<>();
        alarmJudgment = new ConcurrentHashMap<>();
        notFollowingTheLineParam = new ConcurrentHashMap<>();
        overSpeedAlarm = new OverSpeedAlarm();
        roadNetSpeedLocations = new HashMap<>();
        HikariDataSource hbaseDataSource = AlarmEnv.getHbaseDataSource(params);
        DriverManagerDataSource mysqlDataSource = AlarmEnv.getMysqlDataSource(params);
        positionInfoService = new PositionInfoServiceImpl(hbaseDataSource, mysqlDataSource);
        dataMaintenanceService = new DataMaintenanceServiceImpl(hbaseDataSource, mysqlDataSource);

        adasFlag = params.getRequired("adas.oversee.switch");
        // The oversee parameters are only loaded when the switch is exactly "true".
        if (StringUtils.equals("true", adasFlag)) {
            CommonUtil.dataMaintenanceService = dataMaintenanceService;
            CommonUtil.initOverseeParam();
        }

        jedisNine = RedisClient.getJedis(9);
        // A single-thread pool runs one RedisWorker in the background.
        taskExecutor = Executors.newFixedThreadPool(1);
        taskExecutor.execute(new RedisWorker());
        AddressUtil.init(params.get("gaode.key"));
    }

    @Override
    public Tuple2<RecordEntity, List<String>> excute(RecordEntity record,List<MapState<String, Map<Integer, ContinuousAlarmInfo>>> alarmMapStateList) {
        try {
            //只处理非补发数据
            if (!Objects.equals(record.getDesc().getReissue(), 0)) {
                return null;
            }
            //判断定位数据有效性
            if (!Objects.equals(record.getPositional().getInvalid(), 1)) {
                return null;
            }
            //过滤附件报文
            if (Objects.equals(record.getDesc().getSendType(), 10)) {
                return null;
            }

            //验证消息内容
            if (record.getT808Message() == null) {
                return null;
            }
            // These static fields carry per-record results from the fence checks to the end of
            // excute, so they are reset before each record. Being static, they are shared by every
            // instance in the same JVM, so the values set for one record are only reliable when
            // records are processed one at a time.
            fenceConfigIds = null;
            fenceTypes = null;
            segmentIds = new ArrayList<String>();
            isSendAlarm = false;
            starTimeFlag = 0;
            earlyAlarmStartTime = 0L;
            T808Message t808Message = record.getT808Message();
            Integer msgId = t808Message.getMsgHead().getMsgID();
            if (NOT_CALCULATE_PROTOCOL_STANDARD.contains(msgId)) {
                return null;
            }

            LocationMessageBody body = null;
            try {
                body = JSON.parseObject(String.valueOf(t808Message.getMsgBody()), LocationMessageBody.class);
            } catch (Exception e) {
                logger.error("数据解析异常" + e);
                return null;
            }
            MonitorInfo monitorInfo = body.getMonitorInfo();
            Map<Integer, ContinuousAlarmInfo> alarmState;
            Map<Integer, ContinuousAlarmInfo> longAlarmState ;
            try {
                //获取监控对象持续性报警信息状态
                alarmState = alarmMapStateList.get(0).get(monitorInfo.getMonitorId());
                longAlarmState = alarmMapStateList.get(1).get(monitorInfo.getMonitorId());
            }catch (Exception e){
                logger.error("获取监控对象持续性报警信息状态异常" + e);
                return null;
            }

            if (alarmState == null) {
                //新车
                alarmState = new HashMap<>();
            }
            if(longAlarmState == null){
                longAlarmState = new HashMap<>();
            }
            //过滤旧数据
            if (alarmState.get(-2) != null
                    && record.getPositional().getVtime() < alarmState.get(-2).getPreviousData()) {
                return null;
            }
            long gpsTime = body.getGpsTime();
            long timeO = 0L;
            //gps(pts)时间格式兼容处理
            if (String.valueOf(gpsTime).length() == 12) {
                try {
                    timeO = DateUtils.parseDate("20" + gpsTime,
                            DateFormatExpression.DATE_FORMAT_NOTCOLON.toString()).getTime()
                            / 1000L;
                } catch (ParseException e) {
                    logger.error("gps时间转换错误!", e);
                    return null;
                }
            } else {
                timeO = gpsTime / 1000L;
            }
            body.setVtime(timeO);
            LocationMessage<LocationMessageBody> locationMessage = new LocationMessage<>();
            //设置description
            LocationMessageDescription description = new LocationMessageDescription();
            String deviceId = monitorInfo.getDeviceId();
            description.setDeviceId(deviceId);
            description.setDeviceNumber(monitorInfo.getDeviceNumber());
            description.setDid(deviceId);
            description.setMsgID(t808Message.getMsgHead().getMsgID());
            description.setSysTime(String.valueOf(System.currentTimeMillis() / 1000L));
            String monitorId = monitorInfo.getMonitorId();
            description.setMonitorId(monitorId);
            description.setMonitorName(monitorInfo.getMonitorName());
            locationMessage.setDesc(description);

            //set LocationMessageData
            LocationMessageData<LocationMessageBody> data = new LocationMessageData<>();
            LocationMessageHead head = new LocationMessageHead();
            head.setMsgID(t808Message.getMsgHead().getMsgID());
            head.setMobile(monitorInfo.getSimcardNumber());
            body.setDriverInfo(record.getDriverInfo());
            //设置失效的报警
            List<Integer> failureAlarmType = AlarmTypeUtil.getFailureAlarmType(record.getPositional());

            body.setFailureAlarmType(failureAlarmType);
            data.setMsgHead(head);
            data.setMsgBody(body);
            locationMessage.setData(data);
            DeviceAlarm deviceAlarm = DeviceAlarmManager.get(deviceId);
            if (Objects.isNull(deviceAlarm)) {
                deviceAlarm = new DeviceAlarm();
                DeviceAlarmManager.add(deviceId, deviceAlarm);
            }

            // A second per-device entry under the "-storeBoltSensorAlarm" suffix is created on
            // first use, alongside the plain device entry.
            DeviceAlarm storeBoltSensorAlarm = DeviceAlarmManager.get(deviceId + "-storeBoltSensorAlarm");
            if (Objects.isNull(storeBoltSensorAlarm)) {
                storeBoltSensorAlarm = new DeviceAlarm();
                DeviceAlarmManager.add(deviceId + "-storeBoltSensorAlarm", storeBoltSensorAlarm);
            }

            String deviceType = locationMessage.getData().getMsgBody().getProtocolType();
            // A blank GPS speed is replaced with "0.0" so that later speed checks have a parseable
            // value.
            if (StringUtils.isBlank(locationMessage.getData().getMsgBody().getGpsSpeed())) {
                locationMessage.getData().getMsgBody().setGpsSpeed("0.0");
            }
            //获取屏蔽报警配置
            List<Integer> deviceShieldAlarmList = CacheDataUtil.getDeviceShieldAlarmList(deviceId);
            // 关键点报警
            placeFance = fenceMap.getOrDefault(monitorId, new ArrayList<>());
            List<PassPointInfo> passPointInfos = new ArrayList<>();

            fenceCheckAlarm(locationMessage, timeO, deviceType, alarmState, deviceShieldAlarmList, passPointInfos);

            // The list is written back after the fence checks because those checks may replace or
            // modify placeFance, and the map entry for a monitor only exists after its first
            // record.
            fenceMap.put(monitorId, placeFance);

            positionInfoService.savePassPointInfo(passPointInfos);
            //重置车辆轨迹对应的轨迹ID、轨迹名称、行驶路径线段
            locationMessage.getData().getMsgBody().setFenceConfigId(null);
            locationMessage.getData().getMsgBody().setFenceType("");
            locationMessage.getData().getMsgBody().setFenceName("");
            locationMessage.getData().getMsgBody().setSegmentId(null);
            //其它报警计算
            checkOtherAlarm(locationMessage, timeO, deviceType, alarmState, longAlarmState, deviceShieldAlarmList, deviceAlarm);
            //开关量报警
            ioAlarm(locationMessage, monitorId, deviceAlarm, alarmState, deviceShieldAlarmList);
            //报警恢复时间
            recoverTime(locationMessage, timeO);

            locationMessage.getData().getMsgBody().setEarlyAlarmStartTime(earlyAlarmStartTime);
            locationMessage.getData().getMsgBody().setFenceConfigIds(fenceConfigIds);
            locationMessage.getData().getMsgBody().setFenceTypes(fenceTypes);
            locationMessage.getData().getMsgBody().setSegmentIds(StringUtils.join(segmentIds, ","));
            record.setLocationMessage(locationMessage);
            record.setForwardInfoMap(locationMessage.getData().getMsgBody().getForwardInfoMap());
            // The short-lived state is always written back, while the long state is only written
            // once it holds an entry, so empty maps for new monitors are not stored.
            alarmMapStateList.get(0).put(monitorId,alarmState);
            if(MapUtils.isNotEmpty(longAlarmState)){
                alarmMapStateList.get(1).put(monitorId, longAlarmState);
            }
        } catch (Exception e){
            logger.error("平台报警处理异常",e);
        } finally {
            // Pass-point rows are flushed on every path, including the early returns and any
            // exception after the checks begin.
            positionInfoService.flush();
        }
        return null;
    }

    @Override
    public void close() {
        if (jedisNine != null) {
            jedisNine.close();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Keeps the earliest alarm start time seen for the current record; 0 means none has been set
     * yet.
     */
    private void compareToAlarmTime(Long gpsTime) {
        if (earlyAlarmStartTime == 0 || earlyAlarmStartTime.compareTo(gpsTime) > 0) {
            earlyAlarmStartTime = gpsTime;
        }
    }


    /**
     * Runs the fence checks in a fixed order: key points, then circles, rectangles, polygons,
     * administrative areas, then planned lines and travel lines. Each kind is checked only when
     * the cache holds entries for the monitor. Pass-point rows are collected into passPointInfos
     * for the caller to save.
     */
    private void fenceCheckAlarm(LocationMessage<LocationMessageBody> locationMessage, Long timeO, String deviceType, Map<Integer, ContinuousAlarmInfo> previous, List<Integer> deviceShieldAlarmList, List<PassPointInfo> passPointInfos) {
        String monitorId = locationMessage.getDesc().getMonitorId();
        // 关键点报警
        boolean fenceKeyPointAlarmIsShield = judgeFenceAlarmIsShield("keyPoint", deviceShieldAlarmList, deviceType);
        List<Platform> platform = CacheDataUtil.getPlatform(monitorId);
        // Key-point alarms are only computed for protocol types in ALARM_PROTOCOL_STANDARD.
        if (ALARM_PROTOCOL_STANDARD.contains(deviceType) && CollectionUtils.isNotEmpty(platform)) {
            this.checkLineKeyPointAlarm(locationMessage, platform, timeO, previous, fenceKeyPointAlarmIsShield);
        }

        // 圆形区域报警
        boolean fenceInOutAreaAlarmIsShield = judgeFenceAlarmIsShield("inOutArea", deviceShieldAlarmList, deviceType);// 进出区域报警

        List<CircleForm> circleForms = CacheDataUtil.getCircleForm(monitorId);
        if (CollectionUtils.isNotEmpty(circleForms)) {
            this.checkCirclePointAlarm(circleForms, locationMessage, timeO, deviceType,
                    previous, fenceInOutAreaAlarmIsShield,passPointInfos);
        }

//            矩形区域
        List<RectangleForm> rectangle = CacheDataUtil.getRectangleForm(monitorId);
        if (CollectionUtils.isNotEmpty(rectangle)) {
            this.checkRectanglePointAlarm(rectangle, locationMessage, timeO, deviceType, previous, fenceInOutAreaAlarmIsShield,passPointInfos);
        }
        List<PolygonQuery> polygonQueries = CacheDataUtil.getPolygonQueries(monitorId);
        if (CollectionUtils.isNotEmpty(polygonQueries)) {
            this.judgementPolygonAlarm(polygonQueries, timeO, locationMessage, deviceType, previous, fenceInOutAreaAlarmIsShield,passPointInfos);
        }
        List<AdminiStrationQuery> adminiStrationQueries = CacheDataUtil.getAdminiStrationQueries(monitorId);
        if (CollectionUtils.isNotEmpty(adminiStrationQueries)) {
            this.judgementASAlarm(adminiStrationQueries, timeO, locationMessage, deviceType
                    , previous, fenceInOutAreaAlarmIsShield,passPointInfos);
        }


        boolean fenceInOutLineAlarmIsShield = judgeFenceAlarmIsShield("inOutLine", deviceShieldAlarmList, deviceType);//进出路线报警

        boolean fenceRouteDeviationAlarmIsShield = judgeFenceAlarmIsShield("routeDeviation", deviceShieldAlarmList, deviceType);//路线偏离报警

//            线路规划
        List<LineQuery> lineQueries = CacheDataUtil.getLineQueries(monitorId);

        if (CollectionUtils.isNotEmpty(lineQueries)) {
            List<Line> lines = OtherUtil.getLinesData(lineQueries);
            this.checkLineAlarm(lines
                    , locationMessage, timeO, deviceType
                    , previous
                    , fenceInOutLineAlarmIsShield
                    , fenceRouteDeviationAlarmIsShield);
        }


        // Travel lines go through the same checkLineAlarm as planned lines, with the same shield
        // flags.
        List<LineQuery> travelLineQueries = CacheDataUtil.getTravelLineQueries(monitorId);
        if (CollectionUtils.isNotEmpty(travelLineQueries)) {
            List<Line> lines = OtherUtil.getLinesData(travelLineQueries);
            this.checkLineAlarm(lines
                    , locationMessage, timeO, deviceType
                    , previous
                    , fenceInOutLineAlarmIsShield
                    , fenceRouteDeviationAlarmIsShield);
        }
    }

}
