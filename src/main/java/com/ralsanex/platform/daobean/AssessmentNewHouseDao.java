/*
 * Binds the generic BaseDAO to AssessmentRecordNewHouseBean rows. Both constructors open at
 * AppContext.dbVersion, and the two-argument one also passes an explicit table name.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.preferential.bean.AssessmentRecordNewHouseBean;

public class AssessmentNewHouseDao extends BaseDAO<AssessmentRecordNewHouseBean> {

	public AssessmentNewHouseDao(Context context,String table) {
		super(context,table, AppContext.dbVersion);
	}

	public AssessmentNewHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
