package com.ralsanex.platform.format;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.data.prefs.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads interest rates and caches them in shared preferences when the server's version number
 * is newer than the stored one; on failure nothing is stored, so the old rates stay.
 */
public class InterestRateLoader {

    @SuppressLint("CheckResult")
    public void loadInterestRates(Context context) {

        //按照最后更新时间下载 利率
        int latest = SpUtil.getInt("latest", 20130116);        //用来和服务器对比

        Map<String, String> params = new HashMap<>();
        params.put("latest", String.valueOf(latest));
        params.put("site", "api");
        params.put("ctl", "interest");
        params.put("act", "i2");
        params.put("appkey", "YOUR_APP_KEY");
        String openUrl = System.getProperty("app.server", "https://m.example"); // the setting app.server: the stand-in on this machine
        // The subscription is not kept, so the request can't be cancelled and runs until it
        // completes or fails.
        NetworkManager.getInstance()
                .createPlainService(UserCenterRequest.class)
                .getHouseLoan(openUrl,params)
                .compose(ResponseTransformer.handleResult())                  //解析出 bean
                .compose(RxSchedulers.getInstance().transformer())            //线程调度
                .subscribe(bean -> {
                    // A null bean changes nothing.
                    if (bean == null) return;

                    int latest2 = bean.latest;
                    // Only a strictly larger version replaces the cache, and version and rates are
                    // written together under "latest" and "interestStr".
                    if (latest < latest2) {
                        //新时间保存
                        SpUtil.putInt("latest", latest2);
                        //利率也一并替换为最新
                        SpUtil.putObject("interestStr", bean);
                    }

                }, e -> {
                });
    }

}
