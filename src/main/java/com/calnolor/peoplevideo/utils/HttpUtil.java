package com.calnolor.peoplevideo.utils;

import android.content.Context;

import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;

/**
 * 网络请求: every request of the app goes through one shared AsyncHttpClient. Its cookies are kept in
 * a PersistentCookieStore on the application context, so the session cookie that login sets is sent
 * with every later request (the user requests carry no user id or token of their own).
 */
public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static Context cookieContext;

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		getClient().get(url, responseHandler);
	}

	private static synchronized AsyncHttpClient getClient() {
		Context appContext = PeopleVideoApp.getInstance().getApplicationContext();
		if (cookieContext != appContext) {
			cookieContext = appContext;
			client.setCookieStore(new PersistentCookieStore(appContext));
		}
		return client;
	}
}
