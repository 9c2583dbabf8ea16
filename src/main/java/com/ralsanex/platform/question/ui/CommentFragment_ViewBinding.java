/*
 * Binds CommentFragment's list, refresh layout and load layout from a source view and clears them
 * again. The constructor looks up each required view by id and type, and unbind nulls those
 * fields, refusing a second call.
 */
package com.ralsanex.platform.question.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", ListView.class);
        target.commentSmart = Utils.findRequiredViewAsType(source, R.id.comment_smart, "field 'commentSmart'", SmartRefreshLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        CommentFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentLv = null;
        target.commentSmart = null;
        target.loadLayout = null;
    }
}
