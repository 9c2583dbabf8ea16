/*
 * Supplies the pages of a ViewPager carousel from a list of HomeEntry live beans. Each page is
 * built in instantiateItem from the bean's type: the LIVE layout gets a background, a status
 * image, a play button, a title and a count, and the DIRECT layout gets a background and a logo.
 * Any other type gets a bare DIRECT layout. The page view itself is the key object, which
 * isViewFromObject and destroyItem rely on. Tapping a page records two analytics events and then
 * opens WebViewActivity on the bean's link.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.WebViewActivity;

import java.util.List;

/**
 * Description : 首页轮播图的Adapter
 */
public class HomeLiveAdapter extends PagerAdapter {
    private List<HomeEntry.RecommendZhiboBean.ListBean> items;
    private Context context;
    /**
     * Page count fixed at construction. Later changes to the list are not reflected in getCount.
     */
    private int count = 0;

    public HomeLiveAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // A null list throws NullPointerException here. An empty list gives a count of 0, so no
        // pages are ever built.
        this.count = items.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The index wraps modulo the list size; since count equals that size, position maps
        // directly to the same item.
        final HomeEntry.RecommendZhiboBean.ListBean bean = items.get(position % items.size());
        View itemView;
        LiveType type = LiveType.fromValue(bean.type);
        switch (type) {
            case LIVE:
                itemView = LayoutInflater.from(context).inflate(type.layoutRes, null);
                ImageView topLive = (ImageView) ViewUtil.findView(itemView, R.id.iv_live_back);
                ImageLoader2.loadImage(topLive, bean.pic);
                ImageView liveStatus = (ImageView) ViewUtil.findView(itemView, R.id.iv_live_status);
                ImageLoader2.loadImage(liveStatus, bean.status_pic);
                TextView liveTitle = (TextView) ViewUtil.findView(itemView, R.id.tv_live_title);
                TextView liveDesc = (TextView) ViewUtil.findView(itemView, R.id.tv_house_desc);
                ImageView livePlay = (ImageView) ViewUtil.findView(itemView, R.id.iv_live_play);
                ImageLoader2.loadImage(livePlay, bean.button);
                liveTitle.setText(bean.title);
                liveDesc.setText(bean.count);
                break;
            case DIRECT:
                itemView = LayoutInflater.from(context).inflate(type.layoutRes, null);
                ImageView directLive = (ImageView) ViewUtil.findView(itemView, R.id.iv_live_back);
                ImageLoader2.loadImage(directLive, bean.back_ground);
                ImageView directLogo = (ImageView) ViewUtil.findView(itemView, R.id.iv_live_logo);
                ImageLoader2.loadImage(directLogo, bean.pic);
                break;
            case NONE:
            // NONE, which also covers an unknown or null type, uses the DIRECT layout because
            // NONE's own layoutRes is -1. Nothing is bound to it, but it still gets the click
            // handler below.
            default:
                itemView = LayoutInflater.from(context).inflate(LiveType.DIRECT.layoutRes, null);
                break;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event and the tracker event are both recorded before the web page
                // opens. The link goes in the "url" extra.
                StatisticsUtil.onEvent(context, "ljmf_home_click", "直播", "", "");

                EventTracker.track(context, context.getString(R.string.news_group), "直播", bean.title, bean.link, "", "");
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", bean.link));
            }
        });
        // The page must be added to the container and returned as its own key so that
        // isViewFromObject matches it and destroyItem can remove it.
        container.addView(itemView);
        return itemView;
    }

    /**
     * 直播、直飙的枚举
     */
    public enum LiveType {
        LIVE("live", R.layout.item_top_live),  //直播
        DIRECT("direct", R.layout.item_top_direct),  //直飙
        NONE("", -1);

        private String value;
        private int layoutRes;

        LiveType(String value, int layoutRes) {
            this.value = value;
            this.layoutRes = layoutRes;
        }

        /**
         * Exact match on the type string: "live" gives LIVE and "direct" gives DIRECT. An empty
         * string matches NONE directly, and null or any other value falls through to NONE.
         */
        public static LiveType fromValue(String tag) {
            for (LiveType type : LiveType.values()) {
                if (type.value.equals(tag)) {
                    return type;
                }
            }
            return NONE;
        }
    }
}
