/*
 * Holds a building detail response as one NewHouseInfoEntity plus a list of NewsInfoEntity groups,
 * each with its own list of NewsInfoDynamic items. Prices sit in a PriceEntity that can carry a
 * district price and a reference price, each a PriceDetailInfoEntity. Every nested type except
 * NewsInfoDynamic is an inner class, so it needs an enclosing NewHouseInfoDetailBean to be
 * created, and serializing one also writes that bean.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseInfoDetailBean implements Serializable {

	private static final long serialVersionUID = 1263811224149416323L;

	public NewHouseInfoEntity info;
	
	public List<NewsInfoEntity> news;


	public class NewHouseInfoEntity implements Serializable {

		private static final long serialVersionUID = -7406324158827277645L;

		public String pic;

		public String name;

		public String opentime;

		public String price_display;

		public String coordx2;

		public String coordy2;
		
		public String bmap_coordx2;
		
		public String bmap_coordy2;

		public String special;

		public String circlelocation;

		public String tel400;

		public String address;

		public String clicks;

		public String main_housetype;

		public String pic_num;

		public String developer;

		public String dianzan_status;

		public String dianzan_num;
		
		public String hid;
		
		public String leid;
		
		public String district;
		
		public String cric_price;
		
		/**
		 * In NewHouseDetailInfoBean list_block is a NewHouseInfo object; here it is plain text.
		 */
		public String list_block;
		
		public String pictype;
		
		public String licence;
		
		public String weibo_share;
		
		public String pic120;
		
		public String house_id;
		
		public String hometype;
		
		public String hometag;
		
		public String subway;
		
		public String hot;
		/**
		 * The only non-String field of the entity; it holds structured price data alongside the
		 * entity's own price_display text.
		 */
		public PriceEntity price;
	}
	
	public class NewsInfoEntity implements Serializable {

		private static final long serialVersionUID = 747264013323695437L;

		public String date;
		
		public List<NewsInfoDynamic> list;

		// the latest news as the older detail page (searchhouse.ui.NewHouseDetailFragment) shows it
		public String desc;

		public String newsid;

		public String link;

		public String title;

		public String type;

		public String vid;
	}
	
	/**
	 * Static, unlike its sibling types, so NewsInfoDynamic items can be created without any outer
	 * bean.
	 */
	public static class NewsInfoDynamic implements Serializable {
		public String url;

		public String title;

		public String a_url;
		public String videourl;

		public String system_type;

		public String hid;

		public String createtime;

		public String id;

		public String seq;

		public String s_url;

		public String length_t;
	}
	
	public class PriceEntity implements Serializable {

		private static final long serialVersionUID = 5241803213501015112L;

		public String price;

		public String price_type;

		public String price_time;

		public String price_display;

		public String unit;
		
		public String price_expire_date_desc;
		
		/**
		 * Both flags are text, not booleans, so a caller compares the string before reading
		 * district_price or reference_price, which stay null until set.
		 */
		public String is_show_district_price;
		public String is_show_reference_price;
		public PriceDetailInfoEntity district_price;
		public PriceDetailInfoEntity reference_price;

	}
	
	public class PriceDetailInfoEntity implements Serializable {
		private static final long serialVersionUID = 7641993607921954604L;
		public String price;
		public String price_display;
		public String unit;
		public String price_type;
	}

}
