package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.GalleryBean;

import org.json.JSONObject;

/**
 * The answer to ImageThumbGridViewActivity's gallery request for the selected tab (entry: total
 * and the entries): kept in the screen's cache under the tab's key and shown in the grid; an
 * answer without entries shows the empty view.
 */
class DetailInfoCallback extends HttpCallback {

    private final ImageThumbGridViewActivity activity;

    DetailInfoCallback(ImageThumbGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.closeLoadDialog();
        JSONObject entry = getEntryObjectFromResponse(result);
        GalleryBean gallery = entry == null ? null : new Gson().fromJson(entry.toString(), GalleryBean.class);
        if (gallery == null) {
            gallery = new GalleryBean();
        }
        if (gallery.entry == null) {
            gallery.entry = new GalleryBean.ItemBean[0];
        }
        activity.galleryCache.put(activity.selectedType.key, gallery);
        activity.gallery = gallery;
        activity.loaded = true;
        activity.refreshGrid();
    }

    @Override
    public boolean onFailure(String code, String msg) {
        activity.closeLoadDialog();
        return false;
    }
}
