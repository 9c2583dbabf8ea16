/*
 * Sends user-action events by two routes. report and the instance method trackEvent hand a
 * BaseEvent to EventTracker. The IM-click and phone-click helpers build a string map and post it
 * through an encrypted network service, applying the response-result transformer and then the
 * app's scheduler transformer before subscribing with handlers that only write a log line.
 */
package com.ralsanex.platform.util;

import com.ralsanex.platform.apiservice.ReportRequest;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.platform.lib.util.Logger2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用戶操作行為上報
 */
public class EventReporter {

    /**
     * Shared instance for callers that want an object; the class keeps no fields besides it, so
     * calls through it and static calls behave the same.
     */
    public static final EventReporter instance = new EventReporter();

    /**
     * 自定义事件上报
     */
    public static void report(BaseEvent event) {
        EventTracker.INSTANCE.trackEvent(event);
    }

    public void trackEvent(BaseEvent event) {
        report(event);
    }

    public static void reportImClick(String city, String mImHouse, String hid) {
        reportEvent("CLICK_IM", city, mImHouse, hid);
    }

    public static void reportPhoneClick(String city, String mImHouse, String hid) {
        reportEvent("CLICK_PHONE", city, mImHouse, hid);
    }

    /**
     * Builds the request body from the current login uid and device model plus the given event
     * name, hid and city; the mImHouse argument is not put into the map. Success and error both
     * end in a log line only.
     */
    private static void reportEvent(String event, String city, String mImHouse, String hid) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("uid", LoginManager.getInstance().getUid());
        args.put("device", LejuApplication.deviceModel);
        args.put("event", event);
        args.put("hid", hid);
        args.put("city", city);

        Disposable disposable = NetworkManager.getInstance()
                .createEncryptedService(ReportRequest.class)
                .userEventReport(args)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                       (t) -> {
                            Logger2.log("---------");
                        },
                        (e) -> {
                            Logger2.log("----------");
                        });

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }
}
