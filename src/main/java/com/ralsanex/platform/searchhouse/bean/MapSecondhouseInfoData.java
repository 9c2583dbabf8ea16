/*
 * Same shape as MapSecondHandHouseData (an empty SecondHandHouseListData list in entry), but the
 * two types are not interchangeable.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：二手房数据
 * **/
public class MapSecondhouseInfoData implements Serializable{
	public List<SecondHandHouseListData> entry = new ArrayList<SecondHandHouseListData>();
}
