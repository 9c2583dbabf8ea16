/*
 * Implements ButterKnife's ViewBinder for HomeHouseLayout: bind passes the target, finder and
 * source to a new HomeHouseLayoutUnbinder and returns it as the Unbinder.
 */
package com.ralsanex.platform.home.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

@SuppressWarnings("all")
public final class HomeHouseLayout_ViewBinder implements butterknife.internal.ViewBinder<HomeHouseLayout> {
  @Override
  public Unbinder bind(Finder finder, final HomeHouseLayout target,
      Object source) {
    return new HomeHouseLayoutUnbinder<>(target, finder, source);
  }
}
