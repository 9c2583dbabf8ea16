/*
 * Binds the login fragment's views from a source view into its fields and attaches its click
 * handlers. Each required id is looked up, cast to the field's type and stored on the target.
 * tv_code, tv_login_btn and ll_user_agreement get debouncing click listeners that forward to
 * target.onClick. Those three views are also kept here so unbind can detach their listeners;
 * unbind nulls every field and throws if called a second time.
 */
package com.ralsanex.platform.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.ClearableEditText;
import com.ralsanex.platform.widget.LoadLayout;

public class QuickLoginFragment_ViewBinding implements Unbinder {
  private QuickLoginFragment target;

  /**
   * Views that carry click listeners, held only so unbind can remove them.
   */
  private View tvCodeListenerView;
  private View tvLoginBtnView;
  private View llAgreementView;

  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception when an id is missing or of the wrong type,
    // so the layout must contain every id bound here.
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    target.tvSendNotice = Utils.findRequiredViewAsType(source, R.id.tv_send_notice, "field 'tvSendNotice'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The clickable views are found once as plain Views, then cast into the target field and
    // reused as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeListenerView = view;
    // The debouncing listener lets a quick burst of taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'tvLoginBtn' and method 'onClick'");
    target.tvLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'tvLoginBtn'", TextView.class);
    tvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onClick'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    QuickLoginFragment target = this.target;
    // target is cleared on the first call, so a second unbind is rejected rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceholder = null;
    target.tvErr = null;
    target.tvSendNotice = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvLoginBtn = null;
    target.llUserAgreement = null;
    target.loadLayout = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through target.
    tvCodeListenerView.setOnClickListener(null);
    tvCodeListenerView = null;
    tvLoginBtnView.setOnClickListener(null);
    tvLoginBtnView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
