/*
 * Carries one nearby-result entry: a community name with its sale count, rent count, average
 * price, two coordinates, a distance and a sina_id. All of these are held as strings and read or
 * written only through plain getters and setters.
 */
package cn.com.dradafen.search.bean;

import cn.com.dradafen.bean.BaseBean;

public class SearchNearBean extends BaseBean{
	
	private static final long serialVersionUID = 6608554991911656881L;
	
	private String sina_id;
	private String communityname;
	/**
	 * The counts, price and distance are kept as text with no parsing here. Callers that sort, sum
	 * or compare them must convert them first and must handle empty or malformed strings
	 * themselves.
	 */
	private String salecount;
	private String rentcount;
	private String avgprice;
	private String baidu_x;
	private String baidu_y;
	private String distance;
	
	public String getAvgprice() {
		return avgprice;
	}
	public String getBaidu_x() {
		return baidu_x;
	}
	public String getBaidu_y() {
		return baidu_y;
	}
	public String getCommunityname() {
		return communityname;
	}
	public String getDistance() {
		return distance;
	}
	public String getRentcount() {
		return rentcount;
	}
	public String getSalecount() {
		return salecount;
	}
	public String getSina_id() {
		return sina_id;
	}
	public void setAvgprice(String avgprice) {
		this.avgprice = avgprice;
	}
	public void setBaidu_x(String baidu_x) {
		this.baidu_x = baidu_x;
	}
	public void setBaidu_y(String baidu_y) {
		this.baidu_y = baidu_y;
	}
	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setRentcount(String rentcount) {
		this.rentcount = rentcount;
	}
	public void setSalecount(String salecount) {
		this.salecount = salecount;
	}
	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
	}
	
}
