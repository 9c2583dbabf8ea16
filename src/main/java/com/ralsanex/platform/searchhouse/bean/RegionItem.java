package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/** A region a map screen's filter popup offers (handed on to OnMapMarkerClickListener). */
public class RegionItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
