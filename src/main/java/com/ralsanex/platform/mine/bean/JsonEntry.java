/*
 * Keeps the response's "entry" field as an unparsed JSONObject.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class JsonEntry implements Serializable {
	public JSONObject entry;
}
