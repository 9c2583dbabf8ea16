/*
 * Carries one sign-in record as an Entry subclass: a phone number, a name, and the key of the main
 * sign-in record it belongs to. Each field starts as an empty string rather than null.
 */
package com.ralsanex.platform.bean;

import com.ralsanex.platform.info.Entry;

/**
 * 房乐惠p签到数据
 */
public class HousePreferentialSignInfo extends Entry {
	private static final long serialVersionUID = -1237148127939191214L;
	
	/**
	 * 手机号
	 */
	public String sign_tel_number = "";
	
	/**
	 * 姓名
	 */
	public String sign_name = "";
	
	/**
	 * p签到主表键
	 */
	public String foreign_key = "";

	public String getForeign_key() {
		return foreign_key;
	}

	public String getSign_name() {
		return sign_name;
	}

	public String getSign_tel_number() {
		return sign_tel_number;
	}

	public void setForeign_key(String foreign_key) {
		this.foreign_key = foreign_key;
	}

	public void setSign_name(String sign_name) {
		this.sign_name = sign_name;
	}

	public void setSign_tel_number(String sign_tel_number) {
		this.sign_tel_number = sign_tel_number;
	}
	
}
