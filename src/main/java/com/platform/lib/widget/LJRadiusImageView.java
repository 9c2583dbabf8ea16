/*
 * Clips the image drawing to a rounded rectangle rebuilt from the view's current size on every
 * draw, with the radius set by setCornerRadius or derived from the size when circle is set.
 */
package com.platform.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按 cornerRadius（px）裁剪，circle 为 true 时裁成圆形
 */
public class LJRadiusImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;
    private boolean circle;

    public LJRadiusImageView(Context context) {
        this(context, null);
    }

    public LJRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default radius is 4 dp in pixels, e.g. 12 px at density 3.
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // Half the shorter side, so a 200 x 100 view becomes a pill with fully rounded 50 px ends
        // rather than a circle.
        float radius = circle ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting later drawing; the
        // background is drawn before onDraw and is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
