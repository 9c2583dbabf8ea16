/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the library's colours. */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The holo blue the library's samples draw with. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
