package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.AdminiStrationQuery;
import com.zw.streaming.entity.Administration;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.CircleForm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.DateFormatExpression;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.PassPointInfo;
import com.zw.streaming.entity.Polygon;
import com.zw.streaming.entity.RectangleForm;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.service.PositionInfoService;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.OtherUtil;
import com.zw.streaming.utils.alarm.AlarmHandlePutUtil;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Flink alarm step that decides, per location point, whether the monitor is inside or outside each
 * circle, rectangle or administrative-area fence, and raises in/out fence alarms. Per-instance
 * state is alarmJudgment (fence config ids the previous point was inside) and placeFance (fence
 * forms currently occupied).
 */
public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {

    /**
     * Static, so one service instance is shared by every FenceRouterAlarm in the same JVM.
     */
    private static PositionInfoService positionInfoService;

    /** 判断上一个位置点是否在某个围栏内 */
    private Map<String, Integer> alarmJudgment;

    /** 存放车辆所有车辆所有需要报警的围栏数据 */
    private List<Object> placeFance;

    /**
     * Static counter shared by all instances, incremented once per alarm handle added in
     * getAlarmHandle. It is added to pass-point times so that passes in the same second get
     * different millisecond values.
     */
    private static int starTimeFlag = 0;

    /**
     * Static flag, set to true once any alarm is pushed and never reset here.
     */
    private static boolean isSendAlarm = false;

    private static Logger logger = LoggerFactory.getLogger(FenceRouterAlarm.class);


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
        // A fence with a blank config id is skipped. Outside its alarm time window a fence is
        // skipped entirely, so its alarmJudgment entry stays as it was.
        for (CircleForm circleForm : circleForms) {
            double latitude = circleForm.getLatitude();// 中心点纬度
            double longtitude = circleForm.getLongitude(); // 中心点经度
            double radius = circleForm.getRadius(); // 半径
            String key = circleForm.getFenceConfigId();// m_fence_config表id
            if (StringUtils.isBlank(key)) continue;
            double distance = OtherUtil.isDuring(longtitude, latitude, locationMessage.getData().getMsgBody().getLongitude(), locationMessage.getData().getMsgBody().getLatitude());// 点A与点B的距离
            if (checkTime(timeO * 1000, circleForm.getAlarmStatrTime(), circleForm.getAlarmEndTime(), circleForm.getAlarmStatrDate(), circleForm.getAlarmEndDate())) {
                FenceInfo fi = AlarmHandlePutUtil.getFenceInfo(circleForm, "zw_m_circle", deviceType);
                buildFenceData(key, locationMessage.getData().getMsgBody(), circleForm.getFenceType());
                // A point exactly on the radius counts as inside.
                if (radius >= distance) {
                    if (!placeFance.contains(circleForm)) {
                        placeFance.add(circleForm);
                    }
                    fi.setInOutFlag(0);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, circleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    // Updated only after handleInOutFenceInfo, because judgeRail there must still
                    // see the previous point's state to detect a transition.
                    alarmJudgment.put(key, 0);
                } else {
                    fi.setInOutFlag(1);
                    handleInOutFenceInfo(fi, locationMessage, alarmState, timeO, circleForm, fenceInOutAreaAlarmIsShield, passPointInfos); //处理出入围栏报警信息
                    // Removed after handling, so the exit check in handleInOutFenceInfo still sees
                    // that the previous point was inside.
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
                // The top-left corner has the larger latitude and the bottom-right the smaller.
                // Example: left (116.0, 40.0), right (117.0, 39.0) and point (116.5, 39.5) gives
                // 116.0<=116.5<=117.0 and 40.0>=39.5>=39.0, so the point is inside. Edges count as
                // inside.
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
     * Routes one fence result. An entry alarm fires only when the previous point was outside
     * (judgeRail true). An exit alarm fires only when the previous point was inside. While in/out
     * alarms are shielded, an inside point does nothing, and an outside point only clears
     * placeFance.
     */
    private void handleInOutFenceInfo(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage, Map<Integer, ContinuousAlarmInfo> alarmState, Long timeO, Object fenceForm, boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        // Over-speed is checked on every inside point, not only on entry.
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
            // An outside point with no alarmJudgment entry was already outside, so no repeated
            // exit alarm is raised.
            if (Objects.equals(alarmOut, 1) && !judgeRail(fenceInfo.getFenceConfigId())) {
                if (!fenceInOutAreaAlarmIsShield) {
                    overSpeed(locationMessage, fenceInfo, alarmState, false, false);
                    recoverTime(locationMessage, timeO);
                    handleInOutFenceAlarm(fenceInfo, locationMessage, alarmState, passPointInfos);
                }
                // Runs even when shielded, so placeFance still tracks leaving the fence.
                placeFance.remove(fenceForm);
            }

        }

    }

    /**
     * Maps the fence kind and device type to an alarm code. Entry uses 114 or 109 for risk-control
     * points on device types 9 or 10, 11511 for device type 5, and 7211 otherwise. Exit uses 11512
     * for device type 5 and 7212 otherwise.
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
            // Pass points are recorded only on entry, in addition to the entry alarm.
            if (Objects.equals(type, "途经点")) {
                handlePassPointData(monitorInfo, vtime, passPointInfos, fenceInfo);
            }
        } else {
            if (Objects.equals(type, "风控点") && (Objects.equals(deviceType, "9") || Objects.equals(deviceType, "10"))) {
                // Risk-control points on device types 9 or 10 never raise an exit alarm.
                return;
            }
            if (Objects.equals(deviceType, "5")) {
                alarmType = 11512;
            } else {
                alarmType = 7212;
            }
        }
        // buildAlarm reads this code, so it must be set before buildAlarm runs.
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
        PassPointInfo passPointInfo = new PassPointInfo();
        passPointInfo.setMonitorId(monitorInfo.getMonitorId());
        // vtime is in seconds. Example: vtime 1700000000 with starTimeFlag 3 gives 1700000000003
        // ms.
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
        // Returns true when the key is absent, meaning the previous point was not inside this
        // fence.
        boolean value = alarmJudgment.containsKey(key);
        return !value;
    }

    /**
     * 判断当前GPS时间是否在围栏设定的报警时间内
     *
     * @param alarmStartTime
     * @param alarmEndTime
     * @return
     */
    private static boolean checkTime(Long gpsTime, String alarmStartTime, String alarmEndTime, String alarmStartDate, String alarmEndDate) {
        try {
            // With no time or date limits set, the fence is active at every time.
            if (StringUtils.isBlank(alarmStartTime) && StringUtils.isBlank(alarmEndTime) && StringUtils.isBlank(alarmStartDate) && StringUtils.isBlank(alarmEndDate)) {
                return true;
            } else {
                Date date = new Date(gpsTime);
                String alarmTime = DateFormatUtils.format(date, DateFormatExpression.DATE_FORMAT_DATE.toString());// gps上传时间
                // Index 11 skips the leading "yyyy-MM-dd ", which leaves "HH:mm:ss". This assumes
                // DATE_FORMAT_DATE has that layout, as the " 00:00:00" suffixes below also imply.
                String alarmDate = DateFormatUtils.format(date, DateFormatExpression.DATE_FORMAT_DATE.toString()).substring(11);// gps上传时间的时分秒部分
                if (StringUtils.isBlank(alarmStartDate) && StringUtils.isBlank(alarmEndDate)) {
                    // Only the first 10 characters of the start and end times are kept, widening
                    // the range to whole days from 00:00:00 to 23:59:59, both ends inclusive. If
                    // only one of the two is blank, the call throws, is caught, and the method
                    // returns false.
                    alarmStartTime = alarmStartTime.substring(0, 10) + " 00:00:00";
                    alarmEndTime = alarmEndTime.substring(0, 10) + " 23:59:59";

                    Long at = DateUtils.parseDate(alarmTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    Long st = DateUtils.parseDate(alarmStartTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    Long se = DateUtils.parseDate(alarmEndTime, DateFormatExpression.DATE_FORMAT_DATE.toString()).getTime();
                    return ((at >= st) && (at <= se));
                } else {
                    // Keeps the 8 characters that end two before the string's end; these are
                    // parsed as a time of day.
                    alarmStartDate = alarmStartDate.substring(alarmStartDate.length() - 10, alarmStartDate.length() - 2);
                    alarmEndDate = alarmEndDate.substring(alarmEndDate.length() - 10, alarmEndDate.length() - 2);
                    if (StringUtils.isBlank(alarmStartTime) && StringUtils.isBlank(alarmEndTime)) {
                        // Compares only the time of day, so the window repeats every day. A window
                        // that crosses midnight (start later than end) never matches.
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
                        // Both the day range and the daily time window must hold.
                        return (at >= st) && (at <= se) && (ad >= as) && (ad <= ae);
                    }
                }

            }
        } catch (Exception e) {
            // Any parse or substring failure is logged and treated as outside the alarm window, so
            // the fence is skipped for this point.
            logger.error("报警时间异常");
        }
        return false;
    }

    /**
     * 判断车辆是否在进入某个行政区域内
     */
    private void judgementASAlarm(List<AdminiStrationQuery> administration, Long timeO, LocationMessage<LocationMessageBody> locationMessage, String deviceType, Map<Integer, ContinuousAlarmInfo> alarmState,
                                   boolean fenceInOutAreaAlarmIsShield, List<PassPointInfo> passPointInfos) {
        List<Administration> administrations = OtherUtil.getAdministration(administration);
        double longitude = locationMessage.getData().getMsgBody().getLongitude();
        double latitude = locationMessage.getData().getMsgBody().getLatitude();
        for (Administration a : administrations) {
            List<Polygon> pg = a.getPolygons();
            int isOut = 0;
            int i = 0;
            String key = a.getFenceConfigId();
            if (StringUtils.isBlank(key)) continue;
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
            // Outside only when every polygon missed. When the time check fails or there are no
            // polygons, i and isOut are both 0, so this branch still runs and the point is handled
            // as outside.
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
    private static void buildAlarm(LocationMessage<LocationMessageBody> locationMessage) {
        // Per-device push subscription from cache slot 13, falling back to the "default_push"
        // entry when the device has none.
        String isValue = CacheDataUtil.getDataByKey("3_" + locationMessage.getDesc().getDeviceId(), 13);
        if (isValue == null) {
            isValue = CacheDataUtil.getDataByKey("default_push", 13);
        }
        try {
            JSONObject value = JSON.parseObject(isValue);
            if (value == null || value.isEmpty()) {
                logger.debug("[" + locationMessage.getDesc().getDeviceId() + "]>报警客服端订阅列表信息为空,无法推送");
                return;
            }
            Set<String> keySet = value.keySet();
            // Only the first key of the subscription object is consulted.
            String key = String.valueOf(keySet.toArray()[0]);
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            String fenceConfigId = msgBody.getFenceConfigId();
            String fenceType = msgBody.getFenceType();
            String segmentId = msgBody.getSegmentId();
            String alarmType = String.valueOf(msgBody.getSoftwareFance());
            // If the subscription has no entry for this alarm code, the alarm is marked not pushed
            // (pushType 0).
            if (Objects.equals(isValue, "NO") || !value.getJSONObject(key).containsKey(alarmType)) {
                msgBody.setPushType(0);
                return;
            }
            // The first array element selects the push level: 1 appends to pushAlarmSet, 2 appends
            // to globalAlarmSet. Any other value leaves pushType as it was.
            int i = Integer.parseInt(String.valueOf(value.getJSONObject(key).getJSONArray(alarmType).get(0)));
            if (i == 1) {
                isSendAlarm = true;
                String pushAlarmSet = msgBody.getPushAlarmSet();
                if (StringUtils.isNotEmpty(pushAlarmSet)) {
                    // Avoids a doubled comma when the set already ends with one.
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
        try {
            LocationMessageBody msgBody = locationMessage.getData().getMsgBody();
            Integer alarmPush = alarmHandle.getPushType();
            // pushType 0 means nothing to append. A null pushType fails on unboxing and is caught
            // and logged below.
            if (alarmPush == 0) return;
            Integer alarmType = alarmHandle.getAlarmType();
            String description = alarmHandle.getDescription();
            String pushAlarmSet = msgBody.getPushAlarmSet();
            String globalAlarmSet = msgBody.getGlobalAlarmSet();
            String alarmName = msgBody.getAlarmName();
            if (alarmPush == 1) {
                // trimToEmpty turns null into "", so a set that was empty ends up starting with a
                // comma.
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

    private static void getAlarmHandle(LocationMessage<LocationMessageBody> locationMessage, FenceInfo fenceInfo, Long alarmStartTime, Map<Integer, ContinuousAlarmInfo> alarmState) {
        AlarmHandle alarmHandle = getOtherAlarmHandle(locationMessage, fenceInfo);
        if (alarmStartTime != null) {
            // The caller's start time replaces the handle's own start time only for alarm types
            // 80, 76 and 203.
            if (alarmHandle.getAlarmType() == 80 || alarmHandle.getAlarmType() == 76 || alarmHandle.getAlarmType() == 203) {
                alarmHandle.setAlarmStartTime(alarmStartTime);
            }
        }
        positionInfoService.addAlarmHandle(alarmHandle, alarmState, locationMessage, locationMessage.getData().getMsgBody().getForwardInfoMap());
        // Advanced after each handle so the next pass point recorded gets a distinct millisecond
        // offset.
        starTimeFlag++;
        Integer pushType = locationMessage.getData().getMsgBody().getPushType();
        // A continuous status is collected only for alarms that buildAlarm marked as pushed
        // (pushType 1 or 2).
        if (pushType != null && pushType > 0) {
            locationMessage.getData().getMsgBody().getContinuousStatusList().add(alarmHandle.getContinuousStatus());
        }
    }

}
