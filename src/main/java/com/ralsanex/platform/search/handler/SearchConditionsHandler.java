/*
 * Loads the filter conditions for one city and search type, from static caches when it can and
 * from the server when it cannot. requestConditions checks the cache for searchType and replies at
 * once on a hit; on a miss it calls onStart and issues a GET with this object as the response
 * handler. A successful response is parsed by ConditonsParse, whose callback caches the parsed map
 * and passes the factory's map for it to onRequest. A failed request reports a null map, and all
 * instances share the caches.
 */
package com.ralsanex.platform.search.handler;

import android.content.Context;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.Factory.SearchConditionFactory;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 条件请求Handler
 */
public class SearchConditionsHandler extends JsonHttpResponseHandler {

	public static final int SEARCH_NEWHOUSE = 0;// 新房
	public static final int SEARCH_SECONDHOUSE = 1;// 二手房
	public static final int SEARCH_RENT = 2;// 租房

	/**
	 * Per-type caches keyed by city; callers receive them through getSearchConditionBeanBy, which
	 * hands back the factory's map rather than the stored one.
	 */
	public static HashMap<String, HashMap<String, SearchConditionBean>> newhousMap = new HashMap<String, HashMap<String, SearchConditionBean>>();// 新房缓存
	public static HashMap<String, HashMap<String, SearchConditionBean>> secondhousMap = new HashMap<String, HashMap<String, SearchConditionBean>>();// 二手房缓存
	public static HashMap<String, HashMap<String, SearchConditionBean>> rentMap = new HashMap<String, HashMap<String, SearchConditionBean>>();// 租房缓存
	public int searchType = 0;// 类型
	
	String city = null;
	Context context;
	RequestParams mRequestParams = null;
	ConditonsParse.CallBack perpseCallBack = new ConditonsParse.CallBack() {

		@Override
		public void onCallback(HashMap<String, SearchConditionBean> backMap) {
			// The parsed map is cached before the factory call; a null map from a failed parse is
			// not cached but is still passed on.
			saveMap(backMap);
			backMap = SearchConditionFactory.getInitConditonMap(backMap);
			callBack.onRequest(backMap, searchType);
		}
	};

	public interface SearchCallBack {
		void onStart();

		void onRequest(HashMap<String, SearchConditionBean> searchMap, int type);
	}

	SearchCallBack callBack;

	public SearchConditionsHandler(Context mContext, String cityStr, int type,
			SearchCallBack mCallBack) {
		searchType = type;
		callBack = mCallBack;
		context = mContext;
		city = cityStr;
		// 网络请求封装
		mRequestParams = AppContext.creatBasicRequestParams();
		mRequestParams.replaceKey("city", cityStr);
	}

	private HashMap<String, SearchConditionBean> getSearchConditionBeanBy(
			int type, String city) {
		HashMap<String, SearchConditionBean> result = null;
		// Any type other than new house or second-hand reads the rent cache.
		if (type == SEARCH_NEWHOUSE) {
			result = newhousMap.get(city);
		} else if (type == SEARCH_SECONDHOUSE) {
			result = secondhousMap.get(city);
		} else {
			result = rentMap.get(city);
		}
		if (result!=null) {//对外数据可能会被修改,避免污染原数据
			result = SearchConditionFactory.getInitConditonMap(result);
		}
		return result;
	}

	private void saveMap(HashMap<String, SearchConditionBean> backMap) {
		if (backMap != null) {
			switch (searchType) {
			case SEARCH_NEWHOUSE:
				newhousMap.put(city, backMap);
				break;
			case SEARCH_SECONDHOUSE:
				secondhousMap.put(city, backMap);
				break;
			case SEARCH_RENT:
				rentMap.put(city, backMap);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 请求Url
	 */
	private String getServerUrl(int type) {
		String urlPath = null;
		switch (type) {
		case SEARCH_NEWHOUSE:
			urlPath = context.getString(R.string.search_newhouse_url);
			break;
		case SEARCH_SECONDHOUSE:
			urlPath = context.getString(R.string.search_secondhouse_url);
			break;
		case SEARCH_RENT:
			urlPath = context.getString(R.string.search_rent_url);
			break;

		default:
			break;
		}
		// Server base URL plus the resource path for the type.
		return AppContext.URL + urlPath;
	}

	private void pullData(int type) {
		String url = getServerUrl(type);
		// The query string is appended to the URL itself, so no separate params are passed.
		HttpUtils.get(url + mRequestParams.toString(), null, this);
		Logger.e("小区搜索条件    " + url + mRequestParams.toString());
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// On failure the caller gets a null map, after requestConditions has already called
		// onStart.
		callBack.onRequest(null, searchType);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// Parsing runs on a background task, and onRequest follows only when that task completes.
		new ConditonsParse(perpseCallBack).execute(response);
	}

	public void requestConditions() {
		// 判断是否存在缓存
		HashMap<String, SearchConditionBean> searchConditionBeanBy = getSearchConditionBeanBy(
				searchType, city);
		if (searchConditionBeanBy != null) {
			callBack.onRequest(searchConditionBeanBy, searchType);
		} else {// 不存在缓存，则去SERVER去请求
			// onStart fires only on a cache miss, so a cached reply comes without it.
			callBack.onStart();
			pullData(searchType);
		}
	}

}
