/*
 * Opens a tapped comment's thread in WebViewActivity, passing the comment's url and its name as
 * the page title.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.searchhouse.bean.NewHouseCommentBean;

/** A comment of the comment tab: its thread's page (the comment's url), when it has one. */
class CommentItemClickListener implements View.OnClickListener {

    private final NewHouseCommentFragment fragment;
    private final NewHouseCommentBean comment;

    CommentItemClickListener(NewHouseCommentFragment fragment, NewHouseCommentBean comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Without a comment, a url or an attached activity there is nothing to open or no context
        // for the Intent, so the tap is ignored.
        if (comment == null || TextUtils.isEmpty(comment.url) || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", comment.url);
        // Only the url is checked; the name goes in as the title even when it is empty.
        intent.putExtra("title", comment.name);
        fragment.startActivity(intent);
    }
}
