/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; a v2 overlay of point items. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final MapView mMapView; // private: the callers' own overlays name their outer mMapView
    private final Drawable mDefaultMarker;
    private final List<Item> mItems = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        mDefaultMarker = defaultMarker;
        mMapView = mapView;
    }

    public ItemizedOverlay(Drawable defaultMarker) {
        this(defaultMarker, null);
    }

    /** The older (v1) way: subclasses give their items through size() and createItem(), then call populate(). */
    protected Item createItem(int i) {
        return mItems.get(i);
    }

    protected final void populate() {
        int n = size();
        List<Item> items = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            items.add(createItem(i));
        }
        mItems.clear();
        mItems.addAll(items);
    }

    protected static Drawable boundCenterBottom(Drawable balloon) {
        if (balloon != null) {
            int w = balloon.getIntrinsicWidth();
            int h = balloon.getIntrinsicHeight();
            balloon.setBounds(-w / 2, -h, w - w / 2, 0);
        }
        return balloon;
    }

    protected static Drawable boundCenter(Drawable balloon) {
        if (balloon != null) {
            int w = balloon.getIntrinsicWidth();
            int h = balloon.getIntrinsicHeight();
            balloon.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        }
        return balloon;
    }

    public void addItem(Item item) {
        mItems.add(item);
    }

    public void addItem(List<Item> items) {
        mItems.addAll(items);
    }

    public boolean removeItem(Item item) {
        return mItems.remove(item);
    }

    public boolean removeAll() {
        mItems.clear();
        return true;
    }

    /**
     * This only reports whether the item is in the list and changes nothing on screen, unlike the
     * SDK, which redraws the updated item.
     */
    public boolean updateItem(Item item) {
        return mItems.contains(item);
    }

    public ArrayList<Item> getAllItem() {
        return new ArrayList<>(mItems);
    }

    public Item getItem(int position) {
        return mItems.get(position);
    }

    public int size() {
        return mItems.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint pt, MapView mapView) {
        return false;
    }

    public GeoPoint getCenter() {
        return mItems.isEmpty() ? null : mItems.get(0).getPoint();
    }

    public int getLatSpanE6() {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Item item : mItems) {
            min = Math.min(min, item.getPoint().getLatitudeE6());
            max = Math.max(max, item.getPoint().getLatitudeE6());
        }
        return mItems.isEmpty() ? 0 : max - min;
    }

    public int getLonSpanE6() {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Item item : mItems) {
            min = Math.min(min, item.getPoint().getLongitudeE6());
            max = Math.max(max, item.getPoint().getLongitudeE6());
        }
        return mItems.isEmpty() ? 0 : max - min;
    }
}
