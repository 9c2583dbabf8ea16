/*
 * Holds one page of broadcast messages: total as text, and entry as an array of BroadCast items
 * whose fields are all strings.
 */
package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

public class BroadCastBean implements Serializable {
	private static final long serialVersionUID = -2011422706322382073L;

	public static class BroadCast implements Serializable {
		public String content;
		public String datetime;
		public String msg_id;
		public String weibo;
		public String weixin;
		
	}

	public String total;
	public BroadCast[] entry;
}
