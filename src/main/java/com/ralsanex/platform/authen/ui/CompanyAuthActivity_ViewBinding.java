/*
 * Binds CompanyAuthActivity's twelve view fields to views found under a root view, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, giving a field description
 * used in its error message and the expected class. unbind nulls the same twelve fields and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class CompanyAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private CompanyAuthActivity target;

  public CompanyAuthActivity_ViewBinding(CompanyAuthActivity target, View source) {
    this.target = target;

    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvInputCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_input_company_name, "field 'mTvInputCompanyName'", TextView.class);
    // Looked up as a TextView to match the field's declared type, even though the view holds
    // editable address text.
    target.mEtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'mEtCompanyAddress'", TextView.class);
    target.mEtBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'mEtBusinessLicense'", EditText.class);
    target.mTvInputBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_input_business_license, "field 'mTvInputBusinessLicense'", TextView.class);
    target.mIvBusinessScanning = Utils.findRequiredViewAsType(source, R.id.iv_business_scanning, "field 'mIvBusinessScanning'", ImageView.class);
    target.mIvAuthorizationScanning = Utils.findRequiredViewAsType(source, R.id.iv_authorization_scanning, "field 'mIvAuthorizationScanning'", ImageView.class);
    target.mTvPlatformAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_platform_authorization, "field 'mTvPlatformAuthorization'", TextView.class);
    target.mTvContactsUs = Utils.findRequiredViewAsType(source, R.id.tv_contacts_us, "field 'mTvContactsUs'", TextView.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    target.mPbLoadingBusiness = Utils.findRequiredViewAsType(source, R.id.pb_loading_business, "field 'mPbLoadingBusiness'", ProgressBar.class);
    target.mPbLoadingAuth = Utils.findRequiredViewAsType(source, R.id.pb_loading_auth, "field 'mPbLoadingAuth'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CompanyAuthActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the early-failure check above covers
    // every later call.
    this.target = null;

    target.mEtCompanyName = null;
    target.mTvInputCompanyName = null;
    target.mEtCompanyAddress = null;
    target.mEtBusinessLicense = null;
    target.mTvInputBusinessLicense = null;
    target.mIvBusinessScanning = null;
    target.mIvAuthorizationScanning = null;
    target.mTvPlatformAuthorization = null;
    target.mTvContactsUs = null;
    target.mBtnNextStep = null;
    target.mPbLoadingBusiness = null;
    target.mPbLoadingAuth = null;
  }
}
