/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the text of an axis value. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
