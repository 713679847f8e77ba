/*
 * Turns server time values into milliseconds and display text. parseTime reads createtime strings,
 * formatDisplay turns a millisecond string into a relative label measured from the device clock,
 * and formatTimeFlag writes milliseconds back as the paging cursor that formatDisplay can also
 * read.
 */
package com.android.sexycat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server: createtime is "yyyy-MM-dd HH:mm:ss"; time flags are milliseconds.
 */
public class TimeFormatter {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Milliseconds of a createtime, or 0 when it cannot be parsed.
	 */
	public static long parseTime(String createtime) {
		if (createtime == null) {
			return 0;
		}
		try {
			// A new formatter on each call means none is shared between threads. The text is read
			// in the device's default time zone; a string that does not match the pattern gives 0.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createtime).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Relative text for a time given as a string of milliseconds: 刚刚, N分钟前, N小时前, N天前
	 * within a week, then the date "yyyy-MM-dd".
	 */
	public static String formatDisplay(String millis) {
		long time;
		try {
			// A null or non-numeric string makes parseLong throw NumberFormatException, so the
			// result is "".
			time = Long.parseLong(millis);
		} catch (NumberFormatException e) {
			return "";
		}
		// A time ahead of the device clock gives a negative diff and so falls into the first
		// branch.
		long diff = System.currentTimeMillis() - time;
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			// Integer division truncates: 90 minutes is 5,400,000 ms, which is under a day, and
			// 5,400,000 / 3,600,000 is 1, so the text is "1小时前".
			return diff / HOUR + "小时前";
		} else if (diff < 7 * DAY) {
			return diff / DAY + "天前";
		}
		// From seven days on, the label is the calendar date in the device's time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * The time flag sent as a paging cursor: the milliseconds as a decimal string.
	 */
	public static String formatTimeFlag(long millis) {
		return String.valueOf(millis);
	}
}
