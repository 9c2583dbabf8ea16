package cn.com.dradafen.community.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A place around the community on its map (a stop, a school, a shop): name, address and distance
 * from the community in metres.
 */
public class PoiInfoBean extends BaseBean {

    private String name;
    private String address;
    private double distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
