/*
 * One callback that hands implementers an int menuStatus value.
 */
package com.ralsanex.platform.custominterface;

public interface OnSkip2ActivityListener {
	public void skip2Activity(int menuStatus );
}
