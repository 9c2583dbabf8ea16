/*
 * A community entry shown through MapCoordinateItem. getUniqueId keys it by sinaid, and getX and
 * getY return coord_x and coord_y, so baidu_x and baidu_y play no part in these accessors. Every
 * string field starts empty rather than null, and isSelect starts false.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;

public class SecondHouseNeighborhoodData extends MapCoordinateItem implements Serializable {


    public String sinaid = "";
    public String avgprice = "";
    public String avgprice_w = "";
    public String communityname = "";
    public String baidu_x = "";
    public String baidu_y = "";
    public String coord_x = "";
    public String coord_y = "";
    public boolean isSelect;
    public String district = "";
    public String block = "";
    public String districtid = "";
    public String blockid = "";
    public String salecount = "";
    public String rentcount = "";
    public String search_count = "";
    public String home_type = "";
    public String deliverdate = "";

    public String sinaid_detail = "";// 非空

    /**
     * Entries that share a sinaid share a key, and an empty sinaid gives an empty key.
     */
    @Override
    public String getUniqueId() {
        return sinaid;
    }

    @Override
    public String getX() {
        return coord_x;
    }

    @Override
    public String getY() {
        return coord_y;
    }
}
