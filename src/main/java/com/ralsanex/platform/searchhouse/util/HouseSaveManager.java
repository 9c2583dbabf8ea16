/*
 * Keeps at most one saved-house row per house id and current user in the local content database.
 * saveHouse looks the row up by hid and the current uid, then either updates its flag or inserts a
 * new row. The delete methods remove the current user's rows for the given ids. Every WHERE clause
 * is built by string concatenation, with each quoted value passed through escape.
 */
package com.ralsanex.platform.searchhouse.util;

import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;

import java.util.List;

public class HouseSaveManager {

	public static void saveHouse(String hid, String flag) {

		List<HouseSaveBean> houseSaveBean = ContentDB.getInstance()
				.findAllByWhere(
						HouseSaveBean.class,
						" hid = '" + escape(hid) + "'" + " and uid = '"
								+ escape(UserBean.getInstance().getUid()) + "'");

		// A non-empty result means this house and user pair already exists. Only the first match
		// gets the new flag.
		if (houseSaveBean.size() > 0) {
			// update
			HouseSaveBean housebean = houseSaveBean.get(0);
			housebean.flag = flag;
			ContentDB.getInstance().update(housebean);
		} else {
			// add
			HouseSaveBean housebean = new HouseSaveBean();
			housebean.hid = hid;
			housebean.uid = UserBean.getInstance().getUid();
			housebean.flag = flag;
			ContentDB.getInstance().save(housebean);
		}
	}

	/**
	 * Runs one delete per id. An empty list deletes nothing.
	 */
	public static void deleteHouseSave(List<String> hids) {
		for (int i = 0; i < hids.size(); i++) {
			deleteHouseSave(hids.get(i));
		}
	}

	public static void deleteHouseSave(String hid) {
		ContentDB.getInstance().deleteByWhere(
				HouseSaveBean.class,
				" hid = '" + escape(hid) + "'" + " and uid = '"
						+ escape(UserBean.getInstance().getUid()) + "'");
	}

	// 转义单引号，防止拼接进SQL条件时被注入
	private static String escape(String value) {
		// For example, a'b becomes a''b. A null value returns null, which concatenation writes as
		// the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
}
