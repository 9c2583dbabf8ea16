/*
 * Keeps one process-wide Room handle to LejuDataBase, in a file chosen by the id that
 * Utils.getDeviceId returns. init must run before getInstance returns non-null; getSearchRecordDao
 * opens the database on demand through openDb, and closeDb drops it so the next request reopens
 * it.
 */
package cn.com.dradafen.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import cn.com.dradafen.db.dao.SearchRecordDao;
import cn.com.dradafen.utils.StringUtils;
import cn.com.dradafen.utils.Utils;

public class DbManager {
    private static volatile DbManager instance;
    private final Context context;
    private final String tag = "ljDb";
    private String currentUserId;
    private LejuDataBase database;

    private DbManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean checkOpenDb() {
        return openDb();
    }

    public static DbManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
    }

    public void closeDb() {
        if (database != null) {
            Log.d(tag, "closeDb,userId:" + currentUserId);
            database.close();
            database = null;
        }
        // Unlike null, an empty string sends the next openDb through the compare branch before it
        // opens again.
        currentUserId = "";
    }

    public SearchRecordDao getSearchRecordDao() {
        if (database == null) {
            // True means database is now set, so the recursive call returns the DAO; false yields
            // null.
            if (checkOpenDb()) {
                return getSearchRecordDao();
            }
            return null;
        }

        return database.getSearchRecordDao();
    }

    public boolean openDb() {

        // local db
       String userId = Utils.getDeviceId(context);

        if (currentUserId != null) {
            if (currentUserId.equals(userId)) {
                Log.d(tag, "user:" + userId + ", has opened db.");
                return false;
            }

            closeDb();
        }

        currentUserId = userId;
        String md5 = StringUtils.MD5(userId);
        // Each id gets its own file, named user_ plus StringUtils.MD5 of the id, and queries are
        // allowed on the main thread.
        database = Room.databaseBuilder(context, LejuDataBase.class, String.format("user_%s",md5)).allowMainThreadQueries().build();

        Log.d(tag, "openDb,userId:" + currentUserId);
        return true;
    }

}
