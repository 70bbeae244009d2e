/*
 * Static converters for timestamps, coordinates and integers; the numeric ones return null for
 * null input.
 */
package com.zw.streaming.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * <p>格式转换工具类</p>
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 时间转毫秒时间戳字符串
     */
    public static String dateToStamp(String date) throws ParseException {
        // Parsed in the JVM default time zone, so the same string yields different stamps on hosts
        // set to different zones; bad input throws ParseException.
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
    }

    /**
     * 经纬度(度)转 10^-6 度的长整型, null 返回 null
     */
    public static Long doubleToLong(Double value) {
        // The cast truncates toward zero, so 116.3974125 becomes 116397412.
        return value == null ? null : (long) (value * 1000000);
    }

    /**
     * 去掉小数部分转整型, null 返回 null
     */
    public static Integer doubleToInteger(Double value) {
        // Truncation toward zero: 2.9 gives 2, and -1.7 gives -1.
        return value == null ? null : value.intValue();
    }
}
