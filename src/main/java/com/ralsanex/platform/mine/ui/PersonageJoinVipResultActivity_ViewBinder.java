/*
 * Binds views for PersonageJoinVipResultActivity by returning a new
 * PersonageJoinVipResultActivity_ViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageJoinVipResultActivity_ViewBinder implements ViewBinder<PersonageJoinVipResultActivity> {
    @Override public Unbinder bind(Finder finder, PersonageJoinVipResultActivity target, Object source) {
        return new PersonageJoinVipResultActivity_ViewBinding<>(target, finder, source);
    }
}
