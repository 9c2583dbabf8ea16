package com.ralsanex.platform.bean;

import java.io.Serializable;

/**
 * A building's purchase offer (特惠) as the offer API's entry gives it (preferential.parse.HousePreferentialParser,
 * renthouse.parse.RentHouseParseUtil), kept by daobean.HouseTehuiDao: one row per public field.
 */
public class TeHuiBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** the offer's id (the table key) */
	public String id = "";
	/** what the offer gives */
	public String title = "";
	/** picture address */
	public String pic = "";
	/** the building's name */
	public String name = "";
	/** the building's average price */
	public String price_avg = "";
	/** how many have taken it */
	public String count = "";
	/** time left */
	public String last_time = "";
	/** rating */
	public String appraise = "";
	/** the offer's terms */
	public String info = "";
	/** who took it; after a claim also the city, after a comma */
	public String succ = "";
	/** sales phone */
	public String phone = "";
	/** the building's id */
	public String house_id = "";
	/** the offer's price */
	public String price = "";
	/** closing date */
	public String end_time = "";
	/** list order flag */
	public String is_sort = "";
	/** the offer's page (renthouse.parse.RentHouseParseUtil.parseTehuiData) */
	public String url = "";
	/** the claimant's name */
	public String sign_name = "";
	/** the claimant's mobile */
	public String sign_number = "";
	/** the building's city */
	public String city_name = "";
	/** Opened from a building's offer: true for "use now", false for "get now" (not stored). */
	private boolean which_flags;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice_avg() {
		return price_avg;
	}

	public String getCount() {
		return count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getPhone() {
		return phone;
	}

	public String getInfo() {
		return info;
	}

	public String getSucc() {
		return succ;
	}

	public String getPrice() {
		return price;
	}

	public String getHouse_id() {
		return house_id;
	}

	public String getIs_sort() {
		return is_sort;
	}

	public String getSign_name() {
		return sign_name;
	}

	public String getSign_number() {
		return sign_number;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice_avg(String price_avg) {
		this.price_avg = price_avg;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setSucc(String succ) {
		this.succ = succ;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setIs_sort(String is_sort) {
		this.is_sort = is_sort;
	}

	public void setSign_name(String sign_name) {
		this.sign_name = sign_name;
	}

	public void setSign_number(String sign_number) {
		this.sign_number = sign_number;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public boolean isWhich_flags() {
		return which_flags;
	}

	public void setWhich_flags(boolean which_flags) {
		this.which_flags = which_flags;
	}
}
