/*
 * Connects AtlasMediaView's view fields to its inflated layout and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type, failing if an
 * id is missing or has another type. unbind nulls the same five fields and may run only once per
 * instance.
 */
package com.ralsanex.platform.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class AtlasMediaView_ViewBinding implements Unbinder {
    private AtlasMediaView target;

    public AtlasMediaView_ViewBinding(AtlasMediaView target, View source) {
        this.target = target;
        target.picHeightOne = Utils.findRequiredViewAsType(source, R.id.pic_height_one, "field 'picHeightOne'", ImageView.class);
        target.picWidthOne = Utils.findRequiredViewAsType(source, R.id.pic_width_one, "field 'picWidthOne'", ImageView.class);
        target.picMore = Utils.findRequiredViewAsType(source, R.id.pic_more, "field 'picMore'", RecyclerView.class);
        target.liveType = Utils.findRequiredViewAsType(source, R.id.ll_live_type, "field 'liveType'", RelativeLayout.class);
        target.live = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'live'", ImageView.class);
    }

    @Override
    public void unbind() {
        AtlasMediaView target = this.target;
        // Clearing target first makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picHeightOne = null;
        target.picWidthOne = null;
        target.picMore = null;
        target.liveType = null;
        target.live = null;
    }
}
