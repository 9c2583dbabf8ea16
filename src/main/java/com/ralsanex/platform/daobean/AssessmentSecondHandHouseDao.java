/*
 * Binds the generic BaseDAO to AssessmentRecordSecondHandHouseBean rows. Both constructors open at
 * AppContext.dbVersion, and the two-argument one also passes an explicit table name.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.preferential.bean.AssessmentRecordSecondHandHouseBean;

public class AssessmentSecondHandHouseDao extends BaseDAO<AssessmentRecordSecondHandHouseBean> {

	public AssessmentSecondHandHouseDao(Context context,String table) {
		super(context,table, AppContext.dbVersion);
	}

	public AssessmentSecondHandHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
