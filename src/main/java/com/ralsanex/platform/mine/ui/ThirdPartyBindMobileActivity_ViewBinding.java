/*
 * Binds and unbinds the ThirdPartyBindMobileActivity view fields. The constructor looks up each of
 * the eight views under the given source view and assigns it straight into the activity's public
 * fields, and unbind clears them again. The constructor must run before the activity touches those
 * fields, and unbind may run only once per binding.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class ThirdPartyBindMobileActivity_ViewBinding implements Unbinder {
    private ThirdPartyBindMobileActivity target;

    public ThirdPartyBindMobileActivity_ViewBinding(ThirdPartyBindMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.tvThirdPartyType = Utils.findRequiredViewAsType(source, R.id.tv_third_party_type, "field 'tvThirdPartyType'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'tvPlaceholder'", TextView.class);
        target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
        target.tvSendNotice = Utils.findRequiredViewAsType(source, R.id.tv_sendNotice, "field 'tvSendNotice'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvLoginBtn = Utils.findRequiredViewAsType(source, R.id.tv_loginBtn, "field 'tvLoginBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ThirdPartyBindMobileActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvThirdPartyType = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvPlaceholder = null;
        target.tvErr = null;
        target.tvSendNotice = null;
        target.tvCode = null;
        target.tvLoginBtn = null;
    }
}
