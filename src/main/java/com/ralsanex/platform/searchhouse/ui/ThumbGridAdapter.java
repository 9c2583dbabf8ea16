/*
 * Feeds a grid of centre-cropped thumbnails from an array of gallery entries. It reuses the
 * ImageViews it creates and, on every bind, retags each view and loads its picture again.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.bean.GalleryBean;

/**
 * The thumbnails of one gallery tab of ImageThumbGridViewActivity: each entry's picture, tagged
 * with a ThumbItemTag for the grid's item click; setEntries(null) empties the grid.
 */
class ThumbGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This field is not final because setEntries swaps the array and tells the grid to redraw; a
     * null array counts as empty.
     */
    private GalleryBean.ItemBean[] entries;

    ThumbGridAdapter(Context context, GalleryBean.ItemBean[] entries) {
        this.context = context;
        this.entries = entries;
    }

    void setEntries(GalleryBean.ItemBean[] entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.length;
    }

    @Override
    public GalleryBean.ItemBean getItem(int position) {
        // There is no bounds check here: positions come from the grid, which stays below getCount.
        return entries[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are reassigned whenever the array is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always the ImageViews built below, so the cast holds; a new view gets
        // the fixed row height from resources and the full column width.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.image_thumb_grid_item_size);
            thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GalleryBean.ItemBean entry = getItem(position);
        // The tag is replaced on each bind, so a reused view never carries the previous entry into
        // a click.
        thumb.setTag(new ThumbItemTag(entry));
        ImageLoader2.displayImage(thumb, entry.pic, R.mipmap.newhouse_building_info_banner_default);
        return thumb;
    }
}
