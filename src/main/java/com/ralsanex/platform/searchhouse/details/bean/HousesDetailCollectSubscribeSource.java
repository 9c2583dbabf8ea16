/*
 * Gives each subscribe or cancel trigger a string code, from "0" to "4", which getSource returns.
 */
package com.ralsanex.platform.searchhouse.details.bean;

public enum HousesDetailCollectSubscribeSource {

	CLICK_SUBSCRIBE("1"), CANCEL_SUBSCRIBE("0"), DIALOG_CANCEL_SUBSCRIBE("2"), SWITCH_CITY_CANCEL_SUBSCRIBE("3"), AUTO_SUBCSRIBE("4");

	private String source;

	private HousesDetailCollectSubscribeSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

}
