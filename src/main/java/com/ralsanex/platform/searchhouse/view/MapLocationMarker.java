/*
 * Renders an area marker bitmap showing an area's name and a count, for use through
 * MapBaseDrawable. createMarker inflates the marker layout anew, fills the title and number views
 * from the MapAreaBean and converts the view into a Bitmap through BitmapDescriptorFactory, so
 * each call yields an independent image.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.util.map.MapBaseDrawable;

public class MapLocationMarker extends MapBaseDrawable<MapAreaBean> {

    private Context context;
    private TextView tvTitle;
    private TextView tvNumber;
    private View mRoot;
    private LayoutInflater inflater;

    public MapLocationMarker(Context con) {
        this.context = con;
        inflater = LayoutInflater.from(context);
        mRoot = inflater.inflate(R.layout.view_amap_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_search_tv_title);
        tvNumber = (TextView) mRoot.findViewById(R.id.view_amap_search_tv_number);
    }

    @Override
    public Bitmap createMarker(MapAreaBean Obj) {
        mRoot = inflater.inflate(R.layout.view_amap_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_search_tv_title);
        tvNumber  = (TextView) mRoot.findViewById(R.id.view_amap_search_tv_number);

        tvTitle.setText(""+Obj.getName());
        // Converting the count to a String keeps setText from reading a number as a string
        // resource id; e.g. a count of 12 displays "12".
        tvNumber.setText("" + Obj.getCount());
        return BitmapDescriptorFactory.fromView(mRoot).getBitmap();
    }
}
