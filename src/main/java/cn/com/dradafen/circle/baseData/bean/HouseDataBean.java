/*
 * Adds the shared house to a feed post: its pictures, title, community, district, block, area,
 * price with unit, rent type, room type, trade type and tags. The nested TagBean pairs a name with
 * a style string; it is separate from the plain string tags of BaseDataBean.
 */
package cn.com.dradafen.circle.baseData.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A post that shares a house.
 */
public class HouseDataBean extends BaseDataBean {

    /**
     * null until set, so rows that show a house post should check it before reading its fields.
     */
    private HouseBean house;

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public static class HouseBean extends BaseBean {
        /**
         * A list of picture strings, null until set; check that it is non-null and non-empty
         * before taking the first one.
         */
        private List<String> picurl;
        private String housetitle;
        private String communityname;
        private String district;
        private String block;
        private String buildingarea;
        /**
         * The price is kept apart from its unit, both as strings, so formatting and any number
         * parsing are left to the code that shows them.
         */
        private String price;
        private String priceunit;
        private String renttype;
        private String roomtypemiddle;
        private String tradetype;
        /**
         * Uses this file's TagBean, not TopicConfigBean.TagBean and not the string tags of
         * BaseDataBean.
         */
        private List<TagBean> tag;

        public List<String> getPicurl() {
            return picurl;
        }

        public void setPicurl(List<String> picurl) {
            this.picurl = picurl;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public void setHousetitle(String housetitle) {
            this.housetitle = housetitle;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public String getBuildingarea() {
            return buildingarea;
        }

        public void setBuildingarea(String buildingarea) {
            this.buildingarea = buildingarea;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceunit() {
            return priceunit;
        }

        public void setPriceunit(String priceunit) {
            this.priceunit = priceunit;
        }

        public String getRenttype() {
            return renttype;
        }

        public void setRenttype(String renttype) {
            this.renttype = renttype;
        }

        public String getRoomtypemiddle() {
            return roomtypemiddle;
        }

        public void setRoomtypemiddle(String roomtypemiddle) {
            this.roomtypemiddle = roomtypemiddle;
        }

        public String getTradetype() {
            return tradetype;
        }

        public void setTradetype(String tradetype) {
            this.tradetype = tradetype;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }
    }

    /**
     * A house tag holds a name and a raw style string; no style values are defined or checked
     * here.
     */
    public static class TagBean extends BaseBean {
        private String name;
        private String style;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}
