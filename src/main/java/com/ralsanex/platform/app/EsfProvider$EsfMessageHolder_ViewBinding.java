/*
 * Binds the fifteen views of an EsfProvider.EsfMessageHolder to its fields through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id inside the source view and stores it
 * on the holder, and unbind later drops those references. ButterKnife.bind in the holder's
 * constructor creates this binding, so the fields are filled as soon as the holder exists.
 */
package com.ralsanex.platform.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class EsfProvider$EsfMessageHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EsfProvider.EsfMessageHolder target;

  public EsfProvider$EsfMessageHolder_ViewBinding(EsfProvider.EsfMessageHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent from source, and the
    // quoted field name appears in that error.
    target.imTopTimeTv = Utils.findRequiredViewAsType(source, R.id.esf_im_top_time_tv, "field 'imTopTimeTv'", TextView.class);
    target.imTopStateTv = Utils.findRequiredViewAsType(source, R.id.esf_im_top_state_tv, "field 'imTopStateTv'", TextView.class);
    target.imLeftIv = Utils.findRequiredViewAsType(source, R.id.esf_im_left_iv, "field 'imLeftIv'", ImageView.class);
    target.imLeftStateIv = Utils.findRequiredViewAsType(source, R.id.esf_im_left_state_iv, "field 'imLeftStateIv'", ImageView.class);
    target.imLeftNameTv = Utils.findRequiredViewAsType(source, R.id.esf_im_left_name_tv, "field 'imLeftNameTv'", TextView.class);
    target.imLeftLay = Utils.findRequiredViewAsType(source, R.id.esf_im_left_lay, "field 'imLeftLay'", LinearLayout.class);
    target.imLeftLoadingPb = Utils.findRequiredViewAsType(source, R.id.esf_im_left_loading_pb, "field 'imLeftLoadingPb'", ProgressBar.class);
    // Looked up without a type check because the holder field is declared as a plain View.
    target.imContentLay = Utils.findRequiredView(source, R.id.esf_im_content_lay, "field 'imContentLay'");
    target.imRightLoadingPb = Utils.findRequiredViewAsType(source, R.id.esf_im_right_loading_pb, "field 'imRightLoadingPb'", ProgressBar.class);
    target.imRightIv = Utils.findRequiredViewAsType(source, R.id.esf_im_right_iv, "field 'imRightIv'", ImageView.class);
    target.imRightStateIv = Utils.findRequiredViewAsType(source, R.id.esf_im_right_state_iv, "field 'imRightStateIv'", ImageView.class);
    target.imRightLay = Utils.findRequiredViewAsType(source, R.id.esf_im_right_lay, "field 'imRightLay'", LinearLayout.class);
    target.imRightNameTv = Utils.findRequiredViewAsType(source, R.id.esf_im_right_name_tv, "field 'imRightNameTv'", TextView.class);
    target.imLayout = Utils.findRequiredViewAsType(source, R.id.esf_im_body_lay, "field 'imLayout'", LinearLayout.class);
    target.imAllContent = Utils.findRequiredViewAsType(source, R.id.esf_im_all_content_lay, "field 'imAllContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EsfProvider.EsfMessageHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the view tree, so those views can be
    // collected.
    target.imTopTimeTv = null;
    target.imTopStateTv = null;
    target.imLeftIv = null;
    target.imLeftStateIv = null;
    target.imLeftNameTv = null;
    target.imLeftLay = null;
    target.imLeftLoadingPb = null;
    target.imContentLay = null;
    target.imRightLoadingPb = null;
    target.imRightIv = null;
    target.imRightStateIv = null;
    target.imRightLay = null;
    target.imRightNameTv = null;
    target.imLayout = null;
    target.imAllContent = null;
  }
}
