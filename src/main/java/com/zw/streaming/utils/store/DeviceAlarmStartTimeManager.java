/*
 * Keeps alarm start times in a static concurrent map, in this JVM only, keyed by monitor id and
 * alarm type joined with "_". Entries are only ever added or overwritten.
 */
package com.zw.streaming.utils.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备报警开始时间管理(按监控对象id和报警类型保存在本进程内存中)
 */
public class DeviceAlarmStartTimeManager {

    private static DeviceAlarmStartTimeManager instance;

    private static final Map<String, Long> START_TIMES = new ConcurrentHashMap<>();

    private DeviceAlarmStartTimeManager() {
    }

    public static synchronized DeviceAlarmStartTimeManager getInstance() {
        if (instance == null) {
            instance = new DeviceAlarmStartTimeManager();
        }
        return instance;
    }

    /**
     * 报警开始时间, 没有记录返回 null
     */
    public static Long get(String monitorId, String alarmType) {
        // Monitor "abc" with type "76" is looked up under "abc_76", the same key that put writes.
        return START_TIMES.get(monitorId + "_" + alarmType);
    }

    public static void put(String monitorId, String alarmType, Long alarmStartTime) {
        // A later put for the same pair overwrites the earlier start time, and a null time throws
        // NullPointerException.
        START_TIMES.put(monitorId + "_" + alarmType, alarmStartTime);
    }
}
