package com.ralsanex.platform.bean;

import java.util.List;

/**
 * The older API's list answer: {"entry":[...]} (with error_code and error on a refusal), read by
 * network.Parse through Gson.
 */
public class BaseBean<T> {
	private List<T> entry;

	public List<T> getEntry() {
		return entry;
	}

	public void setEntry(List<T> entry) {
		this.entry = entry;
	}
}
