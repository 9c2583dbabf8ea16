/*
 * Turns response text into typed beans. Most methods build a Gson TypeToken so the nested generic
 * arguments survive decoding. Each call then runs a new Gson instance over the whole string.
 * Malformed text raises Gson's unchecked JsonSyntaxException, not JSONException.
 * parseHouseSearchJson instead walks the text with org.json and builds a nested map of search
 * options, catching every exception and returning whatever it has collected so far.
 */
package com.ralsanex.platform.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.bean.BaseBean;
import com.ralsanex.platform.bean.BaseOtherBean;
import com.ralsanex.platform.bean.HouseSearchBean;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.bean.LookHouseAlongBean;
import com.ralsanex.platform.bean.LookHouseAlongSubBean;
import com.ralsanex.platform.bean.LookHouseBean;
import com.ralsanex.platform.bean.LookHouseSubBean;
import com.ralsanex.platform.bean.RealtorsHouseBean;
import com.ralsanex.platform.secondhandhouse.bean.Agent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse {


	public Parse() {

	}

	public BaseOtherBean<HouseSearchBean> parseHouseSearch(String jsondoc) {
		Type type = new TypeToken<BaseOtherBean<HouseSearchBean>>() {
		}.getType();
		BaseOtherBean<HouseSearchBean> info = new BaseOtherBean<HouseSearchBean>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

	/**
	 * Returns either an error map holding error_code and error, or a map from each group name
	 * under entry to an ordered map of option label to option key. For example, entry
	 * {"price":[{"1":"A"},{"2":"B"}]} gives "price" → {"A":"1","B":"2"}.
	 */
	public HashMap<String, Object> parseHouseSearchJson(String jsonStr) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonobject = new JSONObject(jsonStr);
			// Both strings are read before either is stored. If error is missing, getString throws
			// and the map comes back empty.
			if (jsonobject.has("error_code")) {
				String error_code = jsonobject.getString("error_code");
				String error = jsonobject.getString("error");
				map.put("error_code", error_code);
				map.put("error", error);
			} else {
				// getJSONObject throws when entry is missing or is not an object. That lands in
				// the JSONException catch and an empty map is returned.
				JSONObject entry_jsonobject = jsonobject.getJSONObject("entry");
				if (entry_jsonobject != null) {
					@SuppressWarnings("unchecked")
					Iterator<String> keys = entry_jsonobject.keys();// 最外层key
					while(keys.hasNext()) {
						String key = (String) keys.next();
						JSONArray jsonarray = entry_jsonobject.optJSONArray(key);
						// LinkedHashMap keeps the options in array order. A label that repeats
						// replaces the earlier key but keeps its original position.
						Map<String, String> objlist = new LinkedHashMap<String, String>();
						if (jsonarray != null) {
							for (int i = 0; i < jsonarray.length(); i++) {
								JSONObject jsonobject2 = jsonarray.getJSONObject(i);
								@SuppressWarnings("unchecked")
								Iterator<String> keys2 = jsonobject2.keys();
								if (keys2 != null) {
									while (keys2.hasNext()) {
										String key2 = keys2.next();
										// The mapping is inverted: the value string becomes the
										// map key and the JSON key becomes the value.
										objlist.put(jsonobject2.optString(key2), key2);
										// Only the first key that the element's iterator yields is
										// used. Any further keys in the same object are ignored.
										break;
									}
								}
							}
						}
						// Groups that are not arrays, or that produced no options, are left out of
						// the result.
						if (objlist.size() > 0) {
							map.put(key, objlist);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
		}
		// On any exception this is the partially built map, so groups that were processed before
		// the failure are kept.
		return map;
	}

	public BaseBean<KeyWordBean> parseKeyWord(String jsondoc) {
		Type type = new TypeToken<BaseBean<KeyWordBean>>() {
		}.getType();
		BaseBean<KeyWordBean> info = new BaseBean<KeyWordBean>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

	public BaseBean<LookHouseBean<LookHouseSubBean>> parseLookHouse(String jsondoc) {
		Type type = new TypeToken<BaseBean<LookHouseBean<LookHouseSubBean>>>() {
		}.getType();
		BaseBean<LookHouseBean<LookHouseSubBean>> info = new BaseBean<LookHouseBean<LookHouseSubBean>>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

	public BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> parseLookHouseAlong(String jsondoc) {
		Type type = new TypeToken<BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>>() {
		}.getType();
		BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> info = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

	public BaseBean<Agent> parseRealtors(String jsondoc) {
		Type type = new TypeToken<BaseBean<Agent>>() {
		}.getType();
		BaseBean<Agent> info = new BaseBean<Agent>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

	public BaseBean<RealtorsHouseBean> parseRealtorsHouse(String jsondoc) {
		Type type = new TypeToken<BaseBean<RealtorsHouseBean>>() {
		}.getType();
		BaseBean<RealtorsHouseBean> info = new BaseBean<RealtorsHouseBean>();
		Gson gson = new Gson();
		info = gson.fromJson(jsondoc, type);

		return info;
	}

}
