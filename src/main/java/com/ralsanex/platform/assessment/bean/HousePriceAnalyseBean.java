/*
 * Carries city-level second-hand housing market figures as plain string fields, with a nested
 * Region type that pairs a region name with a city code. It has no methods, so callers read and
 * write the fields directly.
 */
package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

public class HousePriceAnalyseBean implements Serializable {
	private static final long serialVersionUID = -1242166896581091401L;
	public String csfjsrb;//城市放假溯源比(%)
	public String eszzgpl;//二手住宅挂牌量(元/套)
	public String ejindex;//二手房指数
	public String price;//二手房均价
	public String price_ratio;//二手房均价环比(%)
	public String city_code;//城市编码
	public String desc;//说明
	public String yesfzzxslb;//月二手房住宅成交量比(%)
	public String csfjzjb;//城市房价增涨比(%)
	public String price_list_url;//价格列表地址  例子:array('一线城市','二线城市','三线城市','四线城市','全国',)
	public String name;//名称
	
	
	/**地区信息*/
	public static class Region implements Serializable{
		private static final long serialVersionUID = 1015591242252908803L;
		public String region_name;//区域名称
		public String city_code;//城市编码
	}
}
