/*
 * Binds views for PersonageMessagesDetailActivity by returning a new
 * PersonageMessagesDetailActivity_ViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageMessagesDetailActivity_ViewBinder implements ViewBinder<PersonageMessagesDetailActivity> {
    @Override public Unbinder bind(Finder finder, PersonageMessagesDetailActivity target, Object source) {
        return new PersonageMessagesDetailActivity_ViewBinding<>(target, finder, source);
    }
}
