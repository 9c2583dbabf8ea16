/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a radar web's entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
    boolean isDrawFilledEnabled();
}
