package com.ralsanex.platform.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * What the served ButterKnife (8.8.1) looks up for HomeRecommendLayout: it hands the binding to the
 * view's ViewBinder, written for ButterKnife 8.0-8.2.
 */
public class HomeRecommendLayout_ViewBinding implements Unbinder {
    private final Unbinder unbinder;

    public HomeRecommendLayout_ViewBinding(HomeRecommendLayout target, View source) {
        unbinder = new HomeRecommendLayout_ViewBinder().bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }
}
