/*
 * Holds one accurate KeyWordBean and a list of further matches under data. accurate starts null
 * while list starts empty, so readers must null-check accurate.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：精确搜索数据结构
 * **/
public class MapKeyWordData implements Serializable{
    public Entry data = new Entry();

    public class Entry implements Serializable{
        public KeyWordBean accurate = null;
        public List<KeyWordBean> list = new ArrayList<>();
    }
}
