/*
 * Converts between timestamp strings and display strings using SimpleDateFormat. Compact
 * yyyyMMddHHmmss text is either re-rendered or turned into epoch milliseconds, a Date is rendered
 * as yyyy-MM-dd, and epoch seconds are rendered in a pattern the caller supplies. The static
 * formatters are shared by every call.
 */
package com.jalnovia.podium.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Title: 时间工具类
 * </p>
 */
public class DateUtils {
	public static final SimpleDateFormat SDF_TIME_DEFAULT = new SimpleDateFormat(
			"yyyyMMddHHmmss", Locale.CHINA);

	public static final SimpleDateFormat SDF_YYYYMMDD = new SimpleDateFormat(
			"yyyyMMdd", Locale.CHINA);

	public static final SimpleDateFormat SDF_TIME_DISPLAY = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.CHINA);

	public static final SimpleDateFormat SDF_YEAR_MONTH_DAY = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);

	public static final SimpleDateFormat SDF_HOUR_MINUTE = new SimpleDateFormat(
			"HH:mm", Locale.CHINA);

	/**
	 * These two formatters are instance fields, so they exist only on a DateUtils object. They use
	 * the device's default locale instead of Locale.CHINA.
	 */
	public final SimpleDateFormat SDF_HOUR_MINUTE_HOUR_MINUTE = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public final SimpleDateFormat SDF_HOUR_MINUTE_HOUR_MINUTE_SECONDS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * <p>
	 * Description: 将yyyyMMddHHmmss时间格式转换成为yyyy-MM-dd HH:mm时间格式
	 * </p>
	 * 
	 * @param time yyyyMMddHHmmss格式的时间
	 * @return 转换后的时间，解析失败时为null
	 */
	public static String formatTime(String time) {
		String s = null;
		try {
			// The string is parsed from its start in yyyyMMddHHmmss layout. If a ParseException
			// occurs, s stays null.
			Date date = SDF_TIME_DEFAULT.parse(time);
			s = SDF_TIME_DISPLAY.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * <p>
	 * Description: 将yyyyMMddHHmmss时间格式转换成为毫秒数
	 * </p>
	 * 
	 * @param time yyyyMMddHHmmss格式的时间
	 * @return 毫秒数，解析失败时为0
	 */
	public static long formatTimeToLong(String time) {
		long time1 = 0;
		try {
			Date date = SDF_TIME_DEFAULT.parse(time);
			// Returns epoch milliseconds, read in the device's default time zone.
			time1 = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time1;
	}

	/**
	 * 将日期格式化为yyyy-MM-dd
	 * 
	 * @return 格式化后的日期
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String ctime = format.format(date);
		return ctime;
	}

	/**
	 * 将时间戳（秒）转为字符串
	 * 
	 * @param cc_time 秒级时间戳
	 * @return 按formats格式化后的时间
	 */
	public static String TimeStamp2Date(String cc_time, String formats) {
		// Seconds are converted to milliseconds by multiplying by 1000; for example, "90" gives
		// 90000 ms. A non-numeric string throws NumberFormatException, which this method does not
		// catch.
		Long timestamp = Long.parseLong(cc_time) * 1000;
		String date = new SimpleDateFormat(formats).format(new Date(timestamp));
		return date;
	}
}
