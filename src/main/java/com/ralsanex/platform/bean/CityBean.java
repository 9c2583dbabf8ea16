/*
 * Holds one city's fields as strings, plus flags marking it as the current city and as a hot city,
 * and can be serialized. The string fields are public and also have getters and setters. The two
 * flags are private and can be reached only through isCurrentCity/setCurrentCity and
 * isHotCity/setHotCity.
 */
package com.ralsanex.platform.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
	public String id;
	public String city_py;
	public String city_cn;
	public String city_pub;
	public String y;
	public String x;
	public String esf;
	public String ljd;
	private boolean isCurrentCity;
	private boolean isHotCity;
	public String isInSite;

	public String getCity_cn() {
		return city_cn;
	}

	/**
	 * The getter and setter named for city_en read and write the id field. No field has that name.
	 */
	public String getCity_en() {
		return id;
	}

	public String getCity_pub() {
		return city_pub;
	}

	public String getCity_py() {
		return city_py;
	}

	public String getEsf() {
		return esf;
	}

	public String getIsInSite() {
		return isInSite;
	}

	public String getLjd() {
		return ljd;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public boolean isCurrentCity() {
		return isCurrentCity;
	}

	public boolean isHotCity() {
		return isHotCity;
	}

	public void setCity_cn(String city_cn) {
		this.city_cn = city_cn;
	}

	public void setCity_en(String id) {
		this.id = id;
	}

	public void setCity_pub(String city_pub) {
		this.city_pub = city_pub;
	}

	public void setCity_py(String city_py) {
		this.city_py = city_py;
	}

	public void setCurrentCity(boolean isCurrentCity) {
		this.isCurrentCity = isCurrentCity;
	}

	public void setEsf(String esf) {
		this.esf = esf;
	}

	public void setHotCity(boolean isHotCity) {
		this.isHotCity = isHotCity;
	}

	public void setIsInSite(String isInSite) {
		this.isInSite = isInSite;
	}

	public void setLjd(String ljd) {
		this.ljd = ljd;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

}
