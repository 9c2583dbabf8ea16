package com.ralsanex.platform.searchhouse.bean;

/**
 * 
 * 修改或取消 点赞 bean
 * 
 */
public class DianZanBean {

	/**
	 * Result of changing or cancelling a like. All fields stay as the text received and are never
	 * parsed here.
	 */
	public String status;
	public String score;
	public String hid; // 楼盘id。
	public String city_code; // 城市号。

}
