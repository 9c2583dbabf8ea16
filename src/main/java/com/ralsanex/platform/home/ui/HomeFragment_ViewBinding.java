/*
 * The two-argument constructor passes the fragment's root view to the three-argument one through
 * Finder.VIEW, which looks up each id inside that view and assigns it to the matching HomeFragment
 * field. Every lookup is required: a missing id, or a view of a different class than the field's
 * type, fails the constructor with an exception naming the field. unbind undoes the assignments
 * and may run only once, because the target reference records whether the bindings are still live.
 */
package com.ralsanex.platform.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.LoadLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds HomeFragment's @BindView fields: in ButterKnife 8.0's form for HomeFragment_ViewBinder, and, from the fragment's view, as the served ButterKnife (8.8.1) looks it up; unbind clears them.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were cleared.
     */
    protected T target;

    /**
     * finder decides how ids are resolved in source, and the description strings are used only in
     * error messages. Fields already assigned stay set on the fragment if a later lookup throws.
     */
    public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.curr_city_text = finder.findRequiredViewAsType(source, R.id.curr_city_text, "field 'curr_city_text'", TextView.class);
        target.pullRefreshScrollview = finder.findRequiredViewAsType(source, R.id.pullRefreshScrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
        target.help_search_house_btn = finder.findRequiredViewAsType(source, R.id.help_search_house_btn, "field 'help_search_house_btn'", ImageView.class);
        // A lookup without a class keeps the field a plain View, so any widget with this id fits.
        target.search_key_layout = finder.findRequiredView(source, R.id.search_key_layout, "field 'search_key_layout'");
        target.search_history_recycler_view = finder.findRequiredViewAsType(source, R.id.search_history_recycler_view, "field 'search_history_recycler_view'", RecyclerView.class);
        target.home_record_btn = finder.findRequiredView(source, R.id.home_record_btn, "field 'home_record_btn'");
        target.tv_new_message = finder.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tv_new_message'", BadgeStringView.class);
        target.mStatusBarView = finder.findRequiredView(source, R.id.mStatusBarView, "field 'mStatusBarView'");
        target.home_title_layout_perch = finder.findRequiredView(source, R.id.home_title_layout_perch, "field 'home_title_layout_perch'");
        target.switch_city_layout_btn = finder.findRequiredView(source, R.id.switch_city_layout_btn, "field 'switch_city_layout_btn'");
        target.load_layout = finder.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
        target.scan_layout_btn = finder.findRequiredView(source, R.id.scan_layout_btn, "field 'scan_layout_btn'");
        target.home_top_layout = finder.findRequiredView(source, R.id.home_top_layout, "field 'home_top_layout'");
        // The custom home sections are type-checked here, so the layout must hold these classes,
        // or subclasses of them, at these ids.
        target.home_top_nav_layout = finder.findRequiredViewAsType(source, R.id.home_top_nav_layout, "field 'home_top_nav_layout'", HomeTopNavLayout.class);
        target.home_banner_layout = finder.findRequiredViewAsType(source, R.id.home_banner_layout, "field 'home_banner_layout'", HomeBannerLayout.class);
        target.home_head_line_layout = finder.findRequiredViewAsType(source, R.id.home_head_line_layout, "field 'home_head_line_layout'", HomeHeadLineLayout.class);
        target.home_house_price_layout = finder.findRequiredViewAsType(source, R.id.home_house_price_layout, "field 'home_house_price_layout'", HomeHousePriceLayout.class);
        target.home_recommedn_layout = finder.findRequiredViewAsType(source, R.id.home_recommedn_layout, "field 'home_recommedn_layout'", HomeRecommendLayout.class);
        target.home_cnxh_layout = finder.findRequiredViewAsType(source, R.id.home_cnxh_layout, "field 'home_cnxh_layout'", HomeCnxhLayout.class);
        target.home_search_layout = finder.findRequiredView(source, R.id.home_search_layout, "field 'home_search_layout'");
        target.home_live_layout = finder.findRequiredViewAsType(source, R.id.home_live_layout, "field 'home_live_layout'", HomeLiveLayout.class);
        target.home_house_layout = finder.findRequiredViewAsType(source, R.id.home_house_layout, "field 'home_house_layout'", HomeHouseLayout.class);
    }

    /**
     * Finder.VIEW searches the given view's hierarchy, so source must be the inflated fragment
     * layout.
     */
    public HomeFragment_ViewBinding(T target, View source) {
        this(target, Finder.VIEW, source);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.curr_city_text = null;
        target.pullRefreshScrollview = null;
        target.help_search_house_btn = null;
        target.search_key_layout = null;
        target.search_history_recycler_view = null;
        target.home_record_btn = null;
        target.tv_new_message = null;
        target.mStatusBarView = null;
        target.home_title_layout_perch = null;
        target.switch_city_layout_btn = null;
        target.load_layout = null;
        target.scan_layout_btn = null;
        target.home_top_layout = null;
        target.home_top_nav_layout = null;
        target.home_banner_layout = null;
        target.home_head_line_layout = null;
        target.home_house_price_layout = null;
        target.home_recommedn_layout = null;
        target.home_cnxh_layout = null;
        target.home_search_layout = null;
        target.home_live_layout = null;
        target.home_house_layout = null;
        // Dropping the fragment reference ends the binding's hold on it and arms the guard above.
        this.target = null;
    }
}
