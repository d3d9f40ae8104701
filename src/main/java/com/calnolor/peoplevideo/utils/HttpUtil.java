package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.URI;

/**
 * 网络请求: every request of the app goes through one shared AsyncHttpClient. Its cookies are kept in
 * a PersistentCookieStore on the application context, so the session cookie that login sets is sent
 * with every later request (the user requests carry no user id or token of their own).
 */
public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		/**
		 * Each request gets its own context on top of the client's (which holds the cookie store):
		 * android-async-http 1.4.4 hands one context to every request, and the connection that a
		 * request stores in it could then be read by another request running at the same time, which
		 * failed with "Connection has been shut down" once the first one had released it.
		 */
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.sendRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	private static Context cookieContext;

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		getClient().get(url, new Holder(responseHandler));
	}

	private static synchronized AsyncHttpClient getClient() {
		Context appContext = PeopleVideoApp.getInstance().getApplicationContext();
		if (cookieContext != appContext) {
			cookieContext = appContext;
			client.setCookieStore(new PersistentCookieStore(appContext));
		}
		return client;
	}

	/**
	 * Passes everything on to the caller's handler and keeps it reachable until its thread has
	 * handled the last message of the request: android-async-http 1.4.4 reaches the handler from
	 * that thread only through a WeakReference (AsyncHttpResponseHandler.ResponderHandler), so a
	 * garbage collection between the answer and the thread's turn would drop the callback. After
	 * the finish message a runnable that holds the handler is queued behind the request's messages.
	 */
	private static final class Holder implements ResponseHandlerInterface {
		private final AsyncHttpResponseHandler handler;
		private final Handler thread;

		Holder(AsyncHttpResponseHandler handler) {
			this.handler = handler;
			this.thread = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
		}

		public void sendResponseMessage(HttpResponse response) throws IOException {
			handler.sendResponseMessage(response);
		}

		public void sendStartMessage() {
			handler.sendStartMessage();
		}

		public void sendFinishMessage() {
			handler.sendFinishMessage();
			thread.post(new Keep(handler));
		}

		public void sendProgressMessage(int bytesWritten, int bytesTotal) {
			handler.sendProgressMessage(bytesWritten, bytesTotal);
		}

		public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
			handler.sendSuccessMessage(statusCode, headers, responseBody);
		}

		public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			handler.sendFailureMessage(statusCode, headers, responseBody, error);
		}

		public void sendRetryMessage() {
			handler.sendRetryMessage();
		}

		public URI getRequestURI() {
			return handler.getRequestURI();
		}

		public Header[] getRequestHeaders() {
			return handler.getRequestHeaders();
		}

		public void setRequestURI(URI requestURI) {
			handler.setRequestURI(requestURI);
		}

		public void setRequestHeaders(Header[] requestHeaders) {
			handler.setRequestHeaders(requestHeaders);
		}

		public void setUseSynchronousMode(boolean useSynchronousMode) {
			handler.setUseSynchronousMode(useSynchronousMode);
		}
	}

	private static final class Keep implements Runnable {
		final Object held;

		Keep(Object held) {
			this.held = held;
		}

		public void run() {
		}
	}
}
