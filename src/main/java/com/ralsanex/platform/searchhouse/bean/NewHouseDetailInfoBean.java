/*
 * Holds the full detail data of one new-house building: identity and price text, plot facts,
 * contact and sales data, and arrays of nested beans such as Banner, Showings, Service, News,
 * BroadCast, Salers, MainHX and ForumInfo threads. Every scalar, including prices, counts and
 * coordinates, is a String, so callers must parse before doing arithmetic. Every nested type
 * declared here implements Serializable. All nested types are static except LeIM.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;

import java.io.Serializable;

public class NewHouseDetailInfoBean implements Serializable {

    private static final long serialVersionUID = 1263811224149416323L;

	public String city;
	
	public String city_cn;
	
	// 房源id
	public String hid;
	
	// 楼盘名称
	public String name;
	
	/**
	 * price_trend, price_rate and price_display arrive as ready text; nothing in this class
	 * computes them from price_avg.
	 */
	public String price_trend;
	
	// 环比
	public String price_rate;
	
	public String price_display;
	
	// 均价（每平方）
	public String price_avg;
	
	// 点击数
	public String clicks;
	
	/**
	 * list_block reuses the NewHouseInfo type from this package rather than a nested class.
	 */
	public LeIM leim_info;
	public NewHouseInfo list_block;
	/**
	 * Brackets after the field name make hd_card and hx_card plain HDCard[] and HXCard[] fields,
	 * which stay null until set.
	 */
	public HDCard hd_card[];
	public HXCard hx_card[];

	// 点评数量
	public String comments;
	
	// 楼盘地址
	public String address;
	
	public String archtype;
	
	
	public String hometype;
	
	// 开盘时间
	public String opentime2;
	
	// 户型
	public String main_housetype2;
	
	// 物业公司
	public String property_company;
	
	// 物业费
	public String property_fee;
	
	// 规划建筑面积
	public String building_area;
	
	// 产权年限
	public String property_duration;
	
	public String phone;
	
	// 开发商
	public String developer;
	
	// 规划用户数
	public String plan_user_count;
	
	public String tablewater;
	
	public String plotratio;
	
	public String insite_peitao;
	
	// 交房时间
	public String delivertime2;
	
	// 周边配套
	public String nearby_peitao;
	
	// 绿化率
	public String greenratio;
	
	public String saleaddress;
	
	public String licence;
	
	// 所在区县
	public String district;
	
	// 有无电梯
	public String elevator_count;
	
	// 装修状况
	public String fitment;
	
	public String main_housetype;
	
	public String pic;
	
	// 大图
	public Banner[] pic_header;
	
	// 缩略图
	public String pic_thumb;
	
	/**
	 * lookhouse and service use separate types, Showings and Service, even though Service repeats
	 * every Showings field name and adds its own.
	 */
	public Showings[] lookhouse;
	
	public Service[] service;
	
	/**
	 * Two coordinate pairs are kept side by side as text, coordx2/coordy2 and
	 * bmap_coordx2/bmap_coordy2; a caller must parse whichever pair it uses.
	 */
	public String coordx2;
	
	public String coordy2;
	
	public String bmap_coordx2;
	
	public String bmap_coordy2;
	
	// 新闻列表 
	public News[] news;
	
	public BroadCast[] broadcast;
	
	/**
	 * Reuses BuildingCommentBean.BBSComment, so forum comments here have the same four text fields
	 * as in BuildingCommentBean.
	 */
	public BuildingCommentBean.BBSComment[] bbs_comments;
	
	public String weibo_share;
	
	public String city_huanbi;
	
	public String loupan_huanbi;
	
	// 优势
	public String advantage;
	
	// 劣势
	public String disadvantage;
	
	public String ejscore;
	
	public String ejprice;
	
	public String ejdescription;
	
	public String vote;
	
	// 点赞总数
	public String votecount;
	
	public Salers[] salers;
	
	public MainHX[] main_hx;
	
	public String city_price_ana;
	public String city_price_now;
	public String coverage_area;
	public String cric_price;
	public String forum_id;
	public ForumInfo forum_info;
	public String grade;
	public String house_price_ana;
	public HouseType[] hx_type;
	/**
	 * hx_type_list and pic_type_list share the GalleryTypeBean type from the newhouse bean
	 * package, while hx_type holds this file's HouseType entries.
	 */
	public GalleryTypeBean[] hx_type_list;
	public String introduce;
	public String kft_apply_count;
	public MCard mcard;
	public String news_url;
	public String opentime;
	public String orientation;
	public String payment_first;
	public String payment_monthly;
	public String payment_type;
	public GalleryTypeBean[] pic_type_list;
	public String price_explain;
	public String price_history;
	public String price_off;
	public String price_trend_display;
	public Sales[] sales;
	public String saletext;
	public String special;
	public String traffic;
	public String updatedate;
	
	/**
	 * The only inner, non-static nested type here. Every LeIM holds a hidden reference to its
	 * NewHouseDetailInfoBean, so it can only be created through an existing bean, and serializing
	 * a LeIM writes that enclosing bean too.
	 */
	public class LeIM implements Serializable{
		
        private static final long serialVersionUID = -501338802743791850L;

		public String city;
		public String houseID;
		public String houseName;
		public String houseType;
		public String is_chat;
		public String phone;
		public String wmAvatar;
		public String wmBlackList;
		public String wmID;
		public String wmName;
	}
	
	/**
	 * Static nested card with card_url, price, title, total and type; like the other static nested
	 * types, it can be built without an outer bean.
	 */
	public static class MCard implements Serializable{
		
        private static final long serialVersionUID = 1423635015216L;

		public String card_url;
		public String price;
		public String title;
		public String total;
		public String type;
	}
	
	/**
	 * count is a separate text field, independent of the length of thread_list.
	 */
	public static class ForumInfo implements Serializable{
		
        private static final long serialVersionUID = 3365151464471448133L;

		public String count;
		public ThreadList[] thread_list;
		public String url;
		
		/**
		 * One forum thread; pic is an array, so a thread can carry several picture entries.
		 */
		public static class ThreadList implements Serializable{
			public String author;
			public String digest;
			public String headerimg;
			public String[] pic;
			public String praise_num;
			public String replies;
			public String reply_last_time;
			public String reply_uid;
			public String stickt;
			public String subject;
			public String url;
			public String views;
		}
	}
	
	/**
	 * HXCard and HDCard declare identical fields but are distinct types, so an array of one cannot
	 * be assigned to a field of the other.
	 */
	public static class HXCard implements Serializable{
		
        private static final long serialVersionUID = -2566411230399630L;

		public String description;
		public String ico;
		public String title;
		public String url;
	}
	
	public static class HDCard implements Serializable{
		
        private static final long serialVersionUID = -2410270399630L;

		public String description;
		public String ico;
		public String title;
		public String url;
	}
	
	public static class MainHX implements Serializable{
		
        private static final long serialVersionUID = 7214969292825415942L;
	    public String id; // 户型id
		public String area; // 户型面积
		public String descrip; // 户型描述
		public String pic; // 户型图
		public String hometype;
	}
	
	/**
	 * Keeps three separate phone fields, phone, phone400 and tel_phone, each set on its own.
	 */
	public static class Salers implements Serializable{
		
        private static final long serialVersionUID = -2410262458070399630L;

	    public String name; 
		public String position;
		// 联系方式
		public String phone;
		
		// 头像
		public String avatar;
		
		public String source;
		
		public String weibo;
		
		public String exper_year;
		
		public String dalmelia;
		
		public String phone400;
		
		public String start_date;
		
		// 是否是置业顾问。
		public String is_xfj;
		
		public String online;
		
		public String tel_phone;
	}
	
	
	/**
	 * Each News entry carries its own city, separate from the outer bean's city field.
	 */
	public static class News implements Serializable{
		
        private static final long serialVersionUID = 3488487220698650526L;
        
		public String url;
		
		public String title;
		
		// 新闻摘要
		public String zhaiyao;
		
		// 标题图片
		public String thumb;
		
		// 新闻id
		public String newsid;
		
		public String city;
		
	}
	
	/**
	 * datetime is text, so ordering broadcasts by time needs parsing first.
	 */
	public static class BroadCast implements Serializable{
		
        private static final long serialVersionUID = -2689625754272583352L;

		public String datetime;

		// 内容
		public String content;
		
		public String msg_id;

	}
	
	/**
	 * Counts such as apply_count, total, buy, sold and unfilled are text. Comparing them needs
	 * parsing first: as strings, "12" sorts before "5".
	 */
	public static class Service implements Serializable{
		
        private static final long serialVersionUID = -1640803341430523017L;
        
		public String id; // 活动详情id
		
		public String activity_id;
		
		public String title; // 标题
		
		public String cover; // 活动详情图片
		
		public String description; // 详细描述
		
		public String start_time; // 开团时间
		
		public String activity_type;
		
		public String end_time; // 团购结束时间
		
		public String apply_count; // 报名数目
		
		public String total; // 总人数
		
		public String line_time; // 该条生效时间
		
		public String phone; // 团购热线
		
		public String kdljs_url; // 详细地址
		
		public String btn_title;
		
		public String last_time;
		
		public String apply_end_time_cn; // 报名结束时间(中文)
		
		public String apply_end_time;
		
		public String buy; // 已成交
		
		public String price; // 售价
		
		public String sold; // 出售中
		
		public String type;
		
		public String service_type;
		
		public String show_title;
		
		public String unfilled; // 待成交
		
	}
	
	public static class Showings implements Serializable{
		
        private static final long serialVersionUID = -6087100499685510069L;

		public String title;
		
		public String id;
		
		public String line_time;
		
		public String activity_id;
		
		public String start_time;
		
		public String end_time;
		
		public String apply_count;
		
		public String apply_end_time;
		
		public String apply_end_time_cn;
		
		public String phone;
		
		public String buy;
		
	}
	
	/**
	 * Entry of pic_header: a pic and a video_url, plus an id and a key/value text pair.
	 */
	public static class Banner implements Serializable{
		
        private static final long serialVersionUID = -5655524485410343131L;

		public String pic;
		public String video_url;
		
		public String id;
		
		public String key;
		
		public String value;
	}
	
	
	public static class Sales implements Serializable{
		
        private static final long serialVersionUID = 1415926408441656855L;

        /**
         * Makes a Sales print as its title, for example in a list that calls toString; it returns
         * null when title is unset.
         */
        @Override
        public String toString() {
            return this.title;
        }

        public String id;
		public String url;
		public String title;
		public String price;
		public String info;
		public String last_time;
	}
	
	
	/**
	 * One row of the house-type summary, with count_text, url, text, area, price and hometype all
	 * as text.
	 */
	public static class HouseType implements Serializable{
		
        private static final long serialVersionUID = 5662798011670415677L;
        
		public String count_text;
		
		public String url;
	
		public String text;
		
		public String area; 
		
		public String price;
		
		public String hometype;
	}
}
