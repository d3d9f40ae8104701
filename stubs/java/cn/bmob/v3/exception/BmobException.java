/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.exception.BmobException (the SDK is not available to this
 * build): the error a cloud call ends with. getMessage() comes from Exception.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {

	public BmobException(String message) {
		super(message);
	}
}
