/*
 * Pull-down refresh header for the smartrefresh layout library: a 20dp arrow icon and a 20dp
 * progress icon share one spot above a centered title column. Subclasses pass their own type as T
 * so setters can chain. The constructor builds and places these children and settles the vertical
 * padding, which onMeasure later puts back or zeroes. The layout drives it through onInitialized,
 * which keeps the kernel for background requests, then onReleased or onStartAnimator, which show
 * and spin the progress icon, then onFinish, which stops and hides it. Colors set explicitly are
 * kept in nullable fields so the theme path in setPrimaryColors does not overwrite them.
 */
package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.lib.util.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public abstract class FinanceHeaderInternal<T extends FinanceHeaderInternal> extends InternalAbstract implements RefreshHeader {

    /**
     * Returned by onFinish to the refresh layout as the finish delay in milliseconds; 500 unless a
     * subclass changes it.
     */
    protected int finishDelay = 500;
    /**
     * Vertical padding that onMeasure restores when the height is not exact; the constructor
     * replaces both 20 defaults with real pixel values.
     */
    protected int paddingTop = 20;
    protected int paddingBottom = 20;
    /**
     * Null means no explicit color; setPrimaryColors applies theme colors only while these stay
     * null.
     */
    protected Integer titleColor;
    protected Integer accentColor;
    /**
     * Null until onInitialized; setAccentColor only pushes the background through it once it is
     * set.
     */
    protected RefreshKernel refreshKernel;
    /**
     * Tinted with the title color by setTitleColor when non-null.
     */
    protected ArrowDrawable primaryColorListener;
    protected ProgressDrawable accentColorListener;
    /**
     * Background color handed to the kernel in onInitialized; it stays 0 until setAccentColor
     * runs, so an accent set before initialization is still applied then.
     */
    protected int currentColor;

    protected ImageView arrowImage;
    protected ImageView progressImage;
    protected TextView titleView;
    protected LinearLayout contentLayout;

    public FinanceHeaderInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        arrowImage = new ImageView(context);
        progressImage = new ImageView(context);
        titleView = new TextView(context);
        // Default opaque gray title, later replaced by setTitleColor or by the theme path in
        // setPrimaryColors.
        titleView.setTextColor(0xFF666666);
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL); // 内容居中
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup thisView = this;
        View arrow = arrowImage, title = titleView, progress = progressImage;
        ViewGroup content = contentLayout;

        // Fixed ids let the relative rules below refer to the arrow (2) and the progress icon (3).
        title.setId(1);
        arrow.setId(2);
        progress.setId(3);
        content.setId(android.R.id.widget_frame);

        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(title, titleLp);

        // The arrow is a 20dp square centered horizontally; with no vertical rule it sits at the
        // top, inside the padding.
        RelativeLayout.LayoutParams arrowLp = new LayoutParams(DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(getContext(), 20.0F));
        arrowLp.addRule(CENTER_HORIZONTAL, TRUE);
        thisView.addView(arrow, arrowLp);

        // Copying the arrow params gives the progress icon the same 20dp size and spot, so the two
        // icons overlap.
        LayoutParams progressLp = new LayoutParams((ViewGroup.LayoutParams) arrowLp);
        progressLp.addRule(CENTER_HORIZONTAL, TRUE);
        // Linear interpolation keeps the fallback rotation in onStartAnimator at a steady speed
        // instead of easing in and out.
        progress.animate().setInterpolator(new LinearInterpolator());
        thisView.addView(progress, progressLp);

        LayoutParams contentLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLp.addRule(CENTER_HORIZONTAL, TRUE);
        // Anchors the title column under the shared 20dp icon spot, so the header height is
        // padding plus icon plus title.
        contentLp.addRule(RelativeLayout.BELOW ,3);
        contentLp.addRule(RelativeLayout.BELOW  ,2);
        thisView.addView(content, contentLp);

        // A top or bottom padding of zero counts as unset and becomes 20dp, while nonzero values
        // from attributes are kept; the results go into paddingTop and paddingBottom for
        // onMeasure. Example: top 8px and bottom 0 give top 8px and bottom 20dp.
        if (thisView.getPaddingTop() == 0) {
            if (thisView.getPaddingBottom() == 0) {
                thisView.setPadding(thisView.getPaddingLeft(), paddingTop = DensityUtils.dp2px(context, 20.0F), thisView.getPaddingRight(), paddingBottom = DensityUtils.dp2px(context, 20.0F));
            } else {
                thisView.setPadding(thisView.getPaddingLeft(), paddingTop = DensityUtils.dp2px(context, 20.0F), thisView.getPaddingRight(), paddingBottom = thisView.getPaddingBottom());
            }
        } else {
            if (thisView.getPaddingBottom() == 0) {
                thisView.setPadding(thisView.getPaddingLeft(), paddingTop = thisView.getPaddingTop(), thisView.getPaddingRight(), paddingBottom = DensityUtils.dp2px(context, 20.0F));
            } else {
                paddingTop = thisView.getPaddingTop();
                paddingBottom = thisView.getPaddingBottom();
            }
        }

        // The layout preview hides the arrow and shows the progress icon; at run time the progress
        // icon starts hidden until onStartAnimator shows it.
        if (isInEditMode()) {
            arrow.setVisibility(GONE);
        } else {
            progress.setVisibility(GONE);
        }
    }

    /**
     * The visibility check means a repeat call leaves a spin that is already running alone.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        ImageView progress = progressImage;
        if (progress.getVisibility() != VISIBLE) {
            progress.setVisibility(VISIBLE);
            Drawable drawable = progressImage.getDrawable();
            // A drawable that animates itself is started; otherwise, including when no drawable is
            // set, the view itself is rotated.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // 36000 degrees over 100000 ms is 0.36 degrees per ms, one full turn per second
                // for 100 seconds, at the linear rate set in the constructor.
                progress.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    /**
     * Stops the spin, hides the progress icon and hands finishDelay back to the layout.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        ImageView progress = progressImage;
        Drawable drawable = progress.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // A zero-duration rotation back to 0 replaces the long fallback rotation, so the next
            // onStartAnimator again has the full 100 turns ahead of it.
            progress.animate().rotation(0).setDuration(0);
        }
        progress.setVisibility(GONE);
        return finishDelay;
    }

    /**
     * Keeps the kernel for later setAccentColor calls and paints the background with currentColor,
     * which is 0 unless an accent was set first.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        refreshKernel.requestDrawBackgroundFor(this, currentColor);
    }

    /**
     * Starts the spinner as soon as the drag is released; the visibility check in onStartAnimator
     * absorbs any repeat starts.
     */
    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    /**
     * Records the color as explicit and applies it to the title and to each icon drawable that
     * exists, so the icons follow the title color, not the accent; returns this as T for chaining.
     */
    public T setTitleColor(int color) {
        titleColor = color;
        titleView.setTextColor(color);
        PaintDrawable listener = primaryColorListener;
        if (listener != null) {
            listener.setColor(color);
        }
        PaintDrawable accentColorListener = this.accentColorListener;
        if (accentColorListener != null) {
            accentColorListener.setColor(color);
        }
        return self();
    }

    /**
     * Before onInitialized the kernel is null, so the color waits in currentColor until
     * onInitialized requests it.
     */
    public T setAccentColor(int color) {
        currentColor = accentColor = color;
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, accentColor);
        }
        return self();
    }

    /**
     * Stops the view animations on both icons and any running drawable animation, so nothing keeps
     * spinning after detach; the fallback rotation alone could otherwise run for up to 100
     * seconds.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 14) {
            View arrow = arrowImage;
            View progress = progressImage;
            arrow.animate().cancel();
            progress.animate().cancel();
        }
        Drawable drawable = progressImage.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    /**
     * Unchecked cast; it is correct only when a subclass passes its own type as T.
     */
    protected T self() {
        return (T) this;
    }


    /**
     * An exact height, as with match_parent, drops the vertical padding so the children get the
     * whole height; otherwise the stored padding returns. The fields let a later non-exact pass
     * restore what an exact pass cleared.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {  // match_parent模式
            this.setPadding(this.getPaddingLeft(), 0, this.getPaddingRight(), 0);
        } else {
            this.setPadding(this.getPaddingLeft(), paddingTop, this.getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Theme path: colors[0] sets the background and colors[1] the title, each only when no
     * explicit color is set; an empty array changes nothing.
     */
    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            Drawable drawable = this.getBackground();
            // A bitmap background or an explicit accent takes priority. setAccentColor also fills
            // accentColor, so it is cleared again to keep this theme color from counting as
            // explicit.
            if (!(drawable instanceof BitmapDrawable) && accentColor == null) {
                setAccentColor(colors[0]);
                accentColor = null;
            }
            if (titleColor == null) {
                if (colors.length > 1) {
                    setTitleColor(colors[1]);
                } else {
                    // With one color the title contrasts with it: opaque white gives gray
                    // 0xff666666, and any other color gives white.
                    setTitleColor(colors[0] == 0xffffffff ? 0xff666666 :0xffffffff);
                }
                // Cleared for the same reason as accentColor, so later theme calls can still
                // change the title.
                titleColor = null;
            }
        }
    }
}
