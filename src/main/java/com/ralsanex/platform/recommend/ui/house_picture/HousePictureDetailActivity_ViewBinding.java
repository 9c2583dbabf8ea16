/*
 * Connects the detail activity's view fields to the views inside a given root view. It also routes
 * clicks on seven of those views to the activity's single onViewClicked(View) handler. The
 * constructor does all the lookups and listener wiring in one pass. unbind() reverses it: it
 * clears the activity's fields, then detaches each listener through the views kept here. The
 * target field marks the binding as live, so unbind() can run at most once per instance.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import android.support.constraint.Group;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view.HouseCommentView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture.OtherPictureView;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.widget.LoadmoreScrollView;

/**
 * One instance binds exactly one activity to one root view. Every lookup happens eagerly in the
 * constructor, so a layout missing any listed id fails at bind time rather than on first use.
 */
public class HousePictureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value means the bindings
   * were already released.
   */
  private HousePictureDetailActivity target;

  /**
   * Each of these seven View fields keeps a clickable view so unbind() can remove its listener
   * after the activity's own field has been nulled. rightIvView is the only reference to its view,
   * because the activity has no field for it.
   */
  private View backButtonView;

  private View rightButtonView;

  private View titleView;

  private View commentEditView;

  private View commentCommitView;

  private View cardBgView;

  private View rightIvView;

  /**
   * source is the root searched for every id. Each Utils lookup throws if the id is absent or the
   * view has the wrong type, and the quoted description string names the field or method in that
   * error message.
   */
  public HousePictureDetailActivity_ViewBinding(final HousePictureDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // For clickable views, findRequiredView fetches the view once, castView checks its type for
    // the field, and the same View is then kept locally and given a listener.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the pending
    // one is handled. Passing v through lets onViewClicked tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call, so no View needs to be kept for unbind().
    target.housePictureDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.house_picture_detail_tabLayout, "field 'housePictureDetailTabLayout'", SlidingTabLayout.class);
    target.housePictureDetailViewPager = Utils.findRequiredViewAsType(source, R.id.house_picture_detail_viewPager, "field 'housePictureDetailViewPager'", ViewPager.class);
    target.housePictureCurrentIndex = Utils.findRequiredViewAsType(source, R.id.house_picture_current_index, "field 'housePictureCurrentIndex'", TextView.class);
    target.housePictureType = Utils.findRequiredViewAsType(source, R.id.house_picture_type, "field 'housePictureType'", TextView.class);
    target.housePicturePriceText = Utils.findRequiredViewAsType(source, R.id.house_picture_price_text, "field 'housePicturePriceText'", TextView.class);
    target.housePictureStatus = Utils.findRequiredViewAsType(source, R.id.house_picture_status, "field 'housePictureStatus'", TextView.class);
    target.housePictureEndType = Utils.findRequiredViewAsType(source, R.id.house_picture_end_type, "field 'housePictureEndType'", TextView.class);
    target.itemHousePictureDetailTagView = Utils.findRequiredViewAsType(source, R.id.item_house_picture_detail_tag_view, "field 'itemHousePictureDetailTagView'", TagView.class);
    target.housePictureHouseNum = Utils.findRequiredViewAsType(source, R.id.house_picture_house_num, "field 'housePictureHouseNum'", TextView.class);
    target.housePictureHouseSize = Utils.findRequiredViewAsType(source, R.id.house_picture_house_size, "field 'housePictureHouseSize'", TextView.class);
    target.housePictureCommentGroup = Utils.findRequiredViewAsType(source, R.id.house_picture_house_comment_group, "field 'housePictureCommentGroup'", Group.class);
    // The divider line and the two divider spaces are bound as plain View with no cast, so any
    // view type in the layout satisfies them.
    target.housePictureDividerLine = Utils.findRequiredView(source, R.id.house_picture_divider_line, "field 'housePictureDividerLine'");
    target.housePictureHouseComment = Utils.findRequiredViewAsType(source, R.id.house_picture_house_comment, "field 'housePictureHouseComment'", TextView.class);
    target.housePictureDividerSpace = Utils.findRequiredView(source, R.id.house_picture_divider_space, "field 'housePictureDividerSpace'");
    target.housePictureCommentView = Utils.findRequiredViewAsType(source, R.id.house_picture_comment_view, "field 'housePictureCommentView'", HouseCommentView.class);
    // The comment edit and commit views are both fields and click targets, so each gets its own
    // kept View for listener removal.
    view = Utils.findRequiredView(source, R.id.house_picture_comment_edit, "field 'housePictureCommentEdit' and method 'onViewClicked'");
    target.housePictureCommentEdit = Utils.castView(view, R.id.house_picture_comment_edit, "field 'housePictureCommentEdit'", TextView.class);
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_picture_comment_commit, "field 'housePictureCommentCommit' and method 'onViewClicked'");
    target.housePictureCommentCommit = Utils.castView(view, R.id.house_picture_comment_commit, "field 'housePictureCommentCommit'", TextView.class);
    commentCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.housePictureDividerSpace3 = Utils.findRequiredView(source, R.id.house_picture_divider_space3, "field 'housePictureDividerSpace3'");
    target.housePictureOtherPictureView = Utils.findRequiredViewAsType(source, R.id.house_picture_other_picture_view, "field 'housePictureOtherPictureView'", OtherPictureView.class);
    target.housePictureDetailScrollView = Utils.findRequiredViewAsType(source, R.id.house_picture_detail_scrollView, "field 'housePictureDetailScrollView'", LoadmoreScrollView.class);
    target.housePictureDetailRequireView = Utils.findRequiredViewAsType(source, R.id.house_picture_detail_bottom_bar, "field 'housePictureDetailRequireView'", HouseRequireView.class);
    target.housePictureDetailLoadView = Utils.findRequiredViewAsType(source, R.id.house_picture_detail_load_view, "field 'housePictureDetailLoadView'", LoadLayout.class);
    target.rightRl = Utils.findRequiredViewAsType(source, R.id.rightRl, "field 'rightRl'", RelativeLayout.class);
    // The card background is bound as a BezelImageView; castView throws if the layout puts a
    // different type under this id.
    view = Utils.findRequiredView(source, R.id.house_pic_card_bg, "field 'housePicCardBg' and method 'onViewClicked'");
    target.housePicCardBg = Utils.castView(view, R.id.house_pic_card_bg, "field 'housePicCardBg'", BezelImageView.class);
    cardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.housePicCardDis = Utils.findRequiredViewAsType(source, R.id.house_pic_card_dis, "field 'housePicCardDis'", TextView.class);
    target.housePicCardName = Utils.findRequiredViewAsType(source, R.id.house_pic_card_name, "field 'housePicCardName'", TextView.class);
    target.housePicCardCity = Utils.findRequiredViewAsType(source, R.id.house_pic_card_city, "field 'housePicCardCity'", TextView.class);
    target.housePicCardStatus = Utils.findRequiredViewAsType(source, R.id.house_pic_card_status, "field 'housePicCardStatus'", TextView.class);
    target.housePicCardPrice = Utils.findRequiredViewAsType(source, R.id.house_pic_card_price, "field 'housePicCardPrice'", TextView.class);
    target.housePicCardArea = Utils.findRequiredViewAsType(source, R.id.house_pic_card_area, "field 'housePicCardArea'", TextView.class);
    target.housePicCardLayout = Utils.findRequiredViewAsType(source, R.id.house_pic_card_layout, "field 'housePicCardLayout'", RelativeLayout.class);
    // rightIv is bound only for its click, so the description names just the method and nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.rightIv, "method 'onViewClicked'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reading this.target into a local and nulling the field first makes a second unbind() call
   * throw IllegalStateException instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    HousePictureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; any later access
    // to these fields in the activity sees null.
    target.backButton = null;
    target.rightButton = null;
    target.tvTitle = null;
    target.housePictureDetailTabLayout = null;
    target.housePictureDetailViewPager = null;
    target.housePictureCurrentIndex = null;
    target.housePictureType = null;
    target.housePicturePriceText = null;
    target.housePictureStatus = null;
    target.housePictureEndType = null;
    target.itemHousePictureDetailTagView = null;
    target.housePictureHouseNum = null;
    target.housePictureHouseSize = null;
    target.housePictureCommentGroup = null;
    target.housePictureDividerLine = null;
    target.housePictureHouseComment = null;
    target.housePictureDividerSpace = null;
    target.housePictureCommentView = null;
    target.housePictureCommentEdit = null;
    target.housePictureCommentCommit = null;
    target.housePictureDividerSpace3 = null;
    target.housePictureOtherPictureView = null;
    target.housePictureDetailScrollView = null;
    target.housePictureDetailRequireView = null;
    target.housePictureDetailLoadView = null;
    target.rightRl = null;
    target.housePicCardBg = null;
    target.housePicCardDis = null;
    target.housePicCardName = null;
    target.housePicCardCity = null;
    target.housePicCardStatus = null;
    target.housePicCardPrice = null;
    target.housePicCardArea = null;
    target.housePicCardLayout = null;

    // Listeners are removed through the kept Views rather than the activity's fields, which are
    // already null here. Each kept View is then nulled so this binding holds no views either.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
    commentCommitView.setOnClickListener(null);
    commentCommitView = null;
    cardBgView.setOnClickListener(null);
    cardBgView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
  }
}
