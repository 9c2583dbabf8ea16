/*
 * Holds one house of a bus line; every field is a private String with only a getter, so values
 * such as price stay as the server sent them, unparsed.
 */
package com.ralsanex.platform.bean;

/**
 * One house along a look-house bus line (api/v1_lookhouse/line.json).
 */
public class LookHouseAlongSubBean {
	private String hid;
	private String city_code;
	private String name;
	private String district;
	private String circlelocation;
	private String price;
	private String pic_s320;

	public String getHid() {
		return hid;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getCirclelocation() {
		return circlelocation;
	}

	public String getPrice() {
		return price;
	}

	public String getPic_s320() {
		return pic_s320;
	}
}
