/*
 * Holds the analysis of one room layout as string fields, with string arrays for its strengths and
 * weaknesses. It lists nearby layouts as nested RoomType entries of name and code, and all fields
 * are accessed directly.
 */
package com.ralsanex.platform.assessment.bean;

import java.io.Serializable;

public class RoomTypeAnalyseBean implements Serializable {
	private static final long serialVersionUID = 5546352263610465304L;
	public String score;// 楼盘评估分数
	public String block_string;// 楼栋字符串 例如:3#2单元105.04㎡M,Ⅱ
	public String area;// 户型面积
	public String price;// 单价
	public String range_price;// 单间价(万元)
	public String room_total;// 购房总价
	public String type_name;// 户型名
	public String image_url;// 户型图片地址
	public String[] superior_list;// 户型优势
	public String[] inferior_list;// 户型劣势
	public RoomType[] room_type;// 附近楼盘的户型列表
	public static class RoomType implements Serializable {
		private static final long serialVersionUID = 1568230513959573092L;
		public String type_name;
		public String type_code;
	}
}
