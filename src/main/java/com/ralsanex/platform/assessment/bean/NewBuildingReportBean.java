package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

/**
 * New building report; all fields are strings or arrays and may be null when the response omits
 * them.
 */
public class NewBuildingReportBean implements Serializable {
	private static final long serialVersionUID = 6522453251828473873L;
	public EJIndex[] ejindex;//二手指数
	public String biding_price;//楼盘内最新叫价
	public String deliver_time;//交付时间
	public String developer;//开发商
	public String description;//楼盘描述
	public String ejdescription;//评估说明
	public String ejscore;//评分
	public String is_open;//是否营销店
	public String main_pic;//主图
	public String name;//名称
	public String neibu;//内部因素
	public String waibu;//外部因素
	public String open_time;//开盘时间
	public String price;//均价
	public String remark;//本楼盘提供16套价源
	public String room_total;//总户数
	public String unit_id;//id
	public String is_data;//是否有数据？
	public String yingxiao;//营销地址
	public String address;//楼盘地址
	public String plan_count;////楼盘推广方案个数
	public String conformation;//信息准确度
	public String phone;//问答电话
	/**
	 * One named index value; value is a string and needs parsing before numeric use.
	 */
	public static class EJIndex implements Serializable {
		private static final long serialVersionUID = 2451367314169058000L;
		public String value;//指数值
		public String name;//名称:交易热度 ,市场活跃度,销售价位,增值潜力 ,去化周期
	}
}
