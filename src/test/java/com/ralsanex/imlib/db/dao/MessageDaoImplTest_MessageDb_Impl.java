/*
 * Supplies the implementation Room loads for MessageDaoImplTest.MessageDb. createOpenHelper builds
 * a helper at schema version 1 whose onCreate makes the single im_message table.
 * createInvalidationTracker registers that table, and clearAllTables does nothing.
 */
package com.ralsanex.imlib.db.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/** Room finds a database class's implementation by this name. */
public class MessageDaoImplTest_MessageDb_Impl extends MessageDaoImplTest.MessageDb {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(null).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // The column list and defaults must stay in step with what MessageDaoImpl
                        // reads and writes. The test's raw insert leaves out is_real and is_local
                        // and relies on their defaults to pass NOT NULL.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `version` INTEGER NOT NULL, `be_version` INTEGER NOT NULL, `targetId` TEXT, `senderId` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `tag` TEXT, `uuid` TEXT, `conversation_type` TEXT, `is_recalled` INTEGER NOT NULL, `is_real` INTEGER NOT NULL DEFAULT true, `received_status` INTEGER NOT NULL, `sent_status` INTEGER NOT NULL, `extra` TEXT, `local_extra` TEXT, `is_local` INTEGER NOT NULL DEFAULT false)");
                    }

                    // The version stays at 1 and each database is new, so this does not run.
                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only im_message is listed, the one table onCreate makes.
        return new InvalidationTracker(this, "im_message");
    }

    /**
     * Nothing to clear: each test builds a new in-memory database.
     */
    @Override
    public void clearAllTables() {
    }
}
