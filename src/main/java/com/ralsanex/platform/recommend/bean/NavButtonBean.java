/*
 * Extends AdBean with two public string fields, name and icon.
 */
package com.ralsanex.platform.recommend.bean;

import com.ralsanex.platform.ad.AdBean;

public class NavButtonBean extends AdBean{
	public String name;
	public String icon;
}
