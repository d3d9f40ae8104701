/*
 * Keeps one loader per process whose single worker thread downloads images one after another, so
 * two downloads never run at the same time. downloadImage returns at once. The worker streams the
 * URL into a ".part" file in the FileUtils image folder and renames it to the final name only
 * after the whole body has been written.
 */
package com.calnolor.peoplevideo.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 开屏图片下载: downloads a splash image in the background into the folder FileUtils reads. The
 * file gets its name only when complete, so a broken download never counts as an existing image.
 */
public class LogoImageLoader {
	private static LogoImageLoader instance;

	/**
	 * One worker thread, so queued downloads run in the order they were asked for.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized LogoImageLoader getInstance() {
		if (instance == null) {
			instance = new LogoImageLoader();
		}
		return instance;
	}

	public void downloadImage(final String url, final String picName) {
		// A null or empty url or name queues nothing.
		if (StringUtils.isEmpty(url) || StringUtils.isEmpty(picName)) {
			return;
		}
		final File dir = FileUtils.getImageDir();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				File part = new File(dir, picName + ".part");
				InputStream is = null;
				OutputStream os = null;
				try {
					dir.mkdirs();
					URLConnection conn = new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					is = conn.getInputStream();
					os = new FileOutputStream(part);
					byte[] buf = new byte[8192];
					int n;
					while ((n = is.read(buf)) != -1) {
						os.write(buf, 0, n);
					}
					// Closed before the rename so every byte is in the .part file. Set to null so
					// the finally block does not close it a second time.
					os.close();
					os = null;
					if (!part.renameTo(new File(dir, picName))) {
						part.delete();
					}
				} catch (Exception e) {
					// On any failure (10 s connect or read timeout, I/O error, bad URL) the
					// partial file is deleted. A complete image already saved under that name is
					// left untouched.
					LogUtils.e("LogoImageLoader", "download failed: " + url + " " + e);
					part.delete();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
						if (os != null) {
							os.close();
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}
}
