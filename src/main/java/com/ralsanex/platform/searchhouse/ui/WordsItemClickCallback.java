package com.ralsanex.platform.searchhouse.ui;

import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.KeyboardUtil;

/**
 * A suggestion tapped in SearchHourseMapActivity: its name is searched as if typed. One tapped
 * in CarActivity: a house (from a "car_house" search) becomes the destination
 * with its sales offices (the flagged one chosen), any other suggestion the start place. The
 * choice is set before its name goes into the box, so the box's watcher keeps it; the suggestions
 * close and the submit button follows.
 */
class WordsItemClickCallback implements WordsListView.ItemClickCallback {

    private final CarActivity activity;
    private final SearchHourseMapActivity mapActivity;

    WordsItemClickCallback(CarActivity activity) {
        this.activity = activity;
        this.mapActivity = null;
    }

    WordsItemClickCallback(SearchHourseMapActivity mapActivity) {
        this.activity = null;
        this.mapActivity = mapActivity;
    }

    @Override
    public void onItemSelected(KeyWordBean item, String keyword) {
        if (mapActivity != null) {
            // the map search's list: the chosen word is searched as if typed
            mapActivity.et_keyWord.setText(item.getName());
            mapActivity.ll_search.setVisibility(View.GONE);
            mapActivity.submitSearch();
            return;
        }
        if ("car_house".equals(keyword)) {
            activity.destPlace = item;
            activity.endName = item.getC_name();
            activity.selectedAddr = null;
            activity.addrNames.clear();
            activity.destEdit.setText(item.getC_name());
            activity.saleOfficeView.setVisibility(View.VISIBLE);
            activity.addrArrowIcon.setVisibility(View.VISIBLE);
            if (item.getAddr_info() != null) {
                activity.addrInfoList = item.getAddr_info();
                for (KeyWordBean.AddInfoEntity addInfo : item.getAddr_info()) {
                    // as the house list's rows choose it: a default-flagged office, the last one
                    // with any flag
                    if ("1".equals(addInfo.getIs_default()) || !TextUtils.isEmpty(addInfo.getIs_default())) {
                        activity.selectedAddr = addInfo;
                        activity.saleOfficeView.setText("售楼处：" + addInfo.getAddress());
                    }
                    activity.addrNames.add(addInfo.getAddress());
                }
            }
            KeyboardUtil.hideKeyboard(activity, activity.destEdit);
        } else {
            activity.startPlace = item;
            activity.startAddrEdit.setText(item.displayname);
            KeyboardUtil.hideKeyboard(activity, activity.startAddrEdit);
        }
        activity.wordsListView.clearData();
        activity.wordsListView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.updateSubmitButton();
    }

    @Override
    public void onHistorySaved() {
    }
}
