/*
 * Looks up the two views of a ViewHolderHouse row by id, casts both to TextView and stores them on
 * the holder. unbind nulls both fields and throws IllegalStateException if it is called a second
 * time. A missing id, or a view of another type, makes the constructor throw, so the row layout
 * must provide both views as TextViews.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class CommentAdapter$ViewHolderHouse_ViewBinding implements Unbinder {
    private CommentAdapter.ViewHolderHouse target;

    public CommentAdapter$ViewHolderHouse_ViewBinding(CommentAdapter.ViewHolderHouse target, View source) {
        this.target = target;

        target.itemHouseCommentHouseTitle = Utils.findRequiredViewAsType(source, R.id.item_house_comment_house_title, "field 'itemHouseCommentHouseTitle'", TextView.class);
        // The divider must be a TextView here, unlike the picture row's binding, which accepts any
        // view for the same id.
        target.itemHouseCommentHouseDevider = Utils.findRequiredViewAsType(source, R.id.item_house_comment_house_devider, "field 'itemHouseCommentHouseDevider'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentAdapter.ViewHolderHouse target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call stops at the check above.
        this.target = null;

        target.itemHouseCommentHouseTitle = null;
        target.itemHouseCommentHouseDevider = null;
    }
}
