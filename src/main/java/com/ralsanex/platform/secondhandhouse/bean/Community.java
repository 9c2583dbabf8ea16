package com.ralsanex.platform.secondhandhouse.bean;

import com.ralsanex.platform.secondhandhouse.impl.BeanMark;

import java.io.Serializable;

/**
 * A second-hand housing community: where it is, its average price and how many houses it has for
 * sale and for rent.
 */
public class Community implements Serializable, BeanMark {
    private static final long serialVersionUID = 1L;

    public int id;
    public String city_en;
    public String city_cn;
    public String title;
    public String pic;
    public String district;
    public String block;
    public String addres;
    public String price;
    public String rate;
    public String distance;
    public String percent;
    public int hcount;
    public int rentcount;
    public int subway;
    public int school;
    public double x;
    public double y;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    @Override
    public String getCityCn() {
        return city_cn;
    }

    @Override
    public String getCityEn() {
        return city_en;
    }
}
