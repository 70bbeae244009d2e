/*
 * Turns raw JSON messages into risk alarms, one message at a time, as a Flink flat-map step. Three
 * message kinds are handled: position reports, card insert/remove records and face-comparison
 * results. Each attach entry of a position report is routed by protocol type to a builder that
 * fills RiskAlarm objects. Every builder ends with shared helpers that copy vehicle, position,
 * driver and 809 forwarding fields and map the alarm to 808/809 positions. The alarms go to
 * RiskCalculator, and each non-null result is cached per vehicle and emitted as JSON. Card and
 * face data meet through the driver cache in RiskCacheData: card messages write it, position and
 * face messages read it, and face inspections update the face id in it.
 */
package com.zw.streaming.flink.transform.adas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.Lists;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.conf.adas.RedisRiskEventNoWorker;
import com.zw.streaming.conf.adas.RedisWorker;
import com.zw.streaming.entity.F3.AlarmSign;
import com.zw.streaming.entity.F3.TyreInfo;
import com.zw.streaming.entity.adas.AdasInfo;
import com.zw.streaming.entity.adas.DeadZone;
import com.zw.streaming.entity.adas.DeviceFailure;
import com.zw.streaming.entity.adas.DriveAssistInfo;
import com.zw.streaming.entity.adas.DriverIdentityContrast;
import com.zw.streaming.entity.adas.DriverSurveyInfo;
import com.zw.streaming.entity.adas.MonitoringAlarm;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskType;
import com.zw.streaming.entity.adas.SpeedAnalyze;
import com.zw.streaming.entity.adas.StaticRiskEvent;
import com.zw.streaming.entity.adas.TyreInfos;
import com.zw.streaming.entity.locationmsg.GpsAttachInfo;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.locationmsg.LocationMessageDescription;
import com.zw.streaming.entity.store.Attach;
import com.zw.streaming.entity.store.T808DriverInfo;
import com.zw.streaming.entity.store.WarningInfo;
import com.zw.streaming.flink.threadfactory.CustomThreadFactory;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import com.zw.streaming.utils.adas.DateUtils;
import com.zw.streaming.utils.adas.RedisRiskEventNoTaskQueue;
import com.zw.streaming.utils.adas.RiskCacheData;
import com.zw.streaming.utils.adas.RiskCalculator;
import com.zw.streaming.utils.adas.SiChuan2019Zw809AlarmPosType;
import com.zw.streaming.utils.adas.SwitchProtocolTypeUtil;
import com.zw.streaming.worker.env.AlarmEnv;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * adas风险计算
 */
public class AdasSingleCalculate extends RichFlatMapFunction<String, String> {

    private static final Logger logger = LoggerFactory.getLogger(AdasSingleCalculate.class);

    /**
     * Held from construction and read again in open, where it configures the environment, the
     * calculator and the check settings.
     */
    private ParameterTool params;

    /**
     * Created in open from the parameters and the maintenance service, so it is null until open
     * has run.
     */
    private RiskCalculator riskCalculator;

    /**
     * 线程池
     */
    private ExecutorService taskExecutor;

    /**
     * When true, vehicles whose name contains monitorNamePrefix add to the static riskNo counter,
     * and open starts RedisRiskEventNoWorker.
     */
    private boolean checkFlag;

    /**
     * Matched as a substring of the monitor name, not only as a prefix. It defaults to the value
     * given in setCheckParameter.
     */
    private String monitorNamePrefix;

    public AdasSingleCalculate(ParameterTool params) {
        this.params = params;
    }

    /**
     * The order matters. initAdasEnv must run before RiskCalculator is built, because it reads
     * AlarmEnv.dataMaintenanceService. setThreadFactory must run before setCheckParameter, because
     * setCheckParameter may submit a task to taskExecutor, which would still be null otherwise.
     */
    @Override
    public void open(Configuration parameters) throws Exception {
        AlarmEnv.initAdasEnv(params);
        setThreadFactory();
        setCheckParameter();
        this.riskCalculator = new RiskCalculator(this.params, AlarmEnv.dataMaintenanceService);
        // switchMap is static, so each open replaces the map seen by every instance in the same
        // JVM.
        switchMap = SwitchProtocolTypeUtil.getSwitchProtocolMap();
    }

    /**
     * 设置参数
     */
    private void setCheckParameter() {
        // A missing "check.flag" parses as false, and so does any text other than "true" in any
        // letter case.
        checkFlag = Boolean.parseBoolean(this.params.get("check.flag", "false"));
        this.monitorNamePrefix = this.params.get("monitor.name.prefix", "测B");
        // The pool has two threads and RedisWorker already takes one, so this worker takes the
        // second.
        if (checkFlag) {
            taskExecutor.execute(new RedisRiskEventNoWorker());
        }
    }


    /**
     * 设置线程池
     */
    private void setThreadFactory() {
        // Fixed pool of two threads with a bounded queue of 2248. With the default abort policy, a
        // submission beyond threads plus queue throws RejectedExecutionException.
        taskExecutor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(2248), new CustomThreadFactory("adasBolt"));
        //执行消费redis事件的定时任务
        taskExecutor.execute(new RedisWorker());
    }

    /**
     * shutdownNow interrupts the running workers. The null check covers a close that comes without
     * a completed open.
     */
    @Override
    public void close() {
        if (taskExecutor != null) {
            taskExecutor.shutdownNow();
        }
    }

    /***
     * 测试车辆的风险报警累计数
     */
    private static int riskNo;

    /**
     * Matched against the 809 position strings in switch2ZhongWei809, and a hit sets infoId 225.
     * DRIVER_LIST, TIRE_LIST and NO_SEE_LIST below set 226, 227 and 228 the same way.
     */
    private static final List<String> FRONT_LIST = Lists.newArrayList("0x0201", "0x0202", "0x0203", "0x0204", "0x0205", "0x0206", "0x0207", "0x0208", "0x0209", "0x0210", "0x0211", "0x0301", "0x0234");

    private static final List<String> DRIVER_LIST = Lists.newArrayList("0x0247", "0x0214", "0x0215", "0x0216", "0x0217", "0x0221", "0x0222");

    private static final List<String> TIRE_LIST = Lists.newArrayList("0x0223", "0x0224", "0x0225", "0x0226", "0x0227", "0x0228", "0x0229");

    private static final List<String> NO_SEE_LIST = Lists.newArrayList("0x0230", "0x0231", "0x0232");

    /**
     * Matched against the final event id in witch2HeNan809. A hit in FMS_LIST sets t809Pos 101,
     * and DMS_LIST is checked first for 100.
     */
    private static final List<String> FMS_LIST = Lists.newArrayList("136513", "136502", "136503", "136508", "136511", "156513", "156502", "156503", "156505");

    private static final List<String> DMS_LIST = Lists.newArrayList("156401", "1564021", "1564022", "136401", "1364021", "1364022");

    /**
     * Event id to StaticRiskEvent lookup, filled in open and read by switch2ZhongWei809.
     */
    private static Map<String, StaticRiskEvent> switchMap;

    @Override
    public void flatMap(String resultData, Collector<String> out) {
        // Routing is a plain substring test on the raw text, so the key must appear with no space
        // after the colon. The 512 test runs first, and any message matching none of the three
        // produces nothing.
        try {
            if (resultData.contains("\"msgID\":512")) {
                handlePositional(resultData, out);
            } else if (resultData.contains("\"msgID\":1794")) {
                //插卡信息
                handleIcCardDriverInfo(resultData);
            } else if(resultData.contains("\"msgID\":1798")) {
                handleDriverIdentityContrast(resultData, out);
            }
        } catch (Exception e) {
            // Every exception is caught here, so a failing message is logged and dropped and the
            // stream goes on.
            logger.error("adasBolt calculate error", e);
        }
    }

    /**
     * Handles a face-comparison result. It stops on a non-zero result or when no card driver is
     * cached. A compareType of 0 stores the reported face id on the cached driver. A matching face
     * id ends quietly. A mismatch builds one synthetic attach entry and sends the message down the
     * normal position path, so it is scored like a device alarm.
     */
    private void handleDriverIdentityContrast(String resultData, Collector<String> out) throws Exception{
        LocationMessage<DriverIdentityContrast> message = JSON.parseObject(resultData, new TypeReference<LocationMessage<DriverIdentityContrast>>() {
        });

        DriverIdentityContrast msgBody = message.getData().getMsgBody();
        LocationMessageDescription desc = message.getDesc();
        String monitorId = desc.getMonitorId();
        String monitorName = desc.getMonitorName();

        // Objects.equals with the int literal compares against a boxed Integer 0. Any other value,
        // including null, counts as not matched.
        if(!Objects.equals(0, msgBody.getResult())){
            logger.info("0x0706指令匹配不成功，车辆Id为：{},车牌为：{}", monitorId, monitorName);
            return;
        }

        T808DriverInfo t808DriverInfo = RiskCacheData.getT808DriverInfo(monitorId);

        if(t808DriverInfo == null){
            logger.info("0x0706指令，监控对象：{}，未插卡, 车辆id:{}", monitorName, monitorId);
            return;
        }

        // An inspection only records the face id for later comparisons. It raises no alarm.
        if(Objects.equals(0, msgBody.getCompareType())){
            t808DriverInfo.setFaceId(msgBody.getFaceId());
            RiskCacheData.addT808DriverInfo(monitorId, t808DriverInfo);
            logger.info("0x0706插卡巡检，车辆Id为：{},车牌为：{}", monitorId, monitorName);
            return;
        }

        // The mismatch check compares with the face id saved by an earlier inspection. If none was
        // saved, the stored id is null, and any non-null reported id counts as a mismatch.
        if(Objects.equals(t808DriverInfo.getFaceId(), msgBody.getFaceId())){
            logger.info("0x0706匹配成功，车辆Id为：{},车牌为：{}", monitorId, monitorName);
            return;
        }

        LocationMessageBody gpsInfo = msgBody.getGpsInfo();
        // The device's own attach entries are dropped, so the synthetic entry below is the only
        // one processed for this message.
        gpsInfo.setGpsAttachInfoList(null);
        GpsAttachInfo gpsAttachInfo = new GpsAttachInfo();
        // The synthetic entry uses id 56 and alarm type -100. Builders that read the alarm type,
        // such as generateHeiProtocolRiskAlarm2019, look up key -100 in the event map. Builders
        // that read other fields of WarningInfo find them unset.
        gpsAttachInfo.setGpsAttachInfoID(56);
        WarningInfo warningInfo = new WarningInfo();
        warningInfo.setAlarmType(-100);
        warningInfo.setAlarmSign(msgBody.getAlarmSign());
        warningInfo.setFailureFlag(0);
        gpsAttachInfo.setWarningInfo(warningInfo);
        // The setter takes a fastjson JSONArray, so the single-entry list is serialized and parsed
        // back into that form.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(Lists.newArrayList(gpsAttachInfo)));
        gpsInfo.setGpsAttachInfoList(jsonArray);

        logger.info("0x0706触发人证不符平台报警，车辆Id为：{},车牌为：{}", monitorId, monitorName);

        // Only the configId field of the monitor's hash is read. A missing field leaves no 809
        // platforms on the message.
        Map<String, String> configIdMap = RedisHelper.getHashMap(RedisKeyEnum.MONITOR_INFO.of(monitorId), Collections.singleton("configId"));

        setPlat809SettingId(gpsInfo, configIdMap);

        // From here the face-comparison message follows exactly the same scoring and emit steps as
        // a position report.
        handlePositionalMessage(out, gpsInfo, desc);

    }

    /**
     * Fills the message's 809 platform list from the maintenance service by config id. When the id
     * is null, any list already on gpsInfo is kept.
     */
    private void setPlat809SettingId(LocationMessageBody gpsInfo, Map<String, String> configIdMap) {
        String configId = MapUtils.getString(configIdMap, "configId");

        if(!Objects.isNull(configId)){
            List<T809Plat> t809PlatList = AlarmEnv.dataMaintenanceService.get809ConfigListByConfigId(configId);
            gpsInfo.setT809PlatList(t809PlatList);
        }
    }

    /**
     * Parses a position report with its generic body type and hands the body and description to
     * the shared path.
     */
    private void handlePositional(String resultData, Collector<String> out) throws Exception {
        LocationMessage<LocationMessageBody> message = JSON.parseObject(resultData, new TypeReference<LocationMessage<LocationMessageBody>>() {
        });

        handlePositionalMessage(out, message.getData().getMsgBody(), message.getDesc());
    }

    /**
     * Builds the alarms, scores them and emits the result. Nothing is emitted when no alarm was
     * built or when RiskCalculator returns null.
     */
    private void handlePositionalMessage(Collector<String> out, LocationMessageBody msgBody, LocationMessageDescription desc) throws Exception {
        String vehicleId = desc.getMonitorId();

        // May be null when no card is inserted. The builders then leave the driver fields of each
        // alarm unset.
        T808DriverInfo t808DriverInfo = RiskCacheData.getT808DriverInfo(vehicleId);

        AdasInfo alarmInfo = getAlarmInfo(msgBody, desc, t808DriverInfo);

        List<RiskAlarm> riskAlarmList = alarmInfo.getRiskAlarmList();

        // getAlarmInfo sets the list only when it built at least one alarm. Otherwise the list is
        // AdasInfo's own default.
        int size = riskAlarmList.size();
        if (size == 0) {
            return;
        }

        // Test counting. For example, two earlier matching messages with 3 and 2 alarms plus this
        // one with 4 give riskNo = 9, and 9 is queued.
        if(checkFlag && desc.getMonitorName().contains(monitorNamePrefix)){
            riskNo += size;

            RedisRiskEventNoTaskQueue.addRedisEventNoTask(riskNo);
        }
        //计算风险,返回推送结果
        RiskCampaign calcResult = riskCalculator.calRisk(alarmInfo, vehicleId);

        // A null result means the calculator chose not to push anything for these alarms.
        if (calcResult == null) {
            return;
        }

        // Serialization must come before add2Memory, which empties the campaign's alarm list. The
        // emitted JSON therefore carries the alarms, and the cached copy does not.
        String emitData = JSON.toJSONString(calcResult);

        add2Memory(vehicleId, calcResult);

        out.collect(emitData);
    }

    /**
     * Keeps the per-vehicle card driver cache in step with card messages. Only ICResult 0 with a
     * non-null status is acted on.
     */
    private void handleIcCardDriverInfo(String resultData) {
        LocationMessage<T808DriverInfo> message = JSON.parseObject(resultData, new TypeReference<LocationMessage<T808DriverInfo>>() {
        });
        LocationMessageDescription desc = message.getDesc();
        T808DriverInfo driverInfo = message.getData().getMsgBody();
        String vehicleId = desc.getMonitorId();
        if (driverInfo == null) {
            logger.info("插卡司机消息为空");
            return;
        }
        String info = JSON.toJSONString(driverInfo);
        // Both null checks come first, so the unboxing comparisons below cannot fail.
        if (driverInfo.getICResult() != null && driverInfo.getICResult() == 0 && driverInfo.getStatus() != null) {
            // Status 2 removes the cache entry before the name and certificate checks. A removal
            // therefore needs no valid driver data.
            if (driverInfo.getStatus() == 2) {
                //拔卡
                RiskCacheData.deleteT808DriverInfo(vehicleId);
            } else if (StringUtils.isBlank(driverInfo.getDriverName()) || StringUtils.isBlank(driverInfo.getCertificationID())) {
                // Reached for any status other than 2 with a blank name or certificate, so an
                // insert of that kind is logged and not cached.
                logger.info("插卡司机有误:{}", info);
            } else if (driverInfo.getStatus() == 1) {
                //插卡
                RiskCacheData.addT808DriverInfo(vehicleId, driverInfo);
            } else {
                logger.info("插卡插卡状态异常: {}", driverInfo.getStatus());
            }
        } else {
            logger.info("插卡司机有误:{}", info);
        }
    }

    /**
     * Caches the campaign under "ADAS_RISK_" plus the vehicle id, for example "ADAS_RISK_v1" for
     * vehicle v1. The alarm list is replaced with an empty list first, so the cache keeps the
     * campaign fields without the alarms. The object is changed in place, which is the same object
     * the caller already serialized.
     */
    private void add2Memory(String vehicleId, RiskCampaign risk) {
        String key = "ADAS_RISK_" + vehicleId;
        risk.setRiskAlarmList(Lists.newLinkedList());
        RiskCacheData.addRiskMap(key, risk);

    }

    /**
     * 获取报警信息 分类型
     */
    private AdasInfo getAlarmInfo(LocationMessageBody msgBody, LocationMessageDescription desc, T808DriverInfo t808DriverInfo) throws Exception {
        // Builds every RiskAlarm for one message. The attach entries are visited in order, each is
        // dispatched by the message's protocol type, and all builders add to one shared list. The
        // protocol type of the first alarm becomes the protocol type of the AdasInfo.
        List<T809Plat> t809PlatList = msgBody.getT809PlatList();

        List<RiskAlarm> alarmList = Lists.newArrayList();

        String protocolType = msgBody.getProtocolType();

        AdasInfo adasInfo = new AdasInfo();

        //设置809的转发信息
        StringBuilder t809PlatId = new StringBuilder();
        StringBuilder t809ProtocolType = new StringBuilder();
        StringBuilder t809MsN = new StringBuilder();

        // The 809 strings are built once per message, and the same builders are passed into every
        // alarm of that message.
        generateT809ForwardInfo(t809PlatList, t809PlatId, t809ProtocolType, t809MsN);
        // Converts the JSONArray to typed GpsAttachInfo objects by writing it to text and parsing
        // it again.
        List<GpsAttachInfo> gpsAttachInfos = JSON.parseArray(msgBody.getGpsAttachInfoList().toJSONString(), GpsAttachInfo.class);
        // Carries the limit speed from entry id 50 to later entries of protocol "29". Entries that
        // come before id 50 in the list get null.
        Integer limitSpeed = null;
        for (GpsAttachInfo gpsAttachInfo : gpsAttachInfos) {
            Integer gpsAttachInfoId = gpsAttachInfo.getGpsAttachInfoID();
            WarningInfo warningInfo = gpsAttachInfo.getWarningInfo();
            //先获取事件的map key:报警位，eventId为val
            Map<Integer, String> indexPosMap = AdasDataCacheUtil.getRiskEvenArray(protocolType, gpsAttachInfoId);

            // A null map means no event table exists for this protocol and entry id, so the entry
            // is skipped.
            if(indexPosMap == null){
                continue;
            }

            // Protocol types that are not listed fall to default and add nothing for the entry.
            switch (protocolType) {
                case "1":
                case "21":
                    generateZhongWeiProtocolRiskAlarm(gpsAttachInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
                    break;
                case "13":
                case "16":
                case "17":
                case "18":
                case "20":
                case "27":
                    generateCommonRiskAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
                    break;
                case "12":
                case "14":
                case "15":
                case "19":
                case "28":
                case "26":
                    bitCalculateRiskAlarm(msgBody, desc, t808DriverInfo, alarmList, t809PlatId, t809ProtocolType, t809MsN, gpsAttachInfoId, indexPosMap, warningInfo);
                    break;
                case "29":
                    // Entry 50 only supplies the limit speed and builds no alarm itself.
                    if(50 == gpsAttachInfoId){
                        limitSpeed = gpsAttachInfo.getLimitSpeed();
                    }else {
                        // Sets the carried limit speed on this entry's WarningInfo, and
                        // generateCommonRiskAlarm later copies it into each alarm.
                        warningInfo.setLimitSpeed(limitSpeed);
                        siChuan2019RiskAlarm(msgBody, desc, t808DriverInfo, alarmList, t809PlatId, t809ProtocolType, t809MsN, gpsAttachInfoId, indexPosMap, warningInfo);
                    }
                    break;
                case "24":
                    generateBeiJingRiskAlarm(gpsAttachInfo, alarmList, indexPosMap, desc, msgBody, t808DriverInfo);
                    break;
                case "25":
                    generateHeiProtocolRiskAlarm2019(gpsAttachInfoId, warningInfo, alarmList, indexPosMap, desc,
                            msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
                    break;
                default:
                    break;
            }

        }

        // With no alarms, adasInfo leaves both the protocol type and the list unset.
        if (alarmList.size() > 0) {
            adasInfo.setProtocolType(alarmList.get(0).getProtocolType());
            adasInfo.setRiskAlarmList(alarmList);
        }
        return adasInfo;
    }

    /**
     * 共用协议位
     */
    private void bitCalculateRiskAlarm(LocationMessageBody msgBody, LocationMessageDescription desc, T808DriverInfo t808DriverInfo, List<RiskAlarm> alarmList, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, Integer gpsAttachInfoId, Map<Integer, String> indexPosMap, WarningInfo warningInfo) throws Exception {
        //胎压
        if (102 == gpsAttachInfoId) {
            // Entry 102 carries a list of tyres, each with its own alarm bit mask. Every other
            // entry carries one alarm type, which is used as a direct key.
            generateTirePressureRiskAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        } else {
            generateCommonRiskAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        }
    }

    /**
     * 四川2019
     */
    private void siChuan2019RiskAlarm(LocationMessageBody msgBody, LocationMessageDescription desc, T808DriverInfo t808DriverInfo, List<RiskAlarm> alarmList, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, Integer gpsAttachInfoId, Map<Integer, String> indexPosMap, WarningInfo warningInfo) throws Exception {
        // Same as bitCalculateRiskAlarm, plus entry 113, whose over-speed bit mask is expanded by
        // satellitePositioningAlarm.
        if (102 == gpsAttachInfoId) {
            generateTirePressureRiskAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        } else if (113 == gpsAttachInfoId){ //卫星定位
            satellitePositioningAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        }else {
            generateCommonRiskAlarm(warningInfo, alarmList, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        }
    }

    /**
     * Turns each set bit in the low 16 bits of the over-speed mask into one alarm. Bit i is looked
     * up as key i+1. For example, a mask of 5 (binary 101) sets bits 0 and 2 and looks up keys 1
     * and 3. Bits with no mapped event are skipped.
     */
    private void satellitePositioningAlarm(WarningInfo warningInfo, List<RiskAlarm> alarmList, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        //超速报警标识
        Integer alarm = warningInfo.getOverSpeedType();

        // The >>> binds tighter than &, so each test reads (alarm >>> i) & 1.
        for (int i = 0; i < 16; i++) {
            if ((alarm >>> i & 1) == 1) {
                String eventId = indexPosMap.get(i+1);
                if (eventId != null) {
                    generateCommonRiskAlarm(warningInfo, alarmList, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
                }
            }
        }
    }

    /**
     * Accepts only entries 56, 57, 64 and 65 and builds at most one alarm per entry. The event map
     * key is the alarm type, or the negated warn type when the level-1 rule below applies. The
     * level found here is written back onto the WarningInfo before the alarm is built.
     */
    private void generateHeiProtocolRiskAlarm2019(Integer gpsAttachInfoId, WarningInfo warningInfo, List<RiskAlarm> alarmList, Map<Integer, String> eventMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        if (gpsAttachInfoId == null) {
            return;
        }
        boolean flag = Objects.equals(56, gpsAttachInfoId)
                || Objects.equals(64, gpsAttachInfoId)
                || Objects.equals(65, gpsAttachInfoId)
                || Objects.equals(57, gpsAttachInfoId);
        if (!flag) {
            return;
        }

        // A null alarm type or warn type is treated as 0, so the lookup key is never null.
        Integer alarmType = warningInfo.getAlarmType() == null ? 0 : warningInfo.getAlarmType();
        int warnType = warningInfo.getWarnType() == null ? 0 : warningInfo.getWarnType();
        //默认告警返回两级报警
        int level = 2;
        // Only 57 and 64 can drop to level 1. Entries 56 and 65 always keep level 2 and use the
        // alarm type as the key.
        switch (gpsAttachInfoId) {
            case 57:
            case 64:
                //告警类型为0且预警类型>0时按一级报警处理
                if (Objects.equals(alarmType, 0) && warnType > 0) {
                    level = 1;
                    alarmType = -warnType;
                }
                break;
            default:
                break;
        }

        // Example: entry 64 with alarm type 0 and warn type 3 looks up key -3 at level 1. Entry 64
        // with alarm type 7 looks up key 7 at level 2.
        String eventId = eventMap.get(alarmType);

        if (StringUtils.isEmpty(eventId)) {
            logger.info("{}：在数据库中未查询到eventId", alarmType);
            return;

        }
        warningInfo.setLevel(level);
        makeHeiAlarmObject(warningInfo, alarmList, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
    }

    /**
     * Fills one alarm for this builder. The time comes from the message's GPS time, coordinates
     * are truncated to three decimals, and an event id in the deviation set gets the attach's turn
     * type appended.
     */
    private void makeHeiAlarmObject(WarningInfo warningInfo, List<RiskAlarm> alarmList, String eventId, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        RiskAlarm riskAlarm = new RiskAlarm();
        // Uses the message GPS time, not a time from the WarningInfo, for both the numeric time
        // and the Date.
        long time = DateUtils.getDeviceEpoch(String.valueOf(msgBody.getGpsTime()));
        riskAlarm.setLevel(warningInfo.getLevel());
        riskAlarm.setFailureFlag(warningInfo.getFailureFlag());
        riskAlarm.setAlarmSign(warningInfo.getAlarmSign());
        riskAlarm.setOriginalEventId(eventId + "");
        riskAlarm.setGpsMileage(msgBody.getGpsMileage());
        riskAlarm.setBrand(desc.getMonitorName());
        riskAlarm.setVehicleId(desc.getMonitorId());
        riskAlarm.setWarmTime(time);
        riskAlarm.setEventTime(new Date(time));
        riskAlarm.setDeviceId(desc.getDeviceId());
        // Double.parseDouble throws on a null or non-numeric GPS speed. The exception reaches
        // flatMap's catch, and the whole message is dropped.
        riskAlarm.setSpeed(Double.parseDouble(msgBody.getGpsSpeed()));
        riskAlarm.setDeviceNumber(desc.getDeviceNumber());

        riskAlarm.setT809PlatId(t809PlatId.toString());
        riskAlarm.setT809ProtocolType(t809ProtocolType.toString());
        riskAlarm.setMsgSn(t809MsN.toString());

        // Runs before setEventId, so at this moment the alarm carries only the original event id
        // set above and no final event id.
        set808809Pose(riskAlarm);

        double latitude = msgBody.getLatitude();
        double longitude = msgBody.getLongitude();
        // Truncation happens only when both coordinates are non-zero. ROUND_DOWN cuts toward zero:
        // 39.98765 becomes 39.987, and -116.3459 becomes -116.345.
        if (longitude != 0 && latitude != 0) {
            latitude = new BigDecimal(latitude + "").setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
            longitude = new BigDecimal(longitude + "").setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
        }
        riskAlarm.setAddress(latitude + "," + longitude);
        riskAlarm.setLatitude(latitude);
        riskAlarm.setLongitude(longitude);
        riskAlarm.setOriginalLatitude(latitude);
        riskAlarm.setOriginalLongitude(longitude);
        riskAlarm.setSimCardNumber(msgBody.getMonitorInfo().getSimcardNumber());
        riskAlarm.setPlateColor(msgBody.getMonitorInfo().getPlateColor());
        riskAlarm.setReissue(msgBody.getReissue());
        if (StringUtils.isNotEmpty(msgBody.getAltitude())) {
            riskAlarm.setAltitude(Double.parseDouble(msgBody.getAltitude()));
        }
        riskAlarm.setDirection(msgBody.getDirection());
        // The certificate field prefers the driver identity and falls back to the certification id
        // when the identity is blank.
        if (t808DriverInfo != null) {
            riskAlarm.setDriver(t808DriverInfo.getDriverName());
            String driverIdentity = t808DriverInfo.getDriverIdentity();
            if (StringUtils.isBlank(driverIdentity)) {
                driverIdentity = t808DriverInfo.getCertificationID();
            }
            riskAlarm.setCertificationID(driverIdentity);
        }

        // A type of null or 0 is corrected to 1 on both the local value and the WarningInfo. For
        // example, event E with type 2 becomes "E2", and with type 0 it becomes "E1".
        if (RiskType.DEVIATION_TYPE_SET.contains(eventId)) {
            Attach attach = warningInfo.getAttach();
            Integer deviationType = attach.getType();
            if (deviationType == null || deviationType == 0) {
                logger.info("车道偏移的转向为{},纠正为左偏移", deviationType);
                warningInfo.setDeviationType(1);
                deviationType = 1;
            }
            eventId = eventId + deviationType;
        }

        riskAlarm.setEventId(eventId);
        riskAlarm.setProtocolType(msgBody.getProtocolType());
        // The risk event id is taken from the alarm's own id.
        riskAlarm.setRiskEventId(riskAlarm.getId());
        riskAlarm.setIsRemindDriver(warningInfo.getIsRemindDriver());
        alarmList.add(riskAlarm);
    }

    /**
     * Accepts only entries 81 and 82 with a positive alarm id. Entry 82 reads the device failure
     * and its alarm time, and has no level or signs. Entry 81 reads the monitoring alarm, its end
     * time, its level and its signs. The alarm id is then mapped to an event id, and
     * generateCommonBeijing builds the alarm.
     */
    private void generateBeiJingRiskAlarm(GpsAttachInfo gpsAttachInfo, List<RiskAlarm> alarmList, Map<Integer, String> eventMap, LocationMessageDescription desc, LocationMessageBody msgBody, T808DriverInfo t808DriverInfo) {
        Integer gpsAttachInfoId = gpsAttachInfo.getGpsAttachInfoID();
        if (gpsAttachInfoId == null) {
            return;
        }
        boolean flag = Objects.equals(81, gpsAttachInfoId) || Objects.equals(82, gpsAttachInfoId);
        if (!flag) {
            return;
        }

        Integer alarmId;
        Integer level = null;

        long time;

        // Starts empty, so entry 82 adds no signs to the alarm.
        List<AlarmSign> alarmSigns = Lists.newLinkedList();

        switch (gpsAttachInfoId) {
            case 82:
                DeviceFailure deviceFailure = gpsAttachInfo.getDeviceFailure();
                alarmId = deviceFailure.getAlarmId();
                if (alarmId == null || alarmId <= 0) {
                    return;
                }
                time = DateUtils.getDeviceEpoch(deviceFailure.getAlarmTime());
                break;
            case 81:
                MonitoringAlarm monitoringAlarm = gpsAttachInfo.getMonitoringAlarm();
                if (monitoringAlarm == null) {
                    return;
                }
                alarmSigns = monitoringAlarm.getAlarmSigns();
                alarmId = monitoringAlarm.getAlarmId();
                if (alarmId == null || alarmId <= 0) {
                    return;
                }

                level = monitoringAlarm.getLevel();
                // For entry 81, the alarm time is the monitoring alarm's end time.
                time = DateUtils.getDeviceEpoch(monitoringAlarm.getEndTime());
                break;
            default:
                return;
        }

        // An unmapped alarm id is logged and produces no alarm.
        String eventId = eventMap.get(alarmId);

        if (StringUtils.isEmpty(eventId)) {
            logger.info("{}：在数据库中未查询到eventId", alarmId);
            return;

        }

        generateCommonBeijing(alarmList, desc, msgBody, t808DriverInfo, eventId, alarmSigns, time, level);
    }

    /**
     * Builds one alarm for generateBeijingRiskAlarm at the given time. A null level becomes 3.
     * This path sets no 809 platform, protocol or position fields and no serial number.
     */
    private void generateCommonBeijing(List<RiskAlarm> alarmList, LocationMessageDescription desc, LocationMessageBody msgBody, T808DriverInfo t808DriverInfo, String eventId, List<AlarmSign> alarmSigns, long time, Integer level) {
        RiskAlarm riskAlarm = new RiskAlarm();
        if (level == null) {
            level = 3;
        }

        riskAlarm.setLevel(level);
        // Adds the signs to the list the new RiskAlarm already holds, instead of replacing that
        // list.
        riskAlarm.getAlarmSigns().addAll(alarmSigns);
        riskAlarm.setOriginalEventId(eventId + "");
        riskAlarm.setGpsMileage(msgBody.getGpsMileage());
        riskAlarm.setRoadType(msgBody.getRoadType());
        riskAlarm.setRoadLimitSpeed(msgBody.getRoadLimitSpeed());
        riskAlarm.setBrand(desc.getMonitorName());
        riskAlarm.setVehicleId(desc.getMonitorId());
        riskAlarm.setEventId(eventId);
        riskAlarm.setWarmTime(time);
        riskAlarm.setEventTime(new Date(time));
        riskAlarm.setDeviceId(desc.getDeviceId());
        riskAlarm.setSpeed(Double.parseDouble(msgBody.getGpsSpeed()));
        riskAlarm.setGrapherSpeed(msgBody.getGrapherSpeed());
        riskAlarm.setDeviceNumber(desc.getDeviceNumber());
        double latitude = msgBody.getLatitude();
        double longitude = msgBody.getLongitude();
        if (longitude != 0 && latitude != 0) {
            // Same three-decimal truncation toward zero as in makeHeiAlarmObject, and again only
            // when both coordinates are non-zero.
            latitude = new BigDecimal(latitude + "").setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
            longitude = new BigDecimal(longitude + "").setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
        }
        riskAlarm.setAddress(latitude + "," + longitude);
        riskAlarm.setLatitude(latitude);
        riskAlarm.setLongitude(longitude);
        riskAlarm.setOriginalLatitude(latitude);
        riskAlarm.setOriginalLongitude(longitude);
        riskAlarm.setSimCardNumber(msgBody.getMonitorInfo().getSimcardNumber());
        riskAlarm.setPlateColor(msgBody.getMonitorInfo().getPlateColor());
        riskAlarm.setReissue(msgBody.getReissue());
        if (StringUtils.isNotEmpty(msgBody.getAltitude())) {
            riskAlarm.setAltitude(Double.parseDouble(msgBody.getAltitude()));
        }
        riskAlarm.setDirection(msgBody.getDirection());
        if (t808DriverInfo != null) {
            riskAlarm.setDriver(t808DriverInfo.getDriverName());
            String driverIdentity = t808DriverInfo.getDriverIdentity();
            if (StringUtils.isBlank(driverIdentity)) {
                driverIdentity = t808DriverInfo.getCertificationID();
            }
            riskAlarm.setCertificationID(driverIdentity);
        }

        riskAlarm.setProtocolType(msgBody.getProtocolType());
        riskAlarm.setRiskEventId(riskAlarm.getId());
        alarmList.add(riskAlarm);
    }

    /**
     * For each tyre, every set bit in the low 16 bits of its alarm mask becomes one alarm, looked
     * up as key i+1. Before each alarm, the tyre's whole mask is stored as the WarningInfo type.
     * The alarm's event and index fields therefore carry the full mask, not the single bit. For
     * example, mask 6 gives two alarms for keys 2 and 3, and both record type 6.
     */
    private void generateTirePressureRiskAlarm(WarningInfo warningInfo, List<RiskAlarm> alarmList, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) throws Exception {
        List<TyreInfo> tyreInfo = warningInfo.getTyreInfo();
        for (TyreInfo info : tyreInfo) {
            Integer alarm = info.getAlarm();
            for (int i = 0; i < 16; i++) {
                if ((alarm >>> i & 1) == 1) {
                    String eventId = indexPosMap.get(i+1);
                    if (eventId != null) {
                        // The WarningInfo is shared by all tyres of the entry, so its type ends up
                        // as the mask of the last tyre that raised an alarm.
                        warningInfo.setType(alarm);
                        generateCommonRiskAlarm(warningInfo, alarmList, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
                    }
                }
            }
        }
    }

    /**
     * 生成809转发的平台id、协议类型和流水号
     */
    private void generateT809ForwardInfo(List<T809Plat> t809PlatList, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN) {
        // With no platforms the three builders stay empty, and the alarms get empty strings for
        // the 809 fields.
        if (CollectionUtils.isEmpty(t809PlatList)) {
            return;
        }
        // Builds three parallel comma-separated lists, one item per platform, with no trailing
        // comma. For example, platforms A of type 1011 and B of type 16 give "A,B", "1011,16" and
        // "n1,n2".
        for (int i = 0; i < t809PlatList.size(); i++) {
            T809Plat t809Plat = t809PlatList.get(i);
            // Makes one Redis call per platform, keyed by the platform id, for that platform's
            // sequence value.
            Integer forwardInfoId = RedisHelper.getForwardInfoId(RedisKeyEnum.MSN_NUM.of(t809Plat.getPlatId()));
            if (i != t809PlatList.size() - 1) {
                t809PlatId.append(t809Plat.getPlatId()).append(",");
                t809ProtocolType.append(t809Plat.getType()).append(",");
                t809MsN.append(forwardInfoId).append(",");
            } else {
                t809PlatId.append(t809Plat.getPlatId());
                t809ProtocolType.append(t809Plat.getType());
                t809MsN.append(forwardInfoId);

            }
        }

    }

    /**
     * 中位协议报警
     */
    private void generateZhongWeiProtocolRiskAlarm(GpsAttachInfo gpsAttachInfo, List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        // Reads all sub-blocks of the entry but uses only the one that matches its id. Ids other
        // than 225, 226, 227, 228 and 231 add nothing. All alarms from the entry share the
        // message's GPS time.
        DriveAssistInfo driveAssistInfo = gpsAttachInfo.getDriveAssistInfo();
        DriverSurveyInfo driverSurveyInfo = gpsAttachInfo.getDriverSurveyInfo();
        DeadZone deadZone = gpsAttachInfo.getDeadZone();
        TyreInfos tyreInfos = gpsAttachInfo.getTyreInfos();
        Integer infoId = gpsAttachInfo.getGpsAttachInfoID();
        SpeedAnalyze speedAnalyze = gpsAttachInfo.getSpeedAnalyze();
        long time = DateUtils.getDeviceEpoch(String.valueOf(msgBody.getGpsTime()));
        switch (infoId) {
            case 225:
                //前后车监测信息
                calDmsRisk(list, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo, driveAssistInfo, time, infoId);
                break;
            case 226:
                //驾驶员状态信息
                calFmsRisk(list, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo, driverSurveyInfo, time, infoId);
                break;
            case 227:
                //胎压监测信息
                calTirePressureRisk(list, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo, tyreInfos, time, infoId);
                break;
            case 228:
                //驾驶无盲区监测信息
                calNoSeeZoneRisk(list, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo, deadZone, time, infoId);
                break;
            case 231:
                //路网数据分析信息
                calRoadNetworkRisk(list, indexPosMap, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo, speedAnalyze, time, infoId);
                break;
            default:
                break;
        }
    }

    /**
     * 路网数据分析风险
     */
    private void calRoadNetworkRisk(List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo, SpeedAnalyze speedAnalyze, long time, Integer infoId) {
        // Tests only bit 0 of the alarm sign, so at most one alarm is built, looked up with key 1.
        if (speedAnalyze == null) {
            return;
        }
        Integer alarm = speedAnalyze.getAlarmSign();
        // Serial numbers start at 1 again for each entry, and setZhongWeiCommonParameters returns
        // the next value.
        int number = 1;
        for (int i = 0; i < 1; i++) {
            if ((alarm >>> i & 1) == 1) {
                String eventId = indexPosMap.get(i+1);
                if (eventId != null) {
                    RiskAlarm riskAlarm = new RiskAlarm();
                    number = setZhongWeiCommonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
                }
            }

        }
    }

    /**
     * 无盲区风险
     */
    private void calNoSeeZoneRisk(List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo, DeadZone deadZone, long time, Integer infoId) {
        // Each set bit in the low 16 bits becomes one alarm with key i+1. Every alarm gets the
        // same media list, signs and media count from the DeadZone block.
        if (deadZone == null) {
            return;
        }
        Integer alarm = deadZone.getAlarmType();
        int number = 1;
        for (int i = 0; i < 16; i++) {
            if ((alarm >>> i & 1) == 1) {
                String eventId = indexPosMap.get((i+1));
                if (eventId != null) {
                    RiskAlarm riskAlarm = new RiskAlarm();
                    riskAlarm.setMediaInfoList(deadZone.getMediaInfo());
                    riskAlarm.setAlarmSigns(deadZone.getAlarmSigns());
                    riskAlarm.setMediaTotal(deadZone.getMediaCount());
                    number = setZhongWeiCommonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
                }
            }

        }

    }

    /**
     * 胎压风险
     */
    private void calTirePressureRisk(List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo, TyreInfos tyreInfos, long time, Integer infoId) {
        // An empty tyre list builds nothing. Otherwise only the low 8 bits of each tyre's mask are
        // tested.
        if (tyreInfos == null || tyreInfos.getList().isEmpty()) {
            return;
        }
        List<TyreInfo> tyreInfo = tyreInfos.getList();
        // Numbering runs across all tyres of the entry. For example, two tyres that each have bit
        // 0 set give serial numbers 1 and 2.
        int number = 1;
        for (TyreInfo info : tyreInfo) {
            Integer alarm = info.getAlarm();
            for (int i = 0; i < 8; i++) {
                if ((alarm >>> i & 1) == 1) {
                    String eventId = indexPosMap.get(i+1);
                    if (eventId != null) {
                        RiskAlarm riskAlarm = new RiskAlarm();
                        riskAlarm.setPressure(info.getPressure());
                        riskAlarm.setTyreNo(info.getNumber());
                        riskAlarm.setTyreElectric(info.getElectric());
                        riskAlarm.setTyreTemperature(info.getTemperature());
                        number = setZhongWeiCommonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
                    }
                }
            }

        }

    }

    /**
     * dms前后车风险
     */
    private void calDmsRisk(List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo, DriveAssistInfo driveAssistInfo, long time, Integer infoId) {
        // Tests all 32 bits of the long alarm event, looked up as key i+1. Event ids for which
        // RiskType.heiExcludeEventId is true are skipped even when mapped. Each alarm gets the
        // front-vehicle, road-marking, level and media fields of the block.
        if (driveAssistInfo == null) {
            return;
        }
        long alarmEvent = driveAssistInfo.getAlarmEvent();
        int number = 1;
        for (int i = 0; i < 32; i++) {
            if ((alarmEvent >>> i & 1) == 1) {
                String eventId = indexPosMap.get(i+1);
                // A skipped or unmapped bit does not use up a serial number, so the numbers stay
                // consecutive.
                if (eventId != null && !RiskType.heiExcludeEventId(eventId)) {
                    RiskAlarm riskAlarm = new RiskAlarm();
                    riskAlarm.setWarnId(driveAssistInfo.getWarnId());
                    riskAlarm.setFrontVehicleSpeed(driveAssistInfo.getFrontVehicleSpeed());
                    riskAlarm.setFrontVehicleDistance(driveAssistInfo.getFrontVehicleDistance());
                    riskAlarm.setRoadMarkings(driveAssistInfo.getRoadMarkings());
                    riskAlarm.setRoadMarkingsData(driveAssistInfo.getRoadMarkingsData());
                    riskAlarm.setLevel(driveAssistInfo.getLevel());
                    riskAlarm.setMediaInfoList(driveAssistInfo.getMediaInfo());
                    riskAlarm.setAlarmSigns(driveAssistInfo.getAlarmSigns());
                    riskAlarm.setMediaTotal(driveAssistInfo.getMediaCount());
                    number = setZhongWeiCommonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
                }
            }
        }
    }

    /**
     * fms驾驶员状态信息风险
     */
    private void calFmsRisk(List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo, DriverSurveyInfo driverSurveyInfo, long time, Integer infoId) {
        // Same 32-bit expansion and exclusion as calDmsRisk, but copies fatigue level, level and
        // media fields from the driver survey block.
        if (driverSurveyInfo == null) {
            return;
        }
        long alarmEvent = driverSurveyInfo.getAlarmEvent();
        int number = 1;
        for (int i = 0; i < 32; i++) {
            if ((alarmEvent >>> i & 1) == 1) {
                String eventId = indexPosMap.get(i+1);
                if (eventId != null && !RiskType.heiExcludeEventId(eventId)) {
                    RiskAlarm riskAlarm = new RiskAlarm();
                    riskAlarm.setWarnId(driverSurveyInfo.getWarnId());
                    riskAlarm.setFatigueLevel(driverSurveyInfo.getFatigueLevel());
                    riskAlarm.setLevel(driverSurveyInfo.getLevel());
                    riskAlarm.setMediaInfoList(driverSurveyInfo.getMediaInfo());
                    riskAlarm.setAlarmSigns(driverSurveyInfo.getAlarmSigns());
                    riskAlarm.setMediaTotal(driverSurveyInfo.getMediaCount());
                    number = setZhongWeiCommonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
                }
            }
        }
    }

    /**
     * Sets the original coordinates from the message body and the original event id unchanged,
     * then adds the alarm through commonParameters and returns the next serial number.
     */
    private int setZhongWeiCommonParameters(List<RiskAlarm> list, String eventId, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, RiskAlarm riskAlarm, T808DriverInfo t808DriverInfo, long time, Integer infoId, int number) {
        riskAlarm.setOriginalLatitude(msgBody.getOriginalLatitude());
        riskAlarm.setOriginalLongitude(msgBody.getOriginalLongitude());
        riskAlarm.setOriginalEventId(eventId);
        return commonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, infoId, number);
    }

    /**
     * Fills the fields that every builder path shares and adds the alarm to the list. It returns
     * number + 1. The event id must be set before the mapping calls at the end, because they read
     * it. Those calls run in order, and each later one overwrites the t809Pos of an earlier one
     * when it applies.
     */
    private int commonParameters(List<RiskAlarm> list, String event, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, RiskAlarm riskAlarm, T808DriverInfo t808DriverInfo, long time, Integer infoId, int number) {
        riskAlarm.setBrand(desc.getMonitorName());
        riskAlarm.setVehicleId(desc.getMonitorId());
        riskAlarm.setEventId(event);
        riskAlarm.setWarmTime(time);
        riskAlarm.setEventTime(new Date(time));
        riskAlarm.setDeviceId(desc.getDeviceId());
        // Same failure as in makeHeiAlarmObject: a null or non-numeric speed throws, and flatMap
        // drops the message.
        riskAlarm.setSpeed(Double.parseDouble(msgBody.getGpsSpeed()));
        riskAlarm.setGrapherSpeed(msgBody.getGrapherSpeed());

        riskAlarm.setDeviceNumber(desc.getDeviceNumber());
        double latitude = msgBody.getLatitude();
        double longitude = msgBody.getLongitude();
        // Truncates to six decimals toward zero when both coordinates are non-zero.
        // BigDecimal.valueOf goes through Double.toString, so 30.1234567 becomes 30.123456.
        if (longitude != 0 && latitude != 0) {
            latitude = BigDecimal.valueOf(latitude).setScale(6, RoundingMode.DOWN).doubleValue();
            longitude = BigDecimal.valueOf(longitude).setScale(6, RoundingMode.DOWN).doubleValue();
        }
        riskAlarm.setAddress(latitude + "," + longitude);
        riskAlarm.setLatitude(latitude);
        riskAlarm.setLongitude(longitude);
        riskAlarm.setSimCardNumber(msgBody.getMonitorInfo().getSimcardNumber());
        riskAlarm.setPlateColor(msgBody.getMonitorInfo().getPlateColor());
        riskAlarm.setReissue(msgBody.getReissue());
        // generateCommonRiskAlarm passes null here. switch2ZhongWei809 may still set an infoId
        // below.
        riskAlarm.setInfoId(infoId);
        if (StringUtils.isNotEmpty(msgBody.getAltitude())) {
            riskAlarm.setAltitude(Double.parseDouble(msgBody.getAltitude()));
        }
        riskAlarm.setDirection(msgBody.getDirection());
        if (t808DriverInfo != null) {
            riskAlarm.setDriver(t808DriverInfo.getDriverName());
            String driverIdentity = t808DriverInfo.getDriverIdentity();
            if (StringUtils.isBlank(driverIdentity)) {
                driverIdentity = t808DriverInfo.getCertificationID();
            }
            riskAlarm.setCertificationID(driverIdentity);
        }
        // These are the comma-joined strings built once per message, so every alarm of the message
        // carries the same values.
        riskAlarm.setT809PlatId(t809PlatId.toString());
        riskAlarm.setT809ProtocolType(t809ProtocolType.toString());
        riskAlarm.setMsgSn(t809MsN.toString());
        riskAlarm.setProtocolType(msgBody.getProtocolType());
        // Uses the alarm's own id as its risk event id.
        riskAlarm.setRiskEventId(riskAlarm.getId());
        // Alarms from generateCommonRiskAlarm always get 0, because that caller passes 0 and
        // ignores the returned value.
        riskAlarm.setSerialNumber(number);

        // Sets the base 808/809 positions from the cache. The two switch methods that follow can
        // replace them for certain protocol and 809 type pairs.
        set808809Pose(riskAlarm);
        switch2ZhongWei809(t809ProtocolType, riskAlarm);

        //河南809，主动安全映射
        witch2HeNan809(t809ProtocolType, riskAlarm);

        list.add(riskAlarm);
        number++;
        return number;
    }

    /**
     * 切换成河南809映射
     */
    private void witch2HeNan809(StringBuilder t809ProtocolType, RiskAlarm riskAlarm) {
        // Applies only to protocol 15 or 13. The "16" check is a substring test on the joined type
        // string, so any entry containing "16" matches. For protocol 15 this runs after
        // switch2ZhongWei809, so a DMS or FMS hit overrides the position set there.
        boolean flag = (riskAlarm.getProtocolType().equals("15")
                || riskAlarm.getProtocolType().equals("13")) && t809ProtocolType.toString().contains("16");
        if (flag) {
            // Compares the final event id, including any deviation or road-marking suffix.
            if (DMS_LIST.contains(riskAlarm.getEventId())) {
                riskAlarm.setT809Pos(100);
            } else if (FMS_LIST.contains(riskAlarm.getEventId())) {
                riskAlarm.setT809Pos(101);
            }

        }
    }

    /**
     * 切换成中位809映射
     */
    private void switch2ZhongWei809(StringBuilder t809ProtocolType, RiskAlarm riskAlarm) {
        String protocolType = riskAlarm.getProtocolType();
        // Applies only to protocols 15, 12, 29 and 14 when the joined 809 type string contains
        // "1011" anywhere, for example "3,1011".
        boolean flag = (protocolType.equals("15")
                || protocolType.equals("12")
                || protocolType.equals("29")
                || protocolType.equals("14")) && t809ProtocolType.toString().contains("1011");
        if (flag) {
            // An event id with no entry in switchMap leaves the values set earlier by
            // set808809Pose.
            StaticRiskEvent staticRiskEvent = switchMap.get(riskAlarm.getEventId());
            if (staticRiskEvent == null) {
                return;
            }
            String t809Pos = staticRiskEvent.getT809Pos();
            // Strips a leading "0x" or "0X" and parses the rest as hex. For example, "0x0201"
            // becomes "0201", which is 513.
            riskAlarm.setT809Pos(Integer.parseInt(t809Pos.replaceAll("^0[x|X]", ""), 16));
            riskAlarm.setT808Pos(staticRiskEvent.getT808Pos());
            // The lists are compared with the unparsed string, such as "0x0201", so their case and
            // zero padding must match the mapping exactly.
            if (FRONT_LIST.contains(t809Pos)) {
                riskAlarm.setInfoId(225);
            } else if (DRIVER_LIST.contains(t809Pos)) {
                riskAlarm.setInfoId(226);
            } else if (TIRE_LIST.contains(t809Pos)) {
                riskAlarm.setInfoId(227);
            } else if (NO_SEE_LIST.contains(t809Pos)) {
                riskAlarm.setInfoId(228);
            }
            // For protocol 29, a hit in these lists overrides the infoId chosen by the general
            // lists above.
            if(protocolType.equals("29")){
                if (SiChuan2019Zw809AlarmPosType.SC_2019_FRONT_LIST.contains(t809Pos)) {
                    riskAlarm.setInfoId(225);
                } else if (SiChuan2019Zw809AlarmPosType.SC_2019_DRIVER_LIST.contains(t809Pos)) {
                    riskAlarm.setInfoId(226);
                }
            }

        }
    }

    /**
     * 设置808和809位置
     */
    private void set808809Pose(RiskAlarm riskAlarm) {
        // Leaves the alarm unchanged when the cache has no mapping or the mapping's 809 position
        // is empty.
        StaticRiskEvent t809MappingPos = AdasDataCacheUtil.getT809MappingPos(riskAlarm);
        boolean flag = t809MappingPos == null || StringUtils.isEmpty(t809MappingPos.getT809Pos());
        if (flag) {
            return;
        }
        riskAlarm.setInfoContent(t809MappingPos.getRiskEvent());
        String t809Pos = t809MappingPos.getT809Pos();
        // For a value starting with "0x00", every "00" pair in the string is removed before
        // parsing. For example, "0x0012" becomes "0x12", which parses to 18.
        if (t809Pos.startsWith("0x00")) {
            t809Pos = t809Pos.replaceAll("00", "");
        }
        riskAlarm.setT809Pos(Integer.parseInt(t809Pos.replaceAll("^0[x|X]", ""), 16));
        riskAlarm.setT808Pos(t809MappingPos.getT808Pos());

    }

    /**
     * 获取常见的报警
     */
    private void generateCommonRiskAlarm(WarningInfo warningInfo, List<RiskAlarm> list, Map<Integer, String> indexPosMap, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        // Uses the alarm type directly as the map key, not as a bit mask. For example, type 3
        // looks up key 3. A null or non-positive type, or an unmapped key, builds no alarm.
        if (warningInfo == null) {
            return;
        }
        Integer type = warningInfo.getType();
        if (type != null && type > 0) {

            String eventId = indexPosMap.get(type);
            if (eventId == null) {
                return;
            }
            generateCommonRiskAlarm(warningInfo, list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, t808DriverInfo);
        }

    }

    /**
     * 根据事件id生成报警
     */
    private void generateCommonRiskAlarm(WarningInfo warningInfo, List<RiskAlarm> list, String eventId, LocationMessageDescription desc, LocationMessageBody msgBody, StringBuilder t809PlatId, StringBuilder t809ProtocolType, StringBuilder t809MsN, T808DriverInfo t808DriverInfo) {
        // Builds one alarm from a WarningInfo. The time comes from the warning's own time, not
        // from the message GPS time. The deviation suffix and then the road-marking suffix may be
        // added to the event id, and the alarm is finished by commonParameters without an infoId
        // and with serial 0.
        RiskAlarm riskAlarm = new RiskAlarm();
        // The same warning time is kept as text in gpsTime and as an epoch value for warmTime and
        // eventTime.
        long time = DateUtils.getDeviceEpoch(warningInfo.getWarmTime());
        riskAlarm.setWarnId(warningInfo.getWarnId());
        riskAlarm.setStatus(warningInfo.getStatus());
        riskAlarm.setGpsTime(warningInfo.getWarmTime());
        riskAlarm.setFrontVehicleSpeed(warningInfo.getFrontVehicleSpeed());
        riskAlarm.setFrontVehicleDistance(warningInfo.getFrontVehicleDistance());
        Integer roadMarkings = warningInfo.getRoadMarkings();
        riskAlarm.setLimitSpeed(warningInfo.getLimitSpeed());
        riskAlarm.setRoadMarkings(roadMarkings);
        riskAlarm.setRoadMarkingsData(warningInfo.getRoadMarkingsData());
        riskAlarm.setLevel(warningInfo.getLevel());
        riskAlarm.setFatigueLevel(warningInfo.getFatigueLevel());
        // For tyre alarms, type holds the whole tyre mask set by generateTirePressureRiskAlarm, so
        // both of these fields get that mask.
        riskAlarm.setAlarmEvent(warningInfo.getType());
        riskAlarm.setAlarmSign(warningInfo.getAlarmSign());
        riskAlarm.setOriginalEventId(eventId);
        riskAlarm.setAlarmIndex(warningInfo.getType());
        riskAlarm.setVehicleStatus(warningInfo.getVehicleStatus());
        riskAlarm.setAlarmStatus(warningInfo.getStatus());
        riskAlarm.setGpsMileage(msgBody.getGpsMileage());
        riskAlarm.setRoadType(msgBody.getRoadType());
        riskAlarm.setRoadLimitSpeed(msgBody.getRoadLimitSpeed());
        Integer deviationType = warningInfo.getDeviationType();
        // A type of 0 or null is corrected to 1 on the WarningInfo itself. Later alarms built from
        // the same WarningInfo therefore see the corrected value.
        if (RiskType.DEVIATION_TYPE_SET.contains(eventId)) {
            if (deviationType == null || deviationType == 0) {
                logger.info("车道偏移的转向为{},纠正为左偏移", deviationType);
                warningInfo.setDeviationType(1);
                deviationType = 1;
            }
            eventId = eventId + deviationType;
        }
        // This check runs on the id that may already carry a deviation suffix. For example, event
        // R with road marking 0 is corrected to 1 and becomes "R1".
        if (RiskType.ROAD_MARKING_SET.contains(eventId)) {
            if (roadMarkings == null || roadMarkings == 0) {
                logger.info("道路标识类型为{},纠正为限高标标志", roadMarkings);
                warningInfo.setRoadMarkings(1);
                roadMarkings = 1;
            }
            eventId = eventId + roadMarkings;
        }
        // Records the deviation type after any correction, even for events outside the deviation
        // set.
        riskAlarm.setDeviationType(deviationType);
        riskAlarm.setOriginalLatitude(warningInfo.getOriginalLatitude());
        riskAlarm.setOriginalLongitude(warningInfo.getOriginalLongitude());

        riskAlarm.setActualLoad(warningInfo.getActualLoad());
        riskAlarm.setLimitedLoad(warningInfo.getLimitedLoad());
        // Passes a null infoId and serial 0. The returned serial is not used.
        commonParameters(list, eventId, desc, msgBody, t809PlatId, t809ProtocolType, t809MsN, riskAlarm, t808DriverInfo, time, null, 0);
    }
}
