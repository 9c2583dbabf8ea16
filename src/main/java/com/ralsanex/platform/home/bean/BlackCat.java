/*
 * A serializable bean whose data field nests another BlackCat alongside the page, appid and
 * is_show strings.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;

public class BlackCat implements Serializable {
    public String page;
    public String appid;
    public BlackCat data;
    public String is_show;
}
