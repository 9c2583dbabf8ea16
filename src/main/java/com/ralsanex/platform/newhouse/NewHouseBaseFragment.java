/*
 * Base fragment that sends its single-URL requests to the NEW_HOUSE index and fills the city
 * parameter from AppContext.cityEN.
 */
package com.ralsanex.platform.newhouse;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.assessment.AssessmentBaseFragment;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.concurrent.Future;

public class NewHouseBaseFragment extends AssessmentBaseFragment {
	

	/**
	 * Shared label for the unrestricted option in condition lists.
	 */
	protected static final String DICT_ALL = "不限";
	
	@Override
	@Deprecated
	protected Future<?> doAsyncRequestGet(String url) {
		return super.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, url);
	}
	
	@Override
	protected void putCity() {
		put("city", AppContext.cityEN);
	}
}
