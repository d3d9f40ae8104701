/*
 * Stand-in for the Bmob cloud SDK's cn.bmob.v3.BmobUser (the SDK is not available to this build): the
 * user of the Bmob cloud. Nobody can sign in to Bmob here (the app never initialises Bmob nor signs in
 * to it), so there is never a current user.
 */
package cn.bmob.v3;

public class BmobUser extends BmobObject {

	public static boolean isLogin() {
		return false;
	}

	public static <T> T getCurrentUser(Class<T> userClass) {
		return null;
	}
}
