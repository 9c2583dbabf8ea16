/*
 * Serializable card payload whose single cardExt field holds an Entry, a flat set of string fields
 * covering listings, floor plans, consultants, activities and coupons, with cardType carried
 * alongside. Entry and its nested Info are inner, not static, classes. Each instance therefore
 * keeps a reference to its enclosing object, and an Info can only be built from an existing Entry.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;
import java.util.List;

public class CardExt implements Serializable {

    /**
     * Created eagerly so cardExt is non-null on a freshly constructed CardExt; an Entry built this
     * way is bound to this CardExt instance.
     */
    public Entry cardExt=new Entry();

    /**
     * Every String field defaults to an empty string, so reads return "" rather than null unless
     * something assigns null; only zygwInfo and picUrls start as null and need a null check before
     * use. Because Entry is Serializable and inner, serializing an Entry also serializes its
     * enclosing CardExt.
     */
    public class Entry implements Serializable {
        public String cover = "";//楼盘图片
        public String hid = "";//楼盘id
        public String site = "";
        public String priceDisplay = "";//楼盘均价
        public String districtName = "";
        public String tagsName = "";//楼盘标签
        public String areaName = "";
        public String cardType = "";//卡片类型
        public String name = "";//楼盘名称
        public String tagsId = "";
        public String housesStateDesc = "";
        public String projectStatus = "";
        public String salestateName = "";
        public String houseExcellentSearchSign = "";
        public String city = "";//城市
        public String content = "";
        /**
         * Starts null; build one with entry.new Info(), since Info is an inner class of Entry.
         */
        public Info zygwInfo=null;
        public String buildName ="";//楼宇名称
        public String descrip="";//描述
        public String hx_parlor="";//厅
        /**
         * Starts null rather than as an empty list, so check for null before iterating.
         */
        public List<String> picUrls=null;//外景图片
        public String jm_area="";//面积
        public String hx_toilet="";//卫
        public String hx_room="";//室
        public String pcHouseImgCardLink="";//户型图详情链接地址
        public String pic_url="";//户型图
        public String sale_state="";//销售状态码
        public String seq="";//户型id
        public String is_main_housetype="";//是否为主力户型
        public String vrUrl="";//vr房源地址
        public String houseSeq="";
        public String houseDesp="";//户型描述
        public String hxName="";
        public String hName="";//号楼
        public String picUrl="";//外景图片
        public String vr_pc_url="";
        public String consultant_live_uid="";//置业顾问id
        public String vr_app_url="";//app VR地址
        public String hx_house_vr_id="";//VR id
        public String detail_url="";//优惠详情链接
        public String activity_end_time="";//活动结束时间
        public String signin_end="";//报名结束时间
        public String activity_deadline="";//活动截止时间
        public String activity_start_time="";//活动开始时间
        public String title="";//活动标题
        public String activity_cover="";//活动封面
        public String activity_introduce="";//活动介绍
        public String activity_hids="";//活动楼盘id
        public String activity_id="";//活动id
        public String signin_start="";//报名开始时间
        public String activity_title="";//活动标题
        public String line_id="";//看房团id
        /**
         * These camelCase activity fields are separate from the snake_case ones above, such as
         * activity_id and activity_title; setting one form leaves the other at its own value.
         */
        public String activityId = "";//活动id
        public String activityTitle = "";//活动标题
        public String activityCover = "";//活动封面
        public String activityLink = "";//活动链接
        public String activityDeadline = "";//活动截止时间
        public String activityIntroduce = "";//活动简介
        /**
         * Prices, counts and times in this group are all kept as strings, so any arithmetic or
         * date comparison needs parsing first, and an empty string stands for unset.
         */
        public String sell_price ="";//商品原价
        public String end_time ="";//优惠券结束时间
        public String real_price ="";//商品价格
        public String use_start_time ="";//领取开始时间
        public String discount_type ="";//优惠类型
        public String use_end_time ="";//领取结束时间
        public String url ="";//优惠券领取h5页面
        public String start_time ="";//优惠券开始时间
        public String quan_id ="";//优惠券id
        public String describe ="";//优惠券描述
        public String pc_qrcode_url ="";//二维码url
        public String discount_text ="";//礼品名称/活动
        public String sell_num ="";//已卖数量(报名数量)
        public String amount ="";//发售总数量
        public String lyf_discount_content ="";//优惠内容
        public String range ="";//活动范围
        public String rule ="";//活动规则
        public String name_content ="";//礼品名称、活动名称
        public String wechat_applt_url ="";//微信小程序地址
        public String activity_name ="";//活动主题
        public String ticket_value ="";//兑换券面值
        public String surplus_num ="";//剩余数量
        public String project_start_time ="";//项目开始时间
        public String project_end_time ="";//项目结束时间
        public String activity_code ="";//活动编号
        public String project_name ="";//项目名称
        public String city_en ="";//城市英文简称
        public String acid ="";//单个活动编号
        public String project_id ="";//项目id
        public String activity_type ="";//活动类型
        public String activity_sn ="";//报名活动id
        public String all_ticket_value ="";//面值合计

        /**
         * Consultant contact details attached to a card, all defaulting to empty strings; as an
         * inner class of Entry it needs an Entry instance to be constructed and is serialized
         * together with that Entry.
         */
        public class Info implements Serializable {
            public String pcTel = "";
            public String logo = "";
            public String groupImid = "";
            public String subPhone = "";
            public String years = "";
            public String imid = "";
            public String username = "";
            public String tags = "";
            public String mobileTel ="";
        }
    }
}
