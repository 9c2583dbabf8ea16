/*
 * Stores interest JSON in the "leju" preferences. startUpdate requests the server with the stored
 * version number. The handler saves the response and its "latest" value only when they are newer.
 * Calculator reads the saved string through getJsonString, and a built-in version number is used
 * until one has been saved.
 */
package com.ralsanex.platform.calculator;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsanex.platform.AppContext;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestsManager {
	
	SharedPreferences sp = null;
	String url = AppContext.URL +  "interest/i.json?appkey=YOUR_APP_KEY&latest=" ;
	/**
	 * Holds the version sent by the last startUpdate call, and the success handler compares
	 * against it, so an update must begin with startUpdate.
	 */
	int data = 0;
	JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler(){
		@Override
		public void onFailure(Throwable error, JSONObject response) {
			super.onFailure(error, response);
		}
		@Override
		public void onSuccess(JSONObject response) {
			if(response!=null){
				try {
					int latest = response.getInt("latest");
					// Only a strictly newer version is saved; equal or older responses are
					// ignored.
					if(data<latest){
						SharedPreferences.Editor se = sp.edit();
						se.putInt("data", response.getInt("latest"));
						// The whole response is stored. Calculator parses it only when its single
						// instance is first created.
						se.putString("interestStr", response.toString());
						se.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}
			super.onSuccess(response);
		}
	};
	
	
	public InterestsManager(Context c ){
		sp = c.getSharedPreferences("leju", Context.MODE_PRIVATE);
	}
	
	public int getDate(){
		return this.sp.getInt("data", 20130116);
	}
	
	public String getJsonString(){
		return sp.getString("interestStr",null);
	}
	
	public void startUpdate(){
		data =  this.sp.getInt("data", 20130116);
		RequestParams rq =new RequestParams() ;
		rq.put("latest",String.valueOf(data));
		// The version is appended to url as the value of its trailing latest query parameter.
		HttpUtils.get(url+data, null, jsonHttpResponseHandler);
	}
	
	
}
