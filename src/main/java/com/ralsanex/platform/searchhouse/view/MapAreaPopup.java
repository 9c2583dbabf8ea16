package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The filter popup below a map screen's tabs: it keeps the listener told of a chosen region, and
 * close() takes it off the screen.
 */
public class MapAreaPopup extends PopupWindow {

    private OnMapMarkerClickListener listener;

    public MapAreaPopup(Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnMapMarkerClickListener(OnMapMarkerClickListener listener) {
        this.listener = listener;
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
