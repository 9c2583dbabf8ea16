/*
 * Turns a city's English code into its Chinese name. It tries the selected city held in
 * LejuApplication first, then the located city, then CityBean rows that ContentDB loads once, when
 * the singleton is first built.
 */
package com.ralsanex.platform.util;

import android.text.TextUtils;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.recommend.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityQueryUtils {

	/**
	 * Filled once in the constructor; getInstance never reloads it.
	 */
	private static List<CityBean> listCitys;
	private static CityQueryUtils instance;

	private CityQueryUtils() {
		listCitys = new ArrayList<CityBean>();
		listCitys = ContentDB.getInstance().findAll(CityBean.class);
	}

	public static CityQueryUtils getInstance() {
		if (instance == null) {
			instance = new CityQueryUtils();
		}
		return instance;
	}

	/**
	 * 根据城市拼音 返回城市中文简称，如 上海-sh 北京-bj
	 */
	public String queryCityCN(String cityEN) {

		String name = cityEN;

		// An empty code falls back to the selected city's Chinese name.
		if (TextUtils.isEmpty(cityEN)) {
			name = LejuApplication.cityCN;

		} else if (!TextUtils.isEmpty(LejuApplication.cityEN)
				&& !TextUtils.isEmpty(LejuApplication.cityCN)
				&& LejuApplication.cityEN.equals(cityEN)) {
			name = LejuApplication.cityCN;

		} else if (!TextUtils.isEmpty(LejuApplication.CURRENT_LOCATION_CITY_EN)
				&& !TextUtils.isEmpty(LejuApplication.CURRENT_LOCATION_CITY_CN)
				&& LejuApplication.CURRENT_LOCATION_CITY_EN.equals(cityEN)) {

			name = LejuApplication.CURRENT_LOCATION_CITY_CN;

		} else {
			// With no rows, and also when no row matches, the input code itself is returned; e.g.
			// an unmatched "xx" returns "xx".
			if (listCitys == null || listCitys.size() == 0)
				return name;

			for (CityBean bean : listCitys) {

				// Each row needs a non-null city_en, or equals throws; the first match wins.
				if (bean.getCity_en().equals(cityEN)) {
					name = bean.getCity_cn();
					break;
				}
			}
		}

		return name;
	}
}
