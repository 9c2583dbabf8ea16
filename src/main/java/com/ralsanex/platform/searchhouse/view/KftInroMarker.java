/*
 * Renders a map marker bitmap for a house entity, for use through MapBaseDrawable. createMarker
 * inflates the look-house marker layout, hides its image, writes the entity's name into the title
 * and turns the view into a Bitmap through BitmapDescriptorFactory. The views inflated in the
 * constructor are replaced on every call, so each bitmap comes from a fresh view.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.ralsanex.platform.util.map.MapBaseDrawable;

public class KftInroMarker  extends MapBaseDrawable<MapKftInfoBean.HouseEntity> {

    private Context context;
    private TextView tvTitle;
    private View mRoot;
    private LayoutInflater inflater;
    private ImageView imageView;

    public KftInroMarker(Context con) {
        this.context = con;
        inflater = LayoutInflater.from(context);
        mRoot = inflater.inflate(R.layout.view_amap_look_house_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_title);
        imageView = (ImageView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_image);
        imageView.setVisibility(View.GONE);
    }

    /**
     * 创建自定义样式
     *
     * @param Obj 对应的POI对象
     */
    @Override
    public Bitmap createMarker(MapKftInfoBean.HouseEntity Obj) {
        // A fresh view per call keeps text from one marker out of the next bitmap; it has no
        // parent, since it is only rendered off-screen.
        mRoot = inflater.inflate(R.layout.view_amap_look_house_marker, null);
        tvTitle = (TextView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_title);
        imageView = (ImageView) mRoot.findViewById(R.id.view_amap_look_house_team_marker_image);
        imageView.setVisibility(View.GONE);
        // Concatenating with "" turns a null name into the text "null" instead of throwing; a null
        // Obj still throws.
        tvTitle.setText(""+Obj.getName());
        // The detached view is converted into the bitmap image the map shows as the marker icon.
        return BitmapDescriptorFactory.fromView(mRoot).getBitmap();
    }
}
