/*
 * Holds a page of MapKftItemBean items in info, with total as text and maxpage as an int that
 * defaults to 0. info is null until assigned.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.util.map.MapCoordinateItem;

import java.io.Serializable;
import java.util.List;

/**
 * description：开放团
 **/

public class MapKftBean implements Serializable{
    public List<MapKftItemBean> info;
    public String total;
    public int maxpage;
    /**
     * A non-static inner class, so creating an item needs an enclosing MapKftBean instance.
     */
    public class MapKftItemBean extends MapCoordinateItem{
        public String muster_time;
        public String id;
        public String title;
        public String line_id;
        public String topic;
        public String coordx;
        public String apply_count;
        public String coordy;
    }
}
