/*
 * Feeds each edit of SearchHourseMapActivity's keyword box to its wordsList. Blank text clears the
 * list; anything else starts a search of the "new_house" type.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** SearchHourseMapActivity's keyword box: a typed word looks up matching houses; an empty box clears the list. */
class KeyWordTextWatcher implements TextWatcher {

    private final SearchHourseMapActivity activity;

    KeyWordTextWatcher(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a box holding only spaces counts as empty; for example, "  " clears
        // the list instead of searching.
        String keyword = s.toString().trim();
        if (keyword.isEmpty()) {
            activity.wordsList.clearData();
        } else {
            activity.wordsList.updateSearch(keyword, "new_house");
        }
    }
}
