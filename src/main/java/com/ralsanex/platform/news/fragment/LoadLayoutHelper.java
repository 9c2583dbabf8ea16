package com.ralsanex.platform.news.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.view.LoadLayout;

/**
 * 整页状态：加载中 / 空 / 失败时盖住内容，成功时显示内容
 * A list given as the content has the load layout as its empty view, so its rows show as soon as
 * its adapter has some (the older list screens call showLoading/showEmpty/showError only).
 */
public class LoadLayoutHelper {

	private final LoadLayout loadLayout;
	private final View contentView;

	public LoadLayoutHelper(LoadLayout loadLayout, View contentView) {
		this.loadLayout = loadLayout;
		this.contentView = contentView;
		if (contentView instanceof AdapterView) {
			((AdapterView<?>) contentView).setEmptyView(loadLayout);
		}
	}

	public void showLoading() {
		loadLayout.showLoadingAndHide(contentView);
	}

	public void showEmpty() {
		loadLayout.showEmptyAndHide(contentView);
	}

	public void showError() {
		loadLayout.showErrorAndHide(contentView);
	}

	public void showContent() {
		loadLayout.showContentAndShow(contentView);
	}

	/** 空页与失败页的点击都重新加载 */
	public void setOnRetryClickListener(View.OnClickListener listener) {
		loadLayout.setErrorClickListener(listener);
		loadLayout.setEmptyClickListener(listener);
	}
}
