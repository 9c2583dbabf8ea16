/*
 * Parses a JSON object into a count and a list of RichContentItem entries. Each array element is
 * handed to RichContentItem.getRichContentItem, and null or failing entries are left out.
 */
package com.bellabex.openchat.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichContent {
    private static final String TAG = RichContent.class.getSimpleName();
    public int count;
    public List<RichContentItem> contents;

    /**
     * 获取RichContent对象，解析json字符串
     *
     * @param dataJson
     * @return
     */
    public static RichContent getRichContent(JSONObject dataJson) {
        RichContent richContent = null;
        if (dataJson != null) {
            richContent = new RichContent();
            // Read straight from "count" (0 when missing) and never compared with the list, so it
            // can differ from contents.size().
            richContent.count = dataJson.optInt("count");
            JSONArray contentsArray = dataJson.optJSONArray("contents");
            // Without a "contents" array the list stays null; an empty array gives an empty list.
            if (contentsArray != null) {
                richContent.contents = new ArrayList<>();
                for (int i = 0; i < contentsArray.length(); i++) {
                    // A non-object element is logged and skipped while the loop goes on, so one
                    // malformed entry does not drop the rest.
                    try {
                        JSONObject contentJson = contentsArray.getJSONObject(i);
                        RichContentItem richContentItem = RichContentItem
                                .getRichContentItem(contentJson);
                        if (richContentItem != null) {
                            richContent.contents.add(richContentItem);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
        return richContent;
    }
}
