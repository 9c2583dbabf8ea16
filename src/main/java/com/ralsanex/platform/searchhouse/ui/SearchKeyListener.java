/*
 * Consumes the enter key in the fragment's search box and hides the keyboard on its release; other
 * keys pass through.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.KeyEvent;
import android.view.View;

import com.ralsanex.platform.util.KeyboardUtil;

/** The enter key of CarFragment's start-point box closes the keyboard (the suggestions stay). */
class SearchKeyListener implements View.OnKeyListener {

    private final CarFragment fragment;

    SearchKeyListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideKeyboard(fragment.getActivity(), fragment.searchInput);
            }
            // True for both press and release, so enter never reaches the box itself; the keyboard
            // closes once, on release.
            return true;
        }
        return false;
    }
}
