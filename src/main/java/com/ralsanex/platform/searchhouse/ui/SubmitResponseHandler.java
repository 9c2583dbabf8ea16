/*
 * Turns CarFragment's booking reply into the success screen, and hides the fragment's loading view
 * on both the success and the failure path.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CheSignupEntry;

import org.json.JSONObject;

/**
 * The answer to CarFragment's car booking: the booking (who, phone, time, start point) is shown on
 * the success screen; a refused booking shows the server's message.
 */
class SubmitResponseHandler extends HttpCallback {

    private final CarFragment fragment;

    SubmitResponseHandler(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Loading is hidden before any check, so it also ends when the reply has no entry or the
        // fragment has left its activity.
        fragment.hideLoading();
        JSONObject entry = getEntryObjectFromResponse(result);
        // A fragment without an activity has no context to build the intent from, so nothing
        // opens.
        if (entry == null || fragment.getActivity() == null) {
            return;
        }
        CheSignupEntry.CheSignupBean booking = new Gson().fromJson(entry.toString(), CheSignupEntry.CheSignupBean.class);
        Intent intent = new Intent(fragment.getActivity(), EnrollCarSuccessActivity.class);
        // The title comes from the fragment's own house name, not from the reply.
        intent.putExtra("title", "" + fragment.houseName);
        intent.putExtra("name", "" + booking.username);
        intent.putExtra("phone", "" + booking.mobile);
        intent.putExtra("time", "" + booking.time);
        intent.putExtra("location", "" + booking.start_name);
        fragment.startActivity(intent);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.hideLoading();
        return false;
    }
}
