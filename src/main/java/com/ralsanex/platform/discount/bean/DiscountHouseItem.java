/*
 * A flat row model for one multi-type list, where each instance is a section title, a brand-list
 * block, a house coupon row or a car coupon row, told apart by `type`. The fragment builds these
 * rows from the response beans: it sets the type with setType, then copies only the fields that
 * kind of row needs, leaving the others null. getItemType reports that same `type`, so the adapter
 * library picks the row layout from whatever setType stored.
 */
package com.ralsanex.platform.discount.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DiscountHouseItem implements MultiItemEntity, Serializable {
    /**
     * 优惠楼盘所有项目标题
     */
    private String title;
    /**
     * Holds one of the four constants below; getItemType returns it to the multi-item adapter.
     */
    private int type;
    //本地定义项目类型
    public final static int ITEM_TITLE = 4;
    /**
     * The fragment adds a title row (4) before each coupon section's rows (2 or 3); a brand-list
     * row (1) carries only brandListBeanXList and has no title row.
     */
    public final static int COUPON_CAR = 3;
    public final static int COUPON_HOUSE = 2;
    public final static int BRAND_LIST = 1;


    private int itemType;
    private String url;
    private String name;
    /**
     * 楼盘编号
     */
    private String hid;
    private String pic_s;
    private String city;
    /**
     * A reference taken straight from the source coupon bean; it is not rebuilt here.
     */
    private DiscountHouseBeanNew.EntryBean.ImBean im;
    private String price_display;
    private String district_name;
    /**
     * 400电话
     */
    private String tel400;
    private String system_type_name;
    private String project_status_name;
    private String system_type;
    //详情描述
    private String desc;
    //品牌列表
    public DiscountHouseBeanNew.EntryBean.BrandListBeanX brandListBeanXList;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns `type`, not `itemType`, so the view type follows setType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHid() {
        return hid;
    }

    public String getPic_s() {
        return pic_s;
    }

    public String getCity() {
        return city;
    }

    public DiscountHouseBeanNew.EntryBean.ImBean getIm() {
        return im;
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

    public String getSystem_type_name() {
        return system_type_name;
    }

    public String getProject_status_name() {
        return project_status_name;
    }

    /**
     * In the shown fragment only house coupon rows set this; car coupon rows leave it null.
     */
    public String getSystem_type() {
        return system_type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Set only on BRAND_LIST rows; it is null on title and coupon rows built by the fragment.
     */
    public DiscountHouseBeanNew.EntryBean.BrandListBeanX getBrandListBeanXList() {
        return brandListBeanXList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setPic_s(String pic_s) {
        this.pic_s = pic_s;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIm(DiscountHouseBeanNew.EntryBean.ImBean im) {
        this.im = im;
    }

    public void setPrice_display(String price_display) {
        this.price_display = price_display;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setTel400(String tel400) {
        this.tel400 = tel400;
    }

    public void setSystem_type_name(String system_type_name) {
        this.system_type_name = system_type_name;
    }

    public void setProject_status_name(String project_status_name) {
        this.project_status_name = project_status_name;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public void setBrandListBeanXList(DiscountHouseBeanNew.EntryBean.BrandListBeanX brandListBeanXList) {
        this.brandListBeanXList = brandListBeanXList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Writes `itemType`, which getItemType does not read; use setType to change the reported view
     * type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
