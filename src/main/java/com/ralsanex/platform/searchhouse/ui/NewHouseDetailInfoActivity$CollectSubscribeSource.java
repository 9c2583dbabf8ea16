package com.ralsanex.platform.searchhouse.ui;

/**
 * Value is the source code reported with subscribe and cancel-subscribe statistics events.
 */
public enum NewHouseDetailInfoActivity$CollectSubscribeSource {

	CLICK_SUBSCRIBE("1"),// 点击收藏
	CANCEL_SUBSCRIBE("0"),// 取消收藏
	DIALOG_CANCEL_SUBSCRIBE("2"),// 对话框取消收藏
	SWITCH_CITY_CANCEL_SUBSCRIBE("3"),// 切换城市再取消收藏
	AUTO_SUBCSRIBE("4");// 跟他咨询收藏

	private NewHouseDetailInfoActivity$CollectSubscribeSource(String Value) {
		this.Value = Value;
	}

	private String Value;

	public String getValue() {
		return Value;
	}

}
