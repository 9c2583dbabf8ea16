/*
 * Holds one option entry: a name and a code, two selection flags and a pair of coordinates, with
 * plain getters and setters and no logic.
 */
package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

public class ChildBean extends BaseBean {

    private String name;
    private String code;
    private boolean haveSelectedChild;//是否有选中的子节点
    private boolean isSelected;//是否当前属性自己被选中
    /**
     * Coordinates left unset read as 0.0, so a real 0.0 cannot be told apart from no value.
     */
    private double baidu_x,baidu_y;//百度坐标

    public double getBaidu_x() {
        return baidu_x;
    }

    public void setBaidu_x(double baidu_x) {
        this.baidu_x = baidu_x;
    }

    public double getBaidu_y() {
        return baidu_y;
    }

    public void setBaidu_y(double baidu_y) {
        this.baidu_y = baidu_y;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public boolean isHaveSelectedChild() {
        return haveSelectedChild;
    }

    public void setHaveSelectedChild(boolean haveSelectedChild) {
        this.haveSelectedChild = haveSelectedChild;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The flag is exposed as the property "selected" through isSelected and setSelected, not under
     * the field name.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
