/*
 * Binds the gallery item layout and exposes its eight child views as final fields; it can either
 * inflate the layout or take a ready root. inflate creates the view tree and delegates to bind.
 * bind looks each child up by resource id and builds the binding only when all are found. The
 * constructor is private and called only from there, so an instance never holds a null view.
 */
package com.ralsanex.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BezelImageView;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final BezelImageView photoView;

  @NonNull
  public final BezelImageView ivThumb;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDistrict;

  /**
   * The constructor receives the views in bind's lookup order, starting with the photo, and
   * assigns each to the field of the same name.
   */
  private GalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BezelImageView photoView, @NonNull TextView emailView, @NonNull TextView nameView,
      @NonNull TextView phoneView, @NonNull BezelImageView ivThumb, @NonNull TextView tvHouseName, @NonNull TextView tvPrice, @NonNull TextView tvDistrict) {
    this.ivThumb = ivThumb;
    this.tvHouseName = tvHouseName;
    this.tvPrice = tvPrice;
    this.tvDistrict = tvDistrict;
    this.rootView = rootView;
    this.emailView = emailView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false still lets the parent supply layout parameters. The
    // actual attach is left to the branch below, so bind receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id set to the absent view. Later lookups never run, so
    // only that one view is reported.
    missingId: {
      id = R.id.gallery_photo;
      BezelImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.cell_three;
      TextView emailView = rootView.findViewById(id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.cell_six;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.gallery_phone;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      BezelImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException after all eight lookups have passed.
      return new GalleryItemBinding((ConstraintLayout) rootView, photoView, emailView, nameView,
          phoneView, ivThumb, tvHouseName, tvPrice, tvDistrict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
