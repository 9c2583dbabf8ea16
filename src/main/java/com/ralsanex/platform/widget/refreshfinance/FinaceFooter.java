/*
 * A load-more footer that fills its prompt strings from resources and reads ClassicsFooter
 * attributes for finish duration, spinner style, text size and colors. It then maps refresh states
 * to label text. A noMoreData flag, toggled by setNoMoreData, pins the footer to the no-more-data
 * message: while the flag is set, state changes, finish and the start animation are skipped. The
 * prompt strings are static, so they are shared by every instance.
 */
package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralsanex.platform.R;
import com.platform.lib.util.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FinaceFooter extends FinanceFooterInternal<FinaceFooter> implements RefreshFooter {

    /**
     * While this is true, onStateChanged, onFinish and onStartAnimator do nothing, so the
     * no-more-data label and hidden arrow stay in place.
     */
    protected boolean noMoreData = false;

    public FinaceFooter(Context context) {
        this(context, null);
    }

    public FinaceFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinaceFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The static texts are loaded only while null. The first footer built therefore fills them
        // for all later ones, and any value assigned earlier is kept.
        if (pullUpText == null) pullUpText = context.getString(R.string.srl_footer_pull_up);
        if (releaseToLoadText == null)
            releaseToLoadText = context.getString(R.string.srl_footer_release_to_load);
        if (loadingText == null) loadingText = context.getString(R.string.srl_footer_loading);
        if (refreshingText == null)
            refreshingText = context.getString(R.string.srl_footer_refreshing);
        if (finishSuccessText == null)
            finishSuccessText = context.getString(R.string.srl_footer_finish_success);
        if (finishFailureText == null)
            finishFailureText = context.getString(R.string.srl_footer_finish_failure);
        if (noMoreDataText == null)
            noMoreDataText = context.getString(R.string.srl_footer_nomore);

        textView.setTextColor(0xff666666);
        // Inside the layout editor the loading text is shown as a preview instead of the pull
        // prompt.
        textView.setText(isInEditMode() ? loadingText : pullUpText);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        finishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, finishDuration);
        // The attribute is an index into SpinnerStyle.values. It defaults to the current style's
        // ordinal, which the base constructor set to Translate.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Without the attribute, setTextSize(16) is taken as sp.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            // The dimension arrives in pixels, hence COMPLEX_UNIT_PX. The 16dp value is only a
            // fallback, since hasValue was checked.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, DensityUtils.dp2px(context,16)));
        } else {
            textView.setTextSize(16);
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            // The color is stored as the background color and is forwarded to the kernel once it
            // exists.
            setPrimaryColorValue(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setFooterTextColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        // The TypedArray is recycled once all attributes have been read.
        ta.recycle();
    }

    @Override
    public void onStartAnimator(RefreshLayout kernel, int headerHeight, int maxDragHeight) {
        // With no more data, the loading GIF is not started.
        if (!noMoreData) {
            super.onStartAnimator(kernel, headerHeight, maxDragHeight);
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Theme colors pass through only when the footer sits fixed behind the content. In other
        // spinner styles they are ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public int onFinish(RefreshLayout kernel, boolean success) {
        if (!noMoreData) {
            // The finish label is set before the base class hides the arrow and returns
            // finishDuration.
            textView.setText(success ? finishSuccessText : finishFailureText);
            return super.onFinish(kernel, success);
        }
        // In no-more-data mode the label is left alone and a finish duration of 0 is returned.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // States not listed, such as the finish states, keep whatever text is showing.
            switch (newState) {
                case None:
                case PullUpToLoad:
                    textView.setText(pullUpText);
                    break;
                case Loading:
                case LoadReleased:
                    textView.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    textView.setText(releaseToLoadText);
                    break;
                case Refreshing:
                    textView.setText(refreshingText);
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are updated only on a real change. The method returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                // The arrow is hidden so only the no-more-data message remains.
                textView.setText(noMoreDataText);
                arrowView.setVisibility(View.GONE);
            } else {
                // Clearing the flag shows the arrow again and resets the label to the pull prompt.
                arrowView.setVisibility(View.VISIBLE);
                textView.setText(pullUpText);
            }
        }
        return true;
    }


    /**
     * These are filled by the constructor's null checks and read by every footer on each state
     * change.
     */
    public static String pullUpText;
    public static String releaseToLoadText;
    public static String loadingText;
    public static String refreshingText;
    public static String finishSuccessText;
    public static String finishFailureText;
    public static String noMoreDataText;
}
