package com.ralsanex.platform.newhouse.bean;

import java.io.Serializable;

/**
 * Building detail split into groups: base, price, sales and decoration.
 */
public class NewHouseBuildingDetailBean implements Serializable {
	private static final long serialVersionUID = -4175949221800943208L;

	/**
	 * Price fields grouped here hold the same names as the flat fields in BuildingDetailBean.
	 */
	public static class Priceinfo implements Serializable {
		public String city_huanbi;// 城市价格比较
		public String city_price_ana;// 城市均价同比
		public String city_price_now;// '城市均价同比比较背景颜色 红-低于'
		public String house_price_ana;// '楼盘均价同比'
		public String house_price_now;// 'green-高于均价'
		public String loupan_huanbi;// 楼盘均价同比比较背景颜色，green-低于均价
		public String payment_first;// 首付
		public String payment_monthly;// 月供
		public String payment_type;// 付款方式
		public String price_ana_desc;// :"'近期走势：走低'",
		public String price_avg;// 本月均价
		public String price_explain;// 价格说明
		public String price_history;// 近期走势数值
	}

	public static class Salesinfo implements Serializable {
		public String delivertime;// 交房时间
		public String opentime;
		public String opentime2;// 开盘时间不包括具体时间
		public String saleaddress;// 销售地址
		public String salestate;// 预售证
	}

	public static class Zhuangxiu implements Serializable {
		public String elevator_count;//电梯数量
		public String fitment;// 装潢信息
	}

	public static class Baseinfo implements Serializable {
		public String archtype;// 建筑类别
		public String developer;// 开发商名称
		public String greenratio;// 绿化率
		public String hometype;// 户型信息
		public String orientation;// 房屋朝向
		public String plan_user_count;// 总户数
		public String plotratio;// 容积率
		public String property_company;// 物业厂商
		public String property_duration;// 产权年限
		public String property_fee;// 物业费信息
		public String special;// 楼盘特色
		public String tablewater;// /供水
	}

	public Baseinfo baseinfo;
	public String insite_peitao;// 楼内配套
	public String introduce;// 简介
	public String name;// 楼盘名称
	public String nearby_peitao;// 周边配套
	public Priceinfo priceinfo;
	public Salesinfo salesinfo;
	public Zhuangxiu zhuangxiu;
}
