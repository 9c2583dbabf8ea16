/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: a line's entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
}
