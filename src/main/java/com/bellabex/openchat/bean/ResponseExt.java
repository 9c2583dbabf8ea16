/*
 * Serializable holder for extra group response data: member count, owner ID, group type and member
 * limit. The numbers are boxed Long, so each can be null when unset and must be checked before
 * unboxing.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

public class ResponseExt implements Serializable {

	private Long members;
	private Long owner_id;
	private String groupType;
	private Long maxMembers;

	public Long getMembers() {
		return members;
	}

	public void setMembers(Long members) {
		this.members = members;
	}

	public Long getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(Long owner_id) {
		this.owner_id = owner_id;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public Long getMaxMembers() {
		return maxMembers;
	}

	public void setMaxMembers(Long maxMembers) {
		this.maxMembers = maxMembers;
	}
}
