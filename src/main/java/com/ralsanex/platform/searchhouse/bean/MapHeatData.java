/*
 * Wraps heat items: entry and its result list both start non-null, so a new instance reads as an
 * empty result.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：得到的热力数据
 * **/
public class MapHeatData implements Serializable{
    public Entry entry = new Entry();

    public class Entry implements Serializable{
        public List<HeatStyleData> result = new ArrayList<>();
    }
}
