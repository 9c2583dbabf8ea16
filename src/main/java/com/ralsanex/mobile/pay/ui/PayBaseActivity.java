/*
 * Base activity for the payment screens. It stores the application context and the activity itself
 * for subclasses, and colors the navigation bar from the navigation_bar_color extra, defaulting to
 * black.
 */
package com.ralsanex.mobile.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralsanex.mobile.pay.util.PayUtils;

/**
 * <p>
 * 基础类
 * <p>
 */
public abstract class PayBaseActivity extends FragmentActivity {
    protected Context appContext;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call this first, since activity and appContext stay null until it runs.
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        activity = this;
        PayUtils.setNavigationBarColor(activity, getIntent().getIntExtra("navigation_bar_color", Color.BLACK));
    }
}
