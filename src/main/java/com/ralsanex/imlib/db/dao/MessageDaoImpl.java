/*
 * Reads and writes rows of the im_message table through Room's low-level API. The constructor
 * builds, once, against the given RoomDatabase, one insert-or-replace adapter and three reusable
 * delete statements. Each query method acquires a pooled RoomSQLiteQuery, binds its arguments,
 * runs it with DBUtil.query and copies all seventeen columns of each row into a fresh
 * MessageEntity2. Single-row lookups return null on an empty cursor, list lookups return an empty
 * list, and the two scalar lookups return a boxed Long. Every method asserts it is not inside a
 * suspending transaction before touching the database. Each write runs in an explicit transaction
 * that is committed only after its statement has executed.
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

import com.ralsanex.imlib.db.entity.MessageEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database handle plus the prepared-statement helpers tied to it, so a single instance
 * should be reused for that database rather than rebuilt per call. Query methods keep no state
 * between calls beyond these final fields, so each call is independent of the previous one.
 */
public final class MessageDaoImpl implements MessageDao {
   /**
    * Every query, transaction call and statement helper below goes through this handle; the
    * helpers were constructed with it, so they only work against this same database.
    */
   private final RoomDatabase database;

   /**
    * Compiles the insert SQL on first use and binds a MessageEntity2 into it; because the
    * statement is INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and
    * replaced instead of causing the insert to fail.
    */
   private final EntityInsertionAdapter<MessageEntity2> insertAdapter;

   /**
    * Shared, reusable delete statement for one targetId; callers must pair acquire with release,
    * or later calls cannot reuse the compiled statement.
    */
   private final SharedSQLiteStatement deleteByTargetStatement;

   /**
    * Shared delete statement keyed on the id column, used by deleteMessageById with the same
    * acquire/release pairing.
    */
   private final SharedSQLiteStatement deleteByIdStatement;

   /**
    * Shared statement that empties the whole im_message table with no WHERE clause, so executing
    * it removes every stored message.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   /**
    * Only builds the helper objects; none of the SQL strings is compiled here, since each helper
    * asks its createQuery override for SQL when first acquired.
    */
   public MessageDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<MessageEntity2>(database) {
         @Override
         public String createQuery() {
            // The seventeen column names and the seventeen placeholders line up one to one, so
            // bind below must use index 1 for id through 17 for is_local; adding a column means
            // changing the list, the placeholder count and the bind indices together.
            return "INSERT OR REPLACE INTO `im_message` (`id`,`version`,`be_version`,`targetId`,`senderId`,`time`,`content`,`tag`,`uuid`,`conversation_type`,`is_recalled`,`is_real`,`received_status`,`sent_status`,`extra`,`local_extra`,`is_local`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, MessageEntity2 entity) {
            // A null id is bound as SQL NULL rather than passed to bindLong, which would fail on
            // unboxing a null Long.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

            // Version, before-version and time come from primitive getters, so they can never be
            // null and are bound directly.
            statement.bindLong(2, entity.getVersion());
            statement.bindLong(3, entity.getBeforeVersion());
            // Each string column is null-checked because binding a null string through bindString
            // is rejected by the Android statement API; bindNull stores SQL NULL instead.
            if (entity.getTargetId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getTargetId());
            }

            if (entity.getSenderId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getSenderId());
            }

            statement.bindLong(6, entity.getTime());
            if (entity.getContent() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getContent());
            }

            if (entity.getTag() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getTag());
            }

            if (entity.getUuid() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getUuid());
            }

            if (entity.getConversationType() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getConversationType());
            }

            // Booleans are stored as 1 or 0; the readers below turn any nonzero stored value back
            // into true, so for example a stored 2 still reads as recalled.
            statement.bindLong(11, entity.isRecalled() ? 1L : 0L);
            statement.bindLong(12, entity.isReal() ? 1L : 0L);
            // Received status goes to index 13 and sent status to index 14, matching the column
            // order received_status, sent_status in the SQL above.
            statement.bindLong(13, entity.getReceivedStatus());
            statement.bindLong(14, entity.getSentStatus());
            if (entity.getExtra() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getExtra());
            }

            if (entity.getLocalExtra() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getLocalExtra());
            }

            // is_local is the last placeholder, so this must stay index 17 as long as the column
            // list ends with is_local.
            statement.bindLong(17, entity.isLocal() ? 1L : 0L);
         }
      };
      this.deleteByTargetStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Removes all rows for one conversation target; when bound to NULL the comparison
            // targetId=NULL is never true, so nothing is deleted.
            return "DELETE FROM im_message  WHERE targetId=?";
         }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Removes at most the rows whose id column equals the bound value; a value that
            // matches nothing deletes zero rows without error.
            return "DELETE FROM im_message  WHERE id=?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Takes no arguments, so callers acquire it, execute it and release it without binding
            // anything.
            return "DELETE FROM im_message";
         }
      };
   }

   /**
    * Despite the parameter name, the value is matched against targetId, and only rows with is_real
    * = 1 qualify; the newest such row by time is returned, or null when none exists. For rows at
    * times 10, 30 and 20 for the same target, all real, the row with time 30 comes back.
    */
   @Override
   public MessageEntity2 getMessageByUuid(String targetId) {
      final String _sql = "SELECT * FROM im_message WHERE targetId=? and is_real = 1 ORDER BY time DESC LIMIT 1";
      // Acquiring from Room's query pool with one argument slot; the matching release in the
      // finally block returns it to the pool, so every exit path must reach that block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null target is bound as NULL, and because targetId=NULL is never true in SQL, such a
      // call always yields null.
      if (targetId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, targetId);
      }
      // Throws if called from inside a suspending transaction, where blocking database access on
      // this thread is not allowed.
      this.database.assertNotSuspendingTransaction();
      // The false flag turns off the result-copying mode and null means no cancellation signal, so
      // the query runs to completion on the calling thread.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // Column positions are looked up once by name before reading any row; if a column is
         // missing from the result, getColumnIndexOrThrow throws instead of silently reading the
         // wrong column.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // moveToFirst returns false for an empty result, which is how the method reaches its null
         // return; the LIMIT 1 means at most one row is ever present.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            // id is the only column read through an explicit null check, because it is stored in a
            // Long; the other numeric columns use getLong or getInt directly, which return 0 for a
            // stored NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            // Stored integers become booleans by comparing with zero, the inverse of the 1/0
            // encoding used in the insert adapter.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            // Sent status is set before received status, the reverse of the index order, which is
            // harmless because each setter reads from its own looked-up column position.
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the statement happen even when a getter or setter
         // throws, so neither the cursor nor the pooled query is leaked.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Despite its name, this looks rows up by the version column, not by id. With no ORDER BY, if
    * several rows share the same version the one returned is whichever the cursor yields first; no
    * match gives null.
    */
   @Override
   public MessageEntity2 getMessageById(long version) {
      final String _sql = "SELECT * FROM im_message WHERE version=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // The primitive long cannot be null, so no null branch is needed before binding it.
      _statement.bindLong(1, version);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // Only the first row is mapped; any further rows in the result are ignored.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Despite its name, this matches the time column exactly, so the caller must pass the stored
    * time value; with duplicates and no ORDER BY the first row the cursor yields wins, and no
    * match returns null.
    */
   @Override
   public MessageEntity2 getMessageByVersion(long time) {
      final String _sql = "SELECT * FROM im_message WHERE time=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, time);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // The same seventeen-column mapping as the other single-row readers; a change to the
         // entity's columns has to be repeated in every copy of this block.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Writes one message and returns the row id reported by the insert; with the insert-or-replace
    * statement, a conflicting row is removed and the new one takes its place.
    */
   @Override
   public Long insertMessage(MessageEntity2 message) {
      this.database.assertNotSuspendingTransaction();
      // Wrapping a single insert in a transaction makes the write and any replace it triggers
      // commit together.
      this.database.beginTransaction();
      try {
         final Long _result = this.insertAdapter.insertAndReturnId(message);
         // Marking success before endTransaction is what commits; if insertAndReturnId throws,
         // this line is skipped and endTransaction rolls the insert back.
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Returns every row for one target with the given tag, oldest first, since ORDER BY time
    * defaults to ascending; a null targetId or null tag makes the equality false for every row, so
    * the list comes back empty.
    */
   @Override
   public List<MessageEntity2> getMessagesByTargetAndType(String targetId, String tag) {
      final String _sql = "SELECT * FROM im_message WHERE targetId=? and tag=? ORDER BY time";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      if (targetId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, targetId);
      }
      if (tag == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, tag);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         // The list is presized to the cursor's row count, so adding the mapped rows never has to
         // grow it; getCount may step through the whole result once to learn that count.
         final List<MessageEntity2> _result = new ArrayList<MessageEntity2>(_cursor.getCount());
         // A fresh cursor sits before the first row, so moveToNext visits every row starting with
         // the first and stops after the last; an empty result skips the loop and returns the
         // empty list.
         while(_cursor.moveToNext()) {
            final MessageEntity2 _item;
            _item = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _item.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _item.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _item.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setTag(_cursor.getString(_cursorIndexOfTag));
            _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _item.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _item.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _item.setReal(_tmp_2 != 0);
            _item.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _item.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _item.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _item.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _item.setLocal(_tmp_3 != 0);
            // Each row gets its own new MessageEntity2, so the returned items share no state with
            // one another.
            _result.add(_item);
         }
         // The returned list is never null, only possibly empty.
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Deletes rows whose id column equals the argument; zero matching rows is not an error, and the
    * affected-row count from executeUpdateDelete is discarded.
    */
   @Override
   public void deleteMessageById(final long id) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is acquired and bound before the transaction begins and released in
      // finally after endTransaction, so the compiled statement goes back to the helper on every
      // path.
      final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      _stmt.bindLong(1, id);
      this.database.beginTransaction();
      try {
         // Success is marked only after the delete runs, so a failure here leaves the transaction
         // to roll back in endTransaction.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }
   }

   /**
    * Deletes every row for one target inside a transaction; passing null binds NULL, which matches
    * no row, so nothing is removed.
    */
   @Override
   public void deleteMessagesByTarget(final String targetId) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteByTargetStatement.acquire();
      if (targetId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, targetId);
      }
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // endTransaction runs before the statement is released, and both stay in finally so an
         // exception from the delete still ends the transaction and frees the statement.
         this.database.endTransaction();
         this.deleteByTargetStatement.release(_stmt);
      }
   }

   /**
    * Returns the largest version in the whole table, or null when the table is empty. SQLite sorts
    * NULL lowest, so with DESC a NULL version would come first only if no row has a non-null
    * version; the explicit isNull check maps that case to null instead of 0.
    */
   @Override
   public Long getMaxVersion() {
      final String _sql = "SELECT version FROM im_message ORDER BY version DESC LIMIT 1";
      // Zero argument slots, since the query takes no parameters.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final Long _result;
         if(_cursor.moveToFirst()) {
            final Long _tmp;
            // The result has one column, so index 0 is read directly instead of looking it up by
            // name.
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Despite the parameter name, the single argument must equal both targetId and senderId of a
    * row, so only messages whose sender and target are the same value match; the newest by time is
    * returned, or null. A null argument matches nothing.
    */
   @Override
   public MessageEntity2 getMessageByTag(String tag) {
      final String _sql = "SELECT * FROM im_message WHERE targetId=? and senderId=? ORDER BY time DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // the same value is matched against both targetId and senderId
      if (tag == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, tag);
      }
      if (tag == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, tag);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // With LIMIT 1 and ORDER BY time DESC, the first row is the latest qualifying message.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Despite the name, this returns the highest version among rows for one target, not an id or
    * uuid; it returns null when the target has no rows, and a null targetId always gives null.
    */
   @Override
   public Long getMessageIdByUuid(String targetId) {
      final String _sql = "SELECT version FROM im_message WHERE targetId=? ORDER BY version DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (targetId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, targetId);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final Long _result;
         // Like getMaxVersion, but limited to one target, so the two agree only when that target
         // holds the table's top version.
         if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Reads one page of a target's history: rows with version at most the given value, newest time
    * first, up to pageSize rows. For version 100 and pageSize 20, at most 20 rows with version ≤
    * 100 are returned; the filter is on version but the order is on time, so they can differ when
    * versions and times disagree.
    */
   @Override
   public List<MessageEntity2> getMessagesByTargetBeforeVersion(String targetId,
         long version, int pageSize) {
      final String _sql = "SELECT * FROM im_message WHERE targetId=? and version<=? ORDER BY time DESC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      if (targetId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, targetId);
      }
      _statement.bindLong(2, version);
      // pageSize is bound as a long into LIMIT; 0 yields an empty list, and SQLite treats a
      // negative LIMIT as no limit, so a negative size returns every matching row.
      _statement.bindLong(3, pageSize);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         // The list is presized from the cursor count, which is at most pageSize when pageSize is
         // non-negative.
         final List<MessageEntity2> _result = new ArrayList<MessageEntity2>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final MessageEntity2 _item;
            _item = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _item.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _item.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _item.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setTag(_cursor.getString(_cursorIndexOfTag));
            _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _item.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _item.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _item.setReal(_tmp_2 != 0);
            _item.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _item.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _item.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _item.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _item.setLocal(_tmp_3 != 0);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Finds the newest row for a target whose tag is the fixed literal written in the SQL, whose
    * version is strictly greater than the argument, and whose local_extra equals that same
    * argument; it returns null when no row meets all four conditions.
    */
   @Override
   public MessageEntity2 getMessageByTargetAndVersion(String targetId, long version) {
      final String _sql = "SELECT * FROM im_message WHERE targetId=? and tag='LJ:RecallMsg' and version>? and local_extra =? ORDER BY time DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      if (targetId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, targetId);
      }
      // version is matched against both the version and the local_extra column
      _statement.bindLong(2, version);
      // The same long fills both the version bound and the local_extra comparison, so a row is
      // found only if its local_extra holds that number while its version is larger. For argument
      // 50, a matching row needs version 51 or more and local_extra equal to 50.
      _statement.bindLong(3, version);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // At most one row, the newest by time, is mapped; otherwise null is returned.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Looks up by the id column that the insert adapter writes at index 1; with no ORDER BY, any
    * duplicates would resolve to whichever row the cursor yields first, and a missing id gives
    * null.
    */
   @Override
   public MessageEntity2 getMessageByDatabaseId(long id) {
      final String _sql = "SELECT * FROM im_message WHERE id=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A long id is bound directly, so unlike the string lookups this method has no null branch.
      _statement.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
         final int _cursorIndexOfBeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "be_version");
         final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
         final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
         final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
         final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
         final int _cursorIndexOfIsRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recalled");
         final int _cursorIndexOfIsReal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_real");
         final int _cursorIndexOfReceivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
         final int _cursorIndexOfSentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_status");
         final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
         final int _cursorIndexOfLocalExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_extra");
         final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
         final MessageEntity2 _result;
         // Empty results give null, so callers must check the return before using it.
         if(_cursor.moveToFirst()) {
            _result = new MessageEntity2();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setVersion(_cursor.getLong(_cursorIndexOfVersion));
            _result.setBeforeVersion(_cursor.getLong(_cursorIndexOfBeVersion));
            _result.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
            _result.setSenderId(_cursor.getString(_cursorIndexOfSenderId));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setConversationType(_cursor.getString(_cursorIndexOfConversationType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecalled);
            _result.setRecalled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReal);
            _result.setReal(_tmp_2 != 0);
            _result.setSentStatus(_cursor.getInt(_cursorIndexOfSentStatus));
            _result.setReceivedStatus(_cursor.getInt(_cursorIndexOfReceivedStatus));
            _result.setExtra(_cursor.getString(_cursorIndexOfExtra2));
            _result.setLocalExtra(_cursor.getString(_cursorIndexOfLocalExtra2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
            _result.setLocal(_tmp_3 != 0);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // As in every reader, cursor close and statement release sit in finally, so the pooled
         // query is returned even if mapping fails.
         _cursor.close();
         _statement.release();
      }
   }
}
