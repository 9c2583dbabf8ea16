/*
 * BaseDAO for SecondHouse rows at AppContext.dbVersion, and the two-argument constructor also
 * passes an explicit table name.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

public class SecondHouseDao extends BaseDAO<SecondHouse> {

	public SecondHouseDao(Context context, String table) {
		super(context,table, AppContext.dbVersion);
	}

	public SecondHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
