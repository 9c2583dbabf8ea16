/*
 * Holds one house record's id, city, name, picture, phone, price, sale text and address as
 * strings.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class CollectHouseEntity implements Serializable {
	public String hid;
	public String city;
	public String name;
	public String pic;
	public String tel;
	public String price;
	public String saletext;
	public String address;
}
