/*
 * Binds each line of houses to a row of text fields over an embedded AMap MapView, with a marker
 * for each house on the line. A map view is made once per new row, kept in the row's tag for
 * reuse, and added to a set so the page can pass lifecycle calls to each map. Every bind clears
 * the reused map, adds markers for the houses that have both coordinates, and centres on the first
 * of them.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.LookHoustTeamEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The team map's lines: a row gives a line's title, muster time and place, districts and sign-ups,
 * over a small map with a marker for each house the line visits. The rows' maps are kept
 * (getMapViews) so that the page can pass its lifecycle on to them.
 */
public class LineOfHousesAdapter extends BaseAdapter {

    private final Context context;
    private List<LookHoustTeamEntry.LineOfHousesBean> data;
    /**
     * Every MapView this adapter has made. Entries are never removed, so the set grows with the
     * number of row views inflated, not with the size of the data.
     */
    private final Set<MapView> mapViews = new HashSet<>();

    public LineOfHousesAdapter(Context context, List<LookHoustTeamEntry.LineOfHousesBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<LookHoustTeamEntry.LineOfHousesBean> data) {
        // The list is swapped without notifyDataSetChanged, so the rows redraw only when the
        // caller asks.
        this.data = data;
    }

    public Set<MapView> getMapViews() {
        // Returns the live set, not a copy.
        return mapViews;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public LookHoustTeamEntry.LineOfHousesBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_look_house_line, null);
            MapView mapView = new MapView(context);
            // The map gets its creation call here with no saved state, before it is added to the
            // row.
            mapView.onCreate(null);
            ((FrameLayout) convertView.findViewById(R.id.look_house_line_map)).addView(mapView);
            // The tag holds the map, so a recycled row gets its map back without another lookup.
            convertView.setTag(mapView);
            mapViews.add(mapView);
        }
        LookHoustTeamEntry.LineOfHousesBean.LineDetailBean detail = getItem(position).getLine_detail();
        // If the detail or its introduction is missing, the else branch blanks every text field,
        // so a reused row never shows the previous line's text.
        LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineIntroductionBean intro = detail == null ? null : detail.getLine_introduction();
        if (intro != null) {
            setText(convertView, R.id.look_house_line_title, intro.getTitle());
            setText(convertView, R.id.look_house_line_time, intro.getMuster_time());
            setText(convertView, R.id.look_house_line_place, intro.getMuster_location());
            List<String> districts = intro.getLine_include_districts();
            // District names are joined with single spaces, so ["A","B"] gives "A B". A null list
            // gives an empty field.
            setText(convertView, R.id.look_house_line_districts, districts == null ? "" : TextUtils.join(" ", districts));
            setText(convertView, R.id.look_house_line_signups, intro.getSignup_unum());
        } else {
            setText(convertView, R.id.look_house_line_title, null);
            setText(convertView, R.id.look_house_line_time, null);
            setText(convertView, R.id.look_house_line_place, null);
            setText(convertView, R.id.look_house_line_districts, null);
            setText(convertView, R.id.look_house_line_signups, null);
        }
        // A null detail passes null houses, which only clears the map.
        showHouses((MapView) convertView.getTag(), detail == null ? null : detail.getLine_have_houses());
        return convertView;
    }

    /**
     * Null text is shown as an empty string.
     */
    private static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text == null ? "" : text);
    }

    private static void showHouses(MapView mapView, List<LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean> houses) {
        AMap map = mapView.getMap();
        // The map is cleared first, so markers from the row's earlier line do not stay after
        // reuse.
        map.clear();
        if (houses == null) {
            return;
        }
        LatLng first = null;
        for (LookHoustTeamEntry.LineOfHousesBean.LineDetailBean.LineHaveHousesBean house : houses) {
            // A house missing either coordinate is skipped and gets no marker.
            if (TextUtils.isEmpty(house.getX()) || TextUtils.isEmpty(house.getY())) {
                continue;
            }
            // getY is used as latitude and getX as longitude, so x "116.4" and y "39.9" give
            // LatLng(39.9, 116.4). A string that is not a number makes parseDouble throw
            // NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(house.getY()), Double.parseDouble(house.getX()));
            map.addMarker(new MarkerOptions().position(latLng).title(house.getName()));
            if (first == null) {
                first = latLng;
            }
        }
        if (first != null) {
            // The camera moves to zoom 12 on the first placed house. With no placed house, the
            // camera stays where it was.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 12f));
        }
    }
}
