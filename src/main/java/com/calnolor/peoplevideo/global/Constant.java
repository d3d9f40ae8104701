package com.calnolor.peoplevideo.global;

import android.os.Build;
import android.os.Environment;

import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

/**
 * 全局常量与登录状态
 */
public class Constant {
	/**
	 * True when the system is new enough for several videos to download at the same time (see
	 * checkMobileOsVersion). Set by PeopleVideoApp at start.
	 */
	public static boolean ISSDKMATCH = false;

	/** 渠道号与客户端名称, from the manifest meta-data CLIENT_CHANNEL and CLIENT_NAME. */
	public static String CHANNEL_ID = "";
	public static String CLIENT_NAME = "";

	/** 应用目录 on the external storage, made at start (one level, under the storage root). */
	public static String VIDEO_DIR = Environment.getExternalStorageDirectory().getPath() + "/PeopleVideo";

	/** 升级包下载目录: the update APK is saved here under its own name. */
	public static String PATH_UPDATE = VIDEO_DIR + "/";

	/**
	 * Android 3.0 (API 11) or later; older systems download one video at a time.
	 */
	public static boolean checkMobileOsVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * 是否已登录: the login screens store the user's id under "userid".
	 */
	public static boolean isLogin() {
		return StringUtils.isNotEmpty(SharedPreferenceUtil.getInfoFromShared("userid"));
	}

	/**
	 * 退出登录: clears what the login screens stored.
	 */
	public static void clearUserLoginInfo() {
		SharedPreferenceUtil.setInfoToShared("username", "");
		SharedPreferenceUtil.setInfoToShared("usertoken", "");
		SharedPreferenceUtil.setInfoToShared("userid", "");
		SharedPreferenceUtil.setInfoToShared("account", "");
	}

	/**
	 * 清除微博授权: clears the stored Weibo token and its expiry.
	 */
	public static void clearWeiboTokenInfo() {
		SharedPreferenceUtil.setInfoToShared("Oauth2AccessToken", "");
		SharedPreferenceUtil.setInfoToShared("Oauth2AccessExpressIn", "");
	}

	/**
	 * True when a Weibo error code says the access token is no longer good (used, expired,
	 * revoked, rejected or invalid), so the user has to authorise again.
	 */
	public static boolean weiboErrorInfor(String errorCode) {
		return "21314".equals(errorCode) || "21315".equals(errorCode)
				|| "21316".equals(errorCode) || "21317".equals(errorCode)
				|| "21319".equals(errorCode) || "21327".equals(errorCode)
				|| "21332".equals(errorCode);
	}
}
