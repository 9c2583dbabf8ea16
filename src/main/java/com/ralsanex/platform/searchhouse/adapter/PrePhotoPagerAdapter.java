/*
 * Builds one zoomable PhotoView per page by passing the raw string to Glide unchanged. Every page
 * shares the same tap listener. Pages are made on demand and removed when the pager drops them,
 * and each page view is its own key object.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of PrePhotoActivity: one zoomable photo a page, loaded from its URL or path; a tap on the
 * photo goes to the given listener.
 */
public class PrePhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> photos;
    private final PhotoViewAttacher.OnPhotoTapListener tapListener;

    public PrePhotoPagerAdapter(Context context, ArrayList<String> photos, PhotoViewAttacher.OnPhotoTapListener tapListener) {
        this.context = context;
        this.photos = photos;
        this.tapListener = tapListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // All pages share this one listener instance.
        photoView.setOnPhotoTapListener(tapListener);
        // The string goes to Glide as it is, with no File wrapping, so a URL and a path string
        // take the same call.
        Glide.with(context).load(photos.get(position)).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only removed. A fresh view is built if the page returns.
        container.removeView((View) object);
    }
}
