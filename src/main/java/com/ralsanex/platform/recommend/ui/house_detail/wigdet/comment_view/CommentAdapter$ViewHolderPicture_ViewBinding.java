/*
 * Fills ViewHolderPicture's six view fields from a row's root: the avatar as an ImageView, four
 * texts as TextViews, and the divider as a plain View. No click listeners are wired here;
 * CommentAdapter sets the like button's listener on every bind. unbind nulls all six fields and
 * can run only once, throwing IllegalStateException on a repeat call. If any id is missing, or a
 * view has the wrong type, the constructor throws.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class CommentAdapter$ViewHolderPicture_ViewBinding implements Unbinder {
    private CommentAdapter.ViewHolderPicture target;

    public CommentAdapter$ViewHolderPicture_ViewBinding(CommentAdapter.ViewHolderPicture target, View source) {
        this.target = target;

        target.itemHouseCommentPictureIv = Utils.findRequiredViewAsType(source, R.id.item_house_comment_picture_iv, "field 'itemHouseCommentPictureIv'", ImageView.class);
        target.itemHouseCommentPicturePhone = Utils.findRequiredViewAsType(source, R.id.item_house_comment_picture_phone, "field 'itemHouseCommentPicturePhone'", TextView.class);
        target.itemHouseCommentPictureTitle = Utils.findRequiredViewAsType(source, R.id.item_house_comment_picture_title, "field 'itemHouseCommentPictureTitle'", TextView.class);
        // Bound as a TextView because the adapter sets its text to the like count as well as its
        // selected and enabled state.
        target.itemHouseCommentHouseGoodIv = Utils.findRequiredViewAsType(source, R.id.item_house_comment_house_good_iv, "field 'itemHouseCommentHouseGoodIv'", TextView.class);
        target.itemHouseCommentPictureTime = Utils.findRequiredViewAsType(source, R.id.item_house_comment_picture_time, "field 'itemHouseCommentPictureTime'", TextView.class);
        // Fetched without a type check, so any view type under this id is accepted.
        target.itemHouseCommentHouseDevider = Utils.findRequiredView(source, R.id.item_house_comment_house_devider, "field 'itemHouseCommentHouseDevider'");
    }

    @Override
    public void unbind() {
        CommentAdapter.ViewHolderPicture target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind fails at the check above instead of repeating
        // the clearing.
        this.target = null;

        target.itemHouseCommentPictureIv = null;
        target.itemHouseCommentPicturePhone = null;
        target.itemHouseCommentPictureTitle = null;
        target.itemHouseCommentHouseGoodIv = null;
        target.itemHouseCommentPictureTime = null;
        target.itemHouseCommentHouseDevider = null;
    }
}
