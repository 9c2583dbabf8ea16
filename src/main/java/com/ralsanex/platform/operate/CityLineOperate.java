/*
 * Turns look-house JSON responses into NewLookHouseInfo models through one shared, stateless
 * instance. parseJsonArray reads an "entry" array of line objects. parseJsonObject reads an
 * "entry" object holding "district", "line" and "other". Both paths stamp each line with the given
 * city and add its "house" array as child items tagged with the line id. A missing "entry" gives
 * null, while missing nested arrays give empty lists.
 */
package com.ralsanex.platform.operate;

import com.ralsanex.platform.info.NewLookHouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityLineOperate {

	/**
	 * Created eagerly and holds no fields, so each result depends only on the arguments passed in.
	 */
	private static final CityLineOperate mCityLineOperate = new CityLineOperate();

	private CityLineOperate() {}

	public static CityLineOperate getInstance() {
		return mCityLineOperate;
	}

	public NewLookHouseInfo parseJsonArray(JSONObject json, String city) {
		NewLookHouseInfo info = null;
		// A missing or non-array "entry" makes optJSONArray return null, which
		// JSONObject.NULL.equals treats as null, so the method returns null rather than an empty
		// model.
		JSONArray result = json.optJSONArray("entry");
		if (!JSONObject.NULL.equals(result)) {
			info = new NewLookHouseInfo();
			final int length = result.length();
			for (int i = 0; i < length; i++) {
				// Each element goes to the single-object overload, which returns zero or one item;
				// a non-object element comes back from optJSONObject as null and adds nothing.
				List<NewLookHouseInfo.NewLookHouseParentItemInfo> list = parseLineInfo(result.optJSONObject(i), city);
				info.getListOfNewLookHouseParentItemInfo().addAll(list);
			}
		}
		return info;
	}

	public NewLookHouseInfo parseJsonObject(JSONObject json, String city) {
		NewLookHouseInfo info = null;
		// As in parseJsonArray, a missing "entry" object gives a null result.
		JSONObject result = json.optJSONObject("entry");
		if (!JSONObject.NULL.equals(result)) {
			info = new NewLookHouseInfo();
			// 解析区域数据
			JSONArray districtArray = result.optJSONArray("district");
			List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> ldiiList = parseDistrictInfo(districtArray);
			info.getListOfNewLookHouseDistrictItemInfo().addAll(ldiiList);
			// 解析线路数据
			JSONArray lineArray = result.optJSONArray("line");
			List<NewLookHouseInfo.NewLookHouseParentItemInfo> lineList = parseLineInfo(lineArray, city);
			info.getListOfNewLookHouseParentItemInfo().addAll(lineList);
			// 解析其他数据
			JSONObject otherObject = result.optJSONObject("other");
			// Fills the model's own customer-service object in place, so the return value is not
			// needed.
			parseOtherJsonObject(otherObject, info.getNewHouseCustomerServiceInfo());
		}
		return info;
	}

	private List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> parseDistrictInfo(JSONArray districtArray) {
		List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> ldiiList = new ArrayList<NewLookHouseInfo.NewLookHouseDistrictItemInfo>();
		// Non-object elements are skipped, and district ids are kept as strings.
		if (!JSONObject.NULL.equals(districtArray)) {
			final int districtLength = districtArray.length();
			for (int i = 0; i < districtLength; i++) {
				JSONObject districtObject = districtArray.optJSONObject(i);
				if (!JSONObject.NULL.equals(districtObject)) {
					NewLookHouseInfo.NewLookHouseDistrictItemInfo item = new NewLookHouseInfo.NewLookHouseDistrictItemInfo();
					item.setName(districtObject.optString("name"));
					item.setId(districtObject.optString("id"));
					ldiiList.add(item);
				}
			}
		}
		return ldiiList;
	}

	/**
	 * Returns an empty list or a one-item list, so parseJsonArray can use addAll whether or not
	 * the element was an object.
	 */
	private List<NewLookHouseInfo.NewLookHouseParentItemInfo> parseLineInfo(JSONObject lineObject, String city) {
		List<NewLookHouseInfo.NewLookHouseParentItemInfo> listInfo = new ArrayList<NewLookHouseInfo.NewLookHouseParentItemInfo>();
		if (!JSONObject.NULL.equals(lineObject)) {
			NewLookHouseInfo.NewLookHouseParentItemInfo item = new NewLookHouseInfo.NewLookHouseParentItemInfo();
			item.setCity_name(city);
			// optInt gives 0 when "id" is missing or not numeric, and the same 0 is passed down as
			// the children's line id.
			item.setId(lineObject.optInt("id"));
			item.setActivity_id(lineObject.optString("activity_id"));
			item.setTitle(lineObject.optString("title"));
			item.setApply_count(lineObject.optInt("apply_count"));
			item.setStart_time(lineObject.optString("start_time"));
			item.setEnd_time(lineObject.optString("end_time"));
			item.setApply_end_time(lineObject.optString("apply_end_time"));
			item.setLine_time(lineObject.optString("line_time"));
			item.setApply_end_time_cn(lineObject.optString("apply_end_time_cn"));
			item.setPhone(lineObject.optString("phone"));
			item.setCount(lineObject.optInt("count"));
			item.setContent(lineObject.optString("content"));
			item.getListOfNewLookHouseChildInfoList().addAll(
					parseHouseInfo(lineObject.optJSONArray("house"), lineObject.optInt("id",0)));
			listInfo.add(item);
		}
		return listInfo;
	}

	/**
	 * Array form used for the "line" part of parseJsonObject; it applies the same field mapping to
	 * each object element.
	 */
	private List<NewLookHouseInfo.NewLookHouseParentItemInfo> parseLineInfo(JSONArray lineArray, String city) {
		List<NewLookHouseInfo.NewLookHouseParentItemInfo> listInfo = new ArrayList<NewLookHouseInfo.NewLookHouseParentItemInfo>();
		if (!JSONObject.NULL.equals(lineArray)) {
			final int lineLength = lineArray.length();
			for (int i = 0; i < lineLength; i++) {
				JSONObject lineObject = lineArray.optJSONObject(i);
				if (!JSONObject.NULL.equals(lineObject)) {
					NewLookHouseInfo.NewLookHouseParentItemInfo item = new NewLookHouseInfo.NewLookHouseParentItemInfo();
					item.setCity_name(city);
					item.setId(lineObject.optInt("id"));
					item.setActivity_id(lineObject.optString("activity_id"));
					item.setTitle(lineObject.optString("title"));
					item.setApply_count(lineObject.optInt("apply_count"));
					item.setStart_time(lineObject.optString("start_time"));
					item.setEnd_time(lineObject.optString("end_time"));
					item.setApply_end_time(lineObject.optString("apply_end_time"));
					item.setLine_time(lineObject.optString("line_time"));
					item.setApply_end_time_cn(lineObject.optString("apply_end_time_cn"));
					item.setPhone(lineObject.optString("phone"));
					item.setCount(lineObject.optInt("count"));
					item.setContent(lineObject.optString("content"));
					item.getListOfNewLookHouseChildInfoList().addAll(
							parseHouseInfo(lineObject.optJSONArray("house"), lineObject.optInt("id",0)));
					listInfo.add(item);
				}
			}
		}
		return listInfo;
	}

	/**
	 * id is the owning line's id, stored on each house as a string, so 12 becomes "12".
	 */
	private List<NewLookHouseInfo.NewLookHouseChildItemInfo> parseHouseInfo(JSONArray houseArray, int id) {
		List<NewLookHouseInfo.NewLookHouseChildItemInfo> listInfo = new ArrayList<NewLookHouseInfo.NewLookHouseChildItemInfo>();
		if (!JSONObject.NULL.equals(houseArray)) {
			final int houseLength = houseArray.length();
			for (int j = 0; j < houseLength; j++) {
				JSONObject houseObject = houseArray.optJSONObject(j);
				if (!JSONObject.NULL.equals(houseObject)) {
					NewLookHouseInfo.NewLookHouseChildItemInfo parseItem = new NewLookHouseInfo.NewLookHouseChildItemInfo();
					// Both id and hid come from "hid"; the coordinates x and y stay strings.
					parseItem.setId(houseObject.optInt("hid"));
					parseItem.setLine_id(String.valueOf(id));
					parseItem.setHid(houseObject.optInt("hid"));
					parseItem.setX(houseObject.optString("x"));
					parseItem.setY(houseObject.optString("y"));
					parseItem.setCity_code(houseObject.optString("city_code"));
					parseItem.setName(houseObject.optString("name"));
					parseItem.setBuy(houseObject.optString("buy"));
					parseItem.setPic_s320(houseObject.optString("pic_s320"));
					parseItem.setGoldeye_area(houseObject.optString("goldeye_area"));
					parseItem.setPrice(houseObject.optString("price"));
					listInfo.add(parseItem);
				}
			}
		}
		return listInfo;
	}

	/**
	 * Only "phone" from "other" is read; when "other" is absent nchsi is returned unchanged.
	 */
	private NewLookHouseInfo.NewHouseCustomerServiceInfo parseOtherJsonObject(JSONObject otherObject, NewLookHouseInfo.NewHouseCustomerServiceInfo nchsi) {
		if (!JSONObject.NULL.equals(otherObject)) {
			nchsi.setService_phone_no(otherObject.optString("phone"));
		}
		return nchsi;
	}
}
