/*
 * Turns each batch of driver-assistance alarms for a vehicle into a risk campaign. calRisk chooses
 * a scoring path by protocol type, and that path builds a CalcInfo: every alarm gets a level from
 * settings or a factor bean, plus a speed factor. calRisk then starts a new RiskCampaign with
 * fresh risk and event numbers, or merges the alarms into the campaign cached for the vehicle.
 * When a vehicle has no settings of its own, the scoring paths copy defaults into the database,
 * FTP and Redis, with the static existMap keyed per vehicle. Risk numbers come from a daily
 * counter held in RiskCacheData, and event numbers add a two-digit sequence to them.
 */
package com.zw.streaming.utils.adas;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.entity.adas.AdasAlarmParamSetting;
import com.zw.streaming.entity.adas.AdasCalculateFactorBean;
import com.zw.streaming.entity.adas.AdasCommonParamSettingOfBeijing;
import com.zw.streaming.entity.adas.AdasInfo;
import com.zw.streaming.entity.adas.CalcInfo;
import com.zw.streaming.entity.adas.RiskAlarm;
import com.zw.streaming.entity.adas.RiskCampaign;
import com.zw.streaming.entity.adas.RiskEventVehicleConfigForm;
import com.zw.streaming.entity.adas.RiskEventVehicleForm;
import com.zw.streaming.entity.adas.RiskType;
import com.zw.streaming.redis.RedisHelper;
import com.zw.streaming.redis.RedisKey;
import com.zw.streaming.redis.RedisKeyEnum;
import com.zw.streaming.service.DataMaintenanceService;
import com.zw.util.MyFTPClient;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class RiskCalculator implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Logger logger = LoggerFactory.getLogger(RiskCalculator.class);

    private String ftpPath;
    private String ftpUserName;
    private String ftpPassword;
    private String ftpHost;
    private int ftpPort;

    /**
     * Static, so one map serves every instance in the JVM; it holds "<vehicleId>_exists_key" only
     * while default settings are being written for that vehicle.
     */
    private static Map<String, String> existMap = new ConcurrentHashMap<>();
    private DataMaintenanceService dataMaintenanceService;

    /**
     * ftp.port falls back to 21 when absent; a non-numeric value makes Integer.parseInt throw and
     * construction fail.
     */
    public RiskCalculator(ParameterTool params, DataMaintenanceService dataMaintenanceService){
        this.ftpPath = params.get("ftp.path");
        this.ftpUserName = params.get("ftp.username");
        this.ftpPassword = params.get("ftp.password");
        this.ftpHost = params.get("ftp.inner.host");
        this.ftpPort = Integer.parseInt(params.get("ftp.port", "21"));
        this.dataMaintenanceService = dataMaintenanceService;
    }

    /**
     * 合并连续预警
     */
    public RiskCampaign calRisk(AdasInfo alarmInfo, String vehicleId) {
        // Any exception from scoring, parsing settings or merging is logged below and turned into
        // a null result, just like an unsupported protocol.
        try {
            CalcInfo info = setUpCalculateInfo(alarmInfo, vehicleId);
            if (info == null) {
                return null;
            }
            // 获取该车辆的风险记录
            RiskCampaign risk = RiskCacheData.getRiskData("ADAS_RISK_" + vehicleId);

            // 判断是否要合并事件
            if (risk == null || risk.getTempTime() < info.getWarnTime() || isSameDay(info, risk)
                    || info.getReissue() == 1 || outOfEventNumber(risk, info)) {
                //直接生成一条新的风险
                risk = createRisk(info);
            }else {
                //可以合并
                mergeRisk(info, risk);
            }
            return risk;
        } catch (Exception e) {
            logger.error("风险计算异常！", e);
            return null;
        }
    }

    /**
     * 合并风险，更新风险
     */
    private void mergeRisk(CalcInfo info, RiskCampaign risk) {
        // Every warning in info is appended to the existing campaign and numbered after its last
        // event, so numbering continues from where createRisk or an earlier merge stopped.
        List<RiskAlarm> warnInfo = info.getWarnInfo();
        String eventNumber;
        double cumulativeLevel = 0;
        String riskId;
        String riskNumber;

        // 计算风险类型
        risk.setRiskType(calRiskType(risk.getRiskType().split(","), info.getRiskType().split(",")));

        for (RiskAlarm warning : warnInfo) {
            // 计算事件编号
            eventNumber = generateEventNumber(risk.getRiskNumber(), risk.getLastEventNumber());
            riskId = risk.getRiskId();
            riskNumber = risk.getRiskNumber();

            // 给预警赋值
            warning.setRiskId(riskId);
            warning.setEventNumber(eventNumber);
            warning.setRiskNumber(riskNumber);

            // 计算累计预警等级
            if (warning.getOriginLevel() > risk.getCumulativeRiskLevel()) {
                cumulativeLevel = warning.getOriginLevel();
            } else {
                cumulativeLevel = risk.getCumulativeRiskLevel();
            }

            warning.setMerge(true);
            risk.setLastEventNumber(eventNumber);

            risk.getRiskAlarmList().add(warning);

            // 设置累计预警等级
            warning.setHotLevel((float) (double) info.getCumulativeRiskLevel());
        }
        // 累加车速修正系数
        cumulativeLevel += info.getTotalSpeedFactor();
        risk.setCumulativeRiskLevel(cumulativeLevel);

        // The cast truncates toward zero, e.g. 2.8 becomes level 2, and the campaign level is only
        // ever raised, never lowered.
        byte level = (byte) (int) cumulativeLevel;
        // 计算风险预警等级
        if (level > risk.getRiskLevel()) {
            risk.setRiskLevel(level);
        }
        // 更新下一个临时事件判断时间
        risk.setTempTime(info.getWarnTime() + info.getIntervalTime() * 1000L);
        risk.setMerge(true);
    }

    /**
     * 合并风险类型。
     */
    private String calRiskType(String[] s1, String[] s2) {
        // Duplicates drop out, e.g. "1,3" and "3,2" give the three types 1, 2 and 3, but the join
        // follows HashSet order rather than the sorted order createRisk uses.
        Set<String> set = new HashSet<>();
        set.addAll(Arrays.asList(s1));
        set.addAll(Arrays.asList(s2));
        return StringUtils.join(set, ",");
    }

    /**
     * 新预警与上一个风险事件的星期几不同时返回true。
     */
    private boolean isSameDay(CalcInfo info, RiskCampaign risk) {
        return new Date(info.getWarnTime()).getDay() != risk.getWarningTime().getDay();
    }

    /**
     * 检查事件编号是否超出指定值
     */
    private boolean outOfEventNumber(RiskCampaign riskCampaign, CalcInfo calcInfo) {
        String lastEventNumber = riskCampaign.getLastEventNumber();
        // Reads the last two digits of the event number; e.g. a last event ending in 98 plus a
        // batch of 2 warnings gives 100, which forces a new campaign so generateEventNumber never
        // needs a third digit.
        int number = Integer.parseInt(lastEventNumber.substring(lastEventNumber.length() - 2));
        return (number + calcInfo.getWarnInfo().size()) >= 100;
    }

    /**
     * 计算风险等级。
     */
    private CalcInfo setUpCalculateInfo(AdasInfo alarmInfo, String vehicleId) {
        // A null protocol type makes the string switch throw, which calRisk catches and reports as
        // a null result.
        final String protocolType = alarmInfo.getProtocolType();
        switch (protocolType) {
            case "1":
                // Protocol "1" scores from per-event settings in RiskCacheData; every other listed
                // protocol scores from the factor bean of each event.
                return setUpHeiProtocolCalculateInfo(alarmInfo.getRiskAlarmList());
            case "13":
            case "12":
            case "29":
            case "14":
            case "17":
            case "18":
            case "16":
            case "15":
            case "19":
            case "20":
            case "21":
            case "24":
            case "25":
            case "26":
            case "28":
            case "27":
                return setUpProtocolCalculateInfo(alarmInfo.getRiskAlarmList(), vehicleId);
            default:
                return null;
        }
    }

    /**
     * 计算风险等级。
     */
    private CalcInfo setUpHeiProtocolCalculateInfo(List<RiskAlarm> info) {
        CalcInfo calcInfo = null;
        String riskType;
        Integer reissue;
        Integer lvl;
        Byte level;
        String lowSpeed;
        double totalSpeedFactor = 0, speedFactor;
        boolean flag = false;
        String vehicleId = null;
        // The loop only uses vehicle ids read from the alarms, so the vehicleId checked after it
        // is the last alarm's.
        for (RiskAlarm riskAlarm : info) {
            vehicleId = riskAlarm.getVehicleId();
            String functionId = riskAlarm.getEventId();

            // Five-character event ids are cut to four so they match the setting keys, the same
            // trimming add2Cache applies when it seeds them.
            if(functionId.length() == 5){
                functionId = functionId.substring(0, 4);
            }
            String adasKey = "RISK_" + vehicleId + "_" + functionId;
            Map<String, String> riskData = RiskCacheData.getSetting(adasKey);
            // Falling back to the default setting marks the vehicle as lacking its own settings,
            // which triggers the default seeding after the loop.
            if (riskData == null) {
                flag = true;
                adasKey = "RISK_default_" + functionId;
                riskData = RiskCacheData.getSetting(adasKey);
            }
            String secondType = AdasDataCacheUtil.getAdasCalculateFactor(functionId).getRiskType() + "";
            // Concatenating with "" turns a null risk type into the text "null", so alarms whose
            // event has no risk type are skipped and never join the batch.
            if ("null".equals(secondType)) {
                logger.info("类型不匹配,请加入的新的functionId:{}", functionId);
                continue;
            }
            // The first alarm that is kept seeds time, vehicle, brand, speed and address; a batch
            // with no kept alarm returns null.
            if (calcInfo == null) {
                calcInfo = getCalcInfo(vehicleId, riskAlarm);
            }
            // 记录风险类型 添加间隔时间
            if (calcInfo.getRiskType() == null || !calcInfo.getRiskType().contains(secondType)) {
                String intervalTimeStr = riskData.get("intervalTime");
                // A missing interval sets 30 seconds outright; a numeric one only raises the
                // current interval, so the batch keeps the largest.
                if (intervalTimeStr == null || "null".equals(intervalTimeStr)) {
                    calcInfo.setIntervalTime(30L);
                } else {
                    long intervalTime = Long.parseLong(intervalTimeStr);
                    if (calcInfo.getIntervalTime() < intervalTime) {
                        calcInfo.setIntervalTime(intervalTime);
                    }
                }
                if (calcInfo.getRiskType() != null) {
                    riskType = calcInfo.getRiskType() + "," + secondType;
                } else {
                    riskType = secondType;
                }
                calcInfo.setRiskType(riskType);
            }
            // 风险预警等级
            lvl = riskAlarm.getLevel();
            lowSpeed = riskData.get("lowSpeed");
            // An empty or "null" lowSpeed setting is replaced by "30" before the speed factor is
            // computed.
            if (StringUtils.isEmpty(lowSpeed) || "null".equals(lowSpeed)) {
                lowSpeed = "30";
            }
            speedFactor = Constants.getSpeedFactor(riskAlarm.getSpeed().doubleValue(), lowSpeed, riskAlarm.getEventId());
            riskAlarm.setSpeedFactor(speedFactor);
            level = calcRiskLevel(riskData, lvl);
            // The batch risk level is the highest origin level of its alarms, and reissue ends up
            // as the last alarm's value.
            if (calcInfo.getRiskLevel() < level) {
                calcInfo.setRiskLevel(level);
            }
            riskAlarm.setOriginLevel(level);
            // 是否补发
            reissue = riskAlarm.getReissue();
            totalSpeedFactor += speedFactor;
            calcInfo.setReissue(reissue);
            calcInfo.getWarnInfo().add(riskAlarm);
        }
        if (calcInfo != null) {
            // 累计车速修正系数
            calcInfo.setTotalSpeedFactor(totalSpeedFactor);
            // 累计风险预警等级 = 累计预警等级 + 速度修正系数
            double v = calcInfo.getRiskLevel() + totalSpeedFactor;
            calcInfo.setCumulativeRiskLevel(v);
            // 风险预警等级 = 风险预警等级 + 速度修正系数 取整数
            calcInfo.setRiskLevel((byte) (int) v);
        }
        if (flag && vehicleId != null) {
            String key = vehicleId + "_exists_key";
            // While one call is seeding defaults for this vehicle, other calls skip seeding; the
            // key is removed afterwards, so a later batch seeds again if the vehicle still has no
            // settings.
            if (!existMap.containsKey(key)) {
                existMap.put(key, "exists");
                addDefaultRiskEventSetting2DB(vehicleId);
                existMap.remove(key);
            }
        }
        return calcInfo;
    }

    /**
     * 计算风险等级。
     */
    private CalcInfo setUpProtocolCalculateInfo(List<RiskAlarm> info, String vehicleId) {
        String riskType;
        String protocolType = null;
        Integer reissue;
        CalcInfo calcInfo = null;
        AdasCalculateFactorBean adasCalculateFactorBean;
        boolean flag = false;
        double totalSpeedFactor = 0;
        // This path checks one "_AUTO" setting per vehicle instead of one per event; its absence
        // triggers the default seeding after the loop.
        String adasKey = "RISK_" + vehicleId + "_AUTO";
        if (RiskCacheData.getSetting(adasKey) == null) {
            flag = true;
        }
        double speedFactor;
        for (RiskAlarm riskAlarm : info) {
            String functionId = riskAlarm.getEventId();
            protocolType = riskAlarm.getProtocolType();
            // Alarms of protocol "27" are forced to level 2 before scoring, which makes
            // getRiskFactorLevel return the bean's two-level value.
            if ("27".equals(protocolType)) {
                riskAlarm.setLevel(2);
            }
            adasCalculateFactorBean = AdasDataCacheUtil.getAdasCalculateFactor(functionId);
            String secondType = adasCalculateFactorBean.getRiskType() + "";
            if ("null".equals(secondType)) {
                logger.info("类型不匹配,请加入的新的functionId:{}", functionId);
                continue;
            }
            if (calcInfo == null) {
                calcInfo = getCalcInfo(vehicleId, riskAlarm);
            }
            // 记录风险类型 添加间隔时间
            if (calcInfo.getRiskType() == null || !calcInfo.getRiskType().contains(secondType)) {
                // The interval comes from the factor bean in seconds, and only a larger value
                // replaces the current one.
                Integer intervalTime = adasCalculateFactorBean.getIntervalTime();
                if (calcInfo.getIntervalTime() < intervalTime) {
                    calcInfo.setIntervalTime(intervalTime);
                }
                if (calcInfo.getRiskType() != null) {
                    riskType = calcInfo.getRiskType() + "," + secondType;
                } else {
                    riskType = secondType;
                }
                calcInfo.setRiskType(riskType);
            }

            byte riskLevel = calcInfo.getRiskLevel();
            // 计算车速系数
            speedFactor = Constants.getSpeedFactor(riskAlarm.getSpeed(), adasCalculateFactorBean);
            riskAlarm.setSpeedFactor(speedFactor);
            // The origin level is chosen from the bean by the alarm's level; the batch keeps the
            // highest of these.
            Byte riskEventLevel = getRiskFactorLevel(adasCalculateFactorBean, riskAlarm);
            //风险预警等级
            if (riskLevel < riskEventLevel) {
                riskLevel = riskEventLevel;
            }
            riskAlarm.setOriginLevel(riskEventLevel);
            // 是否补发
            reissue = riskAlarm.getReissue();
            totalSpeedFactor += speedFactor;
            calcInfo.setRiskLevel(riskLevel);
            calcInfo.setReissue(reissue);
            calcInfo.getWarnInfo().add(riskAlarm);
        }
        if (calcInfo != null) {
            // 累计车速修正系数
            calcInfo.setTotalSpeedFactor(totalSpeedFactor);
            // 累计风险预警等级 = 累计预警等级 + 速度修正系数
            double v = calcInfo.getRiskLevel() + totalSpeedFactor;
            calcInfo.setCumulativeRiskLevel(v);
            // 风险预警等级 = 风险预警等级 + 速度修正系数 取整数
            calcInfo.setRiskLevel((byte) (int) v);
        }
        if (flag && vehicleId != null) {
            String key = vehicleId + "_exists_key";
            if (!existMap.containsKey(key)) {
                existMap.put(key, "exists");
                // protocolType here is the last alarm's, and it selects which default settings get
                // written.
                addDefaultRiskEventSetting2DB(vehicleId, protocolType, adasKey);
                existMap.remove(key);
            }
        }
        return calcInfo;
    }

    /**
     * 根据预警等级获取对应的风险事件等级
     *
     * @param adasCalculateFactorBean  对应的风险算法配置
     * @param riskAlarm 风险对象
     * @return 风险事件等级
     */
    private Byte getRiskFactorLevel(AdasCalculateFactorBean adasCalculateFactorBean, RiskAlarm riskAlarm) {
        // A missing alarm level counts as 2.
        int level = riskAlarm.getLevel() == null ? 2 : riskAlarm.getLevel();
        // For "24", levels below 3 map to oneLevel when it is set; every other case maps to
        // twoLevel.
        if(riskAlarm.getProtocolType().equals("24")) {
            if (level < 3 && adasCalculateFactorBean.getOneLevel() != null) {
                return adasCalculateFactorBean.getOneLevel();
            }else {
                return adasCalculateFactorBean.getTwoLevel();
            }
        }
        // For other protocols only level 2, or a bean without oneLevel, maps to twoLevel and
        // stores level 2 on the alarm; e.g. levels 1 and 3 both map to oneLevel when it is set.
        if(2 ==  level || adasCalculateFactorBean.getOneLevel() == null) {
            riskAlarm.setLevel(2);
            return adasCalculateFactorBean.getTwoLevel();
        }
        else {
            return adasCalculateFactorBean.getOneLevel();
        }
    }

    private void addDefaultRiskEventSetting2DB(String vehicleId, final String protocolType, String adasKey) {
        boolean flag = false;
        // Protocol "24" replaces one list of common settings for the vehicle; other protocols
        // replace both an alarm list and a common list.
        if ("24".equals(protocolType)) {
            List<AdasCommonParamSettingOfBeijing> commonParamSetting = AdasDataCacheUtil.defaultAdasCommonParamSettingOfBeijing(vehicleId, protocolType);
            if (commonParamSetting != null && commonParamSetting.size() > 0) {
                dataMaintenanceService.deleteCommonDefaultRiskParameterSettingOfBeijing(vehicleId);
                dataMaintenanceService.addDefaultRiskParameterSettingOfBeijing(commonParamSetting);
                flag = true;
            }
        } else {
            List<AdasAlarmParamSetting> alarmParamSetting = AdasDataCacheUtil.defaultAdasAlarmParamSetting(vehicleId, protocolType);
            List<AdasAlarmParamSetting> commonParamSetting = AdasDataCacheUtil.getDefaultAdasCommonParamSetting(vehicleId, protocolType);
            if (alarmParamSetting != null && alarmParamSetting.size() > 0) {
                dataMaintenanceService.deleteDefaultRiskParameterSetting(vehicleId);
                dataMaintenanceService.addDefaultRiskParameterSetting(alarmParamSetting);
                flag = true;
            }
            if (commonParamSetting != null && commonParamSetting.size() > 0) {
                dataMaintenanceService.deleteCommonDefaultRiskParameterSetting(vehicleId);
                dataMaintenanceService.addCommonDefaultRiskParameterSetting(commonParamSetting);
            } else {
                // Outside "24", the marker is only written when both the alarm list and the common
                // list were non-empty.
                flag = false;
            }
        }
        if (flag) {
            Map<String, String> map = Maps.newHashMap();
            map.put("msg", "exist");
            // The {"msg":"exist"} marker is stored under the "_AUTO" key both locally and in
            // Redis, so later batches find a setting and stop seeding.
            RiskCacheData.set(adasKey, map);
            RedisHelper.addToHash(RedisKeyEnum.REDIS_KEY.of(adasKey), map);
        }
    }

    private CalcInfo getCalcInfo(String vehicleId, RiskAlarm riskAlarm) {

        CalcInfo calcInfo = new CalcInfo();
        calcInfo.setWarnTime(riskAlarm.getWarmTime());
        calcInfo.setVehicleId(vehicleId);
        calcInfo.setBrand(riskAlarm.getBrand());
        calcInfo.setSpeed(riskAlarm.getSpeed());
        calcInfo.setAddress(riskAlarm.getAddress());
        return calcInfo;
    }

    /**
     * Synchronized on this instance, so two batches on the same calculator never write default
     * settings at the same time.
     */
    private synchronized void addDefaultRiskEventSetting2DB(String vehicleId) {
        MyFTPClient ftp = null;
        try {
            ftp = MyFTPClient.getFTPClient(ftpUserName, ftpPassword, ftpHost, ftpPort, ftpPath);
            // An FTP directory is created for the vehicle before any database rows are written; an
            // FTP failure lands in the catch and skips all inserts.
            CommonUtil.createFtpDirectory(vehicleId, ftp, ftpPath);

            List<RiskEventVehicleConfigForm> defaultRiskEvenSettingList = RiskCacheData.getDefaultRiskEvenSettingList();
            List<RiskEventVehicleConfigForm> addList = Lists.newLinkedList();
            RiskEventVehicleForm riskEventVehicleForm = new RiskEventVehicleForm();

            for (RiskEventVehicleConfigForm defaultConfig : defaultRiskEvenSettingList) {
                // Events that heiExcludeEventId selects get no per-vehicle config.
                if (RiskType.heiExcludeEventId(defaultConfig.getRiskId())) {
                    //排除这些风险事件
                    continue;
                }
                // A copy of the shared default config, with a new id and this vehicle id.
                RiskEventVehicleConfigForm config = new RiskEventVehicleConfigForm();
                BeanUtils.copyProperties(defaultConfig, config);
                config.setId(UUID.randomUUID().toString());
                config.setVehicleId(vehicleId);

                config.setCreateDataUsername("autoCreate");

                // Every copied config is also folded into the single form that is written to the
                // second table below.
                riskEventVehicleForm.assembleData(config);

                addList.add(config);
            }

            // Each of the two tables is cleared for the vehicle and then refilled, so repeated
            // seeding replaces rows rather than adding to them.
            if (defaultRiskEvenSettingList.size() > 0) {
                // 插入表RiskVehicleConfig
                dataMaintenanceService.deleteRiskVehicleConfig(vehicleId);
                dataMaintenanceService.addRiskVehicleConfig(addList);

                // 插入表RiskEventVehicle
                dataMaintenanceService.deleteRiskVehicleByBatch(vehicleId);
                dataMaintenanceService.addRiskVehicleByBatch(Collections.singletonList(riskEventVehicleForm));

                // 更新缓存
                addDefaultRiskSetting2Redis(vehicleId);
            }

        } catch (Exception e) {
            logger.error("主动安全默认参数设置,创建FTP目录以及插入mysql数据失败", e);
        } finally {
            // The finally block closes the connection even when seeding failed.
            MyFTPClient.closeFtpConnect(ftp);
        }
    }

    private void addDefaultRiskSetting2Redis(String vehicleId) {

        String defaultKey = "RISK_default_";
        String key = "RISK_" + vehicleId + "_";
        Map<RedisKey, Map<String, String>> map = Maps.newHashMap();
        // add dms Event
        for (String adasEvent : RiskType.HEI_DMS_EVENTS) {
            if(adasEvent == null || RiskType.heiExcludeEventId(adasEvent)){
                continue;
            }

            add2Cache(adasEvent, defaultKey, key, map);
        }
        // add fms Event
        for (String dsmEvent : RiskType.HEI_FMS_EVENTS) {
            if(dsmEvent == null || RiskType.heiExcludeEventId(dsmEvent)){
                continue;
            }
            add2Cache(dsmEvent, defaultKey, key, map);
        }
        RedisHelper.batchAddToHash(map);

    }

    private void add2Cache(String eventId, String defaultKey, String key, Map<RedisKey, Map<String, String>> map) {
        if(eventId.length() == 5){
            eventId = eventId.substring(0,4);
        }
        Map<String, String> defaultSettingMap = RiskCacheData.getSetting(defaultKey + eventId);

        // The default setting for the event is stored under the vehicle's own key, so the next
        // lookup in setUpHeiProtocolCalculateInfo finds vehicle settings and no longer sets the
        // fallback flag.
        RiskCacheData.set(key + eventId, defaultSettingMap);
        map.put(RedisKeyEnum.REDIS_KEY.of(key + eventId), defaultSettingMap);
    }

    private Byte calcRiskLevel(Map<String, String> riskData, Integer speedLevel) {
        // A missing alarm level is read as 1, and a missing "riskLevel_" entry gives level 1; e.g.
        // alarm level 2 reads "riskLevel_2", and a value of "3" returns 3.
        if (speedLevel == null) {
            speedLevel = 1;
        }
        String level = riskData.get("riskLevel_" + speedLevel);
        if (null != level) {
            // A non-numeric setting makes Byte.parseByte throw, which calRisk catches and turns
            // into a null result.
            return Byte.parseByte(level);
        } else {
            return 1;
        }
    }

    /**
     * 获取RiskCampaign对象
     * 生成全局风险编号。
     */
    private RiskCampaign createRisk(CalcInfo calcInfo) {
        String riskNumber = generateRiskNumber();
        String uuid = UUID.randomUUID().toString();
        String eventNumber = null;
        List<RiskAlarm> warnInfo = calcInfo.getWarnInfo();
        // Events are numbered "01", "02" and so on after the risk number, and the last one is
        // passed on so a merge can continue the sequence.
        for (RiskAlarm warning : warnInfo) {
            eventNumber = generateEventNumber(riskNumber, eventNumber);
            warning.setRiskId(uuid);
            warning.setEventNumber(eventNumber);
            warning.setRiskNumber(riskNumber);
            warning.setHotLevel((float) (double) calcInfo.getCumulativeRiskLevel());
        }
        // Types are sorted as text, so "10" sorts before "2".
        String riskType = orderByRiskType(calcInfo.getRiskType());
        return new RiskCampaign(uuid, riskNumber, eventNumber, riskType, calcInfo);
    }

    private String orderByRiskType(String riskTypes) {
        String type = "";
        if (riskTypes != null) {
            String[] split = riskTypes.split(",");
            Arrays.sort(split);
            type = StringUtils.join(split, ",");
        }
        return type;
    }

    /**
     * Static and synchronized, so all instances in the JVM share one lock on the daily counter and
     * cannot hand out the same number.
     */
    private static synchronized String generateRiskNumber() {
        final LocalDate today = LocalDate.now();
        LocalDate lastDate = RiskCacheData.getLastDate();
        String lastDateString = RiskCacheData.getLastDateString();

        int riskNum = RiskCacheData.getRiskNum();
        // The first call on a later day resets the counter to 1 and refreshes the date prefix.
        if (today.isAfter(lastDate)) {
            riskNum = 1;
            RiskCacheData.setLastDate(today);
            lastDateString = DateUtils.formatDate(today);
        }

        // E.g. counter 42 gives the date text followed by "00000042"; the counter is then stored
        // as 43 for the next call.
        String riskNumber = lastDateString + autoGenericCode(riskNum, 8);
        riskNum++;
        RiskCacheData.setRiskNum(riskNum);
        return riskNumber;
    }

    /**
     * 生成事件编号
     */
    private String generateEventNumber(String riskNumber, String lastRiskEventNumber) {
        // A blank last number starts the sequence at "01".
        if (StringUtils.isBlank(lastRiskEventNumber)) {
            return riskNumber + "01";
        }
        int eventNum = Integer.parseInt(lastRiskEventNumber.substring(lastRiskEventNumber.length() - 2)) + 1;
        // E.g. a last number ending in "09" gives "10", and one ending in "07" gives "08".
        return eventNum < 10 ? riskNumber + "0" + eventNum : riskNumber + eventNum;
    }

    /**
     * 把数字转换成指定位数的字符串
     */
    private static String autoGenericCode(int code, int num) {
        // Zero-pads to num digits, e.g. (42, 8) gives "00000042"; longer values are not cut.
        return String.format("%0" + num + "d", code);
    }

    /**
     * Leaves the FTP settings and the service null and the port at 0, so default seeding cannot
     * work on an instance built this way.
     */
    public RiskCalculator() {}
}
