package com.ralsanex.platform.mine.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A trip reminder kept in the "notice.realm" store: the trip's id (a tour's line_id or a car
 * order's order_id), its type ("1" tour group, "2" car), the user it belongs to, the chosen day,
 * hour and minute, the trip's name shown in the notification and the reminder time in
 * milliseconds.
 */
public class NoticeModel extends RealmObject {

    @PrimaryKey
    private String id;
    private String type;
    private String uid;
    private String data;
    private String hour;
    private String min;
    private String notice;
    private long time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
