/*
 * Shows a looping picture banner with a dot indicator, and opens a full-screen photo preview when
 * any page is tapped. Construction inflates the layout, looks up the pager and indicator, and
 * hides the block. Each setData call with pictures builds a fresh adapter and starts
 * auto-scrolling, which pauses while a finger is down on the pager.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BannerPagerAdapter;
import com.ralsanex.platform.home.view.looperbanner.CircleIndicator;
import com.ralsanex.platform.home.view.looperbanner.LoopViewPager;
import com.ralsanex.platform.searchhouse.ui.PrePhotoActivity;
import com.ralsanex.platform.searchhouse.ui.UserCommentListActivity;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeBannerLayout extends LinearLayout {

    LoopViewPager viewPager;
    CircleIndicator indicator;
    private Context context;

    public HouseTypeBannerLayout(Context context) {
        super(context);
        initView(context);
    }

    public HouseTypeBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HouseTypeBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void findViews() {
        viewPager = (LoopViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
    }

    private void initView(Context context) {
        this.context = context;
        // No layout params are given, so the added view gets the LinearLayout's default params.
        addView(LayoutInflater.from(context).inflate(R.layout.house_detail_banner_layout, null));
        findViews();
        //设置初始数据，隐藏整个布局
        setData(null);
    }

    /**
     * Does nothing for a null or empty list; otherwise it opens PrePhotoActivity without a
     * transition animation, passing the whole list.
     */
    private void openPhotoPreview(final ArrayList<String> photoList) {
        if (photoList!=null && photoList.size() > 0){
            Intent intent = new Intent(context, PrePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putStringArrayListExtra(UserCommentListActivity.EXTRA_PREVIEW_PHOTO_LIST, photoList);
            context.startActivity(intent);
        }
    }

    /**
     * A null or empty list hides the banner and leaves the previous adapter in place; any other
     * list replaces the adapter and restarts looping.
     */
    public void setData(final List<String> pic) {
        if (pic == null || pic.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A new adapter is created on each call, so the earlier adapter and its click listener are
        // dropped.
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getContext(), pic);
        viewPager.setAdapter(bannerAdapter);
        // 按下时暂停轮播，抬起或取消时恢复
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
        // Attached after the adapter is set, so the indicator sees the new page count.
        indicator.setViewPager(viewPager);
        bannerAdapter.setOnBannerClickListener(new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(View v, int index) {
                // The tapped index is not used; every page opens the preview starting from the
                // full list. The cast requires the list passed to setData to be an ArrayList.
                openPhotoPreview((ArrayList<String>) pic);
            }
        });
    }

}
