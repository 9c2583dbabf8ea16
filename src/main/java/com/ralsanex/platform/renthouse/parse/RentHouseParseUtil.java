/*
 * Static parsers that turn rent-house service JSON into beans and maps. Each one catches its own
 * exceptions and returns what it built so far, so callers can get partial results but no thrown
 * JSON errors. The search, map and special-offer parsers share one layout: when "error_code" is
 * present the map holds "error_code" and "error", otherwise it holds "list", and the first two
 * also hold "total".
 */
package com.ralsanex.platform.renthouse.parse;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.bean.RentHouseDetailBean;
import com.ralsanex.platform.bean.RentHouseMapDataBean;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.bean.TeHuiBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentHouseParseUtil {
	
	public static RentHouseDetailBean parseRentHouseDetail(String response) {
		RentHouseDetailBean rentHouseDetailBean=new RentHouseDetailBean();
		JSONObject data = null;
		try {
			data = new JSONObject(response).getJSONObject("entry");
			// The "pics" and "pics_thum" arrays become string lists with blank entries dropped.
			// Every other key is stored reflectively as a String in the field of the same name.
			Iterator<String> it = data.keys();
			String keyStr = null;
			while (it.hasNext()) {
				keyStr = it.next();
				if (keyStr.equals("pics")) {
					ArrayList<String> picUrls_pics = new ArrayList<String>();
					JSONArray picUrlsArr_pics = data.getJSONArray(keyStr);
					if (picUrlsArr_pics != null) {
						for (int i = 0; i < picUrlsArr_pics.length(); i++) {
							String suo=picUrlsArr_pics.getString(i);
							if(Utils.StringUitls.isNotBlank(suo)){
								picUrls_pics.add(suo);
							}
						}
					}
					rentHouseDetailBean.setPics(picUrls_pics);
					data.getString("pics");
				} else if (keyStr.equals("pics_thum")) {
					ArrayList<String> picUrls_pics_thum = new ArrayList<String>();
					JSONArray picUrlsArr_pics_thum = data.getJSONArray(keyStr);
					if (picUrlsArr_pics_thum != null) {
						for (int i = 0; i < picUrlsArr_pics_thum.length(); i++) {
							String suoluetu=picUrlsArr_pics_thum.getString(i);
							if(Utils.StringUitls.isNotBlank(suoluetu)){
								picUrls_pics_thum.add(suoluetu);
							}
						}
					}
					rentHouseDetailBean.setPics_thum(picUrls_pics_thum);
					data.getString("pics_thum");
				} else {
					// 其余字段按同名字段反射赋值
					String value = data.getString(keyStr);
					try {
						// getDeclaredField only finds fields declared on RentHouseDetailBean
						// itself. A key with no matching field, or a field that cannot hold a
						// String, throws here; the error is printed and that key is skipped.
						Field field=RentHouseDetailBean.class.getDeclaredField(keyStr);
						field.setAccessible(true);
						field.set(rentHouseDetailBean, value);
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return rentHouseDetailBean;
	}
	
	public static HashMap<String, HashMap<String, String>> parseHouseSearchOptions(String response){
		HashMap<String, HashMap<String, String>> optionsHash = new HashMap<String, HashMap<String,String>>();
		try {
			JSONObject data = new JSONObject(response);
			JSONObject obj = data.getJSONObject("entry");
			Iterator<String> it = obj.keys();
			String keyOne = null;
			while (it.hasNext()) {
				keyOne = it.next();
				HashMap<String, String> mapOptions = new LinkedHashMap<String, String>();
				// Each group's value is read as text and parsed again, so it must be a JSON
				// object. If it is not, parsing stops and only the groups read so far are
				// returned.
				JSONObject subOpt = new JSONObject(obj.getString(keyOne));
				Iterator<String> subIt = subOpt.keys();
				String keyTwo = null;
				while (subIt.hasNext()) {
					keyTwo = subIt.next();
					String value = subOpt.getString(keyTwo);
					Logger.d("k=======================" + keyTwo);
					Logger.d("value====================" + value);
					// The map is inverted to display value → code, in the order the JSON iteration
					// gives. If two codes share a value, the later code wins, but the entry keeps
					// its first position: {"1":"A","2":"A"} gives {"A":"2"}.
					mapOptions.put(value, keyTwo);
				}
				// The outer map is a plain HashMap, so the group order is not kept.
				optionsHash.put(keyOne, mapOptions);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return optionsHash;
	}
	
	public static HashMap<String,Object> parseHouseSearch(String response){
		HashMap<String,Object> houseMsg = new HashMap<String,Object>();
		ArrayList<RentHouseZWSearchBean> rentList = new ArrayList<RentHouseZWSearchBean>();//租房房源结果
		try {
			JSONObject data = new JSONObject(response);
			if(data.has("error_code")){
				String error_code=data.getString("error_code");
				String error_msg=data.getString("error");
				houseMsg.put("error_code", error_code);
				houseMsg.put("error", error_msg);
			}else{
				// optString stores an empty string when "total" is absent.
				houseMsg.put("total", data.optString("total"));
				JSONArray entry = data.getJSONArray("entry");
				for (int i = 0; i < entry.length(); i++) {
					JSONObject obj = entry.getJSONObject(i);
					RentHouseZWSearchBean rentBean = new RentHouseZWSearchBean();
					rentBean.setId(obj.getString("id"));
					rentBean.setPic(obj.getString("pic"));
					rentBean.setTitle(obj.getString("title"));
					rentBean.setUnit(obj.getString("unit"));
					rentBean.setRenttype(obj.getString("renttype"));
					rentBean.setRoomtype(obj.getString("roomtype"));
					rentBean.setDistrict(obj.getString("district"));
					rentBean.setBlock(obj.getString("block"));
					rentBean.setPrice(obj.getString("price"));
					rentBean.setDistance(obj.getString("distance"));
					// The phone and its two optional extensions are joined as mobile:ext1,ext2. A
					// missing extension becomes empty, so "400", "12" and no second extension give
					// "400:12,".
					rentBean.setMobile(obj.getString("mobile")+":"+obj.optString("ext_number1")+","+obj.optString("ext_number2"));
					rentBean.setX(obj.getString("x"));
					rentBean.setY(obj.getString("y"));
					// A missing required field throws on that entry and ends the loop before
					// "list" is put, so the map then holds "total" and no "list".
					rentList.add(rentBean);
				}
				houseMsg.put("list", rentList);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return houseMsg;
		
	}
	
	/**
	 * 租房地图反馈数据
	 * @param response
	 * @return
	 */
	public static HashMap<String,Object> parseRentHouseMapData(
			String response) {
		HashMap<String,Object> houseMsg = new HashMap<String,Object>();
		ArrayList<RentHouseMapDataBean> rentList = new ArrayList<RentHouseMapDataBean>();//租房房源结果
		try {
			JSONObject data = new JSONObject(response);
			if (data.has("error_code")) {
				String error_code = data.getString("error_code");
				String error_msg = data.getString("error");
				houseMsg.put("error_code", error_code);
				houseMsg.put("error", error_msg);
			} else {
				houseMsg.put("total", data.optString("total"));
				JSONArray entry = data.getJSONArray("entry");
				for (int i = 0; i < entry.length(); i++) {
					JSONObject obj = entry.getJSONObject(i);
					RentHouseMapDataBean rentBean = new RentHouseMapDataBean();
					rentBean.setId(obj.getString("id"));
					rentBean.setPic(obj.getString("pic"));
					rentBean.setTitle(obj.getString("title"));
					rentBean.setDistrict(obj.getString("district"));
					rentBean.setBlock(obj.getString("block"));
					rentBean.setHcount(obj.getString("hcount"));
					rentBean.setRentcount(obj.getString("rentcount"));
					rentBean.setSubway(obj.getString("subway"));
					rentBean.setSchool(obj.getString("school"));
					rentBean.setPrice(obj.getString("price"));
					rentBean.setRate(obj.getString("rate"));
					rentBean.setPercent(obj.getString("percent"));
					// x and y are optional here, but every other field is required.
					rentBean.setX(obj.optString("x"));
					rentBean.setY(obj.optString("y"));
					// Only entries with a non-blank rentcount are kept, so the list can be shorter
					// than "entry" and than "total".
					if(Utils.StringUitls.isNotBlank(rentBean.getRentcount())){
						rentList.add(rentBean);
					}
				}
				houseMsg.put("list", rentList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return houseMsg;
	}
	
	public static HashMap<String,Object> parseTehuiData(
			JSONObject jsonModel){
		// Takes an already parsed object and sets no "total". A null argument makes has() throw,
		// which the general catch handles, so the result is an empty map.
		HashMap<String,Object> houseMsg = new HashMap<String,Object>();
		ArrayList<TeHuiBean> tehuiList = new ArrayList<TeHuiBean>();
		try {
			if(jsonModel.has("error_code")){
				String error_code=jsonModel.getString("error_code");
				String error_msg=jsonModel.getString("error");
				houseMsg.put("error_code", error_code);
				houseMsg.put("error", error_msg);
			}else{
				JSONArray entry = jsonModel.getJSONArray("entry");
				for (int i = 0; i < entry.length(); i++) {
					JSONObject obj = entry.getJSONObject(i);
					TeHuiBean tehuiBean = new TeHuiBean();
					tehuiBean.setId(obj.getString("id"));
					tehuiBean.setTitle(obj.getString("title"));
					tehuiBean.setPic(obj.getString("pic"));
					tehuiBean.setName(obj.getString("name"));
					tehuiBean.setPrice_avg(obj.getString("price_avg"));
					tehuiBean.setCount(obj.getString("count"));
					tehuiBean.setLast_time(obj.getString("last_time"));
				    tehuiBean.setAppraise(obj.getString("appraise"));
					tehuiBean.setInfo(obj.getString("info"));
					tehuiBean.setSucc(obj.getString("succ"));
					tehuiBean.setPhone(obj.getString("phone"));
					tehuiBean.setEnd_time(obj.getString("end_time"));
					tehuiBean.setHouse_id(obj.getString("house_id"));
					tehuiBean.setPrice(obj.getString("price"));
					tehuiBean.setIs_sort(obj.optString("is_sort"));
					// url is optional and is assigned straight to the field, with no setter.
					tehuiBean.url = obj.optString("url");
					tehuiList.add(tehuiBean);
				}
				houseMsg.put("list", tehuiList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
		}
		return houseMsg;
	}
}
