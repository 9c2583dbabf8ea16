/*
 * Runs as an AsyncTask with JSONObject parameters and passes the CommunityDetailBean returned by
 * doInBackground to ParseCallBack on the UI thread. The Community given to the constructor is kept
 * in a field.
 */
package com.ralsanex.platform.secondhandhouse.parseing;

import android.os.AsyncTask;

import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityDetailBean;

import org.json.JSONObject;

public class CommunityDetailBeanParse extends  AsyncTask<JSONObject, String, CommunityDetailBean>{
    Community community = null;
    ParseCallBack callBack = null;

    public CommunityDetailBeanParse( Community community,ParseCallBack callBack) {
        super();
        this.community = community;
        this.callBack = callBack;
    }

	@Override
	protected CommunityDetailBean doInBackground(JSONObject... params) {
		return null;
	}
	
	@Override
	protected void onPostExecute(CommunityDetailBean result) {
		super.onPostExecute(result);
		// callBack must be non-null, and onRespond gets the result unchecked, so it can receive
		// null.
		callBack.onRespond(result);
	}

	public static interface ParseCallBack {
		void onRespond(CommunityDetailBean item);
	}
}
