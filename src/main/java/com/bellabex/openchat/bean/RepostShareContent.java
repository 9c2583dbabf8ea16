/*
 * Carries a shared feed's id, description, group name, user name and picture as strings; it has
 * setters but no getters, so its values are read back only by field-level means such as Java
 * serialization.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * The shared feed inside a repost message (RepostMsgData.share_content).
 */
public class RepostShareContent implements Serializable {
	private String feedId;
	private String desc;
	private String groupName;
	private String userName;
	private String pic;

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
