/*
 * Groups the Serializable data holders of the recommend feature under one outer class.
 * RecommendBean bundles an activity block, a top carousel list, one Recommend item, live data and
 * nav entries, and RecommendItemEntry carries list entries next to a total string. Each holder
 * exposes public fields and has no logic, so whatever fills them sets the fields directly. List
 * items carry a NewsGroupType and an isBeforeOfGroupHeader flag, which let a flat list be split
 * into group header, content and footer rows.
 */
package com.ralsanex.platform.recommend.bean;

import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.home.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Name: RecommendInfo.java
 * Desc: 推荐模块内部使用的bean类
 */

public class RecommendInfo implements Serializable {

	/**
	 * Serializable, as RecommendBean, which is, holds one in its recommend field.
	 */
	public static class Recommend implements Serializable{
		public String view;
		public String title;
		public String type_name;
		public String source;
		public String pic;
		public String name;
		public String review;
		public String city;
		public String desc;
		public String type;
		public String leid;
		public String reason;
		public String num;
		public String price;
		public String aid;
		public String author;
		public String tel400;
		public String hcity;
		public String date;
		public String news_id;
		public String link;
		public String percent;
		public String hid;
		public String day;
		public String lid;
	}

	/**
	 * 包含下面的几个下级节点
	 * {@link RecommendBean#activity 活动模块}
	 * {@link RecommendBean#top 推荐头条大图}
	 * {@link RecommendBean#recommend 当前风向}
	 * {@link RecommendBean#zhibo 直播}
	 * {@link RecommendBean#nav 导航Icon}
	 */
	public static class RecommendBean implements Serializable{

		/**
		 * Every field starts as null, and a source that lacks one of these nodes leaves that field
		 * null.
		 */
		public ActivityData activity;
		public List<RecommendTop> top;
		public Recommend recommend;
		public LiveTotalData zhibo;
		public List<RecommendNav> nav;
	}

	/**
	 * 推荐列表的数据，列表项按组划分为头部、内容和尾部
	 */
	public static class RecommendItemEntry implements Serializable{

		public String total;

		public List<RecommendItem> entry;
		/**
		 * Its data field nests further RecommendItems of the same type, so one entry can hold a
		 * sub-list, and that nesting goes as deep as the data does.
		 */
		public static class RecommendItem implements BaseBean{

			/** 子项列表 */
			public List<RecommendItem> data;

			public String hit;
			public String pic;
			public String pic2;
			public String pic3;
			public String type_name;
			public String vid;
			public String link;
			public String city_en;
			public String color;
			public String length;
			public String status;
			public String imp_url;
			public String textcolor;
			public String bordercolor;
			public String type;
			public String view;
			public String pic1;
			public String news_id;
			public String date;
			public String desc;
			public String tagtype;
			public String review;
			public String author;
			public String title;
			public String platform;
			/**
			 * 组属性
			 * @see NewsGroupType
			 *
			 */
			public NewsGroupType newsGroupType;

			/** 是否位于组头之前 */
			public boolean isBeforeOfGroupHeader;
			/** 统计用的显示序号 */
			public int statisticsIndex;

		}
	}

	/**
	 * 推荐轮播的item
	 */
	public static class RecommendTop implements Serializable{
		public String title;
		public String pic;
		public String city;
		public String news_id;
		public String link;
		public String imp_url;

	}
	/**
	 * Has the same shape as NavButtonBean except that its icon field is named pic, and extending
	 * AdBean also gives it that class's fields.
	 */
	public static class RecommendNav extends AdBean implements Serializable{
		public String name;
		public String pic;
	}

	/**
	 * The constants are declared as header, footer, then content, so code that relies on ordinals
	 * sees content last, not between header and footer.
	 */
	public static enum NewsGroupType {
		/** 列表中的组里面的头 */
		NEWS_GROUP_HEADER,
		/** 列表中的组里面的尾 */
		NEWS_GROUP_FOOTER,
		/** 列表中的组里面的头尾之间具体内容、也就是新闻列表的内容项 */
		NEWS_GROUP_CONTENT;
	}

	public static class LiveData implements Serializable{
		public String link;
		public String count;
		public String pic;
		public String status;
		public String type;
		public String status_pic;
		public String title;
		public String button;
		public String back_ground;
	}
	/**
	 * total is a separate string, not derived from list.size(), so the two values can disagree.
	 */
	public static class LiveTotalData implements Serializable{
		public List<LiveData> list;
		public String total;
	}
	public static class ActivityData implements Serializable{
		public String link;
		public String pic;
		public String is_show;
	}
}
