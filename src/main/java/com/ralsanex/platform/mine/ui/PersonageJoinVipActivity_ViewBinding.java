/*
 * Looks up each of PersonageJoinVipActivity's views by id and stores it on the activity, then on
 * unbind clears target and every field. Plain View fields use findRequiredView; typed fields use
 * findRequiredViewAsType, which also checks the view's class. Either fails at bind time, naming
 * the quoted field, when the layout lacks the id. No click listeners are attached here; the
 * activity registers its own in initView.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.widget.LoadLayout;

public class PersonageJoinVipActivity_ViewBinding implements Unbinder {
  private PersonageJoinVipActivity target;

  public PersonageJoinVipActivity_ViewBinding(PersonageJoinVipActivity target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
    target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    target.organizations_name = Utils.findRequiredViewAsType(source, R.id.organizations_name, "field 'organizations_name'", EditText.class);
    target.employee_name = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employee_name'", EditText.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    target.join_vip_btn = Utils.findRequiredView(source, R.id.join_vip_btn, "field 'join_vip_btn'");
    target.join_vip_img = Utils.findRequiredViewAsType(source, R.id.join_vip_img, "field 'join_vip_img'", ImageView.class);
    target.join_vip_cancel_btn = Utils.findRequiredView(source, R.id.join_vip_cancel_btn, "field 'join_vip_cancel_btn'");
    target.join_vip_success_layout = Utils.findRequiredView(source, R.id.join_vip_success_layout, "field 'join_vip_success_layout'");
  }

  @Override
  public void unbind() {
    PersonageJoinVipActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.content_layout = null;
    target.load_layout = null;
    target.organizations_name = null;
    target.employee_name = null;
    target.submit_btn = null;
    target.join_vip_btn = null;
    target.join_vip_img = null;
    target.join_vip_cancel_btn = null;
    target.join_vip_success_layout = null;
  }
}
