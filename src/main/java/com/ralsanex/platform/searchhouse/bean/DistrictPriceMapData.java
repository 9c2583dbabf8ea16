/*
 * Holds one district's map entry: name, count, price, trend, status and center coordinates, all
 * strings defaulting to "".
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class DistrictPriceMapData implements Serializable {


    public String district_name="";

    public String count="";

    public String price="";
    public String trend="";
    public String status="";
    public String coord_center_x="";
    public String coord_center_y="";
}
