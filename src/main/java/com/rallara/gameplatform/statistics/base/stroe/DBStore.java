/*
 * Keeps log payloads as blobs in the SQLite table "gamelog" through one process-wide instance.
 * addOneLog appends with the current time, getNextLog takes one row out, and deleteNearDateLog and
 * deleteSomeRecords trim by age or by count. If the helper cannot be built, every method does
 * nothing and returns null or 0.
 */
package com.rallara.gameplatform.statistics.base.stroe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallara.gameplatform.statistics.util.GLogUtils;

import java.util.Calendar;
import java.util.Date;

public class DBStore {

	private static DBStore instance;

	private MySQLiteOpenHelper myOpenHelper = null;

	/**
	 * A failed helper construction is only logged; getInstance still caches this instance, so
	 * every later call sees a null helper.
	 */
	private DBStore(Context context) {
		try
        {
		myOpenHelper = new MySQLiteOpenHelper(context);
        }
        catch(Exception e)
        {
		GLogUtils.d("store","New DBStore error:"+e.toString());
		myOpenHelper = null;
        }
	}

	/**
	 * The Context from the first call is kept for the process; contexts passed later are ignored.
	 */
	public static synchronized DBStore getInstance(Context context) {
		if (instance == null) {
			instance = new DBStore(context);
		}
		return instance;
	}

	/**
	 * 插入一条日志数据
	 * 
	 * @param slicedata
	 *        日志内容
	 */
	public synchronized void addOneLog(byte[] slicedata) {
		// Null or empty payloads are dropped without a log entry.
		if(slicedata==null)
			return;
		if(slicedata.length==0)
			return;
		if (myOpenHelper != null) {
			long logtime = System.currentTimeMillis();
			try {
				SQLiteDatabase db = myOpenHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("logtime", logtime); 
				values.put("logdata", slicedata);
				db.insert("gamelog", null, values);
			} catch (Exception e) {
				GLogUtils.d("store", "addOneLog  error:" + e.toString());
			}
			GLogUtils.d("store", "insert one log  " + getRecordCount());
		}

	}

	/**
	 * 获取一条数据，并且删除此数据
	 * 
	 * @return
	 */
	public synchronized byte[] getNextLog() {
		byte[] slideLog = null;
		long recordid = -1;
		if (myOpenHelper != null) {
			try {
				SQLiteDatabase db = myOpenHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("SELECT * FROM "
						+ "gamelog" + " Limit 1", null);
				if (cursor != null && cursor.moveToNext()) {
					recordid = cursor.getInt(0);
					// Columns are read by position, index 0 as the row id and index 2 as the
					// payload, so the table must keep that layout.
					slideLog =cursor.getBlob(2);
				} 
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				GLogUtils.d("store", "getNextLog Error:" + e.toString());
			}
		}
		GLogUtils.d("store", recordid + " be get");
		// The row is removed before the payload is returned, so it cannot be read twice; with no
		// row found the id stays -1 and the delete is skipped.
		deleteCurrentLog(recordid);
		return slideLog;
	}

	/**
	 * 删除当前数据
	 * 
	 * @param recordid
	 */
	private synchronized void deleteCurrentLog(long recordid) {
		GLogUtils.d("store", recordid + " be deleted!");
		if (myOpenHelper != null && recordid != -1) {
			try {
				SQLiteDatabase db = myOpenHelper.getWritableDatabase();
				db.delete("gamelog",
						"id" + "=" + recordid,
						null);
			} catch (Exception e) {
				GLogUtils.d("store", "deleteCurrentLog Error:" + e.toString());
			}
		}
	}

	/**
	 * 删除指定天数之前的数据
	 * 
	 * @param date
	 *            天数，早于当前时间减去该天数的数据被删除
	 */
	public synchronized void deleteNearDateLog(int date) {
		if (myOpenHelper != null) {
			try {
				SQLiteDatabase db = myOpenHelper.getWritableDatabase();
				// Example: date 7 deletes rows whose logtime is earlier than this moment seven
				// days ago; date 0 deletes everything logged before now.
				db.delete("gamelog",
						"logtime" + "<"
								+ this.addTime(date), null);
			} catch (Exception e) {
				GLogUtils.d("store", "deleteNearDateLog Error:" + e.toString());
			}
		}
	}

	/**
	 * 获取数据库数据总数量
	 * 
	 * @return
	 */
	public long getRecordCount() {
		// Unlike the mutating methods, this one is not synchronized. It returns 0 when the helper
		// is missing, the query fails or no row comes back.
		if (myOpenHelper != null) {
			try {
				SQLiteDatabase db = myOpenHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("SELECT count("
						+ "id" + ") as "
						+ "id" + " FROM "
						+ "gamelog", null);
				if (cursor != null && cursor.moveToNext()) {
					int count = cursor.getInt(0);
					cursor.close();
					return count;
				}
			} catch (Exception e) {
				GLogUtils.d("store", "getRecordCount Error:" + e.toString());
			}
		}
		return 0;
	}

	/**
	 * 当前时间减去指定天数后的毫秒时间戳
	 * 
	 * @param day
	 *            天 如 1天，day =1
	 * @return
	 */
	private long addTime(int day) {
		long currentTimeMillis = System.currentTimeMillis();
		Date beforeDate = new Date(currentTimeMillis);
		Calendar cale = Calendar.getInstance();
		cale.setTime(beforeDate);
		// Subtracts calendar days in the default time zone, keeping the time of day.
		cale.add(Calendar.DATE, -day);
		return cale.getTimeInMillis();
	}

	/**
	 * 只保留最新的指定数量的数据
	 * 
	 * @param count
	 */
	public synchronized void deleteSomeRecords(int count) {
		if (myOpenHelper != null) {
			try {
				// Example: with ids 1 to 250 and count 100, the inner query takes ids 250 down to
				// 151, the outer picks 151, and ids below it are deleted, leaving 100. With count
				// rows or fewer nothing is deleted. Count 0 makes the subquery NULL, so nothing is
				// deleted.
				String sql = "delete from " + "gamelog"
						+ " where ID<(select ID from (select ID from "
						+ "gamelog"
						+ " ORDER BY ID DESC limit " + count
						+ ") ORDER BY ID ASC limit 1)";
				SQLiteDatabase db = myOpenHelper.getWritableDatabase();
				db.execSQL(sql);

			} catch (Exception e) {
				GLogUtils.d("store", "deleteSomeRecords Error:" + e.toString());
			}
		}
	}
}
