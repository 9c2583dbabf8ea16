package com.ralsanex.platform.assessment.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * 查询price估价Itembean
 */
public class AssessmentListItemBean extends MapBaseBean implements Serializable {
	/**
	 * Fixed serialVersionUID so serialized instances stay readable while the field set is
	 * compatible; changing it makes previously serialized items fail to deserialize.
	 */
	private static final long serialVersionUID = 19456496L;

	/** 楼盘ID */
	public String unit_id;
	/** 楼盘名称 */
	public String name;
	/** 楼盘评估分数 */
	public String ejscore;
	/** 如果楼盘没有ejscore,则使用price代替 */
	public String price;
	/** 地址 */
	public String address;
	/** 打开时间 */
	public String open_time;
	/** 是否营销店 */
	public String is_open;
	/** 楼盘图片 */
	public String main_pic;
	/** 类别。0 新房(新房数据),1 二手房(新房录入), 2 二手房(二手房录入) */
	public String category;
	/** 二手房报价 */
	public String bidding_price;
}
