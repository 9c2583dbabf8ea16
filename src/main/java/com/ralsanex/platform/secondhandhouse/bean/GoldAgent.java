/*
 * Holds one agent's display fields for the second-hand house search list. Each field is public and
 * also has a plain getter and setter, so both ways read and write the same value. No
 * serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields changes it.
 */
package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * 二手房搜索列表--经纪人实体类
 *
 */
public class GoldAgent implements Serializable {
    public String agentcompany;
    public String realname;
    public String ext_number1;
    public String ext_number2;
    public String facephoto;

    public String getAgentcompany() {
        return agentcompany;
    }

    public void setAgentcompany(String agentcompany) {
        this.agentcompany = agentcompany;
    }

    public String getExt_number1() {
        return ext_number1;
    }

    public void setExt_number1(String ext_number1) {
        this.ext_number1 = ext_number1;
    }

    public String getExt_number2() {
        return ext_number2;
    }

    public void setExt_number2(String ext_number2) {
        this.ext_number2 = ext_number2;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
