package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The districts popup of the map search: it keeps the listener that a chosen district is handed
 * to.
 */
public class AreaPopup extends PopupWindow {

    private AreaPopupListener areaListener;

    public AreaPopup(Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAreaListener(AreaPopupListener areaListener) {
        this.areaListener = areaListener;
    }
}
