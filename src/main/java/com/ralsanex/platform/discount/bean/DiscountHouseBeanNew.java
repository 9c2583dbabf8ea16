/*
 * Holds the parsed discount-house response. data splits into a brand section (a "more" link plus
 * brand cards), a list of coupon houses and a list of viewing-car entries. The nested types have
 * only private fields and getters, with no setters or constructors taking values. Their fields can
 * therefore only be filled by a deserializer writing them by name, which is why field names such
 * as brand_list, pic_s and tel400 keep their raw key spelling.
 */
package com.ralsanex.platform.discount.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠楼盘 v70/coupon/lists602.json：品牌优惠、楼盘优惠券、看房车
 */
public class DiscountHouseBeanNew implements Serializable {

    /**
     * Stays null when the response has no data key, so callers must check it before reading any
     * section.
     */
    private EntryBean data;

    public EntryBean getData() {
        return data;
    }

    /**
     * Every nested class is static, so each can be created without an enclosing instance. Each
     * also implements Serializable, because Java serialization of the whole response fails at the
     * first member that does not.
     */
    public static class EntryBean implements Serializable {
        /**
         * The name brand_list is used twice. Here it holds the BrandListBeanX section; inside that
         * section it is the list of brand cards.
         */
        private BrandListBeanX brand_list;
        /**
         * Either list stays null when its key is absent.
         */
        private List<CouponHouseBean> coupon_house;
        private List<CouponCarBean> coupon_car;

        public BrandListBeanX getBrand_list() {
            return brand_list;
        }

        public List<CouponHouseBean> getCoupon_house() {
            return coupon_house;
        }

        public List<CouponCarBean> getCoupon_car() {
            return coupon_car;
        }

        /** 品牌优惠：更多入口 link 与品牌卡片 */
        public static class BrandListBeanX implements Serializable {
            /**
             * link belongs to the section as a whole, while each card carries its own url.
             */
            private String link;
            private List<BrandListBean> brand_list;

            public String getLink() {
                return link;
            }

            public List<BrandListBean> getBrand_list() {
                return brand_list;
            }

            public static class BrandListBean implements Serializable {
                private String title;
                private String logo;
                /**
                 * total is kept as text, like every count in this response, so it must be parsed
                 * before any arithmetic.
                 */
                private String total;
                private String desc1;
                private String desc2;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getLogo() {
                    return logo;
                }

                public String getTotal() {
                    return total;
                }

                public String getDesc1() {
                    return desc1;
                }

                public String getDesc2() {
                    return desc2;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /** 楼盘优惠券与看房车共用的楼盘字段 */
        public static class CouponHouseBean implements Serializable {
            /**
             * These fields are shared with CouponCarBean, so adding a field here adds it to both
             * lists.
             */
            private String title;
            private String city;
            private String hid;
            private String name;
            private String pic_s;
            private String price_display;
            private String district_name;
            private String tel400;
            private String system_type;
            private String system_type_name;
            private String project_status_name;
            private String url;
            /**
             * im is a nested object and stays null when the house has none.
             */
            private ImBean im;

            public String getTitle() {
                return title;
            }

            public String getCity() {
                return city;
            }

            public String getHid() {
                return hid;
            }

            public String getName() {
                return name;
            }

            public String getPic_s() {
                return pic_s;
            }

            public String getPrice_display() {
                return price_display;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getTel400() {
                return tel400;
            }

            public String getSystem_type() {
                return system_type;
            }

            public String getSystem_type_name() {
                return system_type_name;
            }

            public String getProject_status_name() {
                return project_status_name;
            }

            public String getUrl() {
                return url;
            }

            public ImBean getIm() {
                return im;
            }
        }

        /**
         * Adds no fields, so a viewing-car entry parses exactly like a coupon house. The
         * coupon_car list still gets its own element type.
         */
        public static class CouponCarBean extends CouponHouseBean {
        }

        /** 楼盘的置业顾问 IM */
        public static class ImBean implements Serializable {
            /**
             * zhiye_imid sits beside the zhiye profile and is separate from that profile's
             * imgroupid.
             */
            private String zhiye_imid;
            private ZhiyeBean zhiye;

            public String getZhiye_imid() {
                return zhiye_imid;
            }

            public ZhiyeBean getZhiye() {
                return zhiye;
            }
        }

        /**
         * years, like the other numbers in the profile, arrives as a string.
         */
        public static class ZhiyeBean implements Serializable {
            private String username;
            private String logo;
            private String years;
            private String imgroupid;
            private String mobile_tel;
            private String subphone;

            public String getUsername() {
                return username;
            }

            public String getLogo() {
                return logo;
            }

            public String getYears() {
                return years;
            }

            public String getImgroupid() {
                return imgroupid;
            }

            public String getMobile_tel() {
                return mobile_tel;
            }

            public String getSubphone() {
                return subphone;
            }
        }
    }
}
