package cn.com.dradafen.calculator.chartview.model;

/**
 * One slice of a pie: its value (its share is value / sum of all values) and colour.
 */
public class SliceValue {

    private final float value;
    private final int color;

    public SliceValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
