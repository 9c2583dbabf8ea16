package com.ralsanex.platform.floatview;

/** Position (window x, y) and size of the floating window for one FloatType. */
public class FloatViewPositionInfo {
    public int x;
    public int y;
    public int width;
    public int height;
}
