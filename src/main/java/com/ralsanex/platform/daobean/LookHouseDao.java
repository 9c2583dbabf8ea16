/*
 * BaseDAO bound to LookHouseSaveBean, opened at AppContext.dbVersion, with every storage operation
 * inherited from the base class.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.LookHouseSaveBean;

/**
 * 看房管家
 */
public class LookHouseDao extends BaseDAO<LookHouseSaveBean> {
    public LookHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}
