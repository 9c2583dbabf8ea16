/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a radar (web) chart, drawn as plain polygons. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWebColor = 0xFF7A7A7A;
    private int mWebColorInner = 0xFF7A7A7A;
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;
    private int mSkipWebLineCount = 0;
    private boolean mRotateEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        if (mData != null) {
            mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        }
    }

    public YAxis getYAxis() { return mYAxis; }
    public void setWebColor(int color) { mWebColor = color; }
    public int getWebColor() { return mWebColor; }
    public void setWebColorInner(int color) { mWebColorInner = color; }
    public int getWebColorInner() { return mWebColorInner; }
    public void setWebLineWidth(float width) { mWebLineWidth = width; }
    public float getWebLineWidth() { return mWebLineWidth; }
    public void setWebLineWidthInner(float width) { mWebLineWidthInner = width; }
    public float getWebLineWidthInner() { return mWebLineWidthInner; }
    public void setWebAlpha(int alpha) { mWebAlpha = alpha; }
    public int getWebAlpha() { return mWebAlpha; }
    public void setDrawWeb(boolean enabled) { mDrawWeb = enabled; }
    public void setSkipWebLineCount(int count) { mSkipWebLineCount = Math.max(0, count); }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
    public boolean isRotationEnabled() { return mRotateEnabled; }
    /**
     * Ignored in this stub, where the first spoke always points straight up; MPAndroidChart turns
     * the chart to this angle.
     */
    public void setRotationAngle(float angle) { }

    @Override
    protected void drawData(Canvas canvas) {
        int count = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        float max = Math.max(1e-6f, mYAxis.getAxisMaximum());
        // Only the spokes are drawn here, in the outer colour; MPAndroidChart also draws the inner
        // rings in the inner colour and width, and leaves out spokes by the skip count.
        if (mDrawWeb) {
            mWebPaint.setStyle(Paint.Style.STROKE);
            mWebPaint.setColor(mWebColor);
            mWebPaint.setAlpha(mWebAlpha);
            mWebPaint.setStrokeWidth(mWebLineWidth);
            for (int i = 0; i < count; i++) {
                double a = Math.toRadians(-90 + 360.0 * i / count);
                canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), mWebPaint);
            }
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = Math.toRadians(-90 + 360.0 * i / count);
                float r = radius * set.getEntryForIndex(i).getY() / max;
                float x = cx + (float) (r * Math.cos(a));
                float y = cy + (float) (r * Math.sin(a));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            mDataPaint.setColor(set.getColor());
            // MPAndroidChart fills with the set's fill colour at its fill alpha, not the opaque
            // line colour used here.
            mDataPaint.setStyle(set.isDrawFilledEnabled() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawPath(path, mDataPaint);
        }
    }
}
