/*
 * A Realm-persisted, serializable record of one property listing, holding a hid, city, cover
 * image, area, name, room type, district, tags and a timestamp as public fields that are also
 * reachable through getters and setters. Identity rests only on hid and city. Two records with the
 * same hid and city are therefore equal and hash alike, whatever their other values.
 */
package com.ralsanex.platform.ui.mine.model;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Objects;

public class FootPrintBean extends RealmObject implements Serializable {

    // hid              hid
    // city             城市
    // cover            封面图
    // building_area    面积
    // houseName        楼盘名称
    // hometype_name    户型
    // district_name    区县
    // special          标签
    public String hid;
    public String city;
    public String cover;
    public String building_area;
    public String houseName;
    public String hometype_name;
    public String district_name;
    public String special;

    /**
     * Boxed Long, so it stays null until setTimestamp is called; equals and hashCode ignore it.
     */
    public Long timestamp;

    /**
     * Realm needs a public no-argument constructor to create instances of a RealmObject subclass.
     */
    public FootPrintBean() {
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHometype_name() {
        return hometype_name;
    }

    public void setHometype_name(String hometype_name) {
        this.hometype_name = hometype_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means an instance of any subclass
        // never equals a plain FootPrintBean, even with matching hid and city.
        if (o == null || getClass() != o.getClass()) return false;
        FootPrintBean that = (FootPrintBean) o;
        // Null hid or city values compare equal only to null.
        return Objects.equals(hid, that.hid) && Objects.equals(city, that.city);
    }

    /**
     * Hashes the same two fields that equals compares, so equal records always share a hash code.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so hashing never throws.
        return Objects.hash(hid, city);
    }
}
