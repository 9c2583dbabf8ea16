/*
 * Turns a search-conditions response into a map of SearchConditionBean, one per key of its "entry"
 * object, on a background thread, then gives the map to the CallBack on the UI thread. Each array
 * element is an object whose first key and its string fill a bean's keys and values lists. For
 * "district", each element instead holds a district object plus an "area" array, parsed the same
 * way into the bean's mapArea. Any JSONException turns the whole result into null.
 */
package com.ralsanex.platform.search.handler;

import android.os.AsyncTask;

import com.ralsanex.platform.bean.SearchConditionBean;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此处用于解析出初始化的数据，请不要将用户选择后的数据进行存储修改
 */
public class ConditonsParse extends AsyncTask<JSONObject, String, HashMap<String, SearchConditionBean>> {
	CallBack mCallBack = null;

	public ConditonsParse(CallBack callBack) {
		mCallBack = callBack;
	}
	
	public interface CallBack {
		public void onCallback(HashMap<String, SearchConditionBean> backMap);
	}
	@Override
	protected HashMap<String, SearchConditionBean> doInBackground(JSONObject... params) {
		HashMap<String, SearchConditionBean> conditionMap = null;
		// Only the first parameter is read.
		JSONObject jsonObject = params[0];
		try {
			conditionMap = new HashMap<String, SearchConditionBean>();
			JSONObject entryJ = jsonObject.getJSONObject("entry");
			Iterator<String> keys = entryJ.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// E.g. entry {"district":[{"district":{"1":"A"},"area":[{"11":"a1"}]}]} gives a
				// bean with keys [1], values [A] and mapArea {1: keys [11], values [a1]}.
				if (key.equals("district")) {
					JSONArray jsonArray = entryJ.getJSONArray(key);
					SearchConditionBean searchConditionBeanWithArray = getSearchConditionBeanWithArray(key, jsonArray);
					conditionMap.put(key, searchConditionBeanWithArray);
				} else {
					JSONArray jsonArray = entryJ.getJSONArray(key);
					SearchConditionBean searchConditionBeanWithJson = getSearchConditionBeanWithJson(jsonArray);
					conditionMap.put(key, searchConditionBeanWithJson);
				}
			}
		} catch (JSONException e) {
			conditionMap = null;
			e.printStackTrace();
		}
		return conditionMap;
	}

	private SearchConditionBean getSearchConditionBeanWithArray(String key, JSONArray jsonArray) throws JSONException {
		SearchConditionBean searchConditionBean = new SearchConditionBean();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject currentobj = jsonArray.getJSONObject(i);
			JSONObject keyObj = currentobj.getJSONObject(key);
			JSONArray currentObjArray = currentobj.getJSONArray("area");
			Iterator<String> keys = keyObj.keys();
			// Only the first key of the object is read; any further keys are ignored.
			String nextkey = keys.next();
			searchConditionBean.keys.add(nextkey);
			String nextText = keyObj.getString(nextkey);
			searchConditionBean.values.add(nextText);
			// An empty area array adds no mapArea entry, so that district has no nested choices.
			if (currentObjArray.length()>0) {
				SearchConditionBean searchConditionBean2 = getSearchConditionBeanWithJson(currentObjArray);
				searchConditionBean.mapArea.put(nextkey, searchConditionBean2);
			}				
		}
		return searchConditionBean;
	}

	private SearchConditionBean getSearchConditionBeanWithJson(JSONArray jsonArray) throws JSONException {
		SearchConditionBean searchConditionBean = new SearchConditionBean();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject currentobj = jsonArray.getJSONObject(i);
			Iterator<String> keys = currentobj.keys();
			String nextkey = keys.next();
			searchConditionBean.keys.add(nextkey);
			String nextText = currentobj.getString(nextkey);
			searchConditionBean.values.add(nextText);
		}
		return searchConditionBean;
	}

	@Override
	protected void onPostExecute(HashMap<String, SearchConditionBean> result) {
		super.onPostExecute(result);
		// Runs on the UI thread; result is null when parsing failed.
		mCallBack.onCallback(result);
	}
	
}
