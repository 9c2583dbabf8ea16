/*
 * Looks up eleven views by id in a source view and stores each in a field of a
 * MapSearchHouseFragment, then clears those same fields when unbind is called. The constructor
 * runs once with the fragment's inflated root, and unbind may follow only once, because it nulls
 * the stored target and throws on a second call. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field description if the id is absent
 * or the view is of another type.
 */
package cn.com.dradafen.map.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.views.ClearEditText;

public class MapSearchHouseFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private MapSearchHouseFragment target;

    public MapSearchHouseFragment_ViewBinding(MapSearchHouseFragment target, View source) {
        this.target = target;

        target.houseMapLay = Utils.findRequiredViewAsType(source, R.id.house_map_lay, "field 'houseMapLay'", RelativeLayout.class);
        target.houseMapSearchEt = Utils.findRequiredViewAsType(source, R.id.house_map_search_et, "field 'houseMapSearchEt'", ClearEditText.class);
        target.houseMapTopBar = Utils.findRequiredViewAsType(source, R.id.house_map_top_bar, "field 'houseMapTopBar'", LinearLayout.class);
        target.houseMapMenuBar = Utils.findRequiredViewAsType(source, R.id.house_map_menu_bar, "field 'houseMapMenuBar'", DropDownMenuBar.class);
        target.houseMapMenuLay = Utils.findRequiredViewAsType(source, R.id.house_map_menu_lay, "field 'houseMapMenuLay'", FrameLayout.class);
        target.mapZoomInIv = Utils.findRequiredViewAsType(source, R.id.map_zoom_in_iv, "field 'mapZoomInIv'", ImageView.class);
        target.mapZoomOutIv = Utils.findRequiredViewAsType(source, R.id.map_zoom_out_iv, "field 'mapZoomOutIv'", ImageView.class);
        // Field names and ids differ from here on (sellRb reads map_house_sell_rb), so renaming an
        // id in the layout has to be matched on these lines.
        target.sellRb = Utils.findRequiredViewAsType(source, R.id.map_house_sell_rb, "field 'sellRb'", RadioButton.class);
        target.rentRb = Utils.findRequiredViewAsType(source, R.id.map_house_rent_rb, "field 'rentRb'", RadioButton.class);
        target.map_rg_tab = Utils.findRequiredViewAsType(source, R.id.map_house_rg_tab, "field 'map_rg_tab'", RadioGroup.class);
        target.houseMapListLay = Utils.findRequiredViewAsType(source, R.id.house_map_list_lay, "field 'houseMapListLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local first lets the field be cleared before the view fields are
        // nulled, so a second call sees null and throws instead of repeating the work.
        MapSearchHouseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view reference keeps the fragment from holding its old view hierarchy.
        // This list must name the same fields the constructor assigns.
        target.houseMapLay = null;
        target.houseMapSearchEt = null;
        target.houseMapTopBar = null;
        target.houseMapMenuBar = null;
        target.houseMapMenuLay = null;
        target.mapZoomInIv = null;
        target.mapZoomOutIv = null;
        target.sellRb = null;
        target.rentRb = null;
        target.map_rg_tab = null;
        target.houseMapListLay = null;
    }
}
