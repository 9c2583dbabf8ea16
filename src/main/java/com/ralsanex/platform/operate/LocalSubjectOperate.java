/*
 * Parses subject responses from "entry.topic_list". parseJsonObject wraps the parsed item as the
 * only element of a LocalSubjectParentInfo list. parseParentItemInfo, which DymanicSubjectOperate
 * also calls, reads "date" and "last_date" and two arrays, "titleinfo" and "list".
 * parseChildItemInfo turns both arrays into the same child type.
 */
package com.ralsanex.platform.operate;

import com.ralsanex.platform.info.LocalSubjectParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalSubjectOperate {

	private static final LocalSubjectOperate mLocalSubjectOperate = new LocalSubjectOperate();

	private LocalSubjectOperate() {}

	public static LocalSubjectOperate getInstance() {
		return mLocalSubjectOperate;
	}

	public LocalSubjectParentInfo parseJsonObject(JSONObject json) {
		LocalSubjectParentInfo info = null;
		JSONObject result = json.optJSONObject("entry");
		if (!JSONObject.NULL.equals(result)) {
			JSONObject obj = result.optJSONObject("topic_list");
			// The info is created only when "topic_list" exists, so an "entry" without it gives
			// null rather than an empty model.
			if (!JSONObject.NULL.equals(obj)) {
				info = new LocalSubjectParentInfo();
				LocalSubjectParentInfo.LocalSubjectParentItemInfo item = parseParentItemInfo(obj);
				if (null != item) {
					info.getListOfLocalSubjectParentItemInfo().add(item);
				}
			}
		}
		return info;
	}

	public LocalSubjectParentInfo.LocalSubjectParentItemInfo parseParentItemInfo(JSONObject json) {
		LocalSubjectParentInfo.LocalSubjectParentItemInfo item = null;
		// Both Java null and JSONObject.NULL return null.
		if (JSONObject.NULL.equals(json)) return item;
		item = new LocalSubjectParentInfo.LocalSubjectParentItemInfo();
		item.setDate(json.optString("date"));
		item.setLast_date(json.optString("last_date"));
		// Title entries and list entries share one shape: title, desc, pic, link and type.
		item.getListOfTitleInfo().addAll(parseChildItemInfo(json, "titleinfo"));
		item.getListOfLocalSubjectChildItemInfo().addAll(parseChildItemInfo(json, "list"));

		return item;
	}

	public List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> parseChildItemInfo(JSONObject json, String key) {
		List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listInfo = new ArrayList<LocalSubjectParentInfo.LocalSubjectChildItemInfo>();
		// A missing or non-array key gives null here, which leads to an empty list.
		JSONArray array = json.optJSONArray(key);
		if (!JSONObject.NULL.equals(array)) {
			// An empty array returns the same empty list the loop would give.
			if (array.length() <= 0)
				return listInfo;
			final int listArrayLength = array.length();
			for (int i = 0; i < listArrayLength; i++) {
				JSONObject obj = array.optJSONObject(i);
				if (!JSONObject.NULL.equals(obj)) {
					LocalSubjectParentInfo.LocalSubjectChildItemInfo item = new LocalSubjectParentInfo.LocalSubjectChildItemInfo();
					item.setTitle(obj.optString("title"));
					item.setDesc(obj.optString("desc"));
					item.setPic(obj.optString("pic"));
					item.setLink(obj.optString("link"));
					item.setType(obj.optString("type"));
					listInfo.add(item);
				}
			}
		}
		return listInfo;
	}
}
