/*
 * A serializable holder of a group's place: four fields, each read and written through its own
 * getter and setter, with no checks on the values.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * A group's place: address, region and coordinates.
 */
public class Geo implements Serializable {
	private String address;
	/**
	 * Unset, both coordinates stay 0.0, which cannot be told apart from a real point at 0,0.
	 */
	private double longitude;
	private double latitude;
	private String region;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
