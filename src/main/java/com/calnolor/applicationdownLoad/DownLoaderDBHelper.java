/*
 * Opens the SQLite database of download segment records and creates its single table on first use.
 */
package com.calnolor.applicationdownLoad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownLoaderDBHelper extends SQLiteOpenHelper {
	public static String dbName = "rmsx_app_download.db";// 数据库名
	public static String tableName = "download_info";// 表名

	public DownLoaderDBHelper(Context context) {
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One row per segment: thread id, byte range and bytes done, then the URL and app details,
		// all stored as char.
		String sql = "create table " + tableName
				+ " (_id integer PRIMARY KEY AUTOINCREMENT, thread_id "
				+ "integer, start_pos integer, end_pos integer, compelete_size integer,"
				+ "url char,app_name char,description char, package_name char,contid char, imageurl char,version char,size char)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
