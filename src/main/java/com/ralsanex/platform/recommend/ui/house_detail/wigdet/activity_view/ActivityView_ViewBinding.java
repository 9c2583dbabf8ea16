/*
 * Binds the child views of ActivityView to its annotated fields and routes clicks on four of them
 * to onViewClicked; unbind undoes both. ButterKnife.bind in ActivityView.setupViews finds this
 * class by matching its name. The four clickable views are also kept in fields of their own, so
 * unbind can remove their listeners after the target's fields are cleared. The other views are
 * only looked up and assigned.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.BorderTextView;

public class ActivityView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ActivityView target;
    private View textNewView;
    private View textMoreView;
    private View wishesView;
    private View emptyIntentBtnView;

    public ActivityView_ViewBinding(final ActivityView target, View view) {
        this.target = target;

        View temp;
        // Uses findRequiredView and then castView rather than one typed lookup, because the
        // untyped view is needed again for the listener and for unbind.
        temp = Utils.findRequiredView(view, R.id.activity_view_text_new, "field 'activityViewTextNew' and method 'onViewClicked'");
        target.activityViewTextNew = Utils.castView(temp, R.id.activity_view_text_new, "field 'activityViewTextNew'", TextView.class);
        textNewView = temp;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself after the previous one, which damps rapid repeated taps.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view on, and onViewClicked branches on its id.
                target.onViewClicked(p0);
            }
        });

        temp = Utils.findRequiredView(view, R.id.activity_view_text_more, "field 'activityViewTextMore' and method 'onViewClicked'");
        target.activityViewTextMore = Utils.castView(temp, R.id.activity_view_text_more, "field 'activityViewTextMore'", TextView.class);
        textMoreView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views without click handling use a typed lookup, which fails on a missing id or a wrong
        // view type.
        target.activityViewRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_view_recyclerView, "field 'activityViewRecyclerView'", RecyclerView.class);
        target.activityViewWisheGroup = Utils.findRequiredViewAsType(view, R.id.activity_view_wish_group, "field 'activityViewWisheGroup'", Group.class);

        temp = Utils.findRequiredView(view, R.id.activity_view_wishes, "field 'activityViewWishes' and method 'onViewClicked'");
        target.activityViewWishes = Utils.castView(temp, R.id.activity_view_wishes, "field 'activityViewWishes'", ImageView.class);
        wishesView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.activityFullGroup = Utils.findRequiredViewAsType(view, R.id.activity_full_group, "field 'activityFullGroup'", Group.class);
        target.activityViewEmptyTitle = Utils.findRequiredViewAsType(view, R.id.activity_view_empty_title, "field 'activityViewEmptyTitle'", TextView.class);
        target.activityViewEmptyTimeText = Utils.findRequiredViewAsType(view, R.id.activity_view_empty_time_text, "field 'activityViewEmptyTimeText'", TextView.class);
        target.activityViewEmptyTime = Utils.findRequiredViewAsType(view, R.id.activity_view_empty_time, "field 'activityViewEmptyTime'", TextView.class);

        temp = Utils.findRequiredView(view, R.id.activity_view_empty_intent_btn, "field 'activityViewEmptyIntentBtn'" +
                " and method 'onViewClicked'");
        target.activityViewEmptyIntentBtn = Utils.castView(temp, R.id.activity_view_empty_intent_btn, "field 'activityViewEmptyIntentBtn'", BorderTextView.class);
        emptyIntentBtnView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.activityEmptyGroup = Utils.findRequiredViewAsType(view, R.id.activity_empty_group, "field 'activityEmptyGroup'", Group.class);
        target.activityViewHasActivityCl = Utils.findRequiredViewAsType(view, R.id.activity_view_has_activity_cl, "field 'activityViewHasActivityCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ActivityView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every field the constructor assigned is nulled, including the four clickable ones.
            target.activityViewTextNew = null;
            target.activityViewTextMore = null;
            target.activityViewRecyclerView = null;
            target.activityViewWisheGroup = null;
            target.activityViewWishes = null;
            target.activityFullGroup = null;
            target.activityViewEmptyTitle = null;
            target.activityViewEmptyTimeText = null;
            target.activityViewEmptyTime = null;
            target.activityViewEmptyIntentBtn = null;
            target.activityEmptyGroup = null;
            target.activityViewHasActivityCl = null;

            // Listeners are removed before the saved views are dropped, so a late click cannot
            // reach onViewClicked on the unbound target.
            textNewView.setOnClickListener(null);
            textNewView = null;
            textMoreView.setOnClickListener(null);
            textMoreView = null;
            wishesView.setOnClickListener(null);
            wishesView = null;
            emptyIntentBtnView.setOnClickListener(null);
            emptyIntentBtnView = null;
        }
    }
}
