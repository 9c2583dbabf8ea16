package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.KeyboardUtil;

/**
 * A suggested address tapped in CarFragment: it becomes the start point (its name in the box), the
 * suggestions close and the submit button follows.
 */
class CarWordsItemCallback implements WordsListView.ItemClickCallback {

    private final CarFragment fragment;

    CarWordsItemCallback(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(KeyWordBean item, String keyword) {
        fragment.searchInput.setText(item.displayname);
        fragment.searchInput.setSelection(fragment.searchInput.getText().length());
        fragment.selectedKeyword = item;
        fragment.wordsList.clearData();
        fragment.wordsList.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(fragment.getActivity(), fragment.searchInput);
        fragment.updateSubmitState();
    }

    @Override
    public void onHistorySaved() {
    }
}
