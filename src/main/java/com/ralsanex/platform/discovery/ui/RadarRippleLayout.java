/*
 * Draws the ripple from one phase value. start runs a repeating 0-to-1 animator that stores the
 * phase and redraws. stop cancels the animator and resets the phase, and detaching from the window
 * calls stop. The started flag gates both drawing and any second start.
 */
package com.ralsanex.platform.discovery.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * The radar tab's searching ripple (ScanToScanActivity): while started, rings spread from the
 * centre and fade as they grow; stop() ends them and clears the drawing.
 */
public class RadarRippleLayout extends RelativeLayout {

    /**
     * Three rings are drawn, spaced a third of a cycle apart.
     */
    private static final int RING_COUNT = 3;
    /**
     * One cycle in milliseconds: each ring takes this long to grow from the centre to the edge.
     */
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private boolean started;

    public RadarRippleLayout(Context context) {
        this(context, null);
    }

    public RadarRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout skips onDraw by default; without this call no ring would be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels, so the stroke keeps the same size across densities.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3FA9F5);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        // A second start while running is ignored, so only one animator updates the phase.
        if (started) {
            return;
        }
        started = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        started = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the infinite animator, which would otherwise keep redrawing a view
        // that is no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        // The largest ring just touches the shorter side of the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring is offset by i/3 and wrapped with % 1. At phase 0.8, the rings sit at 0.8,
            // 0.133 and 0.467 of the maximum radius.
            float progress = (phase + (float) i / RING_COUNT) % 1f;
            // Alpha falls as the ring grows: progress 0.25 gives 191, and a ring near the edge is
            // almost invisible.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
    }
}
