/*
 * Stores and loads UserInfoEntity rows in the im_user table through Room. insertUserInfo binds the
 * entity's five getters into a prebuilt INSERT OR REPLACE and runs it in a transaction, so saving
 * the same id again overwrites the stored row. getUserInfo looks up one row by id and rebuilds the
 * entity through its five-argument constructor, whose argument order differs from the column
 * order.
 */
package com.ralsanex.imlib.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsanex.imlib.db.entity.UserInfoEntity;

public final class UserInfoDaoImpl implements UserInfoDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<UserInfoEntity> __insertionAdapterOfUserInfoEntity;

  private final SharedSQLiteStatement __deleteAllAdapter;

  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a repeated save of the same key replace the stored row instead of
        // failing; placeholder numbers follow this column list.
        return "INSERT OR REPLACE INTO `im_user` (`id`,`portrait_uri`,`name`,`extra`,`update_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        // Null strings are bound through bindNull because bindString does not accept null;
        // update_date comes from a primitive long, so it is always bound as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPortraitUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortraitUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtra());
        }
        stmt.bindLong(5, value.getUpdateDate());
      }
    };
    this.__deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_user";
        return _query;
      }
    };
  }

  @Override
  public void insertUserInfo(UserInfoEntity userInfo) {
    // Room guard against calling this blocking method from a coroutine-run transaction. The
    // transaction that follows commits only if insert returns normally.
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      __insertionAdapterOfUserInfoEntity.insert(userInfo);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public UserInfoEntity getUserInfo(String userId) {
    final String _sql = "SELECT * FROM im_user WHERE id=?";
    // One bind argument, the user id. A null id binds NULL, and id=NULL matches no row, so the
    // method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Indexes are resolved by name because SELECT * fixes no column order; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final UserInfoEntity _result;
      // Only the first row is read. With no match the result is null, so callers must check for
      // it.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPortraitUri;
        _tmpPortraitUri = _cursor.getString(_cursorIndexOfPortraitUri);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // The constructor takes id, name, portraitUri, extra, updateDate, so name comes before
        // portrait here although portrait is read first. For example, a row (u1, p.png, Ann)
        // becomes id u1, name Ann, portraitUri p.png.
        _result = new UserInfoEntity(_tmpId,_tmpName,_tmpPortraitUri,_tmpExtra,_tmpUpdateDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
