/*
 * Parses a dynamic-news response into a DymanicNewsInfo through one shared instance. The "entry"
 * object's "subcolumn" array becomes title tabs made of subcolumn/value pairs. Its "list" array
 * becomes news items with a title, date, link and pic. A missing "entry" gives null, missing
 * arrays give empty lists, and non-object elements are skipped.
 */
package com.ralsanex.platform.operate;

import com.ralsanex.platform.info.DymanicNewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DymanicNewsOperate {

	private static final DymanicNewsOperate operate = new DymanicNewsOperate();
	private DymanicNewsOperate(){}

	public static DymanicNewsOperate getInstance(){
		return operate;
	}

	public DymanicNewsInfo parseJsonObject(JSONObject json){
		DymanicNewsInfo info = null;
		// A missing or non-object "entry" leaves info null.
		JSONObject entry = json.optJSONObject("entry");
		if (!JSONObject.NULL.equals(entry)){
			info = new DymanicNewsInfo();
			// Both lists are appended into lists owned by the new info, first the tabs and then
			// the items.
			info.getListOfDymanicNewsTitleInfo().addAll(parseJsonObjectOfSubcolumn(entry.optJSONArray("subcolumn")));
			info.getListOfDymanicNewsItemInfo().addAll(parseJsonObjectOfList(entry.optJSONArray("list")));
		}
		return info;
	}

	private List<DymanicNewsInfo.DymanicNewsItemInfo> parseJsonObjectOfList(JSONArray array){
		List<DymanicNewsInfo.DymanicNewsItemInfo> list = new ArrayList<DymanicNewsInfo.DymanicNewsItemInfo>();
		// A missing "list" array yields an empty list, so the info still has an empty item list.
		if (!JSONObject.NULL.equals(array)){
			final int length = array.length();
			for (int i=0;i<length;i++){
				JSONObject object = array.optJSONObject(i);
				if (!JSONObject.NULL.equals(object)){
					DymanicNewsInfo.DymanicNewsItemInfo item = new DymanicNewsInfo.DymanicNewsItemInfo();
					item.setTitle(object.optString("title"));
					item.setDate(object.optString("date"));
					item.setLink(object.optString("link"));
					item.setPic(object.optString("pic"));
					list.add(item);
				}
			}
		}
		return list;
	}

	private List<DymanicNewsInfo.DymanicNewsTitleInfo> parseJsonObjectOfSubcolumn(JSONArray array){
		List<DymanicNewsInfo.DymanicNewsTitleInfo> list = new ArrayList<DymanicNewsInfo.DymanicNewsTitleInfo>();
		// A missing "subcolumn" array yields an empty list; each tab keeps the raw subcolumn and
		// value strings.
		if (!JSONObject.NULL.equals(array)){
			final int length = array.length();
			for (int i=0;i<length;i++){
				JSONObject object = array.optJSONObject(i);
				if (!JSONObject.NULL.equals(object)){
					DymanicNewsInfo.DymanicNewsTitleInfo item = new DymanicNewsInfo.DymanicNewsTitleInfo();
					item.setSubcolumn(object.optString("subcolumn"));
					item.setValue(object.optString("value"));
					list.add(item);
				}
			}
		}
		return list;
	}
}
