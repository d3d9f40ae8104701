/*
 * Wraps the SQLite file peoplevideo.db, which holds watch history keyed by content id and drama
 * progress keyed by node id. open() must run before any query, because db stays null until then;
 * close() releases it again. The public insert methods act as upserts: they query for an existing
 * row, then update it or insert a new one. The nested helper also creates the bigitemsInfo table
 * from DBOpenHelper, so all three tables exist whichever helper creates the file first.
 */
package com.calnolor.peoplevideo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnolor.peoplevideo.utils.StringUtils;

public class DBAdapter {
	/**
	 * The autoincrement primary key, used by deleteHistoryItem to address a single row.
	 */
	static final String KEY_ROWID = "_id";
	public static final String KEY_BREAKPOINT = "breakpoint";
	public static final String KEY_TOTALTIME = "totaltime";
	public static final String KEY_CONTID = "contid";
	public static final String KEY_NODETD = "nodeid";
	public static final String KEY_TITLE = "title";
	public static final String KEY_CURRENTNO = "currentNo";
	
	public static final String DATABASE_TABLE = "historyInfo";
	public static final String DATABASE_TABLE_DRAMA = "drama";
	public static final int VERSION = 1;
	public static final String DBNAME = "peoplevideo.db";
	static final String TAG = "DBAdapter";
	/**
	 * Every column except _id is text, so breakpoint and totaltime are stored as strings. The
	 * schema has no unique constraint on contid; one row per content id is kept only by
	 * insertHistoryItem's check-then-insert.
	 */
	static String createTableSql = "create table if not exists "
			+ DATABASE_TABLE
			+ " ( "
			+ KEY_ROWID
			+ " integer primary key autoincrement,  "
			+ KEY_NODETD
			+ " text , "
			+ KEY_CONTID
			+ " text , "
			+ KEY_TITLE
			+ " text , "
			+ KEY_BREAKPOINT
			+ " text , "
			+ KEY_TOTALTIME + " text )";
	/**
	 * nodeid is not unique in the schema; insertDramaItem keeps a single row per node by updating
	 * when one exists.
	 */
	static String createDramaTableSql = "create table if not exists "
		+ DATABASE_TABLE_DRAMA
		+ " ( "
		+ KEY_ROWID
		+ " integer primary key autoincrement,  "
		+ KEY_NODETD
		+ " text , "
		+ KEY_CURRENTNO
		+ " text )";

	final Context context;

	/**
	 * Null until open() succeeds; every query method dereferences it without checking.
	 */
	SQLiteDatabase db;
	DatabaseHelper DBHelper;
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DBNAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTableSql);
			db.execSQL(createDramaTableSql);
			// Creates the bigitemsInfo table as well, so the shared file holds all three tables.
			db.execSQL(DBOpenHelper.liveReservationSql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only history and drama are dropped. Because onCreate uses "if not exists",
			// bigitemsInfo and its rows survive an upgrade.
			String sql = "DROP TABLE IF EXISTS " + DATABASE_TABLE;
			String sql2 = "DROP TABLE IF EXISTS " + DATABASE_TABLE_DRAMA;
			db.execSQL(sql);
			db.execSQL(sql2);
			onCreate(db);
		}

	}

	public DBAdapter(Context cxt) {
		this.context = cxt;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * getWritableDatabase may create the file through onCreate. It throws if the file cannot be
	 * opened, leaving isClosed true.
	 */
	public DBAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		isClosed = false;
		return this;
	}

	public void close() {
		DBHelper.close();
		isClosed = true;
	}

	/**
	 * Starts as true, so isClose() reports closed before the first open().
	 */
	private boolean isClosed = true;
	public boolean isClose(){
		return isClosed;
	}
	/**
     * 创建 观看历史 的信息
     */
	private long insertItem(String nodeid, String contid, String title, String breakpoint, String totaltime) {
		// Returns -1 for an empty id; otherwise returns the new row id, or -1 when
		// SQLiteDatabase.insert fails.
		if (StringUtils.isEmpty(nodeid) || StringUtils.isEmpty(contid)) {
			return -1;
		}
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NODETD, nodeid);
		initialValues.put(KEY_CONTID, contid);
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_BREAKPOINT, breakpoint);
		initialValues.put(KEY_TOTALTIME, totaltime);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}
	
	
	/**
	 * An upsert for drama progress. For example, if node "A" already has a row, passing ("A", "3")
	 * updates its currentNo to "3" and returns true when a row changed; otherwise it inserts a new
	 * row.
	 */
	public boolean insertDramaItem(String nodeid,String currentNo){
		boolean isInsertSucess = true;
		if(nodeid == null || nodeid.equals("") || currentNo == null || currentNo.equals("")){
			return false;
		}
		Cursor mCursor = db.query(DATABASE_TABLE_DRAMA, new String[] {
				KEY_ROWID, KEY_NODETD, KEY_CURRENTNO},
				KEY_NODETD + "=?", new String[] { nodeid }, null, null, null);
		if(mCursor != null && mCursor.getCount()>0){
			//存在
			mCursor.close();
			isInsertSucess = updateDramaItem(nodeid, currentNo);
		}else{
			mCursor.close();
			long insertId = insertDrama(nodeid,currentNo);
			// Autoincrement ids start at 1, so only a positive id counts as inserted, and the -1
			// failure value gives false.
			isInsertSucess = insertId > 0 ? true:false;
		}
		return isInsertSucess;
	}
	/**
     * 连续剧信息更新
     */
	public boolean updateDramaItem(String nodeid, String currentNo) {
		if (StringUtils.isEmpty(nodeid) || StringUtils.isEmpty(currentNo)) {
			return false;
		}
		ContentValues args = new ContentValues();
		args.put(KEY_NODETD, nodeid);
		args.put(KEY_CURRENTNO, currentNo);
		// The result is true when at least one row matched. If duplicates exist, all of them are
		// rewritten.
		return db.update(DATABASE_TABLE_DRAMA, args, KEY_NODETD + "=?",
				new String[] { nodeid }) > 0;
	}
	/**
     * 创建 连续剧 的信息
     */
	private long insertDrama(String nodeid, String currentNo) {
		if (StringUtils.isEmpty(nodeid) || StringUtils.isEmpty(currentNo)) {
			return -1;
		}
		ContentValues args = new ContentValues();
		args.put(KEY_NODETD, nodeid);
		args.put(KEY_CURRENTNO, currentNo);
		return db.insert(DATABASE_TABLE_DRAMA, null, args);
	}
	
	/**
     * 删除 连续剧 的信息
     */
	public boolean deleteDramaItem(String nodeid) {
		if (StringUtils.isEmpty(nodeid)) {
			return false;
		}
		// Removes every drama row for the node and reports whether any were deleted.
		return db.delete(DATABASE_TABLE_DRAMA, KEY_NODETD + "=?", new String[] { nodeid }) > 0;
	}
	
	/**
     * 获取 连续剧 的信息
     */
	public Cursor getDramaItem(String nodeid) throws SQLException {
		if (StringUtils.isEmpty(nodeid)) {
			return null;
		}
		Cursor mCursor = db.query(DATABASE_TABLE_DRAMA, new String[] {
				KEY_ROWID, KEY_NODETD, KEY_CURRENTNO },
				KEY_NODETD + "=?", new String[] { nodeid }, null, null, null);

		// The cursor is moved to its first row. When nothing matched, moveToFirst returns false,
		// so the caller must check the count and close the cursor.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
     * 删除 观看历史 的信息
     */
	public boolean deleteHistoryItem(long rowId) {
		// rowId is a long, so concatenating it into the clause can only ever produce a number.
		return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
     * 获取 观看历史 的所有信息
     */
	public Cursor getAllHistoryItem() {
		// No order clause is given, so rows come back in SQLite's own order. The caller owns and
		// must close the cursor.
		return db.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NODETD,
				KEY_CONTID, KEY_TITLE, KEY_BREAKPOINT, KEY_TOTALTIME }, null,
				null, null, null, null);
	}

	/**
     * 获取 观看历史 的信息
     */
	public Cursor getHistoryItem(String contid) throws SQLException {
		if (StringUtils.isEmpty(contid)) {
			return null;
		}
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_NODETD, KEY_CONTID, KEY_TITLE, KEY_BREAKPOINT,
				KEY_TOTALTIME }, KEY_CONTID + "=?", new String[] { contid }, null, null,
				null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
     * 更新 观看历史 的信息
     */
	public boolean updateHistoryItem(String nodeid, String contid, String title,
			String breakpoint, String totaltime) {
		if (StringUtils.isEmpty(nodeid) || StringUtils.isEmpty(contid)) {
			return false;
		}
		ContentValues args = new ContentValues();
		args.put(KEY_NODETD, nodeid);
		args.put(KEY_TITLE, title);
		args.put(KEY_BREAKPOINT, breakpoint);
		args.put(KEY_TOTALTIME, totaltime);
		// contid is not written, because it is the match key; only the other four columns change
		// on matching rows.
		return db.update(DATABASE_TABLE, args, KEY_CONTID + "=?", new String[] { contid }) > 0;
	}

	/**
     * 创建/更新 观看历史
     */
	public boolean insertHistoryItem(String nodeid, String contid, String title,
			String breakpoint, String totaltime) {
		boolean isInsertSucess = true;
		if (StringUtils.isEmpty(nodeid) || StringUtils.isEmpty(contid)) {
			return false;
		}
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_NODETD, KEY_CONTID, KEY_TITLE, KEY_BREAKPOINT,
				KEY_TOTALTIME }, KEY_CONTID + "=?", new String[] { contid }, null, null,
				null, null);
		if (mCursor != null && mCursor.getCount() > 0) {
			mCursor.close();
			isInsertSucess = updateHistoryItem(nodeid, contid, title, breakpoint,totaltime);
		} else {
			mCursor.close();
			long insertId = insertItem(nodeid, contid, title, breakpoint,totaltime);
			// Here any non-negative id counts as success, while the -1 failure value gives false.
			isInsertSucess = insertId >= 0 ? true : false;
		}
		return isInsertSucess;
	}
}
