package com.lemon.android.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.lemon.android.download.provider.DownloadProvider;

import java.io.File;

/**
 * The app's own download manager, shaped like android.app.DownloadManager. Requests go into the
 * downloads table of DownloadProvider, DownloadService fetches them over HTTP, and query returns
 * a cursor with android.app.DownloadManager's column names and status values that follows the
 * table's changes.
 */
public class DownloadManager {

	private static final String[] COLUMNS = {
			DownloadProvider.COLUMN_ID, DownloadProvider.COLUMN_TITLE, DownloadProvider.COLUMN_DESCRIPTION,
			DownloadProvider.COLUMN_URI, DownloadProvider.COLUMN_MEDIA_TYPE, DownloadProvider.COLUMN_TOTAL_SIZE_BYTES,
			DownloadProvider.COLUMN_LOCAL_URI, DownloadProvider.COLUMN_STATUS, DownloadProvider.COLUMN_REASON,
			DownloadProvider.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP };

	private ContentResolver mResolver;
	private String mPackageName;
	/** false: query sees only the downloads this package enqueued */
	private boolean mAccessAllDownloads = false;

	public DownloadManager(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	public void setAccessAllDownloads(boolean accessAllDownloads) {
		mAccessAllDownloads = accessAllDownloads;
	}

	/**
	 * Queues the request as a pending row (DownloadService is started by the provider) and returns
	 * its id.
	 */
	public long enqueue(Request request) {
		ContentValues values = new ContentValues();
		values.put(DownloadProvider.COLUMN_URI, request.mUri.toString());
		values.put(DownloadProvider.COLUMN_TITLE, request.mTitle == null ? null : request.mTitle.toString());
		values.put(DownloadProvider.COLUMN_DESCRIPTION, request.mDescription == null ? null : request.mDescription.toString());
		values.put(DownloadProvider.COLUMN_DESTINATION, request.mDestination == null ? null : request.mDestination.getPath());
		values.put(DownloadProvider.COLUMN_PACKAGE, mPackageName);
		values.put(DownloadProvider.COLUMN_STATUS, android.app.DownloadManager.STATUS_PENDING);
		values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		Uri row = mResolver.insert(DownloadProvider.CONTENT_URI, values);
		return row == null ? -1 : Long.parseLong(row.getLastPathSegment());
	}

	/**
	 * Rows whose status has a bit of the query's filter (all rows without a filter), latest
	 * change first.
	 */
	public Cursor query(Query query) {
		String selection = null;
		String[] args = null;
		if (query.mStatusFlags != null) {
			selection = "(" + DownloadProvider.COLUMN_STATUS + " & ?) != 0";
			args = new String[] { String.valueOf(query.mStatusFlags) };
		}
		if (!mAccessAllDownloads) {
			selection = (selection == null ? "" : selection + " AND ") + DownloadProvider.COLUMN_PACKAGE + " = ?";
			args = append(args, mPackageName);
		}
		return mResolver.query(DownloadProvider.CONTENT_URI, COLUMNS, selection, args,
				DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP + " DESC");
	}

	private static String[] append(String[] args, String arg) {
		if (args == null)
			return new String[] { arg };
		String[] all = new String[args.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = arg;
		return all;
	}

	/**
	 * Deletes the download's row and its file, finished or not. A running download stops.
	 */
	public int remove(long id) {
		String path = getLocalPath(id);
		int count = mResolver.delete(DownloadProvider.CONTENT_URI, DownloadProvider.COLUMN_ID + " = ?",
				new String[] { String.valueOf(id) });
		if (path != null)
			new File(path).delete();
		return count;
	}

	/** A pending or running download is paused; the bytes so far are kept. */
	public void pauseDownload(long id) {
		setStatus(id, android.app.DownloadManager.STATUS_PENDING | android.app.DownloadManager.STATUS_RUNNING,
				android.app.DownloadManager.STATUS_PAUSED);
	}

	/** A paused download goes back to pending and continues from its bytes so far. */
	public void resumeDownload(long id) {
		setStatus(id, android.app.DownloadManager.STATUS_PAUSED, android.app.DownloadManager.STATUS_PENDING);
	}

	/** A failed or finished download starts again from its first byte. */
	public void restartDownload(long id) {
		if ((getStatus(id) & (android.app.DownloadManager.STATUS_FAILED
				| android.app.DownloadManager.STATUS_SUCCESSFUL)) == 0)
			return;
		String path = getLocalPath(id);
		if (path != null)
			new File(path).delete();
		ContentValues values = new ContentValues();
		values.put(DownloadProvider.COLUMN_BYTES_DOWNLOADED_SO_FAR, 0);
		values.put(DownloadProvider.COLUMN_TOTAL_SIZE_BYTES, -1);
		values.put(DownloadProvider.COLUMN_REASON, 0);
		values.put(DownloadProvider.COLUMN_STATUS, android.app.DownloadManager.STATUS_PENDING);
		values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		mResolver.update(DownloadProvider.CONTENT_URI, values,
				DownloadProvider.COLUMN_ID + " = ? AND (" + DownloadProvider.COLUMN_STATUS + " & ?) != 0",
				new String[] { String.valueOf(id), String.valueOf(
						android.app.DownloadManager.STATUS_FAILED | android.app.DownloadManager.STATUS_SUCCESSFUL) });
	}

	private void setStatus(long id, int fromStatusFlags, int status) {
		ContentValues values = new ContentValues();
		values.put(DownloadProvider.COLUMN_STATUS, status);
		values.put(DownloadProvider.COLUMN_REASON, 0);
		values.put(DownloadProvider.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		mResolver.update(DownloadProvider.CONTENT_URI, values,
				DownloadProvider.COLUMN_ID + " = ? AND (" + DownloadProvider.COLUMN_STATUS + " & ?) != 0",
				new String[] { String.valueOf(id), String.valueOf(fromStatusFlags) });
	}

	private int getStatus(long id) {
		Cursor c = mResolver.query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_STATUS },
				DownloadProvider.COLUMN_ID + " = ?", new String[] { String.valueOf(id) }, null);
		if (c == null)
			return 0;
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private String getLocalPath(long id) {
		Cursor c = mResolver.query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_LOCAL_URI },
				DownloadProvider.COLUMN_ID + " = ?", new String[] { String.valueOf(id) }, null);
		if (c == null)
			return null;
		try {
			if (!c.moveToFirst() || c.isNull(0))
				return null;
			return Uri.parse(c.getString(0)).getPath();
		} finally {
			c.close();
		}
	}

	/**
	 * Whether a download (in any state) was already queued for this content id, which callers
	 * store as the request's description.
	 */
	public boolean isDataAlreadyDownloaded(String contId) {
		Cursor c = mResolver.query(DownloadProvider.CONTENT_URI, new String[] { DownloadProvider.COLUMN_ID },
				DownloadProvider.COLUMN_DESCRIPTION + " = ?", new String[] { contId }, null);
		if (c == null)
			return false;
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	public static class Request {
		private Uri mUri;
		private File mDestination;
		private CharSequence mTitle;
		private CharSequence mDescription;
		/** No notification is posted: DownloadNotification is empty. */
		private boolean mShowRunningNotification = true;

		public Request(Uri uri) {
			mUri = uri;
		}

		/**
		 * The file subPath in the public folder dirType of external storage (created if missing). A subPath
		 * that names a folder ("/") keeps the file name of the URL.
		 */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = new File(Environment.getExternalStorageDirectory(), dirType);
			dir.mkdirs();
			mDestination = new File(dir, subPath);
			return this;
		}

		public Request setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Request setDescription(CharSequence description) {
			mDescription = description;
			return this;
		}

		public Request setShowRunningNotification(boolean show) {
			mShowRunningNotification = show;
			return this;
		}
	}

	public static class Query {
		private Integer mStatusFlags = null;

		/** flags: android.app.DownloadManager STATUS_* values or-ed together (23 = not finished). */
		public Query setFilterByStatus(int flags) {
			mStatusFlags = flags;
			return this;
		}
	}
}
