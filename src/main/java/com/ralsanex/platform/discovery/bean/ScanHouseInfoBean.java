package com.ralsanex.platform.discovery.bean;

/**
 * All values are kept as raw strings; coordinates, price_avg and price_rate need parsing by the
 * caller, and price_trend is 1 down, 2 flat, 3 up.
 */
public class ScanHouseInfoBean {

	/**hid : 楼盘ID
	name: 楼盘名称
	site: 楼盘地址
	coordx2:楼盘地址坐标X
	coordy2:楼盘地址坐标Y
	price_display:当前二手房房价展示</br>
	price_display:二手房房价
	price_avg :二手房均价值（单位：元）
			price_trend:二手房房价环比涨跌趋势（1：下降  2：持平  3：上涨）
	price_rate:二手房房价环比涨跌比率
	esf_priceinfo:判断在售楼盘推广用户还是非推广用户(1：推广用户，0: 非推广用户)
	plan_user_count: 推广总数
	 **/
	public String hid;
	public String name;
	public String site;
	public String coordx2;
	public String coordy2;

	public String price_display;

	public String price_avg;
	public String price_trend;
	public String price_rate;

	public String esf_priceinfo;
	public String plan_user_count;


}
