package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络请求: every request of the app goes through one shared AsyncHttpClient. Its cookies are kept in
 * a PersistentCookieStore on the application context, so the session cookie that login sets is sent
 * with every later request (the user requests carry no user id or token of their own).
 */
public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static Context cookieContext;

	/**
	 * android-async-http 1.4.4 hands each answer to the calling thread through a Handler that holds
	 * the response handler only weakly: a garbage collection between the answer and its delivery
	 * dropped the callback, and the screen waited for ever. So each response handler is kept here
	 * until its request is done and the callbacks it queued have run.
	 */
	private static final List<AsyncHttpResponseHandler> pending = Collections
			.synchronizedList(new ArrayList<AsyncHttpResponseHandler>());

	public static void get(String url, final AsyncHttpResponseHandler responseHandler) {
		final RequestHandle request = getClient().get(url, responseHandler);
		pending.add(responseHandler);
		// the looper its callbacks arrive on (none: they run on the request's own thread)
		final Handler main = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!request.isFinished()) {
					main.postDelayed(this, 100);
				} else {
					// queued behind the request's callbacks
					main.post(new Runnable() {
						@Override
						public void run() {
							pending.remove(responseHandler);
						}
					});
				}
			}
		});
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
