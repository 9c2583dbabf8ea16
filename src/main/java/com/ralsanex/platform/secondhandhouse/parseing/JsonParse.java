/*
 * Turns JSON arrays from the second-hand house service into lists of Community and SecondHouse.
 * Community entries are read field by field with opt calls, so missing keys become 0, NaN or empty
 * strings, not errors, and blank city names fall back to AppContext's current city. House entries
 * go through JsonParseTemplate with a name map, then take their city names from the BeanMark they
 * belong to.
 */
package com.ralsanex.platform.secondhandhouse.parseing;

import android.text.TextUtils;

import com.ralsanex.common.jsonparsing.JsonParseTemplate;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.impl.BeanMark;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 二手房 用到的json解析类  转发 JsonParseTemplate
 * 
 */
public class JsonParse {

	/* 获取小区列表 **************************************************************** */
	public static ArrayList<Community> getSecondHandCommunityList(JSONArray cammunitys) {
		// With both city names null, every community takes AppContext.cityEN and
		// AppContext.cityCN.
		return getSecondHandCommunityListByCity(cammunitys, null, null);
	}

	public static ArrayList<Community> getSecondHandCommunityListByCity(JSONArray cammunitys, String cityYN, String cityCN) {

		ArrayList<Community> list = new ArrayList<Community>();
		for (int i = 0; i < cammunitys.length(); i++) {
			try {
				JSONObject job = cammunitys.getJSONObject(i);
				Community model = new Community();
				model.id = job.optInt("id");
				// A null or empty cityCN falls back to the app's current city; cityYN is handled
				// the same way below for city_en.
				if (TextUtils.isEmpty(cityCN)) {
					model.city_cn = AppContext.cityCN;
				} else {
					model.city_cn = cityCN;
				}

				if (TextUtils.isEmpty(cityYN)) {
					model.city_en = AppContext.cityEN;
				} else {
					model.city_en = cityYN;
				}
				model.pic = job.optString("pic");
				model.title = job.optString("title");
				model.district = job.optString("district");
				model.hcount = job.optInt("hcount");
				model.rentcount = job.optInt("rentcount");
				model.subway = job.optInt("subway");
				model.school = job.optInt("school");
				model.block = job.optString("block");
				model.price = job.optString("price");
				model.rate = job.optString("rate");
				model.distance = job.optString("distance");
				model.percent = job.optString("percent");
				// optDouble returns NaN for a missing or non-numeric x or y, and that NaN is
				// stored on the Community.
				try {
					model.x = job.optDouble("x");
					model.y = job.optDouble("y");
				} catch (Exception e) {
				}

				list.add(model);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	public static ArrayList<SecondHouse> parseHouses(JSONArray array, BeanMark mBeanMark) throws JSONException {
		// Both arguments are required; null fails at once instead of partway through the loop.
		if (array == null || mBeanMark == null) {
			throw new IllegalArgumentException("both array and mBeanMark must not null");
		}
		JsonParseTemplate mJsonParse = JsonParseTemplate.getInstance();
		// One name map is built per call and reused by getBean for every element of the array.
		HashMap<String, String> mAttributeMap = new HashMap<String, String>();
		mAttributeMap.put("totlePrice", "price");
		mAttributeMap.put("unitPrice", "unitprice");
		mAttributeMap.put("style", "roomtype");
		mAttributeMap.put("are", "area");
		SecondHouse mSecondHouse;
		ArrayList<SecondHouse> mArrayList = new ArrayList<SecondHouse>();
		// If any element is not an object, getJSONObject throws JSONException out of the method
		// and the houses already parsed are lost.
		for (int i = 0, length = array.length(); i < length; i++) {
			mSecondHouse = (SecondHouse) mJsonParse.getBean(SecondHouse.class, array.getJSONObject(i), mAttributeMap);
			// Every house in the result takes the city names of mBeanMark, not values from its own
			// JSON.
			mSecondHouse.ciyt_cn = mBeanMark.getCityCn();
			mSecondHouse.ciyt_en = mBeanMark.getCityEn();
			mArrayList.add(mSecondHouse);
		}
		return mArrayList;
	}

}
