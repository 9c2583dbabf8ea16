/*
 * BaseDAO for UsePreferentialBean rows. Both constructors open at AppContext.dbVersion, and the
 * two-argument one also names the table explicitly.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;

public class UsePreferentialDao extends BaseDAO<UsePreferentialBean> {

	public UsePreferentialDao(Context context,String table) {
		super(context,table, AppContext.dbVersion);
	}

	public UsePreferentialDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
