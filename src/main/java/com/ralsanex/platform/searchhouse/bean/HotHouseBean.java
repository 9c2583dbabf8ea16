/*
 * Stores one hot house entry as a Realm object: city, hid, name, type, value, a timestamp and a
 * district flag, plus type1, value1 and three URL strings. Public getters and setters go through
 * the realmGet$ and realmSet$ accessors, which here read and write the fields directly. A Realm
 * proxy subclass overrides those accessors to use its managed storage, so reading a field directly
 * bypasses that storage on managed instances. The constructor fills in defaults through the same
 * accessors.
 */
package com.ralsanex.platform.searchhouse.bean;

import io.realm.RealmObject;
import io.realm.com_ralsanex_platform_searchhouse_bean_HotHouseBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class HotHouseBean extends RealmObject implements Serializable, com_ralsanex_platform_searchhouse_bean_HotHouseBeanRealmProxyInterface {

    private String city;
    private String hid;
    private String name;
    private String type;
    private String value;

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getHid() {
        return realmGet$hid();
    }

    public void setHid(String hid) {
        realmSet$hid(hid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getTimeStamp() {
        return realmGet$timeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        this.realmSet$timeStamp(timeStamp);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    /**
     * The constructor does not set this, so a new object starts at 0 until setTimeStamp is called.
     */
    private long timeStamp;

    private boolean is_district_type;

    public boolean isIs_district_type() {
        return realmGet$is_district_type();
    }

    public void setIs_district_type(boolean is_district_type) {
        realmSet$is_district_type(is_district_type);
    }

    /**
     * type1 and value1 are public and have only realmGet$ and realmSet$ accessors, with no plain
     * getters.
     */
    public String type1;
    public String value1;

    /**
     * The constructor assigns these three directly rather than through accessors, and this class
     * defines no realm accessors for them.
     */
    public String imp_url;
    public String imp_url_leju;
    public String url;

    public HotHouseBean() {
        // Realm proxy instances need their state initialised first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // After this block every string field is "" and the district flag is false, so getters
        // return "" until a setter stores something else, null included.
        realmSet$city("");
        realmSet$hid("");
        realmSet$name("");
        realmSet$type("");
        realmSet$value("");
        realmSet$is_district_type(false);
        imp_url="";
        imp_url_leju="";
        url="";
        realmSet$type1("");
        realmSet$value1("");
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$hid() {
        return hid;
    }

    @Override
    public void realmSet$hid(String hid) {
        this.hid = hid;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public boolean realmGet$is_district_type() {
        return is_district_type;
    }

    @Override
    public void realmSet$is_district_type(boolean is_district_type) {
        this.is_district_type = is_district_type;
    }

    @Override
    public String realmGet$type1() {
        return type1;
    }

    @Override
    public void realmSet$type1(String type1) {
        this.type1 = type1;
    }

    @Override
    public String realmGet$value1() {
        return value1;
    }

    @Override
    public void realmSet$value1(String value1) {
        this.value1 = value1;
    }
}
