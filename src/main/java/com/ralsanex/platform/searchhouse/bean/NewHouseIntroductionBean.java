/*
 * Plain, non-Serializable holder for a building's introduction data: location, developer, areas
 * and ratios, property terms, sale text, and the advantage and disadvantage remarks, all as text.
 */
package com.ralsanex.platform.searchhouse.bean;

public class NewHouseIntroductionBean {

	public String hid;
	public String city;
	public String name;
	public String main_housetype;
	public String opentime;
	public String address;
	public String district;
	public String developer;
	public String building_area;
	public String property_fee;
	public String greenratio;
	public String plotratio;
	/**
	 * Named delivertime and opentime without the 2 suffix that NewHouseDetailInfoBean uses in
	 * delivertime2 and opentime2, so the names of these date fields differ between the two beans.
	 */
	public String delivertime;
	public String property_duration;
	public String licence;
	public String elevator_count;
	public String tablewater;
	public String comments;
	public String hometype;
	public String archtype;
	public String coverage_area;
	public String plan_user_count;
	public String goldeye_area;
	public String fitment_company;
	public String saletext;
	public String advantage;
	public String introduce;
	public String saleaddress;
	public String disadvantage;
}
