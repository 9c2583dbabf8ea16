package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Info window of a map marker: its snippet as one line of text; a marker without a snippet gets
 * the map's default window.
 */
public class MarkerInfoAdapter implements AMap.InfoWindowAdapter {
    private final Context context;

    public MarkerInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (TextUtils.isEmpty(marker.getSnippet())) {
            return null;
        }
        TextView text = new TextView(context);
        text.setText(marker.getSnippet());
        return text;
    }
}
