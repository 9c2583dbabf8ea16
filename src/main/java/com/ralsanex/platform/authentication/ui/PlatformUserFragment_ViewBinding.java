package com.ralsanex.platform.authentication.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * What the served ButterKnife (8.8.1) looks up for PlatformUserFragment: it hands the binding to
 * the fragment's ViewBinder, written for ButterKnife 8.0-8.2.
 */
public class PlatformUserFragment_ViewBinding implements Unbinder {
    private final Unbinder unbinder;

    public PlatformUserFragment_ViewBinding(PlatformUserFragment target, View source) {
        unbinder = new PlatformUserFragment_ViewBinder().bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }
}
