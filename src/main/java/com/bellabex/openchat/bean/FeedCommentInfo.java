/*
 * Holds one comment on a feed item with its author and reply target; its identity is the comment
 * id alone, so equals and hashCode ignore every other field.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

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
		if (this == o) return true;
		if (!(o instanceof FeedCommentInfo)) return false;
		String otherId = ((FeedCommentInfo)o).id;
		// Two comments whose ids are both null count as equal.
		return id == null ? otherId == null : id.equals(otherId);
	}
	
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
	
}
