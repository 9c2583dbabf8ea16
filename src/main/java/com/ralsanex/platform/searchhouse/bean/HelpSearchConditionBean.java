/*
 * Holds four string-to-string maps, one for each search condition. Each map is created when the
 * object is built, so none is null on a new object.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.HashMap;

public class HelpSearchConditionBean implements Serializable {

	private static final long serialVersionUID = 1597215438263686793L;

	public HashMap<String, String> price_sum = new HashMap<String, String>();

	public HashMap<String, String> pricerange = new HashMap<String, String>();

	public HashMap<String, String> housetype = new HashMap<String, String>();

	public HashMap<String, String> tags_id = new HashMap<String, String>();

}
