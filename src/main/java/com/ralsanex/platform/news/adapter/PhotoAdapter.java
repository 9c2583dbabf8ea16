/*
 * Photos are held in the adapter's own copy, which setItems replaces as a whole, and each page is
 * a new PhotoView showing one photo's src. Because getItemPosition answers POSITION_NONE, every
 * setItems makes the pager rebuild all its pages instead of keeping old ones.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.news.bean.PictureNewsDetailInfoEntry;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The pages of a picture news article (PictureNewsDetailActivity): one zoomable photo a page, from
 * each photo's src; a tap on a photo goes to the listener.
 */
public class PhotoAdapter extends PagerAdapter {

    private Context context;
    private List<PictureNewsDetailInfoEntry.PicturePhoto> items = new ArrayList<PictureNewsDetailInfoEntry.PicturePhoto>();
    private PhotoViewAttacher.OnPhotoTapListener listener;

    public PhotoAdapter(Context context, List<PictureNewsDetailInfoEntry.PicturePhoto> items,
                        PhotoViewAttacher.OnPhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
        // Goes through setItems, so construction and later updates copy the list the same way.
        setItems(items);
    }

    /**
     * Returns the adapter's own copy, not the list the caller passed in.
     */
    public List<PictureNewsDetailInfoEntry.PicturePhoto> getItems() {
        return items;
    }

    /** Shows these photos (none for null). */
    public void setItems(List<PictureNewsDetailInfoEntry.PicturePhoto> photos) {
        // A fresh list each time, so neither the caller's list nor the previous one is changed
        // here.
        items = new ArrayList<PictureNewsDetailInfoEntry.PicturePhoto>();
        if (photos != null) {
            items.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager destroys and recreates every page on notifyDataSetChanged,
        // so new photos at the same positions are shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(listener);
        ImageLoader2.displayImage(photoView, items.get(position).src);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key.
        return view == object;
    }
}
