package com.ralsanex.platform.discovery.ui.title;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** TitleView's back button until its owner sets its own: closes the screen that shows it. */
class BackClickListener implements View.OnClickListener {

    private final TitleView titleView;

    BackClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        Context context = titleView.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
