/*
 * Binds a PersonagePagerPicListLayout by creating a PersonagePagerPicListLayout_ViewBinding from
 * the finder and source, and returns it as the Unbinder.
 */
package com.ralsanex.platform.mine.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class PersonagePagerPicListLayout_ViewBinder implements butterknife.internal.ViewBinder<PersonagePagerPicListLayout> {
    @Override public Unbinder bind(Finder finder, PersonagePagerPicListLayout target, Object source) {
        return new PersonagePagerPicListLayout_ViewBinding<>(target, finder, source);
    }
}
