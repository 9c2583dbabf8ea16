package com.ralsanex.platform.citychoose.bean;

import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;

import java.io.Serializable;
import java.util.List;

/**
 * The city list answer of the server: a city with the services it offers, and the city found
 * for the user's location.
 */
public class CityBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The cities of the list answer. */
    public List<City> data;

    /** A city; the flag fields hold "Y" when the service is open there; indexed by its Chinese name's pinyin. */
    public static class City extends PinyinIndexItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String city_en;
        public String city_cn;
        public String city_en_v;
        public String city_esf;
        public String esf;
        public String ljd;
        public String mcard;
        public String yggf;
        public String is_cover;
        public String is_virtual;
        public String is_fjh;
        public String is_esf;
        public String esf_home;
        public String under_district;
        public MapCenter map;

        @Override
        public String getTarget() {
            return city_cn;
        }
    }

    /** The centre of the city's map. */
    public static class MapCenter implements Serializable {
        private static final long serialVersionUID = 1L;

        public String x;
        public String y;
    }

    /** The city the server found for a latitude and longitude. */
    public static class LocationCity implements Serializable {
        private static final long serialVersionUID = 1L;

        public City data;
    }
}
