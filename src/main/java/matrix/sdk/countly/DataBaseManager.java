/*
 * Keeps two kinds of data in the database from DataBaseHelper: a queue of connection strings
 * (offer, peek, delete, isEmpty) and daily traffic counters per network type. Each of these
 * methods opens a database, does its work and closes it again; the synchronized methods serialize
 * work on the single instance, while dbLock guards only the open call. updateTrafficData also
 * rolls the counters over when the day changes: it reports every row to Countly as an event and
 * zeroes the counters before adding the new amount.
 */
package matrix.sdk.countly;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import matrix.sdk.message.NetworkType;
import matrix.sdk.util.ManagerCenter;

public class DataBaseManager {
	
	/**
	 * Kept apart from the instance monitor, so opening is serialized even when called from
	 * unsynchronized methods such as queryDbDate and rawQueryTrafficData.
	 */
	Object dbLock = new Object();
	private SimpleDateFormat sdf;
	/**
	 * Cached yyyyMMdd day of the traffic rows as an int. A value of 0 means it has not been read
	 * yet, which makes getDBDate query the table.
	 */
	private int dbDate = 0;
	
	private SQLiteDatabase getReadableDatabase() {
		// the purpose of dbLock is only to control opening new database instance
		synchronized (dbLock) {
			return DataBaseHelper.getInstance().getReadableDatabase();
		}
	}
	
	private SQLiteDatabase getWritableDatabase() {
		// the purpose of dbLock is only to control opening new database instance
		synchronized (dbLock) {
			return DataBaseHelper.getInstance().getWritableDatabase();
		}
	}
	
	/**
	 * Appends one connection as a new row; ID increases with each insert, and that is the order
	 * peek uses.
	 */
	public synchronized void offer(String connection)
    {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("INSERT INTO " + DataBaseHelper.TABLE_CONNECTIONS_ + "(CONNECTION) VALUES(?);", new Object[]{connection});
        database.close();
    }
	
    public synchronized void delete(String id)
    {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("DELETE FROM " + DataBaseHelper.TABLE_CONNECTIONS_ + " WHERE ID = ?;", new Object[]{id});
        database.close();
    }
    
    /**
     * Returns {ID, CONNECTION} of the row with the highest ID, or two nulls when the table is
     * empty, because the array is built before the cursor is checked.
     */
    public synchronized String[] peek()
    {
    	// get first connection data
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(DataBaseHelper.TABLE_CONNECTIONS_, null, null, null, null, null, "ID DESC", "1");

        String[] connection = new String[2];
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            connection[0] = cursor.getString(0);
            connection[1] = cursor.getString(1);
        }

        cursor.close();
        database.close();

        return connection;
    }
    
    public synchronized boolean isEmpty()
    {
    	SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(DataBaseHelper.TABLE_CONNECTIONS_, null, null, null, null, null, "ID DESC", "1");

        // True when the query finds no row; it fetches at most one row instead of counting the
        // table.
        boolean empty = false;
        if (cursor == null || cursor.getCount() <= 0)
        {
            empty = true;
        }

        cursor.close();
        database.close();

        return empty;
    }
    
    /**
     * Queries the table only while the cache holds 0; afterwards setDBDate, called from onCreate
     * or deleteTrafficData, keeps the value current.
     */
    public int getDBDate() {
		if (dbDate == 0) {
			dbDate = queryDbDate();
		}
		return dbDate;
	}
    
    public void setDBDate(final int date) {
    	dbDate = date;
    }
    
	public void setDBDate(final String date) {
		// Throws NumberFormatException for non-numeric input and leaves the cache unchanged.
		dbDate = Integer.parseInt(date);
	}
    
    private int queryDbDate() {
		int date = 0;
		final SQLiteDatabase db = getReadableDatabase();
		
		// Sorted ascending by date with a limit of 1, so the oldest row's date is used. Any
		// failure leaves the result at 0.
		Cursor cursor = db.query(DataBaseHelper.TABLE_TRAFFIC_STATISTICS, new String[]{DataBaseHelper.FIELD_DATE}, null, null, null, null, DataBaseHelper.FIELD_DATE, "1");
		try {
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				date = cursor.getInt(cursor.getColumnIndex(DataBaseHelper.FIELD_DATE));
			}
		} catch(final Exception e) {
			// ignore
		} finally {
			cursor.close();
			db.close();
		}
		return date;
	}
	
	public String getCurrentDate() {
		if (sdf == null) {
			// Created once and reused. The yyyyMMdd digits parse to an int that grows with each
			// GMT+8 day, so getDBDate() < today detects a new day.
			sdf = new SimpleDateFormat("yyyyMMdd");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		return sdf.format(new Date());
	}
	
	public synchronized void updateTrafficData(final String field, final long length) {
		try {
			// Rollover: each row becomes one event keyed by its type, with every counter as a
			// string in the segmentation and a count of 1. deleteTrafficData then zeroes the
			// counters and stores today.
			if (getDBDate() < Integer.parseInt(getCurrentDate())) {
				final List trafficDataList = rawQueryTrafficData();
				final Iterator iterator = trafficDataList.iterator();
				
				while (iterator.hasNext()) {
					final TrafficData tData = (TrafficData) iterator.next();
					
					final Map map = new HashMap();
					map.put(DataBaseHelper.FIELD_DATE, String.valueOf(tData.date));
					map.put(DataBaseHelper.FIELD_TOTAL, String.valueOf(tData.total));
					map.put(DataBaseHelper.FIELD_API_REQUEST, String.valueOf(tData.api_request));
					map.put(DataBaseHelper.FIELD_API_RESPONSE, String.valueOf(tData.api_response));
					map.put(DataBaseHelper.FIELD_CHAT_REQUEST, String.valueOf(tData.chat_request));
					map.put(DataBaseHelper.FIELD_CHAT_RESPONSE, String.valueOf(tData.chat_response));
					map.put(DataBaseHelper.FIELD_STAT, String.valueOf(tData.stat));
					map.put(DataBaseHelper.FIELD_OTHERS, String.valueOf(tData.others));
					map.put(DataBaseHelper.FIELD_IMG, String.valueOf(tData.img));
					map.put(DataBaseHelper.FIELD_3RDPARTY, String.valueOf(tData.thirdparty));
					
					Countly.sharedInstance().recordEvent(tData.type, map, 1);
				}
				
				// reset existing data
				deleteTrafficData();
			}
			
			// Get current network type
			final NetworkType networkType = ManagerCenter.getInstance().getNetworkType();
			String tType;
			switch (networkType) {
			// With no network, nothing is counted and the database is not opened for writing.
			case NONE:		
				return;
			case WIFI:		
				tType = TrafficData.TYPE_WIFI;
				break;
			default:		
				tType = TrafficData.TYPE_MOBILE;
			}
			
			final SQLiteDatabase db = getWritableDatabase();
			
			// field must be a column name such as FIELD_IMG, because it is written into the SQL as
			// is. For example, field img with length 500 gives "UPDATE traffic_statistics SET
			// img=img+500,total=total+500 WHERE type=?", bound to traffic_wifi on WiFi.
			final StringBuffer sb = new StringBuffer("UPDATE ")
				.append(DataBaseHelper.TABLE_TRAFFIC_STATISTICS)
				.append(" SET ")
				.append(field)
				.append("=")
				.append(field)
				.append("+")
				.append(length)
				.append(",")
				.append(DataBaseHelper.FIELD_TOTAL)
				.append("=")
				.append(DataBaseHelper.FIELD_TOTAL)
				.append("+")
				.append(length)
				.append(" WHERE ")
				.append(DataBaseHelper.FIELD_TYPE)
				.append("=?");
			
			try {
				db.execSQL(sb.toString(), new Object[]{tType});
			} catch (final Exception e) {
				// just ignore it
				e.printStackTrace();
			} finally {
				db.close();
			}
		} catch (final Exception e) {
			// ignore
		}
	}
	
	/**
	 * Reads every traffic row into a TrafficData, reading each counter as a long. If a read fails,
	 * the rows read so far are returned.
	 */
	public List rawQueryTrafficData() {
		final SQLiteDatabase db = getReadableDatabase();
		final List list = new ArrayList();
		final Cursor cursor = db.rawQuery("SELECT * FROM traffic_statistics", null);
		
		try {
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
				final TrafficData data = new TrafficData();
				data.type = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD_TYPE));
				
				data.date = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_DATE));
				data.total = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_TOTAL));
				
				data.api_request = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_API_REQUEST));
				data.api_response = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_API_RESPONSE));
				
				data.chat_request = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_CHAT_REQUEST));
				data.chat_response = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_CHAT_RESPONSE));
				
				data.stat = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_STAT));
				data.others = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_OTHERS));
				
				data.img = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_IMG));
				
				data.thirdparty = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_3RDPARTY));
				
				list.add(data);
			}
		} catch(final Exception e) {
			// ignore
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}
	
	/**
	 * Zeroes every counter on all rows and stamps them with today's date. The cache is updated
	 * only when the UPDATE succeeds, so after a failure the next updateTrafficData runs the
	 * rollover again.
	 */
	public void deleteTrafficData() {
		final SQLiteDatabase db = getWritableDatabase();
		final String date = getCurrentDate();
		final String sql = "UPDATE " + DataBaseHelper.TABLE_TRAFFIC_STATISTICS
				+ " SET " + DataBaseHelper.FIELD_DATE + "= " + date
				+ ", " + DataBaseHelper.FIELD_TOTAL + "= 0"
				+ ", " + DataBaseHelper.FIELD_API_REQUEST + "= 0"
				+ ", " + DataBaseHelper.FIELD_API_RESPONSE + "= 0"
				+ ", " + DataBaseHelper.FIELD_CHAT_REQUEST + "= 0"
				+ ", " + DataBaseHelper.FIELD_CHAT_RESPONSE + "= 0"
				+ ", " + DataBaseHelper.FIELD_STAT + "= 0"
				+ ", " + DataBaseHelper.FIELD_OTHERS + "= 0"
				+ ", " + DataBaseHelper.FIELD_IMG + "= 0"
				+ ", " + DataBaseHelper.FIELD_3RDPARTY + "= 0";
		try {
			db.execSQL(sql);
			// update DB date
			setDBDate(date);
		} catch (final Exception e) {
			// ignore
		} finally {
			db.close();
		}
	}
	
	/**
	 * Created on the first getInstance call; class initialization gives a single instance across
	 * threads.
	 */
	private static class DataBaseManagerHolder {
		private final static DataBaseManager INSTANCE = new DataBaseManager();
	}
	
	public static DataBaseManager getInstance() {
		return DataBaseManagerHolder.INSTANCE;
	}

}
