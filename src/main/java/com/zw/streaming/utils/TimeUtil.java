/*
 * Time helpers that take timestamps in epoch seconds. They turn a timestamp into a yyyyMMdd day
 * number or a local-midnight time in milliseconds, cut a day suffix into a month table name, and
 * render a duration as hours and minutes text. The methods share no state and can be called in any
 * order.
 */
package com.zw.streaming.utils;

import java.text.DateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class TimeUtil {

    /**
     * 根据传入的数值获取当前数值所在的年月日的值，第二个参数格式为yyyyMMdd
     * @param vtime
     * @param format
     * @return
     */
    public static int getStartTime(long vtime, DateFormat format) {
        // vtime is in seconds, so it is scaled to milliseconds before formatting. An all-digit
        // pattern such as yyyyMMdd yields an 8-digit int; any non-digit in the pattern makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(format.format(vtime * 1000));
    }

    public static String interceptMonthTableName(String table, int prefix) {
        // If prefix is a yyyyMMdd day number, appending it and then dropping the last two
        // characters leaves the table name followed by yyyyMM.
        String tableNameTmp = table + prefix;
        // 去掉末尾两位（日）
        return tableNameTmp.substring(0, tableNameTmp.length() - 2);
    }
    public static Long getZeroTime(Long vtime,int ago){
        Calendar calendar = Calendar.getInstance();
        // The timezone is the JVM default. Milliseconds need no reset because seconds times 1000
        // has none. The return value is in milliseconds, not seconds, and a negative ago moves
        // back that many days.
        calendar.setTimeInMillis(vtime * 1000);
        // 加上ago天
        calendar.add(Calendar.DAY_OF_MONTH, ago);
        // 时为0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // 分为0
        calendar.set(Calendar.MINUTE,0);
        // 秒为0
        calendar.set(Calendar.SECOND,0);
        return calendar.getTimeInMillis();
    }
    
    /**
     * 格式化时间
     * 
     * @param millisecond
     * @return
     */
    public static String formatDuring(long millisecond) {
        // Whole days are dropped by the modulo and seconds are ignored. For example, 90061000 ms
        // (1 day 1 h 1 min 1 s) gives hour 1 and minute 1, which renders as "1时1分".
        long hour = (millisecond % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (millisecond % (1000 * 60 * 60)) / (1000 * 60);
        StringBuilder dateTimeBuilder = new StringBuilder();
        if (hour > 0) {
            dateTimeBuilder.append(hour);
            dateTimeBuilder.append("时");
        }
        if (minute > 0) {
            dateTimeBuilder.append(minute);
            dateTimeBuilder.append("分");
        }
        String dateTime = dateTimeBuilder.toString();
        // Parts that are zero are left out, so exactly 2 hours gives "2时". Anything under a
        // minute, or an exact number of days, gives "0时0分".
        return StringUtils.isNotEmpty(dateTime) ? dateTime : "0时0分";
    }
}
