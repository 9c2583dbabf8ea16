/*
 * Binds the price table layout to sixteen final fields. These cover a header with logo and
 * guideline, title, subtitle, price and date texts, and a bottom interaction section with its own
 * texts, container and divider. inflate creates the tree and hands it to bind. bind looks each
 * child up by id in a fixed order and treats the root as the content layout. It throws on the
 * first child absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;

public final class PriceTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootBottomInteract;

  @NonNull
  public final TextView tvBottomInteractTitle;

  @NonNull
  public final TextView tvBottomInteractDescription;

  @NonNull
  public final TextView tvBottomInteractConsult;

  @NonNull
  public final TextView tvBottomInteractFreePhone;

  @NonNull
  public final LinearLayout linBottomInteractConsult;

  @NonNull
  public final View bottomDivider;

  /**
   * The constructor takes the root, then nine views in bind's lookup order, then the seven bottom
   * section views. It assigns the bottom ones first, but every field is final and set once, so
   * assignment order has no effect.
   */
  private PriceTableBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull Guideline guideline, @NonNull ImageView logoView,
      @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull TextView dateView, @NonNull ConstraintLayout rootBottomInteract, @NonNull TextView tvBottomInteractTitle, @NonNull TextView tvBottomInteractDescription, @NonNull TextView tvBottomInteractConsult, @NonNull TextView tvBottomInteractFreePhone, @NonNull LinearLayout linBottomInteractConsult, @NonNull View bottomDivider) {
    this.rootBottomInteract = rootBottomInteract;
    this.tvBottomInteractTitle = tvBottomInteractTitle;
    this.tvBottomInteractDescription = tvBottomInteractDescription;
    this.tvBottomInteractConsult = tvBottomInteractConsult;
    this.tvBottomInteractFreePhone = tvBottomInteractFreePhone;
    this.linBottomInteractConsult = linBottomInteractConsult;
    this.bottomDivider = bottomDivider;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.headerLayout = headerLayout;
    this.logoView = logoView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Returns the same object as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout's root. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.price_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Fifteen children are looked up by id. The content layout is the root itself and cannot be
    // missing.
    missingId: {
      id = R.id.price_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // logoView is found through badge_view, the id HouseCardBinding uses for its iconView.
      // findViewById searches only this root's tree, so the two bindings do not see each other's
      // views.
      id = R.id.badge_view;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.price_header;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // contentLayout is the root cast to ConstraintLayout, so getRoot() and contentLayout return
      // the same object. The cast runs before the title lookup, so a root of another type fails
      // here with ClassCastException even if later children are missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.price_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.price_subtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      // The bottom interaction views are required like the header ones. A layout without that
      // section cannot be bound and throws instead.
      id = R.id.root_bottom_interact;
      ConstraintLayout rootBottomInteract = rootView.findViewById(id);
      if (rootBottomInteract == null) {
        break missingId;
      }

      id = R.id.tv_bottom_interact_title;
      TextView tvBottomInteractTitle = rootView.findViewById(id);
      if (tvBottomInteractTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_interact_description;
      TextView tvBottomInteractDescription = rootView.findViewById(id);
      if (tvBottomInteractDescription == null) {
        break missingId;
      }

      id = R.id.tv_bottom_interact_consult;
      TextView tvBottomInteractConsult = rootView.findViewById(id);
      if (tvBottomInteractConsult == null) {
        break missingId;
      }

      id = R.id.tv_bottom_interact_free_phone;
      TextView tvBottomInteractFreePhone = rootView.findViewById(id);
      if (tvBottomInteractFreePhone == null) {
        break missingId;
      }

      // lin_bottom_interact_consult is bound as a LinearLayout, separate from the consult TextView
      // above; each needs its own id.
      id = R.id.lin_bottom_interact_consult;
      LinearLayout linBottomInteractConsult = rootView.findViewById(id);
      if (linBottomInteractConsult == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several neighbours are
      // TextViews, so a swap would still compile.
      return new PriceTableBinding((ConstraintLayout) rootView, dividerView, guideline, logoView,
          headerLayout, contentLayout, titleView, subtitleView, priceView, dateView, rootBottomInteract, tvBottomInteractTitle, tvBottomInteractDescription, tvBottomInteractConsult, tvBottomInteractFreePhone, linBottomInteractConsult, bottomDivider);
    }
    // id holds the identifier whose lookup failed, anywhere from price_divider through
    // bottom_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
