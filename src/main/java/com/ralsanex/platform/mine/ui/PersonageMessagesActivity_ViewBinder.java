/*
 * Binds views for PersonageMessagesActivity by returning a new
 * PersonageMessagesActivity_ViewBinding built from the target, finder and source as the Unbinder.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageMessagesActivity_ViewBinder implements ViewBinder<PersonageMessagesActivity> {
    @Override public Unbinder bind(Finder finder, PersonageMessagesActivity target, Object source) {
        return new PersonageMessagesActivity_ViewBinding<>(target, finder, source);
    }
}
