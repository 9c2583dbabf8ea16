package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of hot new houses plus an optional ad block.
 */
public class HotNewHouseInfo implements Serializable	{
	
    private static final long serialVersionUID = 8964306050534017565L;
    
    public List<NewHouseInfo>	list;
	
	public XinChaoADInfo	xinchao_ads;
	
	
	
	
	/**
	 * This is an inner, non-static class, so each instance holds a reference to an enclosing
	 * HotNewHouseInfo. It is Serializable along with its enclosing instance.
	 */
	public class XinChaoADInfo implements Serializable{
		public String type;
		public String click_url;
		public XinChaoADImgInfo image;
		public String description;
		public String title;
		public List<String> impression_url;
	}
	
	/**
	 * This is also an inner class of HotNewHouseInfo. It holds up to three image URLs for the ad.
	 */
	public class XinChaoADImgInfo implements Serializable{
		public String image1;
		public String image2;
		public String image3;
	}


}
