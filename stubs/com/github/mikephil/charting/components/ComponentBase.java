/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the common settings of chart parts. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected Typeface mTypeface;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float xOffset) { mXOffset = xOffset; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float yOffset) { mYOffset = yOffset; }
    public Typeface getTypeface() { return mTypeface; }
    public void setTypeface(Typeface tf) { mTypeface = tf; }
    public float getTextSize() { return mTextSize; }
    /**
     * Stores the clamped size as given and skips the dp-to-pixel conversion MPAndroidChart
     * applies.
     */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
}
