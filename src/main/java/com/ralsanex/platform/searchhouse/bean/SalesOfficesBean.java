package com.ralsanex.platform.searchhouse.bean;

/**
 * 
 * 获取销售信息 bean
 * 
 */
public class SalesOfficesBean {

	public String address; // 销售处地址。
	/**
	 * Longitude and latitude are strings and must be parsed before any map use.
	 */
	public String longitude; // 经度
	public String latitude; // 纬度
	public String alias; // 销售处别名
	/**
	 * A string flag that marks the default sales office.
	 */
	public String is_default;
}
