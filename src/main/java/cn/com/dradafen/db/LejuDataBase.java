/*
 * Room database declaration whose one entry point is the search-record DAO.
 */
package cn.com.dradafen.db;

import androidx.room.RoomDatabase;

import cn.com.dradafen.db.dao.SearchRecordDao;

public abstract class LejuDataBase extends RoomDatabase {
    public abstract SearchRecordDao getSearchRecordDao();
}
