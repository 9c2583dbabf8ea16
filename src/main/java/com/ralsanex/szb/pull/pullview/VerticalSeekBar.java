/*
 * Makes a SeekBar vertical by swapping width and height when measuring and sizing, and by rotating
 * the canvas before the normal drawing. Touches are handled here: progress is set from the touch's
 * Y, and the kept listener gets start and stop tracking around each drag.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright (the commerce player's volume, pull/SZBCommercePlayerView): drawn
 * turned by 90 degrees, its bottom is 0 and its top the maximum, and a touch sets the progress by its
 * height.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Its own copy of the listener, since the touch handling here calls the start and stop methods
     * itself.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped, so the parent lays out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back, so the bar's long side
        // runs along the height it is given.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height lays the horizontal drawing over the
        // view with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the height is 0, which would make the fraction below meaningless.
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setByTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setByTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                setByTouch(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            // A cancel ends tracking without moving the thumb to the last touch.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void setByTouch(MotionEvent event) {
        // With height 400 and max 100, a touch at y 100 gives fraction 0.75 and progress 75;
        // touches above or below the bar clamp to max or 0.
        float fraction = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        setProgress(Math.round(getMax() * fraction));
        // Runs the size pass again through the override above, so the parent gets the swapped
        // sizes once more after the progress changes.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
