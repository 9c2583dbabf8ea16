/*
 * Holds one bus line as read from the server, with every field private behind a getter and no
 * setter, so callers see it read-only.
 */
package com.ralsanex.platform.bean;

import java.util.List;

/**
 * One bus line of api/v1_lookhouse/line.json: its activity, title, description, times, sign-up
 * count, phone and the houses along it.
 */
public class LookHouseAlongBean<T> {
	private String id;
	private String activity_id;
	private String activity_name;
	private String title;
	private String desc;
	private String content;
	private String phone;
	private String activity_time;
	private String apply_end_time;
	private String apply_count;
	private String count;
	/**
	 * T is left open here; the reader of the answer chooses the element type of the houses, and
	 * getHouse returns the stored list itself.
	 */
	private List<T> house;

	public String getId() {
		return id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getContent() {
		return content;
	}

	public String getPhone() {
		return phone;
	}

	public String getActivity_time() {
		return activity_time;
	}

	public String getApply_end_time() {
		return apply_end_time;
	}

	public String getApply_count() {
		return apply_count;
	}

	public String getCount() {
		return count;
	}

	public List<T> getHouse() {
		return house;
	}
}
