/*
 * Serializable holder for one ad entry: its type, url and picture, several have_* text flags, a
 * licence, an impression url and a nested TongjiBean. TongjiBean pairs an event string with a
 * ParamsBean of ids, tags, targets and city codes. Every field is reached through plain getters
 * and setters. impression_url is also public and can be read or written directly.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;

/**
 * Every nested type also implements Serializable; without that, writing an AdNewsInfo whose tongji
 * is set would throw NotSerializableException.
 */
public class AdNewsInfo implements Serializable{
	private String type;
	private String url;
	private String pic;
	private String have_licence;
	private String have_car;
	private String licence;
	private String have_card_91;
	private String have_coupon;
	/**
	 * May be null; the getter returns whatever was set, with no default object.
	 */
	private TongjiBean tongji;
	public String impression_url;
	
	
	public String getHave_car() {
		return have_car;
	}
	public String getHave_card_91() {
		return have_card_91;
	}
	public String getHave_coupon() {
		return have_coupon;
	}
	public String getHave_licence() {
		return have_licence;
	}
	public String getImpression_url() {
		return impression_url;
	}
	public String getLicence() {
		return licence;
	}
	public String getPic() {
		return pic;
	}
	public TongjiBean getTongji() {
		return tongji;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setHave_car(String have_car) {
		this.have_car = have_car;
	}
	public void setHave_card_91(String have_card_91) {
		this.have_card_91 = have_card_91;
	}
	public void setHave_coupon(String have_coupon) {
		this.have_coupon = have_coupon;
	}
	public void setHave_licence(String have_licence) {
		this.have_licence = have_licence;
	}
	public void setImpression_url(String impression_url) {
		this.impression_url = impression_url;
	}
	public void setLicence(String licence) {
		this.licence = licence;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setTongji(TongjiBean tongji) {
		this.tongji = tongji;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Groups an event name with its ParamsBean; the whole tree serializes together with the outer
	 * AdNewsInfo.
	 */
	public static class TongjiBean implements Serializable {

		private String event;
		private ParamsBean params;
		public String getEvent() {
			return event;
		}
		public ParamsBean getParams() {
			return params;
		}
		public void setEvent(String event) {
			this.event = event;
		}
		public void setParams(ParamsBean params) {
			this.params = params;
		}

		public static class ParamsBean implements Serializable {

			private String customer_id;
			private String ad_tag;
			private String mid;
			/**
			 * The only numeric field; it stays 0 when never set, while the String fields stay
			 * null.
			 */
			private int bid;
			private String delivery_type;
			private String uid;
			private String rel_id;
			private String target;
			private String delivery_city_en;
			private String rel_city_en;
			
			public String getAd_tag() {
				return ad_tag;
			}
			public int getBid() {
				return bid;
			}
			public String getCustomer_id() {
				return customer_id;
			}
			public String getDelivery_city_en() {
				return delivery_city_en;
			}
			public String getDelivery_type() {
				return delivery_type;
			}
			public String getMid() {
				return mid;
			}
			public String getRel_city_en() {
				return rel_city_en;
			}
			public String getRel_id() {
				return rel_id;
			}
			public String getTarget() {
				return target;
			}
			public String getUid() {
				return uid;
			}
			public void setAd_tag(String ad_tag) {
				this.ad_tag = ad_tag;
			}
			public void setBid(int bid) {
				this.bid = bid;
			}
			public void setCustomer_id(String customer_id) {
				this.customer_id = customer_id;
			}
			public void setDelivery_city_en(String delivery_city_en) {
				this.delivery_city_en = delivery_city_en;
			}
			public void setDelivery_type(String delivery_type) {
				this.delivery_type = delivery_type;
			}
			public void setMid(String mid) {
				this.mid = mid;
			}
			public void setRel_city_en(String rel_city_en) {
				this.rel_city_en = rel_city_en;
			}
			public void setRel_id(String rel_id) {
				this.rel_id = rel_id;
			}
			public void setTarget(String target) {
				this.target = target;
			}
			public void setUid(String uid) {
				this.uid = uid;
			}
			 
		} 
	}
}
