package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 网络请求: every request of the app goes through one shared AsyncHttpClient. Its cookies are kept in
 * a PersistentCookieStore on the application context, so the session cookie that login sets is sent
 * with every later request (the user requests carry no user id or token of their own).
 */
public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private static Context cookieContext;
	/**
	 * The library hands a request's answer to its handler through a weak reference, so a handler that
	 * nothing else holds can be collected before the answer is delivered, and the answer is then lost.
	 * Each handler is held here until its request has finished and its queued answer has been handled.
	 */
	private static final Map<AsyncHttpResponseHandler, RequestHandle> pending = new HashMap<AsyncHttpResponseHandler, RequestHandle>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		RequestHandle request = getClient().get(url, responseHandler);
		synchronized (pending) {
			Iterator<Map.Entry<AsyncHttpResponseHandler, RequestHandle>> it = pending.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<AsyncHttpResponseHandler, RequestHandle> entry = it.next();
				if (entry.getValue().isFinished()) {
					it.remove();
					// its answer is already queued on the main thread: held until after it
					final AsyncHttpResponseHandler done = entry.getKey();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							done.getUseSynchronousMode();
						}
					});
				}
			}
			pending.put(responseHandler, request);
		}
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
