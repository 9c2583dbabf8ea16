/*
 * Holds the filter options for a search, grouped under one Entry in data. Every group starts as an
 * empty list, so a newly built object has no null groups, though a value assigned later can still
 * be null. Twelve groups are lists of string maps whose keys this class does not fix. The other
 * nineteen use typed items: ConditionItemEntity, ConditionItemEntityArea or DifferentCityBean.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity;
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntityArea;
import com.ralsanex.platform.mapsearch.bean.DifferentCityBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * description：筛选条件请求数据
 * **/
public class MapFilterData implements Serializable{

	/**
	 * Created together with the outer object, so data is non-null right after construction.
	 */
	public Entry data = new Entry();

	/**
	 * A non-static inner class: each Entry keeps a hidden reference to its MapFilterData, and Java
	 * serialization writes that enclosing object along with it. Creating one elsewhere needs an
	 * outer instance, as in outer.new Entry().
	 */
	public class Entry implements Serializable{
		/**
		 * Each option is a map from string to string. Nothing here states which keys it holds, so
		 * whatever reads the map must agree on them with whatever fills it.
		 */
		public ArrayList<Map<String,String>> pricerange = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> totalrange = new ArrayList<Map<String, String>>();
		/**
		 * Districts use ConditionItemEntityArea instead of the string maps used by the groups
		 * around it.
		 */
		public ArrayList<ConditionItemEntityArea> district = new ArrayList<ConditionItemEntityArea>();
		public ArrayList<Map<String,String>> circlelocation = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> subway = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> housetype = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> hometype = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> salestate = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> mianji = new ArrayList<Map<String, String>>();
		public ArrayList<ConditionItemEntity> house_purchase = new ArrayList<ConditionItemEntity>();
		/** discount options (the older result screen's discount pop-up) */
		public ArrayList<ConditionItemEntity> coupon_activity = new ArrayList<>();

		public ArrayList<Map<String,String>> project_status = new ArrayList<Map<String, String>>();
		public ArrayList<Map<String,String>> tags_id = new ArrayList<>();
		public ArrayList<Map<String,String>> service = new ArrayList<>();
		/**
		 * From here through fang_topic, each group holds ConditionItemEntity items, the same type
		 * as house_purchase and coupon_activity.
		 */
		public ArrayList<ConditionItemEntity> etc_coupon = new ArrayList<>();
		public ArrayList<ConditionItemEntity> kft = new ArrayList<>();
		public ArrayList<ConditionItemEntity> is_live = new ArrayList<>();
		public ArrayList<ConditionItemEntity> didi_car = new ArrayList<>();
		public ArrayList<ConditionItemEntity> car_ticket = new ArrayList<>();
		public ArrayList<ConditionItemEntity> hot_tmall = new ArrayList<>();
		public ArrayList<ConditionItemEntity> tmall = new ArrayList<>();
		public ArrayList<ConditionItemEntity> vr_look_house = new ArrayList<>();
		public ArrayList<ConditionItemEntity> spring_work = new ArrayList<>();
		public ArrayList<ConditionItemEntity> fang_topic = new ArrayList<>();
		public ArrayList<Map<String,String>> distance = new ArrayList<>();
		/**
		 * The only group typed as DifferentCityBean.
		 */
		public ArrayList<DifferentCityBean> diff_city = new ArrayList<>();
		public ArrayList<ConditionItemEntity> review = new ArrayList<>();
		public ArrayList<ConditionItemEntity> noticed_num = new ArrayList<>();
		public ArrayList<ConditionItemEntity> search_num = new ArrayList<>();
		public ArrayList<ConditionItemEntity> uv_num = new ArrayList<>();
		public ArrayList<ConditionItemEntity> project_ext_status = new ArrayList<>();
	}
}
