package com.calnolor.peoplevideo.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.calnolor.peoplevideo.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Stand-in for the wrapper of the operator's pay / sign-in SDK (the vendor "MV SDK" jar is not
 * available to this build). Pay mode is on (isNeedPay), so every pay check of the app stays in
 * force, and where the real SDK would ask the operator's service this stand-in answers as a billing
 * service would for a user who has not paid: no SDK login, nothing ordered, no order list, nothing
 * to cancel. Answers reach the caller's Handler as the message codes the callers handle:
 * <ul>
 * <li>doLogin: 12 (login failed; 10 would make the callers log in again, 11 is success)</li>
 * <li>phoneNumberLogin: 121 (login failed; 120 is success)</li>
 * <li>getCheckNumber: 101 (no verification code sent; 100 is sent)</li>
 * <li>phoneNumberRegister: 111 (register failed; 110 is success)</li>
 * <li>doAuth: 32 (order failed, not ordered; 22 would carry a playable address, 31 a new order)</li>
 * <li>doSearchOrderList: 41 with {"orderList":[]} (the query answers: no orders)</li>
 * <li>doCancel: 52 (cancel failed: there is no order to cancel)</li>
 * <li>getLivingList: asks the content server for the live programme list of the node and posts its
 * body as 81, or 82 when the request fails</li>
 * </ul>
 * The SDK's own local settings (remember / auto login and the saved phone number and password)
 * are kept in the app's preferences as the SDK would keep them on the device. Only a test's own
 * call to setAnswer may change an answer; nothing in the app calls it.
 */
public class MvSdkJarHelper {
	/** "succ" after an SDK login, "not mobile tel" when the network is not the operator's. */
	public static String sdkLoginSuccess = "";

	private static String sdkLabel = "";
	private static String channelId = "";

	private static final String PREFS = "MvSdkJarHelper";
	private static final HashMap<String, Object[]> answers = new HashMap<String, Object[]>();

	/**
	 * Reads the SDK's settings from the manifest meta-data: MVSDK_LABEL (the label init gets) and
	 * CLIENT_CHANNEL (the channel every SDK call is made for). A missing value stays "".
	 */
	public static void initMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			sdkLabel = metaString(metaData, "MVSDK_LABEL");
			channelId = metaString(metaData, "CLIENT_CHANNEL");
		} catch (Exception e) {
		}
	}

	private static String metaString(Bundle metaData, String key) {
		Object value = metaData.get(key);
		return value == null ? "" : value.toString();
	}

	public static boolean isNeedPay() {
		return true;
	}

	public static String getSdkLabel() {
		return sdkLabel;
	}

	public static String getChannelId() {
		return channelId;
	}

	/** Nothing to start without the vendor SDK; 0 = done. */
	public static int init(Context context, String label, Object listener) {
		return 0;
	}

	/** The vendor SDK watches the network to log in again; there is no SDK login to renew. */
	public static void registerNetworkChange(Context context) {
	}

	public static void unRegisterNetworkChange(Context context) {
	}

	/** The vendor SDK fetches its key from the operator; there is no operator service here. */
	public static void requestMvSdkKey(Context context) {
	}

	public static int doLogin(Context context, String channelId, Handler handler) {
		answer(handler, "doLogin", 12, null);
		return 0;
	}

	public static int phoneNumberLogin(Context context, String channelId, String username,
			String secret, int type, Handler handler) {
		answer(handler, "phoneNumberLogin", 121, null);
		return 0;
	}

	public static int getCheckNumber(Context context, String channelId, String phone, int type,
			Handler handler) {
		answer(handler, "getCheckNumber", 101, null);
		return 0;
	}

	public static int phoneNumberRegister(Context context, String channelId, String username,
			String secret, String veriCode, int type, Handler handler) {
		answer(handler, "phoneNumberRegister", 111, null);
		return 0;
	}

	public static int doAuth(Context context, String nodeId, String contentId,
			String livingContentId, int type, String articulation, String channelId, int flag,
			Handler handler) {
		answer(handler, "doAuth", 32, null);
		return 0;
	}

	public static int doSearchOrderList(Context context, String channelId, Handler handler) {
		answer(handler, "doSearchOrderList", 41, "{\"orderList\":[]}");
		return 0;
	}

	public static int doCancel(Context context, String channelId, String productId,
			Handler handler) {
		answer(handler, "doCancel", 52, null);
		return 0;
	}

	/**
	 * The programme list of a live node for one day (dayOffset -2..1 from today):
	 * GET http://client.example/clt/clt/livingList.msp?nodeId=..&day=.. on the content server;
	 * msg 81 carries the answer text {"programs":[...]}, msg 82 tells of a failed request.
	 */
	public static int getLivingList(Context context, String productNodeId, String channelId,
			int dayOffset, final Handler handler) {
		if (answers.containsKey("getLivingList")) {
			answer(handler, "getLivingList", 0, null);
			return 0;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/livingList.msp");
		sb.append("?nodeId=").append(Uri.encode(productNodeId));
		sb.append("&day=").append(dayOffset);
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				handler.obtainMessage(81, new String(responseBody, StandardCharsets.UTF_8)).sendToTarget();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				handler.sendEmptyMessage(82);
			}
		});
		return 0;
	}

	public static void setRemember() {
		prefs().edit().putBoolean("remember", true).commit();
	}

	public static void clearRemember() {
		prefs().edit().putBoolean("remember", false).commit();
	}

	public static boolean isRemember() {
		return prefs().getBoolean("remember", false);
	}

	public static void setAutoLogin() {
		prefs().edit().putBoolean("autoLogin", true).commit();
	}

	public static void clearAutoLogin() {
		prefs().edit().putBoolean("autoLogin", false).commit();
	}

	/** Whether the user asked to be logged in by phone number when not on the operator's network. */
	public static boolean isAutoLoginExternalNetwork() {
		return prefs().getBoolean("autoLogin", false);
	}

	/** A phone number and password are saved, so a login off the operator's network can be tried. */
	public static boolean canLoginForExternalNetwork() {
		return getAutoLoginUserName().length() > 0 && getAutoLoginSecret().length() > 0;
	}

	public static void setAutoLoginInfo(String username, String secret) {
		prefs().edit().putString("username", username).putString("secret", secret).commit();
	}

	public static void clearAutoLoginInfo() {
		prefs().edit().remove("username").remove("secret").commit();
	}

	public static String getAutoLoginUserName() {
		return prefs().getString("username", "");
	}

	public static String getAutoLoginSecret() {
		return prefs().getString("secret", "");
	}

	/**
	 * For tests only (nothing in the app calls it): from now on the named call (e.g. "doAuth")
	 * posts what / obj instead of the stand-in's own answer.
	 */
	public static void setAnswer(String call, int what, Object obj) {
		answers.put(call, new Object[] { what, obj });
	}

	/** For tests only: back to the stand-in's own answers. */
	public static void clearAnswers() {
		answers.clear();
	}

	private static void answer(Handler handler, String call, int what, Object obj) {
		Object[] set = answers.get(call);
		if (set != null) {
			what = (Integer) set[0];
			obj = set[1];
		}
		handler.obtainMessage(what, obj).sendToTarget();
	}

	private static SharedPreferences prefs() {
		return PeopleVideoApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
