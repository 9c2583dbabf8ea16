/*
 * Binds the news list layout and exposes its image, title and RecyclerView as final fields.
 * inflate creates the tree and bind finds the three children by id, throwing on the first one
 * absent.
 */
package com.ralsanex.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  private NewsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so bind sees the inflated root, not the parent. Attaching is
    // then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run image, title, list; the first absent one sets id and skips the rest.
    missingId: {
      id = R.id.news_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.news_list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Construction and the root cast happen only after all three views were found. A root of
      // another type throws ClassCastException.
      return new NewsListBinding((ConstraintLayout) rootView, imageView, titleView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
