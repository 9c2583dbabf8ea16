/*
 * Drives NewHouseIntroductionFragment's load layout from the detail request. A parsed entry is
 * stored as introduction and shown, while a missing entry or a failure switches to the error view.
 * onComplete closes the loading indicator while the fragment is attached.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseIntroductionBean;

import org.json.JSONObject;

/** The house's particulars (house/detail.json) for the introduction tab; an error shows its error view. */
class IntroductionRequestListener extends HttpCallback {

    private final NewHouseIntroductionFragment fragment;

    IntroductionRequestListener(NewHouseIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // The entry is read before the attached check, and a detached fragment drops the result.
        if (fragment.getActivity() == null) {
            return;
        }
        if (entry == null) {
            fragment.loadLayout.showError();
            return;
        }
        // introduction is set before showContent and refreshView, so the redraw reads the new
        // data.
        fragment.introduction = new Gson().fromJson(entry.toString(), NewHouseIntroductionBean.class);
        fragment.loadLayout.showContent();
        fragment.refreshView();
    }

    @Override
    public boolean onFailure(String code, String msg) {
        if (fragment.loadLayout != null) {
            fragment.loadLayout.showError();
        }
        return false;
    }

    @Override
    public void onComplete() {
        if (fragment.getActivity() != null) {
            fragment.dismissLoading();
        }
    }
}
