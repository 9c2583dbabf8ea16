/*
 * Binds an already inflated agent info layout to typed fields, so callers reach its ten child
 * views without repeated lookups. The static bind method looks up each view by resource id in a
 * fixed order. On success it hands all of them to the private constructor. A missing view ends
 * binding with a NullPointerException, so no partly filled object is ever produced. No inflate
 * method is offered, so the caller inflates the layout elsewhere and passes its root in.
 */
package com.ralsanex.platform.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BezelImageView;

public final class AgentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final ImageView emailIconView;

  @NonNull
  public final BezelImageView photoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final ImageView phoneIconView;

  @NonNull
  public final TextView roleView;

  /**
   * Parameters follow the order in which bind finds the views, not the field order. Adding a view
   * means changing both lists in the same position.
   */
  private AgentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull BezelImageView photoView, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull TextView nameView,
      @NonNull ImageView phoneIconView, @NonNull ImageView emailIconView,
      @NonNull TextView roleView, @NonNull TextView phoneView, @NonNull TextView emailView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.emailView = emailView;
    this.emailIconView = emailIconView;
    this.photoView = photoView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.phoneIconView = phoneIconView;
    this.roleView = roleView;
  }

  /**
   * Returns the view passed to bind, typed as the ConstraintLayout it is cast to there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The id variable is overwritten before each lookup. When several views are absent, only the
    // first in this order is named in the exception.
    missingId: {
      id = R.id.agent_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.agent_photo;
      BezelImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phone_icon_view;
      ImageView phoneIconView = rootView.findViewById(id);
      if (phoneIconView == null) {
        break missingId;
      }

      id = R.id.email_icon_view;
      ImageView emailIconView = rootView.findViewById(id);
      if (emailIconView == null) {
        break missingId;
      }

      id = R.id.role_view;
      TextView roleView = rootView.findViewById(id);
      if (roleView == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.email_view;
      TextView emailView = rootView.findViewById(id);
      if (emailView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new AgentInfoBinding((ConstraintLayout) rootView, dividerView, photoView, firstLayout,
          secondLayout, nameView, phoneIconView, emailIconView, roleView, phoneView, emailView);
    }
    // Reached only by a break, with id still holding the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
