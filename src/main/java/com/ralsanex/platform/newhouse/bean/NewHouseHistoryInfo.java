/*
 * Stores one browsed building as a map-placeable record. Its public fields also have matching
 * getters and setters, so reads and writes through either path hit the same values. getX and getY
 * return the same fields as getCoordx2 and getCoordy2. city, city_cn and time have no accessors
 * and are reached only as fields.
 */
package com.ralsanex.platform.newhouse.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

public class NewHouseHistoryInfo extends MapBaseBean implements Serializable {

	/**
	 * 用于浏览历史
	 */
	private static final long serialVersionUID = 1415613L;

	public String address;
	public String city;
	public String city_cn;
	public String coordx2;
	public String coordy2;
	public String distance;
	public String district;
	public String hid;
	public String is_top;
	public String name;
	public String pic_s;
	public String price_display;
	public String saletext;
	public String site;
	/**
	 * Unlike HouseInfo, tehui here is a single string rather than an array of Sales.
	 */
	public String tehui;
	public String time;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCoordx2() {
		return coordx2;
	}

	public void setCoordx2(String coordx2) {
		this.coordx2 = coordx2;
	}

	public String getCoordy2() {
		return coordy2;
	}

	public void setCoordy2(String coordy2) {
		this.coordy2 = coordy2;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_s() {
		return pic_s;
	}

	public void setPic_s(String pic_s) {
		this.pic_s = pic_s;
	}

	public String getPrice_display() {
		return price_display;
	}

	public void setPrice_display(String price_display) {
		this.price_display = price_display;
	}

	public String getSaletext() {
		return saletext;
	}

	public void setSaletext(String saletext) {
		this.saletext = saletext;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * Static accessor for the serialization constant; it does not depend on any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Reads the same field as getCoordx2, so setCoordx2 is what changes the position reported to
	 * map code.
	 */
	@Override
	public String getX() {
		return coordx2;
	}

	@Override
	public String getY() {
		return coordy2;
	}

	public String getTehui() {
		return tehui;
	}

	public void setTehui(String tehui) {
		this.tehui = tehui;
	}

}
