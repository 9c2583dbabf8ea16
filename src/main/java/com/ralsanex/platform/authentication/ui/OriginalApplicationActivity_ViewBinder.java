/*
 * Butter Knife binder: binding an OriginalApplicationActivity returns an
 * OriginalApplicationActivity_ViewBinding built from the target, finder and source.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OriginalApplicationActivity_ViewBinder implements ViewBinder<OriginalApplicationActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OriginalApplicationActivity target,
      Object source) {
    return new OriginalApplicationActivity_ViewBinding<>(target, finder, source);
  }
}
