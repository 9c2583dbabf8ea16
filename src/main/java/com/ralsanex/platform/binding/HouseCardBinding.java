/*
 * Binds the house card layout to eleven final view fields: text, images, a badge icon, and the
 * nested card, top and bottom containers. inflate builds the tree and bind fills the fields. bind
 * looks each child up by resource id and throws on the first one absent, so a returned binding has
 * every view present. The ids mix camelCase and snake_case spelling, and field names are tied to
 * ids only by the pairs written in bind.
 */
package com.ralsanex.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BezelImageView;

public final class HouseCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView areaView;

  @NonNull
  public final BezelImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final BezelImageView photoView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The constructor takes the views in bind's lookup order and stores each by name. The argument
   * list and the call in bind must change together.
   */
  private HouseCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaView,
      @NonNull BezelImageView imageView, @NonNull TextView nameView,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView iconView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout topLayout,
      @NonNull BezelImageView photoView, @NonNull TextView priceView,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.bottomLayout = bottomLayout;
    this.areaView = areaView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.photoView = photoView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. With false, the root is
   * returned detached for the caller to place.
   */
  @NonNull
  public static HouseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run from areaView to titleView. When several ids are absent, the exception names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.areaView;
      TextView areaView = rootView.findViewById(id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.image_view;
      BezelImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      // The badge_view id fills iconView, so the field name does not match the id it binds.
      id = R.id.badge_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.photo_view;
      BezelImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven children were found. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new HouseCardBinding((ConstraintLayout) rootView, areaView, imageView, nameView,
          cardLayout, iconView, bottomLayout, topLayout, photoView, priceView, subtitleView,
          titleView);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
