/*
 * Wraps a response whose "entry" field is a single WishListData object.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class MineWishEntry implements Serializable {
	public WishListData entry;
}
