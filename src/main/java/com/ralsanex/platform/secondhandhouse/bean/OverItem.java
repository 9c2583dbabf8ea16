/*
 * Places one Baidu map marker per Community at its x/y position and reports taps by index. Both
 * constructors fill GeoList in the order of the given list and then call populate. The base
 * overlay then reads items through size and createItem, so a tapped index, a getGeoPoint index and
 * a position in the Community list all point to the same community. The Resources constructor
 * draws each community's house count onto its own copy of the map_mark image.
 */
package com.ralsanex.platform.secondhandhouse.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class OverItem extends ItemizedOverlay<OverlayItem> {
    // 用来存储点信息
    private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();

    /**
     * All items share the marker passed to super.
     */
    public OverItem(OnMarkClickListenner l, Drawable marker, List<Community> list) {
        super(marker);
        this.GeoList.clear();
        this.mOnMarkClickListenner = l;
        for (Community cm : list) {
            // GeoPoint takes microdegrees as ints, latitude first: a y of 39.915 becomes 39915000
            // and x supplies the longitude the same way; the int cast drops any further digits.
            GeoPoint point = new GeoPoint((int) (cm.y * 1E6), (int) (cm.x * 1E6));
            OverlayItem item = new OverlayItem(point, cm.title, "");
            Drawable marks = null;
            item.setMarker(marks);
            GeoList.add(new OverlayItem(point, cm.title, ""));
        }
        // populate must come after GeoList is filled, because the overlay reads its items through
        // size and createItem.
        populate();
    }

    /**
     * Passes a null default marker because every item gets its own drawn marker below.
     */
    public OverItem(OnMarkClickListenner l, Resources res, List<Community> list) {
        super(null);
        this.GeoList.clear();

        Paint p = new Paint();
        p.setColor(Color.RED);
        this.mOnMarkClickListenner = l;

        for (Community cm : list) {

            // 在标记图上绘制房源套数
            Bitmap mark = BitmapFactory.decodeResource(res, R.drawable.map_mark).copy(Bitmap.Config.ARGB_8888, true);
            // decodeResource returns an image that cannot be drawn on, so the mutable ARGB_8888
            // copy made above is what lets this Canvas draw the count; each community gets a
            // separate copy.
            Canvas c = new Canvas(mark);
            int width = mark.getWidth();
            int height = mark.getHeight();


            GeoPoint point = new GeoPoint((int) (cm.y * 1E6), (int) (cm.x * 1E6));
            OverlayItem item = new OverlayItem(point, cm.title, "");
            int startX = (width - (int) p.measureText(String.valueOf(cm.hcount))) / 2;
            p.setTextSize(height / 4);
            // Text size is a quarter of the marker height. For a 70-pixel marker it is 17, so the
            // count sits at 70/7*3 - 17/4 = 25.75 and the unit character at 35 + 4.25 = 39.25.
            c.drawText(String.valueOf(cm.hcount), startX, (height / 7 * 3 - p.getTextSize() / 4), p);
            c.drawText("套", (int) ((width - p.measureText("套")) / 2), (height / 2 + p.getTextSize() / 4), p);

            Drawable marks = new BitmapDrawable(mark);
            item.setMarker(marks);
            GeoList.add(item);

        }
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return GeoList.get(i);
    }

    @Override
    public int size() {
        return GeoList.size();
    }

    public GeoPoint getGeoPoint(int i) {
        return GeoList.get(i).getPoint();
    }

    OnMarkClickListenner mOnMarkClickListenner = null;

    public interface OnMarkClickListenner {
        public void onItemClilck(int index);
    }

    /**
     * Tells the listener the item's position before the base overlay handles the tap; with no
     * listener, only the base handling runs.
     */
    @Override
    protected boolean onTap(int index) {
        if (mOnMarkClickListenner != null) {
            mOnMarkClickListenner.onItemClilck(index);
        }
        return super.onTap(index);
    }
}
