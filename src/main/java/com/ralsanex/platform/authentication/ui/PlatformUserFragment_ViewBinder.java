/*
 * Butter Knife binder for PlatformUserFragment: bind passes the target, finder and source to a new
 * PlatformUserFragmentUnbinder and returns it.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformUserFragment_ViewBinder implements ViewBinder<PlatformUserFragment> {
  @Override public Unbinder bind(Finder finder, PlatformUserFragment target, Object source) {
    return new PlatformUserFragmentUnbinder<>(target, finder, source);
  }
}
