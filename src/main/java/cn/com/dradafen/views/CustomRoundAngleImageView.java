/*
 * Clips the image view's normal drawing to a rounded rectangle the size of the view, with the
 * corner radius read once from attributes at construction.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.dradafen.R;

/**
 * An image with rounded corners; the corner radius comes from the "radius" attribute (default
 * 4dp).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 4dp in pixels, e.g. 8 pixels at density 2.0; a radius attribute in the
        // layout overrides it.
        float defRadius = 4 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        radius = a.getDimension(R.styleable.CustomRoundAngleImageView_radius, defRadius);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no radius, or no size yet, there is nothing to round, so drawing goes straight to
        // the base class.
        if (radius > 0 && getWidth() > 0 && getHeight() > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restore limit the clip to this image's drawing, so later drawing on the
            // same canvas is not cut to the rounded shape.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
