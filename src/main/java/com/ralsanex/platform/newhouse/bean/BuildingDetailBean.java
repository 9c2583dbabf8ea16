/*
 * Models the full detail record for one building as a tree of Serializable objects: top-level text
 * fields plus arrays of nested types for sales, salers, showings, banners, news, broadcasts,
 * layout cards and main layouts. It also pulls in BuildingCommentBean.BBSComment and
 * GalleryTypeBean. Every scalar value is a String, including counts, prices and coordinates. Any
 * array or nested object stays null unless it is filled in.
 */
package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

public class BuildingDetailBean implements Serializable {

	private static final long serialVersionUID = 1263811224149416323L;

	public static class News implements Serializable {
		private static final long serialVersionUID = 3488487220698650526L;
		public String city;
		public String newsid;
		public String thumb;
		public String title;
		public String url;
		public String zhaiyao;
	}

	public static class Sales implements Serializable {
		private static final long serialVersionUID = 1415926408441656855L;
		public String id;
		public String info;
		public String last_time;
		public String price;
		public String title;
		public String url;

		/**
		 * Returning only the title means any text conversion of a Sales item shows just its title;
		 * when title is null, toString returns null.
		 */
		public String toString() {
			return title;
		}
	}

	public static class HouseType implements Serializable {
		private static final long serialVersionUID = 5662798011670415677L;
		public String count_text;
		public String hometype;
		public String text;
	}

	public static class Salers implements Serializable {
		private static final long serialVersionUID = -2410262458070399630L;
		public String avatar;
		public String exper_year;
		public String is_xfj;
		public String name;
		public String online;
		public String phone;
		public String phone400;
		public String position;
		public String source;
		public String start_date;
		public String weibo;
		public String dalmelia;
	}

	/**
	 * Groups a forum summary: count and url as text, and thread_list holding one ThreadList per
	 * thread.
	 */
	public static class ForumInfo implements Serializable {
		private static final long serialVersionUID = 3365151464471448133L;
		public String count;
		public String url;
		public ThreadList[] thread_list;

		public static class ThreadList implements Serializable {
			public String author;
			public String digest;
			/**
			 * pic can hold any number of picture strings per thread, so readers must handle both
			 * null and empty arrays.
			 */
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

	public static class Showings implements Serializable {
		private static final long serialVersionUID = -6087100499685510069L;
		public String activity_id;
		public String apply_count;
		public String apply_end_time;
		public String apply_end_time_cn;
		public String buy;
		public String end_time;
		public String id;
		public String line_time;
		public String phone;
		public String start_time;
		public String title;
	}

	public static class Banner implements Serializable {
		private static final long serialVersionUID = -5655524485410343131L;
		public String id;
		public String key;
		public String pic;
		public String value;
		public String video_url;
	}

	/**
	 * This BroadCast has only content, datetime and msg_id, unlike BroadCastBean.BroadCast, which
	 * adds weibo and weixin. The two are separate types and not interchangeable.
	 */
	public static class BroadCast implements Serializable {
		private static final long serialVersionUID = -2689625754272583352L;
		public String content;
		public String datetime;
		public String msg_id;
	}

	/**
	 * HXCard and HDCard declare the same four fields but are distinct classes, so an array of one
	 * cannot be assigned to a field of the other.
	 */
	public static class HXCard implements Serializable {
		private static final long serialVersionUID = -2566411230399630L;
		public String description;
		public String ico;
		public String title;
		public String url;
	}

	public static class HDCard implements Serializable {
		private static final long serialVersionUID = -2410270399630L;
		public String description;
		public String ico;
		public String title;
		public String url;
	}

	/**
	 * 主力户型
	 */
	public static class MainHX implements Serializable {
		private static final long serialVersionUID = 7214969292825415942L;
		public String area;// "面积
		public String descrip;// "简介
		public String hometype;// "所属户型
		public String id;// "户型id
		public String pic;// "户型图
	}

	public String address;
	public String advantage;
	public String archtype;
	/**
	 * Reuses the comment type from BuildingCommentBean, so field changes there change this record
	 * too.
	 */
	public BuildingCommentBean.BBSComment[] bbs_comments;
	/**
	 * The map coordinates are strings and must be parsed before any numeric use.
	 */
	public String bmap_coordx2;
	public String bmap_coordy2;
	/**
	 * The element type is this class's nested BroadCast, not BroadCastBean.BroadCast.
	 */
	public BroadCast[] broadcast;
	public String city;
	public String city_cn; // 南京
	public String city_huanbi;
	public String city_price_ana;
	public String city_price_now;
	public String clicks;
	public String comments;
	public String delivertime2;// 交房时间不含具体时间
	public String developer;
	public String disadvantage;
	public String district;
	public String ejdescription;// "",二手房点评标题
	public String ejprice;// "",二手房均价
	public String ejscore;// "",//二手房点评评分
	public String elevator_count;// 20,
	public String fitment;// 精装,
	public String forum_id;// bbs id
	public ForumInfo forum_info;
	public String grade;
	public String greenratio;// 绿化率
	public HDCard[] hd_card;
	public String hid;// 1228493
	public String hometype;
	public String house_price_ana;
	public HXCard[] hx_card;
	/**
	 * hx_type holds HouseType entries, while main_hx and hx_card are separate arrays with their
	 * own element types.
	 */
	public HouseType[] hx_type;// 户型
	public String insite_peitao;
	public String introduce;
	public String kft_apply_count;
	public Showings[] lookhouse;
	public String loupan_huanbi;
	public MainHX[] main_hx;
	public String name;// 楼盘名称
	public String nearby_peitao;
	public News[] news;
	public String news_url;
	public String opentime;// 开盘时间
	public String opentime2;// 开盘时间不包括具体时间
	public String orientation;// 房屋朝向
	public String payment_first;// 首付
	public String payment_monthly;// 月供
	public String payment_type;// 付款方式
	public String phone;
	public Banner[] pic_header;
	public String pic_thumb;
	public String pic;
	public String plan_user_count;
	public String plotratio;
	public String price_avg;// 均价
	public String property_company;// 物业公司
	public String property_duration;// 产权年限
	public String property_fee;// /物业费
	public String tablewater;// 供水
	public String price_history;// /近来走势
	public String price_display;// 本月均价
	public Salers[] salers;
	public String saleaddress;// 销售地址
	public String saletext;// 首页活动
	public String special;// 特色设施
	public Sales[] sales;
	public String vote;// 1,
	public String votecount;// 0,
	public String updatedate;// 0105,
	public String weibo_share;
	/**
	 * The layout gallery and picture gallery category lists share GalleryTypeBean items.
	 */
	public GalleryTypeBean[] hx_type_list;
	public GalleryTypeBean[] pic_type_list;
	public String price_explain;
	public String traffic;// //交通，
}
