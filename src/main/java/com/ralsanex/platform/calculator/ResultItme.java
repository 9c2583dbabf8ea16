/*
 * Holds one result row whose three strings are set in the constructor; there are no setters, only
 * getters, and it is Serializable.
 */
package com.ralsanex.platform.calculator;

import java.io.Serializable;

/**
 * 计算结果的一行：名称、数值、单位
 */
public class ResultItme implements Serializable {

	private String key;
	private String value;
	private String unit;

	public ResultItme(String key, String value, String unit) {
		this.key = key;
		this.value = value;
		this.unit = unit;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}
}
