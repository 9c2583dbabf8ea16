/*
 * Connects the picture-row holder's four fields to views in the inflated row, and disconnects them
 * again. The constructor looks up each view by id, casting the image and the two text views to
 * their types, and unbind sets the same four fields back to null.
 */
package com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class OtherPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OtherPictureAdapter.ViewHolder target;

    public OtherPictureAdapter$ViewHolder_ViewBinding(OtherPictureAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the row, and names the field in
        // its message; the container stays a plain View because only its click listener is used.
        target.itemOtherPictureAllCl = Utils.findRequiredView(source, R.id.item_other_house_picture_all_cl, "field 'itemOtherPictureAllCl'");
        target.itemOtherPictureImage = Utils.findRequiredViewAsType(source, R.id.item_other_picture_image, "field 'itemOtherPictureImage'", ImageView.class);
        target.itemOtherPictureType = Utils.findRequiredViewAsType(source, R.id.item_other_picture_type, "field 'itemOtherPictureType'", TextView.class);
        target.itemOtherPictureNameAndSize = Utils.findRequiredViewAsType(source, R.id.item_other_picture_name_and_size, "field 'itemOtherPictureNameAndSize'", TextView.class);
    }

    @Override
    public void unbind() {
        OtherPictureAdapter.ViewHolder target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemOtherPictureAllCl = null;
        target.itemOtherPictureImage = null;
        target.itemOtherPictureType = null;
        target.itemOtherPictureNameAndSize = null;
    }
}
