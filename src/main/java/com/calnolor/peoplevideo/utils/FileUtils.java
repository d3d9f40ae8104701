package com.calnolor.peoplevideo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnolor.peoplevideo.global.PeopleVideoApp;

import java.io.File;

/**
 * 本地图片文件: the splash images that LogoImageLoader downloads, kept in the app's private files
 * folder under their own names.
 */
public class FileUtils {

	static File getImageDir() {
		return new File(PeopleVideoApp.getInstance().getFilesDir(), "splash");
	}

	public static boolean isImageExist(String picName) {
		if (StringUtils.isEmpty(picName)) {
			return false;
		}
		File file = new File(getImageDir(), picName);
		return file.isFile() && file.length() > 0;
	}

	/**
	 * null when the file is missing or is no image.
	 */
	public static Bitmap getImageFromLocal(String picName) {
		return BitmapFactory.decodeFile(new File(getImageDir(), picName).getPath());
	}
}
