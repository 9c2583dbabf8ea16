/*
 * Builds the SQLite side of LejuDataBase. Its open helper creates searchRecord on first open,
 * checks the on-disk schema against the expected columns on later opens, and forwards create, open
 * and destructive-migration events to registered callbacks. It also supplies the invalidation
 * tracker, the clear-all routine and a lazily made SearchRecordDao_Impl bound to this database.
 */
package cn.com.dradafen.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.com.dradafen.db.dao.SearchRecordDao;
import cn.com.dradafen.db.dao.SearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LejuDataBase_Impl extends LejuDataBase {
    /**
     * Volatile so the double-checked creation in getSearchRecordDao publishes a fully built DAO to
     * other threads.
     */
    private volatile SearchRecordDao _searchRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is given to the delegate, and the hash string that createAllTables
        // writes is passed here too, so the helper can compare it with the one stored in an
        // existing file.
        final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes this a no-op on an existing table. ID is the AUTOINCREMENT
                // key; searchTime, isBlock, recordType and isInvalid are NOT NULL, and every TEXT
                // column accepts null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searchRecord` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTime` INTEGER NOT NULL, `isBlock` INTEGER NOT NULL, `recordName` TEXT, `recordType` INTEGER NOT NULL, `sina_id` TEXT, `block_id` TEXT, `blockName` TEXT, `districtName` TEXT, `code` TEXT, `isInvalid` INTEGER NOT NULL, `cityCode` TEXT, `baidu_x` TEXT, `baidu_y` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any earlier hash row with the same id instead of
                // failing on the key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '221275d8852bea8b877d7f1b1e8dd04e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The single table is dropped, then callbacks are told that a migration destroyed
                // the data.
                _db.execSQL("DROP TABLE IF EXISTS `searchRecord`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is kept on the database before the invalidation tracker starts on
                // it and the callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration; this schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of searchRecord: type, NOT NULL flag and primary-key position for
                // each column. ID alone has position 1, and there are no defaults, foreign keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(14);
                _columns.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                _columns.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, null, 1));
                _columns.put("isBlock", new TableInfo.Column("isBlock", "INTEGER", true, 0, null, 1));
                _columns.put("recordName", new TableInfo.Column("recordName", "TEXT", false, 0, null, 1));
                _columns.put("recordType", new TableInfo.Column("recordType", "INTEGER", true, 0, null, 1));
                _columns.put("sina_id", new TableInfo.Column("sina_id", "TEXT", false, 0, null, 1));
                _columns.put("block_id", new TableInfo.Column("block_id", "TEXT", false, 0, null, 1));
                _columns.put("blockName", new TableInfo.Column("blockName", "TEXT", false, 0, null, 1));
                _columns.put("districtName", new TableInfo.Column("districtName", "TEXT", false, 0, null, 1));
                _columns.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                _columns.put("isInvalid", new TableInfo.Column("isInvalid", "INTEGER", true, 0, null, 1));
                _columns.put("cityCode", new TableInfo.Column("cityCode", "TEXT", false, 0, null, 1));
                _columns.put("baidu_x", new TableInfo.Column("baidu_x", "TEXT", false, 0, null, 1));
                _columns.put("baidu_y", new TableInfo.Column("baidu_y", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("searchRecord", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(_db, "searchRecord");
                // Any difference from the table read from disk gives a failed result that carries
                // both descriptions, and the helper turns it into an error on open.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "searchRecord(cn.com.dradafen.search.bean.SearchRecordBean).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "221275d8852bea8b877d7f1b1e8dd04e", "4d655e8df26c08bd08831dd4dec7a957");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only searchRecord is tracked, with no shadow tables or views, so observers hear only
        // about changes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchRecord");
    }

    @Override
    public void clearAllTables() {
        // Must not run on the main thread, even though DbManager allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `searchRecord`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes pending pages back to the
            // main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchRecordDao getSearchRecordDao() {
        if (_searchRecordDao != null) {
            return _searchRecordDao;
        } else {
            // Locks only when no DAO exists yet; the second null check stops two threads from each
            // creating one.
            synchronized(this) {
                if(_searchRecordDao == null) {
                    _searchRecordDao = new SearchRecordDao_Impl(this);
                }
                return _searchRecordDao;
            }
        }
    }
}
