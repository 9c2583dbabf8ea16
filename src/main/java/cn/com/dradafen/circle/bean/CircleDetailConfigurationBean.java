package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A tab of a circle's page: its title and the filter value its list is loaded with.
 */
public class CircleDetailConfigurationBean extends BaseBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
