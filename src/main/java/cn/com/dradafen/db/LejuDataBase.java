package cn.com.dradafen.db;

import androidx.room.f_2;

import cn.com.dradafen.db.dao.SearchRecordDao;

/**
 * Room database exposing the search record DAO; the generated implementation builds the schema.
 */
public abstract class LejuDataBase extends f_2 {
    public abstract SearchRecordDao getSearchRecordDao();
}
