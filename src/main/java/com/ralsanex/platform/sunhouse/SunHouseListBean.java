/*
 * Models a nested response tree: a root that wraps one EntryBean, which holds a TopBean of single
 * summary items plus three lists of detail items. Every class is Serializable with plain getters
 * and setters, so the whole tree can go through Java serialization as long as the list and map
 * instances inside it are serializable too. Gson's SerializedName maps two TopBean fields to JSON
 * keys equal to the names of EntryBean's list fields. Two pairs of nested classes share simple
 * names at different depths, so which class an unqualified name means depends on where it is
 * written.
 */
package com.ralsanex.platform.sunhouse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SunHouseListBean implements Serializable {

    /**
     * Null when never set; the same holds for every object and list getter in the tree, so callers
     * check each level before going deeper.
     */
    private EntryBean entry;

    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    /**
     * Combines one TopBean object with three lists; each part is set independently and any of them
     * may be null.
     */
    public static class EntryBean implements Serializable{

        /**
         * A single object rather than a list, unlike the three fields below.
         */
        private TopBean top;

        /**
         * Here the name resolves to EntryBean.NewLotteryHouseBean, the detail class with hid and
         * dates. Inside TopBean the same simple name means TopBean's own nested summary class,
         * which shadows this one.
         */
        private List<NewLotteryHouseBean> new_lottery_house;

        /**
         * Resolves to EntryBean.NewOpenHouseBean here, not to the TopBean class of the same simple
         * name.
         */
        private List<NewOpenHouseBean> new_open_house;

        /**
         * Elements share the field set of LuckSceneBean.EntryBean but are a separate type.
         */
        private List<HouseFmtVideoBean> house_fmt_video;

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }

        public List<NewLotteryHouseBean> getNew_lottery_house() {
            return new_lottery_house;
        }

        public void setNew_lottery_house(List<NewLotteryHouseBean> new_lottery_house) {
            this.new_lottery_house = new_lottery_house;
        }

        public List<NewOpenHouseBean> getNew_open_house() {
            return new_open_house;
        }

        public void setNew_open_house(List<NewOpenHouseBean> new_open_house) {
            this.new_open_house = new_open_house;
        }

        public List<HouseFmtVideoBean> getHouse_fmt_video() {
            return house_fmt_video;
        }

        public void setHouse_fmt_video(List<HouseFmtVideoBean> house_fmt_video) {
            this.house_fmt_video = house_fmt_video;
        }

        /**
         * Groups single summary objects. Both the lottery and open summaries in it are TopBean's
         * nested classes, not the element types of EntryBean's lists.
         */
        public static class TopBean implements Serializable {

            private HotBean hot;

            private CheckHousePriceBean check_house_price;

            private HousePolicyBean house_policy;

            /**
             * Gson reads the JSON key new_lottery_house into this field. The Java name can change
             * freely, but the annotation value must keep matching the key; the getter and setter
             * carry the X suffix.
             */
            @SerializedName("new_lottery_house")
            private NewLotteryHouseBean new_lottery_houseX;
            /**
             * Same mapping for the key new_open_house. By the nearer nesting, the type here is
             * TopBean.NewOpenHouseBean.
             */
            @SerializedName("new_open_house")
            private NewOpenHouseBean new_open_houseX;

            public HotBean getHot() {
                return hot;
            }

            public void setHot(HotBean hot) {
                this.hot = hot;
            }

            public CheckHousePriceBean getCheck_house_price() {
                return check_house_price;
            }

            public void setCheck_house_price(CheckHousePriceBean check_house_price) {
                this.check_house_price = check_house_price;
            }

            public NewLotteryHouseBean getNew_lottery_houseX() {
                return new_lottery_houseX;
            }

            public void setNew_lottery_houseX(NewLotteryHouseBean new_lottery_houseX) {
                this.new_lottery_houseX = new_lottery_houseX;
            }

            public HousePolicyBean getHouse_policy() {
                return house_policy;
            }

            public void setHouse_policy(HousePolicyBean house_policy) {
                this.house_policy = house_policy;
            }

            public NewOpenHouseBean getNew_open_houseX() {
                return new_open_houseX;
            }

            public void setNew_open_houseX(NewOpenHouseBean new_open_houseX) {
                this.new_open_houseX = new_open_houseX;
            }

            /**
             * A name and url pair, the same shape as HousePolicyBean, but the two are distinct
             * types with no shared parent.
             */
            public static class HotBean implements Serializable {
                private String url;
                private String name;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

            }

            /**
             * Holds only a url, with no name, unlike the other TopBean items.
             */
            public static class CheckHousePriceBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A summary item with a name, a total kept as text, a url and a string-to-string
             * filter map; TopBean.NewOpenHouseBean has the same fields.
             */
            public static class NewLotteryHouseBean implements Serializable {

                private String name;
                /**
                 * Text, so callers parse it; nothing here relates it to any list length in
                 * EntryBean.
                 */
                private String total;
                private String url;
                /**
                 * Both keys and values are Strings. The setter stores the caller's map as is, so
                 * later changes to that map show through this bean, and the map must be
                 * serializable for this bean to serialize.
                 */
                private Map<String,String> search_filter;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Map<String,String> getSearch_filter() {
                    return search_filter;
                }

                public void setSearch_filter(Map<String,String> filter) {
                    this.search_filter = filter;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same two fields as HotBean; code that handles both has to treat them separately
             * because no common type links them.
             */
            public static class HousePolicyBean implements Serializable {
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same four fields as TopBean.NewLotteryHouseBean, but a separate type, so shared
             * handling means copying values or duplicating code.
             */
            public static class NewOpenHouseBean implements Serializable {
                private String name;
                private String total;
                private String url;
                private Map<String,String> search_filter;
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the stored map itself, so changes made through it alter this bean.
                 */
                public Map<String,String> getSearch_filter() {
                    return search_filter;
                }

                public void setSearch_filter(Map<String,String> filter) {
                    this.search_filter = filter;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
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
         * A detail item: the fields of NewOpenHouseBean plus start_time, end_time,
         * lottery_draw_gangxu, lottery_draw_putong and house_count.
         */
        public static class NewLotteryHouseBean implements Serializable {
            private String coupon_tag;
            private String start_date;
            private String end_date;

            /**
             * start_date and end_date above and this time pair are separate Strings; nothing here
             * relates or validates them.
             */
            private String start_time;
            private String end_time;

            /**
             * The only primitive field in this class: a key never set leaves 0 rather than null,
             * so a missing hid cannot be told apart from 0.
             */
            private int hid;
            private String project_status;
            private String cover_pic;
            private String name;
            private String district;

            /**
             * Kept as text with no parsing or checking here.
             */
            private String lottery_draw_gangxu;
            private String lottery_draw_putong;
            private String sale_state;
            private String site;

            private String area;
            /**
             * A count held as a String; parse it before arithmetic and expect null when never set.
             */
            private String house_count;
            private String house_price;

            public String getCoupon_tag() {
                return coupon_tag;
            }

            public void setCoupon_tag(String coupon_tag) {
                this.coupon_tag = coupon_tag;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Returns 0 when the value was never set, as the field is an int.
             */
            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            public String getProject_status() {
                return project_status;
            }

            public void setProject_status(String project_status) {
                this.project_status = project_status;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getLottery_draw_gangxu() {
                return lottery_draw_gangxu;
            }

            public void setLottery_draw_gangxu(String lottery_draw_gangxu) {
                this.lottery_draw_gangxu = lottery_draw_gangxu;
            }

            public String getLottery_draw_putong() {
                return lottery_draw_putong;
            }

            public void setLottery_draw_putong(String lottery_draw_putong) {
                this.lottery_draw_putong = lottery_draw_putong;
            }

            public String getSale_state() {
                return sale_state;
            }

            public void setSale_state(String sale_state) {
                this.sale_state = sale_state;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getHouse_count() {
                return house_count;
            }

            public void setHouse_count(String house_count) {
                this.house_count = house_count;
            }

            public String getHouse_price() {
                return house_price;
            }

            public void setHouse_price(String house_price) {
                this.house_price = house_price;
            }
        }

        /**
         * Has a subset of NewLotteryHouseBean's fields, without start_time, end_time, the two
         * lottery_draw fields and house_count. No inheritance links the two classes.
         */
        public static class NewOpenHouseBean implements Serializable {
            private String coupon_tag;
            private String start_date;
            private String end_date;
            /**
             * Same primitive default as NewLotteryHouseBean.hid: 0 when never set.
             */
            private int hid;
            private String project_status;
            private String cover_pic;
            private String name;
            private String district;
            private String sale_state;
            private String site;
            private String area;
            private String house_price;

            public String getCoupon_tag() {
                return coupon_tag;
            }

            public void setCoupon_tag(String coupon_tag) {
                this.coupon_tag = coupon_tag;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            /**
             * The only accessor in this class that cannot return null.
             */
            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            public String getProject_status() {
                return project_status;
            }

            public void setProject_status(String project_status) {
                this.project_status = project_status;
            }

            public String getCover_pic() {
                return cover_pic;
            }

            public void setCover_pic(String cover_pic) {
                this.cover_pic = cover_pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getSale_state() {
                return sale_state;
            }

            public void setSale_state(String sale_state) {
                this.sale_state = sale_state;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getHouse_price() {
                return house_price;
            }

            public void setHouse_price(String house_price) {
                this.house_price = house_price;
            }
        }

        /**
         * The same fields as LuckSceneBean.EntryBean, all Strings. It is Serializable, so the list
         * holding it can be serialized along with its parent.
         */
        public static class HouseFmtVideoBean implements Serializable{
            private String city_en;
            private String end_time;
            private String video_time;
            private String create_time;
            private String updatetime;
            private String header;
            private String liveid;
            private String house_h_id;
            private String start_time;
            private String house_name;
            /**
             * A count held as text; parse it before comparing or adding.
             */
            private String click_count;
            private String compere_header;
            private String title;
            private String compere_name;
            /**
             * A status kept as text; any comparison against it is string-based.
             */
            private String video_status;
            private String video_url;
            private String share_url;

            public String getCity_en() {
                return city_en;
            }

            public void setCity_en(String city_en) {
                this.city_en = city_en;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getVideo_time() {
                return video_time;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
            }

            public String getHouse_h_id() {
                return house_h_id;
            }

            public void setHouse_h_id(String house_h_id) {
                this.house_h_id = house_h_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getHouse_name() {
                return house_name;
            }

            public void setHouse_name(String house_name) {
                this.house_name = house_name;
            }

            public String getClick_count() {
                return click_count;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public String getCompere_header() {
                return compere_header;
            }

            public void setCompere_header(String compere_header) {
                this.compere_header = compere_header;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCompere_name() {
                return compere_name;
            }

            public void setCompere_name(String compere_name) {
                this.compere_name = compere_name;
            }

            public String getVideo_status() {
                return video_status;
            }

            public void setVideo_status(String video_status) {
                this.video_status = video_status;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            /**
             * As with every getter in this tree, the value comes back unchanged, null included.
             */
            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }
    }
}
