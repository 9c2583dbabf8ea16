package com.ralsanex.platform.authentication.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * What the served ButterKnife (8.8.1) looks up for PlatformSettingActivity: it hands the binding
 * to the screen's ViewBinder, written for ButterKnife 8.0-8.2.
 */
public class PlatformSettingActivity_ViewBinding implements Unbinder {
    private final Unbinder unbinder;

    public PlatformSettingActivity_ViewBinding(PlatformSettingActivity target, View source) {
        unbinder = new PlatformSettingActivity_ViewBinder().bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }
}
