/*
 * Butter Knife binding for MapSearchActivity: it copies views from a layout into the activity's
 * fields and later clears them. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches a given root. That root is looked up once per id, with each result
 * assigned straight into a field on the target. unbind nulls the same set of fields and may run
 * only once per binding. Any field added to the activity must be added both in the constructor and
 * in unbind.
 */
package cn.com.dradafen.map.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.views.ClearEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements Unbinder so the owner can drop its view references, for example when the activity is
 * destroyed.
 */
public class MapSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, and that null is what blocks a second unbind.
     */
    private MapSearchActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set when this
     * runs.
     */
    public MapSearchActivity_ViewBinding(MapSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: Butter Knife throws if an id is missing, and the quoted field text
     * names the field in the error.
     */
    public MapSearchActivity_ViewBinding(MapSearchActivity target, View source) {
        this.target = target;

        // The typed lookups also cast, and fail if the view under that id is not of the stated
        // class.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.map_search_et, "field 'searchEt'", ClearEditText.class);
        target.rvAgent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rvAgent'", RecyclerView.class);
        target.menuBar = Utils.findRequiredViewAsType(source, R.id.menu_bar, "field 'menuBar'", DropDownMenuBar.class);
        target.menuBarLay = Utils.findRequiredViewAsType(source, R.id.menu_bar_lay, "field 'menuBarLay'", LinearLayout.class);
        // top_view, loadMoreView and nsEmptyView are bound as plain View with no cast, so any view
        // type under those ids is accepted.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.menu_lay = Utils.findRequiredViewAsType(source, R.id.menu_lay, "field 'menu_lay'", FrameLayout.class);
        target.pointFooter = Utils.findRequiredViewAsType(source, R.id.point_footer, "field 'pointFooter'", ImageView.class);
        target.pointHeader = Utils.findRequiredViewAsType(source, R.id.point_header, "field 'pointHeader'", ImageView.class);
        target.lay_head = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'lay_head'", LinearLayout.class);
        target.map_rg_tab = Utils.findRequiredViewAsType(source, R.id.map_rg_tab, "field 'map_rg_tab'", RadioGroup.class);
        // Field names do not always match ids: here iv_search_bg comes from map_search_bg_iv, and
        // other fields differ the same way.
        target.iv_search_bg = Utils.findRequiredViewAsType(source, R.id.map_search_bg_iv, "field 'iv_search_bg'", ImageView.class);
        target.buttonLay = Utils.findRequiredViewAsType(source, R.id.map_button_lay, "field 'buttonLay'", RelativeLayout.class);
        target.loadMoreView = Utils.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'addressDetailTv'", TextView.class);
        target.addressDescTv = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'addressDescTv'", TextView.class);
        target.sellRb = Utils.findRequiredViewAsType(source, R.id.map_sell_rb, "field 'sellRb'", RadioButton.class);
        target.rentRb = Utils.findRequiredViewAsType(source, R.id.map_rent_rb, "field 'rentRb'", RadioButton.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
        target.mapZoomInIv = Utils.findRequiredViewAsType(source, R.id.map_zoom_in_iv, "field 'mapZoomInIv'", ImageView.class);
        target.mapZoomOutIv = Utils.findRequiredViewAsType(source, R.id.map_zoom_out_iv, "field 'mapZoomOutIv'", ImageView.class);
        target.agentEmpty = Utils.findRequiredViewAsType(source, R.id.agent_empty, "field 'agentEmpty'", RelativeLayout.class);
        target.mergedAppBarLayout = Utils.findRequiredViewAsType(source, R.id.merged_bar_lay, "field 'mergedAppBarLayout'", AppBarLayout.class);
        target.nsEmptyView = Utils.findRequiredView(source, R.id.ns_empty_view, "field 'nsEmptyView'");
        target.mapSearchVp = Utils.findRequiredViewAsType(source, R.id.map_search_vp, "field 'mapSearchVp'", ViewPager.class);
        target.mapSearchTl = Utils.findRequiredViewAsType(source, R.id.map_search_tl, "field 'mapSearchTl'", TabLayout.class);
        target.cooLay = Utils.findRequiredViewAsType(source, R.id.cooLay, "field 'cooLay'", CoordinatorLayout.class);
        target.headSearchLay = Utils.findRequiredViewAsType(source, R.id.head_search_lay, "field 'headSearchLay'", RelativeLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.map_search_back_iv, "field 'backIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MapSearchActivity target = this.target;
        // A second call on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a later repeated call hits the check
        // above.
        this.target = null;

        // These assignments mirror the constructor's list, releasing each view so the activity no
        // longer holds it.
        target.searchEt = null;
        target.rvAgent = null;
        target.menuBar = null;
        target.menuBarLay = null;
        target.top_view = null;
        target.menu_lay = null;
        target.pointFooter = null;
        target.pointHeader = null;
        target.lay_head = null;
        target.map_rg_tab = null;
        target.iv_search_bg = null;
        target.buttonLay = null;
        target.loadMoreView = null;
        target.addressTv = null;
        target.addressDetailTv = null;
        target.addressDescTv = null;
        target.sellRb = null;
        target.rentRb = null;
        target.bottomSheet = null;
        target.mapZoomInIv = null;
        target.mapZoomOutIv = null;
        target.agentEmpty = null;
        target.mergedAppBarLayout = null;
        target.nsEmptyView = null;
        target.mapSearchVp = null;
        target.mapSearchTl = null;
        target.cooLay = null;
        target.headSearchLay = null;
        target.backIv = null;
    }
}
