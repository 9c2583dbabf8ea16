/*
 * A base class for footers that centers an inflated text-and-arrow layout, makes sure there is
 * vertical padding, and plays a loading GIF in the arrow view. onInitialized keeps the
 * RefreshKernel so that later background-color changes can be forwarded to it. The setters return
 * T through self(), so subclasses such as FinaceFooter can chain calls in their own type. onFinish
 * hides the arrow and returns finishDuration.
 */
package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

@SuppressWarnings("unused")
public abstract class FinanceFooterInternal<T extends FinanceFooterInternal> extends InternalAbstract implements RefreshInternal {

    protected TextView textView;
    protected ImageView arrowView;
    /**
     * This is the value onFinish returns. FinaceFooter may replace it from the srlFinishDuration
     * attribute.
     */
    protected int finishDuration = 500;
    protected RefreshKernel refreshKernel;
    /**
     * primaryColor and textColor are boxed so that null can mean no explicit color.
     * setPrimaryColors checks this so it does not override an explicit choice.
     */
    protected Integer primaryColor;
    protected Integer textColor;
    /**
     * An unboxed copy handed to the kernel in onInitialized. It stays 0 until a color is set.
     */
    protected int primaryColorValue;
    /**
     * The constructor replaces these with 20dp or with the view's own padding.
     */
    protected int footerPaddingTop = 20;
    protected int footerPaddingBottom = 20;

    public FinanceFooterInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;

        // A side with zero padding gets 20dp, and a side with its own padding keeps it. For
        // example, top 0 and bottom 8px gives top 20dp and bottom 8px. When both sides are set,
        // setPadding is not called.
        if (getPaddingTop() == 0 ) {
            if (getPaddingBottom() == 0) {
                footerPaddingTop = DensityUtils.dp2px(context, 20);
                footerPaddingBottom = DensityUtils.dp2px(context, 20);
                setPadding(getPaddingLeft(), footerPaddingTop, getPaddingRight(), footerPaddingBottom);
            } else {
                footerPaddingTop = DensityUtils.dp2px(context, 20);
                footerPaddingBottom = getPaddingBottom();
                setPadding(getPaddingLeft(), footerPaddingTop, getPaddingRight(), footerPaddingBottom);
            }
        } else {
            if (getPaddingBottom() == 0 ) {
                footerPaddingTop = getPaddingTop();
                footerPaddingBottom = DensityUtils.dp2px(context, 20);
                setPadding(getPaddingLeft(), footerPaddingTop, getPaddingRight(), footerPaddingBottom);
            } else {
                footerPaddingTop = getPaddingTop();
                footerPaddingBottom = getPaddingBottom();
            }
        }

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent, so it gets its layout params here, centered in
        // the footer.
        View layout = layoutInflater.inflate(R.layout.finance_footer, null);
        RelativeLayout.LayoutParams lpLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(layout, lpLayout);
        textView = (TextView)layout.findViewById(R.id.tv_footertext);
        arrowView = (ImageView)layout.findViewById(R.id.iv_footerarrow);
    }

    @Override
    public void onStartAnimator(RefreshLayout kernel, int height, int maxDragHeight) {
        ImageView firstView = arrowView;
        // The arrow may have been hidden by onFinish or setNoMoreData, so it is shown again before
        // the GIF is loaded into it.
        if (firstView.getVisibility() != View.VISIBLE) {
            firstView.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadGifResourceWithPlaceholder(getContext(), R.mipmap.loading_gif, firstView, 0);
    }

    @Override
    public void onReleased(RefreshLayout kernel, int height, int maxDragHeight) {
        // Releasing starts the same GIF load as onStartAnimator.
        onStartAnimator(kernel, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout kernel, boolean success) {
        // Hiding the arrow removes the loading GIF from view. The next onStartAnimator makes it
        // visible again.
        arrowView.setVisibility(View.GONE);
        return finishDuration;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        refreshKernel = kernel;
        // The background is drawn with primaryColorValue, which is 0 if no color was set before
        // initialization.
        refreshKernel.requestDrawBackgroundFor(this, primaryColorValue);
    }

    public T setFooterTextColor(int color) {
        textColor = color;
        textView.setTextColor(color);
        return self();
    }

    public T setPrimaryColorValue(int primaryColor) {
        // Both fields are set, so the color counts as explicit. setPrimaryColors sets primaryColor
        // back to null afterwards so its own colors stay replaceable.
        this.primaryColor = primaryColorValue = primaryColor;
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
        }
        return self();
    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            // The first color becomes the background only when there is no bitmap background and
            // no explicit color.
            if (!(getBackground() instanceof BitmapDrawable) && primaryColor == null) {
                setPrimaryColorValue(colors[0]);
                primaryColor = null;
            }
            // The text color comes from the second color. With only one color, text is grey on
            // white and white on anything else: for example, {WHITE} gives 0xff666666. textColor
            // is reset to null so it still counts as a default.
            if (textColor == null) {
                if (colors.length > 1) {
                    setFooterTextColor(colors[1]);
                } else {
                    setFooterTextColor(colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE);
                }
                textColor = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, vertical padding is dropped so the content fits the given size.
        // Otherwise the stored padding is restored, so a later wrap measure gets it back.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), footerPaddingTop, getPaddingRight(), footerPaddingBottom);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
