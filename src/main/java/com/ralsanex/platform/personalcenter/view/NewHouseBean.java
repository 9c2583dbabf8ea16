package com.ralsanex.platform.personalcenter.view;

import java.io.Serializable;

/**
 * A new-house building kept as a favourite by the older building page (newhouse.NewHouseBuildingInfoActivity)
 * in daobean.NewHouseDao, one row per public field, and listed by CollectionRecordNewHouseView.
 */
public class NewHouseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** the building's id (hid, the table key) */
	public String id;
	/** the building's name */
	public String name;
	/** its city code */
	public String city;
	/** district */
	public String district;
	/** address */
	public String address;
	/** thumbnail address */
	public String pic_s;
	/** sale state, e.g. 在售 */
	public String saletext;
	/** the price as shown */
	public String price_display;
	/** its offers, joined by commas */
	public String tehuiinfo;
}
