/*
 * Fills CarFragment's address names from the server's sales offices, selects one, and switches the
 * fragment between its content and error pages; the loading indicators are hidden in onComplete.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.google.gson.Gson;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;

import org.json.JSONObject;

/**
 * The building's sales offices and pickup hours for CarFragment: the offices fill the address
 * picker, the default one (else the first) is chosen; a failure shows the error page (retry
 * loads again).
 */
class AddressListResponseHandler extends HttpCallback {

    private final CarFragment fragment;

    AddressListResponseHandler(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject entry = getEntryObjectFromResponse(result);
        // A missing entry or a detached fragment shows the error page rather than empty content.
        if (entry == null || fragment.getActivity() == null) {
            fragment.loadLayout.showErrorAndHide(fragment.contentLayout);
            return;
        }
        CarTimeBean bean = new Gson().fromJson(entry.toString(), CarTimeBean.class);
        fragment.carTimeBean = bean;
        // Cleared first so that a reload does not append to the previous names.
        fragment.addrNames.clear();
        int selected = 0;
        if (bean.addr_info != null) {
            for (int i = 0; i < bean.addr_info.size(); i++) {
                fragment.addrNames.add(bean.addr_info.get(i).address);
                // Compared with the string "1". With several defaults the last one wins; with
                // none, selected stays 0, the first office.
                if ("1".equals(bean.addr_info.get(i).is_default)) {
                    selected = i;
                }
            }
        }
        // Skipped when there are no offices, since index 0 would name no address.
        if (!fragment.addrNames.isEmpty()) {
            fragment.onAddressSelected(selected);
        }
        fragment.loadLayout.showContentAndShow(fragment.contentLayout);
    }

    @Override
    public boolean onFailure(String code, String msg) {
        fragment.loadLayout.showErrorAndHide(fragment.contentLayout);
        return false;
    }

    @Override
    public void onComplete() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.hideLoading();
    }
}
