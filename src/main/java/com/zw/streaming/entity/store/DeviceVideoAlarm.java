/*
 * Keeps alarm statuses per device in four static maps, one per alarm category, each keyed by
 * device id and then by alarm key. Every instance and caller in the process shares this state,
 * since no instance field exists. Setters create a device's inner map on its first write. Getters
 * fall back to 0 for an unknown device or key. isDeviceVideoAlarm reads all four maps and decides
 * whether the device still has any active alarm.
 */
package com.zw.streaming.entity.store;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import lombok.Data;

/**
 * 车载视频设备报警数据
 *
 */
@Data
public class DeviceVideoAlarm implements Serializable {

    /**
     * 车载视频设备报警状态信息
     * HashMap<车辆deviceid, HashMap<报警key, 报警状态>>
     */
    private static HashMap<String, HashMap<Integer, Integer>> lossAlarm = new HashMap();
    /**
     * Each of these maps has the same two-level shape as lossAlarm and follows the same get and
     * set rules.
     */
    private static HashMap<String, HashMap<Integer, Integer>> occlusionAlarm = new HashMap();
    private static HashMap<String, HashMap<Integer, Integer>> memoryCellFailureAlarm = new HashMap();
    private static HashMap<String, HashMap<Integer, Integer>> drivingBehaviorAlarm = new HashMap();



    /**
     * Returns 0 both when the device has no entry and when the key was never set, so an absent
     * status reads the same as a stored 0.
     */
    public static Integer getDrivingBehaviorAlarm(String deviceid, Integer key) {
        if(drivingBehaviorAlarm.containsKey(deviceid)) {
            HashMap<Integer, Integer> driving = drivingBehaviorAlarm.get(deviceid);
            if(driving.containsKey(key)) {
                return driving.get(key);
            }
            return 0;
        }
        return 0;
    }

    /**
     * Reuses the device's existing inner map, otherwise creates one holding just this key. A later
     * write to the same key overwrites it. Writing 0 keeps the key stored, and getters then return
     * 0 as if it were absent.
     */
    public static void setDrivingBehaviorAlarm(String deviceid, Integer key, Integer status) {
        if(drivingBehaviorAlarm.containsKey(deviceid)) {
            drivingBehaviorAlarm.get(deviceid).put(key, status);
        } else {
            HashMap<Integer, Integer> driving = new HashMap<>();
            driving.put(key, status);
            drivingBehaviorAlarm.put(deviceid, driving);
        }
    }

    public static Integer getLossAlarm(String deviceid, Integer key) {
        if(lossAlarm.containsKey(deviceid)) {
            HashMap<Integer, Integer> loss = lossAlarm.get(deviceid);
            if(loss.containsKey(key)) {
                return loss.get(key);
            }
            return 0;
        }
        return 0;
    }

    /**
     * Same create-on-first-write rule as setDrivingBehaviorAlarm, applied to lossAlarm.
     */
    public static void setLossAlarm(String deviceid, Integer key, Integer status) {
        if(lossAlarm.containsKey(deviceid)) {
            lossAlarm.get(deviceid).put(key, status);
        } else {
            HashMap<Integer, Integer> loss = new HashMap<>();
            loss.put(key, status);
            lossAlarm.put(deviceid, loss);
        }
    }

    public static Integer getOcclusionAlarm(String deviceid, Integer key) {
        if(occlusionAlarm.containsKey(deviceid)) {
            HashMap<Integer, Integer> occlusion = occlusionAlarm.get(deviceid);
            if(occlusion.containsKey(key)) {
                return occlusion.get(key);
            }
            return 0;
        }
        return 0;
    }

    public static void setOcclusionAlarm(String deviceid, Integer key, Integer status) {
        if(occlusionAlarm.containsKey(deviceid)) {
            occlusionAlarm.get(deviceid).put(key, status);
        } else {
            HashMap<Integer, Integer> occlusion = new HashMap<>();
            occlusion.put(key, status);
            occlusionAlarm.put(deviceid, occlusion);
        }
    }


    public static Integer getMemoryCellFailureAlarm(String deviceid, Integer key) {
        if(memoryCellFailureAlarm.containsKey(deviceid)) {
            HashMap<Integer, Integer> memory  = memoryCellFailureAlarm.get(deviceid);
            if(memory.containsKey(key)) {
                return memory.get(key);
            }
            return 0;
        }
        return 0;
    }

    public static void setMemoryCellFailureAlarm(String deviceid, Integer key, Integer status) {
        if(memoryCellFailureAlarm.containsKey(deviceid)) {
            memoryCellFailureAlarm.get(deviceid).put(key, status);
        } else {
            HashMap<Integer, Integer> memoryCellFailure = new HashMap<>();
            memoryCellFailure.put(key, status);
            memoryCellFailureAlarm.put(deviceid, memoryCellFailure);
        }
    }

    /**
     * 各类报警状态累加，总和大于0即视为设备仍在报警
     */
    public static boolean isDeviceVideoAlarm(String deviceId) {
        int lossAlarmNumber = 0;
        int occlusionAlarmNumber = 0;
        int memoryCellFailureAlarmNumber = 0;
        int drivingBehaviorAlarmNumber = 0;

        // A device absent from a category leaves that category contributing nothing, and an empty
        // inner map reduces to its starting value.
        HashMap<Integer, Integer> lossAlarms = DeviceVideoAlarm.lossAlarm.get(deviceId);
        if (Objects.nonNull(lossAlarms)) {
            lossAlarmNumber =  lossAlarms.values().stream().reduce(0, Integer::sum);
        }

        // Carries the running total forward so each later reduce starts from it. For example, loss
        // {1:1}, no occlusion entry, memory {2:0} and driving {5:2} give 1, 1, 1, then 3.
        occlusionAlarmNumber = lossAlarmNumber;
        HashMap<Integer, Integer> occlusionAlarms = DeviceVideoAlarm.occlusionAlarm.get(deviceId);
        if (Objects.nonNull(occlusionAlarms)) {
            // Passing lossAlarmNumber as the reduce identity adds this category's statuses on top
            // of the loss total instead of replacing it.
            occlusionAlarmNumber = occlusionAlarms.values().stream().reduce(lossAlarmNumber, Integer::sum);
        }

        memoryCellFailureAlarmNumber = occlusionAlarmNumber;
        HashMap<Integer, Integer> memoryCellFailureAlarms = DeviceVideoAlarm.memoryCellFailureAlarm.get(deviceId);
        if (Objects.nonNull(memoryCellFailureAlarms)) {
            memoryCellFailureAlarmNumber = memoryCellFailureAlarms.values().stream().reduce(occlusionAlarmNumber, Integer::sum);
        }

        drivingBehaviorAlarmNumber = memoryCellFailureAlarmNumber;
        HashMap<Integer, Integer> drivingBehaviorAlarms = DeviceVideoAlarm.drivingBehaviorAlarm.get(deviceId);
        if (Objects.nonNull(drivingBehaviorAlarms)) {
            drivingBehaviorAlarmNumber = drivingBehaviorAlarms.values().stream().reduce(memoryCellFailureAlarmNumber, Integer::sum);
        }
        // The check is on the summed statuses, so a device whose stored statuses are all 0, or
        // which has no entries, reports false.
        return drivingBehaviorAlarmNumber > 0;
    }
}
