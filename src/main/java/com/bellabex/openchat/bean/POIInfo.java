/*
 * Serializable holder for a point of interest: coordinates, address, thumbnail, distance and
 * location, all kept as strings.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

public class POIInfo implements Serializable {
    public String lat;// 纬度
    public String lon;
    public String address;
    public String image;// 缩略图URL
    public String distance;// 距离
    public String loc;
}
