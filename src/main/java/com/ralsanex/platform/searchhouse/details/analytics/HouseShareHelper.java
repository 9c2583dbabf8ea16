package com.ralsanex.platform.searchhouse.details.analytics;

import android.app.Activity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * What the share list of the older house pages shares about a house: its name as the title, and
 * name, price and address as the text, the same for every channel.
 */
public class HouseShareHelper implements WeiboShareActivity.onShareTypeSelecedtListener {

    private final Activity activity;
    private final InfoBean house;
    private final String city;
    private final String extra;

    public HouseShareHelper(Activity activity, InfoBean house, String city, String extra) {
        this.activity = activity;
        this.house = house;
        this.city = city;
        this.extra = extra;
    }

    @Override
    public Map<String, String> onShareTypeSelected(int shareType) {
        Map<String, String> share = new HashMap<>();
        String name = house.getName() == null ? "" : house.getName();
        String price = house.getPrice_display() == null ? "" : house.getPrice_display();
        String address = house.getAddress() == null ? "" : house.getAddress();
        share.put("title", name);
        share.put("content", name + " " + price + " " + address);
        share.put("url", "");
        share.put("activityName", activity.getClass().getName());
        share.put("appname", activity.getString(R.string.app_name));
        return share;
    }
}
