/*
 * Stores download-file records in a private SQLite database through a nested SQLiteOpenHelper,
 * which creates the file_info table with an autoincrement _id. Each operation asks the helper for
 * a database and runs one statement with the url bound as an argument. readFile turns rows into
 * FileInfo and relies on the column order url, finished, status. The url column has no unique
 * constraint, so insertFile can add a second row for the same url; a caller wanting one row per
 * url must check isExists first.
 */
package com.calnolor.peoplevideo.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * FileDAO on its own SQLite file, table file_info (url, finished, status). Rows are keyed by url.
 */
public class FileDAOImpl implements FileDAO {
	private static final String DB_NAME = "download_file.db";
	private static final String TABLE_NAME = "file_info";

	private DBHelper mHelper;

	public FileDAOImpl(Context context) {
		mHelper = new DBHelper(context);
	}

	//插入数据
	@Override
	public void insertFile(FileInfo file) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("url", file.getUrl());
		values.put("finished", file.getFinished());
		values.put("status", file.getStatus());
		db.insert(TABLE_NAME, null, values);
	}

	//查询数据
	@Override
	public FileInfo getFiles(String url) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// If several rows share the url, only the first the cursor returns is used; null when none
		// match.
		Cursor cursor = db.rawQuery("select url, finished, status from " + TABLE_NAME + " where url = ?",
				new String[] { url });
		FileInfo file = null;
		if (cursor.moveToFirst()) {
			file = readFile(cursor);
		}
		cursor.close();
		return file;
	}

	//删除数据
	@Override
	public void deleteFile(String url) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Removes every row with that url; nothing happens if none match.
		db.execSQL("delete from " + TABLE_NAME + " where url = ?", new Object[] { url });
	}

	//更新finished和status
	@Override
	public void updateFile(String url, int finished, String status) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Changes every row with that url and inserts nothing when none exist, so the row must
		// have been inserted first.
		db.execSQL("update " + TABLE_NAME + " set finished = ?, status = ? where url = ?",
				new Object[] { finished, status, url });
	}

	//表中是否存在url
	@Override
	public boolean isExists(String url) {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select url from " + TABLE_NAME + " where url = ?",
				new String[] { url });
		boolean exists = cursor.moveToFirst();
		cursor.close();
		return exists;
	}

	//查询所有数据
	@Override
	public List<FileInfo> query() {
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Ordering by _id returns rows in insert order; an empty table gives an empty list, not
		// null.
		Cursor cursor = db.rawQuery("select url, finished, status from " + TABLE_NAME + " order by _id", null);
		List<FileInfo> list = new ArrayList<FileInfo>();
		while (cursor.moveToNext()) {
			list.add(readFile(cursor));
		}
		cursor.close();
		return list;
	}

	private FileInfo readFile(Cursor cursor) {
		FileInfo file = new FileInfo();
		// Indexes 0, 1 and 2 follow the select lists in getFiles and query; changing either list's
		// order breaks this mapping.
		file.setUrl(cursor.getString(0));
		file.setFinished(cursor.getInt(1));
		file.setStatus(cursor.getString(2));
		return file;
	}

	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			// Version 1: onCreate runs only when the file is new, so a changed create statement
			// reaches existing databases only if the version rises and onUpgrade handles it.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + TABLE_NAME
					+ " (_id integer primary key autoincrement, url text, finished integer, status text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
