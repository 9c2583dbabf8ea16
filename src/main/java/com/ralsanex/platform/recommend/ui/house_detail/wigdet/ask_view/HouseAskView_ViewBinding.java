/*
 * Connects HouseAskView's annotated fields to views found under the given root and wires both
 * header texts to onViewClicked. unbind reverses this: it clears the six view fields on the target
 * and removes the two click listeners. It works only once and throws IllegalStateException on a
 * second call. The two clickable views are also held in this binding's own fields, so unbind can
 * still reach them after the target's fields are nulled.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.ask_view;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseAskView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private HouseAskView target;

    private View textNewView;
    private View textMoreView;

    public HouseAskView_ViewBinding(final HouseAskView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.house_ask_view_text_new, "field 'houseAskViewTextNew' and method 'onViewClicked'");
        target.houseAskViewTextNew = Utils.castView(view, R.id.house_ask_view_text_new, "field 'houseAskViewTextNew'", TextView.class);
        textNewView = view;
        // DebouncingOnClickListener forwards a click and ignores further clicks that arrive in
        // quick succession after it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_ask_view_text_more, "field 'houseAskViewTextMore' and method 'onViewClicked'");
        target.houseAskViewTextMore = Utils.castView(view, R.id.house_ask_view_text_more, "field 'houseAskViewTextMore'", TextView.class);
        textMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click method are only looked up and cast, so this binding keeps no
        // reference to them.
        target.houseAskContent = Utils.findRequiredViewAsType(source, R.id.house_ask_content, "field 'houseAskContent'", TextView.class);
        target.houseCommentViewDivider = Utils.findRequiredView(source, R.id.house_comment_view_divider, "field 'houseCommentViewDivider'");
        target.houseAskEmptyStub = Utils.findRequiredViewAsType(source, R.id.house_ask_empty_stub, "field 'houseAskEmptyStub'", ViewStub.class);
        target.houseAskLl = Utils.findRequiredViewAsType(source, R.id.house_ask_ll, "field 'houseAskLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HouseAskView target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.houseAskViewTextNew = null;
        target.houseAskViewTextMore = null;
        target.houseAskContent = null;
        target.houseCommentViewDivider = null;
        target.houseAskEmptyStub = null;
        target.houseAskLl = null;

        // The listeners are removed through the locally held views, because the target's own
        // fields were nulled just above.
        textNewView.setOnClickListener(null);
        textNewView = null;
        textMoreView.setOnClickListener(null);
        textMoreView = null;
    }
}
