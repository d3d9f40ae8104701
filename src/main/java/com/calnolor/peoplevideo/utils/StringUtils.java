package com.calnolor.peoplevideo.utils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * "" for null, otherwise the value's text.
	 */
	public static String null2Str(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * True for null, "" and text of blanks only (used on what the user typed).
	 */
	public static boolean isNullEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isNullEmpty(str);
	}

	/**
	 * Reads a server date, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd". Callers compare the result with
	 * Date.after/before at once, so it is never null: a missing or unreadable date is the epoch
	 * (1970-01-01), which lies before every current time.
	 */
	public static Date stringForDate(String str) {
		Date date = stringForDateComplete(str);
		if (date == null && str != null) {
			try {
				date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
			} catch (ParseException e) {
				date = null;
			}
		}
		return date == null ? new Date(0) : date;
	}

	/**
	 * Reads a programme time "yyyy-MM-dd HH:mm:ss"; null when it is missing or unreadable.
	 */
	public static Date stringForDateComplete(String str) {
		if (str == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Player time in seconds as shown on screen: "mm:ss", or "h:mm:ss" from one hour on.
	 * 75 gives "01:15", 3725 gives "1:02:05".
	 */
	public static String stringForTime(long seconds) {
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		long secs = seconds % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, secs);
		}
		return String.format("%02d:%02d", minutes, secs);
	}

	/**
	 * The inverse of stringForTime: "01:15" gives 75, "1:02:05" gives 3725; 0 for unreadable text.
	 */
	public static long getFormatTimeToLong(String time) {
		long seconds = 0;
		if (isEmpty(time)) {
			return 0;
		}
		try {
			for (String part : time.trim().split(":")) {
				seconds = seconds * 60 + Long.parseLong(part.trim());
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return seconds;
	}

	/**
	 * Whole number of a server value such as showTime; 0 for unreadable text.
	 */
	public static int stringToInteger(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A fraction as a percentage: getPercentFormat(0.25f, 2, 0) gives "25%", 0.3333f gives "33.33%".
	 */
	public static String getPercentFormat(float value, int maxFractionDigits, int minFractionDigits) {
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(maxFractionDigits);
		format.setMinimumFractionDigits(minFractionDigits);
		return format.format(value);
	}
}
