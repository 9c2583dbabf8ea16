package com.ralsanex.platform.searchhouse.details;

import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.searchhouse.task.CommentSubmitTask;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry;

import org.json.JSONObject;

/**
 * Parses the house-type response off the main thread in doWork, then applies it to the activity in
 * onWorkDone.
 */
class HousesDetailActivity$11$1 extends CommentSubmitTask {
    final HousesDetailActivity$11 owner;
    final JSONObject response;
    private HouseDetailTypeEntry entry;

    HousesDetailActivity$11$1(HousesDetailActivity$11 owner, JSONObject response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void doWork() {
        JSONObject entryObject = this.owner.getEntryObjectFromResponse(this.response);
        if(!StringUtils.isEmpty(entryObject)) {
            // The entry stays null on an empty entry object, and onWorkDone then changes nothing.
            this.entry = HouseDetailTypeEntry.analysisData(entryObject);
        }

    }

    @Override
    public void onWorkDone() {
        if(this.entry != null) {
            this.owner.typeNames = this.entry.getType();
            this.owner.activity.houseTypes = this.entry.getList();
            // The menu adapter gets its data before selecting index 0, so the selection has data
            // to refer to.
            this.owner.activity.houseTypeMenuAdapter.setData(this.owner.typeNames);
            this.owner.activity.selectHouseType(0);
            this.owner.activity.updateHouseTypeView();
        }

    }
}
