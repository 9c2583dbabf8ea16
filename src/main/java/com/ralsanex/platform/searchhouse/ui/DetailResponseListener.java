/*
 * Parses the detail answer's entry object into the fragment's introduction bean and fills the
 * review section from it.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseIntroductionBean;

import org.json.JSONObject;

/** The house's review, advantages and disadvantages (house/detail.json) for the comment tab. */
class DetailResponseListener extends HttpCallback {

    private final NewHouseCommentFragment fragment;

    DetailResponseListener(NewHouseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // A missing entry or a detached fragment leaves the previous introduction in place and
        // skips filling, so no views are touched after detaching.
        if (entry == null || fragment.getActivity() == null) {
            return;
        }
        fragment.introductionBean = new Gson().fromJson(entry.toString(), NewHouseIntroductionBean.class);
        fragment.fillIntroduction();
    }
}
