/*
 * Binds views for PersonageJoinVipActivity by returning a new PersonageJoinVipActivity_ViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageJoinVipActivity_ViewBinder implements ViewBinder<PersonageJoinVipActivity> {
    @Override public Unbinder bind(Finder finder, PersonageJoinVipActivity target, Object source) {
        return new PersonageJoinVipActivity_ViewBinding<>(target, finder, source);
    }
}
