/*
 * Inflates one layout with three states (loading, error and empty) and switches between them. Each
 * show method makes the whole layout visible with one state shown. hideLayout hides all three and
 * the layout itself. The overloads that take a content view also hide or show that view, so it and
 * the state panel alternate. Setters change the texts, icons, click targets and the empty state's
 * content.
 */
package com.ralsanex.mobile.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;

/**
 * 加载loading,错误,空 布局画面
 * 
 * 
 */
public class PayLoadLayout extends LinearLayout {
	private Context context;
	private View errorView, loadingView;
	private LinearLayout layoutEmpty;
	private TextView errorReload, loadingText, emptyReload;
	private ImageView errorIcon, emptyIcon;
	private ProgressBar loadingProgress;
	/**
	 * True only between showLoading and the next showError or hideLayout call.
	 */
	private boolean loading=false;

	public PayLoadLayout(Context context) {
		super(context);
		init(context, null, 0);
	}

	public PayLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public PayLoadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Every constructor calls this, and every field used by the other methods is filled here.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		// Passing this as parent with attachToRoot false gives the inflated root layout params
		// from its XML attributes; addView then attaches it once.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.p_load_layout, this, false);
		addView(contentView);
		// These lookups search this view's children, so they must follow addView or they would
		// return null.
		errorView = findViewById(R.id.view_loading_error);
		loadingView = findViewById(R.id.view_loading);
		layoutEmpty = (LinearLayout) findViewById(R.id.view_empty_layout);
		errorReload = (TextView) findViewById(R.id.error_reload_btn);
		loadingText = (TextView) findViewById(R.id.view_loading_text);
		emptyReload = (TextView) findViewById(R.id.empty_reload_btn);
		errorIcon = (ImageView) findViewById(R.id.error_img_icon);
		emptyIcon = (ImageView) findViewById(R.id.empty_img_icon);
		loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
	}

	/**
	 * 设置空白显示布局
	 * 
	 * @param emptyView
	 *            自定义布局
	 */
	public void setEmptyViewLayout(View emptyView) {
		if (null != emptyView) {
			// Clears the previous contents so repeated calls replace rather than stack. A null
			// argument leaves the existing empty content as it is.
			layoutEmpty.removeAllViews();
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			layoutEmpty.addView(emptyView, params);
		}
	}

	/**
	 * 设置错误时返回的状态view
	 * 
	 * @param contentView
	 *            正文内容view,正文界面
	 */
	public void showError(View contentView) {
		// The state panel is shown before the content is hidden; a null content view only shows
		// the error state.
		showError();
		if (null != contentView)
			contentView.setVisibility(GONE);
	}

	/**
	 * 显示错误界面(比如网络错误等)
	 */
	public void showError() {
		loading = false;
		this.setVisibility(VISIBLE);
		errorView.setVisibility(VISIBLE);
		loadingView.setVisibility(GONE);
		layoutEmpty.setVisibility(GONE);
	}

	/**
	 * 显示加载中
	 */
	public void showLoading() {
		loading = true;
		this.setVisibility(VISIBLE);
		loadingView.setVisibility(VISIBLE);
		errorView.setVisibility(GONE);
		layoutEmpty.setVisibility(GONE);
	}

	/**
	 * 显示loading
	 * 
	 * @param contentView
	 *            正文view,想要显示的正文，正常情况就应该隐藏掉，设置null也没事
	 */
	public void showLoading(View contentView) {
		showLoading();
		if (null != contentView)
			contentView.setVisibility(GONE);
	}

	/**
	 * 隐藏
	 */
	public void hideLayout() {
		// Leaves any content view untouched; use the overload to bring the content back.
		loading = false;
		layoutEmpty.setVisibility(GONE);
		loadingView.setVisibility(GONE);
		errorView.setVisibility(GONE);
		this.setVisibility(GONE);
	}

	/**
	 * 显示内容view，隐藏掉loading和错误和空布局
	 * 
	 * @param contentView
	 *            正文内容
	 */
	public void hideLayout(View contentView) {
		// The opposite of the showing overloads: the panel goes away and the content view, if
		// given, becomes visible.
		hideLayout();
		if (null != contentView)
			contentView.setVisibility(VISIBLE);
	}

	public void setErrorImg(int resId) {
		errorIcon.setImageResource(resId);
	}

	public void setEmptyImg(int resId) {
		emptyIcon.setImageResource(resId);
	}

	/**
	 * 设置重新加载按钮的文字
	 * 
	 * @param text
	 *            重新加载按钮 上的 文字
	 */
	public void setErrorText(String text) {
		errorReload.setText(text);
	}

	/**
	 * 自定义文字，如点击或刷新
	 * 
	 * @param text
	 *            点击按钮 上的 文字
	 */
	public void setEmptyText(String text) {
		emptyReload.setText(text);
	}

	/**
	 * 设置loading时的文字
	 * 
	 * @param text
	 *            loading 文字
	 */
	public void setLoadingText(String text) {
		loadingText.setText(text);
	}

	/**
	 * 空白的点击刷新事件
	 * 
	 * @param listener
	 *            点击事件绑定
	 */
	public void setEmptyClickListener(OnClickListener listener) {
		// Binds the whole empty container, so a tap anywhere in it triggers the listener, not only
		// on the text set by setEmptyText. The listener stays bound after setEmptyViewLayout swaps
		// the contents.
		layoutEmpty.setOnClickListener(listener);
	}

	/**
	 * 错误状态的点击加载事件
	 * 
	 * @param listener
	 *            点击整个错误 view
	 */
	public void setErrorClickListener(OnClickListener listener) {
		// Likewise covers the entire error view rather than only the reload text.
		errorView.setOnClickListener(listener);
	}

}
