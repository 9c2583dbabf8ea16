/*
 * Implements SearchRecordDao over the searchRecord table through the given RoomDatabase. The
 * constructor prepares one insertion adapter and two reusable delete statements. Each write binds
 * its arguments and runs inside a transaction on that database, while getRecordList runs a one-off
 * query and maps each cursor row back into a SearchRecordBean.
 */
package cn.com.dradafen.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.com.dradafen.search.bean.SearchRecordBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchRecordDao_Impl implements SearchRecordDao {
    private final RoomDatabase __db;

    /**
     * Binds all fourteen bean fields in column order for the insert statement below.
     */
    private final EntityInsertionAdapter<SearchRecordBean> __insertionAdapterOfSearchRecordBean;

    /**
     * Shared delete for (recordType, cityCode); acquire and release let later calls reuse the
     * compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

    /**
     * Shared delete that also matches recordName.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecord_1;

    public SearchRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchRecordBean = new EntityInsertionAdapter<SearchRecordBean>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an ID of 0 into NULL, so AUTOINCREMENT assigns a fresh key. A bean
                // with ID 0 adds a row, while one with ID 5 replaces any row whose ID is 5 because
                // of OR REPLACE.
                return "INSERT OR REPLACE INTO `searchRecord` (`ID`,`searchTime`,`isBlock`,`recordName`,`recordType`,`sina_id`,`block_id`,`blockName`,`districtName`,`code`,`isInvalid`,`cityCode`,`baidu_x`,`baidu_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchRecordBean value) {
                stmt.bindLong(1, value.getID());
                stmt.bindLong(2, value.getSearchTime());
                final int _tmp;
                // Booleans are stored as 1 or 0 in INTEGER columns; getRecordList maps any nonzero
                // value back to true.
                _tmp = value.isBlock() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // Null strings go through bindNull because bindString does not accept null; the
                // same check repeats for each TEXT column.
                if (value.getRecordName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRecordName());
                }
                stmt.bindLong(5, value.getRecordType());
                if (value.getSina_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSina_id());
                }
                if (value.getBlock_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBlock_id());
                }
                if (value.getBlockName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBlockName());
                }
                if (value.getDistrictName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDistrictName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCode());
                }
                final int _tmp_1;
                _tmp_1 = value.isInvalid() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                if (value.getCityCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCityCode());
                }
                if (value.getBaidu_x() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBaidu_x());
                }
                if (value.getBaidu_y() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBaidu_y());
                }
            }
        };
        this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With a null cityCode the SQL compares cityCode=NULL, which is never true, so
                // nothing is deleted. The same holds for the query and the three-argument delete.
                return "DELETE FROM searchRecord WHERE recordType=? and cityCode=?";
            }
        };
        this.__preparedStmtOfDeleteRecord_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // recordName, recordType and cityCode must all match, so a row whose recordName is
                // null never matches.
                return "DELETE FROM searchRecord WHERE recordName=? and recordType=? and cityCode=?";
            }
        };
    }

    @Override
    public void insert(SearchRecordBean bean) {
        // Throws if this thread is inside a suspending transaction of this database, where a
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row is written before setTransactionSuccessful, so an exception here leaves
            // endTransaction to roll back.
            __insertionAdapterOfSearchRecordBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(int recordType, String cityCode) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, or a new one if another call holds it; the
        // arguments are rebound on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        _stmt.bindLong(1, recordType);
        if (cityCode == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, cityCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends, so the shared statement is not reused
            // while it is still running.
            __preparedStmtOfDeleteRecord.release(_stmt);
        }
    }

    @Override
    public void deleteRecord(int recordType, String recordName, String cityCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord_1.acquire();
        // Parameter order follows the SQL text with the name first, so positions differ from the
        // two-argument delete.
        if (recordName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, recordName);
        }
        _stmt.bindLong(2, recordType);
        if (cityCode == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, cityCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteRecord_1.release(_stmt);
        }
    }

    @Override
    public List<SearchRecordBean> getRecordList(int recordType, String cityCode) {
        // The 10 newest matches are picked, then returned ordered by searchTime ascending.
        final String _sql = "SELECT * FROM (SELECT * FROM searchRecord WHERE recordType=? and cityCode=? order by searchTime desc limit 10) order by searchTime";
        // Two bind slots, for recordType and cityCode. With 15 matching rows stamped 1 to 15, the
        // inner query keeps 15 down to 6 and the outer one returns 6 through 15.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, recordType);
        if (cityCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cityCode);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly; the cursor is read row by row below and must be closed
        // afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of filling the wrong field.
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
            final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
            final int _cursorIndexOfRecordName = CursorUtil.getColumnIndexOrThrow(_cursor, "recordName");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
            final int _cursorIndexOfSinaId = CursorUtil.getColumnIndexOrThrow(_cursor, "sina_id");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockName = CursorUtil.getColumnIndexOrThrow(_cursor, "blockName");
            final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "districtName");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfIsInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvalid");
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
            final int _cursorIndexOfBaiduX = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_x");
            final int _cursorIndexOfBaiduY = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_y");
            // Sized to the row count, which the LIMIT caps at 10.
            final List<SearchRecordBean> _result = new ArrayList<SearchRecordBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchRecordBean _item;
                _item = new SearchRecordBean();
                _item.setID(_cursor.getInt(_cursorIndexOfID));
                _item.setSearchTime(_cursor.getLong(_cursorIndexOfSearchTime));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
                _item.setBlock(_tmp != 0);
                // getString returns null for NULL TEXT cells, so absent fields come back as null
                // on the bean.
                _item.setRecordName(_cursor.getString(_cursorIndexOfRecordName));
                _item.setRecordType(_cursor.getInt(_cursorIndexOfRecordType));
                _item.setSina_id(_cursor.getString(_cursorIndexOfSinaId));
                _item.setBlock_id(_cursor.getString(_cursorIndexOfBlockId));
                _item.setBlockName(_cursor.getString(_cursorIndexOfBlockName));
                _item.setDistrictName(_cursor.getString(_cursorIndexOfDistrictName));
                _item.setCode(_cursor.getString(_cursorIndexOfCode));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvalid);
                _item.setInvalid(_tmp_1 != 0);
                _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
                _item.setBaidu_x(_cursor.getString(_cursorIndexOfBaiduX));
                _item.setBaidu_y(_cursor.getString(_cursorIndexOfBaiduY));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query is returned to the pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
