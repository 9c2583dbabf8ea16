/*
 * Two required lookups fill the recommend section's tag container and its title. unbind clears
 * them and may run only once.
 */
package com.ralsanex.platform.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds HomeRecommendLayout's @BindView fields (what HomeRecommendLayout_ViewBinder hands out, in ButterKnife 8.0's form); unbind clears them.
 */
public class HomeRecommendLayoutUnbinder<T extends HomeRecommendLayout> implements Unbinder {
    protected T target;

    public HomeRecommendLayoutUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The field is typed as ViewGroup, so any container class at this id passes the type
        // check.
        target.down_tags_layout = finder.findRequiredViewAsType(source, R.id.down_tags_layout, "field 'down_tags_layout'", ViewGroup.class);
        target.item_title = finder.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.down_tags_layout = null;
        target.item_title = null;
        this.target = null;
    }
}
