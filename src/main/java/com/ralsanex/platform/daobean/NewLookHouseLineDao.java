/*
 * BaseDAO for NewLookHouseInfo's parent item records, opened at AppContext.dbVersion with no added
 * queries or migrations.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.info.NewLookHouseInfo;

public class NewLookHouseLineDao extends BaseDAO<NewLookHouseInfo.NewLookHouseParentItemInfo> {

    public NewLookHouseLineDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}
