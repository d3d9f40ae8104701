package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * The drawable of a resource, decoded as a bitmap for the context's screen density. A
	 * resource that is no bitmap (an XML drawable) is returned as the resources give it.
	 */
	public static Drawable getBitmapFromResorceId(Context context, int resId) {
		Resources res = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		if (bitmap == null) {
			return res.getDrawable(resId);
		}
		return new BitmapDrawable(res, bitmap);
	}
}
