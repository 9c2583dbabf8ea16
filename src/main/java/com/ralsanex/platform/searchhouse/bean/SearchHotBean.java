/*
 * Models a keyword entry together with a list of houses, each with a city, hid and name. Entry and
 * its parts are created up front, so a new object has no null parts. Entry, KeyWord and
 * HotHouseData are non-static inner classes, so each one needs an enclosing instance.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大家都在搜
 */

public class SearchHotBean implements Serializable {
    public Entry entry = new Entry();


    public class Entry implements Serializable {

        public KeyWord keyword = new KeyWord();
        public List<HotHouseData> hot_house = new ArrayList<>();

        public class KeyWord implements Serializable {
            public String title = "";
            public String link = "";
            public String picture = "";
        }

        public class HotHouseData implements Serializable {
            public String city = "";
            public String hid = "";
            public String name = "";
        }

    }


}
