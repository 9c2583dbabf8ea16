/*
 * Shows points of interest around one location as four tabbed pages, one per category.
 * setLatLonPoint stores the point and rebuilds everything through setupViewPager. That method
 * creates a PoiFragment per category, installs a new PoiPagerAdapter, links the TabLayout, gives
 * each tab a custom view and a selection listener, and after layout narrows each tab to its text.
 * The hosting context must be a FragmentActivity.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ralratra.chat.R;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PoiView extends LinearLayout {
    private LatLonPoint latLonPoint;
    /**
     * These are parallel arrays indexed by page position; for example, position 2 builds a
     * fragment titled 商业 with filter id 3.
     */
    private String[] categoryNames = {"交通","医院","商业","教育" };
    private int[] categoryIds = { 1, 2, 3, 4 };
    private List<Fragment> fragments;
    private List<String> titles;
    protected Context context;
    private PoiPagerAdapter pagerAdapter;

    @BindView(R.id.poiTabLayout)
    TabLayout poiTabLayout;

    @BindView(R.id.poiViewPager)
    ViewPager poiViewPager;

    private PoiListAdapter.OnItemClickListener callback;

    /**
     * Kept so a rebuild can detach the previous listener before adding a new one; otherwise each
     * setLatLonPoint would stack another listener on the TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public PoiView(Context context) {
        this(context, null);
    }

    public PoiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true puts the layout inside this LinearLayout. Binding must
        // happen here because every later method uses poiTabLayout and poiViewPager.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.activity_poi, this, true));
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    private PoiFragment createFragment(int position) {
        String position_name = categoryNames[position];
        int filter_index = categoryIds[position];
        // Each fragment gets a PoiItem carrying the current latLonPoint and the category name,
        // plus the category id as its filter. latLonPoint is whatever was last set, and is null if
        // setupViewPager runs before setLatLonPoint.
        PoiFragment fragment = PoiFragment.newInstance(new PoiItem("", latLonPoint, position_name, ""), filter_index);
        fragment.setOnItemClickListener(callback);
        return fragment;
    }

/**
 * 调整TabLayout中每个Tab的宽度
 */
public void adjustTabWidth(TabLayout tabLayout) {
    // Assumes the first TabLayout child is a LinearLayout of tab views and that each tab view's
    // class declares a field named mTextView. If either fails, the exception is caught, the trace
    // is printed and the remaining tabs keep their width.
    try {
        // 获取 TabLayout 的第一个子视图（通常是 LinearLayout）
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        // 遍历所有 Tab
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);

            // 重置 padding
            tabView.setPadding(0, 0, 0, 0);

            // 获取 TextView 的宽度
            Field textViewField = tabView.getClass().getDeclaredField("mTextView");
            textViewField.setAccessible(true);
            TextView textView = (TextView) textViewField.get(tabView);

            // A text view that is not yet laid out reports width 0. measure(0, 0) passes
            // unspecified specs, so the measured width is the text's natural width.
            int textWidth = textView.getWidth();
            if (textWidth == 0) {
                textView.measure(0, 0);
                textWidth = textView.getMeasuredWidth();
            }

            // 设置 Tab 的宽度为文字宽度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Width equal to the text and zero margins packs the tabs; for example, a 96 px title
            // gives a 96 px tab with no padding.
            params.width = textWidth;
            params.leftMargin = 0;
            params.rightMargin = 0;
            tabView.setLayoutParams(params);

            // 刷新布局
            tabView.invalidate();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Rebuilds every page and tab from scratch; every call replaces the adapter and the
     * tab-selected listener.
     */
    public void setupViewPager() {
        // Both lists are cleared first, so repeated calls replace the pages instead of appending
        // four more.
        titles.clear();
        fragments.clear();

        for (int i = 0; i < 4; i++) {
            titles.add(categoryNames[i]);
            fragments.add(createFragment(i));
        }

        // Throws ClassCastException if this view was created with a context that is not a
        // FragmentActivity.
        FragmentActivity activity = (FragmentActivity) context;
        pagerAdapter = new PoiPagerAdapter(activity.getSupportFragmentManager(),
                fragments, titles);
        poiViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views can only
        // be attached after this call.
        poiTabLayout.setupWithViewPager(poiViewPager);
        // 在 Fragment 切换时保持 fragment 状态不被销毁

        poiViewPager.setOffscreenPageLimit(3);
        setupTabs();
        adjustTabsLater();
    }

    private void adjustTabsLater() {
        // 使用post，确保在TabLayout布局完成后执行
        poiTabLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustTabWidth(poiTabLayout);
            }
        });
    }

    private void setupTabs() {
        // If a tab or its custom view is missing, the method returns at once, leaving later tabs
        // untitled and no selection listener attached.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = poiTabLayout.getTabAt(i);
            if (tab == null) return;
            tab.setCustomView(R.layout.tab_item);
            if (tab.getCustomView() == null) return;
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tabTextView);
            tabTextView.setText(titles.get(i));

            if (i == 0) {
                tabTextView.setSelected(true);
                tabTextView.setTextColor(getResources().getColor(R.color.white));
            }
        }
        if (tabSelectedListener != null) poiTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The event is tracked before the null checks, so it is recorded even for a tab
                // without a custom view.
                AnalyticsAgent.trackTabSelected(this,tab);
                if(tab == null) return;
                if(tab.getCustomView() == null) return;
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tabTextView);
                tabTextView.setSelected(true);
                tabTextView.setTextColor(getResources().getColor(R.color.white));
                // Selecting a tab also moves the pager. The selected tab's text turns white, and
                // the unselected tab's text turns black.
                poiViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab == null) return;
                if(tab.getCustomView() == null) return;
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tabTextView);
                tabTextView.setSelected(false);
                tabTextView.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        poiTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * The listener is also kept in a field; fragments that already exist receive it here, and
     * fragments built by a later setLatLonPoint get it in createFragment.
     */
    public void setCallback(PoiListAdapter.OnItemClickListener callback) {
        this.callback = callback;
        if (this.fragments == null || this.fragments.size() == 0) return;
        for (Fragment fragment : fragments) {
            if (fragment == null || !(fragment instanceof PoiFragment)) continue;
            ((PoiFragment) fragment).setOnItemClickListener(callback);
        }
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
        setupViewPager();
    }
}
