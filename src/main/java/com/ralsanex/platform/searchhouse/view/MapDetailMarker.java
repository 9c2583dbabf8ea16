/*
 * Renders a house's map marker bitmap showing its name and average price, for use through
 * MapBaseDrawable. createMarker inflates the detail marker layout anew, gives selected houses a
 * highlight background, fills both text views and converts the view into a Bitmap through
 * BitmapDescriptorFactory.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.map.MapBaseDrawable;

public class MapDetailMarker extends MapBaseDrawable<NewHouseInfo> {

    private Context context;
    private TextView tvTitle;
    private TextView tvPrice;
    private View mRoot;
    private LayoutInflater inflater;

    public MapDetailMarker(Context con) {
        this.context = con;
        inflater = LayoutInflater.from(context);
        mRoot = inflater.inflate(R.layout.view_amap_detail_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_detail_tv_title);
        tvPrice = (TextView) mRoot.findViewById(R.id.view_amap_detail_tv_price);
    }

    @Override
    public Bitmap createMarker(NewHouseInfo Obj) {
        mRoot = inflater.inflate(R.layout.view_amap_detail_marker, null);
        // Only selected houses get the highlight background; since the view is fresh each call, an
        // unselected house always shows the layout's default.
        if (Obj.isSelect){
            mRoot.setBackgroundResource(R.drawable.ic_map_marker_select_bg);
        }
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_detail_tv_title);
        tvPrice = (TextView) mRoot.findViewById(R.id.view_amap_detail_tv_price);

        tvTitle.setText(""+Obj.name);
        // Appending "" makes the argument a String, so setText never takes its int resource-id
        // overload even if price_avg is numeric.
        tvPrice.setText(Obj.price_avg+"");
        return BitmapDescriptorFactory.fromView(mRoot).getBitmap();
    }
}
