/*
 * Draws one dot per page of a ViewPager, keeps the current page's dot in the selected drawable,
 * and can auto-advance the pager on a timer. setViewPager stores the pager, adapter and dot
 * styling, rebuilds the dots and registers a page-change listener that moves the selected drawable
 * from the remembered dot to the new one. setDelayMillis starts the Handler loop and pauses it
 * while the pager is touched. The loop is cancelled on detach and restarted on attach when a
 * positive delay is set. setDelayMillis dereferences the pager, so it must follow a successful
 * setViewPager call.
 */
package cn.com.dradafen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;

public class ViewPagerIndicator extends LinearLayout {

    private final Context mContext;
    private ViewPager mViewPager;
    private int mIndicatorResId;
    private int mIndicatorSelectedResId;
    private int mIndicatorSize;
    private int mIndicatorSpacing;
    /**
     * Dot currently drawn as selected; onPageSelected resets it before marking the new one, so
     * createIndicators must set it before any page change.
     */
    private ImageView mLastSelectedItem;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Pager the current listener was added to, kept so that a later setViewPager with a different
     * pager removes the listener from the right one.
     */
    private ViewPager mListenerPager;
    private PagerAdapter mAdapter;
    /**
     * Auto-advance interval; zero, the default, keeps onAttachedToWindow from starting the loop.
     */
    private long mDelayMillis;
    // Advances to the next page, wrapping back to the first, then reschedules itself
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mViewPager == null || mAdapter == null) {
                return;
            }
            int position = mViewPager.getCurrentItem();
            if (mViewPager instanceof LoopViewPager) {
                // A non-loop pager wraps after its last index (count 3, current 2 goes to 0),
                // while a LoopViewPager is compared against the count itself; -1 plus one selects
                // item 0.
                if (position >= mAdapter.getCount()) {
                    position = -1;
                }
            } else {
                if (position >= mAdapter.getCount() - 1) {
                    position = -1;
                }
            }
            mViewPager.setCurrentItem(position + 1, true);
            handler.sendEmptyMessageDelayed(0, mDelayMillis);
        }
    };

    public ViewPagerIndicator(Context context) {
        super(context);
        mContext = context;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setViewPager(ViewPager viewpager) {
        // Defaults to 6dp dots with 6dp spacing.
        setViewPager(viewpager, 6, 6);
    }

    public void setViewPager(ViewPager viewpager, float size, float spacing) {
        if (viewpager == null || viewpager.getAdapter() == null) {
            return;
        }
        mViewPager = viewpager;
        mIndicatorResId = R.drawable.esf_shape_white_dot;
        mIndicatorSelectedResId = R.drawable.esf_shape_gray_dot;
        mIndicatorSize = dp2px(size);
        mIndicatorSpacing = dp2px(spacing);
        mAdapter = mViewPager.getAdapter();
        createIndicators();
        setLinstener();
    }

    public void setViewPager(ViewPager viewpager, int resId, int selectedResId, float spacing) {
        if (viewpager == null || viewpager.getAdapter() == null) {
            return;
        }
        mViewPager = viewpager;
        mIndicatorResId = resId;
        mIndicatorSelectedResId = selectedResId;
        // No size is set here, so mIndicatorSize keeps any earlier value, or 0, which leaves each
        // dot at its drawable's own size.
        mIndicatorSpacing = dp2px(spacing);
        mAdapter = mViewPager.getAdapter();
        createIndicators();
        setLinstener();
    }

    private void createIndicators() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(mContext);
            if (mViewPager.getCurrentItem() == i) {
                imageView.setImageResource(mIndicatorSelectedResId);
                mLastSelectedItem = imageView;
            } else {
                imageView.setImageResource(mIndicatorResId);
            }
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (mIndicatorSize > 0) {
                layoutParams.width = mIndicatorSize;
                layoutParams.height = mIndicatorSize;
            }
            // Half the spacing on each side puts a full spacing between neighbouring dots and half
            // of it at the outer ends.
            layoutParams.setMargins(mIndicatorSpacing / 2, 0, mIndicatorSpacing / 2, 0);
            addView(imageView, layoutParams);
        }
    }

    private int dp2px(float dpValue) {
        Resources r = mContext.getResources();
        // Adding 0.5 before truncation rounds to nearest: 6dp at density 2.75 gives 16.5 + 0.5 =
        // 17px.
        return (int) (dpValue * r.getDisplayMetrics().density + 0.5);
    }

    private void setLinstener() {
        // Removing the earlier listener keeps repeated setViewPager calls from stacking listeners
        // that would each update the dots.
        if (mOnPageChangeListener != null) {
            mListenerPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLastSelectedItem.setImageResource(mIndicatorResId);
                if (mViewPager instanceof LoopViewPager) {
                    // The loop pager's position is mapped back to an adapter index so it matches a
                    // child dot.
                    position = LoopViewPager.toRealPosition(position, mAdapter.getCount());
                }
                ImageView currentItem = (ImageView) getChildAt(position);
                currentItem.setImageResource(mIndicatorSelectedResId);
                mLastSelectedItem = currentItem;
            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mListenerPager = mViewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null && mDelayMillis > 0) {
            // Clearing pending messages first keeps two loops from running at once, which would
            // advance pages twice per interval.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, mDelayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setDelayMillis(final long delayMillis) {
        mDelayMillis = delayMillis;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMillis);
        // Pause auto-scrolling while the user touches the pager
        mViewPager.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    handler.removeMessages(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.sendEmptyMessageDelayed(0, delayMillis);
                    break;
            }
            return false;
        });
    }
}
