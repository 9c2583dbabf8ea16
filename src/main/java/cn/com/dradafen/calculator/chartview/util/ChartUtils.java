package cn.com.dradafen.calculator.chartview.util;

import android.graphics.Color;

/**
 * Slice colours of the calculator's pie charts.
 */
public class ChartUtils {
    public static final int COLOR_BLUE = Color.parseColor("#33B5E5");
    public static final int COLOR_GREEN = Color.parseColor("#99CC00");
    public static final int COLOR_ORANGE = Color.parseColor("#FFBB33");
}
