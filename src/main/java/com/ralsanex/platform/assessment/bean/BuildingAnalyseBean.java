/*
 * Holds the analysis of one building as public string fields, string arrays of its strong and weak
 * points, and an array of nested HouseType entries for its layouts. Each getter returns its field
 * and each setter assigns it, so code that reads the fields directly and code that uses the
 * accessors see the same values. Prices, scores and counts stay strings, and nothing here parses
 * or checks them.
 */
package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

public class BuildingAnalyseBean implements Serializable {
	/**
	 * An explicit serialVersionUID keeps serialized copies readable after the class is edited and
	 * recompiled, as long as this value stays the same.
	 */
	private static final long serialVersionUID = -8847939087717217620L;
	public String block_id;
	public String block_number;// 楼栋序号名称
	public String price; // 均价(元/平)
	public String range_price;// 单间价(万元)
	public String room_total;// 单元户数
	public String score;// 楼栋分数
	public String superior;// 区位优势
	public String assess_description;// 评估说明
	public String conformation; // 信息准确度
	public String[] superior_list;// 楼栋优势
	public String[] inferior_list;// 楼栋劣势
	/**
	 * Each element gives one layout's name, area and price; the field stays null until it is
	 * assigned.
	 */
	public HouseType[] type_all;// 户型概述
	public String getAssess_description() {
		return assess_description;
	}
	public String getBlock_id() {
		return block_id;
	}
	public String getBlock_number() {
		return block_number;
	}
	public String getConformation() {
		return conformation;
	}
	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this bean; the
	 * other array getters behave the same way.
	 */
	public String[] getInferior_list() {
		return inferior_list;
	}
	public String getPrice() {
		return price;
	}
	public String getRange_price() {
		return range_price;
	}
	public String getRoom_total() {
		return room_total;
	}
	public String getScore() {
		return score;
	}
	public String getSuperior() {
		return superior;
	}
	public String[] getSuperior_list() {
		return superior_list;
	}
	public HouseType[] getType_all() {
		return type_all;
	}
	public void setAssess_description(String assess_description) {
		this.assess_description = assess_description;
	}
	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}
	public void setBlock_number(String block_number) {
		this.block_number = block_number;
	}
	public void setConformation(String conformation) {
		this.conformation = conformation;
	}
	public void setInferior_list(String[] inferior_list) {
		this.inferior_list = inferior_list;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRange_price(String range_price) {
		this.range_price = range_price;
	}
	public void setRoom_total(String room_total) {
		this.room_total = room_total;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSuperior(String superior) {
		this.superior = superior;
	}
	public void setSuperior_list(String[] superior_list) {
		this.superior_list = superior_list;
	}
	public void setType_all(HouseType[] type_all) {
		this.type_all = type_all;
	}
	/**
	 * Static nested, so a serialized HouseType carries no reference to an enclosing
	 * BuildingAnalyseBean.
	 */
	public static class HouseType implements Serializable {
		private static final long serialVersionUID = 202117495763466891L;
		public String type_name;
		public String area;
		public String price;
		public String getArea() {
			return area;
		}
		public String getPrice() {
			return price;
		}
		public String getType_name() {
			return type_name;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setType_name(String type_name) {
			this.type_name = type_name;
		}
	}
}
