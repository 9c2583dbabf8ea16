/*
 * Lets ButterKnife bind PersonagePagerActivity's views by handing each bind call to a new
 * PersonagePagerBinder built from the target, finder and source.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonagePagerActivity_ViewBinder implements ViewBinder<PersonagePagerActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonagePagerActivity target, Object source) {
        return new PersonagePagerBinder<>(target, finder, source);
    }
}
