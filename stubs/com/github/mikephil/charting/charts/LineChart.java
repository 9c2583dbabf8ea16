/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a line chart, drawn as plain polylines. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Every set is scaled against the x axis and the left axis only, with no grid, axis labels,
     * point circles or value texts, all of which MPAndroidChart draws by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float left = getPaddingLeft() + mExtraLeftOffset;
        float right = getWidth() - getPaddingRight() - mExtraRightOffset;
        float top = getPaddingTop() + mExtraTopOffset;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset;
        float xMin = mXAxis.getAxisMinimum();
        float xRange = Math.max(1e-6f, mXAxis.getAxisMaximum() - xMin);
        float yMin = mAxisLeft.getAxisMinimum();
        float yRange = Math.max(1e-6f, mAxisLeft.getAxisMaximum() - yMin);
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) / xRange * (right - left);
                float y = bottom - (e.getY() - yMin) / yRange * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, mLinePaint);
        }
    }
}
