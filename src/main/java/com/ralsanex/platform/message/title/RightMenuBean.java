/*
 * A serializable entry for the right-side title menu. It holds a RightMenuType, a title, a
 * subtitle, a count and an icon resource id, with plain accessors.
 */
package com.ralsanex.platform.message.title;

import java.io.Serializable;

public class RightMenuBean  implements Serializable {

	private static final long serialVersionUID = 1694303001026592067L;

	private RightMenuType type;

	private String title;

	/**
	 * Starts as an empty string, so getSubtitle returns non-null unless setSubtitle(null) is
	 * called.
	 */
	private String subtitle = "";

	private int count;

	/** The entry's icon (a drawable), for menus that show one. */
	private int iconRes;

	public RightMenuType getType() {
		return type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setType(RightMenuType type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getCount() {
		return count;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

}
