/*
 * BaseDAO for NewLookHouseInfo's child item records, opened at AppContext.dbVersion with no added
 * queries or migrations.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.info.NewLookHouseInfo;

public class NewLookHouseHouseDao extends BaseDAO<NewLookHouseInfo.NewLookHouseChildItemInfo> {

    public NewLookHouseHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}
