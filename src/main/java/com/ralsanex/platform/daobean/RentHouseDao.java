/*
 * BaseDAO bound to RentHouseZWSearchBean at AppContext.dbVersion, relying entirely on inherited
 * behaviour.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;

public class RentHouseDao extends BaseDAO<RentHouseZWSearchBean>{

	public RentHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
