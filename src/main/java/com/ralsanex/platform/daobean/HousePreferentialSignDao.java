/*
 * BaseDAO for HousePreferentialSignInfo records, where the context-only constructor delegates to
 * the two-argument one, which opens the store with AppContext.dbVersion.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.HousePreferentialSignInfo;

/**
 * 优惠报名
 */
public class HousePreferentialSignDao extends BaseDAO<HousePreferentialSignInfo>{

	public HousePreferentialSignDao(Context context) {
		this(context, AppContext.dbVersion);
	}

	public HousePreferentialSignDao(Context context, int version) {
		super(context, AppContext.dbVersion);
	}
}
