package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * Comparison relies only on id.
 */
public class FeedCommentInfo implements Serializable{
	
	public String id;
	public String feedid;
	public String uid;
	public String time;
	public String avatar;
	public String text;
	public String nickname;
	public UserInfo user;
	public String replyUid;
	public String replyUser;
	
	@Override
	public boolean equals(Object o) {
		return id.equals(((FeedCommentInfo)o).id);
	}
	
}
