package com.lemon.android.download.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.lemon.android.download.provider.DownloadProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the pending downloads of the downloads table one after another on a worker thread, then
 * stops. A running download writes its progress to its row and stops when its row is paused or
 * removed; a paused one continues with an HTTP Range request from the bytes it has.
 */
public class DownloadService extends Service {

	private static final int STATUS_PENDING = android.app.DownloadManager.STATUS_PENDING;
	private static final int STATUS_RUNNING = android.app.DownloadManager.STATUS_RUNNING;
	private static final int STATUS_SUCCESSFUL = android.app.DownloadManager.STATUS_SUCCESSFUL;
	private static final int STATUS_FAILED = android.app.DownloadManager.STATUS_FAILED;

	private Thread mWorker;
	/** Set by every start: the worker looks for pending rows again before it ends. */
	private boolean mPendingUpdate;
	private int mLastStartId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		synchronized (this) {
			mPendingUpdate = true;
			mLastStartId = startId;
			if (mWorker == null) {
				mWorker = new Thread("DownloadService") {
					@Override
					public void run() {
						runDownloads();
					}
				};
				mWorker.start();
			}
		}
		return START_NOT_STICKY;
	}

	private void runDownloads() {
		while (true) {
			synchronized (this) {
				if (!mPendingUpdate) {
					mWorker = null;
					stopSelfResult(mLastStartId);
					return;
				}
				mPendingUpdate = false;
			}
			long id;
			while ((id = nextDownload()) >= 0) {
				download(id);
			}
		}
	}

	/** The oldest pending row, or a running one left over from an earlier process; -1 if none. */
	private long nextDownload() {
		Cursor c = getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_ID },
				"(" + DownloadProvider.COLUMN_STATUS + " & ?) != 0", new String[] { String.valueOf(STATUS_PENDING | STATUS_RUNNING) },
				DownloadProvider.COLUMN_ID + " ASC");
		if (c == null)
			return -1;
		try {
			return c.moveToFirst() ? c.getLong(0) : -1;
		} finally {
			c.close();
		}
	}

	private void download(long id) {
		ContentResolver resolver = getContentResolver();
		String[] idArg = new String[] { String.valueOf(id) };
		String url, destination, localUri;
		Cursor c = resolver.query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_URI,
				DownloadProvider.COLUMN_DESTINATION, DownloadProvider.COLUMN_LOCAL_URI }, DownloadProvider.COLUMN_ID + " = ?", idArg, null);
		if (c == null)
			return;
		try {
			if (!c.moveToFirst())
				return;
			url = c.getString(0);
			destination = c.getString(1);
			localUri = c.getString(2);
		} finally {
			c.close();
		}

		File file = localUri != null ? new File(Uri.parse(localUri).getPath()) : chooseFile(url, destination);
		ContentValues values = new ContentValues();
		values.put(DownloadProvider.COLUMN_STATUS, STATUS_RUNNING);
		values.put(DownloadProvider.COLUMN_LOCAL_URI, Uri.fromFile(file).toString());
		values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		if (!update(id, values, STATUS_PENDING | STATUS_RUNNING))
			return;

		HttpURLConnection conn = null;
		long written = localUri != null ? file.length() : 0;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (written > 0)
				conn.setRequestProperty("Range", "bytes=" + written + "-");
			int code = conn.getResponseCode();
			long total;
			if (code == HttpURLConnection.HTTP_PARTIAL) {
				total = conn.getContentLength() < 0 ? -1 : written + conn.getContentLength();
			} else if (code == HttpURLConnection.HTTP_OK) {
				// the server sent the whole file: start it again
				written = 0;
				total = conn.getContentLength();
			} else {
				fail(id, code);
				return;
			}
			String mediaType = conn.getContentType();
			if (mediaType != null && mediaType.indexOf(';') >= 0)
				mediaType = mediaType.substring(0, mediaType.indexOf(';')).trim();
			values = new ContentValues();
			values.put(DownloadProvider.COLUMN_TOTAL_SIZE_BYTES, total);
			values.put(DownloadProvider.COLUMN_BYTES_DOWNLOADED_SO_FAR, written);
			values.put(DownloadProvider.COLUMN_MEDIA_TYPE, mediaType);
			if (!update(id, values, STATUS_RUNNING)) {
				stopped(id, file);
				return;
			}

			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, written > 0);
			try {
				byte[] buf = new byte[8192];
				long reported = written;
				int n;
				while ((n = in.read(buf)) >= 0) {
					out.write(buf, 0, n);
					written += n;
					// the row is updated each 1% (each 64 KB while the size is unknown)
					if (total > 0 ? (written - reported) * 100 >= total : written - reported >= 65536) {
						reported = written;
						values = new ContentValues();
						values.put(DownloadProvider.COLUMN_BYTES_DOWNLOADED_SO_FAR, written);
						if (!update(id, values, STATUS_RUNNING)) {
							out.close();
							stopped(id, file);
							return;
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			values = new ContentValues();
			values.put(DownloadProvider.COLUMN_BYTES_DOWNLOADED_SO_FAR, written);
			values.put(DownloadProvider.COLUMN_TOTAL_SIZE_BYTES, written);
			values.put(DownloadProvider.COLUMN_STATUS, STATUS_SUCCESSFUL);
			values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
			if (!update(id, values, STATUS_RUNNING))
				stopped(id, file);
		} catch (IOException e) {
			fail(id, android.app.DownloadManager.ERROR_HTTP_DATA_ERROR);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * The destination file; a destination that is a folder gets the URL's file name, with "-1",
	 * "-2"... added when the folder holds that name already.
	 */
	private File chooseFile(String url, String destination) {
		File dest = destination != null ? new File(destination) : getExternalFilesDir(null);
		if (dest == null || !dest.isDirectory())
			return dest;
		String name = Uri.parse(url).getLastPathSegment();
		if (name == null || name.length() == 0)
			name = "downloadfile";
		File file = new File(dest, name);
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		for (int i = 1; file.exists(); i++)
			file = new File(dest, base + "-" + i + ext);
		return file;
	}

	/** Updates the row only while its status is one of statusFlags; false when it is not. */
	private boolean update(long id, ContentValues values, int statusFlags) {
		return getContentResolver().update(DownloadProvider.CONTENT_URI, values,
				DownloadProvider.COLUMN_ID + " = ? AND (" + DownloadProvider.COLUMN_STATUS + " & ?) != 0",
				new String[] { String.valueOf(id), String.valueOf(statusFlags) }) > 0;
	}

	private void fail(long id, int reason) {
		ContentValues values = new ContentValues();
		values.put(DownloadProvider.COLUMN_STATUS, STATUS_FAILED);
		values.put(DownloadProvider.COLUMN_REASON, reason);
		values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		update(id, values, STATUS_RUNNING);
	}

	/** The row was paused or removed meanwhile; a removed download's file goes too. */
	private void stopped(long id, File file) {
		Cursor c = getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_ID },
				DownloadProvider.COLUMN_ID + " = ?", new String[] { String.valueOf(id) }, null);
		if (c == null)
			return;
		try {
			if (c.getCount() == 0)
				file.delete();
		} finally {
			c.close();
		}
	}
}
