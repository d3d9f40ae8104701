/*
 * Stores and reads per-thread download rows through DownLoaderDBHelper. saveInfos inserts one row
 * per thread, updataInfos rewrites the done byte count of one thread, and the three read methods
 * all go through the private query, sorted by _id. delete and deletePackageName remove rows by url
 * or by package name. Every method that touches the database first takes the static LOCK, so
 * reads, writes and closeDb from any instance never overlap.
 */
package com.calnolor.applicationdownLoad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用下载信息数据库操作 (table download_info of DownLoaderDBHelper, one row per download thread).
 * Downloader threads write while screens read and close their own instances, so every call, of
 * every instance, runs under one lock. Each instance opens its database when a call needs it;
 * closeDb() closes it, and a later call on the same instance opens it again.
 */
public class ApplicationDao {
	/**
	 * Static rather than per instance, so calls made through separate ApplicationDao objects are
	 * serialized too.
	 */
	private static final Object LOCK = new Object();
	/**
	 * The order of these columns fixes the cursor indexes read in query: 0 to 3 are read as ints
	 * and 4 to 11 as strings. Adding or reordering a column means changing both places.
	 */
	private static final String COLUMNS = "thread_id,start_pos,end_pos,compelete_size,url,"
			+ "package_name,app_name,description,contid,imageurl,version,size";

	private final DownLoaderDBHelper dbHelper;

	public ApplicationDao(Context context) {
		// Holding the application context keeps the helper from pinning the screen that created
		// the DAO.
		dbHelper = new DownLoaderDBHelper(context.getApplicationContext());
	}

	/**
	 * 是否有该url的下载记录
	 */
	public boolean isHasInfors(String urlstr) {
		synchronized (LOCK) {
			Cursor cursor = dbHelper.getWritableDatabase().rawQuery(
					"select count(*) from " + DownLoaderDBHelper.tableName + " where url=?",
					new String[] { urlstr });
			try {
				// count(*) returns a single row. A count of 0, for a url with no rows, gives
				// false.
				return cursor.moveToFirst() && cursor.getInt(0) > 0;
			} finally {
				// Closed in finally so the cursor is released even when reading it throws.
				cursor.close();
			}
		}
	}

	/**
	 * 保存下载信息
	 */
	public void saveInfos(List<ApplicationDownloadItemInfo> infos) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// One transaction covers the whole list. If anything in the loop throws before
			// setTransactionSuccessful, endTransaction rolls back every insert made so far. An
			// empty list commits nothing.
			db.beginTransaction();
			try {
				for (ApplicationDownloadItemInfo info : infos) {
					ContentValues values = new ContentValues();
					values.put("thread_id", info.getThreadId());
					values.put("start_pos", info.getStartPos());
					values.put("end_pos", info.getEndPos());
					values.put("compelete_size", info.getCompeleteSize());
					values.put("url", info.getUrl());
					values.put("package_name", info.getPackageName());
					values.put("app_name", info.getAppName());
					values.put("description", info.getDescription());
					values.put("contid", info.getContId());
					values.put("imageurl", info.getImageurl());
					values.put("version", info.getVersion());
					values.put("size", info.getSize());
					// Rows are appended without looking at existing rows for the same url.
					// isHasInfors is the method that answers whether such rows exist.
					db.insert(DownLoaderDBHelper.tableName, null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * 得到该url的下载信息
	 */
	public List<ApplicationDownloadItemInfo> getInfos(String urlstr) {
		// An unknown url gives an empty list, not null.
		return query("where url=? order by _id", new String[] { urlstr });
	}

	/**
	 * 所有下载信息, in the order they were saved
	 */
	public List<ApplicationDownloadItemInfo> getInfos() {
		// args is null because this clause has no placeholders.
		return query("order by _id", null);
	}

	/**
	 * 该包名的下载信息
	 */
	public List<ApplicationDownloadItemInfo> getPackageInfo(String packageName) {
		return query("where package_name=? order by _id", new String[] { packageName });
	}

	/**
	 * 更新下载进度 of one thread of a download
	 */
	public void updataInfos(int threadId, int compeleteSize, String urlstr) {
		synchronized (LOCK) {
			// Matching on url as well as thread_id keeps rows of different urls that share a
			// thread id apart. When no row matches, nothing changes and no error is raised.
			dbHelper.getWritableDatabase().execSQL(
					"update " + DownLoaderDBHelper.tableName
							+ " set compelete_size=? where thread_id=? and url=?",
					new Object[] { compeleteSize, threadId, urlstr });
		}
	}

	/**
	 * 删除该url的下载信息
	 */
	public void delete(String url) {
		synchronized (LOCK) {
			// Removes every thread row of the url. Nothing is returned, so the caller cannot tell
			// whether any row existed.
			dbHelper.getWritableDatabase().delete(DownLoaderDBHelper.tableName, "url=?",
					new String[] { url });
		}
	}

	/**
	 * 删除该包名的下载信息
	 */
	public void deletePackageName(String packageName) {
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().delete(DownLoaderDBHelper.tableName,
					"package_name=?", new String[] { packageName });
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		synchronized (LOCK) {
			// Taken under LOCK so the helper cannot be closed in the middle of another call's
			// query or transaction.
			dbHelper.close();
		}
	}

	/**
	 * where is appended verbatim after the table name, so it must be a where or order by clause.
	 * Values go through args, not into the string.
	 */
	private List<ApplicationDownloadItemInfo> query(String where, String[] args) {
		List<ApplicationDownloadItemInfo> list = new ArrayList<ApplicationDownloadItemInfo>();
		synchronized (LOCK) {
			Cursor cursor = dbHelper.getWritableDatabase().rawQuery(
					"select " + COLUMNS + " from " + DownLoaderDBHelper.tableName + " " + where,
					args);
			try {
				// The cursor starts before the first row, so moveToNext visits each row once. An
				// empty result leaves the list empty.
				while (cursor.moveToNext()) {
					list.add(new ApplicationDownloadItemInfo(cursor.getInt(0), cursor.getInt(1),
							cursor.getInt(2), cursor.getInt(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6), cursor.getString(7),
							cursor.getString(8), cursor.getString(9), cursor.getString(10),
							cursor.getString(11)));
				}
			} finally {
				cursor.close();
			}
		}
		// The list is filled inside the lock and returned after it. Each call builds a new list,
		// which the caller owns.
		return list;
	}
}
