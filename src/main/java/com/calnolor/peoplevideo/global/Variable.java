package com.calnolor.peoplevideo.global;

/**
 * Screen size in pixels, set by PeopleVideoApp.initResolution. Both are zero until then.
 */
public class Variable {
	public static int screenW = 0;
	public static int screenH = 0;
	/** Package of the partner app (QQ手机管家) that TxActivity shows and starts. */
	public static String QQPAKG = "com.tencent.qqpimsecure";

}
