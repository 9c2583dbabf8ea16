/*
 * Handles Enter in the house box: the keyboard closes and the trimmed word is searched for, or a
 * prompt appears when the box is blank.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.KeyEvent;
import android.view.View;

import com.ralsanex.platform.util.KeyboardUtil;

/** Enter in CarActivity's house box: the keyboard closes and the typed word is looked up. */
class DestKeyListener implements View.OnKeyListener {

    private final CarActivity activity;

    DestKeyListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false, so the box still receives them as normal typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Enter sends both a down and an up event; acting only on up runs the search once, and
        // returning true for both keeps the key out of the box.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyboardUtil.hideKeyboard(activity, activity.destEdit);
            String keyword = activity.destEdit.getText().toString().trim();
            if (keyword.isEmpty()) {
                activity.showToast("请输入搜索内容");
            } else {
                activity.wordsListView.updateSearch(keyword, "car_house");
            }
        }
        return true;
    }
}
