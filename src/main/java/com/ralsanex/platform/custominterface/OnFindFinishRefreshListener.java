/*
 * Single no-argument, no-result callback that implementers run on refresh.
 */
package com.ralsanex.platform.custominterface;

public interface OnFindFinishRefreshListener {
	public void onRefreshView();
}
