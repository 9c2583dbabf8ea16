package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * Fields mirror the rent detail bean, but this one carries unit price, community average price and
 * completeness instead of rent type and payment.
 */
public class OnSaleHouseDetailBean implements Serializable {
	/**
	 * 二手房--在售房源详情 接口
	 */
	private static final long serialVersionUID = -751579628915552159L;
	// string 标题
	public String title;
	// string 售价
	public String price;
	// string 单价
	public String unitprice;
	// string 图片
	public String[] pics;
	// string 户型
	public String roomtype;
	// string 朝向
	public String direction;
	// string 类型
	public String propertype;
	// string 建筑面积
	public String area;
	// string 区县
	public String district;
	// string 楼层 格式为 低层（总层数）
	public String floor;
	// 装修
	public String fitment;
	// string 小区名称
	public String unit_name;
	// string 小区id
	public String communityid;
	// string 小区均价
	public String unit_avgprice;
	// string 描述
	public String desc;
	// string 用户名
	public String agent;
	// string 所属公司
	public String conpany;
	// string 手机号
	public String mobile;
	// string 微米
	public String dalmelia;
	// string 微米是否在线 1在线 0离线
	public String dalmelia_onlie;
	// 完整度
	public String complete;
	// string 经纪人照片
	public String picagent;
	// string 发布时间
	public String inputdate;
}
