/*
 * Binds a PersonagePagerVideoLayout by creating a PersonagePagerVideoLayout_ViewBinding from the
 * finder and source, and returns it as the Unbinder.
 */
package com.ralsanex.platform.mine.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class PersonagePagerVideoLayout_ViewBinder implements butterknife.internal.ViewBinder<PersonagePagerVideoLayout> {
    @Override public Unbinder bind(Finder finder, PersonagePagerVideoLayout target, Object source) {
        return new PersonagePagerVideoLayout_ViewBinding<>(target, finder, source);
    }
}
