/*
 * Turns server JSON into app objects for the preferential-service feature. The detail parser
 * returns a map that holds either the server's error pair or a filled TeHuiBean under "bean". The
 * coupon-use parser reads the "entry" object into a UsePreferentialBean. Both methods catch and
 * print every exception instead of throwing, so callers must check what came back rather than
 * expect an error.
 */
package com.ralsanex.platform.preferential.parse;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HousePreferentialParser {
	/** 特惠服务 */
	public static HashMap<String, Object> singlePreferentialParser(String jsonstr) {
		// The raw response is passed to the logger before parsing, so a malformed payload can
		// still be seen there.
		Logger.d("json="+jsonstr);
		HashMap<String, Object> houseMap = new HashMap<String, Object>();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonstr);
			/** 获取特惠服务详情数据 */
			if (jsonObj.has("error_code")) {
				String errorCode = jsonObj.getString("error_code");
				String errorMsg = jsonObj.getString("error");
				houseMap.put("error_code", errorCode);
				houseMap.put("error", errorMsg);
			} else {
				// Every field up to "price" is read with getString, so one missing key throws,
				// nothing is put, and the caller gets an empty map with neither "bean" nor
				// "error_code".
				JSONObject feature = jsonObj.getJSONObject("entry");
				TeHuiBean bean = new TeHuiBean();
				String id = feature.getString("id");
				String title = feature.getString("title");
				String pic = feature.getString("pic");
				String name = feature.getString("name");
				String priceAvg = feature.getString("price_avg");
				String count = feature.getString("count");
				String lastTime = feature.getString("last_time");
				String appraise = feature.getString("appraise");
				String info = feature.getString("info");
				String succ = feature.getString("succ");
				String phone = feature.getString("phone");
				String houseId = feature.getString("house_id");
				String price = feature.getString("price");
				// Only end_time and is_sort are optional; optString yields an empty string when
				// they are absent.
				String endTime = feature.optString("end_time");
				String is_sort = feature.optString("is_sort");
				bean.setId(id);
				bean.setTitle(title);
				bean.setPic(pic);
				bean.setName(name);
				bean.setPrice_avg(priceAvg);
				bean.setCount(count);
				bean.setLast_time(lastTime);
				bean.setAppraise(appraise);
				bean.setInfo(info);
				bean.setSucc(succ);
				bean.setPhone(phone);
				bean.setHouse_id(houseId);
				bean.setPrice(price);
				bean.setEnd_time(endTime);
				bean.setIs_sort(is_sort);
				// The bean goes into the map only after all setters run, so its presence means
				// every required field was parsed.
				houseMap.put("bean", bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return houseMap;
	}

	/**
	 * 使用特惠券成功之后的解析
	 */
	public static UsePreferentialBean usePreferntialParser(JSONObject jsonobj) {
		UsePreferentialBean upb = new UsePreferentialBean();
		try {
			// optJSONObject gives null when "entry" is absent; the first optString call then
			// throws, the catch below swallows it, and the caller receives a bean with no fields
			// set.
			JSONObject object = jsonobj.optJSONObject("entry");
			upb.setId(object.optString("id"));
			upb.setInfo(object.optString("info"));
			upb.setName(object.optString("name"));
			upb.setOrder_number(object.optString("order_number"));
			upb.setPhone(object.optString("phone"));
			upb.setPrice_avg(object.optString("price_avg"));
			upb.setQrcode_url(object.optString("qrcode_url"));
			upb.setTitle(object.optString("title"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upb;
	}
}
