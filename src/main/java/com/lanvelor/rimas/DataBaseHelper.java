/*
 * Opens the app's SQLite file and creates, on first open, the favorito table that the rima screen
 * writes and the list reads.
 */
package com.lanvelor.rimas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the favourite rimas: table favorito holds one row per favourite, its id being the
 * 0-based position of the rima in RimasBecquerActivity.datos.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	public DataBaseHelper(Context context) {
		super(context, "rimas.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With id as primary key each position is stored at most once; a plain second insert of
		// the same position fails.
		db.execSQL("create table favorito (id integer primary key)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
