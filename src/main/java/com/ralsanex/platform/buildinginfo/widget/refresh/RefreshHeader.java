/*
 * Contract for a refresh header: createView supplies its view, and the remaining callbacks update
 * it through pull, slide, release and reset.
 */
package com.ralsanex.platform.buildinginfo.widget.refresh;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    View createView(ViewGroup parent);
    void onPull(float movedX, float rate, View content);
    void onSlide(int movedX, View content);
    void onRelease(View content);
    void onReset(View content);
}
