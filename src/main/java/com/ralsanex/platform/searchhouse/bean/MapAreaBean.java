/*
 * Data holder for one map district: its name, district code and display name, a centre point and a
 * house count, added to the fields it inherits from MapCoordinateItem. It is Serializable, so it
 * can be passed between screens inside an Intent or Bundle.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;

/**
 * A district shown on the map with its centre and the number of houses in it.
 */
public class MapAreaBean extends MapCoordinateItem implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The centre coordinates are stored as strings, so a caller must parse them before placing
     * anything on a map; count stays 0 until it is set.
     */
    private String coord_center_x;
    private String coord_center_y;
    private int count;
    private String district;
    private String district_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoord_center_x() {
        return coord_center_x;
    }

    public void setCoord_center_x(String coord_center_x) {
        this.coord_center_x = coord_center_x;
    }

    public String getCoord_center_y() {
        return coord_center_y;
    }

    public void setCoord_center_y(String coord_center_y) {
        this.coord_center_y = coord_center_y;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
