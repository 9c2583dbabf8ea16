package com.ralsanex.platform.home.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is delegated to HomeEnjoyLayoutUnbinder with the target, the finder and the source
 * view.
 */
public final class HomeEnjoyLayout_ViewBinder implements ViewBinder<HomeEnjoyLayout> {
  @Override
    public Unbinder bind(Finder finder, final HomeEnjoyLayout target, Object source) {
    return new HomeEnjoyLayoutUnbinder<>(target, finder, source);
  }
}
