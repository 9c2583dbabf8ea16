/*
 * Renders a view into a Baidu map BitmapDescriptor in doInBackground and passes the result to the
 * listener in onPostExecute, which AsyncTask runs on the main thread.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * Turns a (detached) marker view into a map marker icon off the main thread: the view is
 * measured at its wrapped size, laid out and drawn into a bitmap.
 */
public class BitmapWorkerTask extends AsyncTask<View, Void, BitmapDescriptor> {

    public interface OnGetMarkerBitMapListener {
        void onGetMarkerBitMap(BitmapDescriptor descriptor);
    }

    private final OnGetMarkerBitMapListener listener;

    public BitmapWorkerTask(Context context, OnGetMarkerBitMapListener listener) {
        this.listener = listener;
    }

    @Override
    protected BitmapDescriptor doInBackground(View... views) {
        // A missing view yields null, and onPostExecute then skips the listener.
        if (views == null || views.length == 0 || views[0] == null) return null;
        View view = views[0];
        // UNSPECIFIED with size 0 lets the view report its own content size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Bitmap.createBitmap rejects a zero width or height, so an empty view becomes 1 by 1.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // Without layout the view and its children keep no positions and sizes to draw at.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    protected void onPostExecute(BitmapDescriptor descriptor) {
        if (listener != null && descriptor != null) {
            listener.onGetMarkerBitMap(descriptor);
        }
    }
}
