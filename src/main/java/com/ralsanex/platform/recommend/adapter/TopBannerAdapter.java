/*
 * Pages the recommend page's banners in a ViewPager. Each page is a new center-cropped ImageView
 * that is added to the pager container when the page is created and removed when it is destroyed,
 * so the view itself is the page key that isViewFromObject compares. setData swaps the list and
 * notifies the pager. Because getItemPosition always reports POSITION_NONE, the pager then
 * rebuilds every live page instead of keeping old pictures.
 */
package com.ralsanex.platform.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendTop;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.List;

/**
 * The recommend page's top banners (recommend.RecommendFragment, in its AutoScrollViewPager): a
 * page a banner, its picture, titled by the banner's title; a tap opens the banner's link in the app.
 */
public class TopBannerAdapter extends PagerAdapter {

    private final Context context;
    private List<RecommendTop> data;

    public TopBannerAdapter(Context context, List<RecommendTop> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<RecommendTop> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<RecommendTop> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The banner is held in a final local, so the click listener opens this page's link even
        // after setData replaces the list.
        final RecommendTop top = data.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(top.title);
        ImageLoader2.display(image, top.pic, R.drawable.img_default_simple_1);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpenUtil.openUrl(context, top.link, true);
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This pairs with the addView in instantiateItem, and the object passed in is that same
        // ImageView.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
