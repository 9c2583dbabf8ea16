/*
 * Receives the item view that was clicked or long-pressed in a list.
 */
package com.ralsanex.exposure.support;

import android.view.View;

public interface ExposureListener {
    void onItemClick(View view);
    void onItemLongPress(View view);
}
