/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; where the map looks. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus implements Parcelable {
    public final float rotate;
    public final LatLng target;
    public final float overlook;
    public final float zoom;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(float rotate, LatLng target, float overlook, float zoom, Point targetScreen, LatLngBounds bound) {
        this.rotate = rotate;
        this.target = target;
        this.overlook = overlook;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    /**
     * The bound here is a square around the target sized from the zoom alone, unlike the SDK,
     * whose bound is the area the view shows; e.g. zoom 12 gives 360 / 4096 × 2 ≈ 0.176° per side.
     */
    static LatLngBounds boundAround(LatLng target, float zoom) {
        if (target == null) {
            return null;
        }
        double span = 360.0 / Math.pow(2, Math.max(3, Math.min(21, zoom))) * 2;
        return new LatLngBounds.Builder().include(new LatLng(target.latitude - span / 2, target.longitude - span / 2))
                .include(new LatLng(target.latitude + span / 2, target.longitude + span / 2)).build();
    }

    public static final class Builder {
        private float rotate;
        private LatLng target;
        private float overlook;
        private float zoom = 12f;
        private Point targetScreen;

        public Builder() {
        }

        public Builder(MapStatus previous) {
            rotate = previous.rotate;
            target = previous.target;
            overlook = previous.overlook;
            zoom = previous.zoom;
            targetScreen = previous.targetScreen;
        }

        public Builder rotate(float rotate) { this.rotate = rotate; return this; }
        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder overlook(float overlook) { this.overlook = overlook; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }
        public Builder targetScreen(Point p) { this.targetScreen = p; return this; }

        public MapStatus build() {
            return new MapStatus(rotate, target, overlook, zoom, targetScreen, boundAround(target, zoom));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(rotate);
        out.writeParcelable(target, flags);
        out.writeFloat(overlook);
        out.writeFloat(zoom);
    }

    public static final Creator<MapStatus> CREATOR = new Creator<MapStatus>() {
        @Override
        public MapStatus createFromParcel(Parcel in) {
            float rotate = in.readFloat();
            LatLng target = in.readParcelable(LatLng.class.getClassLoader());
            float overlook = in.readFloat();
            float zoom = in.readFloat();
            return new Builder().rotate(rotate).target(target).overlook(overlook).zoom(zoom).build();
        }

        @Override
        public MapStatus[] newArray(int size) {
            return new MapStatus[size];
        }
    };
}
