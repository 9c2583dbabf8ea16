/*
 * The caller's list is kept by reference, not copied. Each page is a new PhotoView that is added
 * to the pager and returned as that page's key, and destroyItem removes it again.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.news.bean.NewsImageBean;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图的ViewPager适配器: one zoomable photo a page; a tap on a photo goes to the listener.
 */
public class NewsImageAdapter extends PagerAdapter {

    private Context context;
    private List<NewsImageBean> data;
    private PhotoViewAttacher.OnPhotoTapListener listener;

    public NewsImageAdapter(Context context, List<NewsImageBean> data, PhotoViewAttacher.OnPhotoTapListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public List<NewsImageBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets its own PhotoView, with the shared tap listener attached and the image
        // loaded by ImageLoader2.
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(listener);
        ImageLoader2.displayImage(photoView, data.get(position).getImageUrl());
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, since the view itself is the key.
        return view == object;
    }
}
