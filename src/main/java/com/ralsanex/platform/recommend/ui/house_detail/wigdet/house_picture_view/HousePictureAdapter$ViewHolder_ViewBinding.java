/*
 * Connects the fields of one house-type card holder to the views of its inflated row, and later
 * releases them. The constructor looks up each view by id in the row. unbind sets the same six
 * fields to null so the holder no longer references the row's views.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;

public class HousePictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HousePictureAdapter.ViewHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source.
   * The typed lookups also fail when the view is not of the stated class, so a layout change shows
   * up as soon as a holder is created.
   */
  public HousePictureAdapter$ViewHolder_ViewBinding(HousePictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHousePictureCardAll = Utils.findRequiredView(source, R.id.item_house_picture_card_all, "field 'itemHousePictureCardAll'");
    target.itemHousePictureTitle = Utils.findRequiredViewAsType(source, R.id.item_house_picture_title, "field 'itemHousePictureTitle'", TextView.class);
    target.itemHousePictureStatus = Utils.findRequiredViewAsType(source, R.id.item_house_picture_status, "field 'itemHousePictureStatus'", TextView.class);
    target.itemHousePictureSize = Utils.findRequiredViewAsType(source, R.id.item_house_picture_size, "field 'itemHousePictureSize'", TextView.class);
    target.itemHousePicturePrice = Utils.findRequiredViewAsType(source, R.id.item_house_picture_price, "field 'itemHousePicturePrice'", TextView.class);
    target.itemHousePictureTagView = Utils.findRequiredViewAsType(source, R.id.item_house_picture_tag_view, "field 'itemHousePictureTagView'", TagView.class);
  }

  @Override
  public void unbind() {
    HousePictureAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails at once instead of touching a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHousePictureCardAll = null;
    target.itemHousePictureTitle = null;
    target.itemHousePictureStatus = null;
    target.itemHousePictureSize = null;
    target.itemHousePicturePrice = null;
    target.itemHousePictureTagView = null;
  }
}
