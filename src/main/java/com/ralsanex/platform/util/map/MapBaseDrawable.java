/*
 * Base for turning one map data bean into the Bitmap used as its marker icon, with subclasses
 * fixing the bean type.
 */
package com.ralsanex.platform.util.map;

import android.graphics.Bitmap;

import com.ralsanex.platform.map.utils.MapBaseBean;

/**
 * 调用这个方法，传递泛型返回地图Marker
 *
 * @param <T>
 */
public abstract class MapBaseDrawable<T extends MapBaseBean> {
    public abstract Bitmap createMarker(T t);

    public interface BitmapLoadCallBack {
        public void bitmapLoadCallBack(Bitmap bitmap);
    }
}
