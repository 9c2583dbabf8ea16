/*
 * Carries a building's comment summary as text fields plus an array of BBSComment posts.
 * BuildingDetailBean reuses the nested BBSComment type for its own bbs_comments, so changing it
 * affects both records.
 */
package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

public class BuildingCommentBean implements Serializable {

	private static final long serialVersionUID = -8187398296585797479L;
	public String advantage;
	public String city;
	/**
	 * Counts, scores and votes are kept as strings, so callers must parse them before any numeric
	 * use.
	 */
	public String clicks;
	public String comments;
	public String disadvantage;
	public String ejscore; 
	public String forum_id;
	public String hid; 
	public String name;
	public String opentime2;
	public String pic_thumb;
	public String price_avg;
	public String vote;
	public String votecount;
	public BBSComment[] bbs_comments;

	public static class BBSComment implements Serializable{
		private static final long serialVersionUID = 5221198340304783497L;
		public String content;
		public String datetime;
		public String title;
		public String username;
	}
}
