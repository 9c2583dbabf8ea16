/*
 * Asks ADUtils for one ad of a place in the city stored in LocationConfig.cityCode, and opens a
 * tapped ad inside the app when UrlOpenUtil treats its link as internal.
 */
package com.ralsanex.platform.ad;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.Collections;
import java.util.List;

/**
 * Loads the ad of a place (an ADUtils location flag) for the current city and opens a tapped ad.
 */
public class AdLoader<T> {

    public interface AdListener {
        /** requestType 0: the ads of the place were loaded. */
        void onAdLoaded(int requestType, List<AdBean> responseObj);
    }

    public void load(Context context, int place, final AdListener listener) {
        // The city is read at call time. The listener hears only about a non-null ad, wrapped in a
        // one-item list with requestType 0, and gets no call when no ad comes back.
        new ADUtils().asyncRequestADPost(place, LocationConfig.cityCode, new ADUtils.ADCallBack() {
            @Override
            public void onComplate(AdBean adBean) {
                if (listener != null && adBean != null) {
                    listener.onAdLoaded(0, Collections.singletonList(adBean));
                }
            }
        });
    }

    public static void handleClick(Context context, AdBean adBean) {
        if (adBean == null || adBean.data == null) {
            return;
        }
        // link wins over url. For example, an empty link with a set url opens url, and when both
        // are empty nothing is opened.
        String url = !TextUtils.isEmpty(adBean.data.link) ? adBean.data.link : adBean.data.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (UrlOpenUtil.isInnerLink(context, url)) {
            UrlOpenUtil.openInnerLink(context, url, true);
        } else {
            UrlOpenUtil.openLink(context, url);
        }
    }
}
