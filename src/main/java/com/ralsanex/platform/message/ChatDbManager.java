package com.ralsanex.platform.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 聊天数据库的共享连接: acquire / release 成对调用, 最后一个 release 时关闭
 */
public class ChatDbManager {

    private static ChatDbManager instance;

    private final LJChatDataBase helper;
    private SQLiteDatabase database;
    private int openCount;

    private ChatDbManager(Context context) {
        helper = new LJChatDataBase(context.getApplicationContext());
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChatDbManager(context);
        }
    }

    public static synchronized ChatDbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ChatDbManager.init(Context) has not been called");
        }
        return instance;
    }

    public synchronized SQLiteDatabase acquire() {
        if (openCount++ == 0 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 只读查询用; 与 acquire 一样要配对 release
     */
    public synchronized SQLiteDatabase getReadableDb() {
        return acquire();
    }

    public synchronized void release() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 执行一条带参数的语句; 与 acquire 一样要配对 release
     */
    public synchronized void execute(String sql, Object[] bindArgs) {
        acquire().execSQL(sql, bindArgs);
    }

    /**
     * 查询; 与 acquire 一样要配对 release, 游标须在 release 前读完
     */
    public synchronized Cursor query(String table, String[] columns, String selection,
                                     String[] selectionArgs, String groupBy, String orderBy) {
        return acquire().query(table, columns, selection, selectionArgs, groupBy, null, orderBy);
    }
}
