/*
 * Tracks each person's attendance per schedule item for the current day only. Callers should pass
 * today's value to checkIsClearMap before reading with get, so yesterday's statuses are dropped
 * when the day changes. The day and the status map are static and shared across the process.
 */
package com.zw.streaming.utils.store;

import com.zw.streaming.entity.dispatch.ScheduledWorkStatus;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 排班到岗状态管理: 按人员id保存当天各排班项的到岗状态, 换天清空
 */
public class WorkStatusManager {

    private static WorkStatusManager instance;

    /**
     * Person id maps to (schedule item id maps to status); both levels are concurrent maps.
     */
    private static final Map<String, Map<String, ScheduledWorkStatus>> WORK_STATUS = new ConcurrentHashMap<>();

    /** 当前统计日(当天零点毫秒) */
    private static volatile Long day;

    private WorkStatusManager() {
    }

    public static synchronized WorkStatusManager getInstance() {
        if (instance == null) {
            instance = new WorkStatusManager();
        }
        return instance;
    }

    public static Long getDay() {
        return day;
    }

    public static void setDay(long nowDay) {
        // Sets the day without clearing, so statuses already stored stay in place.
        day = nowDay;
    }

    /**
     * 日期变化时清空到岗状态并记下新日期
     */
    public static synchronized void checkIsClearMap(long nowDay) {
        // While day is still null, the first call always counts as a change. Synchronization keeps
        // the clear and the day update together.
        if (!Objects.equals(day, nowDay)) {
            WORK_STATUS.clear();
            day = nowDay;
        }
    }

    /**
     * 人员的到岗状态(排班项id -> 状态), 不存在时新建
     */
    public static Map<String, ScheduledWorkStatus> get(String peopleId) {
        // computeIfAbsent is atomic, so concurrent callers for one person receive the same inner
        // map.
        return WORK_STATUS.computeIfAbsent(peopleId, k -> new ConcurrentHashMap<>());
    }
}
