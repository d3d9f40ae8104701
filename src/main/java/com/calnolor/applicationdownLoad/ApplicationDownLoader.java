/*
 * Downloads one application package over HTTP into a file under external storage, resuming from
 * byte offsets saved through ApplicationDao. startToDownLoad first looks for saved segment
 * records. If there are none, LoaderInfoThread probes the length, saves the segments, pre-sizes
 * the file and signals mInnerHandler, which reloads the records and calls download. Each MyThread
 * that download starts requests its byte Range, writes at the matching offset and saves its
 * progress after every buffer. The volatile state field links these threads: pause, or a worker
 * error, stops the workers after their current buffer.
 */
package com.calnolor.applicationdownLoad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ApplicationDownLoader {
	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;
	public static final int MSG_INSTALL = 4;
	public static final int MSG_OPEN = 5;
	public static final int MSG_DOWNLOAD = 6;
	public static final int MSG_DOWN_COMPLETE = 7;
	public static final int MSG_LAUNCH = 8;
	/**
	 * Volatile because workers poll it after each buffer while pause, reset and download run on
	 * other threads.
	 */
	private volatile int state = INIT;
	private String urlstr;
	private String localfile;
	private static String DOWNLOADPATH = Environment
			.getExternalStorageDirectory() + "/PeopleVideo/application";// 保存文件的地址
	private static int MSG_DOWNLOADING = 1;
	private static int MSG_COMPLETE = 2;
	private int fileSize;
	/**
	 * Segment records for urlstr, loaded by getDownloaderInfors or built by LoaderInfoThread;
	 * download does nothing while this is null.
	 */
	private List<ApplicationDownloadItemInfo> infos;

	/**
	 * Number of segments and workers; at 1 the whole file is a single segment from 0 to fileSize -
	 * 1.
	 */
	private static int threadcount = 1;

	private ApplicationDao dao;
	private String packageName;
	private String appName;
	private String description;
	private String contId;
	private String imageurl;
	private String version;
	private String size;
	private Context ctx;
	private Handler mHandler = null;

	public ApplicationDownLoader(String urlstr, String localfile,
			String packageName, String appName, String description,
			String contId, String imageurl, String version, String size,
			Context ctx, Handler handler) {
		super();
		this.urlstr = urlstr;
		this.localfile = DOWNLOADPATH + "/" + localfile;
		this.packageName = packageName;
		this.appName = appName;
		this.description = description;
		this.contId = contId;
		this.imageurl = imageurl;
		this.version = version;
		this.size = size;
		this.ctx = ctx;
		this.mHandler = handler;
		dao = new ApplicationDao(ctx);
		createPath(DOWNLOADPATH);
	}

	public boolean isdownloading() {
		return this.state == DOWNLOADING;
	}

	/**
	 * Returns null when no records exist for the URL. Otherwise it replaces infos with the stored
	 * records and totals them, each spanning endPos - startPos + 1 bytes: segments 0-4 and 5-9
	 * with 3 and 5 bytes done give size 10 and completed 8.
	 */
	public LoaderInfo getDownloaderInfors() {// 得到下载器的信息
		if (!isFirst(urlstr)) {
			infos = dao.getInfos(urlstr);
			Log.v("TAG", "not isFirst size=" + infos.size());
			int size = 0;
			int compeleteSize = 0;
			for (ApplicationDownloadItemInfo info : infos) {
				compeleteSize += info.getCompeleteSize();
				size += info.getEndPos() - info.getStartPos() + 1;
			}
			return new LoaderInfo(size, compeleteSize, urlstr);
		} else {
			Log.v("TAG", "isFirst");
			return null;
		}
	}

	public void startToDownLoad() {
		// Without saved segments the length must be probed off the calling thread first. With
		// them, infos has just been reloaded from the database, so the workers resume at their
		// stored progress.
		if (getDownloaderInfors() == null) {
			new LoaderInfoThread(urlstr).start();
		} else {
			download();
		}
	}

	private void init() {
		try {
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			fileSize = connection.getContentLength();

			File file = new File(localfile);
			if (!file.exists()) {
				file.createNewFile();
			}
			// 本地访问文件
			RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
			accessFile.setLength(fileSize);
			accessFile.close();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 判断是否是第一次下载
	 */
	private boolean isFirst(String urlstr) {
		return !dao.isHasInfors(urlstr);
	}

	/*
	 * 利用线程开始下载数据
	 */
	private void download() {
		// The state check stops a second set of workers from starting while one set is running.
		if (infos != null && state != DOWNLOADING) {
			state = DOWNLOADING;
			for (ApplicationDownloadItemInfo info : infos) {
				new MyThread(info.getThreadId(), info.getStartPos(),
						info.getEndPos(), info.getCompeleteSize(),
						info.getUrl()).start();
			}
		}
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		// Same split, saving and pre-sizing as LoaderInfoThread, but run on the calling thread and
		// without signalling mInnerHandler.
		try {
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			fileSize = connection.getContentLength();

			// Integer division leaves the remainder to the last segment, which ends at fileSize -
			// 1: 3 segments over 10 bytes give range 3 and segments 0-2, 3-5 and 6-9.
			int range = fileSize / threadcount;
			infos = new ArrayList<ApplicationDownloadItemInfo>();
			for (int i = 0; i < threadcount - 1; i++) {
				ApplicationDownloadItemInfo info = new ApplicationDownloadItemInfo(
						i, i * range, (i + 1) * range - 1, 0, urlstr,
						packageName, appName, description, contId, imageurl,
						version, size);
				infos.add(info);
			}
			ApplicationDownloadItemInfo info = new ApplicationDownloadItemInfo(
					threadcount - 1, (threadcount - 1) * range, fileSize - 1,
					0, urlstr, packageName, appName, description, contId,
					imageurl, version, size);
			infos.add(info);

			dao.saveInfos(infos);
			File file = new File(localfile);
			if (!file.exists()) {
				file.createNewFile();
			}
			// 本地访问文件
			RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
			accessFile.setLength(fileSize);
			accessFile.close();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void delete(String urlstr) {
		dao.delete(urlstr);
	}

	/**
	 * Workers see the change only after their current buffer, so each may write and record one
	 * more buffer.
	 */
	public void pause() {
		this.state = PAUSE;
	}

	public void reset() {
		this.state = INIT;
	}

	/**
	 * Fetches one segment into the shared local file; compeleteSize counts bytes relative to
	 * startPos, not an absolute offset.
	 */
	public class MyThread extends Thread {
		private int threadId;
		private int startPos;
		private int endPos;
		private int compeleteSize;
		private String urlstr;

		public MyThread(int threadId, int startPos, int endPos,
				int compeleteSize, String urlstr) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
			this.urlstr = urlstr;
		}

		public MyThread(int threadId, String urlstr) {
			this.threadId = threadId;
			this.urlstr = urlstr;
		}

		@Override
		public void run() {
			HttpURLConnection connection = null;
			RandomAccessFile randomAccessFile = null;
			InputStream is = null;
			try {
				URL url = new URL(urlstr);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("GET");
				// 设置范围，格式为Range：bytes x-y;
				connection.setRequestProperty("Range", "bytes="
						+ (startPos + compeleteSize) + "-" + endPos);

				// 将要下载的文件写到保存在保存路径下的文件中
				connection.connect();
				is = connection.getInputStream();// 获取输入流对象
				// Seeking to the offset where the Range header starts keeps the writes aligned:
				// segment 0-99 with 40 bytes done requests bytes=40-99 and seeks to 40. Mode rwd
				// writes the content synchronously.
				randomAccessFile = new RandomAccessFile(localfile, "rwd");
				randomAccessFile.seek(startPos + compeleteSize);

				byte[] buffer = new byte[1024 * 8];
				int length = -1;
				Log.e("threadid", Thread.currentThread().getId() + "");
				while ((length = is.read(buffer)) != -1) {
					randomAccessFile.write(buffer, 0, length);
					// Counting after the write keeps the stored size at or below the bytes in the
					// file, so a resume rereads at most one buffer.
					compeleteSize += length;
					// 更新数据库中的下载信息
					dao.updataInfos(threadId, (int) (compeleteSize), urlstr);
					Intent i = new Intent(
							ProjectRelateUtils.ACTION_UPDATE_PROGRESS_BAR);
					Bundle b = new Bundle();
					b.putString("downloadUrl", urlstr);
					b.putInt("compeleteSize", compeleteSize);
					i.putExtras(b);
					ctx.sendBroadcast(i);
					if (state == PAUSE) {
						return;
					}
				}

				Intent i = new Intent(ProjectRelateUtils.ACTION_UPDATE_VIEW);
				Bundle b = new Bundle();
				b.putString("downloadUrl", urlstr);
				i.putExtras(b);
				ctx.sendBroadcast(i);
				// Counts the segment as finished when its relative count is within 10 of endPos:
				// one segment of a 1000-byte file has endPos 999 and ends at 1000, a difference of
				// 1. The install path is built from packageName, not from localfile.
				if (Math.abs(compeleteSize - endPos) < 10) {
					ApplicationUtils.installApplication(
							ctx,
							ProjectRelateUtils.DOWNLOADPATH + packageName
									+ ".apk");
				}
			} catch (Exception e) {
				e.printStackTrace();
				state = PAUSE;
				Intent i = new Intent(
						ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW);
				Bundle b = new Bundle();
				b.putString("downloadUrl", urlstr);
				i.putExtras(b);
				ctx.sendBroadcast(i);
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (randomAccessFile != null) {
						randomAccessFile.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
					dao.closeDb();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	// 创建文件夹
	private void createPath(String filePath) {
		// Acts only when external storage is mounted; File.mkdir creates just the last directory
		// level.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdir();
			}
		}
	}

	/**
	 * Background probe for a URL without records: it builds and saves the segments for urlstr,
	 * pre-sizes the file, then hands off through mInnerHandler.
	 */
	public class LoaderInfoThread extends Thread {
		private String url;

		public LoaderInfoThread(String urlStr) {
			this.url = urlStr;
		}

		@Override
		public void run() {
			try {
				URL url = new URL(urlstr);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("GET");
				// Requests an uncompressed body so that the reported length is the file's own
				// size.
				connection.setRequestProperty("Accept-Encoding", "identity");
				fileSize = connection.getContentLength();

				int range = fileSize / threadcount;
				infos = new ArrayList<ApplicationDownloadItemInfo>();
				for (int i = 0; i < threadcount - 1; i++) {
					ApplicationDownloadItemInfo info = new ApplicationDownloadItemInfo(
							i, i * range, (i + 1) * range - 1, 0, urlstr,
							packageName, appName, description, contId,
							imageurl, version, size);
					infos.add(info);
				}
				ApplicationDownloadItemInfo info = new ApplicationDownloadItemInfo(
						threadcount - 1, (threadcount - 1) * range,
						fileSize - 1, 0, urlstr, packageName, appName,
						description, contId, imageurl, version, size);
				infos.add(info);

				dao.saveInfos(infos);
				File file = new File(localfile);
				if (!file.exists()) {
					file.createNewFile();
				}
				// 本地访问文件
				RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
				accessFile.setLength(fileSize);
				accessFile.close();
				connection.disconnect();

				Message msg = mInnerHandler.obtainMessage();
				msg.what = 0;
				mInnerHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				Intent i = new Intent(
						ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW);
				Bundle b = new Bundle();
				b.putString("downloadUrl", urlstr);
				i.putExtras(b);
				ctx.sendBroadcast(i);
			}
		}
	}

	public void setHandler(Handler h) {
		this.mHandler = h;
	}

	/**
	 * Built during construction, so it binds to the constructing thread's Looper, which must
	 * exist. It handles only message 0, which reloads infos and starts the workers.
	 */
	private Handler mInnerHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				getDownloaderInfors();
				download();
			}
			super.handleMessage(msg);
		}
	};
}
