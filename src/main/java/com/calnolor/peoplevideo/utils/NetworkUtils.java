/*
 * Reports the device's connectivity by querying ConnectivityManager and mapping its answers to the
 * int codes declared below. getNetworkState checks Wi-Fi first and then mobile, counting a
 * connecting link as well as a connected one. getNetworkType reads only the active network and
 * refines mobile links by radio subtype; is2GNetwork and is3GNetwork classify its result.
 * isConnnected and isExistNetWork each give a yes/no answer, the first by scanning every network
 * for CONNECTED and the second by whether an active network exists. No state is kept between
 * calls.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

/**
 * 获得网络相关工具
 */
public class NetworkUtils {

	/**
	 * Codes returned by getNetworkState and getNetworkType; NETWORN_NONE (0) means nothing
	 * matched, and NETWORN_MOBILE is also the fallback for mobile subtypes not listed below.
	 */
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;
	public static final int NETWORN_GPRS = 3;
	public static final int NETWORN_EDGE = 4;
	public static final int NETWORN_UMTS = 5;
	public static final int NETWORN_HSDPA = 6;
	public static final int NETWORN_CDMA = 7;
	public static final int NETWORN_EVDO = 8;
	public static final int NETWORN_NONE = 0;
	/**
	 * 获得网络连接状态
	 * 
	 * @param context
	 *            上文
	 * @return
	 */
	public static int getNetworkState(Context context) {
		// Starts at NETWORN_NONE, so a device with neither Wi-Fi nor mobile connected or
		// connecting returns 0.
		int netState = NETWORN_NONE;
                ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWiFiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A null NetworkInfo gives a null state, which fails both comparisons below
                // instead of throwing.
                State stateWifi = mWiFiNetworkInfo != null ? mWiFiNetworkInfo.getState() : null;
                
                // Wi-Fi wins when both are up: Wi-Fi CONNECTING with mobile CONNECTED still
                // returns NETWORN_WIFI, because mobile is only queried in the else branch.
                if (stateWifi == State.CONNECTED || stateWifi == State.CONNECTING){
                    netState = NETWORN_WIFI;
                } else {
                	NetworkInfo mMobileNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    State stateMobile = mMobileNetworkInfo != null ? mMobileNetworkInfo.getState() : null;
                    if (stateMobile == State.CONNECTED || stateMobile == State.CONNECTING){
                    	netState = NETWORN_MOBILE;
                    }
                }

                return netState;
	}

	/**
	 * 判断是否有网络连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isConnnected(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (NetworkInfo networkInfo : info) {
					// Only CONNECTED counts here, unlike getNetworkState, so a network that is
					// still CONNECTING gives false.
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否有网络连接
	 * 
	 * @param context
	 * @return
	 */
	protected boolean isExistNetWork(Context context) {

		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager == null) {
			return false;
		}
		@SuppressWarnings("deprecation")
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// Any active network returns true, without checking its state.
		if (info != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * get network type
	 * 
	 * @param context
	 * @return
	 */
	public static int getNetworkType(Context context) {
		// 获取网络类型
		int netType = NETWORN_NONE;
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Only the active network is inspected, so the result reflects the default network rather
		// than every available one.
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		if (info != null) {

			int type = info.getType();
			switch (type) {
			case ConnectivityManager.TYPE_MOBILE:
				int subType = info.getSubtype();
				// For example, EVDO_0, EVDO_A and EVDO_B all fall through to NETWORN_EVDO.
				switch (subType) {

				case TelephonyManager.NETWORK_TYPE_GPRS:
					netType = NETWORN_GPRS;
					break;

				case TelephonyManager.NETWORK_TYPE_EDGE:
					netType = NETWORN_EDGE;
					break;

				case TelephonyManager.NETWORK_TYPE_UMTS:
					netType = NETWORN_UMTS;
					break;

				case TelephonyManager.NETWORK_TYPE_HSDPA:
					netType = NETWORN_HSDPA;
					break;

				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					netType = NETWORN_EVDO;
					break;

				case TelephonyManager.NETWORK_TYPE_CDMA:
					netType = NETWORN_CDMA;
					break;

				// Unlisted subtypes such as LTE become NETWORN_MOBILE, which neither is2GNetwork
				// nor is3GNetwork counts.
				default:
					netType = NETWORN_MOBILE;
					break;
				}
				break;
			// Other network types match no case and leave NETWORN_NONE.
			case ConnectivityManager.TYPE_WIFI:
				netType = NETWORN_WIFI;
				break;
			}
		}

		return netType;
	}

	/**
	 * is 2G network
	 * 
	 * @param context
	 * @return
	 */
	public static boolean is2GNetwork(Context context) {
		int netType = getNetworkType(context);
		// Wi-Fi, no network and the generic mobile fallback all give false here.
		return netType == NETWORN_GPRS || netType == NETWORN_EDGE
				|| netType == NETWORN_CDMA;
	}

	/**
	 * is 3G network
	 * 
	 * @param context
	 * @return
	 */
	public static boolean is3GNetwork(Context context) {
		int netType = getNetworkType(context);
		return netType == NETWORN_EVDO || netType == NETWORN_HSDPA
				|| netType == NETWORN_UMTS;
	}

}
