/*
 * Handles the server's reply to a collect or uncollect request from NewHouseDetailFragment. On
 * success it rewrites the local HouseSaveBean row for this house and user, then updates the
 * fragment's collected flag, button text, icon and toast. onComplete restores the content view in
 * every case.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;

import org.json.JSONObject;

/**
 * The answer to a favourite ("xadd") or its removal ("xdel", user/collect_house.json): the user's
 * choice is kept in the local table the tab reads its state from (HouseSaveBean) and shown.
 */
class InfoRequestCallback extends HttpCallback {

    private final NewHouseDetailFragment fragment;
    private final String operate;
    private final String hid;

    InfoRequestCallback(NewHouseDetailFragment fragment, String operate, String hid) {
        this.fragment = fragment;
        this.operate = operate;
        this.hid = hid;
    }

    @Override
    public void onSuccess(JSONObject result) {
        String uid = UserBean.getInstance().getUid();
        ContentDB db = ContentDB.getInstance();
        // Any earlier row for this house and user is deleted before saving, so repeated taps
        // replace the stored flag instead of piling up rows. Both values are quoted with
        // sqlEscapeString for the where clause.
        db.deleteByWhere(HouseSaveBean.class, "hid = " + android.database.DatabaseUtils.sqlEscapeString(String.valueOf(hid))
                + " and uid = " + android.database.DatabaseUtils.sqlEscapeString(String.valueOf(uid)));
        HouseSaveBean bean = new HouseSaveBean();
        bean.hid = hid;
        bean.uid = uid;
        // flag keeps the raw operation string as sent, such as "xadd" or "xdel".
        bean.flag = operate;
        db.save(bean);
        // The row is saved even when the fragment's views are gone; only the UI update is skipped.
        if (fragment.tvCollect == null) {
            return;
        }
        // Any operation other than "xadd" is shown as not collected.
        boolean added = "xadd".equals(operate);
        fragment.collected = added;
        fragment.tvCollect.setText(added ? "已收藏" : "收藏");
        fragment.ivCollectIcon.setImageResource(added ? R.drawable.detail_info_collect_s : R.drawable.detail_info_collect_none);
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), added ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        if (fragment.loadLayout != null) {
            fragment.loadLayout.showContentAndShow(fragment.viewContent);
        }
    }
}
