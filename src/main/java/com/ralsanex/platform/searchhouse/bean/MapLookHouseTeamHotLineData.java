/*
 * Wraps one LookHouseTeamHotLine in entry, built eagerly so it is non-null after construction.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * description：热门线路返回
 * **/
public class MapLookHouseTeamHotLineData implements Serializable {

	public LookHouseTeamHotLine entry = new LookHouseTeamHotLine();
}
