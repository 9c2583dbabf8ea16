/*
 * Describes a nearby building for map display, with sale_id and sale_title as flat strings rather
 * than an array. getX and getY expose coordx2 and coordy2 to MapBaseBean as raw strings.
 */
package com.ralsanex.platform.newhouse.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

public class NearbyHouseInfo extends MapBaseBean implements Serializable {

	private static final long serialVersionUID = 1415613L;

	public String address;
	public String coordx2;
	public String coordy2;
	public String distance;
	public String is_top;
	public String name;
	public String pic_thumb;
	public String price_avg;
	public String district;
	public String hid;
	public String sale_id;
	public String sale_title;
	public String salestate;
	public String site;

	@Override
	public String getX() {
		return coordx2;
	}

	@Override
	public String getY() {
		return coordy2;
	}
}
