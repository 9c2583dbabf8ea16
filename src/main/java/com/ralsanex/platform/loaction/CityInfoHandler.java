/*
 * Looks up city details for a coordinate and publishes them through static AppContext fields. The
 * constructor fixes the URL and base parameters once. Each sendRequest call swaps in lat and lng
 * and fires an asynchronous GET with this object as the handler. The response then fills
 * AppContext and reports success or failure to the single CityInfoCallback.
 */
package com.ralsanex.platform.loaction;

import android.content.Context;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CityInfoHandler extends JsonHttpResponseHandler {
	String url = null;
	RequestParams mParams;
	CityInfoCallback callback;
	/**
	 * Runs once per handler, so is_all=0 and the other base parameters are reused by every later
	 * request.
	 */
	public CityInfoHandler(Context context, CityInfoCallback callback) {
		this.callback = callback;
		url = AppContext.URL + context.getString(R.string.locat_city);
		mParams = AppContext.creatBasicRequestParams();
		mParams.put("is_all", "0");

	}

	/**
	 * Any transport failure is reported with the fixed message "time out", whatever the actual
	 * cause was.
	 */
	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		callback.onResult(false, "time out");
	}
	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		String errorMsg = null;
		try {
			// A null body produces no callback at all.
			if (json != null) {
				if (json.has("entry")) {
					// If entry is present but is not an object, getJSONObject throws and the
					// exception is only printed, so no callback fires.
					JSONObject entryObject = json.getJSONObject("entry");
					AppContext.CURRENT_LOCATION_CITY_CN = entryObject
							.optString("city_cn");
					AppContext.CURRENT_LOCATION_CITY_EN = entryObject
							.optString("city_en");
					AppContext.IS_IN_SITE = entryObject.optString("is_site_city");
					AppContext.CURRENT_ESF = entryObject.optString("esf");
					AppContext.CURRENT_LJD = entryObject.optString("ljd");
					// 城市地图中心点坐标
					JSONObject map = entryObject.optJSONObject("map");
					// Without a map object, the previous center coordinates stay in AppContext
					// unchanged.
					if (map != null) {
						AppContext.CURRENT_CITY_CENTER_X = map.optString("x");
						AppContext.CURRENT_CITY_CENTER_Y = map.optString("y");
					}
					callback.onResult(true, null);
				} else {
					errorMsg = json.optString("error");
					callback.onResult(false, errorMsg);
					Logger.d("errorMsg=" + errorMsg);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void sendRequest(double latitude, double longitude) {
		mParams.replaceKey("lat", latitude + "");
		mParams.replaceKey("lng", longitude + "");
		HttpUtils.get(url + mParams.toString(), null, this);
	}
	public interface CityInfoCallback {
		public void onResult(boolean isSucess, String msg);
	}
}
