/*
 * Finds the eleven views of PersonalAuthActivity inside a root view and stores them in its fields,
 * then nulls those fields again on unbind. Every lookup is required and typed, so a missing view,
 * or a view of another class, throws IllegalStateException in the constructor.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to reject a second call.
   */
  private PersonalAuthActivity target;

  /**
   * ButterKnife.bind in PersonalAuthActivity.initView reaches these lookups, so the activity's
   * views are usable only after that call.
   */
  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target, View source) {
    this.target = target;

    target.mEtUserName = Utils.findRequiredViewAsType(source, 2131297349, "field 'mEtUserName'", EditText.class);
    target.mTvInputUserName = Utils.findRequiredViewAsType(source, 2131301815, "field 'mTvInputUserName'", TextView.class);
    target.mTvInputIdCardNumber = Utils.findRequiredViewAsType(source, 2131301812, "field 'mTvInputIdCardNumber'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, 2131297331, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtIdCardNumber = Utils.findRequiredViewAsType(source, 2131297316, "field 'mEtIdCardNumber'", EditText.class);
    target.mLlChoiceCity = Utils.findRequiredViewAsType(source, 2131299094, "field 'mLlChoiceCity'", LinearLayout.class);
    target.mTvChoiceCity = Utils.findRequiredViewAsType(source, 2131301429, "field 'mTvChoiceCity'", TextView.class);
    target.mLlIdCardPicture = Utils.findRequiredViewAsType(source, 2131299134, "field 'mLlIdCardPicture'", LinearLayout.class);
    target.mIvIdCardPicture = Utils.findRequiredViewAsType(source, 2131298594, "field 'mIvIdCardPicture'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, 2131299950, "field 'mPbLoading'", ProgressBar.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, 2131296632, "field 'mBtnNextStep'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException; the local copy lets the fields be cleared
    // after the binding has been marked as done.
    PersonalAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eleven fields set by the constructor, so the activity holds no view references
    // after unbinding.
    target.mEtUserName = null;
    target.mTvInputUserName = null;
    target.mTvInputIdCardNumber = null;
    target.mEtPhoneNumber = null;
    target.mEtIdCardNumber = null;
    target.mLlChoiceCity = null;
    target.mTvChoiceCity = null;
    target.mLlIdCardPicture = null;
    target.mIvIdCardPicture = null;
    target.mPbLoading = null;
    target.mBtnNextStep = null;
  }
}
