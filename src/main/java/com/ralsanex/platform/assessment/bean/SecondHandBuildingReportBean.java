package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

/**
 * 二手楼栋报告
 */
public class SecondHandBuildingReportBean implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it breaks reading previously serialized reports.
	 */
	private static final long serialVersionUID = 115232L;
	public   String   id;// id
	public   String   name ;//二手房名称
	public   String   address;//二手房地址
	public   String   price ;//二手房评估价
	public   String   rent ;//二手房评估租金
	public   String   compare_block ;//楼盘小区宗地对比
	public   String   developer_name ;//楼盘开发商名
	public   String   bidding_price ;//二手房报价
	
	public   String   market_list_price  ;//市场影响月度房价涨幅
	public   String   market_factor ;//市场财政因子
	
	public   String   company_factor ;//市场房企周转率因子
	public   String   company_zhsl;//市场房企周转率-周转率
	
	public   String   district_factor;//所属板块影响因子
	public   String   district_location;//板块位置
	public   String   district_ershoufang_quhualv ;//板块二手房去化率
	
	public   String   project_ershoufang_compare;// 二手楼栋房价与楼盘月挂牌均价对比
	public   String   project_feature;//二手楼栋特征;QU19建筑年代均在5年以内
	public   String   project_plate_compare ;//二手楼栋配套与板块配套相比
	public   String   project_factor;//具体楼盘影响因子分数乘以权重：=33
	public   String   project_rant_up_compare;//本小区租金上涨态势	=70%
	public   String   project_price_compare;//二手楼栋房价与板块房价相比
	
	public   String   market_sale_compare;//二手楼栋与市场销售情况相比
	public   String   market_rant_compare;//市场租金对比=86%
	public   String   market_income_ratio;//市场城市租房月收入比=27%
	
	public   String   district_rant_compare;//板块租金对比
	/**
	 * Stored as a string, so compare it against "0" or "1" as text rather than as a number.
	 */
	public   String   is_data; //是否有数据   0没数据     1有数据
	/**
	 * rating_str and rating are kept apart, so a display string and its value can differ.
	 */
	public   String   rating_str;
	public   String   rating;
	


}
