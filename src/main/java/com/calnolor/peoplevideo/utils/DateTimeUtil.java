package com.calnolor.peoplevideo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示
 */
public class DateTimeUtil {

	/**
	 * A past moment as the comment list shows it: "刚刚" within a minute, then "n分钟前", "n小时前",
	 * "昨天 HH:mm", "n天前" within a week, and the date "yyyy-MM-dd" after that.
	 */
	public static String formatFriendly(long time) {
		long diff = System.currentTimeMillis() - time;
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			return (diff / (60 * 1000L)) + "分钟前";
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long startOfToday = today.getTimeInMillis();
		if (time >= startOfToday) {
			return (diff / (60 * 60 * 1000L)) + "小时前";
		}
		if (time >= startOfToday - 24 * 60 * 60 * 1000L) {
			return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
		}
		long days = (startOfToday - time) / (24 * 60 * 60 * 1000L) + 1;
		if (days < 7) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
