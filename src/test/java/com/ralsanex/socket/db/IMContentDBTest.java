package com.ralsanex.socket.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.socket.util.IMSharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMContentDBTest {

    @Test
    public void anUpgradeToVersionThreeFilesEveryStoredChatUnderTheVisitorOfTheClientId() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_USER_NAME, "visitor-8@im.host");
        IMContentDB.init(app);
        // A null path gives an in-memory database, so each test starts with only the tables built
        // here.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Conversation (id INTEGER PRIMARY KEY, from_id TEXT, db_user_id TEXT)");
        db.execSQL("CREATE TABLE IMMessageBaseBean (id INTEGER PRIMARY KEY, content TEXT, db_user_id TEXT)");
        // db_user_id is NULL in both rows, which is what the upgrade fills in.
        db.execSQL("INSERT INTO Conversation (from_id, db_user_id) VALUES ('agent-3', NULL)");
        db.execSQL("INSERT INTO IMMessageBaseBean (content, db_user_id) VALUES ('看房时间定在周六', NULL)");

        IMContentDB.getInstance().onUpgrade(db, 2, 3);

        assertEquals("visitor-8", IMSharedPrefUtil.getImUserId());
        try (Cursor c = db.rawQuery("SELECT db_user_id FROM Conversation", null)) {
            c.moveToFirst();
            assertEquals("visitor-8", c.getString(0));
        }
        try (Cursor c = db.rawQuery("SELECT db_user_id FROM IMMessageBaseBean", null)) {
            c.moveToFirst();
            assertEquals("visitor-8", c.getString(0));
        }
    }

    @Test
    public void anUpgradeFromVersionOneAlsoFilesTheStoredChatsUnderTheVisitor() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-9");
        IMContentDB.init(app);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Conversation (id INTEGER PRIMARY KEY, from_id TEXT, db_user_id TEXT)");
        db.execSQL("CREATE TABLE IMMessageBaseBean (id INTEGER PRIMARY KEY, content TEXT, db_user_id TEXT)");
        db.execSQL("INSERT INTO IMMessageBaseBean (content, db_user_id) VALUES ('看房时间定在周六', NULL)");

        // Starting at version 1 must still end with the stored messages filed under the user, as
        // in the version-3 step.
        IMContentDB.getInstance().onUpgrade(db, 1, 3);

        try (Cursor c = db.rawQuery("SELECT db_user_id FROM IMMessageBaseBean", null)) {
            c.moveToFirst();
            assertEquals("visitor-9", c.getString(0));
        }
    }
}
