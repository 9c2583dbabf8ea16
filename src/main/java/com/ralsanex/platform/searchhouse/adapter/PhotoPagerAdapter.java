package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean.PicItemBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of a building's picture album (ui.PhotoAlbumActivity): one zoomable picture of the current
 * picture type a page (the large picture, else the thumbnail); a tap goes to the given listener.
 * setData replaces the pictures with those of the given type (null: none).
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<PicItemBean> items = new ArrayList<>();
    private final PhotoViewAttacher.OnPhotoTapListener tapListener;
    private int type;

    public PhotoPagerAdapter(Context context, List<PicItemBean> items, PhotoViewAttacher.OnPhotoTapListener tapListener, int type) {
        this.context = context;
        this.tapListener = tapListener;
        setData(items, type);
    }

    public void setData(List<PicItemBean> list, int type) {
        this.type = type;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // the pages of another type are built again
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PicItemBean item = items.get(position);
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(tapListener);
        Glide.with(context).load(TextUtils.isEmpty(item.picmax) ? item.pic : item.picmax).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
