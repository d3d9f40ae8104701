package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnolor.peoplevideo.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ContentServer;

/** The shared layer's rules that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

	private static String flag;

	/**
	 * An answer reaches its screen even when a garbage collection runs between its arrival and the main
	 * thread's turn: android-async-http 1.4.4 holds a screen's handler only weakly once the request is done.
	 */
	@Test
	public void answerSurvivesGarbageCollectionBeforeItsTurn() throws Exception {
		ContentServer.start();
		flag = null;
		HttpUtil.get("http://client.example/clt/clt/update.msp", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				try {
					flag = new JSONObject(new String(body, "UTF-8")).getString("flag");
				} catch (Exception e) {
					flag = e.toString();
				}
			}
		});
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// the answer waits for the main thread; collect what is only weakly held
		Thread.sleep(300);
		System.gc();
		Thread.sleep(100);
		System.gc();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", flag);
	}
}
