package com.ralsanex.platform.bean;

import java.util.List;

/**
 * One look-house activity of api/v1_lookhouse/info.json: its name, times, sign-up count, phone and
 * its bus lines.
 */
public class LookHouseBean<T> {
	private String id;
	private String name;
	private String phone;
	private String activity_time;
	private String apply_end_time;
	private String apply_count;
	private List<T> line;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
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

	public List<T> getLine() {
		return line;
	}
}
