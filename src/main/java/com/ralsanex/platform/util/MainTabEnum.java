/*
 * Lists the main screen's four tabs in their declared order. Each tab pairs the fragment class it
 * shows with its title text and icon drawable resource.
 */
package com.ralsanex.platform.util;

import android.support.v4.app.Fragment;

import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.ui.DiscoveryFragment;
import com.ralsanex.platform.home.ui.HomeFragment;
import com.ralsanex.platform.mine.ui.UserManageFragment;

public enum MainTabEnum {

	/**
	 * SEARCH points at the plain support Fragment class rather than a screen subclass of its own.
	 */
	HOME(HomeFragment.class, "推荐", R.drawable.icon_recommend), SEARCH(Fragment.class, "地图找房", R.drawable.icon_search)
	, SERVICE(DiscoveryFragment.class,"发现", R.drawable.icon_discovery), MINE(UserManageFragment.class, "我的", R.drawable.icon_mine);
	
	public Class fragmentClass;
	public String title;
	public int iconRes;
	
	MainTabEnum(Class fragmentClass, String title, int resIcon) {
		this.fragmentClass = fragmentClass;
		this.title = title;
		this.iconRes = resIcon;
	}
	
}
