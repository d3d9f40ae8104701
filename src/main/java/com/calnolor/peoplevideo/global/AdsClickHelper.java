package com.calnolor.peoplevideo.global;

import android.net.Uri;

import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 广告点击统计
 */
public class AdsClickHelper {

	/**
	 * Reports one ad click to the server: the ad's position and id, and the content it was shown
	 * with (c, "" when none). The answer is not read.
	 */
	public static void sendClickInfo(String adPos, String adId, String c) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/adClick.msp");
		sb.append("?adPos=").append(Uri.encode(StringUtils.null2Str(adPos)));
		sb.append("&adId=").append(Uri.encode(StringUtils.null2Str(adId)));
		sb.append("&c=").append(Uri.encode(StringUtils.null2Str(c)));
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
		});
	}
}
