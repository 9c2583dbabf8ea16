/*
 * A status panel that shows one of three prepared views (loading, error or empty) from a single
 * inflated layout, or hides itself entirely for the content state. initView inflates that layout
 * and caches its child views, so every other method depends on those ids being present in it. Each
 * show method sets the loading flag, makes the panel visible and leaves exactly one of the three
 * views visible. The AndHide and AndShow variants then also toggle a view the caller passes in.
 * The setters change images, texts, click listeners and the empty view without changing the
 * current state.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class LoadLayout extends LinearLayout {
    /**
     * True only after showLoading and until the next showError, showEmpty or showContent call;
     * showProgress and hideProgress do not change it.
     */
    private boolean loading = false;
    private ViewGroup loadingView;
    private ViewGroup errorView;
    private LinearLayout emptyLayout;
    private TextView emptyReloadButton;
    private TextView errorReloadButton;
    private TextView loadingTextView;
    private ImageView emptyImage;
    private ImageView errorImage;
    private ProgressBar progressBar;
    private Context context;

    public LoadLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this layout with attachToRoot false gives the inflated root layout
        // params generated for this LinearLayout, and addView then attaches it once; the lookups
        // below search that inflated tree.
        View view = inflater.inflate(R.layout.load_layout, this, false);
        addView(view);

        errorView = (ViewGroup) findViewById(R.id.view_loading_error);
        loadingView = (ViewGroup) findViewById(R.id.view_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.view_empty_layout);
        errorReloadButton = (TextView) findViewById(R.id.error_reload_btn);
        loadingTextView = (TextView) findViewById(R.id.view_loading_text);
        emptyReloadButton = (TextView) findViewById(R.id.empty_reload_btn);
        errorImage = (ImageView) findViewById(R.id.error_img_icon);
        emptyImage = (ImageView) findViewById(R.id.empty_img_icon);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
    }

    /**
     * 显示错误界面并隐藏指定界面
     *
     * @param view 指定的界面
     */
    public void showErrorAndHide(@Nullable View view) {
        // The panel state is switched first, then the caller's view is hidden; a null view only
        // switches the state.
        showError();
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /**
     * @return 是否处在加载状态
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 显示错误界面
     */
    public void showError() {
        loading = false;
        // The panel itself is made visible again because showContent hides the whole layout.
        setVisibility(VISIBLE);
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    public void showLoadingAndHide(@Nullable View view) {
        showLoading();
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /**
     * 显示加载界面
     */
    public void showLoading() {
        loading = true;
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    public void showEmptyAndHide(@Nullable View view) {
        showEmpty();
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /**
     * 显示空白界面
     */
    public void showEmpty() {
        loading = false;
        setVisibility(VISIBLE);
        emptyLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void showContentAndShow(@Nullable View view) {
        showContent();
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示内容界面
     */
    public void showContent() {
        // The content state hides the panel itself, so whatever sits beneath it shows through, and
        // all three child views are left hidden until the next show call.
        loading = false;
        emptyLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * 显示加载进度条界面
     */
    public void showProgress() {
        // Only the spinner and its text are toggled; the loading view's visibility and the loading
        // flag stay as they are.
        progressBar.setVisibility(VISIBLE);
        loadingTextView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载进度条界面
     */
    public void hideProgress() {
        // INVISIBLE rather than GONE keeps their space, so the loading view's layout does not
        // shift when the progress is shown again.
        progressBar.setVisibility(INVISIBLE);
        loadingTextView.setVisibility(INVISIBLE);
    }

    public void setEmptyClickListener(@Nullable OnClickListener listener) {
        // The listener goes on the whole empty container, so a tap anywhere in it triggers it;
        // passing null clears it.
        emptyLayout.setOnClickListener(listener);
    }

    public void setEmptyImg(int resid) {
        emptyImage.setImageResource(resid);
    }

    public void setEmptyText(String text) {
        // The text goes on the empty reload button; no separate label exists for it.
        emptyReloadButton.setText(text);
    }

    /**
     * 设置空白布局
     */
    public void setEmptyViewLayout(View emptyView) {
        // A null view is ignored; otherwise the container's previous children are replaced by the
        // given view, centred at its wrapped size.
        if (emptyView != null) {
            emptyLayout.removeAllViews();// 清空当前layout
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            emptyLayout.addView(emptyView, params);
        }
    }

    /**
     * 设置空白布局,填满
     */
    public void setEmptyViewLayoutFill(View emptyView) {
        // This makes the same replacement as setEmptyViewLayout, but the new view fills the
        // container and no gravity is set.
        if (emptyView != null) {
            emptyLayout.removeAllViews();
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            emptyLayout.addView(emptyView, params);
        }
    }

    /**
     * 设置加载错误重新加载监听
     */
    public void setErrorClickListener(@Nullable OnClickListener listener) {
        // As with the empty listener, this is attached to the whole error container, not only to
        // the reload text.
        errorView.setOnClickListener(listener);
    }

    public void setErrorImg(int resid) {
        errorImage.setImageResource(resid);
    }

    public void setErrorText(String text) {
        errorReloadButton.setText(text);
    }

    public void setLoadingText(String text) {
        loadingTextView.setText(text);
    }

}
