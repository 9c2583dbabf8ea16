/*
 * A ViewPager that moves forward one page at a fixed interval while auto-scroll is started. A
 * daemon Timer posts an empty message each period to a ScrollHandler, which changes pages on the
 * thread that built the view. The handler stops the timer itself when there is no adapter or the
 * banner data has at most one item. startAutoScroll cancels any earlier timer first, so only one
 * timer ticks at a time.
 */
package com.ralsanex.platform.recommend.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.recommend.adapter.TopBannerAdapter;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager {

	private Timer timer;
	private ScrollHandler handler;
	private static final long SCROLL_INTERVAL = 4000;

	public AutoScrollViewPager(Context context) {
		super(context);
		handler = new ScrollHandler(this);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new ScrollHandler(this);
	}

	private boolean isAdapterEmpty() {
		return getAdapter() == null;
	}

	/**
	 * True when the banner data is null or empty, or holds exactly one item.
	 */
	private boolean hasSingleOrNoPage() {
		// Assumes the adapter is a TopBannerAdapter. Any other adapter type throws
		// ClassCastException here.
		TopBannerAdapter adapter = (TopBannerAdapter) getAdapter();
		if (StringUtils.isEmpty(adapter.getData()) || adapter.getData().size() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Moves one page forward every few seconds (through the handler, on the main thread) until
	 * stopAutoScroll; a second start replaces the first.
	 */
	public void startAutoScroll() {
		stopAutoScroll();
		// Daemon timer, so it never keeps the process alive. The first tick comes after one full
		// interval, not at once.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread, so the page change is handed to the handler rather
				// than touching the view here.
				handler.sendEmptyMessage(0);
			}
		}, SCROLL_INTERVAL, SCROLL_INTERVAL);
	}

	/**
	 * A cancelled Timer cannot be rescheduled, which is why startAutoScroll always builds a new
	 * one. Calling this twice only cancels the same timer again.
	 */
	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
		}
	}

	// Handler中以弱引用持有AutoScrollViewPager
	private static class ScrollHandler extends Handler {
		/**
		 * Once the pager is collected, pending messages do nothing.
		 */
		private WeakReference<AutoScrollViewPager> pagerRef;

		ScrollHandler(AutoScrollViewPager pager) {
			pagerRef = new WeakReference<>(pager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AutoScrollViewPager pager = pagerRef.get();
			if (pager != null) {
				if (pager.isAdapterEmpty()) {
					pager.stopAutoScroll();
				} else if (pager.hasSingleOrNoPage()) {
					pager.stopAutoScroll();
				} else {
					// Wraps to the first page after the last: with 5 pages, current 2 goes to 3
					// and current 4 goes to 0.
					int page = pager.getCurrentItem() < pager.getAdapter().getCount() - 1 ? pager.getCurrentItem() + 1 : 0;
					pager.setCurrentItem(page, true);
				}
			}
		}
	}
}
