/*
 * Holds one news item's id, links, title, creation time, content, type and author as strings.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class CollectNewsEntity implements Serializable {
	public String newsid;
	public String url;
	public String picurl;
	public String title;
	public String createtime;
	public String content;
	public String type;
	public String author;
}
