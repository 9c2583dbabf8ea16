/*
 * Creates a PopupWindow for the given context on construction and keeps both in private fields.
 */
package com.ralsanex.platform.format;

import android.content.Context;
import android.widget.PopupWindow;

public class PopupHelper {

    private PopupWindow popupWindow;
    private Context context;

    public PopupHelper(Context context) {

        this.context = context;

        popupWindow = new PopupWindow(context);

    }
}
