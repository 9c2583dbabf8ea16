package com.ralsanex.platform.map.utils;

import java.io.Serializable;

/**
 * A house placed on the map by its x (longitude) and y (latitude) text coordinates.
 */
public class MapBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String x;
    public String y;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
