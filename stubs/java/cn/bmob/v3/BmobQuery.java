/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.BmobQuery (the SDK is not available to this build): a
 * query of a Bmob cloud table. It keeps its conditions, but the Bmob service cannot be reached here, so
 * findObjects() fails: the listener gets no rows and a BmobException on the main thread. No address is
 * contacted.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
	private final HashMap<String, Object> mWhereEqualTo = new HashMap<String, Object>();
	private String mOrder;
	private String mInclude;

	public BmobQuery<T> addWhereEqualTo(String key, Object value) {
		mWhereEqualTo.put(key, value);
		return this;
	}

	public void order(String order) {
		mOrder = order;
	}

	public void include(String include) {
		mInclude = include;
	}

	public void findObjects(final FindListener<T> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.done(null, new BmobException("Bmob service not available"));
			}
		});
	}
}
