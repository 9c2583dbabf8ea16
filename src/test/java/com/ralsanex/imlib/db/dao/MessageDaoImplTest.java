/*
 * Checks that MessageDaoImpl keeps a message's sent and received status in separate columns of
 * im_message. It checks a row the DAO inserts and a row inserted by raw SQL in the shape an older
 * schema's upgrade leaves. setUp builds a fresh in-memory MessageDb for each test, so no rows
 * carry over between tests.
 */
package com.ralsanex.imlib.db.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralsanex.imlib.db.entity.MessageEntity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoImplTest {

    /** An in-memory database holding the app's im_message table (as ImDataBase_Impl creates it). */
    public abstract static class MessageDb extends RoomDatabase {
    }

    private MessageDb db;
    private MessageDaoImpl dao;

    @Before
    public void setUp() {
        // Room refuses queries on the main thread unless this is set, and Robolectric runs the
        // test body on that thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessageDb.class)
                .allowMainThreadQueries().build();
        dao = new MessageDaoImpl(db);
    }

    @Test
    public void keepsSentAndReceivedStatusInTheirOwnColumns() {
        MessageEntity2 sent = new MessageEntity2();
        sent.setTargetId("agent-7");
        sent.setSenderId("me");
        sent.setSentStatus(30);
        sent.setReceivedStatus(1);
        // insertMessage returns the new row's id, which keys the raw query below.
        long id = dao.insertMessage(sent);

        // The columns are read with raw SQL rather than through the DAO, so a swap in both write
        // and read mapping would still be caught.
        Cursor c = db.query("SELECT sent_status, received_status FROM im_message WHERE id=?", new Object[]{id});
        c.moveToFirst();
        assertEquals(30, c.getInt(0));
        assertEquals(1, c.getInt(1));
        c.close();

        // a row written by the older schema's upgrade (sent_status defaults to 30, received_status to 0)
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO im_message (version, be_version, targetId, time, is_recalled, received_status, sent_status) VALUES (5, 0, 'agent-8', 9, 0, 0, 30)");
        // Reads the raw-inserted row back through the DAO, so the DAO's mapping of the two status
        // columns is checked, not only the SQL.
        MessageEntity2 old = dao.getMessageById(5);
        assertEquals(30, old.getSentStatus());
        assertEquals(0, old.getReceivedStatus());
    }
}
