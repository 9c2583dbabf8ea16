/*
 * Holds one rich-content entry (title, time, image, link, description) and builds it from JSON,
 * returning null for null input.
 */
package com.bellabex.openchat.bean;

import org.json.JSONObject;

public class RichContentItem {
    public String title;
    public String createAt;
    public String img;
    public String href;
    public String desc;

    public static RichContentItem getRichContentItem(JSONObject contentJson) {
        RichContentItem richContentItem = null;
        if (contentJson != null) {
            richContentItem = new RichContentItem();
            richContentItem.title = contentJson.optString("title", null);
            richContentItem.img = contentJson.optString("img", null);
            richContentItem.href = contentJson.optString("href", null);
            richContentItem.desc = contentJson.optString("desc", null);
            // The JSON key is create_at. The value is kept as the raw string, with no date
            // parsing.
            richContentItem.createAt = contentJson.optString("create_at", null);
        }
        return richContentItem;
    }
}
