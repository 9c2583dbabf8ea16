/*
 * Holds one home navigation entry as public fields, with no behaviour.
 */
package com.ralsanex.platform.home.bean;

/**
 * 导航bean对象
 */
public class HomeNavBean implements BaseBean{

    public String link;
    public String pic;
    public String name;
    public String type;
    public int imgId;

}
