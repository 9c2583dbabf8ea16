/*
 * Plain, non-Serializable holder for one new-house comment with its up and down counts.
 */
package com.ralsanex.platform.searchhouse.bean;

public class NewHouseCommentBean {

	public String	name;
	public String	url;
	public String	pic;
	public String	up;
	public String	down;

	public String	datetime;
	public String	date;
	public String	content;

}
