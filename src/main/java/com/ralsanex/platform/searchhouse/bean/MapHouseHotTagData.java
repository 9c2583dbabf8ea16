/*
 * Keeps tags as a string-to-string HashMap under entry. A repeated key keeps only its last value,
 * and iteration order does not follow insertion order.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * description：楼盘特价
 * **/
public class MapHouseHotTagData implements Serializable {
    public Entry entry = new Entry();

    public class Entry implements Serializable{
        public Map<String,String> tags = new HashMap<>();
    }
}
