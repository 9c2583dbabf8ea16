/*
 * Parses a paged comment response into CommentsParentInfo. The top-level "total" becomes the page
 * count, and the "entry" array becomes BBSComment items whose public fields are assigned directly.
 * This parser reads the top-level object and returns null only when json itself is null.
 */
package com.ralsanex.platform.operate;

import com.ralsanex.platform.newhouse.bean.BuildingCommentBean;
import com.ralsanex.platform.newhouse.bean.CommentsParentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreCommentOperate {

	private static final MoreCommentOperate operate = new MoreCommentOperate();

	private MoreCommentOperate() {
	}

	public static MoreCommentOperate getInstance() {
		return operate;
	}

	public CommentsParentInfo parseJsonObject(JSONObject json) {
		CommentsParentInfo info = null;
		// JSONObject.NULL.equals(json) is true for both null and JSONObject.NULL.
		if (!JSONObject.NULL.equals(json)) {
			info = new CommentsParentInfo();
			// Stored as a string; a missing "total" gives "".
			info.setPage_count(json.optString("total"));
			info.getListOfBBSComment().addAll(parseEntryArray(json.optJSONArray("entry")));
		}
		return info;
	}

	private List<BuildingCommentBean.BBSComment> parseEntryArray(JSONArray array) {
		List<BuildingCommentBean.BBSComment> list = new ArrayList<BuildingCommentBean.BBSComment>();
		// A missing "entry" array leaves the comment list empty, and non-object elements are
		// skipped.
		if (!JSONObject.NULL.equals(array)) {
			final int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = array.optJSONObject(i);
				if (!JSONObject.NULL.equals(obj)) {
					BuildingCommentBean.BBSComment item = new BuildingCommentBean.BBSComment();
					item.content = obj.optString("content");
					item.datetime = obj.optString("datetime");
					item.username = obj.optString("username");
					item.title = obj.optString("title");
					list.add(item);
				}
			}
		}
		return list;
	}

}
