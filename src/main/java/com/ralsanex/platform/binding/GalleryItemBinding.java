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

/**
 * Binds gallery_item: a photo and three text views, all required.
 */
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

  private GalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BezelImageView photoView, @NonNull TextView emailView, @NonNull TextView nameView,
      @NonNull TextView phoneView) {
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
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.gallery_photo;
      BezelImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // emailView and nameView are found under cell_three and cell_six, ids also used by
      // HouseDetailBinding. The lookup is scoped to rootView, so matches come only from this
      // layout.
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

      return new GalleryItemBinding((ConstraintLayout) rootView, photoView, emailView, nameView,
          phoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
