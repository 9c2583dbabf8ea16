/*
 * Turns JSON response strings into search beans. Each method reads the top-level entry field,
 * either by hand with org.json or by passing its text to Gson. A JSONException is caught and
 * printed, so callers get an empty, default or partly filled result instead of an exception.
 * Gson's own parse exceptions are not caught here. The methods share no state and can be called in
 * any order.
 */
package com.ralsanex.platform.searchhouse.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.MapKftBean;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMarketInfoBean;
import com.ralsanex.platform.searchhouse.bean.SalesOfficesBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchParse {

	public static List<MapAreaBean> parseMapAreaList(String resultStr) {
		// On a JSONException the list is returned empty, or holds the areas read before the
		// failure.
		List<MapAreaBean> list = new ArrayList<MapAreaBean>();
		try {
			JSONObject root = new JSONObject(resultStr);
			JSONObject entry = root.getJSONObject("entry");

			// Each key of entry is an area name whose object holds its centre, count and district.
			// List order follows the keys() iteration.
			Iterator<String> iterator = entry.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				JSONObject jsonObject = entry.getJSONObject(key);
				MapAreaBean bean = new MapAreaBean();
				bean.setName(key);
				bean.setCoord_center_x(jsonObject.optString("coord_center_x"));
				bean.setCoord_center_y(jsonObject.optString("coord_center_y"));
				// optInt gives 0 when count is missing or not numeric.
				bean.setCount(jsonObject.optInt("count"));
				// The same centre coordinates are stored a second time as x and y.
				bean.setX(jsonObject.optString("coord_center_x"));
				bean.setY(jsonObject.optString("coord_center_y"));
				bean.setDistrict(jsonObject.optString("district"));
				list.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 解析楼盘展开详情数据
	 */
	public static NewHouseMarketInfoBean parseMarketInfo(String resultStr) {
		// Stays null on invalid JSON. A missing entry also yields null, because optString returns
		// an empty string and Gson maps empty input to null.
		NewHouseMarketInfoBean bean = null;

		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			Gson gson = new Gson();
			bean = gson.fromJson(jsonObject.optString("entry"),
					NewHouseMarketInfoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析楼盘弹出框详情数据
	 */

	public static NewHouseMapInfoBean parseMapInfo(String resultStr) {
		// Returned even after a failure, so info and service may stay unset.
		NewHouseMapInfoBean bean = new NewHouseMapInfoBean();

		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			Gson gson = new Gson();
			JSONObject object = new JSONObject(jsonObject.optString("entry"));
			// info is mapped only when it holds something other than the empty array text [],
			// since it is read into a single NewHouseMapInfo object.
			if(!TextUtils.isEmpty(object.optString("info")) && !object.optString("info").equals("[]")){
				bean.info = gson.fromJson(object.optString("info"),
						NewHouseMapInfoBean.NewHouseMapInfo.class);	
			}
			Type type = new TypeToken<List<NewHouseMapInfoBean.NewHouseService>>() {
			}.getType();
			// A missing service field gives an empty string, so service becomes null.
			bean.service = gson.fromJson(object.optString("service"), type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析售楼处
	 */

	public static List<SalesOfficesBean> parseSales(String resultStr) {
		// This empty list is returned on a JSONException. A missing entry instead replaces it with
		// Gson's null.
		List<SalesOfficesBean> bean = new ArrayList<SalesOfficesBean>();

		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			Gson gson = new Gson();
			Type type = new TypeToken<List<SalesOfficesBean>>() {
			}.getType();
			bean = gson.fromJson(jsonObject.optString("entry"), type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析Kft列表数据
	 */

	public static MapKftBean parseKftList(String resultStr) {
		MapKftBean bean = new MapKftBean();

		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			Gson gson = new Gson();
			JSONObject object = new JSONObject(jsonObject.optString("entry"));
			// maxpage defaults to 0 and total to an empty string when absent.
			bean.maxpage = object.optInt("maxpage");
			bean.total = object.optString("total");
			Type type = new TypeToken<List<MapKftBean.MapKftItemBean>>() {
			}.getType();
			bean.info = gson.fromJson(object.optString("info"), type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public static MapKftInfoBean parseKftInfo(String resultStr) {
		// This default instance survives only a JSONException. Otherwise the Gson result replaces
		// it, and that result is null when entry is missing.
		MapKftInfoBean bean = new MapKftInfoBean();

		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			Gson gson = new Gson();
			bean = gson.fromJson(jsonObject.optString("entry"),
					MapKftInfoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * If date_range is missing, new JSONObject("") throws before any field is set, so an empty
	 * bean comes back.
	 */
	public static CarTimeBean parseCarTime(String resulthj) {
		CarTimeBean bean = new CarTimeBean();

		try {
			JSONObject jsonObject = new JSONObject(resulthj);

			// entry is re-parsed from its string form so that date_range can be read from it as
			// text.
			JSONObject object = new JSONObject(jsonObject.optString("entry"));

			JSONObject dateObject = new JSONObject(
					object.optString("date_range"));
			Gson gson = new Gson();

			bean.c_hours_earlier = object.optString("c_hours_earlier");

			Type type = new TypeToken<List<CarTimeBean.AddInfoEntity>>() {
			}.getType();
			bean.addr_info = gson.fromJson(object.optString("addr_info"), type);

			// Each date_range key maps to one DateEntity. The HashMap does not keep the response's
			// key order.
			Iterator<String> iterator = dateObject.keys();
			Map<String, CarTimeBean.DateEntity> date_range = new HashMap<String, CarTimeBean.DateEntity>();

			while (iterator.hasNext()) {
				String key = iterator.next();
				date_range.put(key, gson.fromJson(dateObject.optString(key),
						CarTimeBean.DateEntity.class));
			}
			bean.date_range = date_range;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
