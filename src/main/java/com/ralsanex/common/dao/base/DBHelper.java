package com.ralsanex.common.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database file. The tables belong to the DAO classes, which create them when
 * they are first made and add new columns themselves (BaseDAO.alterTable), so opening or
 * upgrading the file creates nothing here.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "leju_common.db";

    /** Told of each upgrade of the file (the Application's changes to older tables). */
    public interface OnDbUpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static OnDbUpgradeListener onDbUpgradeListener;

    public static void setOnDbUpgradeListener(OnDbUpgradeListener listener) {
        onDbUpgradeListener = listener;
    }

    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (onDbUpgradeListener != null) {
            onDbUpgradeListener.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
