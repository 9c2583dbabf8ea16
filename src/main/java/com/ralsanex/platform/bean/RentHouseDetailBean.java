/*
 * Carries one rental listing's text fields and two picture lists. Being Serializable, it can be
 * passed whole between screens; every field is a String or ArrayList<String>, both serializable,
 * so nothing extra is needed. Only the two lists have setters; the string fields have getters
 * alone, so they are filled without calling this class.
 */
package com.ralsanex.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One rental listing's details as the older rent detail API's entry gives it: renthouse.parse.RentHouseParseUtil
 * sets each string field from the entry key of the same name, and the two picture lists; read by
 * renthouse.RentHouseDetailActivity.
 */
public class RentHouseDetailBean implements Serializable {
	/**
	 * Kept fixed so a changed class still reads data serialized before, as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String rentprice;
	private String area;
	private String roomtype;
	private String direction;
	private String fitment;
	private String floor;
	private String inputdate;
	private String desc;
	private String unit_name;
	private String block;
	private String subway;
	private String bus;
	private String address;
	private String school;
	private String shop;
	private String hospital;
	private String conpany;
	private String agent;
	private String mobile;
	private String city;
	private String picagent;
	/**
	 * x and y are kept as text, as the entry gives them; any arithmetic on them needs a parse
	 * first.
	 */
	private String x;
	private String y;
	private String pic_thum;
	private String renttype;
	private String ext_number1;
	private String ext_number2;
	/** picture addresses */
	private ArrayList<String> pics;
	/** thumbnail addresses */
	private ArrayList<String> pics_thum;

	public String getTitle() {
		return title;
	}

	public String getRentprice() {
		return rentprice;
	}

	public String getArea() {
		return area;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public String getDirection() {
		return direction;
	}

	public String getFitment() {
		return fitment;
	}

	public String getFloor() {
		return floor;
	}

	public String getInputdate() {
		return inputdate;
	}

	public String getDesc() {
		return desc;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getBlock() {
		return block;
	}

	public String getSubway() {
		return subway;
	}

	public String getBus() {
		return bus;
	}

	public String getAddress() {
		return address;
	}

	public String getSchool() {
		return school;
	}

	public String getShop() {
		return shop;
	}

	public String getHospital() {
		return hospital;
	}

	public String getConpany() {
		return conpany;
	}

	public String getAgent() {
		return agent;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCity() {
		return city;
	}

	public String getPicagent() {
		return picagent;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getPic_thum() {
		return pic_thum;
	}

	public String getRenttype() {
		return renttype;
	}

	public String getExt_number1() {
		return ext_number1;
	}

	public String getExt_number2() {
		return ext_number2;
	}

	/**
	 * Returns the stored list, not a copy, so a caller's change to it shows in this bean.
	 */
	public ArrayList<String> getPics() {
		return pics;
	}

	/**
	 * Keeps the list passed in without copying; pics and pics_thum are set separately, so nothing
	 * here ties their sizes.
	 */
	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public ArrayList<String> getPics_thum() {
		return pics_thum;
	}

	public void setPics_thum(ArrayList<String> pics_thum) {
		this.pics_thum = pics_thum;
	}
}
