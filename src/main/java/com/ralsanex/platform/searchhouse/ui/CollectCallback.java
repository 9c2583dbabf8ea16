package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.bean.HouseSaveBean;
import com.ralsanex.platform.searchhouse.observer.HouseStateManager;

import org.json.JSONObject;

import java.util.List;

/**
 * The answer to collecting (operate "xadd") or uncollecting ("xdel") the popup's house
 * (user/collect_house.json): the user's record of that house keeps the operate as its flag (the
 * popup reads it when it shows the house again), the popup's collect button says so, and the
 * house observers are told; the loading dialog closes either way.
 */
class CollectCallback extends HttpCallback {

    private final SearchHouseFragment fragment;
    private final String operate;

    CollectCallback(SearchHouseFragment fragment, String operate) {
        this.fragment = fragment;
        this.operate = operate;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (fragment.mapInfo == null || fragment.mapInfo.info == null) {
            return;
        }
        String hid = fragment.mapInfo.info.hid;
        String uid = UserBean.getInstance().getUid();
        HouseSaveBean saved = null;
        List<HouseSaveBean> all = ContentDB.getInstance().findAll(HouseSaveBean.class);
        if (all != null) {
            for (HouseSaveBean bean : all) {
                if (hid != null && hid.equals(bean.hid) && uid != null && uid.equals(bean.uid)) {
                    saved = bean;
                }
            }
        }
        if (saved == null) {
            saved = new HouseSaveBean();
            saved.hid = hid;
            saved.uid = uid;
            saved.flag = operate;
            ContentDB.getInstance().save(saved);
        } else {
            saved.flag = operate;
            ContentDB.getInstance().update(saved);
        }
        boolean collected = "xadd".equals(operate);
        fragment.collectText.setText(collected ? "已收藏" : "收藏");
        fragment.collectIcon.setImageResource(collected ? R.drawable.find_map_collected : R.drawable.find_map_collect);
        HouseStateManager.getInstance().notifyObservers(hid, collected);
    }

    @Override
    public void onComplete() {
        fragment.hideLoadingDialog();
    }
}
