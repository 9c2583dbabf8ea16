/*
 * Holds one activity record in fourteen private fields, each behind a plain getter and setter,
 * including its list of HouseEntity houses. Nothing is parsed or checked: times, counts and the
 * phone stay strings, and every field starts null. HouseEntity is static, so house items can be
 * built without an outer instance.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;
import java.util.List;

/**
 * description：首页 开发团数据
 * **/
public class MapKftInfoBean implements Serializable {
	
	/**
	 * Kept as text, not a number. It is separate from apply_count, and nothing here keeps the two
	 * consistent.
	 */
	private String count;
	private String title;
	/**
	 * id and activity_id are independent strings; neither is derived from the other.
	 */
	private String id;
	/**<p>发团的城市</p>*/
	private String activity_name;
	/**<p>报名开始时间</p>*/
	private String last_time;
	/**<p>活动报名结束时间</p>*/
	private String apply_end_time;
	private String activity_id;
	/**<p>意向楼盘列表</p>*/
	private List<HouseEntity> house;
	/**<p>电话</p>*/
	private String phone;
	/**<p>路线ID</p>*/
	private String line_time;
	/**<p>看房路线</p>*/
	private String lookhouse_route;
	/**
	 * Free text with no length or format rule enforced here.
	 */
	private String content;
	/**<p>集合时间</p>*/
	private String muster_time;
	/**<p>报名人数</p>*/
	private String apply_count;


	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public String getApply_count() {
		return apply_count;
	}

	public String getApply_end_time() {
		return apply_end_time;
	}

	public String getContent() {
		return content;
	}
	public String getCount() {
		return count;
	}
	/**
	 * Returns the stored list itself, so a caller who changes it changes this object's data.
	 * Returns null if setHouse was never called.
	 */
	public List<HouseEntity> getHouse() {
		return house;
	}
	public String getId() {
		return id;
	}
	public String getLast_time() {
		return last_time;
	}
	public String getLine_time() {
		return line_time;
	}

	public String getLookhouse_route() {
		return lookhouse_route;
	}

	public String getMuster_time() {
		return muster_time;
	}

	public String getPhone() {
		return phone;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Setters assign directly with no validation, so passing null clears the field.
	 */
	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public void setApply_count(String apply_count) {
		this.apply_count = apply_count;
	}

	public void setApply_end_time(String apply_end_time) {
		this.apply_end_time = apply_end_time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Stores the given list without copying, so later changes made by the caller show through
	 * getHouse.
	 */
	public void setHouse(List<HouseEntity> house) {
		this.house = house;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public void setLine_time(String line_time) {
		this.line_time = line_time;
	}

	public void setLookhouse_route(String lookhouse_route) {
		this.lookhouse_route = lookhouse_route;
	}

	public void setMuster_time(String muster_time) {
		this.muster_time = muster_time;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Static nested and extends MapCoordinateItem. Its nine string fields mirror
	 * LookHoustTeamEntry's LineHaveHousesBean, but the two types cannot be assigned to each other.
	 */
	public static class HouseEntity extends MapCoordinateItem implements Serializable{
		private String address;
		private String buy;
		private String city_code;
		/**
		 * These saletext accessors sit above the field they use; declaration order inside a class
		 * has no effect.
		 */
		public String getSaletext() {
			return saletext;
		}
		public void setSaletext(String saletext) {
			this.saletext = saletext;
		}
		private String district;
		private String hid;
		private String name;
		private String pic_s320;
		/**
		 * Price is kept as received text. No unit or number format is enforced.
		 */
		private String price;
		/**saletext	string	售卖状态*/
		private String saletext;
		
		public String getAddress() {
			return address;
		}
		
		public String getBuy() {
			return buy;
		}
		
		public String getCity_code() {
			return city_code;
		}
		
		public String getDistrict() {
			return district;
		}
		
		public String getHid() {
			return hid;
		}
		
		public String getName() {
			return name;
		}
		
		public String getPic_s320() {
			return pic_s320;
		}
		
		public String getPrice() {
			return price;
		}
		
		public void setAddress(String address) {
			this.address = address;
		}
		
		public void setBuy(String buy) {
			this.buy = buy;
		}
		
		public void setCity_code(String city_code) {
			this.city_code = city_code;
		}
		
		public void setDistrict(String district) {
			this.district = district;
		}
		
		public void setHid(String hid) {
			this.hid = hid;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public void setPic_s320(String pic_s320) {
			this.pic_s320 = pic_s320;
		}
		
		public void setPrice(String price) {
			this.price = price;
		}
		
	}
}
