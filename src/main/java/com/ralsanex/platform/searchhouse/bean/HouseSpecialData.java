/*
 * Groups a topic header, an advertisement block and a list of NewHouseInfo entries; unlike most
 * beans here it is not Serializable.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.util.List;

public class HouseSpecialData {
	public HouseSpecialInfo info;
	public XinChaoADInfo xinchao_ads;
	public List<NewHouseInfo> data;
	
	public static class HouseSpecialInfo{
		public String name;
		public String desc;
		public String pic;
	}
	
	/**
	 * Inner, not static, so creating one needs an enclosing HouseSpecialData, as in data.new
	 * XinChaoADInfo(). The same holds for XinChaoADImgInfo.
	 */
	public class XinChaoADInfo{
		public String type;
		public String click_url;
		public XinChaoADImgInfo image;
		public String description;
		public String title;
		public List<String> impression_url;
	}
	
	public class XinChaoADImgInfo{
		public String image1;
		public String image2;
		public String image3;
	}
}
