/*
 * Implements ConversationDao with Room over the im_conversation table, using statements built once
 * and held as fields. The constructor builds an insertion adapter whose bind callback maps each
 * ConversationEntity2 getter to one of 18 placeholders, and a shared delete-by-target statement.
 * The DAO methods run these inside transactions. getConversations runs its own SELECT and rebuilds
 * entities column by column through the setters, so a saved row reads back intact only while each
 * getter and setter pair touches the same entity field. Each acquired statement or cursor is
 * released in a finally block.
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

import com.ralsanex.imlib.db.entity.ConversationEntity2;

import java.util.ArrayList;
import java.util.List;

public final class ConversationDaoImpl implements ConversationDao {
  /**
   * Database the statements are compiled against; it also supplies the begin, success and end
   * calls each write runs in.
   */
  private final RoomDatabase __database;

  /**
   * Compiles the insert once and reuses it; its bind callback fills the placeholders from one
   * entity per call.
   */
  private final EntityInsertionAdapter<ConversationEntity2> __insertionAdapterOfConversationEntity;

  private final SharedSQLiteStatement __deleteAllAdapter;

  /**
   * Reusable statement with one placeholder, the target id; a caller must acquire it before
   * binding and release it afterwards.
   */
  private final SharedSQLiteStatement __deleteByTargetIdAdapter;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity2>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row whose key clashes with a stored one removes that row first,
        // so saving a conversation again overwrites it instead of failing. The order of this
        // column list fixes the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `im_conversation` (`target_id`,`conversation_type`,`conversation_title`,`unreadMessage_count`,`received_status`,`sent_status`,`time`,`object_name`,`last_message_content`,`user_name`,`portrait_url`,`version`,`notification_status`,`read_version`,`draft`,`def_content`,`is_top`,`is_local`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity2 value) {
        // Nullable strings go through bindNull because bindString does not accept null; int and
        // long getters need no check. Placeholder 1 is target_id, filled from getTargetId, which
        // reads the entity field named conversationTitle.
        if (value.getTargetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetId());
        }
        stmt.bindLong(2, value.getConversationType());
        // Placeholder 3 takes getConversationTitle, which reads the entity's title field, not its
        // conversationTitle field.
        if (value.getConversationTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationTitle());
        }
        stmt.bindLong(4, value.getUnreadMessageCount());
        stmt.bindLong(5, value.getReceivedStatus());
        stmt.bindLong(6, value.getSentStatus());
        // Bound as a long, matching the getLong read for time in getConversations.
        stmt.bindLong(7, value.getTime());
        if (value.getObjectName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getObjectName());
        }
        if (value.getLastMessageContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessageContent());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserName());
        }
        if (value.getPortraitUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPortraitUrl());
        }
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getNotificationStatus());
        stmt.bindLong(14, value.getReadVersion());
        if (value.getDraft() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDraft());
        }
        if (value.getDefContent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDefContent());
        }
        // is_top and is_local receive the 0/1 integers the entity keeps; getConversations sorts on
        // is_top first.
        stmt.bindLong(17, value.getIsTop());
        stmt.bindLong(18, value.getIsLocal());
      }
    };
    this.__deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_conversation";
        return _query;
      }
    };
    this.__deleteByTargetIdAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_conversation WHERE target_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertConversation(ConversationEntity2 conversation) {
    // Room guard that rejects this blocking call from inside a coroutine-run transaction.
    __database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally; endTransaction in
    // finally then commits, or rolls back if insert threw. If the caller already holds a
    // transaction, this one nests inside it.
    __database.beginTransaction();
    try {
      __insertionAdapterOfConversationEntity.insert(conversation);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteConversation(String targetId) {
    __database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. Release in the finally hands it back for
    // the next call, so it must not be touched after that.
    final SupportSQLiteStatement _stmt = __deleteByTargetIdAdapter.acquire();
    // A null target binds NULL, and target_id=NULL is never true in SQL, so no row is deleted.
    if (targetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, targetId);
    }
    __database.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows it removed, but the count is not used, so
      // deleting an unknown target id ends without any error.
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      // Runs even when the delete throws, so the shared statement is never left held after the
      // call.
      __deleteByTargetIdAdapter.release(_stmt);
    }
  }

  @Override
  public List<ConversationEntity2> getConversations() {
    // Rows with is_top 1 come first, newest time first within each group. For example, rows
    // (is_top 0, time 500), (1, 100), (1, 300) come back as (1, 300), (1, 100), (0, 500).
    final String _sql = "SELECT * FROM im_conversation order by is_top desc, time desc";
    // Zero bind arguments; the pooled query object goes back through release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    // false returns the cursor as it is rather than a copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Indexes are found by name once, before the loop, because SELECT * fixes no column order; a
      // missing column throws instead of reading a wrong index.
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
      final int _cursorIndexOfConversationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_title");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage_count");
      final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
      final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
      final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_status");
      final int _cursorIndexOfReadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "read_version");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfDefContent = CursorUtil.getColumnIndexOrThrow(_cursor, "def_content");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ConversationEntity2> _result = new ArrayList<ConversationEntity2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationEntity2 _item;
        // Each row gets a fresh entity through the no-argument constructor, filled only by
        // setters.
        _item = new ConversationEntity2();
        final String _tmpTargetId;
        _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        // setTargetId stores into the entity field named conversationTitle, the one getTargetId
        // reads on a later insert.
        _item.setTargetId(_tmpTargetId);
        final int _tmpConversationType;
        _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
        _item.setConversationType(_tmpConversationType);
        final String _tmpConversationTitle;
        _tmpConversationTitle = _cursor.getString(_cursorIndexOfConversationTitle);
        // setConversationTitle stores into the title field, the one getConversationTitle reads.
        _item.setConversationTitle(_tmpConversationTitle);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        _item.setUnreadMessageCount(_tmpUnreadMessageCount);
        final int _tmpReceivedStatus;
        _tmpReceivedStatus = _cursor.getInt(_cursorIndexOfReceivedStatus);
        _item.setReceivedStatus(_tmpReceivedStatus);
        final int _tmpSentStatus;
        _tmpSentStatus = _cursor.getInt(_cursorIndexOfSentStatus);
        _item.setSentStatus(_tmpSentStatus);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpObjectName;
        _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
        _item.setObjectName(_tmpObjectName);
        final String _tmpLastMessageContent;
        _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
        _item.setLastMessageContent(_tmpLastMessageContent);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpPortraitUrl;
        _tmpPortraitUrl = _cursor.getString(_cursorIndexOfPortraitUrl);
        _item.setPortraitUrl(_tmpPortraitUrl);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpNotificationStatus;
        _tmpNotificationStatus = _cursor.getInt(_cursorIndexOfNotificationStatus);
        _item.setNotificationStatus(_tmpNotificationStatus);
        final long _tmpReadVersion;
        _tmpReadVersion = _cursor.getLong(_cursorIndexOfReadVersion);
        _item.setReadVersion(_tmpReadVersion);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _item.setDraft(_tmpDraft);
        final String _tmpDefContent;
        _tmpDefContent = _cursor.getString(_cursorIndexOfDefContent);
        _item.setDefContent(_tmpDefContent);
        final int _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setIsTop(_tmpIsTop);
        final int _tmpIsLocal;
        _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal);
        _item.setIsLocal(_tmpIsLocal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws, so neither
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
