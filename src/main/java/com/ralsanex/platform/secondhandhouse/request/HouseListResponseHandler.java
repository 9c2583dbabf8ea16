/*
 * Fetches a page of second-hand houses for the command and source index given at construction. The
 * city comes from the BeanMark, and other parameters are added through getRequest before pullData.
 * The reply's entry array and total are parsed with that same BeanMark and handed to
 * HousesCallBack; a failed request yields null and 0.
 */
package com.ralsanex.platform.secondhandhouse.request;

import android.content.Context;

import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.impl.BeanMark;
import com.ralsanex.platform.secondhandhouse.parseing.JsonParse;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListResponseHandler extends JsonHttpResponseHandler {

	HttpRequestUtil utils;

	HousesCallBack callBack = null;
	RequestParams mRequest;
	BeanMark mBeanMark = null;

	HttpRequestUtil.FromIndex fromIndex;
	String cmd;

	public HouseListResponseHandler(Context context,
			HttpRequestUtil.FromIndex fromIndex, String cmd, BeanMark mBeanMark,
			HousesCallBack callBack) {
		utils = new HttpRequestUtil(context);
		utils.put("city", mBeanMark.getCityEn());
		this.fromIndex = fromIndex;
		this.cmd = cmd;
		this.callBack = callBack;
		this.mBeanMark = mBeanMark;
	}

	/**
	 * Exposes the HttpRequestUtil so callers can add filters before pullData sends them.
	 */
	public HttpRequestUtil getRequest() {
		return utils;
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		callBack.onResult(null, 0);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		JSONArray entries;
		try {
			entries = response.getJSONArray("entry");
			int total = response.getInt("total");
			ArrayList<SecondHouse> houses = JsonParse.parseHouses(entries, mBeanMark);
			callBack.onResult(houses, total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void pullData() {
		utils.doAsyncRequestGet(fromIndex, cmd, this);
	}

	/**
	 * Replaces the callback given at construction, so later replies go to the new one.
	 */
	public void setHousesCallBack(HousesCallBack callback) {
		this.callBack = callback;

	}

	public interface HousesCallBack {
		public void onResult(ArrayList<SecondHouse> houses, int total);
	}

}
