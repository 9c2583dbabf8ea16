package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A fitting of a house (a named icon such as bed or air conditioner).
 */
public class HouseConfigBean extends BaseBean {

    private String name;
    private String picurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
