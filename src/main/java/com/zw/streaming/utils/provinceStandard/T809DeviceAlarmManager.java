/*
 * Lazily creates a single T809DeviceAlarmManager instance, shared by all callers.
 */
package com.zw.streaming.utils.provinceStandard;

/**
 * 809设备报警信息管理(单例)
 */
public class T809DeviceAlarmManager {

    private static T809DeviceAlarmManager instance;

    private T809DeviceAlarmManager() {
    }

    /**
     * Synchronization ensures concurrent first callers cannot create two instances.
     */
    public static synchronized T809DeviceAlarmManager getInstance() {
        if (instance == null) {
            instance = new T809DeviceAlarmManager();
        }
        return instance;
    }
}
