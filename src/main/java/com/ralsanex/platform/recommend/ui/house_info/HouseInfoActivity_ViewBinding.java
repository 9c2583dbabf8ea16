/*
 * Binds the detail screen's views from the inflated source view into the activity's fields, and
 * wires click handling for five of them. Each lookup goes through Utils, which throws if the id is
 * absent or the view has the wrong type, so a layout mismatch fails when the screen is built
 * rather than later. The five clickable views each get a DebouncingOnClickListener that forwards
 * to the activity's single onViewClicked, and this binding keeps its own reference to each of
 * those views. unbind reverses everything: it nulls the activity's fields, then detaches and
 * forgets the listeners. It can run only once after the constructor.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view.OtherHouseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.ralsanex.platform.recommend.ui.house_info.widget.MapContainer;
import com.ralsanex.platform.recommend.ui.house_info.widget.PoiView;
import com.ralsanex.platform.view.MyFullRecyclerView;
import com.ralsanex.platform.view.LoadLayout;

public class HouseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private HouseInfoActivity target;

    /**
     * These references exist only so unbind can remove the click listeners, because the matching
     * target fields are nulled before the listeners are detached.
     */
    private View backButtonView;
    private View houseNameView;
    private View textRoundView;
    private View textMoreView;
    private View bottomBarView;

    public HouseInfoActivity_ViewBinding(final HouseInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing,
        // naming both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.backButton, "field 'infoBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the field type and the layout
        // must agree.
        target.infoBack = Utils.castView(view, R.id.backButton, "field 'infoBack'", ImageView.class);
        backButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler with the clicked view, so onViewClicked
                // must tell them apart by that view.
                target.onViewClicked(v);
            }
        });
        target.infoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'infoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_house_name, "field 'infoHouseName' and method 'onViewClicked'");
        target.infoHouseName = Utils.castView(view, R.id.info_house_name, "field 'infoHouseName'", TextView.class);
        houseNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.infoHouseTagView = Utils.findRequiredViewAsType(source, R.id.info_house_tag_view, "field 'infoHouseTagView'", TagView.class);
        target.infoHousePrice = Utils.findRequiredViewAsType(source, R.id.info_house_price, "field 'infoHousePrice'", TextView.class);
        target.infoHouseRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_house_recyclerView, "field 'infoHouseRecyclerView'", MyFullRecyclerView.class);
        target.infoHouseTextDesc = Utils.findRequiredViewAsType(source, R.id.info_house_text_desc, "field 'infoHouseTextDesc'", TextView.class);
        target.infoHouseDesc = Utils.findRequiredViewAsType(source, R.id.info_house_desc, "field 'infoHouseDesc'", TextView.class);
        // The divider is bound as a plain View, so no type check is applied to it.
        target.infoFootDivider = Utils.findRequiredView(source, R.id.info_foot_divider, "field 'infoFootDivider'");
        view = Utils.findRequiredView(source, R.id.info_house_text_round, "field 'infoHouseTextRound' and method 'onViewClicked'");
        target.infoHouseTextRound = Utils.castView(view, R.id.info_house_text_round, "field 'infoHouseTextRound'", TextView.class);
        textRoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_house_text_more, "field 'infoHouseTextMore' and method 'onViewClicked'");
        target.infoHouseTextMore = Utils.castView(view, R.id.info_house_text_more, "field 'infoHouseTextMore'", TextView.class);
        textMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.infoHouseMapView = Utils.findRequiredViewAsType(source, R.id.info_house_mapView, "field 'infoHouseMapView'", MapView.class);
        // The bottom bar is cast to HouseRequireView yet is clicked as a whole; its own clicks
        // reach onViewClicked the same way as the text views.
        view = Utils.findRequiredView(source, R.id.house_info_bottom_bar, "field 'houseInfoBottomBar' and method 'onViewClicked'");
        target.houseInfoBottomBar = Utils.castView(view, R.id.house_info_bottom_bar, "field 'houseInfoBottomBar'", HouseRequireView.class);
        bottomBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.infoHousePoiView = Utils.findRequiredViewAsType(source, R.id.info_house_poiView, "field 'infoHousePoiView'", PoiView.class);
        target.houseInfoScrollView = Utils.findRequiredViewAsType(source, R.id.house_info_scrollView, "field 'houseInfoScrollView'", ScrollView.class);
        target.infoHouseMapRl = Utils.findRequiredViewAsType(source, R.id.info_house_map_rl, "field 'infoHouseMapRl'", MapContainer.class);
        target.infoHouseOtherView = Utils.findRequiredViewAsType(source, R.id.info_house_other_house, "field 'infoHouseOtherView'", OtherHouseView.class);
        target.infoLoadView = Utils.findRequiredViewAsType(source, R.id.info_load_view, "field 'infoLoadView'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field before clearing means a repeated unbind
        // throws instead of clearing a released activity again.
        HouseInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoBack = null;
        target.infoTitle = null;
        target.infoHouseName = null;
        target.infoHouseTagView = null;
        target.infoHousePrice = null;
        target.infoHouseRecyclerView = null;
        target.infoHouseTextDesc = null;
        target.infoHouseDesc = null;
        target.infoFootDivider = null;
        target.infoHouseTextRound = null;
        target.infoHouseTextMore = null;
        target.infoHouseMapView = null;
        target.houseInfoBottomBar = null;
        target.infoHousePoiView = null;
        target.houseInfoScrollView = null;
        target.infoHouseMapRl = null;
        target.infoHouseOtherView = null;
        target.infoLoadView = null;

        // The anonymous listeners capture the activity, so removing them is what stops these views
        // from keeping the activity reachable.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        houseNameView.setOnClickListener(null);
        houseNameView = null;
        textRoundView.setOnClickListener(null);
        textRoundView = null;
        textMoreView.setOnClickListener(null);
        textMoreView = null;
        bottomBarView.setOnClickListener(null);
        bottomBarView = null;
    }
}
