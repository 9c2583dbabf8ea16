package com.ralsanex.platform.util.map;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * An item shown as a marker on the map, told apart from the others by its unique id.
 */
public class MapCoordinateItem extends MapBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
