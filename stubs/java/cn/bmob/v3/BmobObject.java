/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.BmobObject (the SDK is not available to this build): a row
 * of a Bmob cloud table. The Bmob service cannot be reached here (the app never initialises Bmob), so a
 * delete fails: the listener gets a BmobException on the main thread. No address is contacted.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
	private String objectId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void delete(final UpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.done(new BmobException("Bmob service not available"));
			}
		});
	}
}
