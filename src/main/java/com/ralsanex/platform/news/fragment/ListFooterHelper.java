/*
 * Drives a list's load-more footer as a small state machine: idle (hidden), loading with a
 * spinner, no more, and error, each with its own text. The current state decides what a tap does:
 * in error the retry listener runs, otherwise the general footer listener runs.
 */
package com.ralsanex.platform.news.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多：加载中、没有更多、失败点击重试
 */
public class ListFooterHelper {

	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_NO_MORE = 2;
	private static final int STATE_ERROR = 3;

	private final LinearLayout content;
	private final ProgressBar progressBar;
	private final TextView textView;
	private View.OnClickListener retryClickListener;
	private View.OnClickListener footerClickListener;
	private int state = STATE_IDLE;

	public ListFooterHelper(ListView listView) {
		Context context = listView.getContext();
		// This is 12 dp in pixels, for example 24 at density 2.0. The text's left gap is half of
		// it.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		// The wrapper stays in the list while only the inner row is shown or hidden, so the idle
		// state leaves no visible row.
		FrameLayout footer = new FrameLayout(context);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#999999"));
		textView.setPadding(padding / 2, 0, 0, 0);
		content.addView(progressBar);
		content.addView(textView);
		footer.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showRetry also sets the error state, so its tap retries too.
				if (state == STATE_ERROR && retryClickListener != null) {
					retryClickListener.onClick(v);
				} else if (footerClickListener != null) {
					footerClickListener.onClick(v);
				}
			}
		});
		// The footer is added as not selectable, so taps reach only the row's own click listener
		// above.
		listView.addFooterView(footer, null, false);
		hide();
	}

	public void show() {
		content.setVisibility(View.VISIBLE);
	}

	public void hide() {
		content.setVisibility(View.GONE);
	}

	/** 一页加载完成，回到空闲 */
	public void reset() {
		state = STATE_IDLE;
		hide();
	}

	public void showLoading() {
		setState(STATE_LOADING, true, "正在加载...");
	}

	public void showNoMore() {
		setState(STATE_NO_MORE, false, "没有更多了");
	}

	public void showError() {
		setState(STATE_ERROR, false, "加载失败，点击重试");
	}

	public void showRetry() {
		setState(STATE_ERROR, false, "点击重新加载");
	}

	public void setOnRetryClickListener(View.OnClickListener listener) {
		retryClickListener = listener;
	}

	public void setOnFooterClickListener(View.OnClickListener listener) {
		footerClickListener = listener;
	}

	/**
	 * Every state except idle goes through here and ends visible. Only reset or hide take the row
	 * away again.
	 */
	private void setState(int state, boolean loading, String text) {
		this.state = state;
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		textView.setText(text);
		show();
	}
}
