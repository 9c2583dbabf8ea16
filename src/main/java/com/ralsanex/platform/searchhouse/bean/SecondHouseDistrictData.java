/*
 * An area entry of the kind listed in SecondHandHouseData's facets. It adds ids, price and
 * coordinate fields to MapAreaBean.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.platform.lib.util.StringUtils2;

import java.io.Serializable;

public class SecondHouseDistrictData extends MapAreaBean implements Serializable {

    public String id = "";
    public String parent = "";
    public String baidu_x = "";
    public String baidu_y = "";
    public String coord_x = "";
    public String coord_y = "";
    public String avgprice = "";
    public String avgprice_w = "";
    public String search_count;

    /**
     * Parses search_count, which has no initialiser and may be null, passing 0 to
     * StringUtils2.parseIntOr as the fallback.
     */
    @Override
    public int getCount() {
        return StringUtils2.parseIntOr(search_count, 0);
    }

    @Override
    public String getUniqueId() {
        return id;
    }

    /**
     * Position comes from coord_x and coord_y; baidu_x and baidu_y are not used by these
     * accessors.
     */
    @Override
    public String getX() {
        return coord_x;
    }

    @Override
    public String getY() {
        return coord_y;
    }


}
