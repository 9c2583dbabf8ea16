package com.ralsanex.platform;

import android.app.Activity;
import android.app.Dialog;

/**
 * The base of the older new-house detail tabs (searchhouse.ui.NewHouse*Fragment): a page of a
 * pager that loads its data only once it is shown. The pager tells it through setUserVisibleHint;
 * visible (and visibleToUser, the name the comment tab reads) follow it, and each time the page
 * becomes visible lazyLoad and loadDataIfVisible run (a tab overrides the one it uses and checks
 * that its view exists). activity is the host from attach on (context is BaseFragment's).
 * setViewText is BaseFragment's. showLoading shows the tab's own loading dialog (showLoadingDialog, which the tabs write);
 * dismissLoading and hideLoadingDialog close it. The other steps are the tabs' own: empty here.
 */
public abstract class LazyFragment extends BaseFragment {

    protected Activity activity;
    protected boolean visible;
    protected boolean visibleToUser;
    protected Dialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
            loadDataIfVisible();
        }
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfVisible() {
    }

    protected void loadData(int page) {
    }

    protected void refreshView() {
    }

    protected void loadComments(int pageNum) {
    }

    protected void loadHouseInfo() {
    }

    protected void bindViews() {
    }

    protected void bindListeners() {
    }

    protected void fillComments() {
    }

    protected String getPageTitle() {
        return getPageName();
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public void showLoadingDialog(String text, int mode) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null, 1);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoadingDialog() {
        dismissLoading();
    }
}
