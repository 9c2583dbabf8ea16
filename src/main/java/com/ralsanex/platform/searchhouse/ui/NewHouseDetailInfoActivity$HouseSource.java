package com.ralsanex.platform.searchhouse.ui;

/**
 * label is the jump_source extra value. When no source is given it falls back to OTHER, and
 * HOME_HOUSE changes the page name used in statistics.
 */
public enum NewHouseDetailInfoActivity$HouseSource {
	NEWS_DETAIL_RECOMMEND("新闻详情热门推荐"),
	HOUSE_LIST("楼盘列表"),
	HOME_HOUSE("首页热盘"),
	MAP("地图页"),
	HOT_SEARCH("热门搜索"),
    HISTORY_SEARCH("历史搜索"),
	AROUND_HOUSE("周边楼盘"),
	SAME_PRICE_HOUSE("同价位楼盘"),
	OTHER("其他");
	private NewHouseDetailInfoActivity$HouseSource(String s) {
		label = s;
	}
	public String label;
}
