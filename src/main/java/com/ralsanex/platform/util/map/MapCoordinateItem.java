package com.ralsanex.platform.util.map;

import java.io.Serializable;

/**
 * An item shown as a marker on the map: x is the longitude and y the latitude, as text.
 */
public class MapCoordinateItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String x;
    private String y;

    public String getUniqueId() {
        return null;
    }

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
