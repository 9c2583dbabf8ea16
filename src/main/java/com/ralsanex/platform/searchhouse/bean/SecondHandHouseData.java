/*
 * Nests district, block and sinaid lists of SecondHouseDistrictData under Entry and Facet. All of
 * them are created up front, so missing data leaves empty lists. Entry and Facet are inner classes
 * tied to enclosing instances.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondHandHouseData implements Serializable {

    public Entry entry = new Entry();

    public class Entry implements Serializable {

        public Facet facet = new Facet();

        public class Facet implements Serializable {

            public List<SecondHouseDistrictData> district = new ArrayList<>();
            public List<SecondHouseDistrictData> block = new ArrayList<>();
            public List<SecondHouseDistrictData> sinaid = new ArrayList<>();
        }
    }
}
