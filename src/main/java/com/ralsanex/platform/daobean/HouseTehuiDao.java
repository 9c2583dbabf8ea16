/*
 * BaseDAO for TeHuiBean rows. Only the context-only constructor migrates: when
 * AppContext.dbVersion is 6 or lower and "is_sort" is missing, it adds that column and logs.
 */
package com.ralsanex.platform.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.TeHuiBean;

public class HouseTehuiDao extends BaseDAO<TeHuiBean>{
	public HouseTehuiDao(Context context,String tableName) {
		super(context, tableName, AppContext.dbVersion);
	}
	public HouseTehuiDao(Context context) {
		super(context, AppContext.dbVersion);
		if(AppContext.dbVersion<=6 && !checkColumnExist("is_sort")) {
			alterTable("is_sort"); 
			Logger.d("数据库表升级....");
		}
	}
}
