/*
 * Receives the filter conditions loaded by SearchConditionsHandler and stores them on
 * SearchHourseMapActivity.conditionMap for its tabs to read; onStart does nothing.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;

import java.util.HashMap;

/** The city's new-house filter menus (district, house type, price range) for SearchHourseMapActivity's tabs. */
class MapHouseFilterListener implements SearchConditionsHandler.SearchCallBack {

    private final SearchHourseMapActivity activity;

    MapHouseFilterListener(SearchHourseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRequest(HashMap<String, SearchConditionBean> searchMap, int type) {
        // The map is kept by reference and the type argument is ignored, so each request replaces
        // the previous conditions.
        activity.conditionMap = searchMap;
    }
}
