/*
 * Marker popup for MPAndroidChart charts, inflated from the given layout; refreshContent defers to
 * MarkerView, and getOffset places the marker above the highlighted point.
 */
package com.ralsanex.platform.authentication.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Custom implementation of the MarkerView.
 */
public class RadarMarkerView extends MarkerView {
    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the point and lifts it 10 px above: a 100×40 marker gets offset
        // (-50, -50).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
