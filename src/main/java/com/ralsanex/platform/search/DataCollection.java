/*
 * Turns the chosen search conditions into a flat string map for one of three tables, picked by the
 * search type, then adds the shared keyword and the current coordinates and passes the map to
 * DataCollectionUtil for sending. Any exception inside the try, such as a condition key missing
 * from the map, ends the call with nothing sent.
 */
package com.ralsanex.platform.search;

import android.content.Context;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;

public class DataCollection {// 搜索数据采集

	/**
	 * Only "new_house" and "second_hand_house" get their own tables; every other value,
	 * "rent_house" included, takes the rental branch. Each branch needs every condition key it
	 * reads to be present in the map.
	 */
	public static void collection(Context mContext, HashMap<String, SearchConditionBean> map, String type) {

		if (map == null) { return; // 判空处理
		}
		HashMap<String, String> map1 = new HashMap<String, String>();
		try {
			if (type.equals("new_house")) {
				map1.put("table", "search_house");
				map1.put("search_house_region", map.get("district")
						.getSelectedValue());
				map1.put("search_house_decoration", map.get("fitment")
						.getSelectedValue());
				map1.put("search_house_loupan_type", map.get("hometype")
						.getSelectedValue());
				map1.put("search_house_price_interval", map.get("pricerange")
						.getSelectedValue());
				map1.put("search_house_subway", map.get("subway")
						.getSelectedValue());
				// The keyword comes from SearchActivity's static field, so it holds whatever was
				// last typed there, or null once the box was emptied.
				map1.put("search_house_keywords", SearchActivity.keyWord);

			} else if (type.equals("second_hand_house")) {
				map1.put("table", "search_esf");
				map1.put("search_esf_region", map.get("district")
						.getSelectedValue());
				map1.put("search_esf_wuye", map.get("pptype")
						.getSelectedValue());
				map1.put("search_esf_price_interval", map.get("pricerange")
						.getSelectedValue());
				map1.put("search_esf_subway", map.get("subway")
						.getSelectedValue());

				map1.put("search_esf_keywords", SearchActivity.keyWord);
			} else {
				map1.put("table", "search_zufang");
				map1.put("search_zf_huxing", map.get("room").getSelectedValue());
				map1.put("search_zf_region", map.get("district").getSelectedValue());
				map1.put("search_zf_decoration", map.get("fitment")
						.getSelectedValue());
				map1.put("search_zf_leasing_type", map.get("renttype")
						.getSelectedValue());
				map1.put("search_zf_wuye", map.get("pptype").getSelectedValue());
				map1.put("search_zf_price_interval", map.get("pricerange")
						.getSelectedValue());
				map1.put("search_zf_keywords", SearchActivity.keyWord);
			}
			map1.put("x", AppContext.CURRENT_X);
			map1.put("y", AppContext.CURRENT_Y);

			DataCollectionUtil.sendLejuData(mContext, map1);
		} catch (Exception e) {
		}

	}
}
