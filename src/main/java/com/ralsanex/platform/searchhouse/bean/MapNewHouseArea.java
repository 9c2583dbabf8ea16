/*
 * Keeps MapAreaBean items in two containers: a string-keyed map in entry and a list in data. Both
 * start empty, and nothing here keeps them in step.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapNewHouseArea implements Serializable {
    public Map<String, MapAreaBean> entry =  new HashMap<>();
    public List<MapAreaBean> data  = new ArrayList<>();
}
