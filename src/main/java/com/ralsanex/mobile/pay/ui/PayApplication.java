/*
 * Runs SdkInitializer.init with the application object once, when the application is created.
 */
package com.ralsanex.mobile.pay.ui;

import android.app.Application;

import com.ralsanex.mobile.pay.util.SdkInitializer;

/**
 * <p>
 * 应用类
 * <p>
 */
public class PayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init(this);
    }
}
