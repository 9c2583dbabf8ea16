/*
 * BaseDAO for NewHouseBean rows at AppContext.dbVersion, and the two-argument constructor also
 * passes an explicit table name.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.personalcenter.view.NewHouseBean;

public class NewHouseDao extends BaseDAO<NewHouseBean> {

	public NewHouseDao(Context context, String table) {
		super(context, table, AppContext.dbVersion);
	}

	public NewHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
