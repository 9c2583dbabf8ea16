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
import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 经典加载底部
 */
public class MyClassicsFooter extends InternalClassics<MyClassicsFooter> implements f_2 {

    //<editor-fold desc="属性和常量定义">
    public static String  defaultPullUpText;
    public static String  defaultReleaseText;
    public static String  defaultLoadingText;
    public static String  defaultRefreshingText;
    public static String  defaultFinishText;
    public static String  defaultFailText;
    public static String  defaultNoMoreDataText;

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
     * Optional; it is told of every state change before any text or arrow update.
     */
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChanged(b_2 stateChanged);
    }

    /**
     * Views are looked up before the attributes are read because the attribute values resize them.
     */
    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, 2131494379, this);
        ImageView arrowView = findViewById(2131300781);
        h = arrowView;
        ImageView progressView = findViewById(2131300783);
        i = progressView;
        g = findViewById(2131300784);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The arrow and progress views share one right margin, 20 by default.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, com.scwang.smartrefresh.layout.d.b_2.d(20.0F));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);

        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is applied after indices 3 and 6, so when it is set it overrides both sizes.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        p = ta.getInt(8, p);
        // The stored int is used as an index into c_2.f, so it must be within that array's range.
        b_4 = c_2.f[ta.getInt(1, b_4.g)];

        // A drawable from the attributes wins; otherwise a default is created only if the layout
        // gave none.
        if (ta.hasValue(2)) {
            h.setImageDrawable(ta.getDrawable(2));
        } else if (h.getDrawable() == null) {
            k = new com.scwang.smartrefresh.layout.internal.a();
            k.a(0xff666666);
            h.setImageDrawable(k);
        }
        if (ta.hasValue(5)) {
            i.setImageDrawable(ta.getDrawable(5));
        } else if (i.getDrawable() == null) {
            l = new com.scwang.smartrefresh.layout.internal.c_2();
            l.a(0xff666666);
            i.setImageDrawable(l);
        }

        if (ta.hasValue(17)) {
            g.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, com.scwang.smartrefresh.layout.d.b_2.d(16.0F)));
        }

        if (ta.hasValue(9)) {
            super.m(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.l(ta.getColor(0, 0));
        }

        // Each text comes first from the XML attribute, then from the static default if set, then
        // from a string resource.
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

        // Must come after the last attribute read; the TypedArray cannot be used after recycling.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // The layout editor shows the loading state; at run time the footer starts at the pull-up
        // prompt.
        g.setText(isInEditMode() ? loadingText : pullUpText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="实现接口">
    @Override
    public boolean b(boolean noMoreData) {
        // Only an actual change updates the text and arrow, so repeated calls with the same value
        // do nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = h;
            if (noMoreData) {
                g.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                g.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        // Always true, whether or not the state changed.
        return true;
    }

    @Override
    public int c(final j_2 refreshLayout, boolean success) {
        super.c(refreshLayout, success);
        // With no more data, 0 is returned and the "no more data" text is left unchanged.
        if (noMoreData) {
            return 0;
        } else {
            g.setText(success ? finishText : failText);
            return p;
        }

    }

    @Override
    public void e(j_2 refreshLayout, b_2 oldState, b_2 newState) {
        if (listener != null) {
            listener.onStateChanged(newState);
        }
        View arrowView = h;
        if (!noMoreData) {
            // All state updates are skipped while noMoreData is set, so the "no more data" text
            // stays.
            switch (newState) {
                // No break here: None makes the arrow visible and then falls through to the
                // PullUpToLoad text and rotation.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    g.setText(pullUpText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    g.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    g.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    g.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnStateChangeLitener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    //</editor-fold>

    //<editor-fold desc="重写方法">
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Colours from the refresh layout apply only when b_4 is c_2.c; otherwise the call is
        // ignored.
        if (b_4 == c_2.c) {
            super.setPrimaryColors(colors);
        }
    }
    //</editor-fold>
}
