/*
 * Turns the comments answer into an array on the fragment and refills the list; a failed request
 * swaps the content for the error view, and the loading dialog closes after either outcome.
 */
package com.ralsanex.platform.searchhouse.ui;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.NewHouseCommentBean;

import org.json.JSONArray;
import org.json.JSONObject;

/** The house's comments (house/comments.json) for the comment tab; the loading dialog closes either way. */
class CommentsResponseListener extends HttpCallback {

    private final NewHouseCommentFragment fragment;

    CommentsResponseListener(NewHouseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray entry = getEntryArrayFromResponse(result);
        if (fragment.getActivity() == null) {
            return;
        }
        // A missing entry array parses as "[]", so commentBeans becomes an empty array rather than
        // null and fillComments runs with zero comments.
        fragment.commentBeans = new Gson().fromJson(entry == null ? "[]" : entry.toString(), NewHouseCommentBean[].class);
        fragment.fillComments();
    }

    @Override
    public boolean onFailure(String code, String msg) {
        if (fragment.loadLayout != null) {
            fragment.loadLayout.showErrorAndHide(fragment.containerView);
        }
        return false;
    }

    @Override
    public void onComplete() {
        // Hiding the dialog needs the fragment to be attached; once it is detached this step is
        // skipped.
        if (fragment.getActivity() != null) {
            fragment.hideLoadingDialog();
        }
    }
}
