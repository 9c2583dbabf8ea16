/*
 * Binds an already inflated banner layout with a RelativeLayout root to its logo container, icon
 * and HouseListWidgets view. Only bind is offered; it finds the three children by id and throws on
 * the first one absent.
 */
package com.ralsanex.platform.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.widget.HouseListWidgets;

public final class WidgetBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final HouseListWidgets widgetsView;

  private WidgetBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout logoLayout, @NonNull ImageView iconView,
      @NonNull HouseListWidgets widgetsView) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.iconView = iconView;
    this.widgetsView = widgetsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The caller inflates the layout itself and passes its root, which must be a RelativeLayout.
   */
  @NonNull
  public static WidgetBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.logo_layout;
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // widgets_view must hold the HouseListWidgets class, otherwise the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.widgets_view;
      HouseListWidgets widgetsView = rootView.findViewById(id);
      if (widgetsView == null) {
        break missingId;
      }

      return new WidgetBannerBinding((RelativeLayout) rootView, logoLayout, iconView, widgetsView);
    }
    // id names the first absent child in the order logo, icon, widgets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
