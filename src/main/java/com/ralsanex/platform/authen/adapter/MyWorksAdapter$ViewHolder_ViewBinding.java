/*
 * Binds one works-list row's views to the fields of MyWorksAdapter.ViewHolder, and clears them
 * again. ButterKnife.bind in that holder's constructor creates this binding. The constructor looks
 * up each id in the row and stores the typed view in its field. findRequiredViewAsType fails when
 * an id is missing or has another view type, and names the quoted field in its error. unbind nulls
 * the target and then every field, so a second unbind throws.
 */
package com.ralsanex.platform.authen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.recommend.ui.BorderTextView;

public class MyWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private MyWorksAdapter.ViewHolder target;

  public MyWorksAdapter$ViewHolder_ViewBinding(MyWorksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivWorkCover = Utils.findRequiredViewAsType(source, R.id.iv_work_cover, "field 'ivWorkCover'", ImageView.class);
    target.ivWorkStick = Utils.findRequiredViewAsType(source, R.id.iv_work_stick, "field 'ivWorkStick'", ImageView.class);
    target.ivWorkVideo = Utils.findRequiredViewAsType(source, R.id.iv_work_video, "field 'ivWorkVideo'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    // Typed as BorderTextView because bindViewHolder sets a border colour on it as well as text.
    target.tvPublishStatus = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'tvPublishStatus'", BorderTextView.class);
    target.tvOperationTime = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tvOperationTime'", TextView.class);
    target.tvNotPassReason = Utils.findRequiredViewAsType(source, R.id.tv_not_pass_reason, "field 'tvNotPassReason'", TextView.class);
    target.ivLabelOriginal = Utils.findRequiredViewAsType(source, R.id.iv_label_original, "field 'ivLabelOriginal'", ImageView.class);
    target.ivLabelRecommend = Utils.findRequiredViewAsType(source, R.id.iv_label_recommend, "field 'ivLabelRecommend'", ImageView.class);
    target.llArticleData = Utils.findRequiredViewAsType(source, R.id.ll_article_data, "field 'llArticleData'", LinearLayout.class);
    target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tv_reading_num, "field 'tvReadingNum'", TextView.class);
    target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    target.llOperationEdit = Utils.findRequiredViewAsType(source, R.id.ll_operation_edit, "field 'llOperationEdit'", LinearLayout.class);
    target.llOperationStick = Utils.findRequiredViewAsType(source, R.id.ll_operation_stick, "field 'llOperationStick'", LinearLayout.class);
    target.tvStickOrCancelStick = Utils.findRequiredViewAsType(source, R.id.tv_stick_or_cancelStick, "field 'tvStickOrCancelStick'", TextView.class);
    target.llOperationDelete = Utils.findRequiredViewAsType(source, R.id.ll_operation_delete, "field 'llOperationDelete'", LinearLayout.class);
    target.llOperationRecall = Utils.findRequiredViewAsType(source, R.id.ll_operation_recall, "field 'llOperationRecall'", LinearLayout.class);
    // Only looked up, with no type check, since the adapter uses it as a plain View and changes
    // just its height and background.
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottomDivider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    MyWorksAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the first one nulls target, so the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the holder is not kept alive by this
    // binding afterwards.
    this.target = null;

    target.ivWorkCover = null;
    target.ivWorkStick = null;
    target.ivWorkVideo = null;
    target.tvArticleTitle = null;
    target.tvPublishStatus = null;
    target.tvOperationTime = null;
    target.tvNotPassReason = null;
    target.ivLabelOriginal = null;
    target.ivLabelRecommend = null;
    target.llArticleData = null;
    target.tvReadingNum = null;
    target.tvCommentsNum = null;
    target.llOperationEdit = null;
    target.llOperationStick = null;
    target.tvStickOrCancelStick = null;
    target.llOperationDelete = null;
    target.llOperationRecall = null;
    target.bottomDivider = null;
  }
}
