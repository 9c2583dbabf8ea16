package com.ralsanex.platform.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The zoom and pan base of ImageViewScaleTouch: the picture is laid out by a base matrix (fitted
 * into the view when setFitToScreen(true) or when it is larger than the view, else centred at its
 * own size) and moved by the user matrix m, whose scale is getScale() (1 = as laid out). The
 * picture is kept centred on an axis where it is smaller than the view and otherwise kept from
 * leaving an edge empty. Subclasses hear of a new drawable (onImageDrawableChanged), of its layout
 * (onDrawableSet, with the base matrix and the max zoom) and of every zoom (onScaleChanged).
 */
public class ImageViewScaleTouchBase extends ImageView {

    /** The smallest max zoom, for pictures no larger than the view. */
    private static final float MIN_MAX_ZOOM = 3f;

    /** The user's zoom and pan over the base layout. */
    protected Matrix m = new Matrix();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private boolean fitToScreen;
    private float maxZoom = MIN_MAX_ZOOM;
    private boolean layoutPending = true;
    private ValueAnimator animator;

    public ImageViewScaleTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewScaleTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setScaleType(ScaleType.MATRIX);
    }

    public void setFitToScreen(boolean value) {
        if (fitToScreen != value) {
            fitToScreen = value;
            layoutPending = true;
            requestLayout();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor may set a drawable before this class's fields exist.
        if (m == null) {
            return;
        }
        m.reset();
        layoutPending = true;
        onImageDrawableChanged(drawable);
        if (getWidth() > 0 && getHeight() > 0) {
            layoutDrawable();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || layoutPending) {
            layoutDrawable();
        }
    }

    private void layoutDrawable() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        layoutPending = false;
        baseMatrix.reset();
        maxZoom = MIN_MAX_ZOOM;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            float fit = Math.min(viewWidth / width, viewHeight / height);
            float scale = fitToScreen || fit < 1f ? fit : 1f;
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
            // A picture shown smaller than its own size may be zoomed to its own size and on.
            maxZoom = Math.max(MIN_MAX_ZOOM, MIN_MAX_ZOOM / scale);
        }
        onDrawableSet(drawable, true, baseMatrix, maxZoom);
        keepInView();
        applyMatrix();
    }

    /** The user's zoom: 1 is the picture as laid out. */
    public float getScale() {
        float[] values = new float[9];
        m.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /** Zooms about the view's centre, over durationMs (at once for 0). */
    public void zoomTo(float scale, float durationMs) {
        zoomToPointAnimated(scale, getWidth() / 2f, getHeight() / 2f, durationMs);
    }

    /** Zooms to scale keeping the point (x, y) of the view where it is. */
    public void zoomToPoint(float scale, float x, float y) {
        float current = getScale();
        if (current <= 0f || scale <= 0f) {
            return;
        }
        float delta = scale / current;
        m.postScale(delta, delta, x, y);
        keepInView();
        applyMatrix();
        onScaleChanged(getScale());
    }

    public void zoomToPointAnimated(final float scale, final float x, final float y, float durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        if (durationMs <= 0f) {
            zoomToPoint(scale, x, y);
            return;
        }
        animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomToPoint((Float) animation.getAnimatedValue(), x, y);
            }
        });
        animator.start();
    }

    /** Moves the picture by (dx, dy), as far as its edges allow. */
    public void panBy(float dx, float dy) {
        m.postTranslate(dx, dy);
        keepInView();
        applyMatrix();
    }

    protected void onScaleChanged(float scale) {
    }

    protected void onImageDrawableChanged(Drawable drawable) {
    }

    protected void onDrawableSet(Drawable drawable, boolean changed, Matrix m, float scale) {
    }

    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(m);
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(bounds);
        float dx = shift(bounds.left, bounds.right, getWidth());
        float dy = shift(bounds.top, bounds.bottom, getHeight());
        if (dx != 0f || dy != 0f) {
            m.postTranslate(dx, dy);
        }
    }

    /** The move that centres [start, end] in [0, size] if it is shorter, else closes a gap at an edge. */
    private static float shift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(m);
        setImageMatrix(displayMatrix);
    }
}
