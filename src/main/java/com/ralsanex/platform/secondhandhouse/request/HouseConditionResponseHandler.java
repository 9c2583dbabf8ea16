/*
 * Loads the buy-side house filter options for a city: room types, price ranges and sort orders.
 * Results are cached per city in a static map shared by all instances, so a repeat request for a
 * cached city is answered at once without network traffic. On a miss a GET is sent, and onSuccess
 * parses the reply into parallel key and value lists.
 */
package com.ralsanex.platform.secondhandhouse.request;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.secondhandhouse.bean.HouseConditons;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseConditionResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Because it is static, the cache outlives any single handler; it is filled only after a full
	 * successful parse.
	 */
	static HashMap<String, HouseConditons> map = new HashMap<String, HouseConditons>();
	RequestParams mRequest;
	ConditionsCallBack callBack = null;
	private String city = null;
	String url = null;

	public HouseConditionResponseHandler() {
		mRequest = AppContext.creatBasicRequestParams();
		// The trailing question mark lets the parameter string be appended directly.
		url = AppContext.URL + "v2/esf/house_option_buy.json?";

	}

	public void RequestConditions(String city, ConditionsCallBack callBack) {
		HouseConditons hConditons = map.get(city);
		if (hConditons == null) {
			// Kept on the instance because onSuccess needs both, to answer the caller and to file
			// the result under the requested city.
			this.callBack = callBack;
			this.city = city;
			mRequest.replaceKey("city", city);
			HttpUtils.get(url + mRequest.toString(), null, this);
		} else {
			callBack.onResult(hConditons);
		}
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		callBack.onResult(null);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		JSONObject entry;
		try {
			entry = response.getJSONObject("entry");

		} catch (JSONException e) {
			e.printStackTrace();
			callBack.onResult(null);
			return;
		}
		try {
			HouseConditons hConditons = new HouseConditons();
			JSONArray room = entry.getJSONArray("room");
			int l = room.length();
			hConditons.houseStyleKey = new ArrayList<String>();

			hConditons.houseStyleValue = new ArrayList<String>();
			// Each array element is an object whose first key and its value are taken, e.g.
			// {"2":"two rooms"} adds "2" to the key list and "two rooms" at the same index in the
			// value list.
			for (int i = 0; i < l; i++) {
				JSONObject temp = room.getJSONObject(i);
				Iterator<String> iterator = temp.keys();
				String key = iterator.next();
				String value = temp.getString(key);
				hConditons.houseStyleKey.add(key);
				hConditons.houseStyleValue.add(value);
			}

			JSONArray pricerange = entry.getJSONArray("pricerange");
			l = pricerange.length();

			hConditons.priceKey = new ArrayList<String>();

			hConditons.priceVale = new ArrayList<String>();

			for (int i = 0; i < l; i++) {
				JSONObject temp = pricerange.getJSONObject(i);
				Iterator<String> iterator = temp.keys();
				String key = iterator.next();
				String value = temp.getString(key);
				hConditons.priceKey.add(key);
				hConditons.priceVale.add(value);
			}
			JSONArray order = entry.getJSONArray("order");
			l = order.length();
			hConditons.orderKey = new ArrayList<String>();
			hConditons.orderValue = new ArrayList<String>();
			for (int i = 0; i < l; i++) {
				JSONObject temp = order.getJSONObject(i);
				Iterator<String> iterator = temp.keys();
				String key = iterator.next();
				String value = temp.getString(key);
				hConditons.orderKey.add(key);
				hConditons.orderValue.add(value);
			}
			callBack.onResult(hConditons);
			map.put(city, hConditons);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public interface ConditionsCallBack {
		public void onResult(HouseConditons hConditons);

	}
}
