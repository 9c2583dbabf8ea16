/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a radar web's entries and look. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {

    private boolean mDrawFilled = false;
    private int mFillColor = 0xFF8CEAFF;
    private int mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private boolean mDrawHighlightCircleEnabled = false;

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Unlike the library's setLineWidth, this neither clamps nor converts from dp.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public boolean isDrawHighlightCircleEnabled() { return mDrawHighlightCircleEnabled; }
    public void setDrawHighlightCircleEnabled(boolean enabled) { mDrawHighlightCircleEnabled = enabled; }
    /**
     * This and the highlight circle setters below do nothing, while the library stores these
     * values.
     */
    public void setDrawHighlightIndicators(boolean enabled) { }
    public void setHighlightCircleFillColor(int color) { }
    public void setHighlightCircleStrokeColor(int color) { }
    public void setHighlightCircleStrokeAlpha(int alpha) { }
    public void setHighlightCircleInnerRadius(float radius) { }
    public void setHighlightCircleOuterRadius(float radius) { }
    public void setHighlightCircleStrokeWidth(float width) { }
}
