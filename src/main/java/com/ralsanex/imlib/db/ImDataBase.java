/*
 * Declares the Room database type for the messaging store and exposes one accessor each for the
 * conversation, message and user-info DAOs.
 */
package com.ralsanex.imlib.db;

import androidx.room.RoomDatabase;

import com.ralsanex.imlib.db.dao.ConversationDao;
import com.ralsanex.imlib.db.dao.MessageDao;
import com.ralsanex.imlib.db.dao.UserInfoDao;

public abstract class ImDataBase extends RoomDatabase {
    public abstract ConversationDao conversationDao();

    public abstract MessageDao messageDao();

    public abstract UserInfoDao userDao();
}
