/*
 * Stores analytics event payloads in one SQLite table behind a single process-wide instance, so
 * events can be saved, counted, read in batches and deleted after upload. Every method is
 * synchronized on that instance, so calls to the shared database never overlap.
 */
package com.ralsanex.analytics.sdk.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.analytics.sdk.AppContextHolder;
import com.ralsanex.analytics.sdk.viewlocator.UploadSettings;

import java.util.HashMap;
import java.util.Map;

public class EventStore {

    private static final EventStore instance = new EventStore();
    private SQLiteDatabase database;

    private EventStore() {
        // The instance is built during class initialization, so AppContextHolder.appContext must
        // be set before this class is first used.
        database = new MySQLiteOpenHelper(AppContextHolder.appContext, "ljanalytics").getWritableDatabase();
    }

    public static EventStore getInstance() {
        return instance;
    }

    /**
     * ids is placed straight after IN, so it must be a parenthesized list such as (3,4,7); the
     * result is true when at least one row was removed.
     */
    public synchronized boolean deleteByIds(String ids) {
        return database.delete("ljanalytics", "id IN " + ids,
                null) > 0;
    }

    /**
     * Returns 0 when the cursor has no row, and finally closes the cursor even if reading throws.
     */
    public synchronized int count() {
        Cursor cursor = database.rawQuery("SELECT Count(*) FROM  ljanalytics", null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * New rows get status 0; insert returns -1 on failure, which makes the result false.
     */
    public synchronized boolean saveContent(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("status", 0);
        return database.insert("ljanalytics", null, values) > 0;

    }

    /**
     * batchSize goes in as the query's LIMIT, so at most that many rows come back, keyed by row
     * id; an empty table gives an empty map.
     */
    public synchronized Map<Integer, String> loadEvents() {
        Cursor cursor = database.query("ljanalytics", new String[]{"id", "content"},
                null, null, null, null, null, UploadSettings.batchSize + "");
        Map<Integer, String> contents = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                com.ralsanex.analytics.sdk.LogUtil.debug("select", "id:" + id + "==" + content);
                contents.put(id, content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contents;
    }

}
