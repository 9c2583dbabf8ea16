/*
 * A fragment for overseas cities that inflates fragment_overseas_cities and pairs with
 * OverseasCitiesPresenter; init sets nothing up, so the screen shows only what its layout holds.
 */
package com.ralsanex.platform.citychoose.ui;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.contract.OverseasCitiesContract;
import com.ralsanex.platform.citychoose.presenter.OverseasCitiesPresenter;
import com.platform.lib.util.ToastUtils;

public class OverseasCitiesFragment extends BaseFragment<OverseasCitiesContract.View, OverseasCitiesContract.Presenter> implements OverseasCitiesContract.View {
    private void showToast(String msg) {
        ToastUtils.getInstance().showText(mActivity, msg);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_overseas_cities;
    }

    @Override
    protected OverseasCitiesPresenter initPresenter() {
        return new OverseasCitiesPresenter();
    }

    @Override
    protected void init() {

    }

    @Override
    public void showError(String errorMessage) {
        // Posted with runOnUiThread, so the presenter may call this off the main thread.
        mActivity.runOnUiThread(() -> showToast(errorMessage));
    }
}
