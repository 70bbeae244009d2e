/*
 * Maintains a map from alarm type to ContinuousAlarmInfo, where a nonzero isAlarm keeps an entry
 * and zero removes it. saveAlarmForwardInfo builds a T809AlarmForwardInfo from either an Alarm or
 * an AlarmHandle plus the monitor's details. It copies handling status from the map entry for that
 * alarm type and appends the result to a list kept under key -1 of the same map.
 * saveLongAlarmInitialParam seeds an entry with the start time and position of a long-running
 * alarm.
 */
package com.zw.streaming.utils;

import com.zw.entity.t809.T809AlarmForwardInfo;
import com.zw.entity.t809.T809Plat;
import com.zw.streaming.entity.AlarmHandle;
import com.zw.streaming.entity.ContinuousAlarmInfo;
import com.zw.streaming.entity.F3.message.MonitorInfo;
import com.zw.streaming.entity.store.Alarm;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.utils.store.AlarmTypeUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class AlarmStateUtil {

    /**
     * 24小时毫秒数
     */
    public static final long HOUR_24 = 86400000L;

    /**
     * Updates an existing entry in place, or creates one only when isAlarm is nonzero. Zero
     * removes the entry, and zero for an absent type does nothing.
     */
    public static void saveAlarmState(Map<Integer, ContinuousAlarmInfo> alarmState, int alarmType, int isAlarm){
        ContinuousAlarmInfo continuousAlarmInfo = alarmState.get(alarmType);
        if (continuousAlarmInfo != null) {
            if (isAlarm != 0) {
                continuousAlarmInfo.setIsAlarm(isAlarm);
            } else {
                alarmState.remove(alarmType);
            }
        } else {
            if (isAlarm != 0) {
                continuousAlarmInfo = new ContinuousAlarmInfo();
                continuousAlarmInfo.setIsAlarm(isAlarm);
                alarmState.put(alarmType, continuousAlarmInfo);
            }
        }
    }

    /**
     * 保存报警状态：
     * 报警：保存
     * 解除：删除
     *
     * @param alarmState
     * @param alarmType
     * @param isAlarm
     */
    public static void saveAlarmState(Map<Integer, ContinuousAlarmInfo> alarmState,ContinuousAlarmInfo continuousAlarmInfo, int alarmType, int isAlarm){
        // Unlike the other overload, the caller's object replaces whatever entry is stored for
        // alarmType.
        if (isAlarm != 0) {
            continuousAlarmInfo.setIsAlarm(isAlarm);
            alarmState.put(alarmType, continuousAlarmInfo);
        } else {
            alarmState.remove(alarmType);
        }
    }

    /**
     * 保存报警转发信息
     */
    public static void saveAlarmForwardInfo(Map<Integer, ContinuousAlarmInfo> alarmState, Object alarmInfo, int type,
                                            MonitorInfo monitorInfo, Map<Integer, Long> forwardInfoMap,
                                            List<T809Plat> t809PlatList, List<Integer> failureAlarmType) {
        // type selects the source: 0 means alarmInfo is an Alarm, 1 an AlarmHandle; any other
        // value returns without changes.
        if (type != 0 && type != 1) {
            return;
        }
        // Key -1 holds the forward list rather than an alarm type; getOrDefault supplies a new
        // holder when absent, and the put at the end stores it.
        ContinuousAlarmInfo forwardAlarmInfo = alarmState.getOrDefault(-1, new ContinuousAlarmInfo());
        T809AlarmForwardInfo forwardInfo = new T809AlarmForwardInfo();
        forwardInfo.setMonitorId(monitorInfo.getMonitorId());
        forwardInfo.setMonitorName(monitorInfo.getMonitorName());
        // A non-blank plate colour must be an integer string, or parseInt throws
        // NumberFormatException.
        forwardInfo.setPlateColor(StringUtils.isBlank(monitorInfo.getPlateColor()) ? null : Integer.parseInt(monitorInfo.getPlateColor()));
        forwardInfo.setGroupId(monitorInfo.getGroupId());
        forwardInfo.setGroupName(monitorInfo.getGroupName());
        forwardInfo.setSim(monitorInfo.getSimcardNumber());
        forwardInfo.setT809PlatList(t809PlatList);
        ContinuousAlarmInfo continuousAlarmInfo;
        if (type == 0) {
            Alarm alarm = (Alarm) alarmInfo;
            // Read from the same map so handling status can be copied below; null when no state is
            // kept for this alarm type.
            continuousAlarmInfo = alarmState.get(alarm.getAlarmType());
            forwardInfo.setAlarmType(alarm.getAlarmType());
            forwardInfo.setStartTime(alarm.getAlarmStartTime());
            forwardInfo.setTime(alarm.getAlarmEndTime());
            forwardInfo.setFenceId(alarm.getFenceId());
            forwardInfo.setFenceName(alarm.getFenceName());
            forwardInfo.setAlarmSource(0);
            forwardInfo.setDriverName(alarm.getDriverName());
            forwardInfo.setDriverIdentity(alarm.getDriverIdentity());
            forwardInfo.setCertificationID(alarm.getCertificationID());
            forwardInfo.setDeviceType(alarm.getProtocolType());
            if (alarm.getAlarmType() == 1) {
                // For alarm type 1, the speed limit comes from the cached setting keyed by monitor
                // id plus alarm type, and is set only if the first value is numeric.
                List<String> list = CacheDataUtil.getAlarmSetting(forwardInfo.getMonitorId() + forwardInfo.getAlarmType());
                if (CollectionUtils.isNotEmpty(list) && NumberUtils.isNumber(list.get(0))) {
                    forwardInfo.setSpeedLimit(Double.parseDouble(list.get(0)));
                }
            }
        } else {
            AlarmHandle alarmHandle = (AlarmHandle) alarmInfo;
            continuousAlarmInfo = alarmState.get(alarmHandle.getAlarmType());
            forwardInfo.setAlarmType(alarmHandle.getAlarmType());
            forwardInfo.setStartTime(alarmHandle.getAlarmStartTime());
            forwardInfo.setTime(alarmHandle.getAlarmEndTime());
            forwardInfo.setFenceId(alarmHandle.getFenceId());
            forwardInfo.setFenceName(alarmHandle.getFenceName());
            forwardInfo.setAlarmSource(1);
            forwardInfo.setDriverName(alarmHandle.getDriverName());
            forwardInfo.setDriverIdentity(alarmHandle.getDriverIdentity());
            forwardInfo.setCertificationID(alarmHandle.getCertificationID());
            forwardInfo.setDeviceType(alarmHandle.getProtocolType());
            if (alarmHandle.getAlarmType() == 76) {
                forwardInfo.setSpeedLimit(alarmHandle.getSpeedLimit());
            }
            AlarmTypeUtil.saveFailureFlag(alarmHandle,forwardInfo,failureAlarmType);
        }

        if (continuousAlarmInfo != null) {
            forwardInfo.setStatus(continuousAlarmInfo.getStatus());
            forwardInfo.setHandleType(continuousAlarmInfo.getHandleType());
            forwardInfo.setHandleResult(continuousAlarmInfo.getHandleResult());
            forwardInfo.setPersonName(continuousAlarmInfo.getPersonName());
            forwardInfo.setPersonGroupName(continuousAlarmInfo.getPersonGroupName());
        }

        forwardAlarmInfo.getForwardInfoList().add(forwardInfo);
        // Records the start time per alarm type, so a later forward of the same type overwrites
        // the earlier time.
        forwardInfoMap.put(forwardInfo.getAlarmType(), forwardInfo.getStartTime());
        alarmState.put(-1, forwardAlarmInfo);
    }

    /**
     * 保存超长报警持续时间相关初始化参数
     * @param positional
     * @param continuousAlarmInfo
     */
    public static void saveLongAlarmInitialParam(Positional positional,ContinuousAlarmInfo continuousAlarmInfo){
        // vtime is treated as seconds and stored in milliseconds, so 1000 becomes 1000000. The end
        // position starts equal to the start position, and the interval starts at 0. An unparsable
        // coordinate throws NumberFormatException.
        continuousAlarmInfo.setAlarmStartTime(positional.getVtime() * 1000L);
        continuousAlarmInfo.setStartLongtitude(Double.parseDouble(positional.getLongtitude()));
        continuousAlarmInfo.setStartLatitude(Double.parseDouble(positional.getLatitude()));
        continuousAlarmInfo.setStartOriginalLongitude(Double.parseDouble(positional.getOriginalLongitude()));
        continuousAlarmInfo.setStartOriginalLatitude(Double.parseDouble(positional.getOriginalLatitude()));
        continuousAlarmInfo.setEndLongtitude(Double.parseDouble(positional.getLongtitude()));
        continuousAlarmInfo.setEndLatitude(Double.parseDouble(positional.getLatitude()));
        continuousAlarmInfo.setAlarmTimeInterval(0L);
    }

}
