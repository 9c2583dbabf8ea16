/*
 * Connects BannerListActivityNew's bound fields and click handler to the views under a given root.
 * The constructor looks up each view by ID, stores it on the target, and routes clicks on the back
 * button and the title to onViewClicked through ButterKnife's debouncing listener, which drops
 * rapid repeat clicks. unbind then clears those fields and listeners so the activity can be
 * released.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class BannerListActivityNew_ViewBinding implements Unbinder {
	private BannerListActivityNew target;

	/**
	 * The clickable views are kept so that unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View backButtonView;

	private View titleView;

	public BannerListActivityNew_ViewBinding(final BannerListActivityNew target, View source) {
		this.target = target;

		View view;
		// Required lookups throw, naming the field in the message, when the ID is absent or the
		// view has the wrong type.
		target.bannerListRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.banner_list_recyclerView_new, "field 'bannerListRecyclerViewNew'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.backButton, "field 'infoBack' and method 'onViewClicked'");
		target.infoBack = Utils.castView(view, R.id.backButton, "field 'infoBack'", ImageView.class);
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title, "field 'infoTitle' and method 'onViewClicked'");
		target.infoTitle = Utils.castView(view, R.id.tv_title, "field 'infoTitle'", TextView.class);
		titleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		BannerListActivityNew target = this.target;
		// A second unbind fails here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bannerListRecyclerViewNew = null;
		target.infoBack = null;
		target.infoTitle = null;

		backButtonView.setOnClickListener(null);
		backButtonView = null;
		titleView.setOnClickListener(null);
		titleView = null;
	}
}
