/*
 * Fetches keyword suggestions for one city from the search service and passes the parsed list,
 * with the type it was asked for, to a KeyWordsCallBack. One instance acts as response handler for
 * every request it starts. pullData stores the type, cancels the previous request, sets the
 * keyword on the shared params and starts a GET whose Future is kept for the next cancel.
 */
package com.ralsanex.platform.search.handler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class KeyWordHandler extends JsonHttpResponseHandler {
	public interface KeyWordsCallBack{
		void onCallBack(ArrayList<KeyWordBean> wordBeans,String type);
		
	}
	RequestParams params  = null;
	Future<?> future = null;
	KeyWordsCallBack callBack = null;
	String type = null;
	public KeyWordHandler(KeyWordsCallBack callBack,String city) {
		params = AppContext.creatBasicRequestParams();
		params.replaceKey("city", city);
		this.callBack =callBack;
	}
	
	/**
	 * future holds the request most recently started by pullData.
	 */
	private void cancelCurrentTask() {
		if (future!=null) {
			future.cancel(true);
		}
	}
	
	private String getUrlByType(String type) {
		// Only "new_house" uses the new-house endpoint; every other type goes to the second-hand
		// keyword endpoint.
		if (type.equals("new_house")) {
			return HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.SEARCH)+"xf/select.json";
		} else {
			return HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.SEARCH)+"esf/unit_keyword.json";
		}
	}
	
	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// A failed request reaches no callback.
		super.onFailure(arg0, arg1);
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		try {
			String entryJson = arg0.optString("entry");
			// The "entry" value is a JSON array string read into KeyWordBean objects; an empty or
			// absent entry, or a parse error, gives no callback.
			if(!TextUtils.isEmpty(entryJson)) {
				Gson gson = new Gson();
				ArrayList<KeyWordBean> bean = gson.fromJson(entryJson , new TypeToken<ArrayList<KeyWordBean>>() {
				}.getType());
				// type is the value at the time the response arrives; a newer pullData call cancels
				// the older request, so its response is not relabelled.
				callBack.onCallBack(bean,type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	public void pullData(String keyword,String newtype) {
		type = newtype;
		cancelCurrentTask();
		// The keyword is set on the params object shared by all requests of this instance.
		params.replaceKey("keyword",keyword);
		future = HttpUtils.get(getUrlByType(type), params, KeyWordHandler.this);
		Logger.e(getUrlByType(type)+params.toString());
	}
}
