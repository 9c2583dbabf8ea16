/*
 * Backs a ViewPager with one freshly built ImageView per banner. Each page view is also its key
 * object, and destroyItem removes exactly that view. The banner list is kept by reference, not
 * copied.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeBannerBean;
import com.ralsanex.platform.lib.image.ImageLoader2;

import java.util.List;

/**
 * The pages of the older home page's banners: one picture a banner; a click on a page goes to the
 * listener with the banner's position.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<HomeBannerBean> banners;
    private OnItemClickListener onItemClickListener;

    public BannerAdapter(Context context, List<HomeBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read on every call. If the list changes,
        // notifyDataSetChanged is needed before the pager sees the new count.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same drawable is given for both placeholder slots, so the user sees the same image
        // while loading and on failure.
        ImageLoader2.loadImage(page, banners.get(position).pic,
                R.mipmap.home_enjoy_item_top_bg, R.mipmap.home_enjoy_item_top_bg);
        // The click handler captures the position the page was created with, so a page reports
        // that index even after the list has changed.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after pages exist still works,
                // and a click with no listener is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view that instantiateItem added, so the container does not accumulate
        // stale pages.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
