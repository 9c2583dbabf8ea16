package com.ralsanex.platform.bean;

import java.util.List;
import java.util.Map;

/**
 * Groups the option lists for house search filters, one list per filter category, with each option
 * held as a string-to-string map. The fields are private and start as null. The getters and
 * setters read and replace whole lists, so the bean shares list objects with its callers. No code
 * here checks map keys or values; their contents depend entirely on whoever fills the bean.
 */
public class HouseSearchBean {
	/**
	 * 户型
	 */
	private List<Map<String, String>> room;
	/**
	 * 附加便捷条件列表（ shfc包含“满五唯一”等筛选条件；shf包含“统建”等筛选条件）
	 */
	private List<Map<String, String>> hometag;
	/**
	 * 面积
	 */
	private List<Map<String, String>> area;
	/**
	 * 排序类型
	 */
	private List<Map<String, String>> order;
	/**
	 * 物业类型
	 */
	private List<Map<String, String>> housetype;
	/**
	 * 价格区间（shfc存储二手房价格筛选条件；shf和zu存储商品房和租赁的价格筛选条件）
	 */
	private List<Map<String, String>> pricerange;
	/**
	 * 开盘时间
	 */
	private List<Map<String, String>> opentime;
	/**
	 * 装修（商品房和二手房）
	 */
	private List<Map<String, String>> fitment;
	/**
	 * 销售状态
	 */
	private List<Map<String, String>> salestate;
	/**
	 * 区域
	 */
	private List<Map<String, String>> district;
	/**
	 * 地铁
	 */
	private List<Map<String, String>> subway;
	/**
	 * 学校房
	 */
	private List<Map<String, String>> schoolhouse;
	/**
	 * 户型类别
	 */
	private List<Map<String, String>> hometype;
	
	/**
	 * 出租类别
	 */
	private List<Map<String, String>> renttype;
	/**
	 * 类型
	 */
	private  List<Map<String, String>> pptype;
	/**
	 * Each getter returns the stored list itself, or null if that category was never set. A caller
	 * that modifies the returned list also changes this bean.
	 */
	public List<Map<String, String>> getArea() {
		return area;
	}
	public List<Map<String, String>> getDistrict() {
		return district;
	}
	public List<Map<String, String>> getFitment() {
		return fitment;
	}
	public List<Map<String, String>> getHometag() {
		return hometag;
	}
	public List<Map<String, String>> getHometype() {
		return hometype;
	}
	public List<Map<String, String>> getHousetype() {
		return housetype;
	}
	public List<Map<String, String>> getOpentime() {
		return opentime;
	}
	public List<Map<String, String>> getOrder() {
		return order;
	}
	public List<Map<String, String>> getPptype() {
		return pptype;
	}
	public List<Map<String, String>> getPricerange() {
		return pricerange;
	}
	public List<Map<String, String>> getRenttype() {
		return renttype;
	}
	public List<Map<String, String>> getRoom() {
		return room;
	}
	public List<Map<String, String>> getSalestate() {
		return salestate;
	}
	public List<Map<String, String>> getSchoolhouse() {
		return schoolhouse;
	}
	public List<Map<String, String>> getSubway() {
		return subway;
	}
	/**
	 * Each setter replaces the whole category list with the reference passed in. Passing null
	 * clears that category, and its getter then returns null.
	 */
	public void setArea(List<Map<String, String>> area) {
		this.area = area;
	}
	public void setDistrict(List<Map<String, String>> district) {
		this.district = district;
	}
	public void setFitment(List<Map<String, String>> fitment) {
		this.fitment = fitment;
	}
	public void setHometag(List<Map<String, String>> hometag) {
		this.hometag = hometag;
	}
	public void setHometype(List<Map<String, String>> hometype) {
		this.hometype = hometype;
	}
	public void setHousetype(List<Map<String, String>> housetype) {
		this.housetype = housetype;
	}
	public void setOpentime(List<Map<String, String>> opentime) {
		this.opentime = opentime;
	}
	public void setOrder(List<Map<String, String>> order) {
		this.order = order;
	}
	public void setPptype(List<Map<String, String>> pptype) {
		this.pptype = pptype;
	}
	public void setPricerange(List<Map<String, String>> pricerange) {
		this.pricerange = pricerange;
	}
	public void setRenttype(List<Map<String, String>> renttype) {
		this.renttype = renttype;
	}
	public void setRoom(List<Map<String, String>> room) {
		this.room = room;
	}
	public void setSalestate(List<Map<String, String>> salestate) {
		this.salestate = salestate;
	}
	public void setSchoolhouse(List<Map<String, String>> schoolhouse) {
		this.schoolhouse = schoolhouse;
	}
	public void setSubway(List<Map<String, String>> subway) {
		this.subway = subway;
	}
}
