/*
 * Binds the house detail layout to twenty-eight final view fields. These are section containers,
 * guidelines, images, a spacer, a divider, a row, a table and fourteen text cells. inflate creates
 * the tree and delegates to bind. bind checks each child by resource id in a fixed order and
 * throws on the first one absent, so a constructed binding holds no null view. Guidelines and the
 * Space are bound like any other view, so the layout must give them ids too.
 */
package com.ralsanex.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BezelImageView;

public final class HouseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView cellEight;

  @NonNull
  public final TextView cellEleven;

  @NonNull
  public final TextView cellFive;

  @NonNull
  public final TextView cellFour;

  @NonNull
  public final TextView cellFourteen;

  @NonNull
  public final TextView cellNine;

  @NonNull
  public final TextView cellOne;

  @NonNull
  public final TextView cellSeven;

  @NonNull
  public final TextView cellSix;

  @NonNull
  public final TextView cellTen;

  @NonNull
  public final TextView cellThirteen;

  @NonNull
  public final TextView cellThree;

  @NonNull
  public final TextView cellTwelve;

  @NonNull
  public final TextView cellTwo;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final BezelImageView avatarView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final Space spacerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Twenty-nine parameters, root first, arrive in bind's lookup order and are stored by name. The
   * field declarations follow a different order, so match fields to parameters by name when
   * editing.
   */
  private HouseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull Guideline startGuideline,
      @NonNull Guideline middleGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView logoView, @NonNull BezelImageView avatarView,
      @NonNull ImageView arrowView, @NonNull Space spacerView, @NonNull View dividerView,
      @NonNull LinearLayout rowLayout, @NonNull TableLayout tableLayout,
      @NonNull TextView cellOne, @NonNull TextView cellTwo, @NonNull TextView cellThree,
      @NonNull TextView cellFour, @NonNull TextView cellFive, @NonNull TextView cellSix,
      @NonNull TextView cellSeven, @NonNull TextView cellEight, @NonNull TextView cellNine,
      @NonNull TextView cellTen, @NonNull TextView cellEleven, @NonNull TextView cellTwelve,
      @NonNull TextView cellThirteen, @NonNull TextView cellFourteen) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.cellEight = cellEight;
    this.cellEleven = cellEleven;
    this.cellFive = cellFive;
    this.cellFour = cellFour;
    this.cellFourteen = cellFourteen;
    this.cellNine = cellNine;
    this.cellOne = cellOne;
    this.cellSeven = cellSeven;
    this.cellSix = cellSix;
    this.cellTen = cellTen;
    this.cellThirteen = cellThirteen;
    this.cellThree = cellThree;
    this.cellTwelve = cellTwelve;
    this.cellTwo = cellTwo;
    this.arrowView = arrowView;
    this.avatarView = avatarView;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.rowLayout = rowLayout;
    this.endGuideline = endGuideline;
    this.middleGuideline = middleGuideline;
    this.logoView = logoView;
    this.spacerView = spacerView;
    this.startGuideline = startGuideline;
    this.tableLayout = tableLayout;
    this.titleView = titleView;
  }

  /**
   * Returns the same root cast in bind; this is the view to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only with attachToParent false, since the true branch calls addView
   * on it.
   */
  @NonNull
  public static HouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. Inflating with attach set to true
    // would return the parent instead, and bind would then search the parent.
    View root = inflater.inflate(R.layout.house_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Fourteen non-cell views are checked before the cells. If a container and a cell are both
    // missing, the container's id is the one reported.
    missingId: {
      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The three section layouts are distinct children found by id, and none is the root itself,
      // so the root must wrap them.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // Guidelines draw nothing but are looked up like views, so the layout must contain all
      // three.
      id = R.id.start_guideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      // avatar_view must be a BezelImageView, or the assignment throws ClassCastException.
      id = R.id.avatar_view;
      BezelImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      // findViewById casts to the declared androidx Space type. A view of another class under
      // spacer_view throws ClassCastException here instead of breaking out.
      id = R.id.spacer_view;
      Space spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      // divider_view is held as a plain View, so any view class satisfies this lookup.
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = rootView.findViewById(id);
      if (rowLayout == null) {
        break missingId;
      }

      // Cells are also searched from the root, so they may sit anywhere in the tree, not only
      // inside this table.
      id = R.id.table_layout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      // Cells one to thirteen use ids spelled after their number, and this order decides which
      // missing cell is reported first.
      id = R.id.cell_one;
      TextView cellOne = rootView.findViewById(id);
      if (cellOne == null) {
        break missingId;
      }

      id = R.id.cell_two;
      TextView cellTwo = rootView.findViewById(id);
      if (cellTwo == null) {
        break missingId;
      }

      id = R.id.cell_three;
      TextView cellThree = rootView.findViewById(id);
      if (cellThree == null) {
        break missingId;
      }

      id = R.id.cell_four;
      TextView cellFour = rootView.findViewById(id);
      if (cellFour == null) {
        break missingId;
      }

      id = R.id.cell_five;
      TextView cellFive = rootView.findViewById(id);
      if (cellFive == null) {
        break missingId;
      }

      id = R.id.cell_six;
      TextView cellSix = rootView.findViewById(id);
      if (cellSix == null) {
        break missingId;
      }

      id = R.id.cell_seven;
      TextView cellSeven = rootView.findViewById(id);
      if (cellSeven == null) {
        break missingId;
      }

      id = R.id.cell_eight;
      TextView cellEight = rootView.findViewById(id);
      if (cellEight == null) {
        break missingId;
      }

      id = R.id.cell_nine;
      TextView cellNine = rootView.findViewById(id);
      if (cellNine == null) {
        break missingId;
      }

      id = R.id.cell_ten;
      TextView cellTen = rootView.findViewById(id);
      if (cellTen == null) {
        break missingId;
      }

      id = R.id.cell_eleven;
      TextView cellEleven = rootView.findViewById(id);
      if (cellEleven == null) {
        break missingId;
      }

      id = R.id.cell_twelve;
      TextView cellTwelve = rootView.findViewById(id);
      if (cellTwelve == null) {
        break missingId;
      }

      id = R.id.cell_thirteen;
      TextView cellThirteen = rootView.findViewById(id);
      if (cellThirteen == null) {
        break missingId;
      }

      // The fourteenth cell is bound through the titleView id, a different resource from the
      // title_view id used for the titleView field at the top.
      id = R.id.titleView;
      TextView cellFourteen = rootView.findViewById(id);
      if (cellFourteen == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. Neighbouring TextView parameters share a
      // type, so a swapped pair would still compile and bind the wrong view.
      return new HouseDetailBinding((ConstraintLayout) rootView, titleView, headerLayout,
          bodyLayout, footerLayout, startGuideline, middleGuideline, endGuideline, logoView,
          avatarView, arrowView, spacerView, dividerView, rowLayout, tableLayout, cellOne, cellTwo,
          cellThree, cellFour, cellFive, cellSix, cellSeven, cellEight, cellNine, cellTen,
          cellEleven, cellTwelve, cellThirteen, cellFourteen);
    }
    // id holds the last identifier assigned before the break, which is the view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
