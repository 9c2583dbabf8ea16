/*
 * Parses a subject-style response into a DymanicNewsInfo. The "subcolumn" tabs are read the same
 * way as in DymanicNewsOperate. The "topic_list" object goes to
 * LocalSubjectOperate.parseParentItemInfo and is stored as the info's single subject item. A
 * missing "entry" gives null.
 */
package com.ralsanex.platform.operate;

import com.ralsanex.platform.info.DymanicNewsInfo;
import com.ralsanex.platform.info.LocalSubjectParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DymanicSubjectOperate {

	private static final DymanicSubjectOperate operate = new DymanicSubjectOperate();
	private DymanicSubjectOperate(){}

	public static DymanicSubjectOperate getInstance(){
		return operate;
	}

	public DymanicNewsInfo parseJsonObject(JSONObject json) {
		DymanicNewsInfo info = null;
		JSONObject entry = json.optJSONObject("entry");
		if (!JSONObject.NULL.equals(entry)){
			info = new DymanicNewsInfo();
			//解析顶部title信息
			info.getListOfDymanicNewsTitleInfo().addAll(parseJsonObjectOfSubcolumn(entry.optJSONArray("subcolumn")));
			//解析列表信息
			LocalSubjectParentInfo.LocalSubjectParentItemInfo item = LocalSubjectOperate.getInstance().parseParentItemInfo(entry.optJSONObject("topic_list"));
			if (null != item){
				info.setLocalSubjectParentItemInfo(item);
			}
		}
		return info;
	}

	/**
	 * Same tab mapping as DymanicNewsOperate: non-object elements are skipped and a missing array
	 * gives an empty list.
	 */
	private List<DymanicNewsInfo.DymanicNewsTitleInfo> parseJsonObjectOfSubcolumn(JSONArray array){
		List<DymanicNewsInfo.DymanicNewsTitleInfo> list = new ArrayList<DymanicNewsInfo.DymanicNewsTitleInfo>();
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
