package cn.com.dradafen.calculator.chartview.model;

import java.util.List;

/**
 * The slices of a pie with how it is drawn: labels with each slice's share, a hole in the middle,
 * and the gap between slices in pixels.
 */
public class PieChartData {

    private final List<SliceValue> values;
    private boolean hasLabels;
    private boolean hasCenterCircle;
    private int slicesSpacing;

    public PieChartData(List<SliceValue> values) {
        this.values = values;
    }

    public List<SliceValue> getValues() {
        return values;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public PieChartData setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean hasCenterCircle() {
        return hasCenterCircle;
    }

    public PieChartData setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
        return this;
    }

    public int getSlicesSpacing() {
        return slicesSpacing;
    }

    public PieChartData setSlicesSpacing(int slicesSpacing) {
        this.slicesSpacing = slicesSpacing;
        return this;
    }
}
