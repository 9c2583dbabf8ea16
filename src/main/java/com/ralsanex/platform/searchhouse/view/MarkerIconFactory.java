/*
 * Turns a type label and a price into a map marker image. It inflates the marker layout, fills its
 * two text views, and renders the view through AMap's BitmapDescriptorFactory. The Bitmap is taken
 * from the resulting descriptor.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.ralsanex.platform.R;

public class MarkerIconFactory {

	private LayoutInflater inflater;
	private Context context;

	public MarkerIconFactory(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public Bitmap createMarkerBitmap(String ptype, String price) {
		// The view is inflated with no parent, so each call builds a new view that is never
		// attached to a window.
		View view = inflater.inflate(R.layout.map_marker, null);

		TextView ptypeViews = view.findViewById(R.id.ptypeView);
		ptypeViews.setText(ptype);
		
		TextView markerType = view.findViewById(R.id.markerPriceView);
		markerType.setText(price);

		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
		
		return descriptor.getBitmap();
	}
}
