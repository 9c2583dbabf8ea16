package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * What the detail screen shares: the house's name as the title, its name and price as the text,
 * its page (getShareUrl) as the link and its picture.
 */
class ShareTypeListenerImpl implements WeiboShareActivity.onShareTypeSelecedtListener {

    private final NewHouseDetailInfoActivity activity;

    ShareTypeListenerImpl(NewHouseDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> onShareTypeSelected(int shareType) {
        Map<String, String> map = new HashMap<String, String>();
        NewHouseInfoDetailBean.NewHouseInfoEntity info = activity.houseInfo;
        if (info == null) {
            return map;
        }
        String url = activity.getShareUrl();
        String price = info.price_display == null ? "" : info.price_display;
        map.put("title", info.name);
        map.put("content", info.name + " " + price + " " + url);
        map.put("url", url);
        map.put("pic", info.pic);
        map.put("activityName", activity.getClass().getSimpleName());
        return map;
    }
}
