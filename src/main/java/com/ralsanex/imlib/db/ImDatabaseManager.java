/*
 * Keeps one process-wide manager that opens a separate Room database file for each user, named
 * from a hash of the user id, and hands out its DAOs. init must run before getInstance returns
 * anything but null. openDb switches users by closing the previous database first, and closeDb
 * publishes an empty id through IMClient's live user id. The DAO getters reopen the saved or
 * current user's database on demand and return null when no user id is known. Migrations take
 * files from version 7 up to version 10.
 */
package com.ralsanex.imlib.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.StorageTypes;
import com.ralsanex.imlib.db.dao.ConversationDao;
import com.ralsanex.imlib.db.dao.MessageDao;
import com.ralsanex.imlib.db.dao.UserInfoDao;
import com.ralsanex.imlib.util.UserIdHasher;

/**
 * 存储分发器
 */
public class ImDatabaseManager {
    /**
     * Stays null until init runs; init keeps only the first instance, so later calls with another
     * context are ignored.
     */
    private static volatile ImDatabaseManager instance;
    private ImDataBase database;
    private Context context;
    private String userId;
    private ImDatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImDatabaseManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ImDatabaseManager(context);
        }
    }

    public void closeDb() {
        if (database != null) {
            Log.d(StorageTypes.dbType, "closeDb,userId:" + userId);
            database.close();
            database = null;
        }
        // userId becomes "" rather than null, so a later openDb for another user runs the equality
        // check and calls closeDb again before opening.
        userId = "";
        IMClient.getUserIdLive().postValue("");
    }

    private boolean openSavedUserDb() {
        // Prefers the id of the last opened database and falls back to IMClient's current user.
        if (!TextUtils.isEmpty(userId)) {
            return openDb(userId);
        } else if (!TextUtils.isEmpty(IMClient.getCurrentUserId())) {
            return openDb(IMClient.getCurrentUserId());
        }
        return false;
    }

    public ConversationDao getConversationDao() {
        if (database == null) {
            // A successful open leaves database non-null, so the recursive call returns the DAO on
            // its next pass.
            if (openSavedUserDb()) {
                return getConversationDao();
            }
            return null;
        }
        return database.conversationDao();
    }

    public MessageDao getMessageDao() {
        if (database == null) {
            if (openSavedUserDb()) {
                return getMessageDao();
            }
            return null;
        }
        return database.messageDao();
    }

    public UserInfoDao getUserDao() {
        if (database == null) {
            if (openSavedUserDb()) {
                return getUserDao();
            }
            return null;
        }
        return database.userDao();
    }

    /**
     * 打开用户数据库，该用户的数据库已打开时返回 false
     */
    public boolean openDb(final String userId) {
        if (this.userId != null) {
            if (this.userId.equals(userId)) {
                Log.d(StorageTypes.dbType, "user:" + userId + ", has opened db.");
                return false;
            }
            closeDb();
        }
        this.userId = userId;
        // 每个用户使用独立的数据库文件
        String hashedUserId = UserIdHasher.hash(userId);
        // Each user gets a file named lj_im_user_ followed by the hashed id. Main-thread queries
        // are allowed, and the three migrations are registered so that Room can chain them.
        database = Room.databaseBuilder(context, ImDataBase.class, String.format("lj_im_user_%s", hashedUserId)).allowMainThreadQueries().addMigrations(MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10).build();
        // postValue delivers on the main thread later, so observers may see the new id only after
        // openDb has returned.
        IMClient.getUserIdLive().postValue(this.userId);
        Log.d(StorageTypes.dbType, "openDb,userId:" + this.userId);
        return true;
    }

    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE im_message ADD COLUMN received_status INTEGER NOT NULL DEFAULT 0");
            // Existing message rows receive received_status 0 and sent_status 30.
            database.execSQL("ALTER TABLE im_message ADD COLUMN sent_status INTEGER NOT NULL DEFAULT 30");
        }
    };

    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE im_conversation ADD COLUMN def_content TEXT");
            database.execSQL("ALTER TABLE im_conversation ADD COLUMN is_top INTEGER NOT NULL DEFAULT 0");
            // Existing conversations get is_top and is_local set to 0, and def_content null.
            database.execSQL("ALTER TABLE im_conversation ADD COLUMN is_local INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE im_message ADD COLUMN is_local INTEGER NOT NULL DEFAULT 0");
        }
    };
}
