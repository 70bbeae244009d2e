package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSON;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.CbSpeedAlarm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.GeneralSpeedAlarm;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.Point;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.entity.sx.OverSpeedAlarmParm;
import com.zw.streaming.utils.AlarmStateUtil;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.CalculateFenceUtil;
import com.zw.streaming.utils.DateTimeUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import com.zw.streaming.utils.store.AlarmTypeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    private Map<String, Integer> alarmJudgment;

    /**
     * 围栏超速报警车辆参数
     */
    private Map<String, OverSpeedAlarmParm> overSpeedAlarmParmMap;

    private OverSpeedAlarm overSpeedAlarm;

    /**
     * 位置包报警步骤后的数据
     */
    private List<Object> placeFance;

    /**
     * CB标准超速报警车辆参数
     */
    private Map<String, CbSpeedAlarm> cbSpeedAlarmParm;
    /**
     * 通用标准超速报警车辆参数
     */
    private Map<String, GeneralSpeedAlarm> generalSpeedAlarmParam;

    private Map<String, Long> notFollowingTheLineParam;

    private Long gpsTime = 0L;

    private static int starTimeFlag;

    private static Logger logger;

    //通用超速报警处理
    private void addOrUpdateGeneralSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage
            , GeneralSpeedAlarm generalSpeedAlarm, int speedType, Map<Integer, ContinuousAlarmInfo> alarmState, FenceInfo fenceInfo) {
        Long alarmStartTime = generalSpeedAlarm.getAlarmStartTime();
        // Speed duration is the current GPS time minus the alarm start, both in seconds, so
        // gpsTime must be set before this method runs.
        generalSpeedAlarm.setSpeedTime(gpsTime - DateTimeUtil.getSecond(alarmStartTime));
        generalSpeedAlarm.setSpeedType(locationMessage.getData().getMsgBody().getSpeedType());

        handleGeneralSpeedAlarmData(locationMessage, generalSpeedAlarm);
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), speedType));

        //计算严重程度
        if (generalSpeedAlarm.getSpeedLimit() != null && generalSpeedAlarm.getSpeedLimit() > 0) {
            BigDecimal speed = new BigDecimal(generalSpeedAlarm.getMaxSpeed().toString());
            BigDecimal speedLimit = new BigDecimal(generalSpeedAlarm.getSpeedLimit().toString());

            // Severity is the relative overrun rounded half-up to three places, e.g. max speed 90
            // over limit 80 gives 10/80 = 0.125.
            Double severity = speed.subtract(speedLimit).divide(speedLimit, 3, RoundingMode.HALF_UP).doubleValue();
            // Severity only ever grows while the alarm lasts; a lower ratio on a later point keeps
            // the earlier peak.
            if (generalSpeedAlarm.getSeverity() == null || severity > generalSpeedAlarm.getSeverity()) {
                generalSpeedAlarm.setSeverity(severity);
            }
        }
        locationMessage.getData().getMsgBody().setSeverity(generalSpeedAlarm.getSeverity());

        buildAlarm(locationMessage);
        // speedType 0 opens the alarm; 2 or -2 closes an alarm that was raised while running and
        // any other value closes one that was raised at start.
        if (speedType == 0) {
            generalSpeedAlarm.setAlarmFlag(true);
            // The start time is held in seconds until the alarm opens; here it is scaled to
            // milliseconds and the static starTimeFlag is added, so this line must run only once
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
        String monitorId = locationMessage.getDesc().getMonitorId();
        // 根据监控对象
        List<String> list = CacheDataUtil.getAlarmSetting(monitorId + "67");
        // The setting is read only when it is present and numeric; otherwise no mileage alarm is
        // checked at all.
        if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
            Double settingValue = Double.parseDouble(list.get(0));
            getMileageAlarm(locationMessage, msSpeed, settingValue, alarmState, deviceShieldAlarmList);
        }
    }

    /** 里程传感器报警*/
    private void getMileageAlarm(LocationMessage<LocationMessageBody> locationMessage, Double msSpeed, Double settingValue, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        if (msSpeed > settingValue) {
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            msgBody.setSoftwareFance(67);
            buildAlarm(locationMessage);

            ContinuousAlarmInfo continuousAlarmInfo = alarmState.getOrDefault(67, new ContinuousAlarmInfo());
            Integer oldStatus = continuousAlarmInfo.getIsAlarm();
            int newStatus = 1;

            newStatus = judgeAlarmIsShield(67, deviceShieldAlarmList, newStatus);
            AlarmStateUtil.saveAlarmState(alarmState, continuousAlarmInfo, 67, newStatus);
            // While alarm 67 is active, the state for 14411 is forced back to 0.
            AlarmStateUtil.saveAlarmState(alarmState, 14411, 0);

            //计算严重程度
            BigDecimal speed = new BigDecimal(msSpeed);
            BigDecimal speedLimit = new BigDecimal(settingValue);
            // Same ratio as the general standard, e.g. sensor speed 66 over a setting of 60 gives
            // 0.100; a setting of 0 would make this divide throw.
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
            // The old and new states decide what is stored; when the result is 2 the speed type is
            // taken from the alarm start time, which is converted from milliseconds to seconds.
            Integer saveStatus = AlarmHandlePutUtil.checkLongStatus(oldStatus, newStatus);
            if (Objects.equals(saveStatus, 2)) {
                alarmHandle.setSpeedType(AlarmTypeUtil.getSpeedType(alarmHandle.getAlarmStartTime() / 1000));
            }
            saveAlarmHandle(saveStatus, alarmHandle, alarmState, locationMessage);
        } else {
            // Speed at or below the setting clears state 67 without building an alarm.
            AlarmStateUtil.saveAlarmState(alarmState, 67, 0);
        }
    }

    //电池电压/电量报警开始/结束报警
    private void checkBatteryAlarm(LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState, List<Integer> deviceShieldAlarmList) {
        int alarmType;
        String batteryAlarmId;
        // Only device types "9" and "10" have a battery alarm (113 and 108); every other type
        // returns at once.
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
        // The setting is parsed as an int, so a non-numeric setting throws here; only the blank
        // case is screened above.
        Integer setBatteryElectricity = Integer.parseInt(settingBattery);
        // The alarm fires only when the level is strictly below the setting; equal counts as
        // normal and clears the state.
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
            // Off-route tracking is kept per monitor and line, so one monitor can be tracked
            // separately on several lines.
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
                        // Cleared after the loop so that later alarms built from this message
                        // carry no segment id.
                        locationMessage.getData().getMsgBody().setSegmentId(null);
                    } else {
                        fi.setInOutFlag(0);
                        overSpeed(locationMessage, fi, alarmState, false, false);
                    }
                }
                // The in-line alarm is raised only when the line asks for it, the alarm is not
                // shielded and judgeRail approves the key; device type "5" uses its own code.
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
                    if (!isRail) {
                        fi.setInOutFlag(1);
                        // When in/out alarms are shielded, the speed check still runs with the
                        // outside flag set.
                        if (fenceInOutLineAlarmIsShield) {
                            //线外也影响速度报警
                            overSpeed(locationMessage, fi, alarmState, false, false);
                        }
                        placeFance.remove(l);
                        recoverTime(locationMessage, timeO);
                        Integer alarmType;
                        // "2" from the line check yields the outside alarm; any other non-"1"
                        // result yields the deviation alarm, which also starts the off-route timer
                        // under standard "2".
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

                            if (Objects.equals(standard, "2")) {
                                //偏离路线报警
                                notFollowingTheLineParam.put(notFollowingTheLineKey, timeO);
                            }
                        }
                        boolean isCalculationAlarm = (alarmType == 7312 || alarmType == 11612) && (!fenceInOutLineAlarmIsShield)
                                || (alarmType == 75 || alarmType == 118) && (!fenceRouteDeviationAlarmIsShield);
                        // Types 11612 and 118 (device type "5") are always stored, even when the
                        // matching alarm is shielded.
                        if (isCalculationAlarm || alarmType == 11612 || alarmType == 118) {
                            //保存报警状态
                            locationMessage.getData().getMsgBody().setSoftwareFance(alarmType);
                            buildFenceData(l.getFenceConfigId(), locationMessage.getData().getMsgBody(), l.getFenceType());
                            buildAlarm(locationMessage);
                            getAlarmHandle(locationMessage, fi, null, alarmState);
                        }
                    }
                }

                // A shielded deviation alarm drops any running timer, so it starts fresh once the
                // shield is lifted.
                if (fenceRouteDeviationAlarmIsShield) {
                    if (notFollowingTheLineParam.containsKey(notFollowingTheLineKey)) {
                        notFollowingTheLineParam.remove(notFollowingTheLineKey);
                    }
                } else {
                    if (Objects.equals(standard, "2")) {
                        //判定偏离路线报警
                        Long checkTime = notFollowingTheLineParam.get(notFollowingTheLineKey);
                        // Alarm 147 fires after 300 s of continuous deviation, e.g. timer set at
                        // 1000 fires at 1300 or later; the timer is then removed, so the next
                        // alarm needs another full 300 s.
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
        String value = CacheDataUtil.getDataByKey(locationMessage.getDesc().getMonitorId() + "_76" + "_alarm_param", 13);
        // The parameters are read again on every call and kept in the field; missing parameters or
        // a missing standard mean no speed check.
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
        ContinuousAlarmInfo alarmInfo = alarmState.getOrDefault(76, new ContinuousAlarmInfo());
        Integer oldStandard = alarmInfo.getCalStandard();
        // On the first call there is nothing to close; the standard is only recorded.
        if (oldStandard == null) {
            //首次存值
        } else if (!Objects.equals(nowStandard, oldStandard)) {
            // 结束报警
            endOverSpeedAlarm(oldStandard, locationMessage, alarmState, fenceInfo);
            // The stored status is reset so that the new standard starts its alarm from scratch.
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
                    // Entries are removed from the map while iterating a separate result map, so
                    // this only works if the fuzzy search returns a copy.
                    generalSpeedAlarmParam.remove(data.getKey());
                }
                break;
            case 1:
                //SX标准
                boolean isNormal = OtherUtil.filtration(locationMessage);
                Map<String, OverSpeedAlarmParm> sxOverSpeedAlarmMap = com.zw.streaming.utils.MapUtils.getValuesByFuzzySearch(overSpeedAlarmParmMap, monitorId);
                for (Map.Entry<String, OverSpeedAlarmParm> data : sxOverSpeedAlarmMap.entrySet()) {
                    // Open SX alarms are ended only when the message passes the filter; all other
                    // entries are simply dropped.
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
                    // CB entries with an open alarm are ended; entries that are not alarming are
                    // removed.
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

}
