/*
 * Binds a PersonalAuthActivity by returning a PersonalAuthUnbinder built from the target, the
 * finder and the view source.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalAuthActivity_ViewBinder implements ViewBinder<PersonalAuthActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonalAuthActivity target, Object source) {
        return new PersonalAuthUnbinder<>(target, finder, source);
    }
}
