package com.ralsanex.platform.news.fragment;

import android.view.View;

import com.ralsanex.platform.view.LoadLayout;

/**
 * 整页状态：加载中 / 空 / 失败时盖住内容，成功时显示内容
 */
public class LoadLayoutHelper {

	private final LoadLayout loadLayout;
	private final View contentView;

	public LoadLayoutHelper(LoadLayout loadLayout, View contentView) {
		this.loadLayout = loadLayout;
		this.contentView = contentView;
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
