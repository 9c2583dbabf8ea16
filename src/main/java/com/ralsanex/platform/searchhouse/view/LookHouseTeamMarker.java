/*
 * Renders a map marker bitmap for a team item, for use through MapBaseDrawable. createMarker
 * inflates the look-house marker layout anew, puts the item's title into the title view and
 * converts the view into a Bitmap through BitmapDescriptorFactory. Unlike KftInroMarker, this one
 * leaves the layout's image visible.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.MapKftBean;
import com.ralsanex.platform.util.map.MapBaseDrawable;

public class LookHouseTeamMarker extends MapBaseDrawable<MapKftBean.MapKftItemBean> {

    private Context context;
    private TextView tvTitle;
    private View mRoot;
    private LayoutInflater inflater;

    public LookHouseTeamMarker(Context con) {
        this.context = con;
        inflater = LayoutInflater.from(context);
        mRoot = inflater.inflate(R.layout.view_amap_look_house_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_title);
    }

    /**
     * 创建自定义样式
     *
     * @param Obj 对应的POI对象
     */
    @Override
    public Bitmap createMarker(MapKftBean.MapKftItemBean Obj) {
        // Re-inflated on every call, so the bitmap never carries the previous item's title.
        mRoot = inflater.inflate(R.layout.view_amap_look_house_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_title);
        // A null title shows as "null" rather than throwing, because of the "" concatenation.
        tvTitle.setText(""+Obj.title);
        return BitmapDescriptorFactory.fromView(mRoot).getBitmap();
    }
}
