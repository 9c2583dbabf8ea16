/*
 * Holds one city's data as a Serializable bean that afinal's @Table annotation maps to the
 * citybean SQLite table, together with in-memory UI state such as whether it is the current city
 * or a hot city. Service flags such as esf, ljd and mcard are kept as strings rather than
 * booleans. Every string field starts as the empty string, so an unset field reads as "" rather
 * than null. Each getter and setter only reads or writes one field, and SwitchCityObserverManager
 * hands instances of this class to its listeners.
 */
package com.ralsanex.platform.recommend.bean;

import java.io.Serializable;
import java.util.ArrayList;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * Name: CityBean
 * Desc: 城市信息bean
 */
@Table(name = "citybean")
public class CityBean implements Serializable {
    public int id;
    //城市英文简写
    public String city_en = "";
    //城市名称
    public String city_cn = "";
    //城市拼音
    public String city_py = "";
    //是否开通公众号
    public String city_pub = "";
    //是否开通二手房
    public String esf = "";
    //是否开通楼交会
    public String ljd = "";
    //是否开通名片
    public String mcard = "";
    public String x = "";
    public String y = "";
    public String isInSite = "";
    /**
     * Starts false and changes only through setCurrentCity, so a newly built instance is not
     * marked current until a caller sets it.
     */
    private boolean isCurrentCity;//是否是正在使用的城市
    private boolean isHotCity;
    /**
     * Starts as an empty list, so getHotList returns a non-null list until setHotList stores
     * another reference, which may be null.
     */
    private ArrayList<CityBean> hotList = new ArrayList<CityBean>();
    //是否开通二手房
    @Transient
    public String city_esf = "";

    public String getCity_cn() {
        return city_cn;
    }

    public String getCity_en() {
        return city_en;
    }

    public String getCity_esf() {
        return city_esf;
    }

    public String getCity_pub() {
        return city_pub;
    }

    public String getCity_py() {
        return city_py;
    }

    public String getEsf() {
        return esf;
    }

    public ArrayList<CityBean> getHotList() {
        return hotList;
    }

    public int getId() {
        return id;
    }

    public String getIsInSite() {
        return isInSite;
    }

    public String getLjd() {
        return ljd;
    }

    public String getMcard() {
        return mcard;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    /**
     * Reads the same mcard field as getMcard, and setmCard writes the same field as setMcard, so
     * the two spellings can be used interchangeably.
     */
    public String getmCard() {
        return mcard;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public boolean isHotCity() {
        return isHotCity;
    }

    public void setCity_cn(String city_cn) {
        this.city_cn = city_cn;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public void setCity_esf(String city_esf) {
        this.city_esf = city_esf;
    }

    public void setCity_pub(String city_pub) {
        this.city_pub = city_pub;
    }

    public void setCity_py(String city_py) {
        this.city_py = city_py;
    }

    public void setCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public void setEsf(String esf) {
        this.esf = esf;
    }

    public void setHotCity(boolean isHotCity) {
        this.isHotCity = isHotCity;
    }

    public void setHotList(ArrayList<CityBean> hotList) {
        this.hotList = hotList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsInSite(String isInSite) {
        this.isInSite = isInSite;
    }

    public void setLjd(String ljd) {
        this.ljd = ljd;
    }

    public void setMcard(String mcard) {
        this.mcard = mcard;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setmCard(String mCard) {
        this.mcard = mCard;
    }
}
