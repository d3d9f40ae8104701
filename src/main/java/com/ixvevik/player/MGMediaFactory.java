package com.ixvevik.player;

import android.content.Context;

public class MGMediaFactory {
	private static final String TAG = "MGMediaFactory";
	private MGMediaFactory(){}

	/**  * 文件下载管理类的工厂方法  *  
	* @param context 上下文  
	* @return 返回文件下载管理类实现的对象  
	* */
	public static IMGDlManager getDownloader(Context context) {
		return d.a(context);
	}


	/**  * 播放器的工厂方法  *  
	* @param context 上下文  
	* @return 返回播放器对象, 未通过验证时返回 null  
	* */
	public static IMGPlayer getPlayer(Context context) {
        // Returns null unless the stored login matches a known entry, so callers must check for
        // null before use.
        if(new VerifyPlayer().getRightToIMGPlayer(context) == false)
            return null;
		return new MGMediaPlayer(context);
	}
}
