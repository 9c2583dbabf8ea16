package com.ralsanex.platform.preferential.bean;

import java.io.Serializable;

/**
 * A claimed offer as the claim API's entry gives it (HousePreferentialParser.usePreferntialParser), kept by
 * daobean.UsePreferentialDao: one row per public field.
 */
public class UsePreferentialBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** the claimed offer's id (the table key) */
	public String id = "";
	/** the offer's terms */
	public String info = "";
	/** the building's name */
	public String name = "";
	/** the claim's order number */
	public String order_number = "";
	/** sales phone */
	public String phone = "";
	/** the building's average price */
	public String price_avg = "";
	/** the claim's code */
	public String qrcode_url = "";
	/** what the offer gives */
	public String title = "";

	public String getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public String getOrder_number() {
		return order_number;
	}

	public String getPhone() {
		return phone;
	}

	public String getPrice_avg() {
		return price_avg;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrice_avg(String price_avg) {
		this.price_avg = price_avg;
	}

	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
