/*
 * Models a nested result tree. The top object holds a total, a list of district names, a list of
 * KFTInfoBean points, a list of routes and one LongActivityBean. Each route (LineOfHousesBean)
 * wraps a LineDetailBean, which pairs one LineIntroductionBean with the list of houses on that
 * route. Every method only reads or writes a single field, so nothing is computed, checked or
 * copied. Every field starts null until a setter assigns it. All nested types are static, so each
 * can be built without an enclosing instance.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes the list elements, which is why each nested type
 * implements Serializable as well. Any new type placed in these lists needs the same, or writing
 * the object throws NotSerializableException.
 */
public class LookHoustTeamEntry implements Serializable {

    /**
     * Kept as text, not a number. A caller that needs a count has to parse it and handle null or
     * non-numeric values itself.
     */
    private String total;
    /**
     * District names as plain strings. Nothing here ties them to the district field of the houses
     * further down, which is also a string.
     */
    private List<String> all_districts;
    /**
     * One element per route. The route's content sits one level deeper, in each element's
     * line_detail.
     */
    private List<LineOfHousesBean> line_of_houses;
    /**
     * A single object, not a list. Its sign_up_* fields share three names with
     * LineIntroductionBean but are separate fields on a separate object, so setting one does not
     * change the other.
     */
    private LongActivityBean long_activity;

    public List<String> getAll_districts() {
        return all_districts;
    }
    /**
     * Returns the field declared just below. Java lets a method use a field declared later in the
     * class, so this order has no effect.
     */
    public List<KFTInfoBean> getInfo() {
        return info;
    }
    /**
     * Nothing in this class links these points to the routes in line_of_houses. The only field
     * name KFTInfoBean and LineIntroductionBean share is line_id.
     */
    private List<KFTInfoBean> info;
    public List<LineOfHousesBean> getLine_of_houses() {
        return line_of_houses;
    }

    public LongActivityBean getLong_activity() {
        return long_activity;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Setters keep the caller's reference as is. Later changes to that list show through the
     * matching getter, and a null argument is stored as null.
     */
    public void setAll_districts(List<String> all_districts) {
        this.all_districts = all_districts;
    }
    public void setInfo(List<KFTInfoBean> info) {
        this.info = info;
    }

    public void setLine_of_houses(List<LineOfHousesBean> line_of_houses) {
        this.line_of_houses = line_of_houses;
    }

    public void setLong_activity(LongActivityBean long_activity) {
        this.long_activity = long_activity;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Extends MapCoordinateItem and declares its own coordx and coordy strings. These are plain
     * text, so any numeric use needs the caller to parse them and to cope with null or non-numeric
     * values.
     */
    public static class KFTInfoBean extends MapCoordinateItem implements Serializable{


        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getCoordx() {
            return coordx;
        }

        public void setCoordx(String coordx) {
            this.coordx = coordx;
        }

        public String getCoordy() {
            return coordy;
        }

        public void setCoordy(String coordy) {
            this.coordy = coordy;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        private String line_id;
        private String topic;
        private String coordx;
        private String coordy;
        private String activity_id;

    }

    /**
     * A one-field wrapper: to reach a route's introduction and houses, readers must go through
     * getLine_detail(), which returns null until it is set.
     */
    public static class LineOfHousesBean implements Serializable {

        private LineDetailBean line_detail;

        public LineDetailBean getLine_detail() {
            return line_detail;
        }

        public void setLine_detail(LineDetailBean line_detail) {
            this.line_detail = line_detail;
        }

        /**
         * Static nested inside LineOfHousesBean, so it can be constructed on its own. It holds
         * exactly one introduction and one list of houses.
         */
        public static class LineDetailBean implements Serializable{

            private LineIntroductionBean line_introduction;
            private List<LineHaveHousesBean> line_have_houses;

            public LineIntroductionBean getLine_introduction() {
                return line_introduction;
            }

            public void setLine_introduction(LineIntroductionBean line_introduction) {
                this.line_introduction = line_introduction;
            }

            public List<LineHaveHousesBean> getLine_have_houses() {
                return line_have_houses;
            }

            public void setLine_have_houses(List<LineHaveHousesBean> line_have_houses) {
                this.line_have_houses = line_have_houses;
            }


            /**
             * Has the same nine string fields and the same MapCoordinateItem parent as
             * MapKftInfoBean.HouseEntity, yet it is a distinct type. A value of one cannot be
             * assigned to the other, and a field added to one does not appear in the other.
             */
            public static class LineHaveHousesBean extends MapCoordinateItem implements Serializable {

                private String hid;
                private String name;
                private String address;
                /**
                 * Price is kept as received text. No unit or number format is enforced here.
                 */
                private String price;
                private String district;
                private String buy;
                private String pic_s320;
                private String city_code;
                private String saletext;

                public String getHid() {
                    return hid;
                }

                public void setHid(String hid) {
                    this.hid = hid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getDistrict() {
                    return district;
                }

                public void setDistrict(String district) {
                    this.district = district;
                }

                public String getBuy() {
                    return buy;
                }

                public void setBuy(String buy) {
                    this.buy = buy;
                }

                public String getPic_s320() {
                    return pic_s320;
                }

                public void setPic_s320(String pic_s320) {
                    this.pic_s320 = pic_s320;
                }

                public String getCity_code() {
                    return city_code;
                }

                public void setCity_code(String city_code) {
                    this.city_code = city_code;
                }

                public String getSaletext() {
                    return saletext;
                }

                public void setSaletext(String saletext) {
                    this.saletext = saletext;
                }
            }

            /**
             * Describes one route with sixteen fields: fifteen strings and the list
             * line_include_districts. Times such as muster_time and dead_line stay as strings, so
             * no date parsing or validation happens in this class.
             */
            public static class LineIntroductionBean implements Serializable {

                private String line_id;
                private String pic;
                private String title;
                private String sign_up_title;
                private String sign_up_city;
                /**
                 * Both sign_up_activity_id and active_id are stored. The class keeps them
                 * independent and never checks that they agree.
                 */
                private String sign_up_activity_id;
                private String muster_time;
                private String muster_location;
                private String bus_addr;
                private String dead_line;
                private String contact_name;
                private String contact_tel;
                private String active_id;
                private String lookhouse_route;
                /**
                 * Text like total, so it has to be parsed before it can be treated as a count.
                 */
                private String signup_unum;

                public List<String> getLine_include_districts() {
                    return line_include_districts;
                }

                public void setLine_include_districts(List<String> line_include_districts) {
                    this.line_include_districts = line_include_districts;
                }

                /**
                 * Declared after its accessors, which Java allows. Like every other field here, it
                 * is null until set.
                 */
                private List<String> line_include_districts;

                public String getLine_id() {
                    return line_id;
                }

                public void setLine_id(String line_id) {
                    this.line_id = line_id;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSign_up_title() {
                    return sign_up_title;
                }

                public void setSign_up_title(String sign_up_title) {
                    this.sign_up_title = sign_up_title;
                }

                public String getSign_up_city() {
                    return sign_up_city;
                }

                public void setSign_up_city(String sign_up_city) {
                    this.sign_up_city = sign_up_city;
                }

                public String getSign_up_activity_id() {
                    return sign_up_activity_id;
                }

                public void setSign_up_activity_id(String sign_up_activity_id) {
                    this.sign_up_activity_id = sign_up_activity_id;
                }

                public String getMuster_time() {
                    return muster_time;
                }

                public void setMuster_time(String muster_time) {
                    this.muster_time = muster_time;
                }

                public String getMuster_location() {
                    return muster_location;
                }

                public void setMuster_location(String muster_location) {
                    this.muster_location = muster_location;
                }

                public String getBus_addr() {
                    return bus_addr;
                }

                public void setBus_addr(String bus_addr) {
                    this.bus_addr = bus_addr;
                }

                public String getDead_line() {
                    return dead_line;
                }

                public void setDead_line(String dead_line) {
                    this.dead_line = dead_line;
                }

                public String getContact_name() {
                    return contact_name;
                }

                public void setContact_name(String contact_name) {
                    this.contact_name = contact_name;
                }

                public String getContact_tel() {
                    return contact_tel;
                }

                public void setContact_tel(String contact_tel) {
                    this.contact_tel = contact_tel;
                }


                public String getActive_id() {
                    return active_id;
                }

                public void setActive_id(String active_id) {
                    this.active_id = active_id;
                }

                public String getLookhouse_route() {
                    return lookhouse_route;
                }

                public void setLookhouse_route(String lookhouse_route) {
                    this.lookhouse_route = lookhouse_route;
                }

                public String getSignup_unum() {
                    return signup_unum;
                }

                public void setSignup_unum(String signup_unum) {
                    this.signup_unum = signup_unum;
                }

            }
        }
    }

    /**
     * Its deadline field is named sign_up_deadline, while LineIntroductionBean names its deadline
     * field dead_line. The other three field names match that class's sign_up_* fields.
     */
    public static class LongActivityBean implements Serializable{

        private String sign_up_activity_id;
        private String sign_up_city;
        private String sign_up_title;
        private String sign_up_deadline;

        public String getSign_up_activity_id() {
            return sign_up_activity_id;
        }

        public void setSign_up_activity_id(String sign_up_activity_id) {
            this.sign_up_activity_id = sign_up_activity_id;
        }

        public String getSign_up_city() {
            return sign_up_city;
        }

        public void setSign_up_city(String sign_up_city) {
            this.sign_up_city = sign_up_city;
        }

        public String getSign_up_title() {
            return sign_up_title;
        }

        public void setSign_up_title(String sign_up_title) {
            this.sign_up_title = sign_up_title;
        }

        public String getSign_up_deadline() {
            return sign_up_deadline;
        }

        public void setSign_up_deadline(String sign_up_deadline) {
            this.sign_up_deadline = sign_up_deadline;
        }
    }
}
