/*
 * Keeps new-house search history as NewHouseHistoryInfo rows in currentTableName, adding
 * newest-first reads and a timestamp refresh to BaseDAO. Both reads open a readable database, map
 * each cursor row through getInstance and setProperties, and close the database before returning
 * the list.
 */
package com.ralsanex.platform.daobean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的新房的历史记录栏目表
 */
public class NewHouseHistoryDao extends BaseDAO<NewHouseHistoryInfo> {

    public NewHouseHistoryDao(Context context, String table) {
        super(context, table, AppContext.dbVersion);
    }

    public NewHouseHistoryDao(Context context) {
        super(context, AppContext.dbVersion);
    }

    /**
     * Returns all rows sorted by the time column descending, and an empty table gives an empty
     * list.
     */
    @Override
    public List<NewHouseHistoryInfo> findAllByDesc() {
        SQLiteDatabase db = getReadableDatabase();
        List<NewHouseHistoryInfo> list = new ArrayList<NewHouseHistoryInfo>();
        Cursor c = db.rawQuery("select * from " + currentTableName
                + " order by time desc ", null);
        while (c.moveToNext()) {
            NewHouseHistoryInfo t = getInstance();
            setProperties(t, c);
            list.add(t);
        }
        db.close();
        c.close();
        return list;
    }

    /**
     * Works like the no-argument version but appends "limit desc" to the SQL, so desc = 10 yields
     * at most the ten newest rows and 0 yields none.
     */
    public List<NewHouseHistoryInfo> findAllByDesc(int desc) {
        SQLiteDatabase db = getReadableDatabase();
        List<NewHouseHistoryInfo> list = new ArrayList<NewHouseHistoryInfo>();
        Cursor c = db.rawQuery("select * from " + currentTableName
                + " order by time desc limit " + desc, null);
        while (c.moveToNext()) {
            NewHouseHistoryInfo t = getInstance();
            setProperties(t, c);
            list.add(t);
        }
        db.close();
        c.close();
        return list;
    }

    /**
     * Sets time to createTime on every row whose hid matches, binding both as SQL arguments. An
     * unknown hid changes nothing.
     */
    public void update(ContentValues cv, String hid, String createTime) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("update " + currentTableName + " set time=? where hid=?",
                new Object[]{createTime, hid});
        db.close();
    }
}
