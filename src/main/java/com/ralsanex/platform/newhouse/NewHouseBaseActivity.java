/*
 * Sends every GET from new-house screens to the NEW_HOUSE server index and fills the city
 * parameter from the global AppContext.cityEN.
 */
package com.ralsanex.platform.newhouse;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.concurrent.Future;

/**
 * 网络请求封装
 */
public class NewHouseBaseActivity extends AssessmentBaseActivity {

	@Override
	protected Future<?> doAsyncRequestGet(String url, boolean needKey) {
		// The two-argument form passes a null tag.
		return super.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, url, needKey, null);
	}

	@Override
	protected Future<?> doAsyncRequestGet(String url, boolean needKey, String tag) {
		return super.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, url, needKey, tag);
	}

	@Override
	protected void putCity() {
		put("city", AppContext.cityEN);
	}

}
