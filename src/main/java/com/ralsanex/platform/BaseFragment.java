package com.ralsanex.platform;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The older base fragment the news module's list pages (news.fragment.AbstractListFragment) are
 * written on: a support-library fragment; base.BaseFragment is the newer, presenter-based one.
 * context is the host, from attach on; readArguments, initViews and initListeners are the steps a
 * page runs itself when it builds its view.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected void readArguments() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }
}
