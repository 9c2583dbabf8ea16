package com.ralsanex.platform;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * The older base fragment the news module's list pages (news.fragment.AbstractListFragment) and
 * the older searchhouse pages (ui.CarFragment, ui.LookHouseTeamFragment) are written on: an
 * androidx fragment, so that the app's AppCompat screens can host it (their fragment manager is
 * androidx's); base.BaseFragment is the newer, presenter-based one. context is the host, from
 * attach on; readArguments, initViews/initListeners (news) and initData/initView/initListener
 * (searchhouse) are the steps a page runs itself when it builds its view. showProgress and
 * showLoading show a loading dialog until hideLoading. The older new-house detail page
 * (searchhouse.ui.NewHouseDetailFragment) also runs afterInitViews and loadHouseInfo(type) as its
 * steps, names its page by activityName, and sets a row's text with setViewText.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    /** The page's name in its log lines (the older home page logs its answers under it). */
    protected String tag = getClass().getSimpleName();
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected void readArguments() {
    }

    /** A page's first load from its position in the host's pager (the team map runs it itself). */
    protected void initArgs(int pos) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public void showToast(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void afterInitViews() {
    }

    protected void loadHouseInfo(int type) {
    }

    protected String activityName() {
        return getClass().getSimpleName();
    }

    /** Sets the text of the TextView with this id under root (nothing when there is none). */
    protected void setViewText(View root, int id, CharSequence text) {
        View view = root == null ? null : root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
