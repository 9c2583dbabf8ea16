package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;

import org.json.JSONObject;

/**
 * The bookable days and hours of CarActivity's chosen house: kept (and cached by the house's hid)
 * and offered in the time picker; a house without any bookable day says so.
 */
class TimeInfoCallback extends HttpCallback {

    private final CarActivity activity;

    TimeInfoCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        CarTimeBean bean = entry == null ? null : new Gson().fromJson(entry.toString(), CarTimeBean.class);
        if (bean == null || bean.date_range == null || bean.date_range.isEmpty() || activity.destPlace == null) {
            activity.showToast("当前无可约时间");
            return;
        }
        activity.timeInfo = bean;
        activity.timeCache.put(activity.destPlace.hid, bean);
        activity.fillTimePicker(bean);
    }

    @Override
    public void onComplete() {
        activity.closeLoadDialog();
    }
}
