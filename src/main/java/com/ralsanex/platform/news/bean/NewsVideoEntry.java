/*
 * Serializable list of video entries, each holding a single vmsId string.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsVideoEntry implements Serializable {
	public ArrayList<NewsVideoBean> videoList;

	public static class NewsVideoBean implements Serializable {
		public String vmsId;
	}
}
