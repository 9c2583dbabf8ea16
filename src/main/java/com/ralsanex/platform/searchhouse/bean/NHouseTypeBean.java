/*
 * Serializable holder for one house type's tags, area, price, url and user message, all as text.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class NHouseTypeBean implements Serializable{
	
	private static final long serialVersionUID = -4062866374888044001L;

	/*house*/
	public List<String> tag;
	public String type;
	public String area;
	public String url;
	public String price;
	public String userMsg;
	
}
