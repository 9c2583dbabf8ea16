/*
 * Renders the home top banner from a list of banner beans: the layout is hidden for a null or
 * empty list, shows one static image for a single entry, and shows a looping pager with a dot
 * indicator otherwise. Construction inflates the layout, looks up the child views and calls
 * setData(null), so the view starts hidden until real data arrives. A tap opens the entry's link
 * in-app when it is internal and as an external link otherwise, then logs a click event;
 * setLooperPic lets the host pause or resume cycling.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BannerAdapter;
import com.ralsanex.platform.home.bean.HomeBannerBean;
import com.ralsanex.platform.home.view.looperbanner.CircleIndicator;
import com.ralsanex.platform.home.view.looperbanner.LoopViewPager;
import com.ralsanex.platform.http.ImpressionReporter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.List;

/**
 * 首页 --- banner视图
 */
public class HomeBannerLayout extends LinearLayout {

    /**
     * Context saved at construction and used for link opening, impression checks and statistics
     * calls.
     */
    private Context context;

    public HomeBannerLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 所有的view
     */
    LoopViewPager viewPager;
    CircleIndicator indicator;
    View looperLayout;
    ImageView onlyImage;


    private void findViews() {
        viewPager = (LoopViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        looperLayout = findViewById(R.id.looper_layout);
        onlyImage = (ImageView) findViewById(R.id.only_img);
    }

    /**
     * Order matters: the child views must be found before setData runs, because setData touches
     * them; passing null hides the whole layout at start.
     */
    private void init(Context context) {
        this.context = context;
        addView(LayoutInflater.from(context).inflate(R.layout.home_banner_layout, null));
        findViews();
        setData(null);
    }

    /** 首页顶部banner
     *
     * @param bannerList
     */
    public void setData(final List<HomeBannerBean> bannerList) {
        // Null and empty lists are treated alike: the layout collapses with GONE, and the child
        // views keep whatever they showed before.
        if (bannerList == null || bannerList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        if (bannerList.size() == 1) {//单个banner的情况
            //~ 显示此banner，指示条控件隐藏
            looperLayout.setVisibility(GONE);
            onlyImage.setVisibility(VISIBLE);

            final HomeBannerBean bean = bannerList.get(0);
            ImageLoader2.loadImage(onlyImage, bean.pic,
                    R.mipmap.home_enjoy_item_top_bg, R.mipmap.home_enjoy_item_top_bg);

            //~ 当此条数据为广告时，上报广告展现
            String link = bean.link;
            // Internal links are reported as impressions each time setData receives a one-item
            // list.
            if (UrlOpenUtil.isInternalUrl(context, link)) {
                ImpressionReporter.report(link, null);
            }

            onlyImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from the captured bean at click time, so the listener
                    // follows the entry passed in this call.
                    String link = bean.link;
                    if (UrlOpenUtil.isInternalUrl(context, link)) {
                        UrlOpenUtil.openUrl(context, link, true);
                    } else {
                        UrlOpenUtil.openLink(context, link);
                    }
                    StatisticsUtil.onEvent(context, "ljmf_home_click", "广告推广", "", "");

                }
            });
        } else {
            looperLayout.setVisibility(VISIBLE);
            onlyImage.setVisibility(GONE);

            // A new adapter is built on each call and replaces whatever the pager showed before.
            final BannerAdapter adapter = new BannerAdapter(getContext(), bannerList);
            viewPager.setAdapter(adapter);
            // Cycling pauses on finger down and resumes on up or cancel, so the pager does not
            // advance while the user drags; move events change nothing.
            viewPager.setOnDispatchTouchEventListener(new LoopViewPager.TouchEventListener() {
                @Override
                public void onDispatchTouchEvent(MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        viewPager.setLooperPic(false);
                    } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        viewPager.setLooperPic(true);
                    }
                }
            });
            // Cycling starts right after the adapter is set, before the indicator is attached to
            // the pager.
            viewPager.setLooperPic(true);
            indicator.setViewPager(viewPager);
            adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is used as a direct index into bannerList, so the adapter must
                    // report positions in 0..size-1; with three banners, a tap on the third gives
                    // position 2 and its link.
                    String link = bannerList.get(position).link;
                    if (UrlOpenUtil.isInternalUrl(context, link)) {
                        UrlOpenUtil.openUrl(context, link, true);
                    } else {
                        UrlOpenUtil.openLink(context, link);
                    }
                    StatisticsUtil.onEvent(context, "ljmf_home_click", "广告推广", "", "");
                }
            });
        }
    }

    // 开启或停止轮播
    public void setLooperPic(boolean run) {
        // Delegates to the pager; the null check makes the call do nothing if the pager view was
        // not found in the layout.
        if (viewPager != null) {
            viewPager.setLooperPic(run);
        }
    }
}
