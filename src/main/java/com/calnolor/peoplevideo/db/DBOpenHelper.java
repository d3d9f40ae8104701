package com.calnolor.peoplevideo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Uses the same database file name and version number as DBAdapter, so whichever helper opens the
 * file first creates the tables of both. bigitemsInfo's columns mirror DBAdapter's history table.
 */
public class DBOpenHelper  extends SQLiteOpenHelper{
	public static final String DBNAME = "peoplevideo.db";
	public static final String TBL_NAME_BIGITEMS = "bigitemsInfo";
	public static final int VERSION = 1;
	
	public DBOpenHelper(Context context) {
			super(context, DBNAME, null, VERSION);
		}

	static String liveReservationSql = "create table if not exists "
				+ TBL_NAME_BIGITEMS
				+ " ( "
				+ "_id integer primary key autoincrement,  "
				+ "nodeid text , "//nodeid
				+ "contid text , "//contentId
				+ "title text , "//标题
				+ "breakpoint text , "//断点
				+ "totaltime text )";//总时间

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(liveReservationSql);
		db.execSQL(DBAdapter.createTableSql);
		db.execSQL(DBAdapter.createDramaTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every bigitemsInfo row before the table is recreated.
		String sql = "DROP TABLE IF EXISTS " + TBL_NAME_BIGITEMS;
		db.execSQL(sql);
		onCreate(db);
	}
  
}
