/*
 * Data access for saved search records, filtered by record type and city code, with an insert and
 * two delete forms.
 */
package cn.com.dradafen.db.dao;

import cn.com.dradafen.search.bean.SearchRecordBean;

import java.util.List;

/**
 * desc:搜索记录
 */
public interface SearchRecordDao {

    void insert(SearchRecordBean bean);

    List<SearchRecordBean> getRecordList(int recordType, String cityCode);

    void deleteRecord(int recordType, String cityCode);

    void deleteRecord
            (int recordType, String recordName,String cityCode);
}
