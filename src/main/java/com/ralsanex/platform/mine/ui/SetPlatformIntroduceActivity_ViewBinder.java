/*
 * ButterKnife binder that hands a SetPlatformIntroduceActivity, its finder and source object to a
 * new PlatformIntroduceUnbinder, returned as the Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPlatformIntroduceActivity_ViewBinder
        implements ViewBinder<SetPlatformIntroduceActivity> {

    @Override
    public Unbinder bind(Finder finder, SetPlatformIntroduceActivity activity, Object obj) {
        return new PlatformIntroduceUnbinder<>(activity, finder, obj);
    }
}
