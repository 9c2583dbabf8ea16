package com.ralsanex.platform.util.map;

/**
 * How a map overlay draws its markers: DEFAULT, the house markers; KFT, the viewing-group
 * markers, each titled with its group and carrying its sign-up count.
 */
public enum MapMarkerStyle {
    DEFAULT,
    KFT
}
