/*
 * setPieChartData stores the data and invalidates the view, and onDraw does all the work on each
 * pass. It sums the non-negative values and fits a circle into the padded area. It then sweeps
 * through the slices in list order, drawing each arc and its label before advancing the start
 * angle. When a centre circle is set, a white disc is painted over the middle last.
 */
package cn.com.dradafen.calculator.chartview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.dradafen.calculator.chartview.model.PieChartData;
import cn.com.dradafen.calculator.chartview.model.SliceValue;

/**
 * Draws a PieChartData: slices clockwise from the top, each sized by its share of the total,
 * with the share in whole percent on the slice when labels are on.
 */
public class PieChartView extends View {

    private PieChartData data;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The label text is 12 sp, scaled by the user's font-size setting.
        labelPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPieChartData(PieChartData data) {
        this.data = data;
        invalidate();
    }

    public PieChartData getPieChartData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getValues() == null) return;
        float total = 0;
        for (SliceValue v : data.getValues()) total += Math.max(0, v.getValue());
        // Nothing is drawn for an empty list or when all values are zero or negative, which also
        // avoids dividing by zero.
        if (total <= 0) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock, because canvas angles start at three o'clock and run
        // clockwise.
        float start = -90;
        for (SliceValue v : data.getValues()) {
            float sweep = 360f * Math.max(0, v.getValue()) / total;
            slicePaint.setColor(v.getColor());
            // Example: values 30 and 70 with spacing 2 give sweeps of 108 and 252, and the first
            // arc is drawn from -89 for 106 degrees; a slice thinner than the spacing gets a zero
            // sweep.
            float gap = Math.min(sweep, data.getSlicesSpacing());
            canvas.drawArc(oval, start + gap / 2, sweep - gap, true, slicePaint);
            if (data.hasLabels() && sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                // Labels move outward when there is a centre circle, so they stay clear of the
                // disc of radius 0.55.
                float labelRadius = data.hasCenterCircle() ? radius * 0.78f : radius * 0.6f;
                // Each share is rounded on its own, so three equal slices each show 33%.
                canvas.drawText(Math.round(100 * v.getValue() / total) + "%",
                        (float) (cx + labelRadius * Math.cos(mid)), (float) (cy + labelRadius * Math.sin(mid)), labelPaint);
            }
            start += sweep;
        }
        if (data.hasCenterCircle()) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.55f, slicePaint);
        }
    }
}
