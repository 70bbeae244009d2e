package com.zw.streaming.flink.transform.alarm.fenceRouter;

import com.zw.streaming.api.Alarm;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.RecordEntity;
import com.zw.streaming.entity.FenceInfo;
import com.zw.streaming.entity.Line;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.sx.OverSpeedAlarm;
import com.zw.streaming.entity.sx.OverSpeedAlarmParm;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.DateTimeUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.state.MapState;
import org.apache.flink.api.java.tuple.Tuple2;
import org.slf4j.Logger;

public class FenceRouterAlarm implements Alarm<RecordEntity, Tuple2<RecordEntity, List<String>>, MapState<String, Map<Integer, ContinuousAlarmInfo>>> {
    private Map<String, OverSpeedAlarmParm> overSpeedAlarmParmMap;
    private OverSpeedAlarm overSpeedAlarm;

    private static Logger logger;
    private Long gpsTime = 0L;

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
            // Must run before the segment key is used: it closes any alarm still open under the
            // whole-line key when the vehicle is now matched to a specific segment.
            fenceDataDispose(fenceInfo, locationMessage, alarmState);
            // A missing entry yields a new, unstored parameter object. It is only stored by
            // sxAlarmFistData once speed reaches the limit.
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

        // The early warning is evaluated only while no overspeed alarm is active for this key. It
        // fires once speed exceeds maxSpeed minus the configured margin. For example, a limit of
        // 80 with a margin of 5 fires above 75. The status is reset to 0 on every such packet
        // unless the warning fires.
        if (!overSpeedAlarmParm.getIsAlarm() && overSpeedAlarm.getSpeedDValue() != null) {
            // 81：平台超速预警
            ContinuousAlarmInfo earlyWaringInfo = alarmState.getOrDefault(81, new ContinuousAlarmInfo());
            // The state is put back even when it was defaulted, so alarm 81 is tracked from the
            // first evaluated packet onward.
            alarmState.put(81, earlyWaringInfo);

            int newStatus = 0;
            final Double speedDValue = overSpeedAlarm.getSpeedDValue();
            final Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
            if (speed > maxSpeed - speedDValue && !platformSpeedingWarningAlarmIsShield) {
                newStatus = addPlatformEarlyWaringAlarm(locationMessage, earlyWaringInfo,alarmState);
            }
            earlyWaringInfo.setIsAlarm(newStatus);
        }

        // The early-warning step above reads the parameter state before this call changes it, so
        // the two must stay in this order.
        countOverSpeedAlarm(locationMessage, inOutFlag, overSpeedAlarmParm, maxSpeed, key, fenceInfo, alarmState, platformOverSpeedAlarmIsShield);
        // The 76 marker set during the overspeed calculation is cleared again before the message
        // leaves this method.
        locationMessage.getData().getMsgBody().setSoftwareFance(0);
    }

    private void countOverSpeedAlarm(LocationMessage<LocationMessageBody> locationMessage, Integer inOutFlag, OverSpeedAlarmParm overSpeedAlarmParm,
                                     Double maxSpeed, String key, FenceInfo fenceInfo, Map<Integer, ContinuousAlarmInfo> alarmState,
                                     boolean platformOverSpeedAlarmIsShield) {
        try {
            // Message fields are mutated in place throughout. Every later stage sees the rewritten
            // speed, flags and times.
            locationMessage.getData().getMsgBody().setSoftwareFance(76);
            // gpsTime is an instance field shared by the helper methods, so it must be set here
            // before any of them is called.
            gpsTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());
            final Long fastData = overSpeedAlarmParm.getFistDate();
            // Both null and 0 mean that no overspeed episode has started for this key.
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
                // Any non-zero in/out flag is treated as leaving the fence, and open alarms are
                // closed.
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
        Double speed = Double.parseDouble(locationMessage.getData().getMsgBody().getGpsSpeed());
        // Tracking starts only when speed reaches maxSpeed. Otherwise nothing is stored, and the
        // next packet again enters this first-overspeed path. putIfAbsent keeps any entry already
        // under the key.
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

            // If the current packet is already under the limit, the freshly pushed alarm is closed
            // at once. Its state is dropped, and the message is flagged as ended on the same
            // packet.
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
     * Line fences with a segment are keyed per segment, and everything else is keyed per fence.
     * The two key forms must match the ones built in fenceDataDispose and sxOutAreaOverSpeed.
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
        locationMessage.getData().getMsgBody().setSpeedAlarmFlag(getSpeedAlarmFlagBySpeedType(locationMessage.getData().getMsgBody().getSpeedType(), 2));
        // 唯一标识
        buildAlarm(locationMessage);
        // 对报警进行缓存处理
        updateAlarmHandle(locationMessage, alarmState, 3);//结束
        // Removal happens after the end event is built, because sxDataDispose still needs this
        // object's start time and max speed.
        overSpeedAlarmParmMap.remove(key);
    }

    /**
     * 数据处理，设置报警结束时间
     *
     * @param locationMessage
     * @param overSpeedAlarmParm
     */
    private void sxDataDispose(LocationMessage<LocationMessageBody> locationMessage, OverSpeedAlarmParm overSpeedAlarmParm) {
        locationMessage.getData().getMsgBody().setSoftwareFance(76);
        Long alarmStartTime = overSpeedAlarmParm.getFistDate();
        final Long alarmEndTime = DateTimeUtil.manageData(locationMessage.getData().getMsgBody().getGpsTime());//终端时间
        final Double maxSpeed = overSpeedAlarmParm.getMaxSpeed();
        final Long speedTime = alarmEndTime - DateTimeUtil.getSecond(alarmStartTime); //超速持续时间
        // If the stored start time has a different digit count from the current epoch
        // milliseconds, it is taken to be seconds and scaled by 1000. For example, a 10-digit
        // 1700000000 becomes 1700000000000. The value stored in the parameter object is left
        // unchanged.
        if (String.valueOf(System.currentTimeMillis()).length() != String.valueOf(alarmStartTime).length()) {
            alarmStartTime = alarmStartTime * 1000;
        }
        locationMessage.getData().getMsgBody().setAlarmStartTime(alarmStartTime);
        locationMessage.getData().getMsgBody().setAlarmEndTime(alarmEndTime);
        locationMessage.getData().getMsgBody().setMaxSpeed(maxSpeed);
        locationMessage.getData().getMsgBody().setSpeedTime(speedTime);
        BigDecimal speed = new BigDecimal(overSpeedAlarmParm.getMaxSpeed().toString());
        BigDecimal speedLimit = new BigDecimal(overSpeedAlarmParm.getSpeedLimit().toString());
        // Severity is (max speed - limit) / limit, rounded half-up to 3 decimals. For example, max
        // 96 with limit 80 gives 16/80 = 0.200. A zero speed limit makes the division throw. A
        // null limit or max speed fails on toString before this line is reached.
        Double severity = speed.subtract(speedLimit).divide(speedLimit, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Severity only ever grows while the parameter object lives, so the reported value is the
        // worst seen during this overspeed episode.
        if (overSpeedAlarmParm.getSeverity() == null || severity > overSpeedAlarmParm.getSeverity()) {
            overSpeedAlarmParm.setSeverity(severity);
        }
        locationMessage.getData().getMsgBody().setSeverity(overSpeedAlarmParm.getSeverity());
    }

    private void sxOutAreaOverSpeed(FenceInfo fenceInfo, LocationMessage<LocationMessageBody> locationMessage,
                                    OverSpeedAlarmParm overSpeedAlarmParm, String key, Map<Integer, ContinuousAlarmInfo> alarmState) {
        if (Objects.equals(fenceInfo.getFenceType(), "zw_m_line")) {
            //拿到线路下围栏
            final List<Line> segmentLines = CacheDataUtil.getSegmentLineQueries(fenceInfo.getFenceId());
            // For a line left with known segments, every open segment alarm for this monitor is
            // closed. The line's own parameter object is then not ended here.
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
                // A line without cached segments is ended under its own key, the same as any other
                // fence type.
                sxAlarmEnd(locationMessage, overSpeedAlarmParm, key, alarmState);
            }
        } else {
            sxAlarmEnd(locationMessage, overSpeedAlarmParm, key, alarmState);
        }
    }
}
