/*
 * Keeps the current city in static AppContext fields and in the "save_city" preference, a
 * comma-joined string of Chinese name, code, second-hand flag, x, y, LJD flag and mcard flag.
 * updateCity fetches the city from the server and hands a built CityBean to changeLEJUCityInfo,
 * which sets the fields and saves the string. updateLEJUCity does the same from a JSON object, and
 * initCity reads the string back at startup. updateLEJULocation stores the located city in
 * separate fields, and changeCricCityInfo writes AssessmentActivity's static fields instead.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.platform.AppContext;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils.StringUitls;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市转换工具
 * 
 */
public class CityUtils {
	
	/**
	 * Gets 0 after a parsed response or when no city code is set, and 1 when the response JSON
	 * can't be parsed.
	 */
	public interface CityUpdateListener {
		public void onCityUpdateComplate(int ret);
	}
	
	/**
	 * 获取城市信息请求调用结果
	 * 
	 */
	public static class City implements Serializable{
		/**
		 * A fixed value keeps serialized City objects readable after the class changes.
		 */
		private static final long serialVersionUID = 3540109443594900153L;
		
		public String city_code;
		public String city_name;
		public String lejudai;
		public String x;
		public String y;

		public static boolean isSupportLjd(boolean isSupportLJD) {

			return isSupportLJD;
		}
	}

	/**
	 * 更新城市信息（访问网络获取最新的城市信息）
	 * 
	 * @param context
	 */
	public static void updateCity(final Context context, final CityUpdateListener listener) {

		// A null context returns without notifying the listener.
		if (context == null) { return; }
		// Without a selected city code there is nothing to request, so the listener gets 0 at
		// once.
		if (TextUtils.isEmpty(AppContext.cityEN)) {
			
			if (listener != null) {
				listener.onCityUpdateComplate(0);
			}
			
		} else {
			RequestParams params = new RequestParams();
			params.put("city", AppContext.cityEN);
			// The city code goes as the "city" query parameter; the handler runs once the response
			// arrives, so updateCity returns before the update is done.
			HttpUtils.get("http://mobile-api.example/v4/" + StringConstants.getCityUrl, params, 
					new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);

							Logger.e(content);
							int ret = 0;
							try {
								// A body that isn't JSON, or one with no "entry" object, throws
								// JSONException, which skips changeLEJUCityInfo and sets ret to 1.
								JSONObject obj = new JSONObject(content).getJSONObject("entry");
				
								 String cri = obj.optString("cric");
								 if(!TextUtils.isEmpty(cri)
												&& cri.trim().startsWith("{")
												&& cri.trim().length() > 2){
									
									City cityCri = new Gson().fromJson(cri,
											City.class);
								}
								 // optString gives an empty string for missing keys, so absent
								 // flags turn into false in changeLEJUCityInfo.
								 CityBean cbean = new CityBean();
								 cbean.setCity_cn(obj.optString("city_cn"));
								 cbean.setCity_en(obj.optString("city_en"));
								 cbean.setCity_pub(obj.optString("city_pub"));
								 cbean.setCity_py(obj.optString("city_py"));
								 cbean.setEsf(obj.optString("esf"));
								 cbean.setLjd(obj.optString("ljd"));
								 // A null or missing mcard becomes an empty string.
								 cbean.setmCard(obj.isNull("mcard") ? "" : obj.getString("mcard"));
								 System.out.println(" CityUtil mcard "+cbean.getmCard());
								 // Without a map object the bean's x and y stay unset, and
								 // changeLEJUCityInfo keeps the previous coordinates.
								 JSONObject mapInfo = obj.optJSONObject("map");
								 if(mapInfo != null){
									 cbean.setX(mapInfo.optString("x"));
									 cbean.setY(mapInfo.optString("y"));
								 }
								 changeLEJUCityInfo(cbean);
							} catch (JSONException e) {
								e.printStackTrace();
								ret = 1;
							}
							// Reached both after success and after a parse failure.
							if (listener != null) {
								listener.onCityUpdateComplate(ret);
							}
						}
						 
					 });
		}
	}

	/**
	 * 从SharedPrefUtil中获取并设置去城市相关的变量值
	 * 
	 * @param context
	 */
	public static void initCity(Context context) {
		
		SharedPrefUtil.init(context);

		// The format written by changeLEJUCityInfo and updateLEJUCity:
		// cityCN,cityEN,esf,x,y,ljd,mcard.
		String city = SharedPrefUtil.get("save_city", "");

		if (StringUitls.isNotBlank(city)) {
			
			String[] citys = city.split(",");
			// At least five parts are needed, and split drops trailing empty fields; e.g.
			// "a,b,Y,1.5,2.5,," splits into five parts, so the second-hand flag is true and both
			// LJD and mcard become false. Fewer parts leave AppContext unchanged.
			if (citys != null && citys.length > 4) {
				AppContext.cityCN = citys[0];
				AppContext.cityEN = citys[1];
				AppContext.isSupportSecondHouse = StringUitls.isNotBlank(citys[2]) ? citys[2].equalsIgnoreCase("Y") : false;

				if (citys.length >= 6) {
					AppContext.isSupportLJD = StringUitls.isNotBlank(citys[5]) ? citys[5].equalsIgnoreCase("Y") : false;
				}else {
					AppContext.isSupportLJD = false;
				}
				if (citys.length >= 7){
					AppContext.isShowMcard =  StringUitls.isNotBlank(citys[6]) ? citys[6].equalsIgnoreCase("Y") : false;
				}else {
					AppContext.isShowMcard = false;
				}
				// The saved x and y come from double fields, e.g. "0.0", so they parse back; a
				// blank part gives 0.
				AppContext.cityX = StringUitls.isNotBlank(citys[3]) ? Double.valueOf(citys[3]) : 0;
				AppContext.cityY = StringUitls.isNotBlank(citys[4]) ? Double.valueOf(citys[4]) : 0;

				Logger.d("cityX=" + AppContext.cityX);
				Logger.d("cityY=" + AppContext.cityY);
			}

			// false is stored when a saved city was found, and the else branch stores true when
			// none is saved.
			SharedPrefUtil.put("leju_locator_city_attention", false);
		} else {
			SharedPrefUtil.put("leju_locator_city_attention", true);
		}
	}

	/**
	 * 
	 * 将城市信息保存到SharedPref,用于app startup
	 * 
	 * @param cityBean
	 */
	public static void changeLEJUCityInfo(CityBean cityBean) {

		// A null bean changes nothing.
		if (cityBean != null) {
			AppContext.cityCN = cityBean.getCity_cn();
			// cityEN is the city code, city_en (this CityBean's id is its table row number).
			AppContext.cityEN = cityBean.getCity_en();
			AppContext.cityPy = cityBean.getCity_py();
			// A coordinate containing any letter resets to 0; e.g. "abc" gives 0.0, "12.5" parses
			// to 12.5, and a blank value keeps the old one.
			String semain = ".*[a-zA-Z]+.*";
			if(StringUitls.isNotBlank(cityBean.getX())){
				if(cityBean.getX().matches(semain)){
					AppContext.cityX = 0d;
				}else{
					AppContext.cityX = Double.valueOf(cityBean.getX());
				}
			}
			
			if(StringUitls.isNotBlank(cityBean.getY())){
				if(cityBean.getY().matches(semain)){
					AppContext.cityY = 0d;
				}else{
					AppContext.cityY = Double.valueOf(cityBean.getY());
				}
			}
			
			Logger.d("cityX=" + AppContext.cityX);
			Logger.d("cityY=" + AppContext.cityY);
			// Each flag is true only for "Y" in any case; blank or other values give false.
			AppContext.isSupportSecondHouse = StringUitls.isNotBlank(cityBean.getEsf()) ? cityBean.getEsf().equalsIgnoreCase("Y") : false;
			AppContext.isSupportLJD = StringUitls.isNotBlank(cityBean.getLjd()) ? cityBean.getLjd().equalsIgnoreCase("Y") : false;
			//多增加 马卡
			AppContext.isShowMcard = StringUitls.isNotBlank(cityBean.getmCard()) ? cityBean.getmCard().equalsIgnoreCase("Y") : false;

			// esf, ljd and mcard are saved as received, so initCity's "Y" check reproduces the
			// same flags; the coordinates are saved as double text such as "0.0".
			SharedPrefUtil.put("save_city", AppContext.cityCN + "," + AppContext.cityEN + "," + cityBean.getEsf() + "," + AppContext.cityX + "," + AppContext.cityY + "," + cityBean.getLjd() +","+cityBean.getmCard());
		}
	}
	
	/**
	 * 克而瑞评估城市: the city picked in assessment.CitySelectActivity becomes the assessment
	 * screens' city (AssessmentActivity.mCity*, saved by AssessmentActivity.onDestroy).
	 */
	public static void changeCricCityInfo(com.ralsanex.platform.assessment.AssessmentActivity.City city) {
		// A null city is ignored; isSupportLJD becomes true only when lejudai equals "Y" in any
		// case, and a null lejudai gives false.
		if (city != null) {
			com.ralsanex.platform.assessment.AssessmentActivity.mCityEN = city.city_code;
			com.ralsanex.platform.assessment.AssessmentActivity.mCityCN = city.city_name;
			com.ralsanex.platform.assessment.AssessmentActivity.mCityX = city.x;
			com.ralsanex.platform.assessment.AssessmentActivity.mCityY = city.y;
			com.ralsanex.platform.assessment.AssessmentActivity.isSupportLJD = "Y".equalsIgnoreCase(city.lejudai);
		}
	}

	/**
	 * 保存二手房选择城市
	 * 
	 * @param cityPY
	 */
	public static void changeLEJUESFCityInfo(String cityPY) {
		// Held in AppContext and also written under "esf_city" for later reads.
		AppContext.cityESFEN = cityPY;

		SharedPrefUtil.put("esf_city", cityPY);
	}

	/**
	 * 更新当前选择难城市名称和定位名称
	 * 
	 * @param json
	 */
	public static void updateLEJUCity(JSONObject json) {
		// json must be non-null; missing keys become empty strings, so the names can be set empty.
		AppContext.cityCN = json.optString("city_cn");
		AppContext.cityEN = json.optString("city_en");
		AppContext.cityPy = json.optString("is_site_city");
		AppContext.isSupportSecondHouse = StringUitls.isNotBlank(json.optString("esf")) ? json.optString("esf").equalsIgnoreCase("Y") : false;
		AppContext.isSupportLJD = StringUitls.isNotBlank(json.optString("ljd")) ? json.optString("ljd").equalsIgnoreCase("Y") : false;
		//多增加 马卡
		AppContext.isShowMcard = StringUitls.isNotBlank(json.optString("mcard")) ? json.optString("mcard").equalsIgnoreCase("Y") : false;
		JSONObject mapObj = json.optJSONObject("map");
		if (mapObj != null) {
			// An empty or missing x or y leaves the previous value.
			if (StringUitls.isNotBlank(mapObj.optString("x"))) {
				AppContext.cityX = Double.valueOf(mapObj.optString("x"));
			}
			if (StringUitls.isNotBlank(mapObj.optString("y"))) {
				AppContext.cityY = Double.valueOf(mapObj.optString("y"));
			}
		}
		// Here the flags are saved as "Y" or "N", matching the "Y" check in initCity.
		SharedPrefUtil.put("save_city", AppContext.cityCN + "," + AppContext.cityEN + "," + (AppContext.isSupportSecondHouse ? "Y" : "N") + "," + AppContext.cityX + "," + AppContext.cityY + "," + (AppContext.isSupportLJD ? "Y" : "N") +","+(AppContext.isShowMcard ? "Y" : "N"));
	}


	public static void updateLEJULocation(JSONObject json){
		try{
			// The located city goes into separate CURRENT_* fields, so the selected city stays as
			// it is, and the flags are kept as raw strings.
			AppContext.CURRENT_LOCATION_CITY_CN=json.optString("city_cn");
			AppContext.CURRENT_LOCATION_CITY_EN=json.optString("city_en");

			AppContext.IS_IN_SITE=json.optString("is_site_city");

			AppContext.CURRENT_ESF=json.optString("esf");
			AppContext.CURRENT_LJD=json.optString("ljd");
			// getString declares JSONException, hence the try; it runs only when mcard is present
			// and non-null.
			AppContext.CURRENT_MCARD=json.isNull("mcard") ? "":json.getString("mcard");

			JSONObject mapObj = json.optJSONObject("map");
			// Without a map object the centre coordinates keep their previous values.
			if(mapObj!=null){
				AppContext.CURRENT_CITY_CENTER_X=mapObj.optString("x");
				AppContext.CURRENT_CITY_CENTER_Y=mapObj.optString("y");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
