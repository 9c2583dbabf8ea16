/*
 * Fetches the detail of one community: requestData sends its city and id, the JSON reply goes to
 * CommunityDetailBeanParse together with that community, and the parsed bean reaches the caller's
 * CallBack; a failed request yields null instead.
 */
package com.ralsanex.platform.secondhandhouse.request;

import android.content.Context;

import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.platform.secondhandhouse.parseing.CommunityDetailBeanParse;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CommunityDetailHandler extends JsonHttpResponseHandler {
	HttpRequestUtil utils;
	RequestParams mParams;
	private String url = null;
	CallBack mCallBack;
	Community community;

	public CommunityDetailHandler(Context context, CallBack callBack) {
		utils = new HttpRequestUtil(context);
		mCallBack = callBack;
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		mCallBack.onResponse(null);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		new CommunityDetailBeanParse(community, parseCallBack)
				.execute(response);
	}

	public void requestData(Community community) {
		utils.put("city", community.city_en);
		utils.put("unitid", String.valueOf(community.id));
		// Stored before the request goes out so that onSuccess can pass it to the parser along
		// with the response.
		this.community = community;
		utils.doAsyncRequestGet(HttpRequestUtil.FromIndex.COMMUNITY_DETAIL,
				"esf/unit_info.json", this);

	}

	/**
	 * Bridges the parser's result to the caller's callback, so the caller receives the bean only
	 * after parsing.
	 */
	CommunityDetailBeanParse.ParseCallBack parseCallBack = new CommunityDetailBeanParse.ParseCallBack() {

		@Override
		public void onRespond(CommunityDetailBean bean) {
			mCallBack.onResponse(bean);

		}
	};

	public interface CallBack {
		public void onResponse(CommunityDetailBean bean);
	}
}
