package com.ralsanex.platform.util.map;

/** The map search's settings: the zoom level a map opens at. */
public class MapConfig {

    public static final int DEFAULT_LEVEL = 12;

    private MapConfig() {
    }
}
