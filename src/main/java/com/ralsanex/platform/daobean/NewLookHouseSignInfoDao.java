/*
 * BaseDAO for the NewLookHouseSignInfo type nested in NewLookHouseParentSignInfo, opened at
 * AppContext.dbVersion, adding nothing to the base behaviour.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;

public class NewLookHouseSignInfoDao extends BaseDAO<NewLookHouseParentSignInfo.NewLookHouseSignInfo> {

    public NewLookHouseSignInfoDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}
