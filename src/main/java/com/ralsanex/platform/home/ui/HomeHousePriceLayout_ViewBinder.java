/*
 * Implements ButterKnife's ViewBinder for HomeHousePriceLayout: bind passes the target, finder and
 * source to a new HomeHousePriceLayoutUnbinder and returns it as the Unbinder.
 */
package com.ralsanex.platform.home.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

@SuppressWarnings("all")
public final class HomeHousePriceLayout_ViewBinder implements butterknife.internal.ViewBinder<HomeHousePriceLayout> {
  @Override
  public Unbinder bind(Finder finder, final HomeHousePriceLayout target,
      Object source) {
    return new HomeHousePriceLayoutUnbinder<>(target, finder, source);
  }
}
