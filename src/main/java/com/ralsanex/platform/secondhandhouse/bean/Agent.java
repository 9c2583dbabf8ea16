package com.ralsanex.platform.secondhandhouse.bean;

import com.ralsanex.platform.secondhandhouse.impl.BeanMark;

import java.io.Serializable;

/**
 * A second-hand house agent: name, company, photo, mobile with its extension numbers, how many
 * houses the agent lists, and the city the agent was found in.
 */
public class Agent implements Serializable, BeanMark {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String company;
    public String pic;
    public String mobile;
    public String ext_number1;
    public String ext_number2;
    public int housecount;
    public String cityCn;
    public String cityEn;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPic() {
        return pic;
    }

    public String getMobile() {
        return mobile;
    }

    public int getHousecount() {
        return housecount;
    }

    @Override
    public String getCityCn() {
        return cityCn;
    }

    @Override
    public String getCityEn() {
        return cityEn;
    }
}
