/*
 * BaseDAO bound to Community records at AppContext.dbVersion, with a single context constructor.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.secondhandhouse.bean.Community;

public class SecondHandCommunityDao extends BaseDAO<Community> {

	public SecondHandCommunityDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}
