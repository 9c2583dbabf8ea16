package com.ralsanex.platform.view;

/**
 * Told when a scroll of a MyScrollView leaves it at its top or at its bottom.
 */
public interface OnBorderListener {
	void onTop();

	void onBottom();
}
