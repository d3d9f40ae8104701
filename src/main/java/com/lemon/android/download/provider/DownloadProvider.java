/*
 * Every operation works on the one table opened through the helper made in onCreate, and the uri
 * argument is never read, so a caller picks rows only by selection and its arguments. Writes that
 * change at least one row go through changed, and each query cursor watches CONTENT_URI, so lists
 * refresh after each such write.
 */
package com.lemon.android.download.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lemon.android.download.service.DownloadService;

/**
 * Keeps the downloads table (downloads.db) that DownloadManager and DownloadService share. Its
 * columns carry the names of android.app.DownloadManager's COLUMN_* and its statuses the values
 * of its STATUS_* (1 pending, 2 running, 4 paused, 8 successful, 16 failed), so the cache lists read
 * the rows with those constants. Every change notifies CONTENT_URI, which the cursors watch; a new
 * row or a row set back to pending starts DownloadService.
 */
public class DownloadProvider extends ContentProvider {

	public static final String AUTHORITY = "com.lemon.android.download";
	/**
	 * Rows are picked by selection, not by an id in the path, though insert returns this Uri with
	 * the new id appended.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

	static final String TABLE = "downloads";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_URI = "uri";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_REASON = "reason";
	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
	public static final String COLUMN_MEDIA_TYPE = "media_type";
	public static final String COLUMN_LOCAL_URI = "local_uri";
	public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";
	/** the file or folder the request named */
	public static final String COLUMN_DESTINATION = "destination";
	/** package of the DownloadManager that enqueued the row */
	public static final String COLUMN_PACKAGE = "notificationpackage";

	/**
	 * Only the helper is made in onCreate; the database opens on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	private SQLiteOpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// Version 1: the table is created the first time downloads.db is opened, and the file is
		// kept across runs.
		mOpenHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The defaults give a new row reason 0, bytes so far 0 and total size -1
				// (unknown), so enqueue need not set them.
				db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ COLUMN_URI + " TEXT, " + COLUMN_TITLE + " TEXT, " + COLUMN_DESCRIPTION + " TEXT, "
						+ COLUMN_STATUS + " INTEGER, " + COLUMN_REASON + " INTEGER DEFAULT 0, "
						+ COLUMN_TOTAL_SIZE_BYTES + " INTEGER DEFAULT -1, " + COLUMN_BYTES_DOWNLOADED_SO_FAR + " INTEGER DEFAULT 0, "
						+ COLUMN_MEDIA_TYPE + " TEXT, " + COLUMN_LOCAL_URI + " TEXT, " + COLUMN_LAST_MODIFIED_TIMESTAMP + " INTEGER, "
						+ COLUMN_DESTINATION + " TEXT, " + COLUMN_PACKAGE + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A null projection returns every column; sortOrder goes straight into the SQL, e.g.
		// last_modified_timestamp DESC.
		Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		// The cursor watches CONTENT_URI whatever uri was asked, so each notifyChange from changed
		// reaches it.
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, values);
		// SQLiteDatabase.insert returns -1 when the row cannot be written; nothing is notified
		// then.
		if (id < 0)
			return null;
		// A new row starts the service whatever status it holds.
		changed(true);
		// DownloadManager.enqueue reads the id back from this Uri's last path segment.
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		// An update that matched no row, such as a status-guarded one whose row has moved on,
		// notifies nobody.
		if (count > 0) {
			Integer status = values.getAsInteger(COLUMN_STATUS);
			// Only an update that sets status to 1 (pending) starts the service, as resume and
			// restart do; getAsInteger gives null when the values hold no status, so progress
			// updates only notify.
			changed(status != null && status == android.app.DownloadManager.STATUS_PENDING);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		// Deleting no rows notifies nobody, and a delete never starts the service.
		if (count > 0)
			changed(false);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private void changed(boolean startService) {
		Context context = getContext();
		// With a null observer, no registered observer is left out.
		context.getContentResolver().notifyChange(CONTENT_URI, null);
		if (startService)
			context.startService(new Intent(context, DownloadService.class));
	}
}
