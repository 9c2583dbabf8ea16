/*
 * Serializable set of public text fields for one news article, which NewsDetailInfoEntry extends
 * with tags, votes and a gallery.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;

public class CommonNewsDetailInfoEntry implements Serializable {
	public String id;
	public String link;
	public String city;
	public String title;
	public String pic;
	public String data;
	public String source;
	public String desc;
	public String author;
	public String content;
	public String click;
}
