package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

/**
 * 估价报告Bean
 */
public class SecondHandHouseReportBean implements Serializable {
	/**
	 * Fixed serialVersionUID for compatibility of the serialized form.
	 */
	private static final long serialVersionUID = 6843699090114780465L;
	public String id;// id
	public String name;// 名称
	public String address_detail;// 详细地址
	public String property;// 产权
	public String area;// 面积
	public String eva_price;// 评估价
	public String eva_price_ext;// 评估价范围
	public String unit_price;// 单价
	public String unit_price_ext;// 单价范围
	public String rent;// 评估租金
	public String eva_time;// 评估时间
	/**
	 * A single string field even though it describes a set of trend images, so any splitting
	 * happens outside this bean.
	 */
	public String trendpic;// 二手房投资涨幅走势图（这里是一组数据，应该是一组价格走势图片，前台跑马灯播放）
	public String rater;// 评估师
	public String report_id;// 报告ID
}
