package com.ralsanex.platform.bean;

/**
 * One bus line of a look-house activity (api/v1_lookhouse/info.json): its id, its title and the
 * houses it visits.
 */
public class LookHouseSubBean {
	private String id;
	private String title;
	private String house_name;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getHouse_name() {
		return house_name;
	}
}
