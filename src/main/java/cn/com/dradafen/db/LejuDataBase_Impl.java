package cn.com.dradafen.db;

import androidx.room.h_2;

import cn.com.dradafen.db.dao.SearchRecordDao;
import cn.com.dradafen.db.dao.SearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LejuDataBase_Impl extends LejuDataBase {
    private volatile SearchRecordDao _searchRecordDao;

    @Override
    protected c.i.a.c_2 createOpenHelper(androidx.room.a configuration) {
        // Schema version 1; the two hashes passed below must match the identity_hash stored in
        // room_master_table or validation fails.
        final h_2 _openHelper = new h_2(configuration, new h_2.a(1) {
            @Override
            public void createAllTables(c.i.a.b_2 _db) {
                // INTEGER PRIMARY KEY AUTOINCREMENT, so inserts with ID 0 (turned into NULL by the
                // DAO) get a fresh id.
                _db.n("CREATE TABLE IF NOT EXISTS `searchRecord` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTime` INTEGER NOT NULL, `isBlock` INTEGER NOT NULL, `recordName` TEXT, `recordType` INTEGER NOT NULL, `sina_id` TEXT, `block_id` TEXT, `blockName` TEXT, `districtName` TEXT, `code` TEXT, `isInvalid` INTEGER NOT NULL, `cityCode` TEXT, `baidu_x` TEXT, `baidu_y` TEXT)");
                _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 records the schema identity hash that Room checks on each open to detect
                // schema changes.
                _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '221275d8852bea8b877d7f1b1e8dd04e')");
            }

            @Override
            public void dropAllTables(c.i.a.b_2 _db) {
                _db.n("DROP TABLE IF EXISTS `searchRecord`");
                // Registered callbacks are notified after the table is dropped so they can react
                // to the destructive reset.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void onCreate(c.i.a.b_2 _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(c.i.a.b_2 _db) {
                // Stores the open database and starts invalidation tracking before callbacks run,
                // so callbacks can already query.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(c.i.a.b_2 _db) {
                androidx.room.o.c_2.a(_db);
            }

            @Override
            public void onPostMigrate(c.i.a.b_2 _db) {
            }

            // Compares the expected column set against the table on disk; any mismatch in type,
            // nullability or primary key yields an invalid result naming both shapes.
            @Override
            protected h_2.b_2 onValidateSchema(c.i.a.b_2 _db) {
                final HashMap<String, androidx.room.o.f_2.a> _columns = new HashMap<String, androidx.room.o.f_2.a>(14);
                // The 1 marks ID as position 1 of the primary key; all other columns use 0.
                _columns.put("ID", new androidx.room.o.f_2.a("ID", "INTEGER", true, 1, null, 1));
                _columns.put("searchTime", new androidx.room.o.f_2.a("searchTime", "INTEGER", true, 0, null, 1));
                _columns.put("isBlock", new androidx.room.o.f_2.a("isBlock", "INTEGER", true, 0, null, 1));
                _columns.put("recordName", new androidx.room.o.f_2.a("recordName", "TEXT", false, 0, null, 1));
                _columns.put("recordType", new androidx.room.o.f_2.a("recordType", "INTEGER", true, 0, null, 1));
                _columns.put("sina_id", new androidx.room.o.f_2.a("sina_id", "TEXT", false, 0, null, 1));
                _columns.put("block_id", new androidx.room.o.f_2.a("block_id", "TEXT", false, 0, null, 1));
                _columns.put("blockName", new androidx.room.o.f_2.a("blockName", "TEXT", false, 0, null, 1));
                _columns.put("districtName", new androidx.room.o.f_2.a("districtName", "TEXT", false, 0, null, 1));
                _columns.put("code", new androidx.room.o.f_2.a("code", "TEXT", false, 0, null, 1));
                _columns.put("isInvalid", new androidx.room.o.f_2.a("isInvalid", "INTEGER", true, 0, null, 1));
                _columns.put("cityCode", new androidx.room.o.f_2.a("cityCode", "TEXT", false, 0, null, 1));
                _columns.put("baidu_x", new androidx.room.o.f_2.a("baidu_x", "TEXT", false, 0, null, 1));
                _columns.put("baidu_y", new androidx.room.o.f_2.a("baidu_y", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.o.f_2.b_2> _foreignKeys = new HashSet<androidx.room.o.f_2.b_2>(0);
                final HashSet<androidx.room.o.f_2.d_2> _indices = new HashSet<androidx.room.o.f_2.d_2>(0);
                final androidx.room.o.f_2 _info = new androidx.room.o.f_2("searchRecord", _columns, _foreignKeys, _indices);
                final androidx.room.o.f_2 _existing = androidx.room.o.f_2.a(_db, "searchRecord");
                // Tables with extra or missing columns compare unequal, which fails the open
                // instead of reading bad rows.
                if (!_info.equals(_existing)) {
                    return new h_2.b_2(false, "searchRecord(cn.com.dradafen.search.bean.SearchRecordBean).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new h_2.b_2(true, null);
            }
        }, "221275d8852bea8b877d7f1b1e8dd04e", "4d655e8df26c08bd08831dd4dec7a957");
        // Builds the SQLite open helper from the configured context and database name, wrapping
        // the Room callback above.
        final c.i.a.c_2.b_2 _sqliteConfig = c.i.a.c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(_openHelper)
                .a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    protected androidx.room.d_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only searchRecord is observed for invalidation; a new table must be added here to be
        // tracked.
        return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "searchRecord");
    }

    @Override
    public void clearAllTables() {
        // Must not run on the main thread; the delete plus checkpoint and VACUUM can be slow.
        super.assertNotMainThread();
        final c.i.a.b_2 _db = super.getOpenHelper().c();
        try {
            super.beginTransaction();
            _db.n("DELETE FROM `searchRecord`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so deleted pages are flushed from the
            // WAL before VACUUM.
            _db.R("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while still inside a transaction, because SQLite rejects it there.
            if (!_db.b0()) {
                _db.n("VACUUM");
            }
        }
    }

    @Override
    public SearchRecordDao getSearchRecordDao() {
        // Double-checked lazy creation on the volatile field, so concurrent callers share a single
        // DAO.
        if (_searchRecordDao != null) {
            return _searchRecordDao;
        } else {
            synchronized(this) {
                if(_searchRecordDao == null) {
                    _searchRecordDao = new SearchRecordDao_Impl(this);
                }
                return _searchRecordDao;
            }
        }
    }
}
