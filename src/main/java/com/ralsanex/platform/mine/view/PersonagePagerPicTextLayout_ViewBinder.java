/*
 * Binds a PersonagePagerPicTextLayout by creating a PersonagePagerPicTextLayout_ViewBinding from
 * the finder and source, and returns it as the Unbinder.
 */
package com.ralsanex.platform.mine.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class PersonagePagerPicTextLayout_ViewBinder implements butterknife.internal.ViewBinder<PersonagePagerPicTextLayout> {
    @Override public Unbinder bind(Finder finder, PersonagePagerPicTextLayout target, Object source) {
        return new PersonagePagerPicTextLayout_ViewBinding<>(target, finder, source);
    }
}
