/*
 * Groups the option lists for a set of filters: one String flag, one list of
 * DistrictBlockOptionBean and many lists of ChildBean. Getters return the stored list itself, and
 * setters keep the reference they are given, with no copying, null checks or defaults. Because
 * ChildBean carries selection flags, calling setSelected on an element of a returned list changes
 * what every other holder of this bean sees.
 */
package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

import java.util.List;

public class HouseOptionBean extends BaseBean {

    /**
     * A String, not a boolean, so callers must compare its text; it is null until set.
     */
    private String hasbieshu;
    /**
     * Each List field is null until set, so callers must check for null as well as for an empty
     * list.
     */
    private List<ChildBean> html_tradetype;
    private List<ChildBean> html_area;
    private List<ChildBean> html_floor;
    private List<ChildBean> html_price;
    private List<ChildBean> html_rentprice;
    private List<ChildBean> html_rent_orderby;
    private List<ChildBean> html_sale_orderby;
    private List<ChildBean> html_type;
    private List<ChildBean> html_renttype;
    private List<ChildBean> html_source;

    /**
     * The only list whose element type is not ChildBean.
     */
    private List<DistrictBlockOptionBean> distinct_block_option;

    private List<ChildBean> html_sort;
    private List<ChildBean> html_tags;
    private List<ChildBean> business_estate;
    /**
     * The field, getter and setter share this spelling, so renaming one means renaming all three.
     */
    private List<ChildBean> business_estate_salse;
    private List<ChildBean> office_area;
    private List<ChildBean> rent_officeprice;
    private List<ChildBean> office_level;
    private List<ChildBean> rent_shopprice;
    private List<ChildBean> shop_area;
    private List<ChildBean> shop_type;
    private List<ChildBean> html_completedate;
    private List<ChildBean> html_fitment;
    private List<ChildBean> html_room;
    private List<ChildBean> html_area_orderby;
    private List<ChildBean> html_pptype;
    private List<ChildBean> source_from;
    private List<ChildBean> bieshu_fitment;
    private List<ChildBean> bieshu_buildingtype;
    private List<ChildBean> bieshu_from;
    private List<ChildBean> bieshu_garage;
    private List<ChildBean> bieshu_tags;
    private List<ChildBean> bieshu_rent_orderby;
    private List<ChildBean> bieshu_room;
    private List<ChildBean> bieshu_sale_orderby;
    private List<ChildBean> bieshu_totalfloor;
    private List<ChildBean> bieshu_area;
    private List<ChildBean> xq_sale_orderby;
    private List<ChildBean> xq_rent_orderby;
    private List<ChildBean> villa_estate;
    private List<ChildBean> html_fix;

    /**
     * Returns the raw text with no parsing.
     */
    public String getHasbieshu() {
        return hasbieshu;
    }

    public void setHasbieshu(String hasbieshu) {
        this.hasbieshu = hasbieshu;
    }

    /**
     * Returns the same list instance that was stored, not a copy.
     */
    public List<ChildBean> getHtml_tradetype() {
        return html_tradetype;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show up here.
     */
    public void setHtml_tradetype(List<ChildBean> html_tradetype) {
        this.html_tradetype = html_tradetype;
    }

    public List<ChildBean> getHtml_area() {
        return html_area;
    }

    /**
     * Passing null clears this option list.
     */
    public void setHtml_area(List<ChildBean> html_area) {
        this.html_area = html_area;
    }

    public List<ChildBean> getHtml_floor() {
        return html_floor;
    }

    public void setHtml_floor(List<ChildBean> html_floor) {
        this.html_floor = html_floor;
    }

    /**
     * May return null or an empty list, and this getter never turns one into the other.
     */
    public List<ChildBean> getHtml_price() {
        return html_price;
    }

    public void setHtml_price(List<ChildBean> html_price) {
        this.html_price = html_price;
    }

    public List<ChildBean> getHtml_rentprice() {
        return html_rentprice;
    }

    public void setHtml_rentprice(List<ChildBean> html_rentprice) {
        this.html_rentprice = html_rentprice;
    }

    /**
     * The list order is the order it was stored in; nothing here sorts or filters it.
     */
    public List<ChildBean> getHtml_rent_orderby() {
        return html_rent_orderby;
    }

    public void setHtml_rent_orderby(List<ChildBean> html_rent_orderby) {
        this.html_rent_orderby = html_rent_orderby;
    }

    public List<ChildBean> getHtml_sale_orderby() {
        return html_sale_orderby;
    }

    public void setHtml_sale_orderby(List<ChildBean> html_sale_orderby) {
        this.html_sale_orderby = html_sale_orderby;
    }

    public List<ChildBean> getHtml_type() {
        return html_type;
    }

    public void setHtml_type(List<ChildBean> html_type) {
        this.html_type = html_type;
    }

    public List<ChildBean> getHtml_renttype() {
        return html_renttype;
    }

    public void setHtml_renttype(List<ChildBean> html_renttype) {
        this.html_renttype = html_renttype;
    }

    public List<ChildBean> getHtml_source() {
        return html_source;
    }

    public void setHtml_source(List<ChildBean> html_source) {
        this.html_source = html_source;
    }


    /**
     * Returns DistrictBlockOptionBean elements, so code that walks the ChildBean lists cannot
     * reuse this one unchanged.
     */
    public List<DistrictBlockOptionBean> getDistinct_block_option() {
        return distinct_block_option;
    }

    /**
     * Lookups by property name, such as reflection or bean mapping, must use this exact spelling.
     */
    public void setDistinct_block_option(List<DistrictBlockOptionBean> distinct_block_option) {
        this.distinct_block_option = distinct_block_option;
    }

    public List<ChildBean> getHtml_sort() {
        return html_sort;
    }

    public void setHtml_sort(List<ChildBean> html_sort) {
        this.html_sort = html_sort;
    }

    public List<ChildBean> getHtml_tags() {
        return html_tags;
    }

    public void setHtml_tags(List<ChildBean> html_tags) {
        this.html_tags = html_tags;
    }

    public List<ChildBean> getBusiness_estate() {
        return business_estate;
    }

    public void setBusiness_estate(List<ChildBean> business_estate) {
        this.business_estate = business_estate;
    }

    public List<ChildBean> getBusiness_estate_salse() {
        return business_estate_salse;
    }

    public void setBusiness_estate_salse(List<ChildBean> business_estate_salse) {
        this.business_estate_salse = business_estate_salse;
    }

    public List<ChildBean> getOffice_area() {
        return office_area;
    }

    public void setOffice_area(List<ChildBean> office_area) {
        this.office_area = office_area;
    }

    public List<ChildBean> getRent_officeprice() {
        return rent_officeprice;
    }

    public void setRent_officeprice(List<ChildBean> rent_officeprice) {
        this.rent_officeprice = rent_officeprice;
    }

    public List<ChildBean> getOffice_level() {
        return office_level;
    }

    public void setOffice_level(List<ChildBean> office_level) {
        this.office_level = office_level;
    }

    public List<ChildBean> getRent_shopprice() {
        return rent_shopprice;
    }

    public void setRent_shopprice(List<ChildBean> rent_shopprice) {
        this.rent_shopprice = rent_shopprice;
    }

    public List<ChildBean> getShop_area() {
        return shop_area;
    }

    public void setShop_area(List<ChildBean> shop_area) {
        this.shop_area = shop_area;
    }

    /**
     * Selection flags on these ChildBean items stay set across reads, because the same objects
     * come back each time.
     */
    public List<ChildBean> getShop_type() {
        return shop_type;
    }

    public void setShop_type(List<ChildBean> shop_type) {
        this.shop_type = shop_type;
    }

    public List<ChildBean> getHtml_completedate() {
        return html_completedate;
    }

    public void setHtml_completedate(List<ChildBean> html_completedate) {
        this.html_completedate = html_completedate;
    }

    /**
     * A ChildBean in any list may carry coordinates, but this bean never reads them.
     */
    public List<ChildBean> getHtml_fitment() {
        return html_fitment;
    }

    public void setHtml_fitment(List<ChildBean> html_fitment) {
        this.html_fitment = html_fitment;
    }

    public List<ChildBean> getHtml_room() {
        return html_room;
    }

    public void setHtml_room(List<ChildBean> html_room) {
        this.html_room = html_room;
    }

    public List<ChildBean> getHtml_area_orderby() {
        return html_area_orderby;
    }

    public void setHtml_area_orderby(List<ChildBean> html_area_orderby) {
        this.html_area_orderby = html_area_orderby;
    }

    public List<ChildBean> getHtml_pptype() {
        return html_pptype;
    }

    public void setHtml_pptype(List<ChildBean> html_pptype) {
        this.html_pptype = html_pptype;
    }

    /**
     * Has no prefix, unlike its neighbours, yet it is handled the same way by a plain get and set.
     */
    public List<ChildBean> getSource_from() {
        return source_from;
    }

    public void setSource_from(List<ChildBean> source_from) {
        this.source_from = source_from;
    }

    /**
     * The bieshu_ lists are stored apart from their html_ counterparts, so setting one never
     * touches another.
     */
    public List<ChildBean> getBieshu_fitment() {
        return bieshu_fitment;
    }

    public void setBieshu_fitment(List<ChildBean> bieshu_fitment) {
        this.bieshu_fitment = bieshu_fitment;
    }

    public List<ChildBean> getBieshu_buildingtype() {
        return bieshu_buildingtype;
    }

    public void setBieshu_buildingtype(List<ChildBean> bieshu_buildingtype) {
        this.bieshu_buildingtype = bieshu_buildingtype;
    }

    public List<ChildBean> getBieshu_from() {
        return bieshu_from;
    }

    public void setBieshu_from(List<ChildBean> bieshu_from) {
        this.bieshu_from = bieshu_from;
    }

    public List<ChildBean> getBieshu_garage() {
        return bieshu_garage;
    }

    public void setBieshu_garage(List<ChildBean> bieshu_garage) {
        this.bieshu_garage = bieshu_garage;
    }

    public List<ChildBean> getBieshu_tags() {
        return bieshu_tags;
    }

    public void setBieshu_tags(List<ChildBean> bieshu_tags) {
        this.bieshu_tags = bieshu_tags;
    }

    /**
     * Like every setter here, this one replaces the whole list; there is no method to add or
     * remove single items.
     */
    public List<ChildBean> getBieshu_rent_orderby() {
        return bieshu_rent_orderby;
    }

    public void setBieshu_rent_orderby(List<ChildBean> bieshu_rent_orderby) {
        this.bieshu_rent_orderby = bieshu_rent_orderby;
    }

    public List<ChildBean> getBieshu_room() {
        return bieshu_room;
    }

    public void setBieshu_room(List<ChildBean> bieshu_room) {
        this.bieshu_room = bieshu_room;
    }

    public List<ChildBean> getBieshu_sale_orderby() {
        return bieshu_sale_orderby;
    }

    public void setBieshu_sale_orderby(List<ChildBean> bieshu_sale_orderby) {
        this.bieshu_sale_orderby = bieshu_sale_orderby;
    }

    public List<ChildBean> getBieshu_totalfloor() {
        return bieshu_totalfloor;
    }

    public void setBieshu_totalfloor(List<ChildBean> bieshu_totalfloor) {
        this.bieshu_totalfloor = bieshu_totalfloor;
    }

    public List<ChildBean> getBieshu_area() {
        return bieshu_area;
    }

    public void setBieshu_area(List<ChildBean> bieshu_area) {
        this.bieshu_area = bieshu_area;
    }

    /**
     * Returns null until setXq_sale_orderby runs, even if other lists have been set.
     */
    public List<ChildBean> getXq_sale_orderby() {
        return xq_sale_orderby;
    }

    public void setXq_sale_orderby(List<ChildBean> xq_sale_orderby) {
        this.xq_sale_orderby = xq_sale_orderby;
    }

    public List<ChildBean> getXq_rent_orderby() {
        return xq_rent_orderby;
    }

    public void setXq_rent_orderby(List<ChildBean> xq_rent_orderby) {
        this.xq_rent_orderby = xq_rent_orderby;
    }

    public List<ChildBean> getVilla_estate() {
        return villa_estate;
    }

    public void setVilla_estate(List<ChildBean> villa_estate) {
        this.villa_estate = villa_estate;
    }

    public List<ChildBean> getHtml_fix() {
        return html_fix;
    }

    /**
     * No accessor depends on another, so they may be called in any order.
     */
    public void setHtml_fix(List<ChildBean> html_fix) {
        this.html_fix = html_fix;
    }
}
