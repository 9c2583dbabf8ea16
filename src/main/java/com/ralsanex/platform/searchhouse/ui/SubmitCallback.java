/*
 * Handles CarActivity's booking reply by first recording the trip in the enrol history and then
 * opening EnrollCarSuccessActivity with the booking's fields as string extras. onComplete closes
 * the loading dialog the activity opened for the request.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CarEnrollHistoryBean;
import com.ralsanex.platform.searchhouse.bean.CheSignupEntry;

import org.json.JSONObject;

/**
 * The answer to CarActivity's car booking: the trip (start place and house) is kept in the
 * history and the booking (who, phone, time, start place) is shown on the success screen; a
 * refused booking shows the server's message.
 */
class SubmitCallback extends HttpCallback {

    private final CarActivity activity;

    SubmitCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // A reply without an entry, or an activity that is already finishing, saves nothing and
        // opens no screen; closing the dialog is still left to onComplete.
        if (entry == null || activity.isFinishing()) {
            return;
        }
        CarEnrollHistoryBean history = new CarEnrollHistoryBean();
        // An empty start box stands for the current location, so the history takes
        // LocationConfig's address and coordinates; otherwise it takes the chosen start place,
        // which StartTextWatcher keeps only while the box's text equals that place's name.
        if (TextUtils.isEmpty(activity.startAddrEdit.getText().toString().trim())) {
            history.displayname = LocationConfig.locationAddress;
            history.lat = LocationConfig.latitudeString;
            history.lng = LocationConfig.longitudeString;
        } else {
            history.displayname = activity.startPlace.displayname;
            history.lat = activity.startPlace.lat;
            history.lng = activity.startPlace.lng;
        }
        // The house name is stored beside the start, so one history record holds the whole trip.
        history.c_name = activity.endName;
        activity.saveEnrollHistory(history);

        // The entry is turned back into JSON text and parsed by Gson into the booking bean whose
        // fields fill the success screen.
        CheSignupEntry.CheSignupBean booking = new Gson().fromJson(entry.toString(), CheSignupEntry.CheSignupBean.class);
        Intent intent = new Intent(activity, EnrollCarSuccessActivity.class);
        // Concatenating with an empty string turns a null field into the text "null" rather than a
        // null extra.
        intent.putExtra("title", "" + activity.endName);
        intent.putExtra("name", "" + booking.username);
        intent.putExtra("phone", "" + booking.mobile);
        intent.putExtra("time", "" + booking.time);
        intent.putExtra("location", "" + booking.start_name);
        activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
        activity.closeLoadDialog();
    }
}
