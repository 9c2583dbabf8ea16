/*
 * A Handler bound to the main looper, so any message sent through it runs on the UI thread,
 * whichever thread sends it.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler the tab holds (NewHouseHouseTypeFragment.handler). */
class HouseTypeHandler extends Handler {

    private final NewHouseHouseTypeFragment fragment;

    HouseTypeHandler(NewHouseHouseTypeFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
