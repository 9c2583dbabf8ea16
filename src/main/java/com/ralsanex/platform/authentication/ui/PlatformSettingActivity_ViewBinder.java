/*
 * Connects ButterKnife to PlatformSettingActivity by returning a PlatformSettingActivityBinder
 * built from the target, the finder and the source.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformSettingActivity_ViewBinder implements ViewBinder<PlatformSettingActivity> {
    @Override
    public Unbinder bind(Finder finder, PlatformSettingActivity target, Object source) {
        return new PlatformSettingActivityBinder<>(target, finder, source);
    }
}
