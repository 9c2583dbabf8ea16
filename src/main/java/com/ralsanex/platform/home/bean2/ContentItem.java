/*
 * Holds one content entry for a multi-type list. getItemType hands type, cover_image, photo_manage
 * and house_info to FeedType.resolveType, which picks the view-type id.
 */
package com.ralsanex.platform.home.bean2;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ContentItem implements MultiItemEntity, Serializable {
    public String id;
    public String tag_title;
    public String title;
    public String newsid;
    public String type;
    public String type_name;
    public String news_source_type;
    public String time;
    public String createtime;
    public String cover_image;
    public String column;
    public String content;
    public String source_author;
    public String source_id;
    public String click_count;
    public String video_status_name;
    public String hid;
    public String house_h_id;
    public String ljh_url;
    public String url;
    public String channel_en;
    public String city;
    public String house_city;
    public String name;
    public String status;
    public HouseCover house_info;
    /**
     * Only whether it is null and its size are read, by FeedType.resolveType, so its elements stay
     * untyped.
     */
    public List<?> photo_manage;

    public static class HouseCover implements Serializable {
        public String cover;
        public String name;
    }

    @Override
    public int getItemType() {
        // Replaces a null or empty type with an empty string, so this call changes the field.
        // resolveType then returns Empty's id, -1, for it.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        return FeedType.resolveType(type, cover_image, photo_manage, house_info);
    }
}
