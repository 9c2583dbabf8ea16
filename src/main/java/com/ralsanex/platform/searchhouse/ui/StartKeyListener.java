/*
 * Handles enter in the start box: on release it hides the keyboard and either asks for address
 * suggestions for the trimmed text or shows a toast when that text is empty.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.KeyEvent;
import android.view.View;

import com.ralsanex.platform.util.KeyboardUtil;

/** Enter in CarActivity's start box: the keyboard closes and places matching the word are asked for. */
class StartKeyListener implements View.OnKeyListener {

    private final CarActivity activity;

    StartKeyListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Only the release acts, so one press makes one request; the press itself is still
        // consumed below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyboardUtil.hideKeyboard(activity, activity.startAddrEdit);
            String keyword = activity.startAddrEdit.getText().toString().trim();
            if (keyword.isEmpty()) {
                activity.showToast("请输入搜索内容");
            } else {
                activity.requestAddressSuggest(keyword);
            }
        }
        return true;
    }
}
