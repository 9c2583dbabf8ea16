/*
 * Sets nine view fields of PlatformSettingActivity from its layout, each found by id and checked
 * against a type, and empties them on unbind. The constructor does every lookup at once; unbind is
 * valid just once after it, because it drops the target and a second call throws
 * IllegalStateException.
 */
package com.ralsanex.platform.authentication.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds PlatformSettingActivity's @BindView fields (what PlatformSettingActivity_ViewBinder hands
 * out); unbind clears them.
 */
public class PlatformSettingActivityBinder<T extends PlatformSettingActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    public PlatformSettingActivityBinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup fails at once when the id is absent or holds another type; the
        // quoted field name is the text ButterKnife puts in that error.
        target.mLlPlatformLogo = finder.findRequiredViewAsType(source, R.id.ll_platform_logo, "field 'mLlPlatformLogo'", LinearLayout.class);
        // The two et_ views are typed as TextView, so any TextView, an EditText included,
        // satisfies the lookup.
        target.mEtPlatformName = finder.findRequiredViewAsType(source, R.id.et_platform_name, "field 'mEtPlatformName'", TextView.class);
        target.mEtPlatformIntro = finder.findRequiredViewAsType(source, R.id.et_platform_intro, "field 'mEtPlatformIntro'", TextView.class);
        target.mTvPlatformProtocol = finder.findRequiredViewAsType(source, R.id.tv_platform_protocol, "field 'mTvPlatformProtocol'", TextView.class);
        target.mBtnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.mIvPlatformLogo = finder.findRequiredViewAsType(source, R.id.iv_platform_logo, "field 'mIvPlatformLogo'", ImageView.class);
        target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mTvInputPlatformName = finder.findRequiredViewAsType(source, R.id.tv_input_platform_name, "field 'mTvInputPlatformName'", TextView.class);
        target.mCbAgreeProtocol = finder.findRequiredViewAsType(source, R.id.cb_agree_protocol, "field 'mCbAgreeProtocol'", CheckBox.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's own reference is dropped first; then each field is nulled so the screen
        // holds no views after unbind.
        this.target = null;
        target.mLlPlatformLogo = null;
        target.mEtPlatformName = null;
        target.mEtPlatformIntro = null;
        target.mTvPlatformProtocol = null;
        target.mBtnConfirm = null;
        target.mIvPlatformLogo = null;
        target.mPbLoading = null;
        target.mTvInputPlatformName = null;
        target.mCbAgreeProtocol = null;
    }
}
