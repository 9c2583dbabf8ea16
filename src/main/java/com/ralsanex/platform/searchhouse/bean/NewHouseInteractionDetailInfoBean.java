/*
 * Holds the interaction block of a building page: up and url text, zhiye consultants, comments,
 * tel400, and two arrays of HotHouseInfo, one named price and one named around. HotHouseInfo
 * extends MapBaseBean. HotHouseInfo, CommentsInfoEntity and SalersInfoEntity are all inner
 * classes, so each needs an enclosing bean to be created and brings that bean along when
 * serialized.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

public class NewHouseInteractionDetailInfoBean implements Serializable {

	private static final long serialVersionUID = 6841840385970387051L;

	public String up;
	public String url;
    public SalersInfoEntity[] zhiye;
	public CommentsInfoEntity[] comment;
	/**
	 * An array of whole HotHouseInfo entries, the same type as around.
	 */
	public HotHouseInfo[] price; // 最新价格
	public String tel400;
	public HotHouseInfo[] around;

	public class HotHouseInfo extends MapBaseBean implements Serializable {

		private static final long serialVersionUID = -5946269353826284296L;
		/**
		 * The only int field. It starts at 0 and nothing in this class changes it, so any other
		 * value comes from code that uses the entry.
		 */
		public int isSelect = 0;

        public String city;
		public String name;
		public String hid;

		public String special;

		public String price_display;

		public String price_trend;

		public String price_rate;

		public String district;

		public String ejq_state;
		
		public String im_state;
		
		public String wx;
		
		public String leim;
		
		public String wx_active_end_time;

		public String is_state;
		
		public String video_isexist;

		public String zhuanche;
		
		public String is_first_choice;
		
		public String is_top;
		
		public String hometag;
		
		public String house_id;
		
		public String salestate;
		
		public String salersim_isexist;
		
		public String saletext;
		
		public String main_housetype;
		
		public String vid;
		
		public String video_exist;
		
		public String vr_video_exist;
		
		public String proj121;
		public String support_car;

		public String price_time;
		
        public String coordx2;

        public String coordy2;
        
        public String kft;
        
        public String kft_end_time;
        
     // 稀疏图
        public String pic_s;
        
     // 密集图
        public String pic2;
        
        public String total;
        public String pic3;
        
        public String price_avg;

        public String have_coupon;
		
		/**
		 * Uses the Sales class nested inside HotHouseInfo, which has only id and title and is a
		 * different type from NewHouseDetailInfoBean.Sales.
		 */
		public Sales[] tehui;
		
		/**
		 * Typed as NewHouseInfo.ZhiTouInfo from the sibling bean, not the ZhiTouInfo declared
		 * inside this class.
		 */
		public NewHouseInfo.ZhiTouInfo	tongji;

        public String impression_url;

        public String site;

        public String equan;

        public String distance;//距离

        public String address;
        public String weixin;


        /**
         * Inner class of an inner class: creating one needs a HotHouseInfo, which itself needs an
         * enclosing NewHouseInteractionDetailInfoBean. Its paramsInfo field uses NewHouseInfo's
         * ParamsInfo type.
         */
        public class ZhiTouInfo implements Serializable{

            public NewHouseInfo.ZhiTouInfo.ParamsInfo paramsInfo;
            public String event;

            public class ParamsInfo implements Serializable{

                public String mid;
                public String bid;
                public String delivery_city_en;
                public String customer_id;
                public String rel_id;
                public String rel_city_en;
                public String delivery_type;
                public String uid;
                public String target;
                public String ad_tag;
                public String order_id;
            }
        }
		public class Sales implements Serializable{
	        
	        private static final long serialVersionUID = 3081663917037853272L;

            public String id;
			public String title;
		}

        /**
         * The only method in the bean. It assigns city just as writing the public field would,
         * with no check for null or empty text.
         */
        public void setCity(String city)	{
			this.city = city;
		}
	}
	
	/**
	 * Has the same fields as NewHouseCommentBean plus cid, but is a distinct, Serializable inner
	 * type.
	 */
	public class CommentsInfoEntity implements Serializable {

		private static final long serialVersionUID = 3736862656452376743L;

		public String name;

		public String url;

		public String pic;

		public String up;

		public String down;

		public String content;

		public String cid;

		public String datetime;

		public String date;
	}
	
	public class SalersInfoEntity implements Serializable {

		private static final long serialVersionUID = 499403865988959502L;

		public String name;

		public String tel;

		public String pic;
	}
}
