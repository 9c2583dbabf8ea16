/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a set of entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isVisible();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
