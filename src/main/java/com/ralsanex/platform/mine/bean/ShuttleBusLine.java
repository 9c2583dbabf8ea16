/*
 * Stores one shuttle order as a Realm object. It has string fields for ids, city, start and end
 * locations, status, third party, time and driver details, plus an isSetting flag. Identity is the
 * order id: equals and hashCode both use only order_id through realmGet$order_id, so two objects
 * with the same order id match in sets and maps. Each realmGet$ and realmSet$ method reads or
 * writes the field of the same name.
 */
package com.ralsanex.platform.mine.bean;

import io.realm.com_ralsanex_platform_mine_bean_ShuttleBusLineRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for a shuttle bus order. The realmGet$ and realmSet$ methods implement its RealmProxyInterface, and Realm
 * accessors should go through them rather than the fields.
 */
public class ShuttleBusLine extends RealmObject implements com_ralsanex_platform_mine_bean_ShuttleBusLineRealmProxyInterface, Serializable {
    /**
     * This is the sole key for equals and hashCode. Set it before putting an instance into a
     * hashed collection, because changing it afterwards changes the object's hash.
     */
    public String order_id;
    public String serial_id;
    public String c_name;
    public String city_en;
    public String location_start;
    public String location_end;
    public String status;
    public String third_party;
    public String appointment_time;
    public String driver_info;//司机信息

    /**
     * Starts as false from the constructor and changes only through realmSet$isSetting or by
     * direct assignment.
     */
    public boolean isSetting;

    /**
     * For a Realm proxy instance the object context is injected first, so the setter call that
     * follows runs against that context.
     */
    public ShuttleBusLine() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field, so a subclass that overrides
        // realmSet$isSetting also receives the false default.
        realmSet$isSetting(false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Counts as equal to another ShuttleBusLine with the same order_id, or to a NoticeModel
        // with the same id. A null order_id throws in the NoticeModel comparison.
        if (o instanceof ShuttleBusLine) {
            String other = ((ShuttleBusLine) o).realmGet$order_id();
            // Two null order ids count as equal, while a null and a non-null id do not.
            return realmGet$order_id() == null ? other == null : realmGet$order_id().equals(other);
        }
        if (o instanceof NoticeModel) {
            NoticeModel notice = (NoticeModel) o;
            // Matches when this order id equals the value of the notice's getId().
            return realmGet$order_id().equals(notice.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only order_id, in step with the ShuttleBusLine branch of equals. A null order id
        // gives 31, and an order id of "a" gives 31 + 97 = 128.
        return 31 + (realmGet$order_id() == null ? 0 : realmGet$order_id().hashCode());
    }

    @Override
    public String realmGet$appointment_time() {
        return appointment_time;
    }

    @Override
    public String realmGet$c_name() {
        return c_name;
    }

    @Override
    public String realmGet$city_en() {
        return city_en;
    }

    @Override
    public String realmGet$driver_info() {
        return driver_info;
    }

    @Override
    public boolean realmGet$isSetting() {
        return isSetting;
    }

    @Override
    public String realmGet$location_end() {
        return location_end;
    }

    @Override
    public String realmGet$location_start() {
        return location_start;
    }

    @Override
    public String realmGet$order_id() {
        return order_id;
    }

    @Override
    public String realmGet$serial_id() {
        return serial_id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$third_party() {
        return third_party;
    }

    @Override
    public void realmSet$appointment_time(String appointmentTime) {
        appointment_time = appointmentTime;
    }

    @Override
    public void realmSet$c_name(String cName) {
        c_name = cName;
    }

    @Override
    public void realmSet$city_en(String cityEn) {
        city_en = cityEn;
    }

    @Override
    public void realmSet$driver_info(String driverInfo) {
        driver_info = driverInfo;
    }

    @Override
    public void realmSet$isSetting(boolean setting) {
        isSetting = setting;
    }

    @Override
    public void realmSet$location_end(String locationEnd) {
        location_end = locationEnd;
    }

    @Override
    public void realmSet$location_start(String locationStart) {
        location_start = locationStart;
    }

    @Override
    public void realmSet$order_id(String orderId) {
        order_id = orderId;
    }

    @Override
    public void realmSet$serial_id(String serialId) {
        serial_id = serialId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$third_party(String thirdParty) {
        third_party = thirdParty;
    }
}
