package com.calnolor.peoplevideo.utils;

import java.text.DecimalFormat;

/**
 * 文件大小格式化
 */
public class GetFileSizeUtils {
	private static GetFileSizeUtils instance;

	public static synchronized GetFileSizeUtils getInstance() {
		if (instance == null) {
			instance = new GetFileSizeUtils();
		}
		return instance;
	}

	/**
	 * A byte count in the largest fitting unit with two decimals: 512 gives "512.00B", 1536 gives
	 * "1.50K", 5242880 gives "5.00M". A negative (unknown) size gives "0B".
	 */
	public String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (fileS < 0) {
			return "0B";
		} else if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "M";
		} else {
			return df.format((double) fileS / 1073741824) + "G";
		}
	}
}
