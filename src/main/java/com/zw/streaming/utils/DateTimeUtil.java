/*
 * Converts between epoch times, formatted strings and calendar fields for schedule and alarm
 * checks. Weekdays are numbered 1 for Monday through 7 for Sunday, and "8" in a schedule means
 * every day. Most conversions return epoch seconds rather than milliseconds, and they use the JVM
 * default time zone.
 */
package com.zw.streaming.utils;

import com.zw.streaming.entity.dispatch.MonitorScheduledInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeUtil {
	private static Logger logger = LoggerFactory.getLogger(DateTimeUtil.class);
	private static String matter1 = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Indexed by `Calendar.DAY_OF_WEEK` minus one; Calendar starts at Sunday = 1, so Sunday maps
	 * to "7" and Monday to "1".
	 */
	private static final String[] WEEKS = {"7", "1", "2", "3", "4", "5", "6"};

	/**
	 * 获取星期几
	 * 例如: 获取周末
	 */
	public static String getWeekNum(long time){
		// `time` is in milliseconds.
		Date nowDate = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowDate);
		Integer nowWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return WEEKS[nowWeek - 1];
	}


	/**
	 * 通过判断当前星期 判断是否属于报警的星期
	 */
	public static boolean checkWeekDay(String nowWeek, MonitorScheduledInfo scheduledInfo){
		// The schedule's day list is comma-separated, e.g. "1,3,5"; entries are compared as exact
		// strings, so spaces around commas prevent a match.
		List<String> dateDuplicateType = Arrays.asList(scheduledInfo.getDateDuplicateType().split(","));
		if(dateDuplicateType.contains(nowWeek) || dateDuplicateType.contains("8")){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 把字符类型的时间转为时间戳
	 * 输入格式：yyyy-MM-dd HH:mm
	 * @param date
	 * @return s
	 */

	public static long manageTime(String date){
		try{
			String matter2 = "yyyy-MM-dd HH:mm";
			// Result is in seconds; any parse failure is logged and gives 0.
			return DateUtils.parseDate(date, matter2).getTime()/1000;
		} catch (Exception e){
			logger.error("时间转换异常", e);
			return 0;
		}

	}

	/**
	 * 获取时间戳对应的小时
	 * 输入格式：时间戳
	 * @param gpsTime 秒
	 * @return int
	 */

	public static int nowTime(long gpsTime){
		// `gpsTime` is in seconds, so it is scaled to milliseconds before building the Date.
		Date date = new Date(gpsTime*1000);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY);
	}


	/**
	 * 从DeviceData中解析时间，格式: 171101150256  <=>  2017-11-01 15:02:56
	 * @param time
	 *          DD HH mm ss 22 33 44
	 * @return  s
	 */
	public static long manageData(long time) {
		try {
			if (time != 0) {
				// The 12-digit yyMMddHHmmss value gets a "20" century prefix, e.g. 171101150256
				// becomes 20171101150256.
				return new SimpleDateFormat("yyyyMMddHHmmss").parse("20" + time).getTime() / 1000;
			}
		} catch (ParseException e) {
			logger.error("时间转换异常", e);
		}
		// Both a zero input and a parse failure fall back to the current time in seconds.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 此方法用于改换时间单位，由 ms -> s,主要用于rowtime
	 */
	public static Long getSecond(Long timestamp){
		if (null != timestamp) {
			String timestampStr = timestamp.toString();
			// Only 13-digit values are treated as milliseconds, e.g. 1500000000000 becomes
			// 1500000000; 10-digit second values and null pass through unchanged.
			if (13 == timestampStr.length()) {
				timestamp = timestamp / 1000;
			}
		}
		return timestamp;
	}


	/**
	 * 获取当前月的第一天
	 * @return
	 */
	public static Calendar getFirstDayOfMonth(){
		// Starts from the current moment, so year and month are today's.
		Calendar c=Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c;
	}

}
