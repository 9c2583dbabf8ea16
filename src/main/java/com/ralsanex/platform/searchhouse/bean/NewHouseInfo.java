/*
 * Holds one row of the new-house search list. A row is either a house listing or, through flags
 * such as isSearchDivide, isHouseFooterType or isRankType, a special row like a divider, footer,
 * ad, ranking or card. getItemType checks those flags in a fixed order to give a row type to a
 * multi-type adapter from the BaseRecyclerViewAdapterHelper library, and the data that row needs
 * travels in the same object. getX and getY give map coordinates from coordx2 and coordy2, and
 * getUniqueId keys the row by hid. Nested classes model sub-objects such as price, live info, ads
 * and rankings, and every class here implements Serializable.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide;
import com.ralsanex.platform.searchhouse.bean.v2.ActivityRankItemEntity;
import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity;
import com.ralsanex.platform.ui.home.model.ThemeBean;
import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHouseInfo extends MapCoordinateItem implements Serializable, MultiItemEntity {
    /**
     * Fixed serialization id: Java serialization rejects a stream written with a different id, so
     * changing it makes instances written earlier unreadable.
     */
    private static final long serialVersionUID = 1415613L;
    /**
     * Row-type codes returned by getItemType. They are non-final statics, so a reassignment
     * changes what every instance reports. The numbers do not follow the order in which
     * getItemType tests its flags; for example HOUSE_VR (14) is tested before HOUSE_TOP_AD (8).
     */
    public static int HOUSE_SPECIAL_TAGS = 1;
    public static int HOUSE_SEARCH_DIVIDE = 2;
    public static int HOUSE_CONSULTANT_TYPE = 3;
    public static int HOUSE_SPECIAL_TYPE = 4;
    public static int HOUSE_FOOTER_VIEW = 5;
    public static int SEE_HOUSE_TICKET = 6;
    public static int HOUSE_SEARCH_EMPTY = 7;
    public static int HOUSE_TOP_AD = 8;
    public static int HOUSE_CLOUD = 9;
    public static int HOUSE_RANK = 10;
    public static int HOUSE_CARD = 11;
    public static int HOUSE_AI = 12;
    public static int REVIEW_CARD = 13;
    public static int HOUSE_VR = 14;
    public static int HOUSE_NORMAL_PICS = 15;
    public static int ETC_LIST = 16;
    public static int HOT_HOUSE = 17;
    /**
     * Code for a plain listing, returned when no row flag is set and type is not "review".
     */
    public static int HOUSE_NORMAL = 0;
    public String hid;
    public String name;
    /**
     * Fields given an empty-string initialiser are non-null on a newly built instance; fields
     * without one start as null, so readers must check them.
     */
    public String pic = "";
    public String housetype = "";
    public String price_value = "";
    public String total;
    public String url = "";
    public String link = "";
    public String tel400;
    public String salestate;
    public String have_licence = "";
    public String developer;
    public String equan;
    public String is_vr;
    public String vr_video_exist;
    public String video_exist;
    public String pic2;
    public String pic3;
    public String wish;
    public String salestate_name = "";
    public String price_display;// 价格 上浮 下拂的专用字段
    public String price_avg; // 均价 数字
    public String district;
    public String district_name = "";
    public String city_cn = "";
    public String kft_str = "";
    public String housepurchase_str = "";
    public String spring_work_desc = "";
    public String house_count = "";
    public String isCNXHTop;
    public String leim;
    public String licence;
    public String saletext;
    public String cover;
    public String price_rate; //上浮下拂率
    public String is_live;//是否直播，==1 is live
    public String isRecommendTop;//是否固定置顶推荐=1表示置顶
    public String kft;//是否包含看房团
    public String lottery_draw_putong = "";//摇号中签率_普通
    public String lottery_draw_gangxu = "";//摇号中签率_刚需
    public String pic_hx_sale2_area_range = "";
    public String im_state;
    /**
     * These flag strings default to "0" rather than null; isEmpaty has only a getter, so it can be
     * changed only by writing the field directly.
     */
    public String isEmpaty = "0";
    public String isListTop = "0";
    public String searchKeyWord = "";//用于高亮搜索的关键字
    /**
     * Java serialization skips this field. Field initialisers do not run when a Serializable
     * object is read back, so a deserialised entry holds null here, not an empty string.
     */
    public transient String divide_tag_name = "";//用于新房

    public String isPushADUrl;

    public String getIsEmpaty() {
        return isEmpaty;
    }
    public String getIsPushADUrl() {
        return isPushADUrl;
    }

    public void setIsPushADUrl(String isPushADUrl) {
        this.isPushADUrl = isPushADUrl;
    }

    public void setIsRecommendTop(String isRecommendTop) {
        this.isRecommendTop = isRecommendTop;
    }

    public void setIsCNXHTop(String isCNXHTop) {
        this.isCNXHTop = isCNXHTop;
    }

    public boolean isPushADTags = false;

    public List<HouseHotTagData> houseSpecialTags;//特殊标签
    public boolean isHouseSpecialTags = false;
    public List<SpecialTypeOuterEntity> list;//特殊类型
    public List<BuildingInfoSide.EtcBean> etc_list;//等额收益列表
    public boolean isHouseSpecialType = false;

    /**
     * Starts as an empty list, so a new instance can be iterated without a null check.
     */
    public List<BuildingInfoSide.HotHouse> hot_house = new ArrayList<>();

    public boolean isHouseFooterType = false;

    public boolean isSearchEmpty = false;

    public boolean isSearchDivide = false; //分割Item类型

    public boolean isTopAdType = false;//置顶Ad

    public boolean isVrType;

    public boolean isSelect;

    public boolean isRankType = false; //是否是 热销排行榜楼盘或达人推荐楼盘
    public List<ActivityRankItemEntity> activity_rank;

    public boolean isCloudType = false; //是否是 热门标签查询相关楼盘
    public List<ThemeBean> cloud_list;//云栈

    public boolean isConsultantType = false;//是否是 当前搜索条件下，置业顾问
    public SaleZhiYeEntity saleZhiYeEntity;
    public boolean isSeeHouseTicketType = false;
    public String car_support_terminal;//车子的支持设备：空，0，1，2
    public String ticket_value;
    public String ticket_vr_id;
    public String has_ticket;//是否有看房券
    public String coupon_name = "";// 看房券之外的优惠活动
    public String support_car;//是否支持车位
    public String fang_topic;// 是否有搜房活动 1有 0无
    public String wx;//微信
    public String has_review;// 是否有晒房活动 1有 0无
    public EvaluationCard review_card;
    public CardBean card_list;
    public List<AdListBean> ad_list;//楼盘信息流广告列表
    public AiBean ai_list;//AI广告
    /**
     * Last flag that getItemType checks, so any earlier flag or a "review" type overrides it.
     */
    public boolean isHotHouse;//当前搜索地区热销楼盘
    public boolean isTmallCouponType = false; //天猫优惠券
    public boolean isCard = false; //是否是 新房搜索页->无结果时->推荐卡片
    public boolean isAi = false; //AI广告位->推荐卡片
    public LiveInfo live_info;//场内直播信息

    /**
     * Checked near the end of getItemType, so any earlier flag or a "review" type hides it.
     */
    public boolean isEtc;
    public HouseActivityTmall house_activity_tmall;

    public NewHouseInfo() {
        super();
    }

    /**
     * getX and getY return coordx2 and coordy2, declared below, and give null until those fields
     * are set.
     */
    @Override
    public String getX() {
        return coordx2;
    }

    @Override
    public String getY() {
        return coordy2;
    }

    /**
     * Backing values for the getX and getY overrides above.
     */
    public String coordx2;
    public String coordy2;

    public String delivertime = "";
    public String address;//楼盘展示地址
    public String pic_s, pic_s320;// 楼盘用户head 图标
    public String wx_im; //微聊id

    /**
     * Returns the code of the first set flag in a fixed priority order, so when several flags are
     * set the earlier check wins. For example, an item with both isVrType and isTopAdType true
     * reports HOUSE_VR (14), not HOUSE_TOP_AD (8). isTmallCouponType, isPushADTags and isSelect
     * are never checked, and with nothing set the result is HOUSE_NORMAL (0).
     */
    @Override
    public int getItemType() {
        // isHouseSpecialTags is tested first and overrides every other flag; isSearchEmpty is
        // second.
        if (isHouseSpecialTags) { //特殊标签（热销标签，VR,直播等）
            return HOUSE_SPECIAL_TAGS;
        } else if (isSearchEmpty) { //无结果推荐
            return HOUSE_SEARCH_EMPTY;
        } else if (isSearchDivide) { //划分无结果与推荐
            return HOUSE_SEARCH_DIVIDE;
        } else if (isConsultantType) { //置业顾问
            return HOUSE_CONSULTANT_TYPE;
        } else if (isHouseSpecialType) { //特殊类型
            return HOUSE_SPECIAL_TYPE;
        } else if (isHouseFooterType) {
            return HOUSE_FOOTER_VIEW;
        } else if (isSeeHouseTicketType) {
            return SEE_HOUSE_TICKET;
        } else if (isVrType) {
            return HOUSE_VR;
        } else if (isTopAdType) {
            return HOUSE_TOP_AD;
        } else if (isCloudType) {
            return HOUSE_CLOUD;//云端标签
        } else if (isRankType) {
            return HOUSE_RANK;
        } else if (isCard) {
            return HOUSE_CARD;
        } else if (isAi) {
            return HOUSE_AI;
        } else if ("review".equals(type)) {
            return REVIEW_CARD;
        } else if (isEtc) {// 等额收益
            return ETC_LIST;
        } else if (isHotHouse) {// 热门楼盘
            return HOT_HOUSE;
        } else {
            return HOUSE_NORMAL;
        }
    }

    public String site = "";
    public String house_brand_hall_tags;//品牌展厅标签位 key house_brand_hall

    /**
     * The identity key is hid alone, so two entries with the same hid share a key, and an unset
     * hid gives null.
     */
    @Override
    public String getUniqueId() {
        return hid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String city;

    /**
     * Read by getItemType: the value "review" selects REVIEW_CARD when no earlier flag is set.
     */
    public String type;
    public String type_name;
    public Price price; //带单位的价格实体类
    public String is_video;// 楼盘是否有视频介绍
    public EsfHouseInfo esf;
    public String opentime =""; //开盘时间

    /**
     * Value/type pair that fills CardBean's three lists; both strings default to empty.
     */
    public static class PriceRangeBean implements Serializable {
        public String value = "";
        public String type = "";
    }

    public static class LiveInfo implements Serializable {
        public String link;
        public String url;
        public String end_time;
        public String start_time;
        public String title;
        public String status;
    }

    public static class AiBean implements Serializable {
        public String title = "";
        public String desc = "";
        public String btn = "";
        public String background = "";
        public String link = "";
        public String appid = "";
    }

    /**
     * Inner and non-static, so each instance holds a hidden reference to its outer NewHouseInfo.
     */
    public class CardBean implements Serializable {
        /**
         * The hidden outer reference is written along with the object, so serializing a CardBean
         * also writes its enclosing NewHouseInfo. Creating a CardBean needs an outer instance.
         */
        public List<PriceRangeBean> pricerange;
        public List<PriceRangeBean> housetype;
        public List<PriceRangeBean> tags_id;
    }

    public static class AdListBean implements Serializable {
        public String pic = "";
        public String url = "";
        public String pic_max = "";
        public String pic_x = "";
        public String link = "";// AD跳转url
        public String appid;//个人中心appid
        public String path; //个人中心path
        public String imp_url = "";// 广告展示Url
        public String imp_url_leju = "";// 二次广告展示Url
        public String type = "";
        public String limit_time = "";
        public String title = "";
        public String date = "";
        public String video_id; //视频ID
        public String app_link = "";// 上报互通平台 url
    }

    public static class ZhiTouInfo implements Serializable {
        public String event;// 非空
        public ParamsInfo paramsInfo; // 非空

        /**
         * Non-static inner class, so each ParamsInfo needs an enclosing ZhiTouInfo and is
         * serialized together with it.
         */
        public class ParamsInfo implements Serializable {
            public String target;// 非空
            public String rel_city_en;// 非空
            public String delivery_type;// 非空
            public String mid;// 非空
            public String delivery_city_en;// 非空
            public String rel_id;// 非空
            public String ad_tag;// 非空
            public String uid;// 非空
            public String bid;// 非空
            public String customer_id;// 非空
            public String order_id;// 非空

        }

    }

    public ZhiTouInfo tongji;
    public String imp_url;// 广告展示Url
    public String imp_url_leju;// 二次广告展示Url

    /**
     * Element type of RankBean.house_list; every field defaults to an empty string.
     */
    public static class HouseBean implements Serializable {
        public String city = "";
        public String hid = "";
        public String sort = "";
        public String name = "";
        public String cover = "";
        public String area_range = "";
        public String price_display = "";
        public String special = "";
    }

    public static class RankBean implements Serializable {
        public String type = "";// 运营后台配置的类型
        public String id = "";// ID
        public String title = "";// 标题
        public String sub_title = "";// 副标题
        public List<HouseBean> house_list;
    }

    public RankBean rank_list;

    public static class Price implements Serializable {
        /**
         * price : 2.95
         * unit : 万/m2
         * price_type : show_price_min_max
         * price_display : 均价: 2.95 万/m2
         */
        public String price;
        public String price_display;
        public String price_type;
        public String unit;
    }

    public static class EsfHouseInfo implements Serializable {
        public String title;
        public String link;
    }

    public String is_recommend;
    public String is_top;
    public String is_first_choice;
    public String house_excellent_search_sign;
    public String module;
    public String desc;
    public String distance;
    public String main_housetype;
    public String price_trend;
    public String proj121;
    public String special;
    public List<String> tags;
    public String vid;
    public String area = "";
    public String hometype = "";
    public String is_cjms = "";

    public String phone_extension;//400号码的分机号
    public String bordercolor;
    public String textcolor;



    public static class HouseActivityTmall implements Serializable {
        public String icon_type;
        public String share_path;
        public String link;
        public String icon;
        public String share_appid;
        public String share_title;
        public String pic;
    }

    public EtcEntity etc;

}
