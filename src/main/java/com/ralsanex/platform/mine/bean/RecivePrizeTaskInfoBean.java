/*
 * Describes a prize task: its name, rule and display text, award count, egg images, prize list,
 * page config and background image.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class RecivePrizeTaskInfoBean implements Serializable {
	/**
	 * A fixed serialVersionUID lets older serialized objects still deserialize after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = -2416291879442608560L;
	public String id;
	public String name;
	public String rule_text;
	public String award_num;
	public String show_text;
	public String show_color;
	public EggImgs image;
	public List<AwardListInfo> award_list;
	public ConfigListInfo config_list;
	public String bg_image;

	public static class AwardListInfo implements Serializable {
		private static final long serialVersionUID = 5101344189652019298L;
		public String num;
		public String name;
		public String pic;
	}

	/**
	 * This class and ConfigListInfo declare no serialVersionUID, so the runtime computes one from
	 * the class shape. Any field change then breaks reading data serialized earlier.
	 */
	public static class EggImgs implements Serializable {
		public String image1;
		public String image2;
		public String image3;
		public String image4;
		public String image5;
		public String image6;

	}

	public static class ConfigListInfo implements Serializable {
		public String ad_provider;//广告信息
		public String task_title;//任务标题
		public String task_title_color;//任务标题颜色
		public String award_list_title;//奖品列表标题
		public String award_list_title_color;//奖品列表标题颜色
		public String share_title;//分享标题
		public String share_content;//分享内容
	}
}
