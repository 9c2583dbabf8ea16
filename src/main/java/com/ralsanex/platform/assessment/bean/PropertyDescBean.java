package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

/**
 * Property description bean; ratio and factor fields hold strings such as percentages, so parse
 * them before doing arithmetic.
 */
public class PropertyDescBean implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 115694312L;
	public String id;
	public String name;
	public String address;
	public String build_time;//建造时间
	public String build_area;//占地面积
	public String unit_huxing;//户型
	public String unit_louceng;//楼层
	public String unit_jingguan;//景观
	public String unit_chaoxiang;//朝向
	public String p_room;//参考户型
	public String p_block;//参考楼栋
	public String p_layer;//参考楼层
	public String p_roomtype;//参考户型
	public String project_quhualv ;//楼盘区化率
	public String project_ershoufang_compare;// 本楼盘二手房房价与楼盘月挂牌均价对比
	public String project_feature;//楼盘特征;QU19建筑年代均在5年以内
	public String project_plate_compare ;//楼盘配套与板块配套相比
	public String project_factor;//具体楼盘影响因子分数乘以权重：=33
	public String project_rant_up_compare;//本小区租金上涨态势	=70%
	public String project_price_compare;//楼盘房价与板块房价相比
	public String market_sale_compare;//楼盘与市场销售情况相比
	public String market_list_price;//市场影响月度房价涨幅(%)
	public String market_factor;//市场财政因子=36%
	public String market_rant_compare;//市场租金对比=86%
	public String market_income_ratio;//市场城市租房月收入比=27%
	public String company_factor;//市场房企周转率因子
	public String company_zhsl;//市场房企周转率-周转率
	public String district_factor;//所属板块影响因子
	public String district_location;//板块位置
	public String district_ershoufang_quhualv;//板块二手房去化率
	public String district_rant_compare;//板块租金对比
	public String unit_factor;
	
}
