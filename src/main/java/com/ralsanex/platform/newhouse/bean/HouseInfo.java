/*
 * Describes one building for map display: text fields plus a tehui array of Sales with id and
 * title. getX and getY hand coordx2 and coordy2 to the MapBaseBean contract.
 */
package com.ralsanex.platform.newhouse.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

public class HouseInfo extends MapBaseBean implements Serializable {

	private static final long serialVersionUID = 1415613L;
	public String address;
	public String coordx2;
	public String coordy2;
	public String distance;
	public String district;
	public String hid;
	public String is_top;
	public String name;
	public String pic_s;
	public String price_display;
	public String saletext;
	public String site;

	public static class Sales implements Serializable{
		private static final long serialVersionUID = 3081663917037853272L;
		public String id;
		public String title;
	}
	public Sales[] tehui;
	@Override
    public String getX() {
        return coordx2;
    }

    @Override
    public String getY() {
        return coordy2;
    }
}
