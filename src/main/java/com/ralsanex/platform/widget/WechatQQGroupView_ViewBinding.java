/*
 * Connects WechatQQGroupView's four annotated fields to views in the inflated layout, and sets a
 * debounced click listener on each one that calls onViewClicked. The constructor must run before
 * the target's fields are used. unbind reverses this once, clearing the fields and the listeners;
 * a second call throws.
 */
package com.ralsanex.platform.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class WechatQQGroupView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private WechatQQGroupView target;

  /**
   * Each of the four view fields is kept only so that unbind can remove its click listener.
   */
  private View titleView;

  private View nameTextView;

  private View groupIdView;

  private View copyView;

  public WechatQQGroupView_ViewBinding(final WechatQQGroupView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the ID is absent from
    // source, and castView checks the view type. A layout without these IDs therefore fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.layout_wechat_qq_group_title, "field 'layoutWechatQqGroupTitle' and method 'onViewClicked'");
    target.layoutWechatQqGroupTitle = Utils.castView(view, R.id.layout_wechat_qq_group_title, "field 'layoutWechatQqGroupTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, then
    // forwards the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_qq_group_name_text, "field 'layoutWechatQqGroupNameText' and method 'onViewClicked'");
    target.layoutWechatQqGroupNameText = Utils.castView(view, R.id.layout_wechat_qq_group_name_text, "field 'layoutWechatQqGroupNameText'", TextView.class);
    nameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_qq_group_id, "field 'layoutWechatQqGroupId' and method 'onViewClicked'");
    target.layoutWechatQqGroupId = Utils.castView(view, R.id.layout_wechat_qq_group_id, "field 'layoutWechatQqGroupId'", TextView.class);
    groupIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_qq_group_copy, "field 'layoutWechatQqGroupCopy' and method 'onViewClicked'");
    target.layoutWechatQqGroupCopy = Utils.castView(view, R.id.layout_wechat_qq_group_copy, "field 'layoutWechatQqGroupCopy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field. The clearing below still reaches the
    // view, while any later call sees null and throws.
    WechatQQGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWechatQqGroupTitle = null;
    target.layoutWechatQqGroupNameText = null;
    target.layoutWechatQqGroupId = null;
    target.layoutWechatQqGroupCopy = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    titleView.setOnClickListener(null);
    titleView = null;
    nameTextView.setOnClickListener(null);
    nameTextView = null;
    groupIdView.setOnClickListener(null);
    groupIdView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
