/*
 * Turns a local date-time into the epoch second of the start of its hour, in the system time zone.
 */
package com.zw.streaming.utils.groupVehOnline;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * java8 时间工具类
 */
public class Date8Utils {

    private Date8Utils() {
    }

    /**
     * 按小时取值: 所在整点的秒时间戳(系统时区)
     */
    public static Long getValToHour(LocalDateTime time) {
        // Minutes and seconds are dropped before the zone is applied, so 10:45:30 and 10:00:00
        // give the same epoch second.
        return time.truncatedTo(ChronoUnit.HOURS).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
