/*
 * Binds LoginActivity's view fields to views in the given layout and routes clicks on both tabs
 * and the three third-party icons to its onClick. The constructor looks up each required view,
 * casts it to the field's type, and keeps the clickable views so that unbind can detach their
 * listeners. unbind may run once: it clears the activity's fields and the listeners, and a second
 * call throws.
 */
package com.ralsanex.platform.login.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.view.StrikethroughTextView;
import com.ralsanex.platform.widget.LoadLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View fastLoginView;
    private View normalLoginView;
    private View ivWeboView;
    private View ivWechatView;
    private View ivQqView;

    /**
     * Lookups go through Butterknife's Utils, so a missing id or a view of the wrong type fails
     * here, at bind time, with an exception naming the field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fast_login, "field 'fastLogin' and method 'onClick'");
        target.fastLogin = Utils.castView(view, R.id.fast_login, "field 'fastLogin'", StrikethroughTextView.class);
        fastLoginView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and then forwards to the activity's
        // single onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.normal_login, "field 'normalLogin' and method 'onClick'");
        target.normalLogin = Utils.castView(view, R.id.normal_login, "field 'normalLogin'", StrikethroughTextView.class);
        normalLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The content container only gets a field; it has no click listener, so it is not kept for
        // unbind.
        target.loginContent = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'loginContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_webo, "field 'ivWebo' and method 'onClick'");
        target.ivWebo = Utils.castView(view, R.id.iv_webo, "field 'ivWebo'", ImageView.class);
        ivWeboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClick'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "", ImageView.class);
        ivQqView = view;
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
        LoginActivity target = this.target;
        // target doubles as the bound flag. It is cleared before anything else, so a second unbind
        // throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fastLogin = null;
        target.normalLogin = null;
        target.loginContent = null;
        target.ivWebo = null;
        target.ivWechat = null;
        target.ivQq = null;
        target.loadLayout = null;

        // Clearing the listeners means the views no longer reference the anonymous listeners,
        // which hold the activity, after unbind.
        fastLoginView.setOnClickListener(null);
        fastLoginView = null;
        normalLoginView.setOnClickListener(null);
        normalLoginView = null;
        ivWeboView.setOnClickListener(null);
        ivWeboView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        ivQqView.setOnClickListener(null);
        ivQqView = null;
    }
}
