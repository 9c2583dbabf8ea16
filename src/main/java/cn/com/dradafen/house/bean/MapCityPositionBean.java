/*
 * Holds a map position as two double coordinates and a zoom value kept as text, with plain getters
 * and setters on top of BaseBean.
 */
package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

public class MapCityPositionBean extends BaseBean {
    private double baidu_x;
    private double baidu_y;
    private String zoom;

    public double getBaidu_x() {
        return baidu_x;
    }

    public double getBaidu_y() {
        return baidu_y;
    }

    public String getZoom() {
        return zoom;
    }

    public void setBaidu_x(double baidu_x) {
        this.baidu_x = baidu_x;
    }

    public void setBaidu_y(double baidu_y) {
        this.baidu_y = baidu_y;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
