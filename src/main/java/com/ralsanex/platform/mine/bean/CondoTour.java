/*
 * Holds one tour order with its line, meeting time and place, contact and status. It also has an
 * array of nested tours in entry and an isSetting flag.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class CondoTour implements Serializable {
    /**
     * Sets every string to empty, entry to a zero-length array and isSetting to false, so a fresh
     * object has no null fields.
     */
    public CondoTour() {
        order_id = "";
        activity_id = "";
        line_id = "";
        city = "";
        line_name = "";
        muster_time = "";
        muster_location = "";
        contact_name = "";
        contact_tel = "";
        status = "";
        entry = new CondoTour[0];
        isSetting = false;
    }

    public String order_id;
    public String activity_id;
    public String line_id;
    public String city;
    public String line_name;
    public String muster_time;
    public String muster_location;
    public String contact_name;
    public String contact_tel;
    public String status;
    public CondoTour[] entry;
    public boolean isSetting;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof NoticeModel) {
            NoticeModel other = (NoticeModel) obj;
            return this.line_id.equals(other.getId());
        } else {
            return false;
        }
    }

    /**
     * Hashes on line_id alone; a null line_id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.line_id == null ? 0 : this.line_id.hashCode());
        return result;
    }
}
