/*
 * Carries one bound account's status, identifiers and profile fields.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

/**
 * 
 * 绑定账号Bean
 */
public class BindBean implements Serializable {

	/**
	 * Every field starts as an empty string rather than null until it is assigned.
	 */
	public BindBean() {
		status = "";
		icon_url = "";
		title = "";
		openid = "";
		type = "";
		gender = "";
		username = "";
		avatar = "";
	}
	public String status;
	public String icon_url;
	public String title;
	public String openid;
	public String type;
	public String gender;
	public String username;
	public String avatar;

}
