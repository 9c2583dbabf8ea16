/*
 * A Handler on the main looper, so messages it receives for the introduction tab are handled on
 * the UI thread.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler the tab holds (NewHouseIntroductionFragment.handler). */
class IntroductionHandler extends Handler {

    private final NewHouseIntroductionFragment fragment;

    IntroductionHandler(NewHouseIntroductionFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
