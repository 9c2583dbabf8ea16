/*
 * The constructor fills six fields of the target right away and keeps the target; unbind nulls the
 * same six fields and then its own reference.
 */
package com.ralsanex.platform.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds HomeEnjoyLayout's @BindView fields (what HomeEnjoyLayout_ViewBinder hands out, in ButterKnife 8.0's form); unbind clears them.
 */
public class HomeEnjoyLayoutUnbinder<T extends HomeEnjoyLayout> implements Unbinder {
    protected T target;

    /**
     * findRequiredView and findRequiredViewAsType throw when the id is missing from source, using
     * the quoted text to name the field, so a layout without one of these views fails at bind
     * time.
     */
    public HomeEnjoyLayoutUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.item_img = finder.findRequiredViewAsType(source, R.id.item_img, "field 'item_img'", ImageView.class);
        target.enjoy_content_title_layout = finder.findRequiredView(source, R.id.enjoy_content_title_layout, "field 'enjoy_content_title_layout'");
        target.item_title = finder.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_title_text = finder.findRequiredViewAsType(source, R.id.item_title_text, "field 'item_title_text'", TextView.class);
        target.item_describe_text = finder.findRequiredViewAsType(source, R.id.item_describe_text, "field 'item_describe_text'", TextView.class);
        target.home_item_title_layout = finder.findRequiredView(source, R.id.home_item_title_layout, "field 'home_item_title_layout'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.item_img = null;
        target.enjoy_content_title_layout = null;
        target.item_title = null;
        target.item_title_text = null;
        target.item_describe_text = null;
        target.home_item_title_layout = null;
        this.target = null;
    }
}
