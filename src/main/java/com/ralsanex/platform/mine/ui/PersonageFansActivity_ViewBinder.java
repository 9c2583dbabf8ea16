/*
 * Binds views for PersonageFansActivity by returning a new PersonageFansActivity_ViewBinding built
 * from the target, finder and source as the Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageFansActivity_ViewBinder implements ViewBinder<PersonageFansActivity> {
    @Override public Unbinder bind(Finder finder, PersonageFansActivity target, Object source) {
        return new PersonageFansActivity_ViewBinding<>(target, finder, source);
    }
}
