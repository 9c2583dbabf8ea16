/*
 * Holds price-trend comparison texts for a building as private string fields with plain getters
 * and setters. toString renders all seven fields into one line. Unlike
 * NewHouseBuildingDetailBean.Priceinfo, it has no payment, average-price or history fields.
 */
package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

/**
 * 走势比较Entry
 */
public class PriceTrendBean implements Serializable {

	/**
	 * The empty constructor leaves every field null until a setter runs.
	 */
	public PriceTrendBean() {

	}

	private String house_price_ana;// : "本城区均价同比涨30%",
	private String city_price_ana;// : "北京市区均价同比涨35%",
	private String city_huanbi;
	private String loupan_huanbi;
	private String house_price_now;// : 环比涨30%",
	private String city_price_now;// : "高于均价"

	private String price_ana_desc; // : "近期走势：走高

	public String getCity_huanbi() {
		return city_huanbi;
	}

	public String getCity_price_ana() {
		return city_price_ana;
	}

	public String getCity_price_now() {
		return city_price_now;
	}

	public String getHouse_price_ana() {
		return house_price_ana;
	}

	public String getHouse_price_now() {
		return house_price_now;
	}

	public String getLoupan_huanbi() {
		return loupan_huanbi;
	}

	public String getPrice_ana_desc() {
		return price_ana_desc;
	}

	public void setCity_huanbi(String city_huanbi) {
		this.city_huanbi = city_huanbi;
	}

	public void setCity_price_ana(String city_price_ana) {
		this.city_price_ana = city_price_ana;
	}

	public void setCity_price_now(String city_price_now) {
		this.city_price_now = city_price_now;
	}

	public void setHouse_price_ana(String house_price_ana) {
		this.house_price_ana = house_price_ana;
	}

	public void setHouse_price_now(String house_price_now) {
		this.house_price_now = house_price_now;
	}

	public void setLoupan_huanbi(String loupan_huanbi) {
		this.loupan_huanbi = loupan_huanbi;
	}

	public void setPrice_ana_desc(String price_ana_desc) {
		this.price_ana_desc = price_ana_desc;
	}

	/**
	 * Concatenates the fields in declaration order, and a null field prints as "null". For
	 * example, a fresh bean gives "PriceTrendBean [house_price_ana=null, city_price_ana=null, ..."
	 * with all seven values shown as null.
	 */
	@Override
	public String toString() {
		return "PriceTrendBean [house_price_ana=" + house_price_ana + ", city_price_ana=" + city_price_ana
				+ ", city_huanbi=" + city_huanbi + ", loupan_huanbi=" + loupan_huanbi + ", house_price_now="
				+ house_price_now + ", city_price_now=" + city_price_now + ", price_ana_desc=" + price_ana_desc + "]";
	}

}
