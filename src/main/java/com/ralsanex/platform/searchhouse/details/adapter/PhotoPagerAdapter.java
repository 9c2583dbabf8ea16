/*
 * Backs a ViewPager with one zoomable PhotoView for each album picture. The adapter keeps its own
 * copy of the list. instantiateItem creates a view, attaches the shared tap listener, starts a
 * Glide load of the picture and adds the view to the container; destroyItem removes it again. The
 * page key is the view itself.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.searchhouse.details.bean.HousesAlbumBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of the house album (HousesAlbumActivity): one zoomable picture of the album a page; a tap
 * on the picture goes to the given listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<HousesAlbumBean.ListBean> data = new ArrayList<>();
    private final PhotoViewAttacher.OnPhotoTapListener tapListener;

    public PhotoPagerAdapter(Context context, List<HousesAlbumBean.ListBean> data, PhotoViewAttacher.OnPhotoTapListener tapListener) {
        this.context = context;
        this.tapListener = tapListener;
        setData(data);
    }

    /**
     * Returns the internal list itself, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<HousesAlbumBean.ListBean> getData() {
        return data;
    }

    public void setData(List<HousesAlbumBean.ListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view made in instantiateItem, because that method returns the view as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(tapListener);
        // Glide loads the picture into the view asynchronously after the page has been added.
        Glide.with(context).load(data.get(position).getPic()).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is the only cleanup; the pager calls this for pages that leave its
        // kept range.
        container.removeView((View) object);
    }
}
