/*
 * Hands ButterKnife's bind call for HomeRecommendLayout to a HomeRecommendLayoutUnbinder built
 * from the target, finder and source.
 */
package com.ralsanex.platform.home.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRecommendLayout_ViewBinder implements ViewBinder<HomeRecommendLayout> {
    @Override
    public Unbinder bind(Finder finder, HomeRecommendLayout target, Object source) {
        return new HomeRecommendLayoutUnbinder<>(target, finder, source);
    }
}
