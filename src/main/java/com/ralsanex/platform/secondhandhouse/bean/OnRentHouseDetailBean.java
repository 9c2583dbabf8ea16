package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * The serialVersionUID below is shorter than the sale bean's and distinct from it; keep it stable
 * across field changes.
 */
public class OnRentHouseDetailBean implements Serializable {
	/**
	 * 二手房--在租房源详情 接口
	 */
	private static final long serialVersionUID = -751574562159L;
	// string 标题
	public String title;
	// string 售价
	public String price;
	// string 出租方式 整租、单间、合租
	public String renttype;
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
	// string 装修
	public String fitment;
	// string 付款方式
	public String paytype;
	// string 小区名称
	public String unit_name;
	// string 小区id
	public String communityid;
	// string 小区地址
	public String unit_address;
	// string 小区地铁 地铁情况 0无，1有
	public String unit_ditie;
	// string 小区公交 公交情况 0无，1有
	public String unit_gongjiao;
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
	// string 微米是否在线
	public String dalmelia_onlie;
	// string 经纪人照片
	public String picagent;
	// string 发布时间
	public String inputdate;

}
