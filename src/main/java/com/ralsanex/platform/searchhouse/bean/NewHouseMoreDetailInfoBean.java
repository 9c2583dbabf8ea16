/*
 * Groups three sections of house detail: adviser profiles in zhiye, service entries in service,
 * and a picture-type group in pic_type. Gson's @SerializedName maps JSON keys that differ from the
 * field names, such as "new" to is_new and snake_case keys to camelCase fields in
 * ReceiveCouponData. Fields without the annotation use their own names as keys. Arrays and lists
 * stay null unless the source supplies them.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 新房详情页展开更多的新房详情数据
 */

public class NewHouseMoreDetailInfoBean implements Serializable {
    public List<HouseAdviserData> zhiye;
    public ServiceTypeEntity[] service;
    public HouseTypeEntity pic_type;

    /**
     * Declared final, unlike the other nested classes, so it cannot be subclassed; every field
     * defaults to an empty string.
     */
    public static final class HouseAdviserData implements Serializable {
        public String id = "";
        public String username = "";
        public String logo = "";
        public String subphone = "";
        public String mobile_tel = "";
        public String pingjia = "";
        public String imgroupid = "";
        public String imid = "";
        public String tags = "";
        public String is_deal = "";//是否已成交  1是0否
        public String live = "";// 是否开播 1存在 0不存在
        public String score = "";   //此人得分
        public String homepage = "";// 经纪人申请排名引导H5页面
    }

    public static class ServiceTypeEntity implements Serializable {
        /**
         * Fixed serialization id: changing it makes instances serialized earlier unreadable.
         */
        private static final long serialVersionUID = 3736862656452376743L;

        public String type;
        public String title;
        public String btn_title;
        public String url;
        public String desc;
        public String hid;
        public String aid;
        public String date;
        /**
         * The annotation is needed because new is a Java keyword and cannot be a field name.
         */
        @SerializedName("new")
        public String is_new;
        public String lid;
        public String num;

        //优惠券才有的一些属性
        public String use_etime;
        public String use_stime;
        /**
         * Each coupon in list carries its own start and end times, read through the useStime and
         * useEtime fields.
         */
        public List<ReceiveCouponData> list;
    }

    public static class HouseTypeEntity implements Serializable {
        private static final long serialVersionUID = 3268310030251044475L;

        public String count;
        /**
         * count is a separate string and is not derived from the length of list.
         */
        public HouseTypeInfoEntity[] list;
    }

    public static class HouseTypeInfoEntity implements Serializable {
        private static final long serialVersionUID = 499403865988959502L;

        public String name;
        public String pic;
        public String area;
        public String price;
        public String type;//户型/园林/外景
        public String hx;//户型
    }

    public static class ReceiveCouponData implements Serializable {
        public String type;
        public String desc;     //优惠介绍
        public String money;   // 优惠券面值
        public String url;
        public String name;
        public String discount;
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        public String status;
        @SerializedName("use_stime")
        public String useStime;
        @SerializedName("use_etime")
        public String useEtime;
    }
}
