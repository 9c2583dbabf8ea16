/*
 * Butter Knife binder: binding an OperatorsAuthActivity returns an
 * OperatorsAuthActivity_ViewBinding built from the target, finder and source.
 */
package com.ralsanex.platform.authentication.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OperatorsAuthActivity_ViewBinder implements ViewBinder<OperatorsAuthActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OperatorsAuthActivity target, Object source) {
    return new OperatorsAuthActivity_ViewBinding<>(target, finder, source);
  }
}
