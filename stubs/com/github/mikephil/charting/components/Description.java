/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the chart's description text. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setPosition(float x, float y) { }
}
