/*
 * Holds one community's detail response as public fields, with nested types for its report, gold
 * agents and houses for sale. Most values are kept as strings, and flags such as issubway and
 * isschool are read as 0 or 1. The houses-for-sale type implements BeanMark, so it can be passed
 * where a BeanMark is required, such as JsonParse.parseHouses. That type is non-static, so each
 * instance needs an enclosing CommunityDetailBean; MoguInfo is static and can be created alone.
 */
package com.ralsanex.platform.secondhandhouse.bean;

import com.ralsanex.platform.secondhandhouse.impl.BeanMark;

import java.io.Serializable;

/**
 * <pre>
 * 二手房——小区详情接口实体类
 * </pre>
 * 
 */
public class CommunityDetailBean implements Serializable {
	private static final long serialVersionUID = 7009698227391561019L;
	// 小区标题
	public String title = null;
	// 小区均价
	public String avgprice = null;
	// 所属城区
	public String district = null;
	// 所属商圈
	public String block = null;
	// 小区地址
	public String address = null;
	// 画像交易房量
	public String housecount = null;
	public String unit_extnumber1 = null;
	public String unit_extnumber2 = null;
	// 地铁情况 0无，1有
	public String issubway;
	// 学校情况 0无，1有
	public String isschool;
	public String x;
	public String y;
	// 二手房--小区报告--蘑菇报告
	public MoguInfo mogu;
	// 二手房--金牌经纪人
	public CommunityGoldAgent[] communityagentlist;
	// 二手房--小区内在售二手房
	public CommunityGoldAgentSecondHouse[] house;

	/**
	 * 二手房--小区内在售二手房
	 * 
	 */
	public class CommunityGoldAgentSecondHouse implements Serializable,
			BeanMark {
		private static final long serialVersionUID = 4454664729375182884L;
		public String house_id;
		public String house_title;
		public String house_pic;
		public String communityTitle;
		public String communityId;
		public String house_price;
		public String roomtype;
		public String direction;
		public String buildingarea;
		public String unitPrice;
		public String ciyt_en;
		public String ciyt_cn;
		/**
		 * Unlike the outer string x and y, these are doubles that start at 0.0 and can only be
		 * changed through setX and setY.
		 */
		private double x, y;

		/**
		 * ciyt_cn, ciyt_en and house_id are the values this house offers through BeanMark.
		 */
		@Override
		public String getCityCn() {
			return ciyt_cn;
		}

		@Override
		public String getCityEn() {
			return ciyt_en;
		}

		@Override
		public String getId() {
			return house_id;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}

		public void setX(double x) {
			this.x = x;
		}

		public void setY(double y) {
			this.y = y;
		}
	}

	/**
	 * 二手房--小区报告--蘑菇报告
	 * 
	 */
	public static class MoguInfo implements Serializable {
		private static final long serialVersionUID = 8540334590927972060L;
		// 小区评级
		public String rating;
		// 二手房价格
		public String mogu_price;
		// 小区评级的最近30天走势接口
		public String trend_pic;
		// 租房价格
		public String mogu_rent_price;
	}

}
