package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.GalleryBean;

/**
 * The tag of a thumbnail of ImageThumbGridViewActivity's grid: its picture entry and, on a video
 * tab, the video's page.
 */
class ThumbItemTag {

    final GalleryBean.ItemBean entry;
    final String videoUrl;

    ThumbItemTag(GalleryBean.ItemBean entry) {
        this.entry = entry;
        this.videoUrl = entry.video_url;
    }
}
