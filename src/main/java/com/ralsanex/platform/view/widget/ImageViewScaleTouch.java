/*
 * Adds pinch zoom, double-tap zoom, drag panning and long press to the zoomable image view base
 * class. onTouchEvent feeds every event to the scale detector first, and to the gesture detector
 * only while no pinch is in progress, so a pinch is never also handled as a scroll or fling. On
 * finger up, any zoom below 1 is restored to 1. currentZoom holds the zoom that the next pinch
 * multiplies; it is updated from onScaleChanged outside a pinch, from the image matrix when the
 * drawable changes, and by the pinch and double-tap handlers.
 */
package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.ralsanex.platform.lib.util.Logger;

public class ImageViewScaleTouch extends ImageViewScaleTouchBase {

    public ImageViewScaleTouch(Context context) {
        this(context, null);
    }

    public ImageViewScaleTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Detectors are built from the factory methods, so a subclass can supply its own listeners
        // by overriding getGestureListener or getScaleListener.
        touchSlop = ViewConfiguration.getTouchSlop();
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();

        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);

        currentZoom = 1f;
        scaleState = 1;
    }

    @Override
    protected void onScaleChanged(float scale) {
        super.onScaleChanged(scale);
        // During a pinch the ScaleListener sets currentZoom itself, so scale callbacks from the
        // base class are ignored until the pinch ends.
        if (!scaleDetector.isInProgress()) {
            currentZoom = scale;
        }
    }

    @Override
    protected void onImageDrawableChanged(Drawable drawable) {
        super.onImageDrawableChanged(drawable);
        // A 3x3 Matrix has nine values; its x-scale entry is taken as the zoom of the new
        // drawable.
        float values[] = new float[9];
        m.getValues(values);
        currentZoom = values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDrawableSet(Drawable drawable, boolean changed, Matrix m, float scale) {
        super.onDrawableSet(drawable, changed, m, scale);
        // With a maximum zoom of 3 the step is 1.
        zoomStep = (getMaxZoom()) / (float) 3;
    }

    private int activePointer = -1;
    protected int touchSlop;

    protected float zoomStep;
    protected float currentZoom;

    protected ScaleGestureDetector scaleDetector;
    protected GestureDetector gestureDetector;

    protected boolean doubleTapEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean scrollEnabled = true;

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    protected int scaleState;
    protected GestureDetector.OnGestureListener gestureListener;
    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Pinches may go as low as 0.7, so a release below 1 animates back to 1 with a
                // duration argument of 50.
                if (getScale() < 1f) {
                    zoomTo(1f, 50);
                }
                break;
        }
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            // The zoom is clamped between 0.7 and the maximum zoom: currentZoom 2 with factor 1.2
            // gives 2.4, which becomes 2 when the maximum is 2, and factor 0.5 at zoom 1 gives
            // 0.5, which becomes 0.7.
            float targetZoom = currentZoom * detector.getScaleFactor();

            if (scaleEnabled) {
                float min = Math.min(getMaxZoom(), Math.max(targetZoom, 0.7f));
                zoomToPoint(min, detector.getFocusX(), detector.getFocusY());

                currentZoom = Math.min(getMaxZoom(), Math.max(min, 0.7f));
                scaleState = 1;
                invalidate();

            } else {
                // Returning false tells ScaleGestureDetector the event was not handled, so it
                // keeps accumulating the span change.
                return false;
            }

            return true;
        }
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scrollEnabled && e1 != null && e2 != null) {
                if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 ||
                        scaleDetector.isInProgress()) {
                    return false;
                }

                // An image at exactly scale 1 is not panned.
                if (getScale() == 1f){
                	return false;
                }

                // GestureDetector reports distance as the previous position minus the current one,
                // so both values are negated to move the image with the finger.
                panBy(-distanceX, -distanceY);
                invalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isLongClickable()) {
                // Long press fires only when the view is long-clickable and no pinch is in
                // progress.
                if (!scaleDetector.isInProgress()) {
                    setPressed(true);
                    performLongClick();
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	Logger.debug("onFling");
            if (!scrollEnabled) return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
            if (scaleDetector.isInProgress()) return false;
            float diffX = e2.getX() - e1.getX();
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnabled) {
                // Double tap toggles: below the maximum it zooms to the maximum, otherwise back to
                // 1; with a maximum of 3, scale 1.5 goes to 3 and scale 3 goes to 1.
                float targetScale = ImageViewScaleTouch.this.getScale() < getMaxZoom() ? getMaxZoom() : 1f;
                // currentZoom is set to the target before the animation starts, so the next pinch
                // begins from that target.
                currentZoom = targetScale;
                zoomToPointAnimated(targetScale, e.getX(), e.getY(), 200);
                invalidate();
            }
            return super.onDoubleTap(e);
        }
    }
}
