/*
 * Sends GET requests for community search results and passes the parsed list and total to a
 * callback. The mode given at construction picks the list or the map endpoint. One RequestParams
 * object gathers keys through replaceKey, so filters set by earlier pullData calls stay in place
 * until reSetParams. A successful response keeps only the entries for the city held in
 * SecondHandHouseActivity.cityBean. A failed request or a parse error reaches the callback as
 * (null, 0).
 */
package com.ralsanex.platform.renthouse.handler;

import android.content.Context;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.parseing.JsonParse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RentHouseHandler extends JsonHttpResponseHandler{
	
	public static final byte MODE_MAP=0x01;
	public static final byte MODE_LIST=0x02;

	private int mode=MODE_MAP;
	
	RequestParams params;
	RentHouseCallBack callBack;
	
	String url=null;
	
	public interface RentHouseCallBack{
		public void onCallBack(ArrayList<Community> houses,int total);
	}
	
	/**
	 * initUrl reads mode, so it has to run after mode is assigned.
	 */
	public RentHouseHandler(Context mContext,int mode,RentHouseCallBack callBack){
		this.mode=mode;
		this.callBack=callBack;	
		this.params=AppContext.creatBasicRequestParams();
		initUrl(mContext);
	}
	
	/**
	 * Any mode other than MODE_LIST, including unexpected values, uses the map search endpoint.
	 */
	private void initUrl(Context mContext){
		if(mode==MODE_LIST){
			url = AppContext.URL + mContext.getString(R.string.second_list_search);
		}else{
			url = AppContext.URL + mContext.getString(R.string.second_map_search);
		}
	}
	
	public RequestParams getRequestParams(){
		if(params==null)params=AppContext.creatBasicRequestParams();
		return params;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		callBack.onCallBack(null, 0);
	}

	@Override
	public void onSuccess(JSONObject response) {
		ArrayList<Community> houses;
		try {
			//根据城市进行筛选
			houses = JsonParse.getSecondHandCommunityListByCity(response.getJSONArray("entry"),
					SecondHandHouseActivity.cityBean.id, SecondHandHouseActivity.cityBean.city_cn);
			// If "total" is missing, getInt throws and the callback gets (null, 0), even though
			// the houses were already parsed.
			int total = response.getInt("total");
			callBack.onCallBack(houses, total);
		} catch (JSONException e) {
			callBack.onCallBack(null, 0);
			e.printStackTrace();
		}
		super.onSuccess(response);
	}

	public void pullData(String key,String value){
		params.replaceKey(key, value);
		HttpUtils.get(url+params.toString(), null, this);
	}

	private void appendConditions(String key,SearchConditionBean conditions){
		if(key==null||conditions==null)return;
		// The "pricerange" condition is sent under the parameter name "price".
		if(key.equals("pricerange"))key="price";
		// The selected index must fall inside keys. With 3 keys, index 2 passes (3 >= 3) but index
		// 3 is skipped, which leaves any earlier value for that key in place.
		if(conditions.keys.size()>=conditions.index+1)
		params.replaceKey(key, conditions.keys.get(conditions.index));
	}

	public void pullData(HashMap<String,SearchConditionBean> conditions){
		for(String key:conditions.keySet()){
			SearchConditionBean conditionBean=conditions.get(key);
			appendConditions(key, conditionBean);
			// In list mode, the selected district key is looked up in mapArea, and that bean's
			// selection overwrites the "district" value that was just set. If the lookup gives
			// null, appendConditions returns early and the first value stays.
			if(key.equals("district")&&mode==MODE_LIST&&conditionBean.keys.size()>=conditionBean.index+1){
				appendConditions("district", conditionBean.mapArea.get(conditionBean.keys.get(conditionBean.index)));
			}
		}
		HttpUtils.get(url+params.toString(), null, this);
		Logger.e("地图找房"+url+params.toString());
	}
	
	public void reSetParams(){
		params=null;
		params=AppContext.creatBasicRequestParams();
	}
}
