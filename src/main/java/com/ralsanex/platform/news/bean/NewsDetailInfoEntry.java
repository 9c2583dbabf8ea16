package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean;

import java.io.Serializable;

/**
 * Detail fields added to the common entry; only down has a setter.
 */
public class NewsDetailInfoEntry extends CommonNewsDetailInfoEntry {
	public String tags;
	public String up;
	public String vid;
	public String hid;
	public String topcolumn;
	public GalleryInfoBean photo;
	public String down;
	public void setDown(String mDown) {
		down = mDown;
	}

	/**
	 * One photo of a news album (NewsAlbumActivity): its picture url and its date.
	 */
	public static class PhotoIten implements Serializable {
		public String pic;
		public String date;
	}
}
