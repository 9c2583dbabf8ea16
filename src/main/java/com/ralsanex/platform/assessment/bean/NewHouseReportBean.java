package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

/**
 * New house report combining the house type assessment with its building's assessment; the arrays
 * may be null.
 */
public class NewHouseReportBean implements Serializable {
	private static final long serialVersionUID = 3671445654249422915L;
	public String time;//时间
	public String score;//分数
	public String assess;// 评估说明
	public String total_price;//单间价
	public String price;//平米价
	public String name;//名称
	public String room_id;//户型ID
	
	public String[] superior_list;// 户型优势（数组）
	public String[] inferior_list;// 户型劣势（数组）
	
	public String block_score;// 楼栋分数
	public String block_assess;// 楼栋评估说明
	public String block_room;// 楼栋价格
	public String[] block_superior_list;// 楼栋优势（数组）
	public String[] block_inferior_list;// 楼栋劣势（数组）  
}
