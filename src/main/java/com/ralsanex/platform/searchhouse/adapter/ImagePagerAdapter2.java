/*
 * Builds one full-size zoomable PhotoView per page from a list of strings. Glide loads each string
 * either as a URL or as a local File, depending on a flag fixed at construction. Pages are made
 * when the pager asks for them and removed when it drops them, and each page view is its own key
 * object.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of PreViewImageActivity: one zoomable picture a page, from a URL when the list is remote,
 * else from a file on the device.
 */
public class ImagePagerAdapter2 extends PagerAdapter {
    private final List<String> images;
    /**
     * True loads each entry as a remote address, false as a file path. It cannot change after
     * construction.
     */
    private final boolean isRemote;

    public ImagePagerAdapter2(List<String> images, boolean isRemote) {
        this.images = images;
        this.isRemote = isRemote;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The path is read when the page is built, so later changes to the list only affect pages
        // built afterwards.
        String path = images.get(position);
        if (isRemote) {
            Glide.with(container.getContext()).load(path).into(photoView);
        } else {
            Glide.with(container.getContext()).load(new File(path)).into(photoView);
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
