/*
 * BaseDAO for CityBean rows. The context-only constructor adds a missing "ljd" column when
 * AppContext.dbVersion is 4 or 5, while the explicit-version constructor skips that check.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.CityBean;

public class CityDao extends BaseDAO<CityBean> {
	public CityDao(Context context) {
		super(context, AppContext.dbVersion);
		if (AppContext.dbVersion >= 4 && AppContext.dbVersion <= 5
				&& !checkColumnExist("ljd")) {
			alterTable("ljd");
			Logger.d("数据库城市表升级....");
		}
	}
	public CityDao(Context context, int version) {
		super(context, version);
	}
}
