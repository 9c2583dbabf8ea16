/*
 * Implements ImDataBase on Room for three tables: im_user, im_message and im_conversation. Each
 * DAO is created lazily, once, and is bound to this database instance. createOpenHelper hands a
 * RoomOpenHelper delegate at schema version 10 to the configured SQLite helper factory, and
 * RoomOpenHelper calls that delegate's hooks as the file is created, migrated or opened. Those
 * hooks create and drop the tables, forward events to registered callbacks, and compare the
 * on-disk schema with the expected one. onOpen stores the open database and starts the
 * invalidation tracker, which watches the same three tables that clearAllTables empties.
 */
package com.ralsanex.imlib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralsanex.imlib.db.dao.ConversationDaoImpl;
import com.ralsanex.imlib.db.dao.ConversationDao;
import com.ralsanex.imlib.db.dao.MessageDao;
import com.ralsanex.imlib.db.dao.MessageDaoImpl;
import com.ralsanex.imlib.db.dao.UserInfoDao;
import com.ralsanex.imlib.db.dao.UserInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ImDataBase_Impl extends ImDataBase {
    /**
     * The DAO fields are volatile so that the unlocked first read in each getter sees a fully
     * built instance published by another thread; each stays null until its getter is first
     * called.
     */
    private volatile UserInfoDao userDao;

    private volatile MessageDao messageDao;

    private volatile ConversationDao conversationDao;

    @Override
    public ConversationDao conversationDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside synchronized(this) stops two racing threads from each building an
        // instance, so every caller gets the same DAO.
        if (conversationDao != null) {
            return conversationDao;
        } else {
            synchronized(this) {
                if(conversationDao == null) {
                    conversationDao = new ConversationDaoImpl(this);
                }
                return conversationDao;
            }
        }
    }

    @Override
    public MessageDao messageDao() {
        // Same double-checked locking as conversationDao(), guarded by the same monitor.
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }

    @Override
    public UserInfoDao userDao() {
        // Same double-checked locking as the other getters; the field is named userDao but holds a
        // UserInfoDaoImpl.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserInfoDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread rejects calls on the main thread unless the builder allowed
        // main-thread queries, which ImDatabaseManager.openDb does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs run in one transaction, so either every table is emptied or, if
            // one statement throws, none are; their order does not matter because no foreign keys
            // are declared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `im_user`");
            _db.execSQL("DELETE FROM `im_message`");
            _db.execSQL("DELETE FROM `im_conversation`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even when a DELETE
            // throws. The WAL checkpoint then copies logged pages into the main file. VACUUM
            // cannot run inside a transaction, so it is skipped while an outer transaction is
            // still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; a write to any of the three
        // named tables notifies observers registered on that table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_user","im_message","im_conversation");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 10 is the target of the migration chain in ImDatabaseManager, so a
        // version 7 file passes through 7→8, 8→9 and 9→10 in that order. The first hash string
        // passed after this delegate is the same value createAllTables writes into
        // room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // im_user and im_conversation are keyed on a text id supplied by the caller, while
                // im_message uses an AUTOINCREMENT integer id, so SQLite never reuses the id of a
                // deleted message.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`id` TEXT NOT NULL, `portrait_uri` TEXT, `name` TEXT, `extra` TEXT, `update_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `version` INTEGER NOT NULL, `be_version` INTEGER NOT NULL, `targetId` TEXT, `senderId` TEXT, `time` INTEGER NOT NULL, `content` TEXT, `tag` TEXT, `uuid` TEXT, `conversation_type` TEXT, `is_recalled` INTEGER NOT NULL, `is_real` INTEGER NOT NULL DEFAULT true, `received_status` INTEGER NOT NULL, `sent_status` INTEGER NOT NULL, `extra` TEXT, `local_extra` TEXT, `is_local` INTEGER NOT NULL DEFAULT false)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_conversation` (`target_id` TEXT NOT NULL, `conversation_type` INTEGER NOT NULL, `conversation_title` TEXT, `unreadMessage_count` INTEGER NOT NULL, `received_status` INTEGER NOT NULL, `sent_status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `object_name` TEXT, `last_message_content` TEXT, `user_name` TEXT, `portrait_url` TEXT, `version` INTEGER NOT NULL, `notification_status` INTEGER NOT NULL, `read_version` INTEGER NOT NULL, `draft` TEXT, `def_content` TEXT, `is_top` INTEGER NOT NULL, `is_local` INTEGER NOT NULL, PRIMARY KEY(`target_id`))");
                // room_master_table holds one row under a fixed key, and INSERT OR REPLACE keeps
                // it a single row; Room compares the stored identity hash with the expected one
                // when the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1950aa1bbf5feda93d4f57fa0eab34b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the three data tables and then tells every registered callback that a
                // destructive migration happened; the null check covers a builder with no
                // callbacks.
                _db.execSQL("DROP TABLE IF EXISTS `im_user`");
                _db.execSQL("DROP TABLE IF EXISTS `im_message`");
                _db.execSQL("DROP TABLE IF EXISTS `im_conversation`");
                if (ImDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ImDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ImDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards the creation event, because the tables themselves are made in
                // createAllTables.
                if (ImDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ImDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ImDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and invalidation tracking starts before the callbacks run, so
                // each callback's onOpen sees a database that is already wired up.
                ImDataBase_Impl.this.mDatabase = _db;
                ImDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (ImDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ImDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ImDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's FTS sync triggers before migration statements run; onPostMigrate is
                // empty, so nothing is recreated afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected TableInfo for each table and compares it with what
                // TableInfo.read finds in the file. The first mismatch returns false with an
                // Expected/Found message, and only when all three tables match does the method
                // return true. Column arguments are the name, the SQL type, NOT NULL, the
                // primary-key position (1 for the key column, 0 otherwise) and the default value;
                // for example, im_user id is TEXT, NOT NULL and primary-key position 1.
                final HashMap<String, TableInfo.Column> _columnsImUser = new HashMap<String, TableInfo.Column>(5);
                _columnsImUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsImUser.put("portrait_uri", new TableInfo.Column("portrait_uri", "TEXT", false, 0, null, 1));
                _columnsImUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImUser.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                _columnsImUser.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImUser = new TableInfo("im_user", _columnsImUser, _foreignKeysImUser, _indicesImUser);
                final TableInfo _existingImUser = TableInfo.read(_db, "im_user");
                if (! _infoImUser.equals(_existingImUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_user(com.ralsanex.imlib.db.model.DbUserInfo).\n"
                            + " Expected:\n" + _infoImUser + "\n"
                            + " Found:\n" + _existingImUser);
                }
                final HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<String, TableInfo.Column>(17);
                // id is listed as nullable yet at primary-key position 1, because the CREATE
                // statement declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
                _columnsImMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImMessage.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("be_version", new TableInfo.Column("be_version", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("conversation_type", new TableInfo.Column("conversation_type", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_recalled", new TableInfo.Column("is_recalled", "INTEGER", true, 0, null, 1));
                // is_real and, further down, is_local carry the defaults "true" and "false" so
                // that they match the DEFAULT clauses written in createAllTables.
                _columnsImMessage.put("is_real", new TableInfo.Column("is_real", "INTEGER", true, 0, "true", 1));
                _columnsImMessage.put("received_status", new TableInfo.Column("received_status", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("sent_status", new TableInfo.Column("sent_status", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("local_extra", new TableInfo.Column("local_extra", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, "false", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImMessage = new TableInfo("im_message", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
                final TableInfo _existingImMessage = TableInfo.read(_db, "im_message");
                if (! _infoImMessage.equals(_existingImMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_message(com.ralsanex.imlib.db.model.DbMessage).\n"
                            + " Expected:\n" + _infoImMessage + "\n"
                            + " Found:\n" + _existingImMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsImConversation = new HashMap<String, TableInfo.Column>(18);
                // target_id is the sole key, so a target has at most one conversation row;
                // conversation_type here is INTEGER, while im_message stores a column of the same
                // name as TEXT.
                _columnsImConversation.put("target_id", new TableInfo.Column("target_id", "TEXT", true, 1, null, 1));
                _columnsImConversation.put("conversation_type", new TableInfo.Column("conversation_type", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("conversation_title", new TableInfo.Column("conversation_title", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("unreadMessage_count", new TableInfo.Column("unreadMessage_count", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("received_status", new TableInfo.Column("received_status", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("sent_status", new TableInfo.Column("sent_status", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("object_name", new TableInfo.Column("object_name", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("last_message_content", new TableInfo.Column("last_message_content", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("portrait_url", new TableInfo.Column("portrait_url", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("notification_status", new TableInfo.Column("notification_status", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("read_version", new TableInfo.Column("read_version", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("def_content", new TableInfo.Column("def_content", "TEXT", false, 0, null, 1));
                _columnsImConversation.put("is_top", new TableInfo.Column("is_top", "INTEGER", true, 0, null, 1));
                _columnsImConversation.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImConversation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImConversation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImConversation = new TableInfo("im_conversation", _columnsImConversation, _foreignKeysImConversation, _indicesImConversation);
                final TableInfo _existingImConversation = TableInfo.read(_db, "im_conversation");
                if (! _infoImConversation.equals(_existingImConversation)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_conversation(com.ralsanex.imlib.db.model.DbConversation).\n"
                            + " Expected:\n" + _infoImConversation + "\n"
                            + " Found:\n" + _existingImConversation);
                }
                // Reached only after all three tables matched, so no message is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1950aa1bbf5feda93d4f57fa0eab34b", "d66f4109c7ea52bfaad5aa46c2609313");
        // The helper configuration carries only the context, the file name chosen by the caller
        // and the RoomOpenHelper callback; the factory from the Room configuration builds the
        // concrete helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
