/*
 * Backs a ViewPager with one ImageView per picture address. Each page view is its own key object:
 * instantiateItem adds it to the container and destroyItem removes it. The click callback carries
 * the page index.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;

import java.util.List;

/**
 * The pages of a picture banner (HouseTypeBannerLayout): one picture a page from the list of
 * addresses; a tap on a page goes to the OnBannerClickListener with the page's index.
 */
public class BannerPagerAdapter extends PagerAdapter {

    /**
     * The index passed here is the page's position in the picture list.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View v, int index);
    }

    private final Context context;
    private final List<String> pictures;
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never called with it.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view built in instantiateItem, so an identity comparison identifies
        // the page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same failure drawable fills both image slots, so a loading page and a failed page
        // look alike.
        ImageLoader2.load(image, pictures.get(position), R.mipmap.ic_new_house_list_top_fail,
                R.mipmap.ic_new_house_list_top_fail);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, and a tap with no listener set does
                // nothing.
                if (listener != null) {
                    listener.onBannerClick(v, position);
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This drops the view added in instantiateItem for the page the pager is discarding.
        container.removeView((View) object);
    }
}
