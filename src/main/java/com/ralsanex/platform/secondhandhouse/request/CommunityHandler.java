/*
 * Searches communities for either a list or a map, choosing the endpoint by the mode given at
 * construction. Callers fill parameters directly or from a map of selected search conditions, then
 * call pullData. The reply's entry array is parsed into Community objects for the current city and
 * passed with the total to CommunityCallBack. A failed request or malformed reply yields null and
 * 0.
 */
package com.ralsanex.platform.secondhandhouse.request;

import android.content.Context;

import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.parseing.JsonParse;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityHandler extends JsonHttpResponseHandler {

	public static final byte MODE_LIST = 0x02;

	public static final byte MODE_MAP = 0x01;

	HttpRequestUtil requestUtil;

	RequestParams params;

	CommunityCallBack callBack;

	private int mode = MODE_MAP;

	String url = null;

	public CommunityHandler(Context context, int mode,
			CommunityCallBack callBack) {
		requestUtil = new HttpRequestUtil(context);
		this.mode = mode;
		this.callBack = callBack;
	}

	/**
	 * Puts the selected option, keys at index, under the given name; with two keys, index 1 passes
	 * because 2 >= 2 and puts the second key, while index 2 is skipped.
	 */
	private void appendConditions(String key, SearchConditionBean condition) {
		if (key == null || condition == null) {
			return;
		} else {
			// The condition is held as pricerange, but the search takes it as price.
			if (key.equals("pricerange")) {
				key = "price";
			}
			if (condition.keys.size() >= condition.index + 1) {
				requestUtil.put(key, condition.keys.get(condition.index));
			}
		}
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		callBack.onCallBack(null, 0);
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONArray array;
		try {
			array = response.getJSONArray("entry");
			ArrayList<Community> list = JsonParse
					.getSecondHandCommunityListByCity(array,
							SecondHandHouseActivity.cityBean.id,
							SecondHandHouseActivity.cityBean.city_cn);
			int total = response.getInt("total");
			callBack.onCallBack(list, total);
		} catch (JSONException e) {
			callBack.onCallBack(null, 0);
			e.printStackTrace();
		}
		super.onSuccess(response);
	}

	public void pullData() {
		// Any mode other than MODE_LIST, including unknown values, uses the map search.
		if (mode == MODE_LIST) {
			requestUtil.doAsyncRequestGet(
					HttpRequestUtil.FromIndex.SECOND_COMMUNITYS_LIST_SEARCH,
					"esf/unit_search.json", this);
		} else {
			requestUtil.doAsyncRequestGet(
					HttpRequestUtil.FromIndex.SECOND_COMMUNITYS_MAP_SEARCH,
					"esf/local_search.json", this);
		}
	}

	public void putParams(String key, String values) {
		requestUtil.put(key, values);
	}

	public void reSetParams() {
		requestUtil.resetRequestParam();
	}

	public void remove(String key) {
		requestUtil.remove(key);
	}

	public void setConditons(String key, String value) {
		requestUtil.put(key, value);
	}

	public void setConditons(HashMap<String, SearchConditionBean> map) {
		if (map == null || map.size() == 0)
			return;
		for (String key : map.keySet()) {
			SearchConditionBean cb = map.get(key);
			appendConditions(key, cb);
			// In list mode a district selection also carries a sub-condition, looked up in mapArea
			// by the selected district key, and that area's selected key is then put under
			// district as well.
			if (key.equals("district") && mode == MODE_LIST) {
				SearchConditionBean area = cb.mapArea
						.get(cb.keys.get(cb.index));
				appendConditions("district", area);
			}
		}
	}

	public interface CommunityCallBack {
		public void onCallBack(ArrayList<Community> list, int total);
	}
}
