/*
 * Serializable bundle for the lower part of a news detail page: related items, heat items, reviews
 * and the comment total as text.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;
import java.util.List;

public class NewsDetailOtherEntry implements Serializable {

	public List<RetatedItem> related;//相关推荐
	public List<HeatItem> heat;//热点资讯
	public List<ReviewItem> review;//热门评论
	public String comment_total;//评论总数

	/**
	 * A heat item has the same fields as RetatedItem except pic, length and click_count.
	 */
	public static class HeatItem implements Serializable {
		public String link;
		public String news_id;
		public String city;
		public String platform;
		public String vid;
		public String date;
		public String title;
		public String type;
	}

	public static class ReviewItem implements Serializable {
		public String time;
		public String icon;
		public String name;
		public String review;
		public String up;
		public String review_id;
		public String uid;
		public String date;
		public String review_num;
		/**
		 * Per-item display state that starts false; it is not part of any id fields.
		 */
		public boolean isLookMore = false; // 是否查看更多回复
	}

	/**
	 * Carries a picture and a length text in addition to the heat fields; every value stays a
	 * String.
	 */
	public static class RetatedItem implements Serializable {
		public String link;
		public String news_id;
		public String city;
		public String click_count;
		public String platform;
		public String vid;
		public String date;
		public String title;
		public String pic;
		/**
		 * Video length as text; nothing here parses it.
		 */
		public String length; // 视频长度
		public String type;
	}
}
