/*
 * Holds what opening a news detail or video page needs, filled one field at a time through
 * setters. The row click listeners copy a row's id, city, type, vid and platform into it. Being
 * Serializable, the whole object can be written out as one value.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;

/**
 * 打开资讯详情/视频页的参数：资讯 id、城市、类型、视频 id、来源平台
 */
public class ParameterBean implements Serializable {

	private String news_id;
	private String city;
	private String type;
	private String vid;
	private String platform;
	private String title;
	/** 1 图集, 0 普通资讯 */
	private int contentType;

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getTitle() {
		return title;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
}
