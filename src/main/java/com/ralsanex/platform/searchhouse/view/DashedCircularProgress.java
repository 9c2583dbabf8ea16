/*
 * Draws a circular progress gauge with a dash layer under a progress arc, using two renderers, and
 * places any child views at its centre. The value moves to a target through a ValueAnimator. Each
 * update goes to ValueUpdateListener, which receives this view. Sizes reach the renderers in
 * onSizeChanged, which also starts the animation. onDraw draws the dash layer first, then the
 * progress arc, and requests another draw each time.
 */
package com.ralsanex.platform.searchhouse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.ralsanex.platform.R;

public class DashedCircularProgress extends RelativeLayout {
    private ValueAnimator valueAnimator;
    /**
     * Kept in a field so setInterpolator can apply a new interpolator to an animator that already
     * exists.
     */
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    ValueChangeListener valueChangeListener;
    ProgressRenderer progressRenderer;
    private DashRenderer dashRenderer;

    private int baseColor = Color.WHITE;
    private int dashColor = Color.YELLOW;
    private int progressColor = Color.WHITE;

    /**
     * Start point for each animation run; this class only reads it.
     */
    float currentValue = 0.0f;
    private float min = 0.0f;
    private float max = 100.0f;

    private int duration = 1000;
    private float targetValue;
    /**
     * Offsets in pixels: every child is shifted down by 22, and 10 is added to the height measure
     * spec.
     */
    private int childTranslationY = 22;
    private int extraHeight = 10;
    private int iconSize = 48;

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void initAnimator() {
        this.valueAnimator = new ValueAnimator();
        this.valueAnimator.setInterpolator(this.interpolator);
        this.valueAnimator.addUpdateListener(new ValueUpdateListener(this));
    }

    private void initRenderers(Context context) {
        this.progressRenderer = new ArcProgressRenderer(this.progressColor, this.min, this.max, 12, context);
        this.dashRenderer = new DashAnimator(this.dashColor, context);
    }

    /**
     * Attributes are read before the renderers are built, so the progress renderer receives the
     * XML colour and max rather than the field defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        this.setWillNotDraw(false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashedCircularProgress);
        this.readAttributes(array);
        array.recycle();
        this.initRenderers(context);
        this.initAnimator();
    }

    /**
     * Reads by position within the DashedCircularProgress styleable, and each value falls back to
     * the current field default. The min bound is not read from XML.
     */
    private void readAttributes(TypedArray typedArray) {
        this.baseColor = typedArray.getColor(0, this.baseColor);
        this.dashColor = typedArray.getColor(1, this.dashColor);
        this.progressColor = typedArray.getColor(2, this.progressColor);
        this.max = typedArray.getFloat(3, this.max);
        this.duration = typedArray.getInt(6, this.duration);
        this.iconSize = typedArray.getInt(7, this.iconSize);
    }

    /**
     * Animates from currentValue to targetValue over duration milliseconds, for example 0 to 60
     * over 1000 ms. It does nothing before initAnimator has run.
     */
    private void animateToTarget() {
        if (this.valueAnimator != null) {
            this.valueAnimator.setFloatValues(new float[]{this.currentValue, this.targetValue});
            this.valueAnimator.setDuration((long) this.duration);
            this.valueAnimator.start();
        }
    }

    public int getDuration() {
        return this.duration;
    }

    public float getMax() {
        return this.max;
    }

    public float getMin() {
        return this.min;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.dashRenderer.draw(canvas);
        this.progressRenderer.draw(canvas);
        // Invalidating inside onDraw schedules another frame, so the view keeps redrawing without
        // any outside trigger.
        this.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = this.getChildCount();
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;

        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            child.setTranslationY((float) this.childTranslationY);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // 13 and -1 are RelativeLayout.CENTER_IN_PARENT and RelativeLayout.TRUE, so each child
            // is centred.
            relativeParams.addRule(13, -1);
            child.setLayoutParams(relativeParams);
            // Caps a child at half the view's size. In a view 400 wide, a child measured at 250
            // gets a width of 200.
            if (measuredWidth > halfWidth) {
                layoutParams.width = halfWidth;
            }

            if (measuredHeight > halfHeight) {
                layoutParams.height = halfHeight;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode sits in the spec's top bits, so adding 10 raises only the size part. An EXACTLY
        // 300 spec becomes EXACTLY 310.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + this.extraHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height is passed first, then width.
        this.progressRenderer.setSize(h, w);
        this.dashRenderer.setSize(h, w);
        this.animateToTarget();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIcon(int resId) {
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.valueAnimator != null) {
            this.valueAnimator.setInterpolator(interpolator);
        }

    }

    public void setMax(float max) {
        this.max = max;
        this.progressRenderer.setMax(max);
    }

    public void setMin(float min) {
        this.min = min;
        this.progressRenderer.setMin(min);
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        this.progressRenderer.setProgressColor(color);
    }

    /**
     * The target is always stored, but the animation starts only when min <= value <= max. With
     * max 100, setValue(150) stores 150 without animating, and a later size change still animates
     * toward 150.
     */
    public void setValue(float value) {
        this.targetValue = value;
        if (value <= this.max && value >= this.min) {
            this.animateToTarget();
        }

    }
}
