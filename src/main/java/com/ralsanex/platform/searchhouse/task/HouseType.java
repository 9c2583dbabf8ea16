package com.ralsanex.platform.searchhouse.task;

/**
 * A house type of the city's new-house filter (house/list_filter.json, entry.housetype): its
 * name as shown and the value a search sends for it.
 */
public class HouseType {

    public String name;
    public String value;

    public HouseType(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
