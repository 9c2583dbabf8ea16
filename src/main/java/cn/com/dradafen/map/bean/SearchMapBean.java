package cn.com.dradafen.map.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * The commute search the map opens with: the place's name, its Baidu position and the travel time
 * in minutes (15, 30, 45 or 60).
 */
public class SearchMapBean extends BaseBean {

    private String name;
    private String baidux;
    private String baiduy;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaidux() {
        return baidux;
    }

    public void setBaidux(String baidux) {
        this.baidux = baidux;
    }

    public String getBaiduy() {
        return baiduy;
    }

    public void setBaiduy(String baiduy) {
        this.baiduy = baiduy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
