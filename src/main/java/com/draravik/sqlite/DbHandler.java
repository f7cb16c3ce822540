/*
 * Owns the local SQLite database through one shared SQLiteOpenHelper. getInstance(Context) makes
 * the helper once, and onCreate builds the single table the first time the database is opened.
 * Every column is TEXT, with no primary key or constraint, and the public constants are the names
 * the CREATE TABLE statement uses.
 */
package com.draravik.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one helper for the local copy of the book: a single table, one row per shloka, every
 * column text as the server sends it.
 */
public class DbHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "draravik.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_MAIN_DATA = "main_data";
	public static final String COL_MAIN_ID = "id";
	public static final String COL_MAIN_BOOK = "book";
	public static final String COL_MAIN_STHAN = "sthana";
	public static final String COL_MAIN_AADHYA = "aadhya";
	public static final String COL_MAIN_SHLOKA = "shloka";
	public static final String COL_MAIN_DESCRIPTION = "description";
	public static final String COL_MAIN_DESCRIPTION2 = "description2";
	public static final String COL_MAIN_COMMENTS = "comments";
	public static final String COL_MAIN_SHLOKANUMBER = "shloka_number";
	public static final String COL_MAIN_SEQUENCE = "sequence";
	public static final String COL_MAIN_PATHBHEDA = "pathbheda";
	public static final String COL_MAIN_EVENTDATE = "event_date";

	/**
	 * The tests clear this field by reflection in TestRows.reset, so each test gets a fresh helper
	 * on its own application.
	 */
	private static DbHandler instance;

	private DbHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Null until getInstance(Context) has made the shared helper.
	public static DbHandler getInstance() {
		return instance;
	}

	/**
	 * Because the method is synchronized, two threads calling at once can't each make a helper.
	 * Keeping the application context rather than the caller's means the long-lived helper holds
	 * no activity.
	 */
	public static synchronized DbHandler getInstance(Context context) {
		if (instance == null) {
			instance = new DbHandler(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file is first created. With version 1 and an empty
		// onUpgrade, changing this statement won't alter a table that already exists.
		db.execSQL("CREATE TABLE " + TABLE_MAIN_DATA + " (" + COL_MAIN_ID + " TEXT, "
				+ COL_MAIN_BOOK + " TEXT, " + COL_MAIN_STHAN + " TEXT, " + COL_MAIN_AADHYA + " TEXT, "
				+ COL_MAIN_SHLOKA + " TEXT, " + COL_MAIN_DESCRIPTION + " TEXT, "
				+ COL_MAIN_DESCRIPTION2 + " TEXT, " + COL_MAIN_COMMENTS + " TEXT, "
				+ COL_MAIN_SHLOKANUMBER + " TEXT, " + COL_MAIN_SEQUENCE + " TEXT, "
				+ COL_MAIN_PATHBHEDA + " TEXT, " + COL_MAIN_EVENTDATE + " TEXT)");
	}

	// There is only the first version of the table.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
