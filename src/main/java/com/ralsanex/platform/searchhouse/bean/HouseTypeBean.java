/*
 * Carries a building's price summary and its floor-plan pictures in hx_pics. Every value,
 * including prices and counts, is held as text.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class HouseTypeBean implements Serializable	{

    private static final long serialVersionUID = -2962161418145177959L;
	
	public String city;
	public String hid;
	public String clicks;
	public String price_avg;
	public String price_trend;
	public String price_rate;
	public String price_display;
	public String name;
	public String pic_thumb;
	/**
	 * Array of static nested HomeBean entries; each offers pic, pic_s256 and pic_s800 as separate
	 * image fields.
	 */
	public HomeBean[] hx_pics;
	public String total;
	
	public static class HomeBean implements Serializable{
	
        private static final long serialVersionUID = -2962161418145177959L;
        
	    public String id;
	    public String title;
	    public String area;
	    public String pic;
	    public String pic_s256;
	    public String pic_s800;
	    public String price;
	}

}
