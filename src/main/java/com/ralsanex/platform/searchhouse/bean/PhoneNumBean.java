package com.ralsanex.platform.searchhouse.bean;

/**
 * 
 * 获取电话号码 bean
 * 
 */
public class PhoneNumBean {

	/**
	 * Only the one number is returned, as text.
	 */
	public String fzz; // 房掌柜号码

}
