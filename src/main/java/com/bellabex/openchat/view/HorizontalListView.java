package com.bellabex.openchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A row of the adapter's views side by side that scrolls sideways (the picture chooser's strip of chosen pictures,
 * layout wm_choose_multi_pictures): an adapter view with item clicks, a selection and a first visible position.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
