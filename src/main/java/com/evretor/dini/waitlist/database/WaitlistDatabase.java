/*
 * Stores waitlisted customer names in one SQLite table behind a single shared helper. Callers get
 * it from getInstance, add one row per name with insertCustomer and read every name back with
 * getCustomerNames. The SQLiteOpenHelper callbacks create the schema and rebuild it on upgrade.
 */
package com.evretor.dini.waitlist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class WaitlistDatabase extends SQLiteOpenHelper {
	private static WaitlistDatabase instance;
	private Context context;

	/**
	 * Synchronized so two threads cannot both see a null instance and build two helpers. Keeping
	 * the application context means no activity is held.
	 */
	public static synchronized WaitlistDatabase getInstance(Context context) {
		Log.i("DiniHelper>getinstance", "inside get instance");
		if (instance == null) {
			Log.i("GprHelper>getinstance", " instance == null");
			instance = new WaitlistDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private WaitlistDatabase(Context context) {
		super(context, "DiniWaitlist", null, 1);
		this.context = context;
	}

	@Override
	public void onConfigure(SQLiteDatabase db) {
		super.onConfigure(db);
		db.setForeignKeyConstraintsEnabled(true);
	}

	/**
	 * auto_number is an INTEGER PRIMARY KEY, so SQLite fills it from the rowid when an insert
	 * omits it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// customer list table
		db.execSQL("create table dini_customer_list ( "
				+ "auto_number integer primary key, "
				+ "customer_name text" + ")");

	}

	/**
	 * Any version change drops the table, losing every stored name, before recreating it empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion != newVersion) {
			db.execSQL("DROP TABLE IF EXISTS dini_customer_list");

			onCreate(db);
		}
	}

	public void insertCustomer(String customerName) {

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("customer_name", customerName);
			db.insertOrThrow("dini_customer_list", null,
					contentValues);
			// This is reached only if the insert succeeds. Otherwise endTransaction rolls back,
			// and the error is only logged.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("Dini waitlist Database",
					"Error while trying to insert to customer list table");
		} finally {
			db.endTransaction();
		}
	}

	public String[] getCustomerNames() {
		String selectQuery = "SELECT * from dini_customer_list";
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The array is sized from the row count up front, so slots not reached before an exception
		// stay null.
		String customerList[] = new String[cursor.getCount()];

		int index = 0;
		try {
			if (cursor.moveToFirst()) {
				do {
					customerList[index] = cursor.getString(cursor
							.getColumnIndex("customer_name"));
					index++;
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.d("Dini waitlist Database",
					"Error while trying to get customer list from database");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return customerList;
	}

}
