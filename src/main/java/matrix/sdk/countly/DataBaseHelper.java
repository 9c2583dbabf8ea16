/*
 * Opens the SDK's SQLite database through a single helper that is created on first use. It defines
 * two tables: a queue of pending connection strings and a table of per-network traffic counters.
 * When the database is first created, it builds both tables in one transaction, seeds one traffic
 * row for WiFi and one for mobile dated today, and records that date in DataBaseManager.
 * DataBaseManager opens and closes databases from this helper for its reads and writes.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "dalmelia_sdk_db";
	public static final int DATABASE_VERSION = 1;
	/** table - countly connection queue */
	public static final String TABLE_CONNECTIONS_ = "connections";
	public static final String CONNECTIONS_TABLE_CREATE =
                "CREATE TABLE " + TABLE_CONNECTIONS_ + " (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "CONNECTION TEXT NOT NULL" +
                ");";
	/** table - traffic count */
	public static final String TABLE_TRAFFIC_STATISTICS = "traffic_statistics";
	/**
	 * Every counter column defaults to '0', so the seeded rows start at zero and the arithmetic
	 * UPDATEs in DataBaseManager build from there.
	 */
	private final String trafficTableCreateSql = "CREATE TABLE IF NOT EXISTS traffic_statistics "
			+ "(rowid INTEGER PRIMARY KEY, type VARCHAR, date VARCHAR DEFAULT '0', total VARCHAR DEFAULT '0', "
			+ "api_request VARCHAR DEFAULT '0', api_response VARCHAR DEFAULT '0', chat_request VARCHAR DEFAULT '0', chat_response VARCHAR DEFAULT '0', "
			+ "stat VARCHAR DEFAULT '0', others VARCHAR DEFAULT '0', img VARCHAR DEFAULT '0', thirdparty  VARCHAR DEFAULT '0')";
	private final String trafficReplaceSql = "REPLACE INTO traffic_statistics(type,date)VALUES(?,?)";
	/** traffic_statistics date */
	public static final String FIELD_DATE = "date";
	/** type: WIFI / MOBILE */
	public static final String FIELD_TYPE = "type";
	/** stat */
	public static final String FIELD_STAT = "stat";
	/** others */
	public static final String FIELD_OTHERS = "others";
	/** image */
	public static final String FIELD_IMG = "img";
	/** third party */
	public static final String FIELD_3RDPARTY = "thirdparty";
	/** total */
    public static final String FIELD_TOTAL = "total";
    /** rest request */
    public static final String FIELD_API_REQUEST = "api_request";
    /** rest response */
    public static final String FIELD_API_RESPONSE = "api_response";
    /** message request */
    public static final String FIELD_CHAT_REQUEST = "chat_request";
    /** message response */
    public static final String FIELD_CHAT_RESPONSE = "chat_response";
	
	/**
     * Private constructor to avoid instantiation.
     */
	private DataBaseHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public static DataBaseHelper getInstance() {
		return DataBaseHelperHolder.INSTANCE;
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
		final String currentDate = DataBaseManager.getInstance().getCurrentDate();
		try {
			db.beginTransaction();
			// Countly Database init
			db.execSQL(CONNECTIONS_TABLE_CREATE);

			// Traffic statistics Database init
			db.execSQL(trafficTableCreateSql);
			// Both rows take today's yyyyMMdd date from DataBaseManager, computed in GMT+8, which
			// is later compared with the current day to decide when to roll the counters over.
			db.execSQL(trafficReplaceSql, new Object[]{TrafficData.TYPE_WIFI, currentDate});
			db.execSQL(trafficReplaceSql, new Object[]{TrafficData.TYPE_MOBILE, currentDate});
			
			// setDBDate runs only if every statement succeeded. On an exception the method returns
			// early, and endTransaction in finally rolls back all of it.
			db.setTransactionSuccessful();
			
			// set traffic count date
			DataBaseManager.getInstance().setDBDate(currentDate);
		} catch(final Exception e) {
			// Ignore it
			return;
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Does nothing, so raising DATABASE_VERSION leaves the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}
	
	/**
	 * Loaded on the first getInstance call, which creates the helper once with the context from
	 * ContextUtil; class initialization makes this happen once even across threads.
	 */
	private static class DataBaseHelperHolder {
		private final static DataBaseHelper INSTANCE = new DataBaseHelper(ContextUtil.getInstance().getContext());
	}
	
}
