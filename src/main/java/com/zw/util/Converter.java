/*
 * Converts between "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text and Unix seconds, and unpacks flag
 * values from status strings into JSON objects. All parsing and formatting goes through Joda-Time
 * in the JVM's default time zone, so the same input can map to different seconds on hosts set to
 * different zones.
 */
package com.zw.util;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Converter {
    private static Logger log = LogManager.getLogger(Converter.class);

    /**
     * Unix timestamp to Datetime (yyyy-MM-dd HH:mm:ss)
     */
    public static String convertUnixToDatetime(long unixTimstamp) {
        // Seconds are scaled to milliseconds before formatting; in a UTC zone, 0 gives "1970-01-01
        // 00:00:00".
        return new DateTime(unixTimstamp * 1000L).toString(dtPattern);
    }

    private static final String dtPattern = "yyyy-MM-dd HH:mm:ss";

    private static final DateTimeFormatter dfYmdHms = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter dfYmd = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static long convertToUnixTimeStamp_ymdhms(String time) {
        // Integer division drops the milliseconds, which the pattern never sets, so the result is
        // exact whole seconds.
        return dfYmdHms.parseDateTime(time).getMillis()/1000;
    }

    public static long convertToUnixTimeStamp_ymd(String time) {
        return dfYmd.parseDateTime(time).getMillis()/1000;
    }

    public static JSONObject getStatus(String status) {
        JSONObject jsonObject = new JSONObject();
        // Text that is not numeric leaves the result as an empty object without an "acc" key.
        if (NumberUtils.isNumber(status)) {
            Long statusValue = Long.parseLong(status);
            String binary = Long.toBinaryString(statusValue);
            // The lowest binary digit becomes "acc": "6" is "110", giving 0, and "7" is "111",
            // giving 1.
            int acc = Integer.parseInt(binary.substring(binary.length() - 1, binary.length()));
            jsonObject.put("acc", acc);
            return jsonObject;
        }
        return jsonObject;
    }

    /**
     * TH status
     */
    public static JSONObject getStatus_TH(String status) {
        JSONObject jsonObject = new JSONObject();
        if (!"".equals(status)) {
            // A non-empty status must be at least 27 characters long; the single characters at
            // index 18 and index 26 are stored as strings, not numbers.
            String acc = status.substring(18, 19);
            String overSpeedAlarm = status.substring(26, 27);
            jsonObject.put("acc", acc);
            jsonObject.put("overSpeedAlarm", overSpeedAlarm);
            return jsonObject;
        }
        return jsonObject;
    }


    public static long getTimeDiffS(String startTime, String endTime) {
        // The result is negative when the end is before the start, and division truncates toward
        // zero: 90000 ms gives 90 and -1500 ms gives -1.
        return getDiff(startTime, endTime) / 1000;
    }

    /**
     * 获取两个时间差（毫秒）
     */
    private static long getDiff(String startTime, String endTime) {
        DateTime date1 = dfYmdHms.parseDateTime(startTime);
        DateTime date2 = dfYmdHms.parseDateTime(endTime);

        return date2.getMillis() - date1.getMillis();
    }

}
