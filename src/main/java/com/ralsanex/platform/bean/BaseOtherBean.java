package com.ralsanex.platform.bean;

/**
 * The older API's one-object answer: {"entry":{...}}, read by network.Parse through Gson.
 */
public class BaseOtherBean<T> {
	private T entry;

	public T getEntry() {
		return entry;
	}

	public void setEntry(T entry) {
		this.entry = entry;
	}
}
