/*
 * Keeps two independent NewHouseInfo lists, entry and data, both empty at first. Nothing here
 * copies one into the other.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：周边
 * **/
public class MapSurroundAreaData implements Serializable {

    public List<NewHouseInfo> entry = new ArrayList<>();
    public List<NewHouseInfo> data = new ArrayList<>();
}
