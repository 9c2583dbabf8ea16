/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the text of a data value. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, Object viewPortHandler);
}
