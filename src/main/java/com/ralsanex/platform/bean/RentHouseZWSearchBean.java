package com.ralsanex.platform.bean;

import java.io.Serializable;

/**
 * One rental listing of the older rent search (renthouse.parse.RentHouseParseUtil.parseHouseSearch), shown by
 * adpter.RentHoustListAdapter and kept as a favourite by daobean.RentHouseDao (one row per public field).
 */
public class RentHouseZWSearchBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** the listing's id (the table key) */
	public String id;
	/** list picture address */
	public String pic;
	/** the listing's title */
	public String title;
	/** the community's name */
	public String unit;
	/** whole or shared letting */
	public String renttype;
	/** rooms, e.g. 2室1厅1卫 */
	public String roomtype;
	/** district */
	public String district;
	/** block (area within the district) */
	public String block;
	/** monthly rent */
	public String price;
	/** distance from the user's position */
	public String distance;
	/** contact: main number, ':', then the two extensions joined by ',' */
	public String mobile;
	/** longitude */
	public String x;
	/** latitude */
	public String y;
	/** the listing's city name (stamped when kept as a favourite) */
	public String cityCN;
	/** the listing's city code (stamped when kept as a favourite) */
	public String cityEN;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRenttype() {
		return renttype;
	}

	public void setRenttype(String renttype) {
		this.renttype = renttype;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getCityCN() {
		return cityCN;
	}

	public void setCityCN(String cityCN) {
		this.cityCN = cityCN;
	}

	public String getCityEN() {
		return cityEN;
	}

	public void setCityEN(String cityEN) {
		this.cityEN = cityEN;
	}
}
