/*
 * Abstract factory that turns one map bean into the marker drawable shown for it on the map.
 */
package com.ralsanex.platform.map.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class MapBaseDrawable<T extends MapBaseBean> {
	public interface BitmapLoadCallBack {
		void bitmapLoadCallBack(Bitmap bitmap);
	}


	public abstract Drawable createMarker(T bean);
}
