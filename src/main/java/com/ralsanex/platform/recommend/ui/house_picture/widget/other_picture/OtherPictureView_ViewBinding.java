/*
 * Connects OtherPictureView's two texts and its recycler view, and forwards clicks on both texts
 * to onViewClicked. It keeps its own references to the two clickable views so unbind can remove
 * their listeners after clearing the target's fields.
 */
package com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class OtherPictureView_ViewBinding implements Unbinder {
    private OtherPictureView target;

    /**
     * Held separately because unbind nulls the target's fields before detaching the listeners.
     */
    private View newTextView;
    private View moreTextView;

    public OtherPictureView_ViewBinding(OtherPictureView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.other_picture_view_text_new, "field 'otherPictureViewTextNew' and method 'onViewClicked'");
        target.otherPictureViewTextNew = Utils.castView(view, R.id.other_picture_view_text_new, "field 'otherPictureViewTextNew'", TextView.class);
        newTextView = view;
        // The debouncing listener collapses rapid repeat taps into a single call to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_picture_view_text_more, "field 'otherPictureViewTextMore' and method 'onViewClicked'");
        target.otherPictureViewTextMore = Utils.castView(view, R.id.other_picture_view_text_more, "field 'otherPictureViewTextMore'", TextView.class);
        moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherPictureViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_picture_view_recyclerView, "field 'otherPictureViewRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OtherPictureView target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherPictureViewTextNew = null;
        target.otherPictureViewTextMore = null;
        target.otherPictureViewRecyclerView = null;

        // Removing the listeners drops the anonymous classes' hold on the target view.
        newTextView.setOnClickListener(null);
        newTextView = null;
        moreTextView.setOnClickListener(null);
        moreTextView = null;
    }
}
