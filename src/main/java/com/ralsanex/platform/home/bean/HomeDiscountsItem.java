/*
 * Adds lunbo and renqi lists of ShowIndexEntry beans to a HomeItem.
 */
package com.ralsanex.platform.home.bean;

import java.util.List;

public class HomeDiscountsItem extends HomeItem{
	public List<ShowIndexEntry.HomeNewHouseBean.LunboBean> lunbo;
	public List<ShowIndexEntry.HomeNewHouseBean.RenqiBean> renqi;
}
