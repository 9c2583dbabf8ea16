/*
 * Holds a link entry's details as plain strings, such as account, appid, type and link, all null
 * until assigned.
 */
package com.ralsanex.platform.home.bean2;

import java.io.Serializable;

public class AppLink implements Serializable {

    public String account;
    public String appid;
    public String name;
    public String account_type;
    public String link;
    public String type;
    public String pic;

}
