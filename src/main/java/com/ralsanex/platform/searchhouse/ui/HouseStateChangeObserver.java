/*
 * Keeps the map search popup's collect button in step with collect changes made elsewhere, reading
 * SearchHouseFragment's mapInfo and collect views directly.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.observer.HouseStateObserver;

/** A house collected or uncollected: when it is the popup's house, its collect button says so. */
class HouseStateChangeObserver implements HouseStateObserver {

    private final SearchHouseFragment fragment;

    HouseStateChangeObserver(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHouseStateChanged(String hid, boolean collected) {
        // A missing popup, a null hid, another house's change, or views not yet built all mean
        // there is nothing to update.
        if (fragment.mapInfo == null || fragment.mapInfo.info == null || hid == null
                || !hid.equals(fragment.mapInfo.info.hid) || fragment.collectText == null) {
            return;
        }
        fragment.collectText.setText(collected ? "已收藏" : "收藏");
        fragment.collectIcon.setImageResource(collected ? R.drawable.find_map_collected : R.drawable.find_map_collect);
    }
}
