/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: the delegate of a layout added to the login page. */
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View mRootView;
    private Context mContext;

    public void setRootView(View rootView) {
        mRootView = rootView;
        mContext = rootView == null ? null : rootView.getContext();
    }

    public View getRootView() {
        return mRootView;
    }

    public Context getContext() {
        return mContext;
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public abstract void onViewCreated(View view);
}
