/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.listener.FindListener (the SDK is not available to this
 * build): the result of a query, either the rows found or the error (then the rows are null).
 */
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {

	public abstract void done(List<T> list, BmobException e);
}
