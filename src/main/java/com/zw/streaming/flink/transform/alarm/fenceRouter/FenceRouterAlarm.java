/*
 * Computes platform-side alarms for each live location record of a monitored object. It covers
 * entry and exit of circle, rectangle, polygon and administrative-area fences, line entry, exit,
 * deviation and key points, overspeed and early warning under three calculation standards, ACC,
 * positioning, shielding, battery, mileage, IO-board and attendance or task alarms. excute filters
 * a record, re-parses its body into a LocationMessage, runs the fence checks, the other checks and
 * the IO checks, and writes each monitor's continuous state back into two Flink MapStates.
 * Per-type ContinuousAlarmInfo maps keyed by alarm code carry duration and start data across
 * records. Instance maps keyed by monitor id plus fence or segment id carry overspeed,
 * fence-membership and deviation state. Most checks put an alarm code on the body with
 * setSoftwareFance, let buildAlarm classify the push, and then persist through
 * positionInfoService, so open must run before excute.
 */
package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaxxer.hikari.HikariDataSource;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.conf.adas.RedisWorker;
import com.zw.streaming.entity.AddressInfo;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.Administration;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ArtificialShieldingSet;
import com.zw.streaming.entity.CbSpeedAlarm;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.OilMass;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.F3.message.T808Message;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.FunctionDetectionType;
import com.zw.streaming.entity.GeneralSpeedAlarm;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.LineContent;
import com.zw.streaming.entity.LineQuery;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Platform;
import com.zw.streaming.entity.Point;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.PolygonContent;
import com.zw.streaming.entity.PolygonQuery;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.dispatch.MonitorDesignateTaskInfo;
import com.zw.streaming.entity.dispatch.MonitorScheduledInfo;
import com.zw.streaming.entity.dispatch.ScheduledItemInfo;
import com.zw.streaming.entity.dispatch.TaskItemInfo;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.LocationMessageData;
import com.zw.streaming.entity.locationmsg.LocationMessageDescription;
import com.zw.streaming.entity.locationmsg.LocationMessageHead;
import com.zw.streaming.entity.locationmsg.MileageSensor;
import com.zw.streaming.entity.store.DeviceAlarm;
import com.zw.streaming.entity.store.T808DriverInfo;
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
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.CalculateFenceUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.FormatUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.UuidUtils;
import com.zw.streaming.utils.adas.CommonUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.alarm.RoadNetHttpClientUtil;
import com.zw.streaming.utils.continuealarmenum.HumidityEnum;
import com.zw.streaming.utils.continuealarmenum.TemperatureEnum;
import com.zw.streaming.utils.dispatch.MonitorScheduledStatusConstantUtils;
import com.zw.streaming.utils.store.AlarmTypeUtil;
import com.zw.streaming.utils.store.ConverUtil;
import com.zw.streaming.utils.store.DeviceAlarmManager;
import com.zw.streaming.utils.store.DeviceAlarmStartTimeManager;
import com.zw.streaming.utils.store.DeviceDataHandler;
import com.zw.streaming.worker.env.AlarmEnv;
import com.zw.util.DevOpsUtil;
import com.zw.util.FileHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.httpclient.util.DateUtil;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import redis.clients.jedis.Jedis;

/**
 * @Description 区域路线报警（含超速、预警）
 */
/**
 * 计算电子围栏报警和航线偏离报警
 */
public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    /**
     * Static, so every instance in the same JVM shares it and the last prepare call wins; prepare
     * builds it over the same HBase and MySQL data sources as positionInfoService and also hands
     * it to CommonUtil when the ADAS switch is on.
     */
    private static DataMaintenanceService dataMaintenanceService;

    /**
     * Static sink for every alarm insert and update made here; excute calls flush on it in its
     * finally block, so writes queued while one record is processed are flushed once per record,
     * even when processing throws.
     */
    private static PositionInfoService positionInfoService;



    /**
     * Keys are fence config ids and the value is always 0; a key is present while the previous
     * point was inside that fence, or inside that key point's time window. judgeRail returns true
     * for an absent key, which lets entry alarms fire only on the first point inside and exit
     * alarms only on the first point outside.
     */
    private Map<String, Integer> alarmJudgment;
    /**
     * Built in prepare with this instance as its argument; its fatigueDrive,
     * cumulativeFatigueDrive and exceptionMove results decide whether checkOtherAlarm calls
     * handleFdAndEmAlarm for the current point.
     */
    private AlarmCodeSX alarmCodeSX;
    /**
     * State for calculation standard 1, keyed by monitor id alone, monitor id plus fence id, or
     * monitor id plus segment id (see fenceDataKey); an entry holds the first overspeed time, the
     * counted points, the running maximum, the limits and whether the alarm is open.
     */
    private Map<String, OverSpeedAlarmParm> overSpeedAlarmParmMap;

    /**
     * Keyed candidates for coutOverSpeedViolationAlarm: first overspeed time, point count, open
     * flag, start time and the push type captured when the alarm opened.
     */
    private Map<String, ViolationSpeedParm> violationSpeedParmMap;


    /**
     * Replaced on each overSpeed call by parsing the monitor's _76_alarm_param cache value.
     * getSpeedLimitValue, checkIsNight, judgeEarlyAlarm, countSXOverSpeedAlarm, getPath and the
     * road-speed helpers read whatever was parsed last, so they see the current monitor's settings
     * only because overSpeed loads them first.
     */
    private OverSpeedAlarm overSpeedAlarm;

    //各类路网限速配置
    private Map<String, JSONArray> roadNetSpeedLocations;

    //车辆轨迹
    private Map<String, List<Object>> fenceMap;

    /**
     * Alias of the fenceMap list for the current monitor, loaded and stored back by excute around
     * fenceCheckAlarm; fence checks add a fence form on an inside point and remove it on a
     * reported exit, so the list carries fence membership from one record to the next.
     */
    private List<Object> placeFance;




    //存放超速报警参数
    private Map<String, CbSpeedAlarm> cbSpeedAlarmParm;

    //通用超速报警参数
    private Map<String, GeneralSpeedAlarm> generalSpeedAlarmParam;

    //非法偏离行驶路线
    private Map<String, Long> notFollowingTheLineParam;


    /**
     * Seconds value written by the overspeed paths from DateTimeUtil.manageData before they call
     * the helpers that read it, such as handleGeneralSpeedAlarmData, addOrUpdateGeneralSpeedAlarm,
     * the standard 1 and CB helpers and coutOverSpeedViolationAlarm. The local gpsTime declared in
     * excute is a different variable.
     */
    private Long gpsTime = 0L;

    /**
     * Set from the required adas.oversee.switch parameter; only the exact string "true" makes
     * prepare initialise CommonUtil with the data maintenance service.
     */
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

    /**
     * Static single-thread pool that runs one RedisWorker; it is started in prepare, stopped with
     * shutdownNow in close, and can be swapped through the static setter.
     */
    private static ExecutorService taskExecutor;

    private Map<String, Map<String, JSONArray>> info;

    /**
     * Per-record counter that excute resets to 0 and getAlarmHandle increments after each new
     * alarm. It is added as milliseconds to alarm, CB and pass-point start times so alarms created
     * from one point stay distinct: for timeO 1700000000 the first new alarm starts at
     * 1700000000000 and the second at 1700000000001.
     */
    private int starTimeFlag = 0;

    /**
     * Reset to false for each record and set to true whenever an alarm is classified for pushing,
     * in buildAlarm for push classes 1 and 2, in handleAlarm, and in the dispatch alarm builders.
     */
    private boolean isSendAlarm = false;

    /**
     * Comma-joined config ids of the fences whose alarms buildAlarm classified for push during
     * this record, appended by installFenceInfo; fenceTypes and segmentIds grow in the same step
     * so all three line up by position, and excute copies them onto the body at the end.
     */
    private String fenceConfigIds = null;

    private String fenceTypes = null;

    /**
     * One entry per pushed fence alarm, "-" when the alarm had no segment, so positions stay
     * aligned with fenceConfigIds and fenceTypes when joined with commas.
     */
    private List<String> segmentIds = new ArrayList<String>();

    /**
     * Connection returned by RedisClient.getJedis(9) in prepare and closed in close;
     * saveLastAlarmDataToRedis writes through it.
     */
    private static Jedis jedisNine;

    private static Logger logger = LoggerFactory.getLogger(FenceRouterAlarm.class);

    /**
     * Earliest IO alarm start of this record in seconds, 0 meaning none yet; compareToAlarmTime
     * keeps the minimum and excute copies it onto the body at the end.
     */
    private Long earlyAlarmStartTime = 0L;

    //是否计算定时任务数据
    private static Boolean IS_CALCULATION_SCHEDULE = true;


    /**
     * Timer from DevOpsUtil.init, created in open and cancelled in close.
     */
    private Timer timer;

    static {
        // Runs once per class load. The fatigue defaults are 4 h, 2 h and 20 min in seconds. If
        // any read throws, the error is logged and the fields assigned after the failing read keep
        // their declared values: KEY_POINT_RANGE 30, IS_CALCULATION_SCHEDULE true and the fatigue
        // fields null.
        try {
            //配置信息
            ParameterTool params = FileHelper.loadPropsFromFile(String.format("%s.properties", "streamingload"));
            // getDouble is called without a default, so this key must exist for the reads below it
            // to run; the value is compared with the OtherUtil.isDuring distance when a key point
            // is reached.
            KEY_POINT_RANGE = params.getDouble("key.point.range");
            FATIGUE_DRIVE_DAYTIME = params.getInt("fatigue.drive.dayTime", 4 * 60 * 60);
            FATIGUE_DRIVE_NIGHTTIME = params.getInt("fatigue.drive.nightTime", 2 * 60 * 60);
            // Night to day ratio scaled to two decimals with HALF_UP; with the defaults 7200 /
            // 14400 the result is 0.50. It is passed to alarmCodeSX.fatigueDrive with the
            // thresholds.
            FATIGUE_TRANSFORM_PERCENT = new BigDecimal(FATIGUE_DRIVE_NIGHTTIME.toString()).divide(new BigDecimal(FATIGUE_DRIVE_DAYTIME.toString()), 2, RoundingMode.HALF_UP);
            FATIGUE_REST_TIME = params.getInt("fatigue.rest.time", 20 * 60);
            // When false, checkOtherAlarm skips the attendance and task alarm calculation for
            // every record.
            IS_CALCULATION_SCHEDULE = params.getBoolean("schedule.calculation", true);

        } catch (Exception e) {
            logger.error("获取配置文件静态参数异常", e);
        }
    }


    /**
     * Must be called before any excute. AlarmEnv.initEnv runs first because prepare takes its
     * HBase and MySQL data sources from AlarmEnv, and the timer is started last.
     */
    @Override
    public void open(ParameterTool params) {
        logger.info("Start running terminal alarm.");
        AlarmEnv.initEnv(params, 2);
        prepare(params);
        timer = DevOpsUtil.init(params);
    }

    private void prepare(ParameterTool params) {
        // Builds all per-instance state maps, the two services over shared data sources, the
        // optional ADAS setup, the Redis connection, the RedisWorker thread and the AddressUtil
        // configuration.
        alarmCodeSX = new AlarmCodeSX(this);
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
        // Both services share the HBase pool and the MySQL source obtained from AlarmEnv for these
        // params.
        positionInfoService = new PositionInfoServiceImpl(hbaseDataSource, mysqlDataSource);
        dataMaintenanceService = new DataMaintenanceServiceImpl(hbaseDataSource, mysqlDataSource);

        // getRequired throws when the key is missing, so open fails rather than running without an
        // ADAS switch value.
        adasFlag = params.getRequired("adas.oversee.switch");
        if (StringUtils.equals("true", adasFlag)) {
            CommonUtil.dataMaintenanceService = dataMaintenanceService;
            CommonUtil.initOverseeParam();
        }

        jedisNine = RedisClient.getJedis(9);
        // One thread runs the RedisWorker; close stops it with shutdownNow.
        taskExecutor = Executors.newFixedThreadPool(1);
        taskExecutor.execute(new RedisWorker());
        // AddressUtil receives the map-service key and URL from params; getPath later uses it to
        // look up the road at a location.
        AddressUtil.init(params.get("gaode.key"), params.get("gaode.url"));
    }

    /**
     * Always returns null; results are delivered through side effects on the record
     * (setLocationMessage, setForwardInfoMap) and on the two MapStates. Index 0 of
     * alarmMapStateList holds each monitor's per-type continuous state, and index 1 holds the
     * long-lived state that cumulative fatigue uses under 203.
     */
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
            // These fields carry per-record results from the fence checks to the end of excute, so
            // they are reset before each record.
            fenceConfigIds = null;
            fenceTypes = null;
            segmentIds = new ArrayList<String>();
            isSendAlarm = false;
            starTimeFlag = 0;
            earlyAlarmStartTime = 0L;
            T808Message t808Message = record.getT808Message();
            Integer msgId = t808Message.getMsgHead().getMsgID();
            // Message ids 0x80 and 0x16 are not evaluated; this return comes after the per-record
            // fields were reset, so nothing from an earlier record leaks into the next one.
            if (NOT_CALCULATE_PROTOCOL_STANDARD.contains(msgId)) {
                return null;
            }

            LocationMessageBody body = null;
            try {
                // The body is re-parsed from its string form into LocationMessageBody; a parse
                // failure drops the record after logging.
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

            // A monitor without stored state starts from empty maps, which are written back at the
            // end of excute if processing gets that far.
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
            // vtime is the seconds value that later checks use for durations, and timeO is passed
            // separately to those checks for fence time windows.
            body.setVtime(timeO);
            LocationMessage<LocationMessageBody> locationMessage = new LocationMessage<>();
            //设置description
            LocationMessageDescription description = new LocationMessageDescription();
            String deviceId = monitorInfo.getDeviceId();
            description.setDeviceId(deviceId);
            description.setDeviceNumber(monitorInfo.getDeviceNumber());
            description.setDid(deviceId);
            description.setMsgID(t808Message.getMsgHead().getMsgID());
            // System time in whole seconds, as a string.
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
            // The DeviceAlarm kept per device id holds IO and attendance or task state across
            // records; one is created and registered on first sight of the device.
            DeviceAlarm deviceAlarm = DeviceAlarmManager.get(deviceId);
            if (Objects.isNull(deviceAlarm)) {
                deviceAlarm = new DeviceAlarm();
                DeviceAlarmManager.add(deviceId, deviceAlarm);
            }

            // A second DeviceAlarm under the device id plus "-storeBoltSensorAlarm" is created and
            // registered the same way.
            DeviceAlarm storeBoltSensorAlarm = DeviceAlarmManager.get(deviceId + "-storeBoltSensorAlarm");
            if (Objects.isNull(storeBoltSensorAlarm)) {
                storeBoltSensorAlarm = new DeviceAlarm();
                DeviceAlarmManager.add(deviceId + "-storeBoltSensorAlarm", storeBoltSensorAlarm);
            }

            String deviceType = locationMessage.getData().getMsgBody().getProtocolType();
            // A blank GPS speed is replaced by "0.0" so the many Double.parseDouble calls on it
            // later do not throw on an empty value.
            if (StringUtils.isBlank(locationMessage.getData().getMsgBody().getGpsSpeed())) {
                locationMessage.getData().getMsgBody().setGpsSpeed("0.0");
            }
            //获取屏蔽报警配置
            List<Integer> deviceShieldAlarmList = CacheDataUtil.getDeviceShieldAlarmList(deviceId);
            // 关键点报警
            placeFance = fenceMap.getOrDefault(monitorId, new ArrayList<>());
            List<PassPointInfo> passPointInfos = new ArrayList<>();

            fenceCheckAlarm(locationMessage, timeO, deviceType, alarmState, deviceShieldAlarmList, passPointInfos);

            fenceMap.put(monitorId, placeFance);

            // Pass points gathered by handlePassPointData during the fence checks are saved
            // together in one call.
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

            // These result fields are copied last so they include the alarms raised by every check
            // of this record.
            locationMessage.getData().getMsgBody().setEarlyAlarmStartTime(earlyAlarmStartTime);
            locationMessage.getData().getMsgBody().setFenceConfigIds(fenceConfigIds);
            locationMessage.getData().getMsgBody().setFenceTypes(fenceTypes);
            locationMessage.getData().getMsgBody().setSegmentIds(StringUtils.join(segmentIds, ","));
            record.setLocationMessage(locationMessage);
            record.setForwardInfoMap(locationMessage.getData().getMsgBody().getForwardInfoMap());
            // Short state is written back on every accepted record; the long-lived state is stored
            // only when non-empty, so a monitor without such alarms gets no entry there.
            alarmMapStateList.get(0).put(monitorId,alarmState);
            if(MapUtils.isNotEmpty(longAlarmState)){
                alarmMapStateList.get(1).put(monitorId, longAlarmState);
            }
        } catch (Exception e){
            // Any failure is logged and the record produces nothing further; the finally block
            // still flushes positionInfoService.
            logger.error("平台报警处理异常",e);
        } finally {
            positionInfoService.flush();
        }
        return null;
    }

    @Override
    public void close() {
        // Each resource is released only if it was created, so close also works after a failed
        // open.
        if (jedisNine != null) {
            jedisNine.close();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (taskExecutor != null) {
            taskExecutor.shutdownNow();
        }
    }

    /**
     * Keeps the earliest start seen in this record, treating 0 as unset: starting from 0,
     * 1700000100 is taken, then 1700000050 replaces it and 1700000200 does not.
     */
    private void compareToAlarmTime(Long gpsTime) {
        if (earlyAlarmStartTime == 0 || earlyAlarmStartTime.compareTo(gpsTime) > 0) {
            earlyAlarmStartTime = gpsTime;
        }
    }


    /**
     * Evaluates every fence kind in a fixed order: key points, circles, rectangles, polygons,
     * administrative areas, planned lines and travel lines. Each check reads and updates the
     * shared alarmJudgment and placeFance and writes fence fields onto the body, which buildAlarm
     * reads when an alarm is classified.
     */
    private void fenceCheckAlarm(LocationMessage<LocationMessageBody> locationMessage, Long timeO, String deviceType, Map<Integer, ContinuousAlarmInfo> previous, List<Integer> deviceShieldAlarmList, List<PassPointInfo> passPointInfos) {
        String monitorId = locationMessage.getDesc().getMonitorId();
        // 关键点报警
        boolean fenceKeyPointAlarmIsShield = judgeFenceAlarmIsShield("keyPoint", deviceShieldAlarmList, deviceType);
        List<Platform> platform = CacheDataUtil.getPlatform(monitorId);
        // Key points are checked only for protocol types "0", "1", "11", "12" and "13" and only
        // when the monitor has platform entries.
        if (ALARM_PROTOCOL_STANDARD.contains(deviceType) && CollectionUtils.isNotEmpty(platform)) {
            this.checkLineKeyPointAlarm(locationMessage, platform, timeO, previous, fenceKeyPointAlarmIsShield);
        }

        // 圆形区域报警
        boolean fenceInOutAreaAlarmIsShield = judgeFenceAlarmIsShield("inOutArea", deviceShieldAlarmList, deviceType);// 进出区域报警

        // A single in/out-area shield flag covers circles, rectangles, polygons and administrative
        // areas alike.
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


        // Both line lists below share the in/out-line and route-deviation shield flags.
        boolean fenceInOutLineAlarmIsShield = judgeFenceAlarmIsShield("inOutLine", deviceShieldAlarmList, deviceType);//进出路线报警

        boolean fenceRouteDeviationAlarmIsShield = judgeFenceAlarmIsShield("routeDeviation", deviceShieldAlarmList, deviceType);//路线偏离报警

//            线路规划
        List<LineQuery> lineQueries = CacheDataUtil.getLineQueries(monitorId);

        if (CollectionUtils.isNotEmpty(lineQueries)) {
            // OtherUtil.getLinesData turns the cached queries into Line objects; planned and
            // travel lines go through the same checkLineAlarm, so they share the alarmJudgment
            // keys and deviation timers.
            List<Line> lines = OtherUtil.getLinesData(lineQueries);
            this.checkLineAlarm(lines
                    , locationMessage, timeO, deviceType
                    , previous
                    , fenceInOutLineAlarmIsShield
                    , fenceRouteDeviationAlarmIsShield);
        }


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

    /**
     * 其他报警校验
     *
     * @param locationMessage
     */
    private void checkOtherAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                 Long timeO, String deviceType,
                                 Map<Integer, ContinuousAlarmInfo> alarmState,
                                 Map<Integer, ContinuousAlarmInfo> longAlarmState,
                                 List<Integer> deviceShieldAlarmList,
                                 DeviceAlarm deviceAlarm) throws Exception {

        // Restores alarm start and end to timeO before these checks, since fence alarms may have
        // written other times onto the body.
        recoverTime(locationMessage, timeO);

        //电池报警校验
        if (Objects.equals(deviceType, "9") || Objects.equals(deviceType, "10")){
            checkBatteryAlarm(locationMessage, deviceType, alarmState, deviceShieldAlarmList);
        }

        //里程传感器超速报警校验
        MileageSensor ms = locationMessage.getData().getMsgBody().getMileageSensor();

        if(ms!=null){
            // A non-numeric sensor speed throws here; excute catches it, so the remaining checks
            // for this record are skipped.
            Double msSpeed = Double.parseDouble(ms.getSpeed());
            checkMileageSensorSpeedAlarm(locationMessage, msSpeed, alarmState, deviceShieldAlarmList);
        }
        //疲劳驾驶
        boolean fatigueAlarm = alarmCodeSX.fatigueDrive(alarmState, locationMessage, starTimeFlag, deviceShieldAlarmList, FATIGUE_DRIVE_DAYTIME, FATIGUE_DRIVE_NIGHTTIME, FATIGUE_REST_TIME, FATIGUE_TRANSFORM_PERCENT);
        // When true, handleFdAndEmAlarm raises or continues the alarm described by the body for
        // the current point.
        if (fatigueAlarm) {   // 疲劳 || 停止
            handleFdAndEmAlarm(locationMessage, alarmState, null);
        }
        //累计疲劳驾驶
        boolean cumulativeFatigueFlag = alarmCodeSX.cumulativeFatigueDrive(longAlarmState, locationMessage, starTimeFlag, deviceShieldAlarmList);
        if (cumulativeFatigueFlag) {
            // Cumulative fatigue keeps its state in the long-lived map; the start time stored
            // under 203 is passed so getAlarmHandle uses it instead of the point time.
            Long alarmStartTime = longAlarmState.get(203).getCumulativeFatiguedParam().getAlarmStartTime();
            handleFdAndEmAlarm(locationMessage, longAlarmState, alarmStartTime);
        }
        //非法移动
        boolean exceptionMoveFlag = alarmCodeSX.exceptionMove(locationMessage, starTimeFlag, deviceShieldAlarmList, alarmState);
        if (exceptionMoveFlag) {
            handleFdAndEmAlarm(locationMessage, alarmState, null);
        }
        //平台超速报警/平台超速预警
        boolean platformOverSpeedAlarmIsShield = deviceShieldAlarmList.contains(76);
        boolean platformSpeedingWarningAlarmIsShield = deviceShieldAlarmList.contains(81);
        overSpeed(locationMessage, null, alarmState, platformOverSpeedAlarmIsShield, platformSpeedingWarningAlarmIsShield);

        // Overspeed handling writes alarm times onto the body, so they are restored before the
        // remaining checks build their alarms.
        recoverTime(locationMessage, timeO);

        // acc异常报警
        accExceptionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 定位异常报警
        positionExceptionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 人为屏蔽应用报警
        artificialShieldingAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // 定位类报警
        locationDetectionAlarm(locationMessage, alarmState, deviceShieldAlarmList);

        // Attendance and task alarms run only when the schedule.calculation setting allows it.
        if (IS_CALCULATION_SCHEDULE){

            calculationScheduledAndTaskAlarm(locationMessage, deviceAlarm, timeO);
        }

    }

    /**
     * acc异常报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void accExceptionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                   Map<Integer, ContinuousAlarmInfo> alarmState,
                                   List<Integer> deviceShieldAlarmList) {

        // Alarm 150 uses its state entry as a timer: every path that cannot evaluate (shielded,
        // speed not numeric, no setting, missing duration or maxSpeed) removes the entry so timing
        // restarts from scratch later.
        if (deviceShieldAlarmList.contains(150)) {
            alarmState.remove(150);
            return;
        }

        if (!NumberUtils.isNumber(locationMessage.getData().getMsgBody().getGpsSpeed())) {
            alarmState.remove(150);
            return;
        }

        Double gpsSpeed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_150_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(150);
            return;
        }

        // durationTime and maxSpeed come from the JSON cached under the monitor id plus
        // "_150_alarm_param".
        JSONObject jsonObject = JSONObject.parseObject(isValue);
        Integer durationTime = jsonObject.getInteger("durationTime");
        if (durationTime == null) {
            alarmState.remove(150);
            return;
        }

        // Duration is configured in minutes and compared in seconds, e.g. 5 becomes 300.
        durationTime = durationTime * 60;
        Integer maxSpeed = jsonObject.getInteger("maxSpeed");
        if (maxSpeed == null) {
            alarmState.remove(150);
            return;
        }

        Integer acc = getStatus(locationMessage.getData().getMsgBody().getStatus());
        // The alarm needs ACC bit 0 and a speed at or above maxSpeed. The first qualifying point
        // stores its time; the alarm is raised once elapsed time reaches the duration while
        // isAlarm is 0. With duration 5 and a first point at 1000 s, a point at 1300 s raises it;
        // any non-qualifying point removes the entry.
        if (acc == 0 && gpsSpeed >= maxSpeed) {
            long nowGpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(150);

            if (continuousAlarmInfo == null) {
                ContinuousAlarmInfo continuous = new ContinuousAlarmInfo();
                continuous.setFirstDate(nowGpsTime);
                alarmState.put(150, continuous);
            } else {
                long firstDate = continuousAlarmInfo.getFirstDate();

                if (((nowGpsTime - firstDate) >= durationTime) && continuousAlarmInfo.getIsAlarm() == 0) {
                    locationMessage.getData().getMsgBody().setSoftwareFance(150);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    // isAlarm 1 stops repeats for as long as the condition lasts without a break.
                    continuousAlarmInfo.setIsAlarm(1);
                }
            }
        } else {
            alarmState.remove(150);
        }
    }

    /**
     * 定位异常报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void positionExceptionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                        Map<Integer, ContinuousAlarmInfo> alarmState,
                                        List<Integer> deviceShieldAlarmList) {

        // Alarm 151 times how long ACC stays on while the device is unlocated or at zero
        // coordinates; as with 150, any path that cannot evaluate removes the entry so the timer
        // restarts.
        if (deviceShieldAlarmList.contains(151)) {
            alarmState.remove(151);
            return;
        }

        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_151_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(151);
            return;
        }

        JSONObject jsonObject = JSONObject.parseObject(isValue);
        Integer durationTime = jsonObject.getInteger("durationTime");

        if (durationTime == null) {
            alarmState.remove(151);
            return;
        }

        durationTime = durationTime * 60;
        Integer locationStatus = locationMessage.getData().getMsgBody().getLocationStatus();
        double longitude = locationMessage.getData().getMsgBody().getLongitude();
        double latitude = locationMessage.getData().getMsgBody().getLatitude();

        Integer acc = getStatus(locationMessage.getData().getMsgBody().getStatus());
        // Both coordinates must be exactly 0.0 for the zero-position case; a locationStatus of 0
        // qualifies on its own.
        if ((acc == 1) && (Objects.equals(locationStatus, 0) || (longitude == 0.0 && latitude == 0.0))) {
            long nowGpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(151);

            if (continuousAlarmInfo == null) {
                ContinuousAlarmInfo continuousAlarm = new ContinuousAlarmInfo();
                continuousAlarm.setFirstDate(nowGpsTime);
                alarmState.put(151, continuousAlarm);
            } else {
                long firstDate = continuousAlarmInfo.getFirstDate();

                // Raised once the condition has lasted durationTime seconds; later points of the
                // same run leave it alone because isAlarm is 1.
                if (((nowGpsTime - firstDate) >= durationTime) && continuousAlarmInfo.getIsAlarm() == 0) {
                    locationMessage.getData().getMsgBody().setSoftwareFance(151);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    continuousAlarmInfo.setIsAlarm(1);
                }
            }
        } else {
            alarmState.remove(151);
        }
    }

    /**
     * 人为屏蔽应用报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void artificialShieldingAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                          Map<Integer, ContinuousAlarmInfo> alarmState,
                                          List<Integer> deviceShieldAlarmList) {

        // Alarm 209 compares each point with the previous one: a pair qualifies when the mileage
        // gap reaches intervalMile and the time gap reaches intervalTime, and enough qualifying
        // pairs in a row raise the alarm.
        if (deviceShieldAlarmList.contains(209)) {
            alarmState.remove(209);
            return;
        }

        String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_209_alarm_param",13);

        if (StringUtils.isBlank(isValue)) {
            alarmState.remove(209);
            return;
        }

        // ArtificialShieldingSet.isValid decides whether the setting can be used; an invalid
        // setting clears the state.
        ArtificialShieldingSet setData = JSONObject.parseObject(isValue, ArtificialShieldingSet.class);

        if (!setData.isValid()) {
            alarmState.remove(209);
            return;
        }

        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        // Interval time is configured in minutes and compared in seconds.
        int intervalTime = setData.getIntervalTime() * 60;
        double intervalMile = setData.getIntervalMile();
        int intervalNum = setData.getIntervalNum();

        // A missing GPS mileage counts as 0.
        Double gpsMile = msgBody.getGpsMileage() == null ? 0.00 : msgBody.getGpsMileage().doubleValue();

        ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(209);
        // The first point only records its time, its mileage and a zero counter.
        if (continuousAlarmInfo == null) {
            continuousAlarmInfo = new ContinuousAlarmInfo();
            continuousAlarmInfo.setFirstDate(msgBody.getVtime());
            continuousAlarmInfo.setFirstMile(gpsMile);
            continuousAlarmInfo.setArtificialShieldingNum(0);
            alarmState.put(209, continuousAlarmInfo);
        } else {

            // Mileage is subtracted through BigDecimal of the string forms and rounded to one
            // decimal HALF_UP, e.g. 12.35 minus 10.0 gives 2.4.
            BigDecimal firstMile = new BigDecimal(continuousAlarmInfo.getFirstMile().toString());
            BigDecimal lastMile = new BigDecimal(gpsMile.toString());

            double differMile = lastMile.subtract(firstMile).setScale(1, RoundingMode.HALF_UP).doubleValue();

            double differTime = msgBody.getVtime() - continuousAlarmInfo.getFirstDate();

            // A gap below either interval resets the baseline, the counter and the alarm state, so
            // only unbroken runs of qualifying gaps count.
            if (differMile < intervalMile || differTime < intervalTime) {
                continuousAlarmInfo.setFirstDate(msgBody.getVtime());
                continuousAlarmInfo.setFirstMile(gpsMile);
                continuousAlarmInfo.setArtificialShieldingNum(0);
                continuousAlarmInfo.setIsAlarm(0);
                continuousAlarmInfo.initHandleData();
                return;
            }

            // With intervalNum 3, qualifying gaps move the counter from 0 to 1 and from 1 to 2,
            // and the third qualifying gap (counter 2 >= 2) raises the alarm; later qualifying
            // gaps update it with status 2.
            if (continuousAlarmInfo.getArtificialShieldingNum() >= (intervalNum - 1)) {
                if (Objects.equals(continuousAlarmInfo.getIsAlarm(), 0)) {

                    msgBody.setSoftwareFance(209);
                    buildAlarm(locationMessage);
                    getAlarmHandle(locationMessage, null, null, alarmState);
                    continuousAlarmInfo.setIsAlarm(1);
                } else {
                    msgBody.setSoftwareFance(209);
                    msgBody.setAlarmStartTime(continuousAlarmInfo.getAlarmStartTime());
                    msgBody.setAlarmEndTime(msgBody.getVtime());
                    buildAlarm(locationMessage);
                    updateAlarmHandle(locationMessage, alarmState, 2);
                }
            } else {
                continuousAlarmInfo.setArtificialShieldingNum(continuousAlarmInfo.getArtificialShieldingNum() + 1);
            }

            // The current point becomes the baseline for the next gap.
            continuousAlarmInfo.setFirstDate(msgBody.getVtime());
            continuousAlarmInfo.setFirstMile(gpsMile);
        }

    }

    /**
     * 定位类报警
     * @param locationMessage
     * @param alarmState
     * @param deviceShieldAlarmList
     */
    private void locationDetectionAlarm(LocationMessage<LocationMessageBody> locationMessage,
                                        Map<Integer, ContinuousAlarmInfo> alarmState,
                                        List<Integer> deviceShieldAlarmList) {

        // Alarm 219 times how long the device stays unlocated; a located point or a shield removes
        // the state.
        Integer locationStatus = locationMessage.getData().getMsgBody().getLocationStatus();

        // 未定位 并且 没有屏蔽
        if (Objects.equals(locationStatus, 0) && (!deviceShieldAlarmList.contains(219))) {

            String isValue = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_219_alarm_param",13);

            if (StringUtils.isBlank(isValue)) {
                alarmState.remove(219);
                return;
            }

            JSONObject setData = JSONObject.parseObject(isValue);

            if (setData == null || setData.getInteger("notPositioned") == null) {
                alarmState.remove(219);
                return;
            }

            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            // notPositioned is in minutes, e.g. 10 means 600 seconds.
            int setIntervalTime = setData.getInteger("notPositioned") * 60;

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(219);
            if (continuousAlarmInfo == null) {
                continuousAlarmInfo = new ContinuousAlarmInfo();
                continuousAlarmInfo.setFirstDate(msgBody.getVtime());
                alarmState.put(219, continuousAlarmInfo);
            } else {

                long firstTime = continuousAlarmInfo.getFirstDate();
                long nowTime  = locationMessage.getData().getMsgBody().getVtime();
                // Once the threshold is reached, the first point raises the alarm and every later
                // unlocated point updates it with status 2, using the start time held in the state
                // entry.
                if ((nowTime - firstTime) >= setIntervalTime) {
                    if (Objects.equals(continuousAlarmInfo.getIsAlarm(), 0)) {
                        msgBody.setSoftwareFance(219);
                        buildAlarm(locationMessage);
                        getAlarmHandle(locationMessage, null, null, alarmState);
                        continuousAlarmInfo.setIsAlarm(1);
                    } else {
                        msgBody.setSoftwareFance(219);
                        msgBody.setAlarmStartTime(continuousAlarmInfo.getAlarmStartTime());
                        msgBody.setAlarmEndTime(msgBody.getVtime());
                        buildAlarm(locationMessage);
                        updateAlarmHandle(locationMessage, alarmState, 2);
                    }
                }
            }

        } else { // 已定位 或 已屏蔽
            alarmState.remove(219);
        }

    }

    /**
     * 获取acc状态
     *
     * @param integer
     * @return
     */
    private int getStatus(long integer) {
        // Returns the lowest bit of the status word, e.g. 6 gives 0 and 3 gives 1. A status of 0
        // yields -1, so both the ACC-off test in accExceptionAlarm and the ACC-on test in
        // positionExceptionAlarm fail for it.
        String binaryStatus = Long.toBinaryString(integer);

        if (!Objects.equals(binaryStatus, "0")) {
            return Integer.parseInt(binaryStatus.substring(binaryStatus.length() - 1));
        }
        return -1;
    }

    /**
     * 疲劳 || 停止报警处理态
     * @param locationMessage
     * @param alarmState
     * @param alarmStartTime
     */
    public void handleFdAndEmAlarm(LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, Long alarmStartTime) {
        // With no AlarmHandle on the body a new alarm is created; otherwise that handle is updated
        // with continuous status 2 and removed from the body, so a later call in the same record
        // creates a fresh one.
        if (locationMessage.getData().getMsgBody().getAlarmHandle() == null) {
            buildAlarm(locationMessage);
            getAlarmHandle(locationMessage, null, alarmStartTime, alarmState);
        } else {
            buildAlarm(locationMessage);
            updateAlarmHandle(locationMessage, alarmState, 2);
            locationMessage.getData().getMsgBody().setAlarmHandle(null);
        }

    }

    /**
     * IO
     *
     * @param locationMessage
     * @param vehicleId
     * @param deviceAlarm
     */
    private void ioAlarm(LocationMessage<LocationMessageBody> locationMessage, String vehicleId, DeviceAlarm deviceAlarm, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        // One AlarmHandle is shared and mutated by both IO analysers. A missing _ioAlarm_Setting
        // cache value parses to null, which both analysers treat as having no IO configuration.
        AlarmHandle alarmHandle = new AlarmHandle();
        List<FunctionDetectionType> vehicleIoInfo = CacheDataUtil.getVehicleIoInfo(vehicleId);

        String ioAlarmSetting = CacheDataUtil.getDataByKey(vehicleId + "_ioAlarm_Setting",13);

        JSONObject ioAlarmSettingInfo = JSON.parseObject(ioAlarmSetting);

        // 车辆监控类 ioType 0x90
        analysis0x90(locationMessage, alarmHandle, deviceAlarm, vehicleIoInfo, ioAlarmSettingInfo, alarmState, deviceShieldAlarmList);

        // 车辆监控类 ioType 0x91 or 0x92
        analysis0x91And0x92(locationMessage, alarmHandle, deviceAlarm, vehicleIoInfo, ioAlarmSettingInfo, alarmState, deviceShieldAlarmList);
    }

    /**
     * Handles counting IO boards in cirIoCheckData. Id "145" is ioType 2 with IO types from 14100
     * and board alarm 141000; id "146" is ioType 3 with IO types from 14200 and board alarm
     * 142000; other ids are skipped. A missing or empty array resets both ranges and both board
     * statuses.
     */
    private void analysis0x91And0x92(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, DeviceAlarm deviceAlarm, List<FunctionDetectionType> vehicleIoInfo, JSONObject ioAlarmSettingInfo, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        //1.计数IO列表
        JSONArray cirIoCheckData = locationMessage.getData().getMsgBody().getCirIoCheckData();
        Map<Integer, Integer> ioAlarm = deviceAlarm.getIoAlarm();
        Map<Integer, Integer> ioAbnormalAlarm = deviceAlarm.getIoAbnormalAlarm();
        if (cirIoCheckData != null && cirIoCheckData.size() > 0) {
            for (int i = 0; i < cirIoCheckData.size(); i++) {
                JSONObject jsonObject = cirIoCheckData.getJSONObject(i);
                String ioTypeId = jsonObject.getString("id");//IO板类型ID
                Integer ioType;
                Integer ioAlarmType;
                Integer ioSensorAlarmType;
                Integer oldAbnormalStatus;
                Integer nowAbnormalStatus;
                //2.IO板类型状态
                if ("145".equals(ioTypeId)) {
                    ioType = 2;//1:IO板0x90信息;2:计数IO板0x91信息;3:计数IO板0x92信息
                    ioAlarmType = 14100;
                    ioSensorAlarmType = 141000;
                    oldAbnormalStatus=deviceAlarm.getIoAbnormalAlarm_0x91();
                    alarmHandle.setAlarmType(ioSensorAlarmType);
                    alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                } else if ("146".equals(ioTypeId)) {
                    ioType = 3;
                    ioAlarmType = 14200;
                    ioSensorAlarmType = 142000;
                    oldAbnormalStatus=deviceAlarm.getIoAbnormalAlarm_0x92();
                    alarmHandle.setAlarmType(ioSensorAlarmType);
                    alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                }else {
                    continue;
                }
                // A nonzero unusual value raises the board alarm and resets that board's 32 IO
                // entries.
                if(jsonObject.getInteger("unusual") != 0){
                    //计数IO板异常
                    nowAbnormalStatus = 1;//1:异常;0:正常
                    alarmHandle.setPushType(1);
                    nowAbnormalStatus = judgeAlarmIsShield(ioSensorAlarmType, deviceShieldAlarmList, nowAbnormalStatus);
                    handleAlarm(locationMessage, alarmHandle, oldAbnormalStatus, nowAbnormalStatus, alarmState);
                    //重置该IO板相关报警状态
                    reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,ioAlarmType);
                }else{
                    //计数IO板正常
                    nowAbnormalStatus = 0;
                    // Without IO settings both boards are reset and the method returns, so later
                    // entries of this record are not examined and the board status is not saved.
                    if(ioAlarmSettingInfo == null){
                        //重置所有0x91和0x92相关报警状态
                        reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14100);
                        reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14200);
                        return;
                    }else{
                        //计数IO板正常 判断
                        Integer ioCount = jsonObject.getInteger("ioCount");//有效IO数量
                        JSONArray statusList = jsonObject.getJSONArray("statusList");//IO状态
                        Integer abnormalType = jsonObject.getInteger("abnormal");//有无IO数据异常:0无1有
                        // abnormalList is read only when abnormal is nonzero; otherwise every IO
                        // of the board counts as normal.
                        JSONArray abnormalList = abnormalType == 0 ? null : jsonObject.getJSONArray("abnormalList");//IO异常状态
                        for(int j = 0 ; j < ioCount;j++){
                            // Each status word covers 32 IOs: ioIndex = j / 32 picks the word and
                            // j - 32*ioIndex is the position inside it, e.g. j 37 uses word 1,
                            // position 5, alarm type base + 37.
                            Integer ioIndex = j / 32;
                            Integer alarmType = ioAlarmType + j ;
                            JSONObject statusJSONObject = statusList.getJSONObject(ioIndex);
                            if (statusJSONObject != null) {
                                // Without IO definitions for the vehicle, both states for this IO
                                // are set to normal.
                                if (CollectionUtils.isEmpty(vehicleIoInfo)) {
                                    ioAlarm.put(alarmType, 0);//两项都重置为正常
                                    ioAbnormalAlarm.put(alarmType, 0);
                                    continue;
                                }
                                Integer ioStatus = statusJSONObject.getInteger("ioStatus");
                                Integer ioAbnormal = abnormalList == null ? null :  abnormalList.getJSONObject(ioIndex).getInteger("ioAbnormal");
                                alarmHandle.setAlarmType(alarmType);
                                JSONObject jsonInfo = ioAlarmSettingInfo.getJSONObject(alarmType + "");
                                if (jsonInfo == null) {
                                    ioAlarm.put(alarmType, 0);
                                    ioAbnormalAlarm.put(alarmType, 0);//两项都重置为正常
                                    continue;
                                }
                                //有效信息
                                Integer nowIoAbnormalStatus =  ioAbnormal == null ? 0 :  ConverUtil.binaryIntegerWithOne(ioAbnormal, ioIndex >= 1 ? j-32*ioIndex : j);
                                Integer state = ConverUtil.binaryIntegerWithOne(ioStatus, ioIndex >= 1 ? j-32*ioIndex : j);
                                Integer oldIoAbnormalStatus = ioAbnormalAlarm.get(alarmType);
                                Integer parameterValue = jsonInfo.getInteger("parameterValue");
                                Integer alarmPush = jsonInfo.getInteger("alarmPush");
                                alarmHandle.setPushType(alarmPush);
                                for (FunctionDetectionType info : vehicleIoInfo) {
                                    // Only the IO definition with the same site and board type is
                                    // used, and the loop stops after it.
                                    if (info.getIoSite() == j && Objects.equals(info.getIoType(), ioType)) {
                                        String ioStateStr = getIoStateStr(state, info);
                                        nowIoAbnormalStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, nowIoAbnormalStatus);
                                        ioAbnormalAlarm.put(alarmType, nowIoAbnormalStatus);
                                        if (ioStateStr != null) {
                                            String alarmStr = info.getName() + "异常";
                                            alarmHandle.setDescription(alarmStr);
                                        }
                                        handleAlarm(locationMessage, alarmHandle, oldIoAbnormalStatus, nowIoAbnormalStatus, alarmState);
                                        // IO alarms are evaluated only while the IO itself is
                                        // normal: alarm status is 1 when the configured
                                        // parameterValue equals the current state, and shielding
                                        // may then force it to 0.
                                        if(nowIoAbnormalStatus == 0){
                                            //若IO状态正常,则判断IO状态是否报警
                                            Integer oldIoAlarmStatus = ioAlarm.get(alarmType);
                                            Integer NowIoAlarmStatus = Objects.equals(parameterValue, state) ? 1 : 0;
                                            NowIoAlarmStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, NowIoAlarmStatus);
                                            ioAlarm.put(alarmType, NowIoAlarmStatus);
                                            alarmHandle.setDescription(ioStateStr);
                                            handleAlarm(locationMessage, alarmHandle, oldIoAlarmStatus, NowIoAlarmStatus, alarmState);
                                        }else{
                                            // An abnormal IO clears its IO alarm.
                                            ioAlarm.put(alarmType, 0);//若IO状态异常,则重置IO报警
                                        }
                                        break;
                                    }
                                }
                            } else {
                                ioAlarm.put(alarmType, 0);//两项都重置为正常
                                ioAbnormalAlarm.put(alarmType, 0);
                            }
                        }
                    }
                }
                //保存本次异常状态
                if("145".equals(ioTypeId)){
                    // The board status is kept on DeviceAlarm so the next record can tell a change
                    // from a continuation.
                    deviceAlarm.setIoAbnormalAlarm_0x91(nowAbnormalStatus);
                }else if("146".equals(ioTypeId)){
                    deviceAlarm.setIoAbnormalAlarm_0x92(nowAbnormalStatus);
                }
            }
        }else{
            reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14100);
            reset0x91And0x92IoAlarm(ioAlarm,ioAbnormalAlarm,14200);
            deviceAlarm.setIoAbnormalAlarm_0x91(0);
            deviceAlarm.setIoAbnormalAlarm_0x92(0);
        }
    }

    // 重置0x91和0x92相关报警状态
    private void reset0x91And0x92IoAlarm(Map<Integer, Integer> ioAlarm, Map<Integer, Integer> ioAbnormalAlarm, Integer ioAlarmType) {
        // 从ioAlarmType起重置32个报警类型
        for(int j = 0; j <= 31; j++){
            // Resets 32 consecutive types from the base, e.g. 14100 to 14131, in both maps.
            ioAlarm.put(ioAlarmType + j, 0);
            ioAbnormalAlarm.put(ioAlarmType + j, 0);//两项都重置为正常
        }
    }

    /**
     * Handles the IO board in ioSignalData. Its first element carries the unusual flag and signal0
     * to signal3, mapped to types 14000 to 14003; a failing board raises 14004 and resets those
     * four. A missing or empty array resets them and the saved board status.
     */
    private void analysis0x90(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, DeviceAlarm deviceAlarm, List<FunctionDetectionType> vehicleIoInfo, JSONObject ioAlarmSettingInfo, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        //1.IO信号列表
        JSONArray ioSignalDataArr = locationMessage.getData().getMsgBody().getIoSignalData();
        Map<Integer, Integer> ioAlarm = deviceAlarm.getIoAlarm();
        if (ioSignalDataArr != null && ioSignalDataArr.size() > 0) {
            JSONObject ioSignalData = ioSignalDataArr.getJSONObject(0);
            Integer ioAbnormalAlarm0x90OldStatus = deviceAlarm.getIoAbnormalAlarm_0x90();
            Integer ioAbnormalAlarm0x90NowStatus;
            //2.IO板类型状态
            if(ioSignalData.getInteger("unusual") != 0){
                // IO板通信失败
                ioAbnormalAlarm0x90NowStatus = 1;
                alarmHandle.setPushType(1);
                alarmHandle.setAlarmType(14004);
                alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmHandle.getAlarmType()));
                // Shielding 14004 turns the new status into 0, which handleAlarm then treats like
                // a working board.
                ioAbnormalAlarm0x90NowStatus = judgeAlarmIsShield(14004, deviceShieldAlarmList, ioAbnormalAlarm0x90NowStatus);
                handleAlarm(locationMessage, alarmHandle, ioAbnormalAlarm0x90OldStatus, ioAbnormalAlarm0x90NowStatus, alarmState);
                // IO板通信失败，重置所有0x90相关的IO报警
                reset0x90IoAlarm(ioAlarm);
            }else{
                // IO板通信正常
                ioAbnormalAlarm0x90NowStatus = 0;
                //遥信设置,无遥信，重置所有0x90相关的IO报警
                if (ioAlarmSettingInfo == null || CollectionUtils.isEmpty(vehicleIoInfo)) {
                    // Without settings or IO definitions the four IO alarms are reset and the
                    // method returns before the board status is saved.
                    reset0x90IoAlarm(ioAlarm);
                    return;
                } else {
                    //IO板通信正常，判断
                    //有效IO数量(这里的IO默认是4个)
                    for(int i = 0; i <= 3 ; i++){
                        Integer alarmType = 14000 + i;
                        alarmHandle.setAlarmType(alarmType);
                        JSONObject jsonInfo = ioAlarmSettingInfo.getJSONObject(alarmType + "");
                        if (jsonInfo == null) {
                            ioAlarm.put(alarmType, 0);
                            continue;
                        }
                        //有效信息
                        Integer alarmPush = jsonInfo.getInteger("alarmPush");
                        alarmHandle.setPushType(alarmPush);
                        Integer parameterValue = jsonInfo.getInteger("parameterValue");
                        Integer state = ioSignalData.getInteger("signal" + i);
                        // A signal state of 2 clears that IO alarm without evaluating it.
                        if(state == 2){
                            ioAlarm.put(alarmType, 0);
                            continue;
                        }
                        for (FunctionDetectionType info : vehicleIoInfo) {
                            // IO definitions of board type 1 at the same site are matched;
                            // parameterValue equal to the signal state means alarm.
                            if (info.getIoSite() == i && info.getIoType()==1) {
                                String ioStateStr = getIoStateStr(state, info);
                                alarmHandle.setDescription(ioStateStr);
                                Integer oldIoAlarmStatus = ioAlarm.get(alarmType);
                                Integer NowIoAlarmStatus=Objects.equals(parameterValue,state)?1:0;
                                NowIoAlarmStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, NowIoAlarmStatus);
                                ioAlarm.put(alarmType, NowIoAlarmStatus);
                                handleAlarm(locationMessage, alarmHandle, oldIoAlarmStatus, NowIoAlarmStatus, alarmState);
                                break;
                            }
                        }
                    }
                }
            }
            //保存本次异常状态
            deviceAlarm.setIoAbnormalAlarm_0x90(ioAbnormalAlarm0x90NowStatus);
        }else{
            reset0x90IoAlarm(ioAlarm);//IO上传信息数据无效则重置全部0x90类IO状态
            deviceAlarm.setIoAbnormalAlarm_0x90(0);
        }
    }

    // 重置所有0x90相关的IO报警
    private void reset0x90IoAlarm(Map<Integer, Integer> ioAlarm) {
        // 重置4个报警类型
        for(int i = 0; i <= 3 ; i++){
            // Only types 14000 to 14003 are reset.
            Integer alarmType = 14000 + i;
            ioAlarm.put(alarmType, 0);
        }
    }

    //获取IO状态描述
    private String getIoStateStr(Integer state, FunctionDetectionType info) {
        // State 0 reads the high-signal type and state 1 the low-signal type; other states give
        // null. Signal type 1 selects stateOne and 2 selects stateTwo, anything else null, e.g.
        // state 1 with lowSignalType 2 returns stateTwo.
        String ioStateStr = null;
        Integer signalType;
        if (state == 0) {
            signalType = info.getHighSignalType();
        } else if (state == 1) {
            signalType = info.getLowSignalType();
        } else {
            return null;
        }
        if (signalType == 1) {
            ioStateStr = info.getStateOne();
        } else if (signalType == 2) {
            ioStateStr = info.getStateTwo();
        }
        return ioStateStr;
    }

    /**
     * 处理报警
     *
     * @param oldAlarmStatus 历史报警状态
     * @param nowAlarmStatus 目前报警状态
     * @param alarmHandle    报警信息
     */
    private void handleAlarm(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle, Integer oldAlarmStatus, Integer nowAlarmStatus, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // AlarmHandlePutUtil.checkLongStatus turns the old and new status into an action: 1 is
        // handled as a continuing alarm, 2 as a new one, and other values do nothing here.
        Integer type = AlarmHandlePutUtil.checkLongStatus(oldAlarmStatus, nowAlarmStatus);
        String monitorId = locationMessage.getDesc().getMonitorId();
        if (type == 1) {
            //1.获得缓存报警开始时间 (根据monitorId和alarmType获取缓存中的报警起始时间)
            Long alarmStartTime = DeviceAlarmStartTimeManager.get(monitorId, String.valueOf(alarmHandle.getAlarmType()));
            //2.更新报警
            updateIoAlarmHandle(locationMessage, alarmHandle, alarmStartTime, alarmState);
            // 3.查询对应的报警记录
            com.zw.streaming.entity.store.Alarm alarm = positionInfoService.getIoAlarm(monitorId, alarmHandle.getAlarmType(), alarmStartTime);
            // The stored alarm is found by the cached start time that getIoAlarmHandle saved when
            // the alarm began; a status of 1 on it means nothing more is pushed.
            if (alarm != null && alarm.getStatus() != null && alarm.getStatus() == 1) {
                // 如果已经是报警中的状态，直接忽略
                return;
            } else if (alarm != null) {
                //4.形成一条报警信息
                isSendAlarm = true;
                installIoAlarm(locationMessage, alarmHandle);
                // The cached start is in milliseconds, hence the division to seconds for
                // compareToAlarmTime.
                compareToAlarmTime(alarmStartTime/1000);
                if(alarmHandle.getPushType() != null && alarmHandle.getPushType() > 0){
                    locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
                }
            }
        } else if (type == 2) {
            // isSendAlarm belongs to this instance, not to the monitor.
            isSendAlarm = true;
            // The start is the body's alarm start in seconds; getIoAlarmHandle scales it to
            // milliseconds and caches it so a continuation can find the alarm later.
            Long alarmStartTime = locationMessage.getData().getMsgBody().getAlarmStartTime();//报警开始时间
            judgeAlamrSource(alarmStartTime * 1000, alarmHandle);
            getIoAlarmHandle(locationMessage, alarmHandle, alarmState);
            // 形成一条报警信息
            installIoAlarm(locationMessage, alarmHandle);
            compareToAlarmTime(alarmStartTime);
        }
    }

    /**
     * 根据描述是否包含“异常”判断报警来源
     */
    private void judgeAlamrSource(Long alarmTime, AlarmHandle alarmHandle) {
        // Source 0 when the description contains "异常", otherwise 1.
        Integer alarmSource = 1;
        String description = alarmHandle.getDescription();
        if (description != null && description.contains("异常")) {
            alarmSource = 0;
        }
        alarmHandle.setAlarmSource(alarmSource);
    }

    /**
     * 将报警开始时间和结束时间还原为原始时间
     * @param timeO 原时间戳
     */
    private void recoverTime(LocationMessage<LocationMessageBody> locationMessage, Long timeO) {
        // Sets both alarm start and end to the point time in seconds; callers use it to undo times
        // written by earlier alarm handling.
        locationMessage.getData().getMsgBody().setAlarmStartTime(timeO);
        locationMessage.getData().getMsgBody().setAlarmEndTime(timeO);
    }

    /**
     *
     * @param locationMessage 位置记录实体类
     */
    private void checkLineKeyPointAlarm(LocationMessage<LocationMessageBody> locationMessage, List<Platform> platform, Long timeO, Map<Integer, ContinuousAlarmInfo> alarmState, boolean fenceKeyPointAlarmIsShield) {
        // For each key point with a config id, the point time is compared with its arrive and
        // leave times in seconds. Inside that window the first point raises 11911 when within
        // KEY_POINT_RANGE of the key point and 11912 otherwise, unless shielded; the key then
        // stays in alarmJudgment until a point falls outside the window, so each window alarms
        // once.
        for (Platform i : platform) {
            //判断线路关键点报警
            long arriveTime = 0L;
            long leaveTime = 0L;
            String key = i.getFenceConfigId();
            if (StringUtils.isNotBlank(key)) {
                try {
                    arriveTime = Long.parseLong(FormatUtil.dateToStamp(i.getArriveTime())) / 1000;
                    leaveTime = Long.parseLong(FormatUtil.dateToStamp(i.getLeaveTime())) / 1000;
                } catch (ParseException e) {
                    // On a parse failure both times stay 0, so no positive point time falls inside
                    // the window.
                    logger.error("判断关键点报警中时间转换异常",e);
                }
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(i, "zw_m_line_spot", null);
                if (arriveTime <= timeO && timeO <= leaveTime) { //关键点分段
                    LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
                    // Fence fields are set on the body before buildAlarm so the alarm is recorded
                    // against this key point.
                    buildFenceData(key, msgBody, i.getFenceType());
                    //是否提前/误点(报警)
                    double distance = OtherUtil.isDuring(i.getLongitude(), i.getLatitude(), msgBody.getLongitude(), msgBody.getLatitude());
                    double KEY_POINT_RANGE_distance = KEY_POINT_RANGE;
                    if (KEY_POINT_RANGE_distance >= distance) {
                        // A key already present means this window has alarmed, so the point is
                        // skipped.
                        if(!judgeRail(key)) continue;
                        if(!fenceKeyPointAlarmIsShield) {
                            // 关键点报警被屏蔽时不发送
                            msgBody.setSoftwareFance(11911);
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                        alarmJudgment.put(key, 0);
                    } else {
                        if(!judgeRail(key)) continue;
                        // Only the out-of-range branch restores the point time before alarming.
                        recoverTime(locationMessage, timeO);//还原原始时间
                        if(!fenceKeyPointAlarmIsShield) {
                            msgBody.setSoftwareFance(11912);
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                        alarmJudgment.put(key, 0);
                    }
                } else {
                    // Leaving the window re-arms the key point for its next window.
                    alarmJudgment.remove(key);
                }
            }
        }
    }

    /**
     * 线路围栏构建其他信息
     */
    private void buildFenceData(String fenceConfigId, LocationMessageBody msgBody, String fenceType) {
        // Only config id and type are set; the body's fence name and segment are left as they are.
        msgBody.setFenceConfigId(fenceConfigId);
        msgBody.setFenceType(fenceType);
    }

    /**
     * @param fenceConfigId 围栏id
     */
    private void installFenceInfo(String fenceConfigId, String fenceType, String segmentId) {
        // Appends only when both id and type are non-empty, keeping the three accumulators
        // aligned: after alarms on fence a without a segment and fence b with segment s2 they read
        // "a,b", "t1,t2" and [-, s2].
        if (StringUtils.isNotEmpty(fenceConfigId) && StringUtils.isNotEmpty(fenceType)) {
            if (StringUtils.isEmpty(fenceConfigIds)) {
                fenceConfigIds = fenceConfigId;
            } else {
                fenceConfigIds = fenceConfigIds + "," + fenceConfigId;
            }
            if (StringUtils.isEmpty(fenceTypes)) {
                fenceTypes = fenceType;
            } else {
                fenceTypes = fenceTypes + "," + fenceType;
            }
            if (segmentId == null) {
                segmentIds.add("-");
            } else {
                segmentIds.add(segmentId);
            }
        }
    }

    /**
     * 判断车辆是否在进入某个圆形围栏内
     *
     * @param circleForms
     * @param locationMessage
     * @param timeO
     * @param deviceType
     * @param alarmState
     */
    private void checkCirclePointAlarm(List<CircleForm> circleForms, LocationMessage<LocationMessageBody> locationMessage, Long timeO, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,
                                        boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        // For each circle with a config id inside its alarm time, the distance from the centre is
        // compared with the radius; handleInOutFenceInfo runs before alarmJudgment is updated, so
        // it still sees the previous point's membership.
        for (CircleForm circleForm : circleForms) {
            double latitude = circleForm.getLatitude();// 中心点纬度
            double longtitude = circleForm.getLongitude(); // 中心点经度
            double radius = circleForm.getRadius(); // 半径
            String key = circleForm.getFenceConfigId();// m_fence_config表id
            if (StringUtils.isBlank(key)) continue;
            double distance = OtherUtil.isDuring(longtitude, latitude, locationMessage.getData().getMsgBody().getLongitude(), locationMessage.getData().getMsgBody().getLatitude());// 点A与点B的距离
            // checkTime takes milliseconds, hence timeO * 1000.
            if (checkTime(timeO * 1000, circleForm.getAlarmStatrTime(), circleForm.getAlarmEndTime(), circleForm.getAlarmStatrDate(), circleForm.getAlarmEndDate())) {
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(circleForm, "zw_m_circle", deviceType);
                buildFenceData(key, locationMessage.getData().getMsgBody(), circleForm.getFenceType());
                if (radius >= distance) {
                    // placeFance holds each fence form at most once.
                    if (!placeFance.contains(circleForm)) {
                        placeFance.add(circleForm);
                    }
                    fi.setInOutFlag(0);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, circleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    alarmJudgment.put(key, 0);
                } else {
                    fi.setInOutFlag(1);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, circleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    alarmJudgment.remove(key);
                }
            }
        }
    }

    /**
     * 矩形围栏
     *
     * @param rectangleForms
     * @param locationMessage
     * @param timeO
     * @param deviceType
     * @param alarmState
     * @param fenceInOutAreaAlarmIsShield
     * @param passPointInfos
     */
    private void checkRectanglePointAlarm(List<RectangleForm> rectangleForms, LocationMessage<LocationMessageBody> locationMessage, Long timeO, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,
                                           boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        // A point is inside when its longitude lies between the left and right longitudes and its
        // latitude between the right (lower) and left (upper) latitudes, e.g. corners (116.0,
        // 40.0) and (117.0, 39.0) contain (116.5, 39.5).
        double longitude = locationMessage.getData().getMsgBody().getLongitude();// A点经度
        double latitude = locationMessage.getData().getMsgBody().getLatitude(); // A点纬度
        for (RectangleForm rectangleForm : rectangleForms) {
            double leftLongitude = rectangleForm.getLeftLongitude();// 左上点经度
            double leftLatitude = rectangleForm.getLeftLatitude(); // 左上点纬度
            double rightLongitude = rectangleForm.getRightLongitude();// 右下点经度
            double rightLatitude = rectangleForm.getRightLatitude(); // 右下点纬度
            String key = rectangleForm.getFenceConfigId();
            if (StringUtils.isBlank(key)) continue;
            if (checkTime(timeO * 1000, rectangleForm.getAlarmStatrTime(), rectangleForm.getAlarmEndTime(), rectangleForm.getAlarmStatrDate(), rectangleForm.getAlarmEndDate())) {
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(rectangleForm, "zw_m_rectangle", deviceType);
                buildFenceData(key, locationMessage.getData().getMsgBody(), rectangleForm.getFenceType());
                if ((leftLongitude <= longitude) && (rightLongitude >= longitude) && (leftLatitude >= latitude) && (rightLatitude <= latitude)) {
                    if (!placeFance.contains(rectangleForm)) {
                        placeFance.add(rectangleForm);
                    }
                    fi.setInOutFlag(0);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, rectangleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    alarmJudgment.put(key, 0);
                } else {
                    fi.setInOutFlag(1);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, rectangleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    alarmJudgment.remove(key);
                }
            }
        }
    }

    /**
     * Inside and not shielded: overspeed is checked with this fence and, if the fence alarms on
     * entry and the previous point was outside, the entry alarm is raised. Every other case
     * reaches the else branch, including an inside point while area alarms are shielded.
     */
    private void handleInOutFenceInfo(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, Long timeO, Object fenceForm, boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        if (fenceInfo.getInOutFlag() == 0 && !fenceInOutAreaAlarmIsShield) {
            //超速报警
            overSpeed(locationMessage, fenceInfo, alarmState, false, false);
            //判断报警标志位是否是进入围栏报警
            Integer alarmIn = fenceInfo.getInAlarmFlag();
            if (Objects.equals(alarmIn, 1) && judgeRail(fenceInfo.getFenceConfigId())) {
                handleInOutFenceAlarm(fenceInfo, locationMessage, alarmState, passPointInfos);
            }
        } else {
            Integer alarmOut = fenceInfo.getOutAlarmFlag();
            // An exit alarm needs the fence's out flag and a previous point inside, meaning the
            // key is still present; callers remove the key only after this call. placeFance drops
            // the form even when the alarm itself is shielded.
            if (Objects.equals(alarmOut, 1) && !judgeRail(fenceInfo.getFenceConfigId())) {
                if (!fenceInOutAreaAlarmIsShield) {
                    overSpeed(locationMessage, fenceInfo, alarmState, false, false);
                    recoverTime(locationMessage, timeO);
                    handleInOutFenceAlarm(fenceInfo, locationMessage, alarmState, passPointInfos);
                }
                placeFance.remove(fenceForm);
            }

        }

    }

    /**
     * Picks the alarm code from entry or exit, fence type and device type. Entry gives 114 or 109
     * for 风控点 on devices "9" or "10", 11511 for device "5" and 7211 otherwise. Exit gives 11512
     * for device "5" and 7212 otherwise, while 风控点 exits on devices "9" and "10" raise nothing.
     */
    private void handleInOutFenceAlarm(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, List<PassPointInfo> passPointInfos) {
        String type = fenceInfo.getType();
        Integer inOutFlag = fenceInfo.getInOutFlag();
        String deviceType = fenceInfo.getDeviceType();
        int alarmType;
        long vtime = locationMessage.getData().getMsgBody().getVtime();
        MonitorInfo monitorInfo = locationMessage.getData().getMsgBody().getMonitorInfo();

        if (inOutFlag == 0) {
            if (Objects.equals(type, "风控点") && Objects.equals(deviceType, "9")) {
                alarmType = 114;
            } else if (Objects.equals(type, "风控点") && Objects.equals(deviceType, "10")) {
                alarmType = 109;
            } else if (Objects.equals(deviceType, "5")) {
                alarmType = 11511;
            } else {
                alarmType = 7211;
            }
            // Entering a 途经点 fence also records a pass point for saving at the end of the fence
            // checks.
            if (Objects.equals(type, "途经点")) {
                handlePassPointData(monitorInfo, vtime, passPointInfos, fenceInfo);
            }
        } else {
            if (Objects.equals(type, "风控点") && (Objects.equals(deviceType, "9") || Objects.equals(deviceType, "10"))) {
                return;
            }
            if (Objects.equals(deviceType, "5")) {
                alarmType = 11512;
            } else {
                alarmType = 7212;
            }
        }
        locationMessage.getData().getMsgBody().setSoftwareFance(alarmType);
        buildAlarm(locationMessage);
        getAlarmHandle(locationMessage, fenceInfo, null, alarmState);

    }

    /**
     * 处理途经点
     *
     * @param monitorInfo
     * @param vtime
     * @param passPointInfos
     * @param fenceInfo
     */
    private void handlePassPointData(MonitorInfo monitorInfo, long vtime, List<PassPointInfo> passPointInfos, FenceInfo fenceInfo) {
        // Pass time is in milliseconds with starTimeFlag added, matching the start-time scheme of
        // alarm handles.
        PassPointInfo passPointInfo = new PassPointInfo();
        passPointInfo.setMonitorId(monitorInfo.getMonitorId());
        passPointInfo.setPassTime( (vtime * 1000) + starTimeFlag);
        passPointInfo.setMonitorName(monitorInfo.getMonitorName());
        passPointInfo.setPassId(fenceInfo.getFenceId());
        passPointInfo.setPassName(fenceInfo.getFenceName());
        passPointInfo.setGroupId(monitorInfo.getGroupId());
        passPointInfo.setGroupName(monitorInfo.getGroupName());
        passPointInfos.add(passPointInfo);
    }

    /**
     * 判断上一个位置点是否不在该围栏内
     *
     * @param key
     * @return
     */
    private boolean judgeRail(String key) {
        // True when the key is absent, that is when the previous point was not inside that fence.
        return !alarmJudgment.containsKey(key);
    }

    /**
     * 判断当前GPS时间是否在围栏设定的报警时间内
     *
     * @param alarmStartTime
     * @param alarmEndTime
     * @return
     */
    private static boolean checkTime(Long gpsTime, String alarmStartTime, String alarmEndTime, String alarmStartDate, String alarmEndDate) {
        // Returns true when no time setting exists. The start/end time pair bounds whole days from
        // the first ten characters of each value (00:00:00 to 23:59:59). The start/end date pair
        // gives a daily clock window from eight characters ending two before the end, e.g. a value
        // ending in "08:00:00.0" gives "08:00:00". When both pairs exist both must match; any
        // exception gives false.
        try {
            if (StringUtils.isBlank(alarmStartTime) && StringUtils.isBlank(alarmEndTime) && StringUtils.isBlank(alarmStartDate) && StringUtils.isBlank(alarmEndDate)) {
                return true;
            } else {
                Date date = new Date(gpsTime);
                String alarmTime = DateFormatUtils.format(date, DateFormatExpression.DATE_FORMAT_DATE.toString());// gps上传时间
                // The clock part is the formatted point time from index 11 on, compared with the
                // daily window.
                String alarmDate = DateFormatUtils.format(date, DateFormatExpression.DATE_FORMAT_DATE.toString()).substring(11);// gps上传时间的时分秒部分
                if (StringUtils.isBlank(alarmStartDate) && StringUtils.isBlank(alarmEndDate)) {
                    alarmStartTime = alarmStartTime.substring(0, 10) + " 00:00:00";
                    alarmEndTime = alarmEndTime.substring(0, 10) + " 23:59:59";

                    Long at = DateUtils.parseDate(alarmTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    Long st = DateUtils.parseDate(alarmStartTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    Long se = DateUtils.parseDate(alarmEndTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    return ((at >= st) && (at <= se));
                } else {
                    alarmStartDate = alarmStartDate.substring(alarmStartDate.length() - 10, alarmStartDate.length() - 2);
                    alarmEndDate = alarmEndDate.substring(alarmEndDate.length() - 10, alarmEndDate.length() - 2);
                    if (StringUtils.isBlank(alarmStartTime) && StringUtils.isBlank(alarmEndTime)) {
                        Long ad = DateUtils.parseDate(alarmDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        Long as = DateUtils.parseDate(alarmStartDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        Long ae = DateUtils.parseDate(alarmEndDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        return (ad >= as) && (ad <= ae);
                    } else {
                        alarmStartTime = alarmStartTime.substring(0, 10) + " 00:00:00";
                        alarmEndTime = alarmEndTime.substring(0, 10) + " 23:59:59";

                        Long at = DateUtils.parseDate(alarmTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                        Long st = DateUtils.parseDate(alarmStartTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                        Long se = DateUtils.parseDate(alarmEndTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();

                        Long ad = DateUtils.parseDate(alarmDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        Long as = DateUtils.parseDate(alarmStartDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        Long ae = DateUtils.parseDate(alarmEndDate, DateFormatExpression.DATE_FORMAT_TIME.toString()).getTime();
                        return (at >= st) && (at <= se) && (ad >= as) && (ad <= ae);
                    }
                }

            }
        } catch (Exception e) {
            logger.error("报警时间异常");
        }
        return false;
    }

    /**
     * 判断车辆是否在进入某个行政区域内
     */
    private void judgementASAlarm(List<AdminiStrationQuery> administration, Long timeO, LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,
                                   boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        // An administrative area counts as inside if the point lies in any of its polygons, and
        // each such polygon runs the inside handling; it counts as outside only when all polygons
        // miss. Outside its alarm time no polygon is checked, so isOut and i are both 0 and the
        // area is handled as outside.
        List<Administration> administrations = OtherUtil.getAdministration(administration);
        double longitude = locationMessage.getData().getMsgBody().getLongitude();
        double latitude = locationMessage.getData().getMsgBody().getLatitude();
        for (Administration a : administrations) {
            List<Polygon> pg = a.getPolygons();
            int isOut = 0;
            int i = 0;
            String key = a.getFenceConfigId();
            if (StringUtils.isBlank(key)) continue;
            // Unlike the other fence kinds, fence info and the body fence fields are set before
            // the time check.
            FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(a, "zw_m_administration", deviceType);
            buildFenceData(key, locationMessage.getData().getMsgBody(), a.getFenceType());
            if (checkTime(timeO * 1000, a.getAlarmStartTime(), a.getAlarmEndTime(), a.getAlarmStartDate(), a.getAlarmEndDate())) {
                for (Polygon p : pg) {
                    i++;
                    if (OtherUtil.checkPolygonAlarm(p, longitude, latitude)) {
                        if (!placeFance.contains(a)) {
                            placeFance.add(a);
                        }
                        fi.setInOutFlag(0);
                        handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, a, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                        alarmJudgment.put(key, 0);
                    } else {
                        isOut++;
                    }
                }
            }
            if (isOut == i) {
                fi.setInOutFlag(1);
                handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, a, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                alarmJudgment.remove(key);
            }
        }
    }

    /**
     * 判断分级报警信息
     * @param locationMessage
     */
    private void buildAlarm(LocationMessage<LocationMessageBody> locationMessage) {
        // Push rules come from the cache key "3_" plus device id, else "default_push". The first
        // key of that JSON holds an object mapping alarm code to an array whose first element is
        // the push class: 1 appends to pushAlarmSet and sets pushType 1, 2 appends to
        // globalAlarmSet and sets pushType 2, and any other class leaves pushType alone.
        String isValue = CacheDataUtil.getDataByKey("3_" + locationMessage.getDesc().getDeviceId(), 13);
        if (isValue == null) {
            isValue = CacheDataUtil.getDataByKey("default_push", 13);
        }
        try {
            JSONObject value = JSON.parseObject(isValue);
            // An empty rule set pushes nothing; a parse error is logged by the catch below.
            if (value == null || value.isEmpty()) {
                logger.debug("[" + locationMessage.getDesc().getDeviceId() + "]>报警客服端订阅列表信息为空,无法推送");
                return;
            }
            Set<String> keySet = value.keySet();
            String key = String.valueOf(keySet.toArray()[0]);
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            String fenceConfigId = msgBody.getFenceConfigId();
            String fenceType = msgBody.getFenceType();
            String segmentId = msgBody.getSegmentId();
            String alarmType = String.valueOf(msgBody.getSoftwareFance());
            // A code missing from the rule map sets pushType 0, so later handle builders record
            // the alarm as not pushed.
            if (Objects.equals(isValue, "NO") || !value.getJSONObject(key).containsKey(alarmType)) {
                msgBody.setPushType(0);
                return;
            }
            int i = Integer.parseInt(String.valueOf(value.getJSONObject(key).getJSONArray(alarmType).get(0)));
            if (i == 1) {
                isSendAlarm = true;
                String pushAlarmSet = msgBody.getPushAlarmSet();
                // Appending avoids a double comma: "76" plus 81 gives "76,81", and so does "76,".
                if (StringUtils.isNotEmpty(pushAlarmSet)) {
                    if (pushAlarmSet.endsWith(",")) {
                        pushAlarmSet += alarmType;
                    } else {
                        pushAlarmSet += "," + alarmType;
                    }
                } else {
                    pushAlarmSet = alarmType;
                }
                msgBody.setPushAlarmSet(pushAlarmSet);
                locationMessage.getData().getMsgBody().setPushType(1);
                // Pushed alarms record the body's current fence fields for the summary copied at
                // the end of excute.
                installFenceInfo(fenceConfigId, fenceType, segmentId);
            } else if (i == 2) {
                isSendAlarm = true;
                String globalAlarmSet = msgBody.getGlobalAlarmSet();
                if (StringUtils.isNotEmpty(globalAlarmSet)) {
                    if (globalAlarmSet.endsWith(",")) {
                        globalAlarmSet += alarmType;
                    } else {
                        globalAlarmSet += "," + alarmType;
                    }
                } else {
                    globalAlarmSet = alarmType;
                }
                msgBody.setGlobalAlarmSet(globalAlarmSet);
                locationMessage.getData().getMsgBody().setPushType(2);
                installFenceInfo(fenceConfigId, fenceType, segmentId);
            }
        } catch (Exception e) {
            logger.error("组装报警数据异常");
        }

    }

    /**
     * Io报警
     * @param locationMessage
     * @param alarmHandle
     */
    private void installIoAlarm(LocationMessage<LocationMessageBody> locationMessage, AlarmHandle alarmHandle) {
        // Appends ",type" to the push or global set and ",description" to the alarm name according
        // to the push type, e.g. an empty push set with type 14000 becomes ",14000". Push type 0
        // adds nothing, and failures are logged.
        try {
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            Integer alarmPush = alarmHandle.getPushType();
            if (alarmPush == 0) return;
            Integer alarmType = alarmHandle.getAlarmType();
            String description = alarmHandle.getDescription();
            String pushAlarmSet = msgBody.getPushAlarmSet();
            String globalAlarmSet = msgBody.getGlobalAlarmSet();
            String alarmName = msgBody.getAlarmName();
            if (alarmPush == 1) {
                msgBody.setPushAlarmSet(StringUtils.trimToEmpty(pushAlarmSet) + "," + alarmType);
                msgBody.setAlarmName(StringUtils.trimToEmpty(alarmName) + "," + description);
            } else if (alarmPush == 2) {
                msgBody.setGlobalAlarmSet(StringUtils.trimToEmpty(globalAlarmSet) + "," + alarmType);
                msgBody.setAlarmName(StringUtils.trimToEmpty(alarmName) + "," + description);
            }

        } catch (Exception e) {
            logger.error("组装IO报警异常", e);
        }
    }

    /**
     * Builds the handle from the body, saves it, then increments starTimeFlag so the next new
     * alarm of this record starts one millisecond later.
     */
    private void getAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo, Long alarmStartTime, Map<Integer, ContinuousAlarmInfo> alarmState) {
        AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, fenceInfo);
        if (alarmStartTime != null) {
            // A supplied start time overrides the point time only for codes 80, 76 and 203, whose
            // alarms began before this point.
            if (alarmHandle.getAlarmType() == 80 || alarmHandle.getAlarmType() == 76 || alarmHandle.getAlarmType() == 203) {
                alarmHandle.setAlarmStartTime(alarmStartTime);
            }
        }
        positionInfoService.addAlarmHandle(alarmHandle, alarmState, locationMessage, locationMessage.getData().getMsgBody().getForwardInfoMap());
        starTimeFlag++;
        Integer pushType = locationMessage.getData().getMsgBody().getPushType();
        if (pushType != null && pushType > 0) {
            // Pushed alarms add their continuous status (1 for a new alarm) to the body's list.
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

    //监控对象最新的一次报警信息存入缓存
    private static void saveLastAlarmDataToRedis(AlarmHandle alarmHandle){
        // Stores monitor id, alarm start and alarm code as JSON under the monitor id plus
        // "_monitor_alarmInfo"; errors are logged rather than thrown.
        try {
            JSONObject lastAlarmData = new JSONObject();
            lastAlarmData.put("monitorId",alarmHandle.getVid());
            lastAlarmData.put("alarmTime",alarmHandle.getAlarmStartTime());
            lastAlarmData.put("alarmType",alarmHandle.getAlarmType());
            String key = alarmHandle.getVid() + "_monitor_alarmInfo";
            String value = lastAlarmData.toJSONString();
            if (StringUtils.isNotBlank(value)){
                jedisNine.set(key,lastAlarmData.toJSONString());
            }

        }catch (Exception e){
            logger.error("监控对象最新的一次报警信息存入缓存异常",e);
        }

    }

    /**
     * 处理监控对象报警数据
     */
    private static void handleMonitorAlarmData(LocationMessage<LocationMessageBody> locationMessage,AlarmHandle alarmHandle ){
        // Copies monitor and group details onto the handle; the group id bytes are set only when a
        // group id is present.
        MonitorInfo monitorInfo = locationMessage.getData().getMsgBody().getMonitorInfo();
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());//设置车牌号
        alarmHandle.setAssignmentName(monitorInfo.getAssignmentName());
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());//设置所属组织机构id
        alarmHandle.setGroupName(monitorInfo.getGroupName());//设置所属组织机构名字
        alarmHandle.setPlateColor(monitorInfo.getPlateColor());//设置车牌颜色
        alarmHandle.setVehicleType(monitorInfo.getVehicleType());//设置车辆类型
        if(StringUtils.isNotBlank(monitorInfo.getGroupId())){
            alarmHandle.setGroupId(UuidUtils.getBytesFromStr(monitorInfo.getGroupId()));//设置所属机构id (转换字节数组)
        }
    }



    //计算 开始时间、开始位置处理 、结束时间、结束位置处理
    private AlarmHandle getOtherAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo){
        // Builds a new-alarm handle from the body: times, location, speed figures, fence data,
        // alarm code and description, push type and driver info.
        AlarmHandle alarmHandle =new AlarmHandle();
        Long timeO =0L;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        handleMonitorAlarmData(locationMessage,alarmHandle);

        //车辆位置数据----经度
        double longitude = msgBody.getLongitude();
        //车辆位置数据----纬度
        double latitude = msgBody.getLatitude();
        //车辆位置数据-------GPS时间
        long gpsTime = msgBody.getGpsTime();
        try {
            // The GPS time is parsed with "20" prepended, as excute does for 12-digit values; on
            // failure timeO stays 0 and the times become starTimeFlag milliseconds.
            Date time0 = DateUtils.parseDate("20" + gpsTime,DateFormatExpression.DATE_FORMAT_NOTCOLON.toString());
            timeO = time0.getTime()/1000;
        } catch (ParseException e) {
            logger.error("组装新增报警信息时间转换异常",e);
        }
        // Speed figures come from whatever the overspeed code last wrote on the body, so they are
        // meaningful mainly for overspeed codes.
        alarmHandle.setSpeed(msgBody.getGpsSpeed());// 设置速度
        /** 超速报警 **/
        Double severity = msgBody.getSeverity();
        Double speedLimit = msgBody.getSpeedLimit();
        Double roadNetSpeedLimit = msgBody.getRoadNetSpeedLimit();
        Long speedTime = msgBody.getSpeedTime();
        Double maxSpeed = msgBody.getMaxSpeed();//设置最高时速
        alarmHandle.setSeverity(severity);//设置超速报警分值
        alarmHandle.setSpeedLimit(speedLimit);//设置最高限定时速
        alarmHandle.setRoadNetSpeedLimit(roadNetSpeedLimit);//设置最高道路网限定时速
        alarmHandle.setSpeedTime(speedTime);//设置超速时间
        alarmHandle.setMaxSpeed(maxSpeed);//设置最高时速
        alarmHandle.setCalStandard(msgBody.getCalStandard());//设置速度依据

        //设置报警开始时间
        alarmHandle.setAlarmStartTime(timeO * 1000 + starTimeFlag);
        //设置报警结束时间
        alarmHandle.setAlarmEndTime(timeO * 1000 + starTimeFlag);
        //设置经纬度
        String alarmStartLocation = longitude+","+latitude;
        alarmHandle.setAlarmStartLocation(alarmStartLocation);//设置报警开始位置
        alarmHandle.setAlarmEndLocation(alarmStartLocation);//设置报警结束位置
        //设置报警状态0未处理，1已处理
        alarmHandle.setStatus(0);
        //设置从业人员名称
        alarmHandle.setProfessionalsName(msgBody.getProfessionalsName());
        //设置记录仪速度
        alarmHandle.setRecorderSpeed(String.valueOf(msgBody.getGrapherSpeed()));

        //设置区域id和类型
        if(Objects.nonNull(fenceInfo)){
            // Fence type and name prefer the FenceInfo values and fall back to the body's; the
            // fence id is set only for line fences.
            String fenceType = msgBody.getFenceType();//查找数据中的fenceType
            //设置区域类型
            alarmHandle.setFenceType(
                    OtherUtil.getFenceTypeName(
                            StringUtils.isBlank(fenceInfo.getFenceType())?fenceType:fenceInfo.getFenceType()
                    )
            );
            String fenceNames = msgBody.getFenceName();//查找数据中的区域名字
            //设置区域名字
            alarmHandle.setFenceName(StringUtils.isBlank(fenceInfo.getFenceName()) ? fenceNames : fenceInfo.getFenceName());
            // 线路设置区域id
            if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
                alarmHandle.setFenceId(fenceInfo.getFenceId());
            }
            //设置区域来源
            alarmHandle.setFenceAlarmSource(fenceInfo.getAlarmSource());
        }
        alarmHandle.setMonitorType(msgBody.getMonitorInfo().getMonitorType());
        alarmHandle.setCalStandard(msgBody.getCalStandard());//报警依据
        alarmHandle.setSpeedType(msgBody.getSpeedType());//结算速度类型
        Integer softwareFance = msgBody.getSoftwareFance();//获取报警类型
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(softwareFance));//设置报警类型中文名字
        // Alarm code and description come from the code the caller put on the body.
        alarmHandle.setAlarmType(softwareFance);//设置报警类型

        //保存车辆id
        alarmHandle.setVid(locationMessage.getDesc().getMonitorId());

        //设置唯一编号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        //设置协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        //设置推送类型
        alarmHandle.setPushType(msgBody.getPushType());
        //设置海拔
        alarmHandle.setAltitude(msgBody.getAltitude());
        //设置连续状态
        alarmHandle.setContinuousStatus(1);
        //驾驶员所在对象信息
        T808DriverInfo driverInfo = msgBody.getDriverInfo();
        if(Objects.nonNull(driverInfo)){
            alarmHandle.setDriverName(driverInfo.getDriverName());
            alarmHandle.setCertificationID(driverInfo.getCertificationID());
            alarmHandle.setDriverIdentity(driverInfo.getDriverIdentity());
        }
        return alarmHandle;
    }

    //开关量等 处理
    private void getIoAlarmHandle(LocationMessage<LocationMessageBody> locationMessage,AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> alarmState){
        //车辆位置数据----经度
        double longitude =  locationMessage.getData().getMsgBody().getLongitude();
        //车辆位置数据----纬度
        double latitude =  locationMessage.getData().getMsgBody().getLatitude();
        // Builds and saves an IO alarm handle. Start and end are the body's seconds scaled to
        // milliseconds, and the start is cached in DeviceAlarmStartTimeManager under monitor and
        // alarm code, which handleAlarm reads when the alarm continues.
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        //车辆id
        String vehicleId = locationMessage.getDesc().getMonitorId();

        int monitorType = -1;

        //设置开始时间
        long alarmStartTime = msgBody.getAlarmStartTime() * 1000L;
        alarmHandle.setAlarmStartTime(alarmStartTime);

        //设置结束时间
        long alarmEndTime = msgBody.getAlarmEndTime() * 1000L ;
        alarmHandle.setAlarmEndTime(alarmEndTime);
        handleMonitorAlarmData(locationMessage,alarmHandle);
        alarmHandle.setSpeed(msgBody.getGpsSpeed());
        //设置报警开始位置
        String alarmStartLocation = longitude+","+latitude;
        alarmHandle.setAlarmStartLocation(alarmStartLocation);
        //设置报警结束位置
        String alarmEndLocation = longitude+","+latitude;
        alarmHandle.setAlarmEndLocation(alarmEndLocation);
        //设置报警状态0未处理，1已处理
        alarmHandle.setStatus(0);
        //设置从业人员名称
        alarmHandle.setProfessionalsName(msgBody.getProfessionalsName());
        alarmHandle.setMonitorType(monitorType);
        //保存车辆id
        alarmHandle.setVid(vehicleId);
        //设置唯一编号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        //设置协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        //设置海拔
        alarmHandle.setAltitude(locationMessage.getData().getMsgBody().getAltitude());
        //设置连续状态
        alarmHandle.setContinuousStatus(1);

        //设置报警开始时间到缓存
        DeviceAlarmStartTimeManager.put(vehicleId, String.valueOf(alarmHandle.getAlarmType()),alarmStartTime);
        // Saved before the continuous status is recorded, as in getAlarmHandle.
        positionInfoService.addAlarmHandle(alarmHandle, alarmState,locationMessage ,locationMessage.getData().getMsgBody().getForwardInfoMap());

        if(alarmHandle.getPushType() != null && alarmHandle.getPushType() > 0){
            //将连续状态放入集合
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

  //多边形区域进出判断
    private void judgementPolygonAlarm(List<PolygonQuery> polygonQueries, Long timeO, LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,boolean fenceInOutAreaAlarmIsShield,List<PassPointInfo> passPointInfos) {
        //车辆位置数据----经度
        double longitude =  locationMessage.getData().getMsgBody().getLongitude();
        //车辆位置数据----纬度
        double latitude =  locationMessage.getData().getMsgBody().getLatitude();
        // Polygons outside their alarm time are skipped entirely, so their membership and
        // alarmJudgment key stay as they were.
        List<Polygon> polygons = OtherUtil.getPolygonsData(polygonQueries);
        for (Polygon p : polygons) {
            if(checkTime(timeO*1000,p.getAlarmStartTime(),p.getAlarmEndTime(),p.getAlarmStartDate(),p.getAlarmEndDate())){
                String key = p.getFenceConfigId();
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(p, "zw_m_polygon", deviceType);
                buildFenceData(key, locationMessage.getData().getMsgBody(), p.getFenceType());
                if( OtherUtil.checkPolygonAlarm(p, longitude, latitude)){
                    if(!placeFance.contains(p)) {
                        placeFance.add(p);
                    }
                    fi.setInOutFlag(0); //放入区域： inOutFlag = 0
                    handleInOutFenceInfo(fi,locationMessage,alarmState,timeO,p,fenceInOutAreaAlarmIsShield,passPointInfos);
                    alarmJudgment.put(key,0);

                }else {
                    //区域 inOutFlag 设为1
                    fi.setInOutFlag(1);

                    handleInOutFenceInfo(fi,locationMessage,alarmState,timeO,p,fenceInOutAreaAlarmIsShield,passPointInfos);
                    alarmJudgment.remove(key);
                }
            }
        }

    }


    //（超速、预警判定）
    private  void checkGeneralOverAlarm(LocationMessage<LocationMessageBody>  locationMessage, Double maxSpeed, FenceInfo fenceInfo,Map<Integer, ContinuousAlarmInfo> alarmState,boolean platformOverSpeedAlarmIsShield,boolean platformSpeedingWarningAlarmIsShield){

        //当maxSpeed不为空
        if(maxSpeed != null){
            // Standard 0 overspeed. The state key comes from getAlarmKey, which also ends a
            // whole-line alarm on entering one of its segments. Early warning is checked only
            // while no overspeed alarm is open for the key.
            Integer inOutFlag = null;
            if (Objects.nonNull(fenceInfo)) {
                inOutFlag = fenceInfo.getInOutFlag();
            }

            String key = getAlarmKey(locationMessage,fenceInfo,alarmState);
            GeneralSpeedAlarm generalSpeedAlarm = generalSpeedAlarmParam.getOrDefault(key, new GeneralSpeedAlarm());

            //没有报超速的情况下才判断是否预警
            if(!generalSpeedAlarm.isAlarmFlag()){
                //判断是否报预警
                judgeEarlyAlarm(locationMessage,maxSpeed,alarmState,platformSpeedingWarningAlarmIsShield);
            }
            //设置报警类型
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            // gpsTime is refreshed before the helpers below read it.
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
                //区域外
            if (inOutFlag != null && inOutFlag != 0) {
                //线路区域：解除各分段线路的超速报警
                if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")){
                    // Leaving a line fence ends the alarm of every segment of that line as well as
                    // the line's own key.
                    List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
                    if (segmentLines != null){
                        //循环区域线路
                        for (Line line : segmentLines){
                            StringBuilder segmentLineKey = new StringBuilder();
                            segmentLineKey.append(locationMessage.getDesc().getMonitorId())
                                    .append("_")
                                    .append(line.getId());
                            if (generalSpeedAlarmParam.containsKey(segmentLineKey.toString())){
                                generalSpeedAlarm = generalSpeedAlarmParam.get(segmentLineKey.toString());
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);
                                //删除
                                generalSpeedAlarmParam.remove(segmentLineKey.toString());
                            }
                        }
                    }
                }
                if (generalSpeedAlarmParam.containsKey(key)) {
                    addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);
                    generalSpeedAlarmParam.remove(key);
                }
            }else{
                // 区域外平台超速屏蔽且并没有区域
                if (Objects.isNull(fenceInfo) && platformOverSpeedAlarmIsShield) {
                    // With no fence and platform overspeed shielded, an open alarm only gets its
                    // end flag on the body and the state is dropped.
                    if(generalSpeedAlarmParam.containsKey(key)){
                        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(),2));
                    }
                    generalSpeedAlarmParam.remove(key);
                } else {
                    //判断是否超速
                    Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
                    // Speed must exceed maxSpeed strictly to count.
                    if (speed > maxSpeed) {
                        generalSpeedAlarm.setMaxSpeed(speed);//当前车速
                        generalSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                        generalSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                        //已经有超速报警
                        if (generalSpeedAlarmParam.containsKey(key)) {
                            //判断速度类型是否相同
                            if (generalSpeedAlarm.getSpeedType().equals(locationMessage.getData().getMsgBody().getSpeedType())) {
                                 // Same speed type: the open alarm is updated.
                                 addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,1,alarmState,fenceInfo);//更新
                            } else {
                                //更新之前的报警并新增报警
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,1,alarmState,fenceInfo);//更新
                                // A changed speed type closes the old alarm with an update and
                                // starts a new one from this point's seconds.
                                generalSpeedAlarm.setAlarmStartTime(gpsTime);
                                addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,0,alarmState,fenceInfo);//新增
                            }
                        } else {
                            //新增

                            generalSpeedAlarm.setAlarmStartTime(gpsTime);
                            addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,0,alarmState,fenceInfo);//新增
                        }

                        // putIfAbsent stores a newly created state; an existing entry is already
                        // this same object.
                        generalSpeedAlarmParam.putIfAbsent(key,generalSpeedAlarm);
                    } else {
                        //解除报警
                        if (generalSpeedAlarmParam.containsKey(key)) {
                            // Back within the limit: the alarm is ended and the key removed.
                            addOrUpdateGeneralSpeedAlarm(locationMessage,generalSpeedAlarm,2,alarmState,fenceInfo);//解除报警
                            generalSpeedAlarmParam.remove(key);
                        }
                    }
                }
            }
        }
    }



    //获取缓存key
    private String getAlarmKey( LocationMessage<LocationMessageBody> locationMessage,FenceInfo fenceInfo,  Map<Integer, ContinuousAlarmInfo> alarmState ){

        // Builds the standard 0 state key: monitor_segmentId inside a line segment,
        // monitor_fenceId inside any other fence, monitor id alone without a fence. Entering a
        // segment ends the alarm held under the parent fence key. The fence fields, or nulls, are
        // written onto the body for buildAlarm.
        String monitorId = locationMessage.getDesc().getMonitorId();
        String key ;
        //区域+车辆id
        if (Objects.nonNull(fenceInfo)) {
            if(StringUtils.isNotBlank(fenceInfo.getSegmentId())){
                key = monitorId+"_"+fenceInfo.getSegmentId();

                //父区域内有超速,进入线路分段时解除父区域报警
                String fenceKey = monitorId + "_" + fenceInfo.getFenceId();
                if (generalSpeedAlarmParam.containsKey(fenceKey)) {
                    GeneralSpeedAlarm fenceSpeedAlarmData = generalSpeedAlarmParam.get(fenceKey);
                    addOrUpdateGeneralSpeedAlarm(locationMessage,fenceSpeedAlarmData,2,alarmState,fenceInfo);//解除报警
                    generalSpeedAlarmParam.remove(fenceKey);
                }
            }else{
                key =  monitorId + "_" + fenceInfo.getFenceId();
            }

            locationMessage.getData().getMsgBody().setFenceConfigId(fenceInfo.getFenceConfigId());
            locationMessage.getData().getMsgBody().setFenceName(fenceInfo.getFenceName());
            locationMessage.getData().getMsgBody().setFenceType(fenceInfo.getFenceType());
            locationMessage.getData().getMsgBody().setSegmentId(fenceInfo.getSegmentId());
        }else{
            key = monitorId;
            //没有区域赋值为空
            locationMessage.getData().getMsgBody().setFenceConfigId(null);
            locationMessage.getData().getMsgBody().setFenceName(null);
            locationMessage.getData().getMsgBody().setFenceType(null);
            locationMessage.getData().getMsgBody().setSegmentId(null);
        }
        return key;
    }

    //告警存储时一些 告警信息参数的赋值
    private void handleGeneralSpeedAlarmData( LocationMessage<LocationMessageBody>  locationMessage,GeneralSpeedAlarm generalSpeedAlarm){
        // Copies the alarm window and figures onto the body; the end is the current gpsTime field
        // in seconds.
        locationMessage.getData().getMsgBody().setAlarmStartTime(generalSpeedAlarm.getAlarmStartTime());
        locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
        locationMessage.getData().getMsgBody().setSpeedTime(generalSpeedAlarm.getSpeedTime());
        locationMessage.getData().getMsgBody().setMaxSpeed(generalSpeedAlarm.getMaxSpeed());
    }

    /**
     * Turns an operation code into a speed alarm flag: daytime speed types give -2, 0, 1, 2 for
     * operations -2, 0, 1, 2, and any other type adds ten (-12, 10, 11, 12). Unknown operations
     * give null, as does a null speed type. E.g. type 11 with operation 2 gives 12.
     */
    private Integer getSpeedAlarmFlagBySpeedType(Integer speedType ,int type ){
        if (Objects.isNull(speedType)){
            return null;
        }
        Integer speedAlarmFlag = null;
        //速度类型标识：白天 0，夜间 1
        int speedTypeFlag;
        // DAYTIME_SPEED_TYPE holds 0 to 3, the types getNightSpeedType maps to 10 to 13.
        if(DAYTIME_SPEED_TYPE.contains(speedType)){
            speedTypeFlag = 0;
        }else{
            speedTypeFlag = 1;
        }

        switch (type){
            case -2:
                speedAlarmFlag = speedTypeFlag == 0? -2 : -12;
                break;
            case 0:
                //新增告警
                speedAlarmFlag = speedTypeFlag == 0? 0 : 10;
                break;
            case 1:
                //更新告警
                speedAlarmFlag = speedTypeFlag == 0? 1 : 11;
                break;
            case 2:
                //车辆超速解除
                speedAlarmFlag  =  speedTypeFlag == 0? 2 : 12;
                break;
            default:
                break;
        }
        return speedAlarmFlag;
    }

    //通用超速报警处理
    private void addOrUpdateGeneralSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage
            , GeneralSpeedAlarm generalSpeedAlarm, int speedType, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        // The speedType parameter is an operation code: 0 opens, 1 updates, 2 or -2 ends.
        // speedTime is gpsTime minus DateTimeUtil.getSecond of the stored start.
        Long alarmStartTime = generalSpeedAlarm.getAlarmStartTime();
        generalSpeedAlarm.setSpeedTime(gpsTime - DateTimeUtil.getSecond(alarmStartTime));
        generalSpeedAlarm.setSpeedType(locationMessage.getData().getMsgBody().getSpeedType());

        handleGeneralSpeedAlarmData(locationMessage, generalSpeedAlarm);
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), speedType));

        //计算严重程度
        if (generalSpeedAlarm.getSpeedLimit() != null && generalSpeedAlarm.getSpeedLimit() > 0) {
            // Severity is (max speed - limit) / limit to three places HALF_UP, and the highest
            // value seen is kept: max 96 with limit 80 gives 0.2.
            BigDecimal speed = new BigDecimal(generalSpeedAlarm.getMaxSpeed().toString());
            BigDecimal speedLimit = new BigDecimal(generalSpeedAlarm.getSpeedLimit().toString());

            Double severity = speed.subtract(speedLimit).divide(speedLimit, 3, RoundingMode.HALF_UP).doubleValue();
            if (generalSpeedAlarm.getSeverity() == null || severity > generalSpeedAlarm.getSeverity()) {
                generalSpeedAlarm.setSeverity(severity);
            }
        }
        locationMessage.getData().getMsgBody().setSeverity(generalSpeedAlarm.getSeverity());

        // buildAlarm runs before the handle is saved, so the push type is known when
        // getAlarmHandle copies it.
        buildAlarm(locationMessage);
        if (speedType == 0) {
            generalSpeedAlarm.setAlarmFlag(true);
            // The start time is held in seconds until the alarm opens; here it is scaled to
            // milliseconds and starTimeFlag is added, so this line must run only once
            // per alarm, on the speedType 0 path.
            generalSpeedAlarm.setAlarmStartTime(generalSpeedAlarm.getAlarmStartTime() * 1000 + starTimeFlag);
            getAlarmHandle(locationMessage, fenceInfo, null, alarmState);
        } else if (speedType == 2 || speedType == -2) {
            //运行中超速恢复
            updateAlarmHandle(locationMessage, alarmState, 3);
        } else {
            //开始超速恢复
            updateAlarmHandle(locationMessage, alarmState, 2);
        }
    }

    /** 检测里程传感器相关报警 */
    private void checkMileageSensorSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Double msSpeed, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        // The threshold is the first element of the setting list cached under the monitor id plus
        // "67", used only when numeric.
        String monitorId = locationMessage.getDesc().getMonitorId();
        // 根据监控对象
        List<String> list = CacheDataUtil.getAlarmSetting(monitorId + "67");
        if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
            Double settingValue = Double.parseDouble(list.get(0));
            getMileageAlarm(locationMessage, msSpeed, settingValue, alarmState, deviceShieldAlarmList);
        }
    }

    /** 里程传感器报警*/
    private void getMileageAlarm(LocationMessage<LocationMessageBody> locationMessage, Double msSpeed, Double settingValue, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        // Above the threshold, code 67 is raised or continued and state 14411 is zeroed; at or
        // below it, state 67 is set to 0. Severity uses BigDecimal built from the double values,
        // e.g. 110 against 100 gives 0.1.
        if (msSpeed > settingValue) {
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            msgBody.setSoftwareFance(67);
            buildAlarm(locationMessage);

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(67, new ContinuousAlarmInfo());
            Integer oldStatus = continuousAlarmInfo.getIsAlarm();
            int newStatus = 1;

            newStatus = judgeAlarmIsShield(67, deviceShieldAlarmList, newStatus);
            // State is saved before the handle so saveAlarmHandle finds an entry under 67.
            AlarmStateUtil.saveAlarmState(alarmState, continuousAlarmInfo, 67, newStatus);
            AlarmStateUtil.saveAlarmState(alarmState, 14411, 0);

            //计算严重程度
            BigDecimal speed = new BigDecimal(msSpeed);
            BigDecimal speedLimit = new BigDecimal(settingValue);
            Double severity = speed.subtract(speedLimit).divide(speedLimit, 3, RoundingMode.HALF_UP).doubleValue();
            if (continuousAlarmInfo.getSeverity() == null || severity > continuousAlarmInfo.getSeverity()) {
                continuousAlarmInfo.setSeverity(severity);
            }
            msgBody.setSpeedLimit(settingValue);
            msgBody.setSeverity(severity);

            //保存报警持续状态
            if (continuousAlarmInfo.getMaxSpeed() == null || msSpeed > continuousAlarmInfo.getMaxSpeed()) {
                continuousAlarmInfo.setMaxSpeed(msSpeed);
            }
            msgBody.setMaxSpeed(continuousAlarmInfo.getMaxSpeed());

            AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, null);
            Integer saveStatus = AlarmHandlePutUtil.checkLongStatus(oldStatus, newStatus);
            // For a new alarm the speed type is derived from its start time in seconds.
            if (Objects.equals(saveStatus, 2)) {
                alarmHandle.setSpeedType(AlarmTypeUtil.getSpeedType(alarmHandle.getAlarmStartTime() / 1000));
            }
            saveAlarmHandle(saveStatus, alarmHandle, alarmState, locationMessage);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState, 67, 0);
        }
    }

    //电池电压/电量报警开始/结束报警
    private void checkBatteryAlarm(LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        // Type "9" uses code 113 and "10" code 108; the threshold is the first setting under the
        // monitor id plus the code. The alarm holds while the battery value is below the
        // threshold, e.g. threshold "20" and battery 15; a non-numeric threshold throws up to
        // excute.
        int alarmType;
        String batteryAlarmId;
        if (Objects.equals(deviceType, "9")) {
            alarmType = 113;
            batteryAlarmId = "113";
        } else if (Objects.equals(deviceType, "10")) {
            alarmType = 108;
            batteryAlarmId = "108";
        } else {
            return;
        }
        List<String> list = CacheDataUtil.getAlarmSetting(locationMessage.getDesc().getMonitorId() + batteryAlarmId);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        String settingBattery = list.get(0);
        if (StringUtils.isBlank(settingBattery)) {
            return;
        }
        Integer batteryElectricity = locationMessage.getData().getMsgBody().getBatteryElec();
        if (batteryElectricity == null) {
            return;
        }
        Integer setBatteryElectricity = Integer.parseInt(settingBattery);
        if (batteryElectricity < setBatteryElectricity) {
            locationMessage.getData().getMsgBody().setSoftwareFance(alarmType);
            buildAlarm(locationMessage);

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(alarmType, new ContinuousAlarmInfo());
            Integer oldStatus = continuousAlarmInfo.getIsAlarm();
            int newStatus = 1;

            newStatus = judgeAlarmIsShield(alarmType, deviceShieldAlarmList, newStatus);
            AlarmStateUtil.saveAlarmState(alarmState, continuousAlarmInfo, alarmType, newStatus);
            Integer saveStatus = AlarmHandlePutUtil.checkLongStatus(oldStatus, newStatus);
            AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, null);
            saveAlarmHandle(saveStatus, alarmHandle, alarmState, locationMessage);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState, alarmType, 0);
        }
    }

    /**
     * For each line inside its alarm time, CalculateFenceUtil.checkLine gives "1" for on the line,
     * "2" for outside and null on error; any other non-null value is handled with the deviation
     * codes 75 or 118. Entry and exit alarms fire once per transition through alarmJudgment, and
     * segments supply their own speed limits.
     */
    private void checkLineAlarm(List<Line> lines, LocationMessage<LocationMessageBody> locationMessage
            , Long timeO, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState, boolean fenceInOutLineAlarmIsShield, boolean fenceRouteDeviationAlarmIsShield) {
        double longitude = locationMessage.getData().getMsgBody().getLongitude();
        double latitude = locationMessage.getData().getMsgBody().getLatitude();
        for (Line l : lines) {
            //报警判断
            boolean checkTimeStatus = checkTime(timeO * 1000L, l.getAlarmStartTime(), l.getAlarmEndTime(), l.getAlarmStartDate(), l.getAlarmEndDate());
            if (!checkTimeStatus) {
                continue;
            }
            Point point = new Point(longitude, latitude);
            // 返回 1：内； 2：外； null异常
            String number = CalculateFenceUtil.checkLine(point, l);
            if (number == null) {
                continue;
            }

            String key = l.getFenceConfigId();
            if (StringUtils.isBlank(key)) {
                continue;
            }

            //获取路线围栏信息
            FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(l, "zw_m_line", deviceType);

            String monitorId = locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorId();
            // Deviation timers are keyed by monitor id and line id.
            String notFollowingTheLineKey = monitorId + "_" + l.getId();

            //填充围栏信息
            buildFenceData(key, locationMessage.getData().getMsgBody(), l.getFenceType());

            if (Objects.equals(number, "1")) {
                //状态改为 内
                notFollowingTheLineParam.remove(notFollowingTheLineKey);
                if (!placeFance.contains(l)) {
                    placeFance.add(l);
                }
                //开始 进出路线报警判断
                Integer alarmInPlatForm = l.getAlarmInPlatform();
                List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(l.getId());

                if (!fenceInOutLineAlarmIsShield) {
                    if (segmentLines != null) {
                        //判定完之后为内后，更新线段速度参数，继续判断速度
                        for (Line segmentLine : segmentLines) {
                            // Each segment the point lies on lends its speed limits and segment id
                            // to the fence info before overspeed is checked; the body segment id
                            // is cleared afterwards.
                            boolean onLineFlag = CalculateFenceUtil.checkOnLine(point, segmentLine);
                            if (onLineFlag) {
                                fi.setMaxSpeed(segmentLine.getMaxSpeed());
                                fi.setSegmentId(segmentLine.getSegmentId());
                                fi.setSegmentSort(segmentLine.getSegmentSort());
                                fi.setNightMaxSpeed(segmentLine.getNightMaxSpeed());
                                fi.setNightLimitTime(segmentLine.getNightLimitTime());
                                fi.setInOutFlag(0);
                                //更新速度报警线段
                                locationMessage.getData().getMsgBody().setSegmentId(segmentLine.getSegmentId());
                                overSpeed(locationMessage, fi, alarmState, false, false);
                            }
                        }
                        locationMessage.getData().getMsgBody().setSegmentId(null);
                    } else {
                        fi.setInOutFlag(0);
                        overSpeed(locationMessage, fi, alarmState, false, false);
                    }
                }
                // Entry alarm 11611 for device type "5" or 7311 otherwise, raised only on the
                // first point on the line.
                if (alarmInPlatForm != null && alarmInPlatForm == 1 && !fenceInOutLineAlarmIsShield) {
                    //判断铁路用
                    if (judgeRail(key)) {
                        if (Objects.equals(deviceType, "5")) {
                            locationMessage.getData().getMsgBody().setSoftwareFance(11611);
                        } else {
                            locationMessage.getData().getMsgBody().setSoftwareFance(7311);
                        }
                        buildAlarm(locationMessage);
                        //保存报警状态
                        getAlarmHandle(locationMessage, fi, null, alarmState);
                    }
                }

                //记录当前下状态
                alarmJudgment.put(key, 0);
            } else {
                // Setting list under the monitor id plus "75"; a first element of "2" enables the
                // timed deviation alarm 147.
                List<String> list = CacheDataUtil.getAlarmSetting(monitorId + "75");
                String standard = null;
                if (CollectionUtils.isNotEmpty(list)) {
                    standard = list.get(0);
                }
                Integer alarmOutPlatForm = l.getAlarmOutPlatform();
                if (alarmOutPlatForm != null && alarmOutPlatForm.intValue() == 1) {
                    //空间围栏进出超速判断
                    //判断铁路用
                    boolean isRail = judgeRail(key);
                    // Exit handling runs only on the first point off the line, while the key is
                    // still present.
                    if (!isRail) {
                        fi.setInOutFlag(1);
                        // Overspeed with the line as left is checked here only when in/out-line
                        // alarms are shielded.
                        if (fenceInOutLineAlarmIsShield) {
                            //线外也影响速度报警
                            overSpeed(locationMessage, fi, alarmState, false, false);
                        }
                        placeFance.remove(l);
                        recoverTime(locationMessage, timeO);
                        Integer alarmType;
                        if (Objects.equals(number, "2")) {
                            if (Objects.equals(deviceType, "5")) {
                                alarmType = 11612;
                            } else {
                                alarmType = 7312;
                            }
                        } else {
                            if (Objects.equals(deviceType, "5")) {
                                alarmType = 118;
                            } else {
                                alarmType = 75;
                            }

                            // The deviation timer starts at the point that left the line; later
                            // points off the line do not reset it because this block runs only on
                            // that first point.
                            if (Objects.equals(standard, "2")) {
                                //偏离路线报警
                                notFollowingTheLineParam.put(notFollowingTheLineKey, timeO);
                            }
                        }
                        // Exit codes obey the in/out-line shield and deviation codes the
                        // route-deviation shield, but 11612 and 118 pass the condition below
                        // either way.
                        boolean isCalculationAlarm = (alarmType == 7312 || alarmType == 11612) && (!fenceInOutLineAlarmIsShield)
                                || (alarmType == 75 || alarmType == 118) && (!fenceRouteDeviationAlarmIsShield);
                        if (isCalculationAlarm || alarmType == 11612 || alarmType == 118) {
                            //保存报警状态
                            locationMessage.getData().getMsgBody().setSoftwareFance(alarmType);
                            buildFenceData(l.getFenceConfigId(), locationMessage.getData().getMsgBody(), l.getFenceType());
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                    }
                }

                if (fenceRouteDeviationAlarmIsShield) {
                    if (notFollowingTheLineParam.containsKey(notFollowingTheLineKey)) {
                        notFollowingTheLineParam.remove(notFollowingTheLineKey);
                    }
                } else {
                    if (Objects.equals(standard, "2")) {
                        //判定偏离路线报警
                        Long checkTime = notFollowingTheLineParam.get(notFollowingTheLineKey);
                        // 147 is raised once the timer is at least 300 s old, e.g. started at t
                        // and raised at t + 300; the timer is then removed so it does not repeat.
                        if (checkTime != null
                                //偏离持续300秒及以上
                                && timeO - checkTime >= 300L) {
                            locationMessage.getData().getMsgBody().setSoftwareFance(147);
                            buildFenceData(l.getFenceConfigId(), locationMessage.getData().getMsgBody(), l.getFenceType());
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                            notFollowingTheLineParam.remove(notFollowingTheLineKey);
                        }
                    }
                }

                //记录当前下状态
                alarmJudgment.remove(key);
            }
        }
    }

    /**
     * 超速报警的判定
     *
     * @param locationMessage
     */
    private void overSpeed(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState, boolean platformOverSpeedAlarmIsShield, boolean platformSpeedingWarningAlarmIsShield) {
        // Loads this monitor's overspeed configuration; without it or without a calculation
        // standard nothing is checked. The limit comes from getSpeedLimitValue, alarms of a
        // replaced standard are ended, and the standard chooses general (0), SX (1, only when
        // OtherUtil.filtration passes) or CB (2) handling.
        String value = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_76" + "_alarm_param", 13);
        this.overSpeedAlarm = JSON.parseObject(value, OverSpeedAlarm.class);
        //开始判断超速报警
        if (overSpeedAlarm == null) {
            return;
        }
        Integer standard = overSpeedAlarm.getCalStandard();
        if (standard == null) {
            return;
        }
        Double maxSpeed;
        try {
            //获取限速值
            maxSpeed = getSpeedLimitValue(locationMessage, fenceInfo);
        } catch (Exception e) {
            logger.error("判断限速类型异常" + e);
            return;
        }

        //如果超速报警从一种报警标准改为另一种，则结束先前的报警
        overSpeedChangeStandard(locationMessage, standard, alarmState, fenceInfo);
        locationMessage.getData().getMsgBody().setCalStandard(standard);

        if (standard == 0) {
            //通用标准
            checkGeneralOverAlarm(locationMessage, maxSpeed, fenceInfo, alarmState, platformOverSpeedAlarmIsShield, platformSpeedingWarningAlarmIsShield);
        } else if (standard == 1 && OtherUtil.filtration(locationMessage)) {
            //SX标准
            countSXOverSpeedAlarm(locationMessage, maxSpeed, fenceInfo, alarmState, platformOverSpeedAlarmIsShield, platformSpeedingWarningAlarmIsShield);
        } else if (standard == 2) {
            //CB标准
            countCBOverSpeedAlarm(locationMessage, maxSpeed, fenceInfo, alarmState, platformOverSpeedAlarmIsShield, platformSpeedingWarningAlarmIsShield);
        }
    }

    /**
     * 超速报警标准变更
     *
     * @param locationMessage
     * @param nowStandard
     * @param fenceInfo
     */
    private void overSpeedChangeStandard(LocationMessage<LocationMessageBody> locationMessage, Integer nowStandard, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        // State 76 remembers the last standard; when it changes, all alarms of the old standard
        // for this monitor are ended before the new one runs.
        ContinuousAlarmInfo alarmInfo = alarmState.getOrDefault(76, new ContinuousAlarmInfo());
        Integer oldStandard = alarmInfo.getCalStandard();
        if (oldStandard == null) {
            //首次存值
        } else if (!Objects.equals(nowStandard, oldStandard)) {
            // 结束报警
            endOverSpeedAlarm(oldStandard, locationMessage, alarmState, fenceInfo);
            alarmInfo.setStatus(0);
        }
        alarmInfo.setCalStandard(nowStandard);
        alarmState.put(76, alarmInfo);
    }

    /**
     * 结束不合标准的超速报警
     *
     * @param standard
     * @param locationMessage
     * @param alarmState
     * @param fenceInfo
     */
    private void endOverSpeedAlarm(Integer standard, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        // Uses com.zw.streaming.utils.MapUtils.getValuesByFuzzySearch with the monitor id to
        // collect this monitor's entries of the old standard; open alarms are ended with their own
        // speed type and every collected entry leaves its map.
        String monitorId = locationMessage.getDesc().getMonitorId();
        locationMessage.getData().getMsgBody().setSoftwareFance(76);
        switch (standard) {
            case 0:
                //通用标准
                Map<String, GeneralSpeedAlarm> generalOverAlarmMap = com.zw.streaming.utils.MapUtils.getValuesByFuzzySearch(generalSpeedAlarmParam, monitorId);
                for (Map.Entry<String, GeneralSpeedAlarm> data : generalOverAlarmMap.entrySet()) {
                    if (data.getValue().isAlarmFlag()) {
                        locationMessage.getData().getMsgBody().setSpeedType(data.getValue().getSpeedType());
                        addOrUpdateGeneralSpeedAlarm(locationMessage, data.getValue(), 2, alarmState, fenceInfo);
                    }
                    generalSpeedAlarmParam.remove(data.getKey());
                }
                break;
            case 1:
                //SX标准
                boolean isNormal = OtherUtil.filtration(locationMessage);
                Map<String, OverSpeedAlarmParm> sxOverSpeedAlarmMap = com.zw.streaming.utils.MapUtils.getValuesByFuzzySearch(overSpeedAlarmParmMap, monitorId);
                for (Map.Entry<String, OverSpeedAlarmParm> data : sxOverSpeedAlarmMap.entrySet()) {
                    // Standard 1 entries are ended only when the current point passes
                    // OtherUtil.filtration, otherwise dropped; sxAlarmEnd removes the key itself.
                    if (isNormal && data.getValue().getIsAlarm()) {
                        locationMessage.getData().getMsgBody().setSpeedType(data.getValue().getSpeedType());
                        sxAlarmEnd(locationMessage, data.getValue(), data.getKey(), alarmState);
                    } else {
                        overSpeedAlarmParmMap.remove(data.getKey());
                    }
                }
                break;

            case 2:
                //CB标准
                Map<String, CbSpeedAlarm> cbSpeedAlarmMap = com.zw.streaming.utils.MapUtils.getValuesByFuzzySearch(cbSpeedAlarmParm, monitorId);
                for (Map.Entry<String, CbSpeedAlarm> data : cbSpeedAlarmMap.entrySet()) {
                    if (data.getValue().isAlarmFlag()) {
                        locationMessage.getData().getMsgBody().setSpeedType(data.getValue().getSpeedType());
                        endAlarm(locationMessage, data.getKey());
                    } else {
                        cbSpeedAlarmParm.remove(data.getKey());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Standard 1 overspeed. A fence key is used inside fences, and a segment first ends its line's
     * whole-line alarm. Early warning 81 is considered while no alarm is open and a speed
     * difference is configured; the body alarm code is reset to 0 afterwards.
     */
    private void countSXOverSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Double maxSpeed,
                                       FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
                                       boolean platformOverSpeedAlarmIsShield, boolean platformSpeedingWarningAlarmIsShield) {
        if (maxSpeed == null) {
            return;
        }
        OverSpeedAlarmParm overSpeedAlarmParm;
        Integer inOutFlag;
        String key;

        if (fenceInfo != null) {
            key = fenceDataKey(fenceInfo, locationMessage.getDesc().getMonitorId());
            fenceDataDispose(fenceInfo, locationMessage, alarmState);
            overSpeedAlarmParm = overSpeedAlarmParmMap.getOrDefault(key, new OverSpeedAlarmParm());
            locationMessage.getData().getMsgBody().setFenceType(fenceInfo.getFenceType());
            locationMessage.getData().getMsgBody().setFenceName(fenceInfo.getFenceName());
            locationMessage.getData().getMsgBody().setSegmentId(fenceInfo.getSegmentId());
            inOutFlag = fenceInfo.getInOutFlag();
        } else {
            key = locationMessage.getDesc().getMonitorId();
            overSpeedAlarmParm = overSpeedAlarmParmMap.getOrDefault(key, new OverSpeedAlarmParm());

            locationMessage.getData().getMsgBody().setFenceName(null);
            inOutFlag = null;
        }

        if (!overSpeedAlarmParm.getIsAlarm() && overSpeedAlarm.getSpeedDValue() != null) {
            // 81：平台超速预警
            ContinuousAlarmInfo earlyWaringInfo = alarmState.getOrDefault(81, new ContinuousAlarmInfo());
            alarmState.put(81, earlyWaringInfo);

            int newStatus = 0;
            final Double speedDValue = overSpeedAlarm.getSpeedDValue();
            final Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            // Warning triggers above maxSpeed minus speedDValue with no upper bound: limit 80 and
            // difference 5 warn above 75, including speeds above 80.
            if (speed > maxSpeed - speedDValue && !platformSpeedingWarningAlarmIsShield) {
                newStatus = addPlatformEarlyWaringAlarm(locationMessage, earlyWaringInfo,alarmState);
            }
            earlyWaringInfo.setIsAlarm(newStatus);
        }

        countOverSpeedAlarm(locationMessage, inOutFlag, overSpeedAlarmParm, maxSpeed, key, fenceInfo, alarmState, platformOverSpeedAlarmIsShield);
        locationMessage.getData().getMsgBody().setSoftwareFance(0);
    }

    private void countOverSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Integer inOutFlag, OverSpeedAlarmParm overSpeedAlarmParm,
                                     Double maxSpeed, String key, FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
                                     boolean platformOverSpeedAlarmIsShield) {
        try {
            // gpsTime is refreshed here before the standard 1 helpers read it.
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
            final Long fastData = overSpeedAlarmParm.getFistDate();
            // No first time yet means no candidate: one is created only if this point reaches
            // maxSpeed.
            if (fastData == null || fastData == 0) {
                // 首次超速，设置报警信息
                sxAlarmFistData(overSpeedAlarmParm, maxSpeed, locationMessage, key);
            } else {
                Double maxSpeedValue = overSpeedAlarmParm.getMaxSpeed();
                Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
                if (speed > maxSpeedValue) {
                    overSpeedAlarmParm.setMaxSpeed(speed);
                }
                overSpeedAlarmParm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                overSpeedAlarmParm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                // Outside a fence the alarm is ended; with no fence and overspeed shielded the
                // state is dropped; otherwise the in-area path decides.
                if (inOutFlag != null && inOutFlag != 0) {
                    // 出围栏超速
                    sxOutAreaOverSpeed(fenceInfo, locationMessage, overSpeedAlarmParm, key, alarmState);
                } else if (inOutFlag == null && platformOverSpeedAlarmIsShield) {
                    if (overSpeedAlarmParm.getIsAlarm()) {
                        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 2));
                    }
                    overSpeedAlarmParmMap.remove(key);
                } else {
                    // 入围栏超速
                    sxInAreaOverSpeed(overSpeedAlarmParm, locationMessage, key, maxSpeed, alarmState, fenceInfo);
                }
            }
        } catch (Exception e) {
            logger.error("山西超速报警计算出错", e);
        }
    }

    /**
     * 首次超速，设置报警信息
     */
    private void sxAlarmFistData(OverSpeedAlarmParm overSpeedAlarmParm, Double maxSpeed, LocationMessage<LocationMessageBody> locationMessage, String key) {
        // Starts a candidate at or above maxSpeed: first time gpsTime, count 0, limits, speed
        // type, and this speed as both the maximum and the alarm speed.
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if (speed >= maxSpeed) {
            overSpeedAlarmParm.setFistDate(gpsTime);
            overSpeedAlarmParm.setDataNumber(0);
            overSpeedAlarmParm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
            overSpeedAlarmParm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
            overSpeedAlarmParm.setSpeedType(locationMessage.getData().getMsgBody().getSpeedType());
            overSpeedAlarmParm.setMaxSpeed(speed);
            overSpeedAlarmParm.setAlarmSpeed(speed);
            overSpeedAlarmParmMap.putIfAbsent(key, overSpeedAlarmParm);
        }
    }

    private void sxInAreaOverSpeed(OverSpeedAlarmParm overSpeedAlarmParm, LocationMessage<LocationMessageBody> locationMessage,
                                   String key, Double maxSpeed, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) throws Exception {
        // A change of speed type ends an open alarm and restarts a candidate from this point;
        // without an open alarm the candidate is dropped.
        final Integer fistType = overSpeedAlarmParm.getSpeedType();
        final Integer nowType = locationMessage.getData().getMsgBody().getSpeedType();
        // 车速类型发生变化
        if (fistType != null && nowType != null && !Objects.equals(fistType, nowType)) {
            //正在报警
            if (overSpeedAlarmParm.getIsAlarm()) {
                overSpeedAlarmParm.setIsAlarm(false);
                sxAlarmEnd(locationMessage, overSpeedAlarmParm, key, alarmState);
                locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 2));
                overSpeedAlarmParmMap.remove(key);
                OverSpeedAlarmParm overSpeed = new OverSpeedAlarmParm();
                sxAlarmFistData(overSpeed, maxSpeed, locationMessage, key);
            } else {//未报警
                overSpeedAlarmParmMap.remove(key);
            }
        } else {
            judgeSxSpeedAlarm(overSpeedAlarmParm, locationMessage, key, alarmState, fenceInfo);
        }
    }

    /**
     * 判断平台超速速度报警
     *
     * @param overSpeedAlarmParm
     * @param locationMessage
     */
    private void judgeSxSpeedAlarm(OverSpeedAlarmParm overSpeedAlarmParm, LocationMessage<LocationMessageBody> locationMessage,
                                   String mapKey, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        //未报警
        if (!overSpeedAlarmParm.getIsAlarm()) {
            // Dispatches on whether the alarm is already open.
            noAlarmDispose(overSpeedAlarmParm, locationMessage, mapKey, alarmState, fenceInfo);
        } else {//正在报警
            alarmDispose(overSpeedAlarmParm, locationMessage, mapKey, alarmState);
        }
    }

    /**
     * 无超速报警处理
     *
     * @param overSpeedAlarmParm
     * @param locationMessage
     */
    private void noAlarmDispose(OverSpeedAlarmParm overSpeedAlarmParm, LocationMessage<LocationMessageBody> locationMessage,
                                String mapKey, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        // Compares against the speed limit stored in the candidate. The alarm opens once at least
        // 60 s have passed since the first point and one more point was counted: first at t, an
        // overspeed point at t + 30 counts 1, a point at t + 65 opens it. Before 60 s an overspeed
        // point increments the count and a slower one drops the candidate; at 60 s or later with
        // count 0 nothing changes.
        final Double maxSpeed = overSpeedAlarmParm.getSpeedLimit();
        if (maxSpeed == null) {
            return;
        }
        final int index = overSpeedAlarmParm.getDataNumber(); //过车超速包数记录
        final Long speedFistTime = DateTimeUtil.getSecond(overSpeedAlarmParm.getFistDate()); //初始化超速开始时间
        final Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        // 时间差不小于1分钟，并且包数大于等于2包，则发送
        if ((gpsTime - speedFistTime) >= 60 && index >= 1) {
            //先上报超速初次点
            locationMessage.getData().getMsgBody().setGpsSpeed(overSpeedAlarmParm.getAlarmSpeed().toString());

            // 超速开始
            sxAlarmPush(locationMessage, overSpeedAlarmParm, alarmState, fenceInfo);

            // If the opening point itself is under the limit, the state is dropped and the end
            // flag set on the body.
            if (speed < maxSpeed) {
                overSpeedAlarmParmMap.remove(mapKey);
                locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 2));
            }
            //未超过1分钟
        } else if ((gpsTime - speedFistTime) < 60) {
            if (speed >= maxSpeed) {
                overSpeedAlarmParm.setDataNumber(index + 1);
            } else {
                overSpeedAlarmParmMap.remove(mapKey);
            }
        }
    }

    /**
     * 正在超速报警处理：仍超速则更新，否则结束
     */
    private void alarmDispose(OverSpeedAlarmParm overSpeedAlarmParm, LocationMessage<LocationMessageBody> locationMessage,
                              String mapKey, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // An open alarm is updated while speed stays at or above the stored limit and ended
        // otherwise.
        final Double maxSpeed = overSpeedAlarmParm.getSpeedLimit();
        if (maxSpeed == null) {
            return;
        }
        final Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if (speed >= maxSpeed) {
            sxAlarmUpdate(locationMessage, overSpeedAlarmParm, alarmState);
        } else {
            sxAlarmEnd(locationMessage, overSpeedAlarmParm, mapKey, alarmState);
        }
    }

    /**
     * Line segments are keyed by monitor id plus segment id; every other fence by monitor id plus
     * fence id.
     */
    private String fenceDataKey(FenceInfo fenceInfo, String monitorId) {
        String key;
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line") && StringUtils.isNotBlank(fenceInfo.getSegmentId())) {
            key = monitorId + "_" + fenceInfo.getSegmentId();
        } else {

            final String fenceId = fenceInfo.getFenceId();
            key = monitorId + "_" + fenceId;
        }
        return key;
    }

    /**
     * On entering a line segment, an open alarm held under the whole line's key is ended.
     */
    private void fenceDataDispose(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage,
                                  Map<Integer, ContinuousAlarmInfo> alarmState) {
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line") && StringUtils.isNotBlank(fenceInfo.getSegmentId())) {
            String generaLineKey = locationMessage.getDesc().getMonitorId() + "_" + fenceInfo.getFenceId();
            if (overSpeedAlarmParmMap.containsKey(generaLineKey)) {
                OverSpeedAlarmParm generaLine = overSpeedAlarmParmMap.get(generaLineKey);
                if (generaLine != null && generaLine.getIsAlarm()) {
                    sxAlarmEnd(locationMessage, generaLine, generaLineKey, alarmState);
                }
            }
        }
    }

    /**
     * 超速报警开始上报
     */
    private void sxAlarmPush(LocationMessage<LocationMessageBody> locationMessage, OverSpeedAlarmParm overSpeedAlarmParm,
                             Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        // 超速报警开始时间
        final long alarmStartTime = overSpeedAlarmParm.getFistDate() * 1000;
        // 更新报警状态
        overSpeedAlarmParm.setIsAlarm(true);
        // Opens the alarm at its first overspeed time scaled to milliseconds, sets the open flag
        // and start, and passes the start to getAlarmHandle, which applies it for code 76.
        sxDataDispose(locationMessage, overSpeedAlarmParm);
        overSpeedAlarmParm.setAlarmStartTime(alarmStartTime);
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 0));
        // 唯一标识
        buildAlarm(locationMessage);
        // 对报警进行缓存处理
        getAlarmHandle(locationMessage, fenceInfo, alarmStartTime, alarmState);
    }

    /**
     * 超速报警更新上报
     */
    private void sxAlarmUpdate(LocationMessage<LocationMessageBody> locationMessage, OverSpeedAlarmParm overSpeedAlarmParm,
                               Map<Integer, ContinuousAlarmInfo> alarmState) {
        // 数据处理，设置数据
        sxDataDispose(locationMessage, overSpeedAlarmParm);
        // Updates the open alarm: fresh figures, the stored start time, flag 1 through pushAlarm,
        // then an update with status 2.
        locationMessage.getData().getMsgBody().setAlarmStartTime(overSpeedAlarmParm.getAlarmStartTime());
        // 超速报警推送
        pushAlarm(locationMessage);
        // 对报警进行缓存处理
        updateAlarmHandle(locationMessage, alarmState, 2);//更新
    }

    /**
     * 超速报警结束上报
     */
    private void sxAlarmEnd(LocationMessage<LocationMessageBody> locationMessage, OverSpeedAlarmParm overSpeedAlarmParm,
                            String key, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // 数据处理，设置数据
        sxDataDispose(locationMessage, overSpeedAlarmParm);
        // Ends the alarm with flag 2 and status 3 and then removes its key.
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 2));
        // 唯一标识
        buildAlarm(locationMessage);
        // 对报警进行缓存处理
        updateAlarmHandle(locationMessage, alarmState, 3);//结束
        overSpeedAlarmParmMap.remove(key);
    }

    /**
     * 数据处理，设置报警结束时间
     *
     * @param locationMessage
     * @param overSpeedAlarmParm
     */
    private void sxDataDispose(LocationMessage<LocationMessageBody> locationMessage, OverSpeedAlarmParm overSpeedAlarmParm) {
        // speedTime is the current time minus DateTimeUtil.getSecond of the first time. A start
        // whose digit count differs from the current milliseconds is multiplied by 1000, e.g.
        // 1700000000 becomes 1700000000000. Severity is (max - limit) / limit, keeping the
        // highest.
        locationMessage.getData().getMsgBody().setSoftwareFance(76);
        Long alarmStartTime = overSpeedAlarmParm.getFistDate();
        final Long alarmEndTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());//终端时间
        final Double maxSpeed = overSpeedAlarmParm.getMaxSpeed();
        final Long speedTime = alarmEndTime - DateTimeUtil.getSecond(alarmStartTime); //超速持续时间
        if (String.valueOf(System.currentTimeMillis()).length() != String.valueOf(alarmStartTime).length()) {
            alarmStartTime = alarmStartTime * 1000;
        }
        locationMessage.getData().getMsgBody().setAlarmStartTime(alarmStartTime);
        locationMessage.getData().getMsgBody().setAlarmEndTime(alarmEndTime);
        locationMessage.getData().getMsgBody().setMaxSpeed(maxSpeed);
        locationMessage.getData().getMsgBody().setSpeedTime(speedTime);
        BigDecimal speed = new BigDecimal(overSpeedAlarmParm.getMaxSpeed().toString());
        BigDecimal speedLimit = new BigDecimal(overSpeedAlarmParm.getSpeedLimit().toString());
        Double severity = speed.subtract(speedLimit).divide(speedLimit, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (overSpeedAlarmParm.getSeverity() == null || severity > overSpeedAlarmParm.getSeverity()) {
            overSpeedAlarmParm.setSeverity(severity);
        }
        locationMessage.getData().getMsgBody().setSeverity(overSpeedAlarmParm.getSeverity());
    }

    /**
     * Leaving a line fence ends the open alarm of every segment key that exists; a line without
     * segments, or any other fence, ends the key passed in.
     */
    private void sxOutAreaOverSpeed(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage,
                                    OverSpeedAlarmParm overSpeedAlarmParm, String key, Map<Integer, ContinuousAlarmInfo> alarmState) {
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
            //拿到线路下围栏
            final List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
            if (segmentLines != null && segmentLines.size() > 0) {
                for (Line segmentId : segmentLines) {
                    String lineId = segmentId.getId();
                    String mapKey = locationMessage.getDesc().getMonitorId() + "_" + lineId;
                    if (!overSpeedAlarmParmMap.containsKey(mapKey)) {
                        continue;
                    }
                    OverSpeedAlarmParm segAlarm = overSpeedAlarmParmMap.get(mapKey);
                    if (segAlarm != null) {
                        sxAlarmEnd(locationMessage, segAlarm, mapKey, alarmState);
                    }
                }
            } else {
                sxAlarmEnd(locationMessage, overSpeedAlarmParm, key, alarmState);
            }
        } else {
            sxAlarmEnd(locationMessage, overSpeedAlarmParm, key, alarmState);
        }
    }

    /**
     *监控对象超速报警
     * @param locationMessage  存储一条定位点的对象
     * @param locationSpeed  限速值
     * @param key  存储map的key
     * @param alarmState  存储持续性报警的状态
     */
    private void coutOverSpeedViolationAlarm(LocationMessage<LocationMessageBody> locationMessage, Double locationSpeed, String key, Map<Integer, ContinuousAlarmInfo> alarmState) {
        // Code 80. For gpsTime hours below 6 or above 21 the limit is scaled by nightPercent: 80
        // with 80 gives 64. A first overspeed point starts a candidate; the alarm opens after more
        // than 30 s with at least one further overspeed point, is updated while speed stays above,
        // and is ended and removed when it drops.
        locationMessage.getData().getMsgBody().setSoftwareFance(80);
        Double influencingFactor=1d;
        Integer nightPercent = this.overSpeedAlarm.getNightPercent();
        int hour = DateTimeUtil.nowTime(gpsTime);
        if(hour<6||hour>21){
            influencingFactor = nightPercent / 100.0;
            locationSpeed=locationSpeed*influencingFactor;
        }
        ViolationSpeedParm violationSpeedParm = violationSpeedParmMap.getOrDefault(key, new ViolationSpeedParm());
        Long fistViolation = violationSpeedParm.getFistDate();
        Integer index = violationSpeedParm.getDataIndex();
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if(fistViolation!=null){
            if(speed>locationSpeed){
                if(!violationSpeedParm.getIsAlarm()){
                    if(gpsTime-fistViolation>30&&index>=1){
                        long alarmStartTime = violationSpeedParm.getFistDate()*1000l;
                        locationMessage.getData().getMsgBody().setSoftwareFance(80);
                        locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getFistDate());
                        locationMessage.getData().getMsgBody().setAlarmEndTime(violationSpeedParm.getFistDate());
                        violationSpeedParm.setAlarmStartTime(alarmStartTime);
                        buildAlarm(locationMessage);
                        getAlarmHandle(locationMessage, null,alarmStartTime,alarmState);
                        violationSpeedParm.setIsAlarm(true);
                        violationSpeedParm.setPushType(locationMessage.getData().getMsgBody().getPushType());
                    }else{
                        violationSpeedParm.setDataIndex(index+1);
                    }
                }else{
                    locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getAlarmStartTime());
                    locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
                    locationMessage.getData().getMsgBody().setPushType(violationSpeedParm.getPushType());
                    updateAlarmHandle(locationMessage,alarmState,2);
                }
            }else{
                if(violationSpeedParm.getIsAlarm()){
                    locationMessage.getData().getMsgBody().setAlarmStartTime(violationSpeedParm.getAlarmStartTime());
                    locationMessage.getData().getMsgBody().setAlarmEndTime(gpsTime);
                    updateAlarmHandle(locationMessage,alarmState,3);
                }
                violationSpeedParmMap.remove(key);
            }
        } else{
            if(speed>locationSpeed){
                violationSpeedParm.setDataIndex(0);
                violationSpeedParm.setFistDate(gpsTime);
                violationSpeedParmMap.putIfAbsent(key,violationSpeedParm);
            }
        }
    }

    /**
     * Asks AddressUtil for the road at the location, logs the time spent, and maps the first
     * road's roadlevel to a configured limit; an unknown or missing level uses the other-road
     * limit.
     */
    private Double getPath(AddressInfo addressInfo) {
        long start = System.currentTimeMillis();
        String pathInfo = AddressUtil.getMaxSpeed(addressInfo);
        long end = System.currentTimeMillis();
        logger.info("抓路耗时:"+(end-start));
        JSONObject path = JSONObject.parseObject(pathInfo);
        String grade = "";
        if(path!=null&&path.getJSONArray("roads")!=null&&path.getJSONArray("roads").size()>0){
            JSONObject road = path.getJSONArray("roads").getJSONObject(0);
            if(road!=null){
                grade = road.getString("roadlevel");
            }
        }
        Double speedLimit;
        switch (grade) {
            case "41000":
                speedLimit=overSpeedAlarm.getHighWaySpeed();
                logger.info("当前道路等级为高速公路,平台限速值为:"+speedLimit);
                break;
            case "42000":
                speedLimit=overSpeedAlarm.getNationalSpeed();
                logger.info("当前道路等级为国道,平台限速值为:"+speedLimit);
                break;
            case "51000":
                speedLimit=overSpeedAlarm.getProvinceSpeed();
                logger.info("当前道路等级为省道,平台限速值为:"+speedLimit);
                break;
            case "52000":
                speedLimit=overSpeedAlarm.getCountySpeed();
                logger.info("当前道路等级为县道,平台限速值为:"+speedLimit);
                break;
            default:
                speedLimit=overSpeedAlarm.getOtherSpeed();
                logger.info("当前道路等级为其他道路,平台限速值为:"+speedLimit);
                break;
        }
        return speedLimit;
    }
    /**
     * Static. Without an AlarmHandle on the body a minimal one is built from the body, taking the
     * start as it is and scaling the end seconds to milliseconds. Callers pass continuous status 2
     * to update and 3 to end; pushed alarms record it on the body.
     */
    private static void updateAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, int continuousStatus) {
        String monitorId = locationMessage.getDesc().getMonitorId();
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        AlarmHandle alarmHandle;
        if (msgBody.getAlarmHandle() == null) {
            alarmHandle = new AlarmHandle();
            alarmHandle.setAlarmType(msgBody.getSoftwareFance());

            alarmHandle.setAlarmStartTime(msgBody.getAlarmStartTime());
            alarmHandle.setAlarmEndTime(msgBody.getAlarmEndTime() * 1000l);
            alarmHandle.setSpeedTime(msgBody.getSpeedTime());
            alarmHandle.setSeverity(msgBody.getSeverity());
            alarmHandle.setMaxSpeed(msgBody.getMaxSpeed());
            alarmHandle.setSpeedLimit(msgBody.getSpeedLimit());
            alarmHandle.setRoadNetSpeedLimit(msgBody.getRoadNetSpeedLimit());
            alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
            Double longitude = msgBody.getLongitude();
            Double latitude = msgBody.getLatitude();
            String endLocation = longitude + "," + latitude;
            alarmHandle.setAlarmEndLocation(endLocation);
            alarmHandle.setVid(monitorId);
        } else {
            alarmHandle = msgBody.getAlarmHandle();
        }
        alarmHandle.setPushType(msgBody.getPushType());
        alarmHandle.setContinuousStatus(continuousStatus);
        positionInfoService.updateAlarmInfo(alarmHandle, alarmState, msgBody);
        Integer pushType = locationMessage.getData().getMsgBody().getPushType();
        if(pushType!=null&&pushType>0){
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

    /**
     * Builds the stored-alarm update for an IO alarm with continuous status 2, using the cached
     * start time to identify the record.
     */
    private void updateIoAlarmHandle(LocationMessage<LocationMessageBody> locationMessage,
                                      AlarmHandle alarmHandle,Long alarmStartTime, Map<Integer, ContinuousAlarmInfo> alarmState) {
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        com.zw.streaming.entity.store.Alarm alarm = new com.zw.streaming.entity.store.Alarm();
        alarm.setAlarmType(alarmHandle.getAlarmType());
        alarm.setAlarmEndTime(msgBody.getAlarmEndTime()*1000L);
        double longitude = msgBody.getLongitude();
        double latitude = msgBody.getLatitude();
        String endLocation = longitude + "," + latitude;
        alarm.setAlarmEndLocation(endLocation);
        alarm.setVehicleId(locationMessage.getDesc().getMonitorId());
        alarm.setAlarmStartTime(alarmStartTime);
        alarm.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        alarm.setContinuousStatus(2);
        positionInfoService.updateIoAlarm(alarm,alarmState,locationMessage.getData().getMsgBody());
    }

    /**
     * Works out the limit for this point. Inside a fence the fence limit applies (type 1 on a line
     * segment, 3 otherwise). Without a fence the road-network limit, if enabled, is combined with
     * the map limit by taking the lower non-null value, or else the top speed applies. At night
     * the result is replaced or scaled and the type mapped to its night value.
     */
    private Double getSpeedLimitValue(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo) throws Exception {
        String monitorId = locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorId();
        Integer speedLimitType = this.overSpeedAlarm.getIsRoadNetSpeedLimit();//路网超速判断开关
        Double speedLimit = null;//平台设置地图限速值
        Double roadNetSpeedLimit = null;//路网返回限速值
        Double nightPercent = 1.0d;//夜间影响因子
        Long nowTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
        if (this.overSpeedAlarm.getNightPercent() != null) {
            nightPercent = Double.valueOf(this.overSpeedAlarm.getNightPercent() / 100.0);
        }
        Integer speedType;//限速类型 0：常规限速 1：路段限速 3：围栏限速
        if (fenceInfo != null) {//围栏内限速判断
            speedLimit = fenceInfo.getMaxSpeed();
            if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")&&fenceInfo.getSegmentId()!=null) {//路段限速
                speedType = 1;
            }else{
                speedType=3;
            }
        } else {//常规状态下限速判断
            // roadNetSpeedLocations keeps recent points per monitor; the list is stored back only
            // when non-empty.
            JSONArray locations = roadNetSpeedLocations.getOrDefault(monitorId, new JSONArray());
            if (Objects.equals(speedLimitType, 1) && Objects.equals(RoadNetHttpClientUtil.ROAD_NET_SWITCH, true)) {//路网限速
                AlarmHandlePutUtil.addRoadNetSpeedParam(locations, locationMessage.getData().getMsgBody());
                // The road-network query needs at least three points and no "error" entry in
                // timeOutCache; the oldest point is then dropped, so the window slides by one on
                // each point.
                if (locations.size() >= 3) {
                    if (RoadNetHttpClientUtil.timeOutCache.getIfPresent("error") == null) {
                        JSONObject roadNetParam = RoadNetHttpClientUtil.getRoadNetLocation(RoadNetHttpClientUtil.ROAD_NET_URL, locations, monitorId);
                        // errcode "1" means a usable answer: the truck limit, or else limit_speed,
                        // is the network limit and road_level_code selects the map limit; any
                        // other answer falls back to the highway limit.
                        if (roadNetParam != null && Objects.equals(roadNetParam.getString("errcode"), "1")) {
                            roadNetSpeedLimit = roadNetParam.getDouble("truck_speedlimit");//路网限速值
                            if(roadNetSpeedLimit==null){//如果路网车辆限速值为空，拿小车限速值
                                roadNetSpeedLimit=roadNetParam.getDouble("limit_speed");//路网限速值
                            }
                            speedLimit = getRoadSpeedByLevel(roadNetParam.getInteger("road_level_code"));//地图限速值
                            if(Objects.equals(RoadNetHttpClientUtil.ROAD_NET_LOG_SWITCH, true)){
                                logger.info(locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorName()+" ------------路网超速接口返回参数 road_level_code:"+roadNetParam.getString("road_level_code")+" limit_speed:"+roadNetParam.getDouble("limit_speed"));
                            }
                        } else {//路网限速接口返回参数异常
                            if(Objects.equals(RoadNetHttpClientUtil.ROAD_NET_LOG_SWITCH, true)){
                                logger.info(locationMessage.getData().getMsgBody().getMonitorInfo().getMonitorName()+" ------------路网超速接口返回参数异常,取高速限速值"+overSpeedAlarm.getHighWaySpeed()+"进行判断");
                            }
                            speedLimit = overSpeedAlarm.getHighWaySpeed();
                        }
                    }
                    locations.remove(0);
                }
            } else {//地图限速
                speedLimit = overSpeedAlarm.getTopSpeed();
                locations.clear();
            }
            speedType = 0;
            if (locations.size() > 0) {
                roadNetSpeedLocations.put(monitorId, locations);
            }
        }
        boolean nightFlag = checkIsNight(nowTime, fenceInfo);
        Double maxSpeed;
        // With the road-network switch on, the lower of the two limits wins and a null one gives
        // way to the other: 60 and 50 give 50.
        if(Objects.equals(speedLimitType,1)){
            if(speedLimit==null){
                maxSpeed=roadNetSpeedLimit;
            }else{
                if(roadNetSpeedLimit==null){
                    maxSpeed=speedLimit;
                }else{
                    if(roadNetSpeedLimit>=speedLimit){
                        maxSpeed=speedLimit;
                    }else{
                        maxSpeed=roadNetSpeedLimit;
                    }
                }
            }
        }else{
            maxSpeed=speedLimit;
        }
        // A fence with a night window uses its night limit; otherwise the limit is scaled by
        // nightPercent to two places, e.g. 100 at 0.8 gives 80.0.
        if (nightFlag && maxSpeed != null) {
            if (fenceInfo != null && StringUtils.isNotBlank(fenceInfo.getNightLimitTime())) {
                maxSpeed = fenceInfo.getNightMaxSpeed();
            } else {
                BigDecimal b1 = new BigDecimal(nightPercent.toString());
                BigDecimal b2 = new BigDecimal(maxSpeed.toString());
                maxSpeed = b2.multiply(b1).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
            speedType = getNightSpeedType(speedType);//设置为夜间限速
        }
        locationMessage.getData().getMsgBody().setSpeedType(speedType);
        locationMessage.getData().getMsgBody().setSpeedLimit(speedLimit);
        locationMessage.getData().getMsgBody().setRoadNetSpeedLimit(roadNetSpeedLimit);
        return maxSpeed;
    }
    /**
     * Maps a lower-cased road kind code to a configured limit: "00" and "01" highway, "02"
     * national, "03" province, "04" county, the other listed codes the other-road limit. Unlisted
     * codes and blanks give null.
     */
    private Double getRoadSpeedByKind(String roadKind) {
        Double roadSpeed = null;
        if (org.apache.commons.lang3.StringUtils.isBlank(roadKind)) {
            return null;
        }
        roadKind=roadKind.toLowerCase();
        switch (roadKind) {
            case "00":
            case "01":
                roadSpeed = overSpeedAlarm.getHighWaySpeed();//高速
                break;
            case "02":
                roadSpeed = overSpeedAlarm.getNationalSpeed();//国道
                break;
            case "03":
                roadSpeed = overSpeedAlarm.getProvinceSpeed();//省道
                break;
            case "04":
                roadSpeed = overSpeedAlarm.getCountySpeed();//县道
                break;
            case "06":
            case "08":
            case "09":
            case "0a":
            case "0b":
            case "0c":
            case "0d":
                roadSpeed = overSpeedAlarm.getOtherSpeed();//其他道路
                break;
            default:
                break;
        }
        return roadSpeed;
    }

    /**
     * Maps road level 0 or 1 to the highway limit, 2 national, 3 province, 4 county and 5 to 9
     * other roads; other levels and null give null, so the map limit may stay null.
     */
    private Double getRoadSpeedByLevel(Integer roadLevel) {
        Double roadSpeed = null;
        if (roadLevel==null) {
            return null;
        }
        switch (roadLevel) {
            case 0:
            case 1:
                roadSpeed = overSpeedAlarm.getHighWaySpeed();//高速
                break;
            case 2:
                roadSpeed = overSpeedAlarm.getNationalSpeed();//国道
                break;
            case 3:
                roadSpeed = overSpeedAlarm.getProvinceSpeed();//省道
                break;
            case 4:
                roadSpeed = overSpeedAlarm.getCountySpeed();//县道
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                roadSpeed = overSpeedAlarm.getOtherSpeed();//其他道路
                break;
            default:
                break;
        }
        return roadSpeed;
    }
    /**
     * Inside a fence only the fence night window "start--end" counts, and none means not night.
     * Without a fence the configured night dates and times apply: both pairs require the date
     * range and the clock window, dates alone only the date range, clock times alone only the
     * clock window.
     */
    private boolean checkIsNight(long nowTime, FenceInfo fenceInfo) throws Exception {
        boolean nightFlag = false;
        String nightStartDate = null;
        String nightEndDate = null;
        String nightStartTime = null;
        String nightEndTime = null;
        if (fenceInfo != null) {
            if (StringUtils.isNotBlank(fenceInfo.getNightLimitTime())) {
                String[] nightLimitTime = fenceInfo.getNightLimitTime().split("--");
                nightStartTime = nightLimitTime[0].trim();
                nightEndTime = nightLimitTime[1].trim();
            } else {
                return false;
            }
        } else {
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightStartDate())) {
                nightStartDate = this.overSpeedAlarm.getNightStartDate();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightEndDate())) {
                nightEndDate = this.overSpeedAlarm.getNightEndDate();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightStartTime())) {
                nightStartTime = this.overSpeedAlarm.getNightStartTime();
            }
            if (StringUtils.isNotBlank(this.overSpeedAlarm.getNightEndTime())) {
                nightEndTime = this.overSpeedAlarm.getNightEndTime();
            }
        }
        // nowTime arrives in seconds and is compared in milliseconds.
        nowTime *= 1000;
        if ((nightStartDate != null) && (nightEndDate != null) && (nightStartTime != null) && (nightEndTime != null)) {
            long startDate = DateUtils.parseDate(nightStartDate + " 00:00:00", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            long endDate = DateUtils.parseDate(nightEndDate + " 23:59:59", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            if ((nowTime >= startDate) && (nowTime < endDate)) {
                long startTime = DateUtils.parseDate(nightStartTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                long endTime = DateUtils.parseDate(nightEndTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                // The point is reduced to HH:mm and parsed with the same pattern as the window
                // ends, so all three fall on the same base day.
                nowTime = DateUtils.parseDate(DateFormatUtils.format(nowTime, "HH:mm"), DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
                // When the window wraps past midnight, a point counts as night if it is after the
                // start or before the end; for example with 22:00 to 06:00, both 23:00 and 05:00
                // count. Otherwise the point must lie between the start and the end.
                if (startTime < endTime ? (nowTime >= startTime && nowTime < endTime) : (nowTime >= startTime || nowTime < endTime)) {
                    nightFlag = true;
                }
            }
        } else if ((nightStartDate != null) && (nightEndDate != null) && (nightStartTime == null) && (nightEndTime == null)) {
            // Dates alone: from the start day's 00:00:00 up to, but excluding, the end day's
            // 23:59:59.
            long start = DateUtils.parseDate(nightStartDate + " 00:00:00", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            long end = DateUtils.parseDate(nightEndDate + " 23:59:59", DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
            if ((nowTime >= start) && (nowTime < end)) {
                nightFlag = true;
            }
        } else if ((nightStartDate == null) && (nightEndDate == null) && (nightStartTime != null) && (nightEndTime != null)) {
            long start = DateUtils.parseDate(nightStartTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            long end = DateUtils.parseDate(nightEndTime, DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            nowTime = DateUtils.parseDate(DateFormatUtils.format(nowTime, "HH:mm"), DateFormatExpression.DATE_FORMAT_HOURS.toString()).getTime();
            if (start < end ? (nowTime >= start && nowTime < end) : (nowTime >= start || nowTime < end)) {
                nightFlag = true;
            }
        }
        return nightFlag;
    }

    /**
     * Maps day types 0 to 3 to night types 10 to 13; anything else gives -1.
     */
    private int getNightSpeedType(int speedType) {
        int nightSpeedType = -1;
        switch (speedType) {
            case 0:
                nightSpeedType = 10;
                break;
            case 1:
                nightSpeedType = 11;
                break;
            case 2:
                nightSpeedType = 12;
                break;
            case 3:
                nightSpeedType = 13;
                break;
            default:
                break;
        }
        return nightSpeedType;
    }

    /**
     * 判断川标区域报警所需数量信息
     *
     * @param locationMessage              当前数据
     * @param maxSpeed                     最大速度
     * @param fenceInfo                    围栏信息
     * @param alarmState                   连续报警是否存在可以
     * @param isShieldPlatformOverspeed    是否屏蔽平台超速报警
     * @param isShieldPlatformEarlyWarning 是否屏蔽平台超速预警
     */
    private void countCBOverSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Double maxSpeed,
                                       FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
                                       boolean isShieldPlatformOverspeed, boolean isShieldPlatformEarlyWarning) {
        // CB overspeed, keyed like standard 1; state is stored first, so slow points also create
        // an entry. Leaving a fence ends alarms, no fence with overspeed shielded drops the state,
        // a changed speed type goes to typeChangeDispose, a speed above maxSpeed opens or
        // continues the alarm and a slower point ends an open one.
        try {
            if (maxSpeed == null) {
                return;
            }
            String key;
            CbSpeedAlarm cbSpeedAlarm;
            //报警围栏的内外类型
            Integer inOutFlag;
            //获取当前的报警件缓存KEY
            if (fenceInfo == null) {
                //区域外
                key = locationMessage.getDesc().getMonitorId();
                cbSpeedAlarm = cbSpeedAlarmParm.getOrDefault(key, new CbSpeedAlarm());
                locationMessage.getData().getMsgBody().setFenceName(null);
                inOutFlag = null;
            } else {
                //区域内
                key = getCbAlarmInfoKey(fenceInfo, locationMessage.getDesc().getMonitorId());
                //弓字形线路分段内时结束整条线路的报警
                cbOutAreaEndAlarm(fenceInfo, locationMessage);
                //获取缓存中的报警信息
                cbSpeedAlarm = cbSpeedAlarmParm.getOrDefault(key, new CbSpeedAlarm());
                inOutFlag = fenceInfo.getInOutFlag();
                //补充数据
                locationMessage.getData().getMsgBody().setFenceType(fenceInfo.getFenceType());
                locationMessage.getData().getMsgBody().setFenceName(fenceInfo.getFenceName());
                locationMessage.getData().getMsgBody().setSegmentId(fenceInfo.getSegmentId());
            }
            // 存入Map
            cbSpeedAlarmParm.putIfAbsent(key, cbSpeedAlarm);
            if (!cbSpeedAlarm.isAlarmFlag()) {
                // 判断是否是预警
                judgeEarlyAlarm(locationMessage, maxSpeed, alarmState, isShieldPlatformEarlyWarning);
            }
            //填充围栏ID 为标识符
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            //获取此时车的当前数据的数据
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
            // Only inOutFlag 1 counts as leaving here.
            if (inOutFlag != null && inOutFlag == 1) {
                //设置保存围栏速度
                cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                cbOutAreaOverSpeed(fenceInfo, locationMessage, cbSpeedAlarm, key);
                // 禁限行区域的超速
                return;
            } else if (fenceInfo == null && isShieldPlatformOverspeed) {
                //平台关闭了区域外超速
                if (cbSpeedAlarm.isAlarmFlag()) {
                    locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(),
                            2));
                }
                cbSpeedAlarmParm.remove(key);
                return;
            }
            //超速判断
            Integer limitType = cbSpeedAlarm.getSpeedType();
            Integer nowType = locationMessage.getData().getMsgBody().getSpeedType();
            if (limitType != null && nowType != null && !nowType.equals(limitType)) {
                //限速类型改变
                typeChangeDispose(cbSpeedAlarm, locationMessage, key, alarmState, fenceInfo);
                return;
            }
            //当前数据的速度
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            // Only a speed strictly above maxSpeed counts as overspeed.
            if (speed > maxSpeed) {
                //车速大于最大限速
                //设置保存围栏速度
                cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                //开始超速报警
                overSpeedDispose(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
            } else {
                //车速正常
                if (cbSpeedAlarm.isAlarmFlag()) {
                    //结束超速报警
                    //设置保存围栏速度
                    cbSpeedAlarm.setSpeedLimit(locationMessage.getData().getMsgBody().getSpeedLimit());
                    cbSpeedAlarm.setRoadNetSpeedLimit(locationMessage.getData().getMsgBody().getRoadNetSpeedLimit());
                    endAlarm(locationMessage, key);
                }
                //存入最新的数据时间
                cbSpeedAlarm.setPreviousData(gpsTime);
            }
        } catch (Exception e) {
            logger.error("计算川标超速报警异常", e);
        }
    }

    /**
     * An open alarm is closed with a push, a status 3 update and endAlarm, which removes the key;
     * if the speed still exceeds the body's speed limit a new alarm opens in the same object and
     * is stored again. Without an open alarm the state is just dropped.
     */
    private void typeChangeDispose(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                   String key, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        try {
            if (cbSpeedAlarm.isAlarmFlag()) {
                //结束上一种状态的报警并取消保存信息,更新现在的状态
                cbSpeedAlarm.setAlarmEndTime(gpsTime);
                cbDataDispose(locationMessage, cbSpeedAlarm);
                //推送上一个结束报警
                pushAlarm(locationMessage);
                //修改连续报警状态为结束状态
                updateAlarmHandle(locationMessage, alarmState, 3);
                //结束报警
                endAlarm(locationMessage, key);
                //判断是否需要开启新类型报警
                Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
                Double maxSpeed = locationMessage.getData().getMsgBody().getSpeedLimit();
                if (speed > maxSpeed) {
                    addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
                    // 存入Map
                    cbSpeedAlarmParm.putIfAbsent(key, cbSpeedAlarm);
                }
            } else {
                //更新限速类型
                cbSpeedAlarmParm.remove(key);
            }
        } catch (Exception e) {
            logger.error("川标限速类型改变处理异常", e);
        }
    }

    /**
     * Same key rule as fenceDataKey: segment id for line segments, fence id otherwise.
     */
    private String getCbAlarmInfoKey(FenceInfo fenceInfo, String monitorId) {
        String fenceType = fenceInfo.getFenceType();
        String segmentId = fenceInfo.getSegmentId();
        String fenceInId = fenceInfo.getFenceId();
        //获取当前的报警件缓存KEY
        String key;
        if (Objects.equals(fenceType, "zw_m_line") && StringUtils.isNotBlank(fenceInfo.getSegmentId())) {
            //弓字形线路以分段ID为主持
            key = monitorId + "_" + segmentId;
        } else {
            //非弓字形线路以围栏ID为主持
            key = monitorId + "_" + fenceInId;
        }
        return key;
    }

    /**
     * Inside a line segment an open whole-line alarm is ended.
     */
    private void cbOutAreaEndAlarm(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage) {
        String fenceType = fenceInfo.getFenceType();
        String segmentId = fenceInfo.getSegmentId();
        String fenceInId = fenceInfo.getFenceId();
        if (Objects.equals(fenceType, "zw_m_line") && StringUtils.isNotBlank(segmentId)) {
            //弓字形线路
            String cbGeneraLineKey = locationMessage.getDesc().getMonitorId() + "_" + fenceInId;
            if (cbSpeedAlarmParm.containsKey(cbGeneraLineKey)) {
                //判断是否存在
                CbSpeedAlarm cbGeneraLineAlarm = cbSpeedAlarmParm.get(cbGeneraLineKey);
                if (cbGeneraLineAlarm.isAlarmFlag()) {
                    endAlarm(locationMessage, cbGeneraLineKey);
                }
            }
        }
    }

    /**
     * An open alarm continues while overspeed points arrive no more than 180 s apart: previous at
     * 1000 and now at 1150 continues; now at 1200 closes the old alarm at 1180 and opens a new
     * one. The update is recorded even if the push throws.
     */
    private void overSpeedDispose(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                  Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        //开始处理超速
        if (cbSpeedAlarm.isAlarmFlag()) {
            //已存在就处理超速
            //获取最大速度
            Double maxSpeed1 = cbSpeedAlarm.getMaxSpeed();
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            if (maxSpeed1 != null) {
                if (speed > maxSpeed1) {
                    cbSpeedAlarm.setMaxSpeed(speed);
                }
            }
            if (gpsTime - cbSpeedAlarm.getPreviousData() <= 180L) {
                //还在超速
                //保存当前最新数据时间
                cbSpeedAlarm.setPreviousData(gpsTime);
                //保存结束时间
                cbSpeedAlarm.setAlarmEndTime(gpsTime);
                cbDataDispose(locationMessage, cbSpeedAlarm);
                try {
                    pushAlarm(locationMessage);
                } catch (Exception e) {
                    logger.error("推送异常");
                } finally {
                    //保存到连续数据
                    updateAlarmHandle(locationMessage, alarmState, 2);
                }

            } else {
                //须先处理上一次超速数据
                cbDataOverTime(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
            }
        } else {
            //不存在就添加数据
            addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
        }
        //存入最新的数据时间
        cbSpeedAlarm.setPreviousData(gpsTime);
    }

    /**
     * Opens an alarm at gpsTime. The start is in seconds while cbDataDispose and buildAlarm run,
     * then becomes milliseconds plus starTimeFlag before getAlarmHandle, matching the handle's own
     * start.
     */
    private void addCbSpeedAlarm(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage,
                                 Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        cbSpeedAlarm.setAlarmStartTime(gpsTime);
        cbSpeedAlarm.setMaxSpeed(Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed()));
        cbSpeedAlarm.setPreviousData(gpsTime);
        cbSpeedAlarm.setAlarmEndTime(gpsTime);
        cbSpeedAlarm.setSpeedType(locationMessage.getData().getMsgBody().getSpeedType());
        //填充数据
        cbDataDispose(locationMessage, cbSpeedAlarm);
        //设置报警标志
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 0));
        //存入数据
        buildAlarm(locationMessage);

        cbSpeedAlarm.setAlarmStartTime(gpsTime * 1000 + starTimeFlag);
        //添加连续报警数据
        getAlarmHandle(locationMessage, fenceInfo, null, alarmState);
        cbSpeedAlarm.setAlarmFlag(true);
    }

    /**
     * 填充数据
     */
    private void cbDataDispose(LocationMessage<LocationMessageBody> locationMessage, CbSpeedAlarm cbSpeedAlarm) {
        //报警数据填充
        Long alarmStartTime = DateTimeUtil.getSecond(cbSpeedAlarm.getAlarmStartTime());
        //报警结束时间
        Long alarmEndTime = cbSpeedAlarm.getAlarmEndTime();
        //超速持续时间
        Long speedTime = alarmEndTime - alarmStartTime + 5L;
        //最大超速
        Double maxSpeed = cbSpeedAlarm.getMaxSpeed();

        // speedTime is end minus start plus 5 s, e.g. 1000 to 1060 gives 65. Severity uses the
        // current speed against the stored limit and keeps the highest; without a limit it is left
        // as it was.
        Double speedLimit = cbSpeedAlarm.getSpeedLimit();
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        if (speedLimit != null) {
            BigDecimal speedDecimal = new BigDecimal(speed.toString());
            BigDecimal speedLimitDecimal = new BigDecimal(speedLimit.toString());
            Double severity = speedDecimal.subtract(speedLimitDecimal).divide(speedLimitDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (cbSpeedAlarm.getSeveritySpeed() == null || (severity > cbSpeedAlarm.getSeveritySpeed())) {
                locationMessage.getData().getMsgBody().setSeverity(severity);
                cbSpeedAlarm.setSeveritySpeed(severity);
            } else {
                locationMessage.getData().getMsgBody().setSeverity(cbSpeedAlarm.getSeveritySpeed());
            }
        }
        //保存到消息内容中去
        locationMessage.getData().getMsgBody().setAlarmStartTime(cbSpeedAlarm.getAlarmStartTime());
        locationMessage.getData().getMsgBody().setAlarmEndTime(alarmEndTime);
        locationMessage.getData().getMsgBody().setSpeedTime(speedTime);
        locationMessage.getData().getMsgBody().setMaxSpeed(maxSpeed);
    }

    /**
     * Sets the -2 end flag, classifies the push and removes the key; no handle update is made
     * here.
     */
    private void endAlarm(LocationMessage<LocationMessageBody> locationMessage, String key) {
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), -2));
        //存入数据
        buildAlarm(locationMessage);
        //清除超速单件统计数值
        cbSpeedAlarmParm.remove(key);
    }

    /**
     * 禁限行区域超速处理
     *
     * @param fenceInfo        围栏信息
     * @param locationMessage  上报数据
     * @param cbSpeedAlarm     报警超速信息,生成新的报警信息时需要使用
     * @param cbInAreaAlarmKey 报警缓存KEY
     */
    private void cbOutAreaOverSpeed(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage,
                                    CbSpeedAlarm cbSpeedAlarm, String cbInAreaAlarmKey) {
        // A line fence with segments ends each open segment alarm; otherwise the given key's alarm
        // is ended.
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
            //弓字形线路
            List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
            if (segmentLines == null || segmentLines.size() <= 0) {
                fenceData(locationMessage, cbSpeedAlarm, cbInAreaAlarmKey);
            } else {
                //清除所有的报警的缓存 而非只取当前线路分段
                for (Line segmentId : segmentLines) {
                    String lineId = segmentId.getId();
                    String mapKey = locationMessage.getDesc().getMonitorId() + "_" + lineId;
                    if (cbSpeedAlarmParm.containsKey(mapKey)) {
                        CbSpeedAlarm segAlarm = cbSpeedAlarmParm.get(mapKey);
                        if (segAlarm != null) {
                            fenceData(locationMessage, segAlarm, mapKey);
                        }
                    }
                }
            }
        } else {
            fenceData(locationMessage, cbSpeedAlarm, cbInAreaAlarmKey);
        }

    }

    /**
     * Ends only an alarm that is open.
     */
    private void fenceData(LocationMessage<LocationMessageBody> locationMessage, CbSpeedAlarm cbSpeedAlarm, String cbInAreaAlarmKey) {
        if (cbSpeedAlarm.isAlarmFlag()) {
            endAlarm(locationMessage, cbInAreaAlarmKey);
        }
    }

    /**
     * 超速超时
     */
    private void cbDataOverTime(CbSpeedAlarm cbSpeedAlarm, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        //将上一个报警结束掉
        //设置结束时间为最后一条超速数据的时间加上180秒
        Long stopEndTime = cbSpeedAlarm.getPreviousData() + 180L;
        // Closes the old alarm 180 s after its last overspeed point, updates it with status 3,
        // then opens a new alarm at this point.
        locationMessage.getData().getMsgBody().setAlarmEndTime(stopEndTime);
        //开始时间
        Long alarmStartTime = cbSpeedAlarm.getAlarmStartTime();
        Long speedTime = stopEndTime - alarmStartTime + 5L;
        cbSpeedAlarm.setAlarmEndTime(stopEndTime);
        cbSpeedAlarm.setSpeedTime(speedTime);
        //补齐数据
        cbDataDispose(locationMessage, cbSpeedAlarm);
        //修改连续报警状态为结束状态
        updateAlarmHandle(locationMessage, alarmState, 3);
        //设置报警标志
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), -2));
        //开始新的报警
        addCbSpeedAlarm(cbSpeedAlarm, locationMessage, alarmState, fenceInfo);
    }

    /**
     * 判断是否是预警
     *
     * @param locationMessage              上报数据
     * @param maxSpeed                     最大限速
     * @param alarmState                   缓存上一次是否有报警结束的状态
     * @param isShieldPlatformEarlyWarning 是否屏蔽平台超速预警
     */
    private void judgeEarlyAlarm(LocationMessage<LocationMessageBody> locationMessage, Double maxSpeed,
                                 Map<Integer, ContinuousAlarmInfo> alarmState, boolean isShieldPlatformEarlyWarning) {
        //获取报警值
        ContinuousAlarmInfo earlyWaringAlarmInfo = alarmState.getOrDefault(81,
                new ContinuousAlarmInfo());
        //存入
        alarmState.put(81, earlyWaringAlarmInfo);

        //默认设置标识报警为未 不报警
        int newStatus = 0;
        //判断是否需要报警 且报警开关已打开
        Double cbDifferenceValue = overSpeedAlarm.getSpeedDValue();
        // Warning 81 fires when speed lies from maxSpeed minus the configured difference up to
        // maxSpeed inclusive and it is not shielded: limit 80 with difference 10 warns for 70 to
        // 80. isAlarm is rewritten every point, so leaving the band sets it to 0.
        if (cbDifferenceValue != null && !isShieldPlatformEarlyWarning) {
            //计算预警车速阈值
            Double cbEarlyValue = maxSpeed - cbDifferenceValue;
            Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            //判断首次是否预警
            if (cbEarlyValue <= speed && speed <= maxSpeed) {
                newStatus = addPlatformEarlyWaringAlarm(locationMessage, earlyWaringAlarmInfo, alarmState);
            }
        }
        //保存此次是否存在报警
        earlyWaringAlarmInfo.setIsAlarm(newStatus);
    }

    /**
     * 获取平台预警超速
     */
    private int addPlatformEarlyWaringAlarm(LocationMessage<LocationMessageBody> locationMessage, ContinuousAlarmInfo earlyWaringInfo,
                                            Map<Integer, ContinuousAlarmInfo> alarmState) {
        //填充围栏ID 为标识符
        locationMessage.getData().getMsgBody().setSoftwareFance(81);
        //存入数据
        buildAlarm(locationMessage);
        //更新上一次是否存在报警
        int newStatus = 1;
        //查询是否是开始还是结束报警
        Integer oldStatus = earlyWaringInfo.getIsAlarm();
        //确定发生类型
        Integer saveStatus = AlarmHandlePutUtil.checkLongStatus(oldStatus, newStatus);
        //创建报警实体
        AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, null);
        //判断开始还是结束
        saveAlarmHandle(saveStatus, alarmHandle, alarmState, locationMessage);
        // Always 1: the warning is raised or continued through saveAlarmHandle according to
        // checkLongStatus of the previous state and 1.
        return newStatus;
    }

    /**
     * 实时报警转报警数据对象并保存
     */
    private void saveAlarmHandle(Integer saveStatus, AlarmHandle alarmHandle, Map<Integer, ContinuousAlarmInfo> alarmState, LocationMessage<LocationMessageBody> locationMessage) {
        // Action 1 continues an alarm using the start time stored under its code; action 2 stores
        // this handle's start under its code and adds it. Both need an alarmState entry for the
        // code, which callers create first. Pushed alarms set the body's continuous status to 2 or
        // 1.
        if (alarmHandle == null) {
            return;
        }
        LocationMessageBody locationMessageBody = locationMessage.getData().getMsgBody();
        Integer pushType = alarmHandle.getPushType();
        switch (saveStatus) {
            case 1:
                //更新报警数据
                Long alarmStartTime = alarmState.get(alarmHandle.getAlarmType()).getAlarmStartTime();
                alarmHandle.setAlarmStartTime(alarmStartTime);
                if (pushType != null && pushType > 0) {
                    //填充报警报警标志
                    locationMessageBody.setContinuousStatus(2);
                }
                positionInfoService.updateSensorAlarmHandle(alarmHandle, alarmState, locationMessageBody);
                break;
            case 2:
                //新增报警数据
                alarmState.get(alarmHandle.getAlarmType()).setAlarmStartTime(alarmHandle.getAlarmStartTime());
                if (pushType != null && pushType > 0) {
                    //填充报警标志
                    locationMessageBody.setContinuousStatus(1);
                }
                //初始化数据
                positionInfoService.addAlarmHandle(alarmHandle, alarmState, locationMessage, locationMessageBody.getForwardInfoMap());
                break;
            default:
                break;
        }
    }

    /**
     * 推送
     */
    private void pushAlarm(LocationMessage<LocationMessageBody> locationMessage) {
        // Sets the update flag 1 and classifies the push.
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 1));
        buildAlarm(locationMessage);
    }

    /**
     * Refreshes continuous alarm states for every sensor section of the body. A present section
     * sets per-sensor statuses; an absent one zeroes the codes it would set. Video bits 0 to 5 and
     * the 32 bits of the T808 alarm word are handled last.
     */
    private void judgeContinueAlarmAndSaveStartTime(LocationMessage<LocationMessageBody> locationMessage, String deviceId,
                                               Map<Integer, ContinuousAlarmInfo> alarmState) {

        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        DeviceDataHandler deviceDataHandler = new DeviceDataHandler();

        // 处理作业时长传感器的持续报警
        JSONArray workHourSensorArr = msgBody.getWorkHourSensor();
        if (CollectionUtils.isNotEmpty(workHourSensorArr)) {
            this.judgeWorkSensorContinueAlarm(alarmState, workHourSensorArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,13213,0);
            AlarmStateUtil.saveAlarmState(alarmState,13214,0);
        } 

        // 处理温度传感器的持续报警
        JSONArray temperatureSensorArr = msgBody.getTemperatureSensor();
        if (CollectionUtils.isNotEmpty(temperatureSensorArr)) {
            this.getCommonAlarm(alarmState,temperatureSensorArr,0,deviceDataHandler);
        } else {
            Integer[] peripheralIds = {33,34,35,36,37};
            this.clearTemperatureAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),alarmState,deviceDataHandler);

        }

        // 处理温湿度传感器的持续报警
        JSONArray temphumiditySensorArr = msgBody.getTemphumiditySensor();
        if (CollectionUtils.isNotEmpty(temphumiditySensorArr)) {
            this.getCommonAlarm(alarmState,temphumiditySensorArr,1,deviceDataHandler);
        } else {
            Integer[] peripheralIds = {38,39,40,41,42};
            this.clearHumidityAlarmStatus(new HashSet<>(Arrays.asList(peripheralIds)),alarmState,deviceDataHandler);

        }

        // 处理油量传感器的持续报警
        List<OilMass> oilMass = msgBody.getOilMass();
        if (CollectionUtils.isNotEmpty(oilMass)) {
            this.judgeoilMassContinueAlarm(alarmState, oilMass);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,6813,0);
            AlarmStateUtil.saveAlarmState(alarmState,6823,0);
            AlarmStateUtil.saveAlarmState(alarmState,6833,0);
            AlarmStateUtil.saveAlarmState(alarmState,6843,0);

        }

        // 处理正反转传感器的持续报警,正转触发判断反转报警标志初始化,反转触发判断正转报警标志初始化
        JSONArray positiveNegativeArr = msgBody.getPositiveNegative();
        if (CollectionUtils.isNotEmpty(positiveNegativeArr)) {
            this.judgePositiveNegativeContinueAlarm(alarmState, positiveNegativeArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,124,0);
            AlarmStateUtil.saveAlarmState(alarmState,12411,0);
        }


        // 处理里程传感器的持续报警
        MileageSensor mileageSensor = msgBody.getMileageSensor();
        if (Objects.nonNull(mileageSensor)) {
            this.judgeMileageSensorContinueAlarm(alarmState, mileageSensor);
        }
        else {
            AlarmStateUtil.saveAlarmState(alarmState,14411,0);
        }


        // 处理液位传感器的持续报警
        JSONArray liquidMassArr = msgBody.getLiquidMass();
        if (CollectionUtils.isNotEmpty(liquidMassArr)) {
            this.judgeliquidMassContinueAlarm(alarmState, liquidMassArr);
        } else {
            // Liquid sensors 71 to 78 each own three codes starting at 18177 + 256 * (id - 71),
            // e.g. id 73 gives 18689 to 18691.
            for (int i = 71;i < 79;i++) {
                AlarmStateUtil.saveAlarmState(alarmState,18177 + 256 * (i - 71),0);
                AlarmStateUtil.saveAlarmState(alarmState,18178 + 256 * (i - 71),0);
                AlarmStateUtil.saveAlarmState(alarmState,18179 + 256 * (i - 71),0);
            }

        }

        // 处理载重传感器的持续报警
        JSONArray loadInfoArr = msgBody.getLoadInfos();
        if (CollectionUtils.isNotEmpty(loadInfoArr)) {
            this.judgeLoadContinueAlarm(alarmState, loadInfoArr);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,7011,0);
            AlarmStateUtil.saveAlarmState(alarmState,7012,0);
            AlarmStateUtil.saveAlarmState(alarmState,7021,0);
            AlarmStateUtil.saveAlarmState(alarmState,7022,0);
        }

        // 远程视频设置持续报警开始时间
        JSONArray gpsAttachInfoList = msgBody.getGpsAttachInfoList();
        JSONObject attrs = new JSONObject();
        long videoAlarm = -1L;
        // 解析附加信息,得到视频报警标志
        if(CollectionUtils.isNotEmpty(gpsAttachInfoList)) {
            // install808AttachInfo fills attrs and returns the video alarm word, or -1 when there
            // is none.
            videoAlarm = deviceDataHandler.install808AttachInfo(attrs, gpsAttachInfoList, videoAlarm);
        }
        if(videoAlarm > -1L) {
            for (int i=0;i<6;i++) {
                // Bit i of the word is tested with a power-of-two mask; any nonzero result means
                // status 1.
                int status = (int) (videoAlarm & (long) Math.pow(2,i));
                this.judge1078VideoContinueAlarm(i, status == 0 ? 0 : 1, deviceId, alarmState, attrs);
            }
        } else {
            for (int i=0;i<6;i++) {
                this.judge1078VideoContinueAlarm(i, 0, deviceId, alarmState, attrs);
            }
        }

        // 空压机持续报警
        Integer airCompStatus = msgBody.getAirCompStatus();
        if(airCompStatus != null) {
            this.judgeAirComAlarm(alarmState,airCompStatus);
        } else {
            AlarmStateUtil.saveAlarmState(alarmState,110,0);
        }

        // 持续报警
        Long alarmStatus = Long.valueOf(msgBody.getAlarm());
        // Each of the 32 bits of the alarm word becomes a 0/1 status, and judgeT808Alarm keeps
        // only the listed bits.
        for (int i = 0; i < 32; i++) {
            // 判断 一级报警 是否有报警
            int status = (int) (alarmStatus & (long) Math.pow(2,i));
            this.judgeT808Alarm(alarmState, i, status == 0 ? 0 : 1);
        }

    }

    /**
     * Sensor id 128 maps to 13213 and 129 to 13214, saving the unusual value as status; other ids
     * are ignored.
     */
    private void judgeWorkSensorContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray workHourSensorArr) {

        int len = workHourSensorArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject workHourSensorInfo = workHourSensorArr.getJSONObject(i);
            Integer id = workHourSensorInfo.getInteger("id");
            Integer nowStatus = workHourSensorInfo.getInteger("unusual");
            Integer alarmType;

            if (Objects.equals(id,128)) {
                alarmType = 13213;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
            } else if (Objects.equals(id,129)) {
                alarmType = 13214;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
            }
        }

    }
    //温湿度共有处理方法
    private void getCommonAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray sensorsArr,int mark,DeviceDataHandler deviceDataHandler) {
        // 如果报警被触发,就将它的外设添加进此集合
        Set<Integer> peripheralIdSet = new HashSet<>();
        // Derives a level per sensor: an unusual sensor counts as 3, otherwise highLow or 0. Mark
        // 0 routes to temperature and 1 to humidity handling, which add triggered peripherals to
        // the set; afterwards every peripheral not added is cleared.
        int len = sensorsArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject sensorInfo = sensorsArr.getJSONObject(i);
            int id = sensorInfo.getInteger("id");
            int unusual = sensorInfo.getInteger("unusual");
            int heightLow = 0; //0正常
            if (unusual == 1) {
                heightLow = 3;
            } else if (Objects.nonNull(sensorInfo.getInteger("highLow"))){
                heightLow = sensorInfo.getInteger("highLow");
            }
            switch (mark) {
                case 0:
                    this.getSwitchTemperatureAlarm(alarmState, id, heightLow, peripheralIdSet,deviceDataHandler);
                    break;
                case 1:
                    this.getSwitchHumidityAlarm(alarmState, id, heightLow, peripheralIdSet,deviceDataHandler);
                    break;
                default:
            }
        }
        switch (mark) {
            case 0:
                this.clearTemperatureAlarmStatus(peripheralIdSet,alarmState,deviceDataHandler);
                break;
            case 1:
                this.clearHumidityAlarmStatus(peripheralIdSet,alarmState,deviceDataHandler);
                break;
            default:
        }

    }


    /**
     * Each oil sensor with an id saves its unusual value under the code from
     * AlarmTypeUtil.getOilAlarmType.
     */
    private void judgeoilMassContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, List<OilMass> oilMassArr) {

        for (OilMass oilMassInfo : oilMassArr) {
            Integer id = oilMassInfo.getId();
            Integer nowStatus = oilMassInfo.getUnusual();
            if(id==null) {
                continue;
            }
            Integer alarmType = AlarmTypeUtil.getOilAlarmType(id);

            AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
        }

    }
    //如果检测到正转报警,需要将反转报警初始化
    //如果检测到反转报警,需要将正转报警初始化
    private void judgePositiveNegativeContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray positiveNegativeArr) {

        // A normal sensor sets 124 only when spinState and spinDirection are both 2 and clears
        // 12411; an unusual one sets 12411 and clears 124. Both statuses are written for each
        // entry, so the last entry decides.
        int len = positiveNegativeArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject positiveNegativeInfo = positiveNegativeArr.getJSONObject(i);
            Integer unusual = positiveNegativeInfo.getInteger("unusual");
            Integer alarmType;
            Integer nowStatus = 0;
            if(unusual == 0) {
                //正反转
                alarmType = 124;
                Integer spinState = positiveNegativeInfo.getInteger("spinState");
                Integer spinDirection = positiveNegativeInfo.getInteger("spinDirection");
                if(spinState == 2 && spinDirection == 2) {
                    nowStatus = 1;
                }
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,12411,0);
            } else {
                alarmType = 12411;
                nowStatus = 1;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,124,0);
            }

        }

    }

    /**
     * The mileage sensor's unusual value is saved under 14411.
     */
    private void judgeMileageSensorContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, MileageSensor mileageSensor) {
        Integer nowStatus;
        Integer alarmType;
        nowStatus = mileageSensor.getUnusual();
        alarmType = 14411;

        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
    }
    //判断液位sensor持续报警，包括突然增加，突然减少，正常报警，未发生说明正常
    private void judgeliquidMassContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray liquidMassArr) {

        // For normal sensors, add above del sets the first of the three codes and clears the other
        // two, and del above add sets the second and clears its neighbours; when neither is
        // larger, three codes starting at the third are set to 0. An unusual sensor sets the third
        // and clears the first two.
        int len = liquidMassArr.size();
        for (int i = 0; i < len; i++) {
            JSONObject liquidMassInfo = liquidMassArr.getJSONObject(i);
            Integer id = liquidMassInfo.getInteger("id");
            Integer unusual = liquidMassInfo.getInteger("unusual");

            if(unusual==0) {
                Double add = liquidMassInfo.getDouble("add");
                Double del = liquidMassInfo.getDouble("del");
                //突然增加
                if(add - del > 0.0) {
                    Integer nowStatus = 1;
                    Integer alarmType = 18177 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 2,0);
                } else if(del - add > 0.0) {
                    Integer nowStatus = 1;
                    Integer alarmType = 18178 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType - 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                } else{
                    Integer alarmType = 18179 + 256 * (id - 71);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                    AlarmStateUtil.saveAlarmState(alarmState,alarmType + 2,0);

                }
            } else {
                Integer nowStatus = 1;
                Integer alarmType = 18179 + 256 * (id - 71);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType - 2,0);
                AlarmStateUtil.saveAlarmState(alarmState,alarmType - 1,0);
            }

        }


    }

    /**
     * 载重持续报警：正常时先将重量报警置0再按状态判断超重报警，异常时将超重报警置0并记录异常状态
     */
    private void judgeLoadContinueAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, JSONArray loadInfoArr) {
        // Id 112 uses codes 7011/7012 and 113 uses 7021/7022; other ids are skipped. Normal: the
        // base is cleared and the next code is set when status is 3, e.g. id 113 with status 3
        // gives 7021 0 and 7022 1. Unusual: the next code is cleared and the base takes the
        // unusual value.
        int len = loadInfoArr.size();
        for(int i = 0;i < len; i++) {
            JSONObject loadInfo = loadInfoArr.getJSONObject(i);
            Integer id = loadInfo.getInteger("id");
            Integer unusual = loadInfo.getInteger("unusual");
            Integer nowStatus;
            Integer alarmType = null;

            if(id != null) {
                switch (id) {
                    case 112:
                        alarmType = 7011;
                        break;
                    case 113:
                        alarmType = 7021;
                        break;
                    default:
                }
            }

            if(alarmType == null) {
                continue;
            }

            if(unusual == 0) {
                //超重或正常
                //先将一级或二级重量报警状态初始化
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,0);
                alarmType += 1;
                Integer status = loadInfo.getInteger("status");
                // status = 3 表示超重
                nowStatus = status == 3 ? 1 : 0;

            } else {
                AlarmStateUtil.saveAlarmState(alarmState,alarmType + 1,0);
                nowStatus = unusual;
            }
            AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);

        }
    }

    /**
     * Index 0, 1 and 5 spread a word from attrs over consecutive codes (32 bits from 12511, 32
     * from 12611, 3 from 13011), index 2 spreads 16 bits from 12711, and 3 and 4 save the given
     * status under 128 and 129. A missing word zeroes the codes from AlarmTypeUtil. E.g. a dropout
     * word 5 sets 12511 and 12513 to 1 and the rest to 0.
     */
    private void judge1078VideoContinueAlarm(int i, int status, String deviceId,  Map<Integer, ContinuousAlarmInfo> alarmState,JSONObject attrs) {
        int nowStatus;
        Integer alarmType;

        switch (i) {
            case 0:
                Long videoDropoutAlarm = attrs.getLong("videoDropoutAlarm");
                if(videoDropoutAlarm != null) {
                    for (int j = 0; j < 32; j++) {
                        nowStatus = (int) (videoDropoutAlarm >> j & 1);
                        alarmType = 12511 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                } else {
                    for (int j = 0; j < 32; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoDropoutAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 1:
                Long videoShelterAlarm = attrs.getLong("videoShelterAlarm");
                if(videoShelterAlarm != null) {
                    for (int j = 0; j < 32; j++) {
                        nowStatus = (int)(videoShelterAlarm >> j & 1);
                        alarmType = 12611 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 32; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoShelterAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 2:
                Long memoryFaultAlarm = attrs.getLong("memoryFaultAlarm");
                if(memoryFaultAlarm != null) {
                    for (int j = 0; j < 16; j++) {
                        nowStatus = (int) (memoryFaultAlarm >> j & 1);
                        alarmType = 12711 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 16; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078MemoryFaultAlarm(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            case 3:
                alarmType = 128;
                nowStatus = status;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                break;
            case 4:
                alarmType = 129;
                nowStatus = status;
                AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                break;
            case 5:
                Long videoTiredAlarmType = attrs.getLong("videoTiredAlarmType");
                if(videoTiredAlarmType != null) {
                    for (int j = 0; j < 3; j++) {
                        nowStatus = (int) (videoTiredAlarmType >> j & 1);
                        alarmType = 13011 + j;
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }else{
                    for (int j = 0; j < 3; j++) {
                        nowStatus = 0;
                        alarmType = AlarmTypeUtil.get1078VideoTiredAlarmType(j);
                        AlarmStateUtil.saveAlarmState(alarmState,alarmType,nowStatus);
                    }
                }

                break;
            default:
        }


    }


    // 设置分级报警状态
    private void setLevelAlarmStatus(Map<String, Integer> levelAlarm,Integer id, Integer addState, Integer lessState, Integer abnormalState) {

        // Writes three entries keyed by prefix plus id, e.g. id 7 gives levelAddAlarm7,
        // levelLessAlarm7 and levelAbnormalAlarm7.
        levelAlarm.put("levelAddAlarm" + id,addState); // 增量
        levelAlarm.put("levelLessAlarm" + id,lessState); // 减量
        levelAlarm.put("levelAbnormalAlarm" + id,abnormalState); // 异常

    }


    private void getSwitchTemperatureAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int id, int heightLow,
                                           Set<Integer> peripheralIdList,DeviceDataHandler deviceDataHandler) {
        // TemperatureEnum returns -1 when level and id map to no code, and then nothing is
        // recorded.
        Integer alarmType = TemperatureEnum.getAlarmType(heightLow,id);
        if (alarmType == -1) {
            return;
        }
        this.getTemperatureAlarm(alarmState,heightLow,alarmType,peripheralIdList,deviceDataHandler);
    }

    //湿度的获取方式
    private void getSwitchHumidityAlarm(Map<Integer, ContinuousAlarmInfo> alarmState,int id, int heightLow,
                                        Set<Integer> peripheralIdSet,DeviceDataHandler deviceDataHandler) {
        // HumidityEnum returns -1 when level and id map to no code, and then nothing is recorded.
        Integer alarmType = HumidityEnum.getAlarmType(heightLow,id);
        if (alarmType == -1) {
            return;
        }
        this.getHumidityAlarm(alarmState,heightLow,alarmType,peripheralIdSet,deviceDataHandler);
    }


    //得到温度告警
    private void getTemperatureAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int heightLow, Integer alarmType,
                                     Set<Integer> peripheralIdList,DeviceDataHandler deviceDataHandler) {
        //0 正常，1报警
        int alarmCondition = heightLow > 0 ? 1 : 0;
        // Any level above 0 counts as alarm; DeviceDataHandler compares it with the old status and
        // records the peripheral in the set.
        deviceDataHandler.getTemperatureAlarmOldStatus(alarmType,peripheralIdList,alarmState,alarmCondition);
    }


    //获取温湿度告警
    private void getHumidityAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int heightLow, Integer alarmType,
                                  Set<Integer> peripheralIdSet,DeviceDataHandler deviceDataHandler) {

        // Same rule as for temperature: any level above 0 counts as alarm.
        int alarmCondition = heightLow > 0 ? 1 : 0;
        deviceDataHandler.getHumidityAlarmOldStatus(alarmType,peripheralIdSet,alarmState,alarmCondition);
    }



    //清除温度告警
    private void clearTemperatureAlarmStatus(Set<Integer> peripheralIds,Map<Integer, ContinuousAlarmInfo> alarmState,
                                             DeviceDataHandler deviceDataHandle) {
        // All temperature peripherals minus those reported as triggered go to
        // setTemperatureStatus; an empty or null set passes all of them.
        Set<Integer> allPeripheralIds = TemperatureEnum.getAlarmTypesByperipheralId();
        if (CollectionUtils.isNotEmpty(peripheralIds)) {
            allPeripheralIds.removeAll(peripheralIds);
        }
        deviceDataHandle.setTemperatureStatus(alarmState,allPeripheralIds);
    }

    //清除温湿度告警
    private void clearHumidityAlarmStatus(Set<Integer> peripheralIds,Map<Integer, ContinuousAlarmInfo> alarmState,
                                          DeviceDataHandler deviceDataHandle) {
        // All humidity peripherals minus those reported as triggered go to setHumidityStatus; an
        // empty or null set passes all of them.
        Set<Integer> allPeripheralIds = HumidityEnum.getAlarmTypesByPeripheralId();
        if (CollectionUtils.isNotEmpty(peripheralIds)) {
            allPeripheralIds.removeAll(peripheralIds);
        }
        deviceDataHandle.setHumidityStatus(alarmState,allPeripheralIds);
    }

    /**
     * 保存801报警状态
     * @param alarmState        告警状态
     * @param nowStatus         当前状态
     */
    private void judgeAirComAlarm(Map<Integer, ContinuousAlarmInfo> alarmState, int nowStatus) {
        // The air compressor status is saved directly under 110.
        AlarmStateUtil.saveAlarmState(alarmState, 110, nowStatus);
    }

    /**
     * 保存808报警状态
     * @param alarmState        告警状态
     * @param i                 当前报警bit
     * @param nowStatus         当前状态
     */
    private void judgeT808Alarm(Map<Integer, ContinuousAlarmInfo> alarmState, int i, int nowStatus) {
        // Only the listed bits are kept, stored with the bit number as the code; the others are
        // ignored.
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 26:
            case 29:
            case 30:
                AlarmStateUtil.saveAlarmState(alarmState, i, nowStatus);
                break;
            default:
                break;

        }
    }

    /**
     * 判断报警是否屏蔽
     * @param alarmType                 报警类型
     * @param deviceShieldAlarmList     报警屏蔽list
     * @param nowStatus                 当前状态
     * @return 状态值  1 为不屏蔽  0 屏蔽
     */
    private Integer judgeAlarmIsShield(Integer alarmType, List<Integer> deviceShieldAlarmList, Integer nowStatus) {
        // Returns 0 when the code is shielded, otherwise the status unchanged; a null list shields
        // nothing.
        Integer status = nowStatus;
        if(deviceShieldAlarmList != null && deviceShieldAlarmList.contains(alarmType)){
            status = 0;
        }

        return status;
    }

    /**
     * 判断围栏报警是否被屏蔽,区域类型以及里程碑的屏蔽暂不判断
     */
    private boolean judgeFenceAlarmIsShield(String type, List<Integer> deviceShieldAlarmList, String deviceType) {
        // Each group checks its own codes: inOutArea 7211/7212, inOutLine 7311/7312, keyPoint
        // 11911/11912, routeDeviation 75. The result is forced to false unless the device type is
        // "0" or "1": list [7212] with inOutArea gives true for "1" and false for "11".
        boolean fenceAlarmIsShield = false;
        if ("inOutArea".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 7211:
                    case 7212:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("inOutLine".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 7311:
                    case 7312:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("keyPoint".equals(type)) {
            for (Integer alarmType : deviceShieldAlarmList) {
                switch (alarmType) {
                    case 11911:
                    case 11912:
                        fenceAlarmIsShield = true;
                        break;
                    default:
                        break;
                }
                if (fenceAlarmIsShield) {
                    break;
                }
            }
        }
        if ("routeDeviation".equals(type)) {
            fenceAlarmIsShield = deviceShieldAlarmList.contains(75);
        }
        if (!"0".equals(deviceType)
                && !"1".equals(deviceType)) {
            fenceAlarmIsShield = false;
        }
        return fenceAlarmIsShield;
    }

    /**
     * 计算出勤和任务报警
     */
    private void calculationScheduledAndTaskAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm, Long timeO) {
        //按日期判断是否需要初始化报警参数
        judgeNeedInitAlarmParamByDate(deviceAlarm);
        // Parameters are reset on a date change first, and the point time is restored before each
        // calculation because both read the body's alarm start as the current time.
        recoverTime(locationMessage, timeO);
        AlarmHandle scheduledAlarm = calculationScheduledAlarm(locationMessage, deviceAlarm);
        saveAndAssembleAlarm(locationMessage, deviceAlarm, scheduledAlarm);
        recoverTime(locationMessage, timeO);
        AlarmHandle taskAlarm = calculationTaskDesignateAlarm(locationMessage, deviceAlarm);
        saveAndAssembleAlarm(locationMessage, deviceAlarm, taskAlarm);
    }

    /**
     * Appends the code to the global set (blank gives "152,") and records the dispatch start. New
     * alarms are inserted; existing ones put their start in the forward info map and are updated.
     */
    private void saveAndAssembleAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm, AlarmHandle alarmHandle) {
        if(alarmHandle == null){
            return;
        }

        long alarmStartTime = alarmHandle.getAlarmStartTime();
        int alarmType = alarmHandle.getAlarmType();
        Boolean isInsert = alarmHandle.getIsInsert();

        //当前时间
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        msgBody.setNowDateStr(deviceAlarm.getNowDateStr());
        String globalAlarmSet = msgBody.getGlobalAlarmSet();
        if(StringUtils.isBlank(globalAlarmSet) || Objects.equals(globalAlarmSet, ",")){
            globalAlarmSet = alarmType + ",";
            msgBody.setGlobalAlarmSet(globalAlarmSet);
        }else{
            globalAlarmSet = StringUtils.trimToEmpty(globalAlarmSet) + "," + alarmType;
            msgBody.setGlobalAlarmSet(globalAlarmSet);
        }
        msgBody.setDispatchAlarmStartTime(alarmStartTime);
        if(isInsert){
            //新增的报警
            positionInfoService.addAlarmHandle(alarmHandle);
        }else{
            //已经存在的报警,不需要告警打上标记
            Map<Integer, Long> forwardInfoMap = msgBody.getForwardInfoMap();
            forwardInfoMap.put(alarmType, alarmStartTime);

            positionInfoService.updateAlarmHandle(alarmHandle);
        }
    }

    /**
     * 计算任务报警
     */
    private AlarmHandle calculationTaskDesignateAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm) {
        // Finds the current task item: the task's date range must cover the point (end date plus
        // 24 hours), its repeat types must contain "8" or today's weekday digit, and an item must
        // cover the clock time. The first such item wins and a change of item ends previous task
        // alarms. Inside its fence nothing is raised; outside, calculateTaskWorkAlarm decides. No
        // match ends task alarms.
        AlarmHandle alarmHandle = null;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        String monitorId = msgBody.getMonitorInfo().getMonitorId();
        //获取人员关联的所有任务
        List<MonitorDesignateTaskInfo> peopleTaskDesignateInfoList = CacheDataUtil.getMonitorRelationTask(monitorId);
        Long alarmStartTime = msgBody.getAlarmStartTime()*1000L;
        String nowWeek = dayForWeek(alarmStartTime);
        Map<Integer, Integer> scheduledAndTaskAlarmMap = deviceAlarm.getScheduledAndTaskAlarm();
        //存储围栏对象的数据
        Map<String, String> fenceInfoMap = new HashMap<>(16);

        //计算当前日期在有效日期内的任务区间
        List<MonitorDesignateTaskInfo> filterDatePeopleTaskDesignateInfoList = peopleTaskDesignateInfoList.stream().filter(info -> info.getStartDate().getTime() <= alarmStartTime && info.getEndDate().getTime() + 1000*60*60*24 >= alarmStartTime).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterDatePeopleTaskDesignateInfoList)){
            //不在有效日期内，需要对报警结束
            endTaskWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        //判断人员在当前日期当前是否在指定的日期类型中工作
        List<MonitorDesignateTaskInfo> filterWeekPeopleTaskDesignateInfoList = filterDatePeopleTaskDesignateInfoList.stream().filter(info -> info.getDateDuplicateType().contains("8")
                || info.getDateDuplicateType().contains(nowWeek)).collect(Collectors.toList());

        if(CollectionUtils.isEmpty(filterWeekPeopleTaskDesignateInfoList)){
            //当前不在任务工作的日期，需要将对应的任务区间的报警告警结束并返回
            endTaskWorkAlarm(deviceAlarm);
            return alarmHandle;
        }
        boolean isArriveWorkTime = false;
        loop:for (MonitorDesignateTaskInfo peopleDesignateTaskInfo : filterWeekPeopleTaskDesignateInfoList) {
            List<TaskItemInfo> taskItemInfoList = peopleDesignateTaskInfo.getTaskItemInfoList();
            //判断人员时间是否在时间区间内
            List<TaskItemInfo> filterTaskItemInfoList = taskItemInfoList.stream().filter(info -> this.filterScheduledAndTaskItemInfo(info.getStartTime(), info.getEndTime(), alarmStartTime)).collect(Collectors.toList());
            if(CollectionUtils.isEmpty(filterTaskItemInfoList)){
                continue;
            }
            //存在数据，那么应该是当前人员所在的任务时间区间，那么下面的任务请不要进行判断了
            isArriveWorkTime = true;
            TaskItemInfo taskItemInfo = filterTaskItemInfoList.get(0);
            String taskItemIdByDevice = deviceAlarm.getTaskItemId();
            if(StringUtils.isBlank(taskItemIdByDevice) || !taskItemInfo.getId().equals(taskItemIdByDevice)){
                //原先的任务id与当前的任务id不一致，将先前的所有报警告警结束
                endTaskWorkAlarm(deviceAlarm);
                //保存当前的任务id
                deviceAlarm.setTaskItemId(taskItemInfo.getId());
            }
            boolean isInFence = this.judgeIsInFence(taskItemInfo.getType(), taskItemInfo.getFenceInfoId(), false, msgBody.getLatitude(), msgBody.getLongitude(), fenceInfoMap);
            if(isInFence){
                //在围栏，不会产生报警，同时将离围栏报警结束
                deviceAlarm.setIsTaskArrive(true);
                deviceAlarm.getScheduledAndTaskAlarm().put(155, 0);
                deviceAlarm.getScheduledAndTaskAlarm().put(156, 0);
            }else{
                //不在围栏中，那么我就要开始计算了,加入已经在点位上了，那么我也认为是在区域内
                alarmHandle = calculateTaskWorkAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, taskItemInfo, fenceInfoMap);
            }
            break loop;
        }
        if(!isArriveWorkTime){
            //不在有效的任务时间区间，需要对报警结束
            endTaskWorkAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    /**
     * After arrival, being outside raises 156 when relation alarms include "2"; before arrival it
     * raises 155 when they include "1". checkLongStatus of the previous map value and 1 chooses
     * insert or update, and the other code is cleared.
     */
    private AlarmHandle calculateTaskWorkAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, TaskItemInfo taskItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        Boolean isTaskArrive = deviceAlarm.getIsTaskArrive();
        String relationAlarm = taskItemInfo.getRelationAlarm();
        Long alarmStartTime = msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        if(isTaskArrive != null && isTaskArrive){
            //之前到达过围栏，现在离开了任务围栏
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("2")){
                //计算离开围栏报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(156), 1), msgBody, 156, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("taskDesignateFenceTypeName"), fenceInfoMap.get("taskDesignateFenceName"), speed);
                scheduledAndTaskAlarmMap.put(156, 1);
            }else{
                //不需要计算离开围栏报警
                scheduledAndTaskAlarmMap.put(156, 0);
            }
            scheduledAndTaskAlarmMap.put(155, 0);
        }else{
            //根据围栏的配置，判断离开和离开点位
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("1")){
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(155), 1), msgBody, 155, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("taskDesignateFenceTypeName"), fenceInfoMap.get("taskDesignateFenceName"), speed);
                scheduledAndTaskAlarmMap.put(155, 1);
            }else{
                scheduledAndTaskAlarmMap.put(155, 0);
            }
            scheduledAndTaskAlarmMap.put(156, 0);
        }
        return alarmHandle;
    }

    /**
     * 计算出勤报警
     */
    private AlarmHandle calculationScheduledAlarm(LocationMessage<LocationMessageBody> locationMessage, DeviceAlarm deviceAlarm) {
        // Same selection as for tasks, using attendance schedules and codes 152, 153 and 154.
        // Inside the fence only the overtime-stop alarm is checked and arrival is recorded;
        // outside, the stop alarm is ended and calculateScheduledWorkAlarm decides.
        AlarmHandle alarmHandle = null;
        LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
        String monitorId = msgBody.getMonitorInfo().getMonitorId();
        //获取对应的出勤信息
        List<MonitorScheduledInfo> monitorScheduledInfoList = CacheDataUtil.getMonitorRelationScheduled(monitorId);
        Long alarmStartTime =  msgBody.getAlarmStartTime()*1000L;
        String nowWeek = dayForWeek(alarmStartTime);
        Map<Integer, Integer> scheduledAndTaskAlarmMap = deviceAlarm.getScheduledAndTaskAlarm();
        //存储围栏对象的数据
        Map<String, String> fenceInfoMap = new HashMap<>(16);

        //计算当前日期在有效日期内的出勤区间
        List<MonitorScheduledInfo> filterDateMonitorScheduledInfoList = monitorScheduledInfoList.stream().filter(info -> info.getStartDate().getTime() <= alarmStartTime && info.getEndDate().getTime() + 1000*60*60*24 >= alarmStartTime).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterDateMonitorScheduledInfoList)){
            //不在有效日期内，需要对报警结束
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        //判断人员在当前日期当前是否在指定的日期类型中工作
        List<MonitorScheduledInfo> filterWeekMonitorScheduledInfoList = filterDateMonitorScheduledInfoList.stream().filter(info -> info.getDateDuplicateType().contains("8")
                || info.getDateDuplicateType().contains(nowWeek)).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(filterWeekMonitorScheduledInfoList)){
            //当前不在任务工作的日期，需要将对应的任务区间的报警告警结束并返回
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
            return alarmHandle;
        }

        boolean isArriveWorkTime = false;
        loop:for (MonitorScheduledInfo monitorScheduledInfo : filterWeekMonitorScheduledInfoList) {
            List<ScheduledItemInfo> scheduledItemInfoList = monitorScheduledInfo.getScheduledItemInfoList();
            //判断人员时间是否在时间区间内
            List<ScheduledItemInfo> filterScheduledItemInfoList = scheduledItemInfoList.stream().filter(info -> this.filterScheduledAndTaskItemInfo(info.getStartTime(), info.getEndTime(), alarmStartTime)).collect(Collectors.toList());
            if(CollectionUtils.isEmpty(filterScheduledItemInfoList)){
                continue;
            }
            //存在数据，那么应该是当前人员所在的任务时间区间，那么下面的任务请不要进行判断了
            isArriveWorkTime = true;
            ScheduledItemInfo scheduledItemInfo = filterScheduledItemInfoList.get(0);
            String scheduledItemIdByDevice = deviceAlarm.getScheduledItemId();
            if(StringUtils.isBlank(scheduledItemIdByDevice) || !scheduledItemInfo.getId().equals(scheduledItemIdByDevice)){
                //原先的任务id与当前的任务id不一致，将先前的所有报警告警结束
                endOverTimeStopAlarm(deviceAlarm);
                endScheduledWorkAlarm(deviceAlarm);
                //保存当前的任务id
                deviceAlarm.setScheduledItemId(scheduledItemInfo.getId());
            }
            boolean isInFence = this.judgeIsInFence(scheduledItemInfo.getType(), scheduledItemInfo.getFenceInfoId(), true, msgBody.getLatitude(), msgBody.getLongitude(), fenceInfoMap);
            if(isInFence){
                //在围栏，不会产生报警，同时将离围栏报警结束
                //计算超勤点报警,在围栏应该只进行超勤点报警就行了
                alarmHandle = calculateOverTimeStopAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, scheduledItemInfo, fenceInfoMap);
                deviceAlarm.setIsScheduledArrive(true);
                scheduledAndTaskAlarmMap.put(152, 0);
                scheduledAndTaskAlarmMap.put(153, 0);
            }else{
                //不在围栏中，那么我就要将超勤点结束了
                endOverTimeStopAlarm(deviceAlarm);
                //不在围栏中，那么我就要开始计算了,加入已经在点位上了，那么我也认为是在区域内
                alarmHandle = calculateScheduledWorkAlarm(deviceAlarm, msgBody, scheduledAndTaskAlarmMap, scheduledItemInfo, fenceInfoMap);
            }
            break loop;
        }
        if(!isArriveWorkTime){
            //不在有效的任务时间区间，需要对报警结束
            endOverTimeStopAlarm(deviceAlarm);
            endScheduledWorkAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    /**
     * Mirror of calculateTaskWorkAlarm with 153 for being outside after arrival ("2") and 152 for
     * being outside before arrival ("1").
     */
    private AlarmHandle calculateScheduledWorkAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, ScheduledItemInfo scheduledItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        Boolean isScheduledArrive = deviceAlarm.getIsScheduledArrive();
        String relationAlarm = scheduledItemInfo.getRelationAlarm();
        Long alarmStartTime = msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        if(isScheduledArrive != null && isScheduledArrive){
            //之前到达过围栏，现在离开了出勤围栏
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("2")){
                //计算离开围栏报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(153), 1), msgBody, 153, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(153, 1);
            }else{
                //不需要计算离开围栏报警
                scheduledAndTaskAlarmMap.put(153, 0);
            }
            scheduledAndTaskAlarmMap.put(152, 0);
        }else{
            //根据围栏的配置，判断离开和离开点位
            if(StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("1")){
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(152), 1), msgBody, 152, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(152, 1);
            }else{
                scheduledAndTaskAlarmMap.put(152, 0);
            }
            scheduledAndTaskAlarmMap.put(153, 0);
        }
        return alarmHandle;
    }

    /**
     * Counts stationary points (speed 0) while relation alarms include "3"; the first one stores
     * its time. 154 is raised once the count reaches OVER_TIME_STOP_POINT_NUM and the residence
     * time in minutes has passed, e.g. 10 minutes needs 600000 ms. A moving point ends it and
     * resets the count.
     */
    private AlarmHandle calculateOverTimeStopAlarm(DeviceAlarm deviceAlarm, LocationMessageBody msgBody, Map<Integer, Integer> scheduledAndTaskAlarmMap, ScheduledItemInfo scheduledItemInfo, Map<String, String> fenceInfoMap) {
        AlarmHandle alarmHandle = null;
        String relationAlarm = scheduledItemInfo.getRelationAlarm();
        Long alarmStartTime = msgBody.getAlarmStartTime()*1000L;
        double speed = 0;
        if(msgBody.getGpsSpeed() != null){
            speed = Double.parseDouble(msgBody.getGpsSpeed());
        }
        if(speed == 0 && StringUtils.isNotBlank(relationAlarm) && relationAlarm.contains("3")){
            Integer stopPointNum = deviceAlarm.getStopPointNum();
            if(stopPointNum == 0){
                //第一次到达,那么就开始计算了
                deviceAlarm.setFirstStopPointTime(alarmStartTime);
            }
            stopPointNum += 1;
            deviceAlarm.setStopPointNum(stopPointNum);
            Integer residenceTime = scheduledItemInfo.getResidenceTime();
            Long firstStopPointTime = deviceAlarm.getFirstStopPointTime();
            if(stopPointNum >= MonitorScheduledStatusConstantUtils.OVER_TIME_STOP_POINT_NUM && alarmStartTime - firstStopPointTime >= residenceTime * 60 * 1000L){
                //停留点数和停留时长同时满足才报警
                alarmHandle = this.getScheduledAlarm(AlarmHandlePutUtil.checkLongStatus(scheduledAndTaskAlarmMap.get(154), 1), msgBody, 154, alarmStartTime, msgBody.getLongitude() + "," + msgBody.getLatitude(), fenceInfoMap.get("scheduledFenceTypeName"), fenceInfoMap.get("scheduledFenceName"), speed);
                scheduledAndTaskAlarmMap.put(154, 1);
            }
        }else{
            endOverTimeStopAlarm(deviceAlarm);
        }
        return alarmHandle;
    }

    /**
     * Flag 1 builds an update, 2 a new alarm, and 0 or any other value nothing.
     */
    private AlarmHandle getScheduledAlarm(Integer flag, LocationMessageBody msgBody, Integer alarmType, Long alarmStartTime, String alarmStartLocation, String fenceType, String fenceName, double speed) {
        AlarmHandle alarmHandle = null;
        switch (flag){
            case 0:
                break;
            case 1:
                alarmHandle = this.getUpdateScheduledAlarm(msgBody, alarmType, fenceType, fenceName);
                break;
            case 2:
                alarmHandle = this.getInsertScheduledAlarm(msgBody, alarmType, alarmStartTime, alarmStartLocation, fenceType, fenceName, speed);
                break;
            default:
                break;
        }

        return alarmHandle;
    }

    /**
     * 构建新增的作业报警
     *
     * @param msgBody 消息体
     * @param alarmType 报警类型
     * @param alarmStartTime 报警开始时间
     * @param alarmStartLocation 报警开始位置
     * @param fenceType 围栏类型
     * @param fenceName 围栏名称
     * @param speed 速度
     */
    private AlarmHandle getInsertScheduledAlarm(LocationMessageBody msgBody, Integer alarmType, Long alarmStartTime, String alarmStartLocation, String fenceType, String fenceName, double speed) {
        // Both builder methods set this instance's flag to true and neither resets it.
        isSendAlarm = true;

        // New dispatch alarm with push type 2 and monitor type 1; group and monitor ids must be
        // UUID strings or UUID.fromString throws. The start is cached for getUpdateScheduledAlarm.
        AlarmHandle alarmHandle = new AlarmHandle();

        MonitorInfo monitorInfo = msgBody.getMonitorInfo();

        // 车辆id
        alarmHandle.setVid(monitorInfo.getMonitorId());
        // 车辆号
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());
        // 分组名称
        alarmHandle.setAssignmentName(monitorInfo.getAssignmentName());
        // 报警类型
        alarmHandle.setAlarmType(alarmType);
        // 报警起始时间
        alarmHandle.setAlarmStartTime(alarmStartTime);
        // 报警结束时间
        alarmHandle.setAlarmEndTime(msgBody.getAlarmStartTime() * 1000L);
        // 报警起始位置
        alarmHandle.setAlarmStartLocation(alarmStartLocation);
        // 报警结束位置
        alarmHandle.setAlarmEndLocation(msgBody.getLongitude() + "," + msgBody.getLatitude());
        // 处警状态
        alarmHandle.setStatus(0);
        // 报警描述
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmType));
        // 速度
        alarmHandle.setSpeed(String.valueOf(speed));
        // 推送类型
        alarmHandle.setPushType(2);
        // 报警终端类型
        alarmHandle.setMonitorType(1);
        // 围栏类型
        alarmHandle.setFenceType(fenceType);
        // 围栏名称
        alarmHandle.setFenceName(fenceName);
        // 流水号
        alarmHandle.setSwiftNumber(msgBody.getSwiftNumber());
        // 协议类型
        alarmHandle.setProtocolType(Integer.valueOf(msgBody.getProtocolType()));
        // 企业id
        alarmHandle.setGroupId(UuidUtils.getBytesFromUUID(UUID.fromString(monitorInfo.getGroupId())));
        // 企业id
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());
        // 车辆id
        alarmHandle.setVehicleId(monitorInfo.getMonitorId());
        // 车辆id hbase
        alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(monitorInfo.getMonitorId())));
        // 企业id
        alarmHandle.setGroupIdStr(monitorInfo.getGroupId());

        // 更新设备报警开始时间
        DeviceAlarmStartTimeManager.put(monitorInfo.getMonitorId(), String.valueOf(alarmType), alarmStartTime);

        return alarmHandle;
    }


    /**
     * 构建更新的作业报警
     *
     * @param msgBody 消息体
     * @param alarmType 报警类型
     * @param fenceType 围栏类型
     * @param fenceName 围栏名称
     */
    private AlarmHandle getUpdateScheduledAlarm(LocationMessageBody msgBody, Integer alarmType, String fenceType, String fenceName) {
        // The update takes its start from the cache filled when the alarm was inserted and marks
        // isInsert false so saveAndAssembleAlarm updates it.
        isSendAlarm = true;

        AlarmHandle alarmHandle = new AlarmHandle();

        MonitorInfo monitorInfo = msgBody.getMonitorInfo();

        String monitorId = monitorInfo.getMonitorId();
        alarmHandle.setVid(monitorId);
        alarmHandle.setPlateNumber(monitorInfo.getMonitorName());
        alarmHandle.setVehicleId(monitorId);
        alarmHandle.setVehicleIdHbase(UuidUtils.getBytesFromUUID(UUID.fromString(monitorId)));
        alarmHandle.setAlarmType(alarmType);
        Long alarmStartTime = DeviceAlarmStartTimeManager.get(monitorId, String.valueOf(alarmType));
        alarmHandle.setAlarmStartTime(alarmStartTime);
        alarmHandle.setAlarmEndTime(msgBody.getAlarmStartTime() * 1000L);
        alarmHandle.setAlarmEndLocation(msgBody.getLongitude() + "," + msgBody.getLatitude());
        alarmHandle.setIsInsert(false);
        alarmHandle.setFenceType(fenceType);
        alarmHandle.setFenceName(fenceName);
        alarmHandle.setDescription(CacheDataUtil.getAlarmTypeName(alarmType));

        return alarmHandle;
    }

    /**
     * 获取星期几
     */
    private String dayForWeek(Long time) {
        // Calendar.DAY_OF_WEEK runs from Sunday (1) to Saturday (7); the table turns that into "7"
        // for Sunday and "1" to "6" for Monday to Saturday.
        final String[] weekDays = {"7", "1", "2", "3", "4", "5", "6"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);

        return weekDays[dayIndex - 1];
    }

    /**
     * 结束超时停车报警
     * @param deviceAlarm 报警评估实体
     */
    private void endOverTimeStopAlarm(DeviceAlarm deviceAlarm) {
        // Clears the stop count and first stop time and zeroes 154.
        deviceAlarm.setFirstStopPointTime(null);
        deviceAlarm.setStopPointNum(0);
        deviceAlarm.getScheduledAndTaskAlarm().put(154, 0);
    }

    /**
     * 结束计划作业报警
     * @param deviceAlarm 报警评估实体
     */
    private void endScheduledWorkAlarm(DeviceAlarm deviceAlarm) {
        // Zeroes 152 and 153 and forgets the item and arrival, so the next item starts fresh.
        deviceAlarm.getScheduledAndTaskAlarm().put(152, 0);
        deviceAlarm.getScheduledAndTaskAlarm().put(153, 0);
        deviceAlarm.setScheduledItemId(null);
        deviceAlarm.setIsScheduledArrive(null);
    }

    /**
     * 结束任务作业报警
     * @param deviceAlarm 报警评估实体
     */
    private void endTaskWorkAlarm(DeviceAlarm deviceAlarm) {
        // Zeroes 155 and 156 and forgets the task item and arrival, so the next item starts fresh.
        deviceAlarm.getScheduledAndTaskAlarm().put(155, 0);
        deviceAlarm.getScheduledAndTaskAlarm().put(156, 0);
        deviceAlarm.setTaskItemId(null);
        deviceAlarm.setIsTaskArrive(null);
    }

    /**
     * 判断是否需要清空计算参数
     * 日期改变则初始化报警计算参数
     * @param deviceAlarm 报警评估实体
     */
    private void judgeNeedInitAlarmParamByDate(DeviceAlarm deviceAlarm) {
        // 获取当前报警评估存的日期状态
        String nowDateStr = deviceAlarm.getNowDateStr();
        // 根据当前时间转换日期
        String formatDateStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        // Compares with today's date from the system clock, not the GPS time; the first call only
        // records the date, and a later date change resets the alarm parameters.
        if(StringUtils.isNotBlank(nowDateStr)) {
            // 日期改变，则需要清空状态
            if(!nowDateStr.equals(formatDateStr)) {
                // 初始化报警计算参数
                deviceAlarm.initAlarmParam();
                // 设置现在的日期状态
                deviceAlarm.setNowDateStr(formatDateStr);
            }
        } else {
            deviceAlarm.setNowDateStr(formatDateStr);
        }
    }

    /**
     * 过滤不在批复时间内的计划和任务数据
     *
     * @param startTime      开始时间 of type String
     * @param endTime        结束时间 of type String
     * @return 是否是在时间段内批复
     */
    private boolean filterScheduledAndTaskItemInfo(String startTime, String endTime, Long alarmStartTime) {
        // Builds the item window on the point's day from "HH:mm" start and end with ":00" added;
        // both ends are inclusive, e.g. 08:00 to 17:30 includes 17:30:00 but not 17:30:01. An
        // unparsable time gives false.
        try {
            String nowDateStr = DateUtil.formatDate(new Date(alarmStartTime), "yyyy-MM-dd");
            Date startDate = DateUtils.parseDate(nowDateStr + " " + startTime + ":00", "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(nowDateStr + " " + endTime + ":00", "yyyy-MM-dd HH:mm:ss");

            if (alarmStartTime < startDate.getTime() || alarmStartTime > endDate.getTime()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否在围栏中
     *
     * @param type      围栏类型
     * @param fenceInfoId 围栏id
     * @param latitude 纬度
     * @param isCalculateScheduled 是否是计算计划作业
     */
    private boolean judgeIsInFence(String type, String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        // Dispatches on fence type, and other types count as outside. Fence name and type name go
        // into fenceInfoMap under scheduled or task keys for the alarm builders.
        if ("zw_m_circle".equals(type)) {
            return judgeIsInCircle(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        } else if ("zw_m_polygon".equals(type)) {
            return judgeIsInPolygon(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        } else if ("zw_m_line".equals(type)) {
            return judgeIsInLine(fenceInfoId, isCalculateScheduled, latitude, longitude, fenceInfoMap);
        }
        return false;
    }

    /**
     * Names are recorded even when the point is outside; inside means a distance from the centre
     * up to the radius.
     */
    private boolean judgeIsInCircle(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        CircleForm circleForm = CacheDataUtil.getCircleInfo(fenceInfoId);
        if (circleForm == null) {
            return false;
        }
        if(isCalculateScheduled) {
            fenceInfoMap.put("scheduledFenceName", circleForm.getName());
            fenceInfoMap.put("scheduledFenceTypeName", circleForm.getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", circleForm.getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", circleForm.getFenceTypeName());
        }
        double radius = circleForm.getRadius();
        double distance = OtherUtil.isDuring(circleForm.getLongitude(), circleForm.getLatitude(), longitude, latitude);
        return distance <= radius;
    }

    /**
     * The first entry supplies the names; OtherUtil builds the polygon, and null counts as
     * outside.
     */
    private boolean judgeIsInPolygon(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        List<PolygonContent> polygonList = CacheDataUtil.getPolygonInfo(fenceInfoId);
        if (CollectionUtils.isEmpty(polygonList)) {
            return false;
        }
        if(isCalculateScheduled) {
            fenceInfoMap.put("scheduledFenceName", polygonList.get(0).getName());
            fenceInfoMap.put("scheduledFenceTypeName", polygonList.get(0).getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", polygonList.get(0).getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", polygonList.get(0).getFenceTypeName());
        }
        Polygon polygon = OtherUtil.getPolygonData(polygonList);
        if (polygon == null) {
            return false;
        }
        return OtherUtil.checkPolygonAlarm(polygon, longitude, latitude);
    }

    /**
     * Inside only when checkLine returns "1".
     */
    private boolean judgeIsInLine(String fenceInfoId, boolean isCalculateScheduled, double latitude, double longitude, Map<String, String> fenceInfoMap) {
        List<LineContent> lineList = CacheDataUtil.getLineInfo(fenceInfoId);
        if (CollectionUtils.isEmpty(lineList)) {
            return false;
        }
        if(isCalculateScheduled) {
            fenceInfoMap.put("scheduledFenceName", lineList.get(0).getName());
            fenceInfoMap.put("scheduledFenceTypeName", lineList.get(0).getFenceTypeName());
        } else {
            fenceInfoMap.put("taskDesignateFenceName", lineList.get(0).getName());
            fenceInfoMap.put("taskDesignateFenceTypeName", lineList.get(0).getFenceTypeName());
        }
        Line lineData = OtherUtil.getLineData(lineList);
        if (lineData == null) {
            return false;
        }
        Point point = new Point(longitude, latitude);
        String number = CalculateFenceUtil.checkLine(point, lineData);
        return "1".equals(number);
    }

    /**
     * 设置 数据维护对象
     *
     * @param dataMaintenanceService 数据维护对象
     */
    public static void setDataMaintenanceService(DataMaintenanceService dataMaintenanceService) {
        // Replaces the shared service for every instance; prepare overwrites it again on the next
        // open.
        FenceRouterAlarm.dataMaintenanceService = dataMaintenanceService;
    }

    /**
     * 获取基础数据维护对象
     *
     * @return 基础数据维护对象
     */
    public static DataMaintenanceService getDataMaintenanceService() {
        // Returns the service shared by all instances.
        return dataMaintenanceService;
    }

    /**
     * 设置 位置信息对象
     *
     * @param positionInfoService  位置信息对象
     */
    public static void setPositionInfoService(PositionInfoService positionInfoService) {
        // Replaces the shared service for every instance; prepare overwrites it again on the next
        // open.
        FenceRouterAlarm.positionInfoService = positionInfoService;
    }

    /**
     * 获取位置信息对象
     *
     * @return 位置信息对象
     */
    public static PositionInfoService getPositionInfoService() {
        // Returns the service that excute flushes after each record.
        return positionInfoService;
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    public static ExecutorService getTaskExecutor() {
        // Returns the shared pool that runs the RedisWorker.
        return taskExecutor;
    }

    /**
     * 设置线程池
     *
     * @param taskExecutor 线程池
     */
    public static void setTaskExecutor(ExecutorService taskExecutor) {
        // Replaces the shared pool; close shuts down whichever pool is set at that time.
        FenceRouterAlarm.taskExecutor = taskExecutor;
    }

}
