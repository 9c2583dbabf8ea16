/*
 * Loop view pager that advances one page per interval by posting a self-rescheduling Runnable on
 * the view's message queue. startAutoPlay cancels any pending task before posting a new one, so at
 * most one flip is queued at a time. The mAutoPlayAble flag gates scheduling, cancelling and touch
 * handling alike. Visibility changes and user drags restart or stop the timer.
 */
package cn.com.dradafen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.views.LoopViewPager.LoopViewPager;

import java.lang.ref.WeakReference;

/**
 * 可自动轮播的 ViewPager
 */
public class AutoPlayLoopViewPager extends LoopViewPager {

    /**
     * Holds the pager only weakly, so a task still in the queue does not keep a detached pager
     * alive; run does nothing once the pager has been collected.
     */
    private final AutoPlayTask mAutoPlayTask = new AutoPlayTask(this);
    /**
     * Delay in milliseconds between automatic flips, passed to postDelayed.
     */
    private int mAutoPlayInterval = 3000;
    private boolean mAutoPlayAble = true;

    private static class AutoPlayTask implements Runnable {

        private final WeakReference<AutoPlayLoopViewPager> looper;

        private AutoPlayTask(AutoPlayLoopViewPager viewPager) {
            this.looper = new WeakReference<>(viewPager);
        }

        @Override
        public void run() {
            AutoPlayLoopViewPager viewPager = looper.get();
            if (viewPager != null) {
                viewPager.switchToNextPage();
                // Rescheduling after each flip is what makes playback repeat.
                viewPager.startAutoPlay();
            }
        }
    }

    public AutoPlayLoopViewPager(Context context) {
        super(context);
    }

    public AutoPlayLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Registered only in the attribute constructor, so a pager created from code with
                // just a Context does not reset its timer on drags.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // 手动拖动时重新开始自动播放的计时
                    stopAutoPlay();
                    if (mAutoPlayAble) {
                        startAutoPlay();
                    }
                }
            }
        });
    }

    /**
     * 设置是否允许自动轮播，默认为true
     *
     * @param autoPlayAble 是否允许自动轮播
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        // When disabling, the flag is updated only after stop, because stop checks the old value;
        // when enabling, it is set before start, because start checks the new value.
        if (!autoPlayAble) {
            // 若不允许自动播放，则停掉自动播放
            stopAutoPlay();
        } else if (!mAutoPlayAble) {
            // 若之前禁止了自动播放，现在允许自动播放，则开始自动播放
            mAutoPlayAble = true;
            startAutoPlay();
        }
        mAutoPlayAble = autoPlayAble;
    }

    /**
     * 设置自动轮播的时间间隔
     *
     * @param autoPlayInterval 轮播间隔
     */
    public void setAutoPlayInterval(int autoPlayInterval) {
        // Only read when the next task is posted, so an already pending flip keeps its old delay.
        mAutoPlayInterval = autoPlayInterval;
    }

    /**
     * 切换到下一页
     */
    private void switchToNextPage() {
        setCurrentItem(getCurrentItem() + 1);
    }

    @SuppressLint("WrongThread")
    public void startAutoPlay() {
        // Cancelling first keeps repeated calls, such as a visibility change followed by a drag,
        // from queuing several tasks.
        stopAutoPlay();

        if (mAutoPlayAble) {
            postDelayed(mAutoPlayTask, mAutoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        if (mAutoPlayAble) {
            removeCallbacks(mAutoPlayTask);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With auto play disabled the pager neither intercepts nor handles touches, so manual
        // swiping is turned off as well.
        return mAutoPlayAble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mAutoPlayAble && super.onTouchEvent(ev);
    }

    @SuppressLint("WrongThread")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE and INVISIBLE are handled; GONE leaves any pending task as it is.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else if (visibility == INVISIBLE) {
            stopAutoPlay();
        }
    }
}
