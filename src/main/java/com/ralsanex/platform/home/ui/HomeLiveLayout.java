/*
 * Shows a section with a total label rendered from HTML and an auto-looping pager of items with a
 * circle indicator. setData(null), which also runs at construction, hides the section; real data
 * installs a new HomeLiveAdapter on each call and attaches a touch listener that pauses looping
 * while a touch is in progress. setLooperPic lets callers toggle the looping from outside, and
 * setLooperViewPager fills the pager with sample banners through the same wiring.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BannerAdapter;
import com.ralsanex.platform.home.adapter.HomeLiveAdapter;
import com.ralsanex.platform.home.bean.HomeBannerBean;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.home.view.looperbanner.CircleIndicator;
import com.ralsanex.platform.home.view.looperbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveLayout extends LinearLayout {

    TextView totalText;
    LoopViewPager viewPager;
    CircleIndicator indicator;

    private Context context;

    public HomeLiveLayout(Context context) {
        super(context);
        init(context);
    }


    public HomeLiveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeLiveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        totalText = (TextView) findViewById(R.id.tv_view_total);
        viewPager = (LoopViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        setData(null);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_live_layout, null);
        addView(view);
        initViews();
    }


    public void setData(HomeEntry.RecommendZhiboBean data) {
        if (data == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(VISIBLE);
            // A null or empty total clears the label, so text from an earlier call does not
            // remain.
            if (!TextUtils.isEmpty(data.total)) {
                totalText.setText(Html.fromHtml(data.total));
            }else {
                totalText.setText("");
            }
            // A new adapter is built from data.list on every call.
            HomeLiveAdapter bannerAdapter = new HomeLiveAdapter(context, data.list);
            viewPager.setAdapter(bannerAdapter);
            viewPager.setOnDispatchTouchEventListener(new LoopViewPager.TouchEventListener() {
                @Override
                public void onDispatchTouchEvent(MotionEvent ev) {
                    // ACTION_DOWN stops auto-advance and ACTION_UP or ACTION_CANCEL restarts it,
                    // so looping pauses while a touch is in progress.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        viewPager.setLooperPic(false);
                    } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        viewPager.setLooperPic(true);
                    }

                }
            });
            // Looping starts once the adapter is in place, and the indicator is attached to the
            // pager afterwards on every call.
            viewPager.setLooperPic(true);
            indicator.setViewPager(viewPager);
        }
    }

    /**
     * Forwards to the pager and does nothing while viewPager is null.
     */
    public void setLooperPic(boolean canLooper) {
        if (viewPager != null) {
            viewPager.setLooperPic(canLooper);
        }
    }

    /**
     * Builds ten banner entries that share one picture and are titled test0 through test9, then
     * installs them with a BannerAdapter and the same touch-driven looping as setData; it does not
     * change this view's visibility.
     */
    public void setLooperViewPager() {

        final List<HomeBannerBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            HomeBannerBean slideModel = new HomeBannerBean();
            slideModel.pic = "http://i1.umei.cc/uploads/tu/201609/1201/5.jpg";
            slideModel.title = "test" + i;
            list.add(slideModel);
        }
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(), list);
        viewPager.setAdapter(bannerAdapter);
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
        viewPager.setLooperPic(true);
        indicator.setViewPager(viewPager);
    }

}
