/*
 * Pages a ViewPager through banner images. Each page inflates an image view, loads the banner
 * picture into it, and on tap logs two events and opens the banner's URL and title in a web view.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.house.bean.BannerData;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

/**
 * 房源列表banner广告图片适配器
 */
public class HouseListBannerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * May be null, and getCount then reports no pages.
     */
    private final List<BannerData> bannerData;
    private final OnImageLoadListener listener;
    /**
     * Set only to false in the constructor.
     */
    private final boolean callListener;
    private final String umengTag; // 事件统计前缀

    public HouseListBannerAdapter(Context context, List<BannerData> bannerData, String umengTag, OnImageLoadListener listener) {
        callListener = false;
        this.context = context;
        this.bannerData = bannerData;
        this.listener = listener;
        this.umengTag = umengTag;
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        // Only View objects are removed, because instantiateItem returns the page view itself as
        // the key.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return bannerData != null ? bannerData.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached by the addView call below.
        View page = View.inflate(context, R.layout.esf_item_house_list_banner, null);
        ImageView ivRed = page.findViewById(R.id.house_list_banner_iv);
        // 加载banner图
        AsyncImageLoader.getInstance(context).displayImage(bannerData.get(position).getImg(), ivRed);
        // banner图点击事件
        page.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            // position is fixed when the page is created, and the events use it 1-based. Page 0
            // sends umengTag + "_banner1_tap".
            MobclickAgent.onEvent(context, umengTag + "_banner" + (position + 1) + "_tap");
            // Uses the same 1-based position, so the second page records "wxts_house2_ck".
            ApiUtils.collectEventData(context, "wxts_house" + (position + 1) + "_ck", null);
            Intent intent = new Intent(context, WebViewActivity.class);
            // Title and URL are read again from bannerData at tap time, so they follow the list's
            // current entry at that index.
            intent.putExtra("housetitle", bannerData.get(position).getTitle());
            intent.putExtra("houseurl", bannerData.get(position).getUrl());
            context.startActivity(intent);
        });

        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because the key returned by instantiateItem is the page view.
        return view == o;
    }

    public interface OnImageLoadListener {
        void onImageLoad(int curIndex, int size);
    }

}
