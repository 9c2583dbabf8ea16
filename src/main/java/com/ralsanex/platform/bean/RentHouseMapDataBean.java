/*
 * Holds one map point's rental data as plain strings, each behind a bare getter and setter with no
 * checking or conversion, on top of whatever MapBaseBean keeps; it is Serializable so a point can
 * be passed whole, for example between screens.
 */
package com.ralsanex.platform.bean;

import com.ralsanex.platform.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * A rental community on the map: its place, its average rent and how many flats it has for rent.
 */
public class RentHouseMapDataBean extends MapBaseBean implements Serializable {
    /**
     * Fixed at 1, so saved or passed forms still read back after fields are added; a field that is
     * renamed or removed loses its value on reading.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String pic;
    private String title;
    private String district;
    private String block;
    /**
     * Both counts are kept as text as they arrive; parse them before any arithmetic, and expect
     * null until set.
     */
    private String hcount;
    private String rentcount;
    private String subway;
    private String school;
    /**
     * price, rate and percent are text too, so sorting them as strings puts "900" after "1200".
     */
    private String price;
    private String rate;
    private String percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getHcount() {
        return hcount;
    }

    public void setHcount(String hcount) {
        this.hcount = hcount;
    }

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
