/*
 * Serializable record of one blocked user, as parsed by Gson from the blacklist answer. Only the
 * id is exposed, as uid through getUid and setUid, and BlackManager uses it as its map key.
 */
package com.bellabex.openchat.opensource.bean;

import java.io.Serializable;

public class BlackBean implements Serializable{
	
	private boolean follow_me;
	private String created_at;
	private int friends_count;
	private int followers_count;
	private int grade;
	private int statuses_count;
	private String type;
	private String level;
	private int bi_followers_count;
	private int region;
	private String id;
	private boolean following;
	private String gender;
	private int last_active_time;
	
	public String getUid() {
		return id;
	}

	public void setUid(String id) {
		this.id = id;
	}
	
	
}
