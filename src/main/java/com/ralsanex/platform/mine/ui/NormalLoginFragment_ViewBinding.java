/*
 * Connects NormalLoginFragment to its view hierarchy. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment. It also attaches debounced
 * click listeners that forward to the fragment's onClick for the captcha, login and
 * forgot-password views, and keeps its own references to those three views so unbind can detach
 * their listeners. unbind nulls every field set here; a second call throws.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.view.ClearableEditText;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;

public class NormalLoginFragment_ViewBinding implements Unbinder {
  private NormalLoginFragment target;

  private View graphVerfyCodeView;

  private View tvLoginView;

  private View tvForgetPwdView;

  /**
   * findRequiredView and findRequiredViewAsType fail when the id is missing or the view has the
   * wrong type, naming the quoted field in the message, so a layout that drops one of these ids
   * fails at bind time.
   */
  public NormalLoginFragment_ViewBinding(final NormalLoginFragment target, View source) {
    this.target = target;

    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearableEditText.class);
    target.etGraphCode = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'etGraphCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.graph_verfy_code, "field 'graphVerfyCode' and method 'onClick'");
    target.graphVerfyCode = Utils.castView(view, R.id.graph_verfy_code, "field 'graphVerfyCode'", SecurityCodeView.class);
    graphVerfyCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGraphCode = Utils.findRequiredViewAsType(source, R.id.ll_graph_code, "field 'llGraphCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and cleared first, so a repeated call hits the null check and
    // throws instead of clearing twice.
    NormalLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceholder = null;
    target.tvErr = null;
    target.etMobile = null;
    target.etPwd = null;
    target.etGraphCode = null;
    target.graphVerfyCode = null;
    target.llGraphCode = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;
    target.loadLayout = null;

    // Removing the listeners stops these views from reaching the fragment through the captured
    // target after unbind.
    graphVerfyCodeView.setOnClickListener(null);
    graphVerfyCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
