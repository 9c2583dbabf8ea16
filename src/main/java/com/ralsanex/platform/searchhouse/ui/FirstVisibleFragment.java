/*
 * Base fragment that routes hide/show changes to onVisible and onInvisible, and fires
 * onFirstVisible once, the first time the fragment is both marked visible to the user and has a
 * view. firstShown guards that single call and is cleared by whichever of onResume or
 * setUserVisibleHint gets there first.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public abstract class FirstVisibleFragment extends Fragment {

    protected boolean firstShown = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        AnalyticsAgent.trackHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsAgent.trackViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        AnalyticsAgent.trackResume(this);
        super.onResume();
        if (firstShown && getUserVisibleHint()) {
            onFirstVisible();
            firstShown = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AnalyticsAgent.trackUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips hints set before the view exists; in that case onResume makes the
        // first call instead.
        if (firstShown && isVisibleToUser && getView() != null) {
            firstShown = false;
            onFirstVisible();
        }
    }

    // 首次对用户可见时回调一次
    protected void onFirstVisible() {

    }

    public abstract void onVisible();

    public abstract void onInvisible();
}
