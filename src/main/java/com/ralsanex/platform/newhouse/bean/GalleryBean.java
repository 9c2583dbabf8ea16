/*
 * Holds one page of gallery items: total as text, and entry as an array of ItemBean, each with
 * picture, video and description strings.
 */
package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

public class GalleryBean implements Serializable {
	private static final long serialVersionUID = -2962161418145177959L;

	public static class ItemBean implements Serializable {
		private static final long serialVersionUID = -5743942364558354506L;

		public String area;
		public String date;
		public String descrip;
		public String fenbu;
		public String huxing_comment;
		public String id;
		public String pic;
		public String pic_s800;
		public String video_url;
	}

	public String total;
	public ItemBean[] entry;
}
