/*
 * Converts between LocalDate and "yyyyMMdd" strings, turns "yyMMddHHmmss" device timestamps into
 * epoch milliseconds, and formats a Date with a chosen pattern. Epoch values use a fixed +08:00
 * offset, not the JVM default zone.
 */
package com.zw.streaming.utils.adas;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtils {

    private static final Logger logger = LoggerFactory.getLogger(DateUtils.class);

    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter deviceFormatter = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    public static final String DATE_FORMAT = "yyyyMMddHHmmss";

    /**
     * A fixed +08:00 offset, so epoch results do not depend on the server's time zone.
     */
    private static final ZoneOffset zoneOffset = ZoneOffset.of("+8");

    /**
     * One hour in milliseconds: 60*60*1000 = 3,600,000.
     */
    public final static int HOUR_TIME = 1 * 60 * 60 * 1000;

    public static String formatDate(LocalDate date) {
        return date.format(formatter);
    }

    public static LocalDate parseDate(String date) {
        return LocalDate.parse(date, formatter);
    }

    private static long getEpochTime(Date date){

        // Takes the calendar day of the instant as seen at +08:00, then returns that day's
        // midnight at +08:00 in milliseconds.
        LocalDate today = date.toInstant().atOffset(zoneOffset)
                .toLocalDate();
        return today.atStartOfDay().toEpochSecond(zoneOffset) * 1000L;


    }

    public static long getDeviceEpoch(String time){
        // The two-digit year uses the formatter's 2000–2099 base, and the time is read as +08:00
        // local time. Malformed input throws DateTimeParseException.
        return LocalDateTime.parse(time, deviceFormatter)
                .toInstant(zoneOffset)
                .toEpochMilli();
    }

    public static void main(String[] args)
    {

        getEpochTime(new Date());

    }

    /**
     * 将时间转为指定时间格式的字符串
     *
     * @param time
     * @param format
     * @return
     */
    public static String getDateToString(Date time, String format) {
        try {
            // A new SimpleDateFormat is made on each call, so no instance is shared between
            // threads. A null or empty format falls back to DATE_FORMAT.
            SimpleDateFormat sdfShort = new SimpleDateFormat(DATE_FORMAT);
            if (format != null && !"".equals(format)) {
                sdfShort = new SimpleDateFormat(format);
            }
            return sdfShort.format(time);
        } catch (Exception e) {
            logger.error("将时间转为指定时间格式的字符串", e);
            // An invalid pattern or a null time ends here and returns null instead of throwing.
            return null;
        }
    }

}
