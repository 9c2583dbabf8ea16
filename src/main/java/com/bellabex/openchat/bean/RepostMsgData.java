/*
 * Serializable pair of a description and share content. Serializing it also serializes the
 * RepostShareContent, so that type must be serializable for the write to succeed.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

public class RepostMsgData implements Serializable {
	private String desc;
	private RepostShareContent share_content;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public RepostShareContent getShare_content() {
		return share_content;
	}

	public void setShare_content(RepostShareContent share_content) {
		this.share_content = share_content;
	}
}
