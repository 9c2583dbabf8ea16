/*
 * Binds NormalLoginFragment's view fields to the fragment's layout and sends clicks on the picture
 * code, the login button and the forgot-password link to its onClick. Each required view is looked
 * up and cast by Butterknife's Utils, and the three clickable views are kept so that unbind can
 * remove their listeners. unbind clears the fragment's fields and those listeners, and throws if
 * the bindings were already cleared.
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
import com.ralsanex.platform.widget.SecurityCodeView;

public class NormalLoginFragment_ViewBinding implements Unbinder {
    private NormalLoginFragment target;

    private View graphVerfyCodeView;
    private View tvLoginView;
    private View tvForgetPwdView;

    public NormalLoginFragment_ViewBinding(NormalLoginFragment target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in one step and are not kept here.
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "", ClearableEditText.class);
        target.etGraphCode = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'etGraphCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.graphVerfyCode, "field 'graphVerfyCode' and method 'onClick'");
        target.graphVerfyCode = Utils.castView(view, R.id.graphVerfyCode, "field 'graphVerfyCode'", SecurityCodeView.class);
        graphVerfyCodeView = view;
        // Debounced, so taps in quick succession reach onClick once; the fragment's ClickThrottle
        // on code requests applies on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llGraphCode = Utils.findRequiredViewAsType(source, R.id.ll_graph_code, "field 'llGraphCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        NormalLoginFragment target = this.target;
        // target is nulled first, so this state check makes unbind a one-time call.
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

        // Detaching the listeners removes the views' references to the fragment through the
        // anonymous listeners.
        graphVerfyCodeView.setOnClickListener(null);
        graphVerfyCodeView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
    }
}
