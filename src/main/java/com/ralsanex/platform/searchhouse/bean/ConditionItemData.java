/*
 * Holds a display name and a key, both defaulting to "" rather than null.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class ConditionItemData implements Serializable {

    /**
     * 显示的名字
     */
    public String name="";
    /**
     * 显示的关键字
     */
    public String key="";
}
