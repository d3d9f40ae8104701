/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.listener.UpdateListener (the SDK is not available to this
 * build): the result of a change, null on success or the error.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

	public abstract void done(BmobException e);
}
