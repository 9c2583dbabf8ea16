/*
 * Models a house detail payload as nested Serializable beans and pulls one price block out of raw
 * JSON. HousesDetailInfoBean holds an InfoBean and a list of NewsBean groups. InfoBean carries the
 * listing fields plus a PriceBean, MediaBean items, tags and WishBean cards, and each NewsBean
 * holds a date with ListBean items. The beans only store and return references through getters and
 * setters, with no checks or shared state. The static analysisPrice works apart from these fields:
 * it walks a JSONObject from info to price to one of two price sub-objects, maps the chosen one
 * into a PriceDetailInfoEntity, and returns null when a step is missing, empty or unparsable.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import android.text.TextUtils;

import com.ralsanex.platform.util.CommonUtil;
import com.ralsanex.platform.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class HousesDetailInfoBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java serialization of this class compatible across builds,
     * and changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException. Each nested bean pins its own value for the same reason.
     */
    private static final long serialVersionUID = 9010353651590329104L;
    /**
     * Null until set, and nothing here fills it from the JSON that analysisPrice reads.
     */
    private InfoBean info;// 房源详细信息

    private List<NewsBean> news;// 楼盘新闻

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this bean's
     * news; it is null if never set.
     */
    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    /**
     * Chooses a price block from a raw response by type: 0 reads info.price.reference_price, 1
     * reads info.price.district_price, and any other type passes the checks but returns null
     * because neither mapping branch runs. The work is split into a validation try and a mapping
     * try, each ending in null on exception, so callers get an entity or null and never an
     * exception. Example:
     * {"info":{"price":{"reference_price":{"price":"6600"},"district_price":[]}}} with type 1,
     * once CommonUtil.isJson accepts the whole object, stops at the "[]" test and returns null.
     */
    public static InfoBean.PriceBean.PriceDetailInfoEntity analysisPrice(JSONObject jobj, int type) {

        // A null input returns null before jobj.toString() is called, which would otherwise throw
        // NullPointerException.
        if (null == jobj) {
            return null;
        }

        // The object's text must pass CommonUtil.isJson before any field is read, and a failure
        // returns null without entering either try block.
        if (!CommonUtil.isJson(jobj.toString())) {
            return null;
        }

        // These strings are declared outside the first try so that the mapping step below can
        // still read ref_price and dis_price after validation; the "" starting values remain when
        // a lookup fails.
        String info;
        String price = "";
        String ref_price = "";
        String dis_price = "";

        try {
            // optString returns "" for a missing "info" key, and new JSONObject("") throws
            // JSONException, so a response without info ends in the catch and returns null. When
            // info is a nested object, optString yields its JSON text, which is parsed again here.
            info = jobj.optString("info");
            price = new JSONObject(info).optString("price");

            // Despite its name, jarr is a JSONObject, so price must be object text; an array or an
            // empty string throws and returns null through the catch.
            JSONObject jarr = new JSONObject(price);
            // Missing keys give "" here, and an empty JSON array gives the text "[]"; the type
            // checks below reject both.
            ref_price = jarr.optString("reference_price");
            dis_price = jarr.optString("district_price");

            // For type 0 only the reference block is checked: an empty value, the literal "[]" or
            // text failing CommonUtil.isJson returns null, while dis_price is ignored even if
            // malformed.
            if (0 == type) {
                if (TextUtils.isEmpty(ref_price)
                        || "[]".equals(ref_price) || !CommonUtil.isJson(ref_price)) {
                    return null;
                }
            }

            // The same rule is applied to district_price for type 1; the two checks are exclusive,
            // since type cannot be both values.
            if (1 == type) {
                if (TextUtils.isEmpty(dis_price)
                        || "[]".equals(dis_price) || !CommonUtil.isJson(dis_price)) {
                    return null;
                }
            }

        } catch (Exception e) {
            // Any parse failure in the walk above prints the stack trace and returns null, so a
            // missing or non-object info or price never reaches the mapping step.
            e.printStackTrace();
            return null;
        }

        // Mapping runs in its own try, so an exception from GsonUtil.fromJson2 also becomes a
        // printed stack trace and a null result instead of propagating.
        try {

            // Stays null when type is neither 0 nor 1, and that null is what the method then
            // returns.
            InfoBean.PriceBean.PriceDetailInfoEntity pto = null;

            if (0 == type) {
                // Maps the already validated reference text into the entity; whatever fromJson2
                // returns is handed straight to the caller.
                pto = GsonUtil.fromJson2(ref_price, InfoBean.PriceBean.PriceDetailInfoEntity.class);
            }

            if (1 == type) {
                // Same mapping for the district text; only one of the two branches can assign pto.
                pto = GsonUtil.fromJson2(dis_price, InfoBean.PriceBean.PriceDetailInfoEntity.class);
            }

            return pto;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the mapping try threw, because every successful path returns from
        // inside a try.
        return null;
    }

    /**
     * Groups news items under one date string; the date is kept as text and never parsed here.
     */
    public static class NewsBean implements Serializable {

        private static final long serialVersionUID = -4792492882432056396L;
        private String date;// 楼盘新闻所属时间
        /**
         * Can be null or empty, and callers iterating it need a null check, since nothing here
         * substitutes an empty list.
         */
        private List<ListBean> list;// 楼盘新闻信息

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One news entry with every value stored as a String, including ids, the type code and the
         * creation time, so any numeric or time use requires parsing by the caller.
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = -6299854716545284078L;
            private String a_url;// 楼盘新闻列表跳转地址
            private String color;// 新闻标题颜色
            private String content;// 楼盘新闻详细内容
            private String createtime;// 楼盘新闻创建时间
            private String hid;// 楼盘ID
            private String id;// 楼盘新闻id
            private String pic;// 楼盘新闻图片
            private String s_url;// 楼盘小图片
            private String system_type;// 楼盘新闻类型数字
            private String title;// 楼盘新闻标题
            private String topcolumn;// 楼盘新闻类型文字
            private String url;// 楼盘新闻跳转地址

            public String getA_url() {
                return a_url;
            }

            public void setA_url(String a_url) {
                this.a_url = a_url;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getHid() {
                return hid;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getS_url() {
                return s_url;
            }

            public void setS_url(String s_url) {
                this.s_url = s_url;
            }

            public String getSystem_type() {
                return system_type;
            }

            public void setSystem_type(String system_type) {
                this.system_type = system_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTopcolumn() {
                return topcolumn;
            }

            public void setTopcolumn(String topcolumn) {
                this.topcolumn = topcolumn;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

    }

    /**
     * Listing details for one property. All scalar values are Strings, including counts,
     * coordinates and flags, so numeric use needs parsing that handles empty or null values.
     */
    public static class InfoBean implements Serializable {

        private static final long serialVersionUID = -1977824990063901630L;
        /**
         * hid and tel400 are public and also have getters and setters, so they can change without
         * going through the accessors.
         */
        public String hid;
        public String tel400;
        private String address;// 房源地址
        /**
         * Two coordinate pairs are held side by side, bmap_coordx2/bmap_coordy2 and
         * coordx2/coordy2; each pair is separate, and nothing here converts one into the other.
         */
        private String bmap_coordx2;// 百度地图x坐标
        private String bmap_coordy2;// 百度地图y坐标
        private String circlelocation;// circlelocation 楼盘商圈位置
        private String clicks;// clicks 楼盘点击数
        private String coordx2;// coordx2 楼盘地图坐标x
        private String coordy2;// coordy2 楼盘地图坐标y
        private String developer;// developer 开发商
        private String dianzan_num;
        private String dianzan_status;
        private String district;// district 楼盘所属区域
        private String esf_id;// esf_id 楼盘二手房全字段
        private String hometag;// hometag 楼盘标签
        private String hometype;
        private String hot;// hot 楼盘热度
        private String keyid;
        private String leid;// leid 购房百科楼盘
        private String licence;// licence 预售证号
        private String main_housetype;// main_housetype 主力户型类型: 是几居
        /**
         * Kept as the stored list reference; getMedia and setMedia do not copy it.
         */
        private List<MediaBean> media;
        private String name;// 楼盘名字
        private String oldname;// oldname 楼盘老名字
        private String opentime;// opentime 楼盘开盘时间
        private String pic;// pic 楼盘大图
        private String pic120;// 楼盘相册图片120
        private String pic_num;// pic_num 楼盘照片墙数量
        /**
         * Nested price object. analysisPrice does not read this field; it reparses info.price from
         * raw JSON to reach reference_price and district_price, which PriceBean has no fields for.
         */
        private PriceBean price;// price 楼盘价格
        private String price_display;// price_display 楼盘价格描述信息
        private String saleaddress;// 楼盘在售地址
        private String saletext;// saletext 楼盘在售楼层哪些买有现房
        private String subway;// subway 楼盘地铁信息
        private List<String> tags;// tags 楼盘标签
        /**
         * Exposed through getWishBeanList and setWishBeanList rather than getWish_card.
         * Field-based binding keys on the field name wish_card, not on the accessor name.
         */
        private List<WishBean> wish_card;


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBmap_coordx2() {
            return bmap_coordx2;
        }

        public void setBmap_coordx2(String bmap_coordx2) {
            this.bmap_coordx2 = bmap_coordx2;
        }

        public String getBmap_coordy2() {
            return bmap_coordy2;
        }

        public void setBmap_coordy2(String bmap_coordy2) {
            this.bmap_coordy2 = bmap_coordy2;
        }

        public String getCirclelocation() {
            return circlelocation;
        }

        public void setCirclelocation(String circlelocation) {
            this.circlelocation = circlelocation;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public String getCoordx2() {
            return coordx2;
        }

        public void setCoordx2(String coordx2) {
            this.coordx2 = coordx2;
        }

        public String getCoordy2() {
            return coordy2;
        }

        public void setCoordy2(String coordy2) {
            this.coordy2 = coordy2;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public String getDianzan_num() {
            return dianzan_num;
        }

        public void setDianzan_num(String dianzan_num) {
            this.dianzan_num = dianzan_num;
        }

        public String getDianzan_status() {
            return dianzan_status;
        }

        public void setDianzan_status(String dianzan_status) {
            this.dianzan_status = dianzan_status;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getEsf_id() {
            return esf_id;
        }

        public void setEsf_id(String esf_id) {
            this.esf_id = esf_id;
        }

        public String getHometag() {
            return hometag;
        }

        public void setHometag(String hometag) {
            this.hometag = hometag;
        }

        public String getHometype() {
            return hometype;
        }

        public void setHometype(String hometype) {
            this.hometype = hometype;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getKeyid() {
            return keyid;
        }

        public void setKeyid(String keyid) {
            this.keyid = keyid;
        }

        public String getLeid() {
            return leid;
        }

        public void setLeid(String leid) {
            this.leid = leid;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getMain_housetype() {
            return main_housetype;
        }

        public void setMain_housetype(String main_housetype) {
            this.main_housetype = main_housetype;
        }
        public String getOldname() {
            return oldname;
        }

        public void setOldname(String oldname) {
            this.oldname = oldname;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic120() {
            return pic120;
        }

        public void setPic120(String pic120) {
            this.pic120 = pic120;
        }

        public String getPic_num() {
            return pic_num;
        }

        public void setPic_num(String pic_num) {
            this.pic_num = pic_num;
        }


        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public List<WishBean> getWishBeanList() {
            return wish_card;
        }

        public void setWishBeanList(List<WishBean> wish_card) {
            this.wish_card = wish_card;
        }

        public String getPrice_display() {
            return price_display;
        }

        public void setPrice_display(String price_display) {
            this.price_display = price_display;
        }

        public String getSaleaddress() {
            return saleaddress;
        }

        public void setSaleaddress(String saleaddress) {
            this.saleaddress = saleaddress;
        }

        public String getSaletext() {
            return saletext;
        }

        public void setSaletext(String saletext) {
            this.saletext = saletext;
        }

        public String getSubway() {
            return subway;
        }

        public void setSubway(String subway) {
            this.subway = subway;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        public void setTel400(String tel400) {
            this.tel400 = tel400;
        }

        public String getTel400() {
            return tel400;
        }

        /**
         * A media entry with four Strings; any branching on pictype or type compares string
         * values.
         */
        public static class MediaBean implements Serializable {

            private static final long serialVersionUID = -9074560048601288270L;
            private String icon;// 视频icon_url
            private String pic;// 视频URL
            private String pictype;// 类型:本地? 全景? pc等
            private String type;// 视频类型 : howse_house? vr ?

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPictype() {
                return pictype;
            }

            public void setPictype(String pictype) {
                this.pictype = pictype;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * All ten fields are Strings even where the sample above shows numbers, so price "6600"
         * and the 1/0 flags need parsing or string comparison.
         */
        public static class PriceBean implements Serializable {

            /**
             * price_type : 2
             * price : 6600
             * unit : 元/平
             * price_display : 6600元/平
             * is_has_price : 1
             * is_show_reference_price : 1
             * is_show_district_price : 1
             * price_expire_time :
             * price_time :
             * price_expire_date_desc :
             */

            private static final long serialVersionUID = -2804358369073883104L;
            private String price_type;
            private String price;
            private String unit;
            private String price_display;
            /**
             * The flags hold "1" or "0" as text, and comparing with "1".equals(...) stays
             * null-safe when the field is absent.
             */
            private String is_has_price;            //判断是否有价格
            private String is_show_reference_price; //判断是否有最近成交列表 1 有、0 没有
            private String is_show_district_price;  //判断是否有周边二手房 1 有、0 没有
            private String price_time;              //最近成交的日期
            private String price_expire_time;       //价格过期的格式时间
            private String price_expire_date_desc;  //价格过期的描述

            public String getPrice_type() {
                return price_type;
            }

            public void setPrice_type(String price_type) {
                this.price_type = price_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPrice_display() {
                return price_display;
            }

            public void setPrice_display(String price_display) {
                this.price_display = price_display;
            }

            public String getPrice_expire_time() {
                return price_expire_time;
            }

            public void setPrice_expire_time(String price_expire_time) {
                this.price_expire_time = price_expire_time;
            }

            public String getPrice_time() {
                return price_time;
            }

            public void setPrice_time(String price_time) {
                this.price_time = price_time;
            }

            public String getPrice_expire_date_desc() {
                return price_expire_date_desc;
            }

            public void setPrice_expire_date_desc(String price_expire_date_desc) {
                this.price_expire_date_desc = price_expire_date_desc;
            }

            public String getIs_has_price() {
                return is_has_price;
            }

            public void setIs_has_price(String is_has_price) {
                this.is_has_price = is_has_price;
            }

            public String getIs_show_reference_price() {
                return is_show_reference_price;
            }

            public void setIs_show_reference_price(String is_show_reference_price) {
                this.is_show_reference_price = is_show_reference_price;
            }

            public String getIs_show_district_price() {
                return is_show_district_price;
            }

            public void setIs_show_district_price(String is_show_district_price) {
                this.is_show_district_price = is_show_district_price;
            }

            /**
             * Lists all ten fields in declaration order for logging. A null field prints inside
             * the quotes, so an unset unit shows as unit='null', which cannot be told apart from
             * the literal text null.
             */
            @Override
            public String toString() {
                return "PriceBean{" +
                        "price_type='" + price_type + '\'' +
                        ", price='" + price + '\'' +
                        ", unit='" + unit + '\'' +
                        ", price_display='" + price_display + '\'' +
                        ", is_has_price='" + is_has_price + '\'' +
                        ", is_show_reference_price='" + is_show_reference_price + '\'' +
                        ", is_show_district_price='" + is_show_district_price + '\'' +
                        ", price_time='" + price_time + '\'' +
                        ", price_expire_time='" + price_expire_time + '\'' +
                        ", price_expire_date_desc='" + price_expire_date_desc + '\'' +
                        '}';
            }

            /**
             * Target type of analysisPrice: four public String fields whose names match the first
             * four PriceBean fields, filled from the reference_price or district_price block.
             */
            public class PriceDetailInfoEntity implements Serializable {

                private static final long serialVersionUID = 7641993607921954604L;

                public String price_type;
                public String price;
                public String unit;
                public String price_display;
            }
        }
    }


}
