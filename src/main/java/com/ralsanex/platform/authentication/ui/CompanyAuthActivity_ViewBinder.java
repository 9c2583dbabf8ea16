/*
 * Supplies ButterKnife's binding for CompanyAuthActivity: bind hands the target, finder and source
 * to a CompanyAuthActivityUnbinder and returns it as the Unbinder.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyAuthActivity_ViewBinder implements ViewBinder<CompanyAuthActivity> {
    @Override
    public Unbinder bind(Finder finder, CompanyAuthActivity target, Object source) {
        return new CompanyAuthActivityUnbinder<>(target, finder, source);
    }
}
