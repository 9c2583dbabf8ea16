/*
 * Builds a load-more footer for a SmartRefresh layout. It shows an arrow, a progress image and a
 * title. The constructor inflates the footer, reads ClassicsFooter styled attributes for sizes,
 * drawables, colours and texts, and falls back to the static defaults and then to string
 * resources. After that, the refresh layout drives the footer through onStateChanged and onFinish.
 * setNoMoreData switches into a mode that keeps the no-more-data text and hides the arrow. An
 * optional listener is told of every new state.
 */
package com.ralsanex.platform.car.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 经典加载底部
 */
public class MyClassicsFooter extends InternalClassics<MyClassicsFooter> implements RefreshFooter {

    //<editor-fold desc="属性和常量定义">
    public static String  defaultPullUpText;
    /**
     * These statics, along with defaultPullUpText, are shared by all instances and read only in
     * the constructor when the matching attribute is absent. They must be set before a footer is
     * created to take effect.
     */
    public static String  defaultReleaseText;
    public static String  defaultLoadingText;
    public static String  defaultRefreshingText;
    public static String  defaultFinishText;
    public static String  defaultFailText;
    public static String  defaultNoMoreDataText;

    /**
     * While true, state changes no longer change the title or the arrow, and onFinish returns 0.
     */
    protected boolean  noMoreData = false;
    protected String   pullUpText;
    protected String releaseText;
    protected String loadingText;
    protected String  refreshingText;
    protected String  finishText;
    protected String  failText;
    protected String  noMoreDataText;

    //</editor-fold>

    //<editor-fold desc="构造方法">
    public MyClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * Optional. When set, it receives every new state, even in no-more-data mode.
     */
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChanged(RefreshState stateChanged);
    }

    /**
     * The base fields mArrowView, mProgressView and mTitleText are assigned from the inflated
     * layout before any attribute reads, because every later step uses them.
     */
    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, 2131494379, this);
        ImageView arrowView = findViewById(2131300781);
        mArrowView = arrowView;
        ImageView progressView = findViewById(2131300783);
        mProgressView = progressView;
        mTitleText = findViewById(2131300784);

        // Attributes are read by styleable index. For each property, the attribute wins if
        // present, otherwise the current value stays.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // One attribute sets the same right margin on both images, with a default of dp2px(20).
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20.0F));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // These reads come last, so when this attribute is present it overrides the separate arrow
        // and progress sizes for both images.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // If the attribute is absent, the base class's mFinishDuration is kept.
        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored int is used as an index into SpinnerStyle.values, so it must be within that array's range.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // The drawable comes from the attribute first. If there is none, the one already in the
        // layout is kept. If the layout has none, a built-in arrow tinted 0xff666666 is used. The
        // progress image below follows the same order.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new com.scwang.smartrefresh.layout.internal.ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F)));
        }

        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }

        // Each text is resolved in three steps: the styled attribute, then the static default if
        // it is not null, then a string resource.
        if (ta.hasValue(14)) {
            pullUpText = ta.getString(14);
        } else {
            pullUpText = defaultPullUpText != null ? defaultPullUpText : context.getString(2131821589);
        }
        if (ta.hasValue(16)) {
            releaseText = ta.getString(16);
        } else {
            releaseText = defaultReleaseText != null ? defaultReleaseText : context.getString(2131821591);
        }
        if (ta.hasValue(12)) {
            loadingText = ta.getString(12);
        } else {
            loadingText = defaultLoadingText != null ? defaultLoadingText : context.getString(2131821587);
        }
        if (ta.hasValue(15)) {
            refreshingText = ta.getString(15);
        } else {
            refreshingText = defaultRefreshingText != null ? defaultRefreshingText : context.getString(2131821590);
        }
        if (ta.hasValue(11)) {
            finishText = ta.getString(11);
        } else {
            finishText = defaultFinishText != null ? defaultFinishText : context.getString(2131821586);
        }
        if (ta.hasValue(10)) {
            failText = ta.getString(10);
        } else {
            failText = defaultFailText != null ? defaultFailText : context.getString(2131821585);
        }
        if (ta.hasValue(13)) {
            noMoreDataText = ta.getString(13);
        } else {
            noMoreDataText = defaultNoMoreDataText != null ? defaultNoMoreDataText : context.getString(2131821588);
        }

        // Recycled only after the last read, because the TypedArray cannot be used after recycle.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // In the layout editor, the footer shows the loading text and keeps only the progress
        // image. At runtime, it starts with the pull-up text and only the arrow.
        mTitleText.setText(isInEditMode() ? loadingText : pullUpText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="实现接口">
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag actually changes, so repeated calls with the same value do not
        // touch the views. The result is always true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int onFinish(final RefreshLayout refreshLayout, boolean success) {
        // In no-more-data mode, the title is left alone and 0 is returned. Otherwise the title
        // shows the finish or fail text, and mFinishDuration is returned as the finish delay.
        super.onFinish(refreshLayout, success);
        if (noMoreData) {
            return 0;
        } else {
            mTitleText.setText(success ? finishText : failText);
            return mFinishDuration;
        }

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The listener runs before the noMoreData check, so it gets every state change.
        if (listener != null) {
            listener.onStateChanged(newState);
        }
        View arrowView = mArrowView;
        if (!noMoreData) {
            switch (newState) {
                // None falls through into PullUpToLoad. It shows the arrow again, then sets the
                // pull-up text and rotates the arrow to 180.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullUpText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                // Rotating back to 0 flips the arrow relative to the pull-up state.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setOnStateChangeLitener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    //</editor-fold>

    //<editor-fold desc="重写方法">
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Colours from the refresh layout apply only when mSpinnerStyle is SpinnerStyle.FixedBehind; otherwise the call is
        // ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
    //</editor-fold>
}
