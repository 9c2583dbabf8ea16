/*
 * Binds and releases the views of one house picture list row. The constructor looks up each view
 * in the row's inflated layout and stores it on the given ViewHolder. unbind nulls those
 * references again. ButterKnife.bind in HousePictureListAdapter.ViewHolder creates this object, so
 * each instance belongs to one holder and can be unbound only once.
 */
package com.ralsanex.platform.recommend.ui.house_picture.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;

public class HousePictureListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get filled; it is set to null by unbind, and that is how a second
     * unbind is detected.
     */
    private HousePictureListAdapter.ViewHolder viewHolder;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from source or the
     * view has a different class. So the row layout must contain all nine ids, each with a
     * matching view type.
     */
    public HousePictureListAdapter$ViewHolder_ViewBinding(HousePictureListAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        viewHolder.itemHousePictureImage = Utils.findRequiredViewAsType(source, R.id.item_house_picture_image, "field 'itemHousePictureImage'", ImageView.class);
        viewHolder.itemHousePictureType = Utils.findRequiredViewAsType(source, R.id.item_house_picture_type, "field 'itemHousePictureType'", TextView.class);
        viewHolder.itemHousePictureNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_picture_name_tv, "field 'itemHousePictureNameTv'", TextView.class);
        viewHolder.itemHousePictureDivider = Utils.findRequiredViewAsType(source, R.id.item_house_picture_divider, "field 'itemHousePictureDivider'", TextView.class);
        viewHolder.itemHousePictureAddress = Utils.findRequiredViewAsType(source, R.id.item_house_picture_address, "field 'itemHousePictureAddress'", TextView.class);
        viewHolder.itemHousePicturePriceText = Utils.findRequiredViewAsType(source, R.id.item_house_picture_price_text, "field 'itemHousePicturePriceText'", TextView.class);
        viewHolder.itemHousePictureTag = Utils.findRequiredViewAsType(source, R.id.item_house_picture_tag, "field 'itemHousePictureTag'", ImageView.class);
        viewHolder.itemHousePictureListTagView = Utils.findRequiredViewAsType(source, R.id.item_house_picture_list_tag_view, "field 'itemHousePictureListTagView'", TagView.class);
        viewHolder.itemHousePictureListAllCl = Utils.findRequiredViewAsType(source, R.id.item_house_picture_list_all_cl, "field 'itemHousePictureListAllCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HousePictureListAdapter.ViewHolder viewHolder = this.viewHolder;
        // A null holder means unbind already ran on this binding, so a repeated call throws
        // instead of silently doing nothing.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding's own reference is cleared first, which marks the binding as spent
            // before the holder's view fields are released.
            this.viewHolder = null;
            viewHolder.itemHousePictureImage = null;
            viewHolder.itemHousePictureType = null;
            viewHolder.itemHousePictureNameTv = null;
            viewHolder.itemHousePictureDivider = null;
            viewHolder.itemHousePictureAddress = null;
            viewHolder.itemHousePicturePriceText = null;
            viewHolder.itemHousePictureTag = null;
            viewHolder.itemHousePictureListTagView = null;
            viewHolder.itemHousePictureListAllCl = null;
        }
    }
}
