/*
 * Draws a ring as a stroked oval with a second stroke arc over it, sweeping clockwise from twelve
 * o'clock in proportion to progress, and centres the percentage text inside; setProgress clamps
 * the value and invalidates so onDraw repaints.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress mark: a grey ring filled clockwise from the top in the reached colour, with
 * the percentage in its middle. Progress runs from 0 to 100.
 */
public class CircleProgressView extends View {

    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(0x66FFFFFF);
        reachPaint.setStyle(Paint.Style.STROKE);
        reachPaint.setStrokeWidth(3 * density);
        reachPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 draws a full ring and -5 an empty one; invalidate schedules
        // onDraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Strokes are centred on their path, so shrinking the square by one stroke width keeps
        // half a stroke on each side inside the view; e.g. a 100x80 view with stroke 6 gives a
        // 74-pixel square at left 13, top 3.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees is the top of the oval; progress 25 sweeps 360*25/100 = 90 degrees, a
        // quarter ring ending at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, reachPaint);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyphs' middle sits on the view's vertical centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
