/*
 * Holds the latest DeviceAlarm per device id in a static concurrent map kept only in this JVM. The
 * get and add methods are static, so they work without getInstance.
 */
package com.zw.streaming.utils.store;

import com.zw.streaming.entity.store.DeviceAlarm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备报警状态管理(按设备id保存在本进程内存中)
 */
public class DeviceAlarmManager {

    private static DeviceAlarmManager instance;

    private static final Map<String, DeviceAlarm> DEVICE_ALARMS = new ConcurrentHashMap<>();

    private DeviceAlarmManager() {
    }

    public static synchronized DeviceAlarmManager getInstance() {
        if (instance == null) {
            instance = new DeviceAlarmManager();
        }
        return instance;
    }

    /**
     * Returns null for a device with no stored alarm.
     */
    public static DeviceAlarm get(String deviceId) {
        return DEVICE_ALARMS.get(deviceId);
    }

    public static void add(String deviceId, DeviceAlarm deviceAlarm) {
        // Replaces any earlier entry for the device. ConcurrentHashMap rejects a null id or alarm
        // with NullPointerException.
        DEVICE_ALARMS.put(deviceId, deviceAlarm);
    }
}
