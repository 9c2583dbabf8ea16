/* Stand-in for MZBannerView 2.x (com.zhouwei.mzbanner), not served: a looping, self-advancing ViewPager banner
   with page dots and a page click listener. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int LOOP_FACTOR = 500;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MZPagerAdapter mAdapter;
    private List<T> mDatas = new ArrayList<>();
    private BannerPageClickListener mBannerPageClickListener;
    private boolean mIsAutoPlay = true;
    private boolean mIsCanLoop = true;
    private boolean mIndicatorVisible = true;
    private int mDelayedTime = 3000;
    private int mDuration = 800;
    private int mCurrentItem = 0;
    private int[] mIndicatorRes = null;
    private IndicatorAlign mIndicatorAlign = IndicatorAlign.CENTER;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay && mAdapter != null && mAdapter.getCount() > 1) {
                mCurrentItem = mViewPager.getCurrentItem() + 1;
                if (!mIsCanLoop && mCurrentItem >= mAdapter.getCount()) {
                    mCurrentItem = 0;
                }
                mViewPager.setCurrentItem(mCurrentItem, mCurrentItem != 0);
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub ignores attrs, unlike the library, which reads loop, indicator and page-effect
     * settings from XML attributes. Here those settings come only from the setters and the field
     * defaults.
     */
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                for (ViewPager.OnPageChangeListener l : mOnPageChangeListeners) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                int real = realPosition(position);
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : mOnPageChangeListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : mOnPageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int realPosition(int position) {
        int size = mDatas.size();
        return size == 0 ? 0 : position % size;
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        if (datas == null || mzHolderCreator == null) {
            return;
        }
        mDatas = datas;
        pause();
        mAdapter = new MZPagerAdapter(datas, mzHolderCreator, mIsCanLoop);
        mViewPager.setAdapter(mAdapter);
        mCurrentItem = mIsCanLoop && datas.size() > 1 ? datas.size() * (LOOP_FACTOR / 2) : 0;
        mViewPager.setCurrentItem(mCurrentItem, false);
        initIndicator();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        switch (mIndicatorAlign) {
            case LEFT:
                mIndicatorContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                mIndicatorContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                mIndicatorContainer.setGravity(Gravity.CENTER);
                break;
        }
        mIndicatorContainer.setVisibility(mIndicatorVisible && mDatas.size() > 1 ? VISIBLE : GONE);
        updateIndicators(realPosition(mCurrentItem));
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            ImageView dot = mIndicators.get(i);
            if (mIndicatorRes != null) {
                dot.setImageResource(i == selected ? mIndicatorRes[1] : mIndicatorRes[0]);
            } else {
                // With no indicator resources set, this stub draws white ovals, translucent when
                // not selected. The library uses its own bundled dot drawables by default.
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
                dot.setImageDrawable(d);
            }
        }
    }

    public void start() {
        if (mAdapter == null) {
            return;
        }
        if (mIsCanLoop) {
            pause();
            mIsAutoPlay = true;
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsCanLoop) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                mHandler.removeCallbacks(mLoopRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mIsAutoPlay) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    mHandler.postDelayed(mLoopRunnable, mDelayedTime);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        mIndicatorContainer.setVisibility(visible && mDatas.size() > 1 ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        updateIndicators(realPosition(mCurrentItem));
    }

    public void setIndicatorAlign(IndicatorAlign indicatorAlign) {
        mIndicatorAlign = indicatorAlign;
        initIndicator();
    }

    public void setIndicatorPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mIndicatorContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setCanLoop(boolean canLoop) {
        mIsCanLoop = canLoop;
        if (!canLoop) {
            pause();
        }
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * The value is only stored and returned by getDuration(). Page changes use the ViewPager's
     * default scroller, unlike the library, which applies this duration to its scroller.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * This is an empty body in the stub. In the library this flag chooses between the default
     * scroll duration and the one set through setDuration().
     */
    public void setUseDefaultDuration(boolean useDefaultDuration) {
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListeners.add(onPageChangeListener);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public LinearLayout getIndicatorContainer() {
        return mIndicatorContainer;
    }

    private class MZPagerAdapter extends PagerAdapter {

        private final List<T> mDatas;
        private final MZHolderCreator mCreator;
        private final boolean mLoop;

        MZPagerAdapter(List<T> datas, MZHolderCreator creator, boolean loop) {
            mDatas = new ArrayList<>(datas);
            mCreator = creator;
            mLoop = loop;
        }

        @Override
        public int getCount() {
            return mLoop && mDatas.size() > 1 ? mDatas.size() * LOOP_FACTOR : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % mDatas.size();
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
