/*
 * ButterKnife binding for OperatorsAuthActivity. The constructor looks up each of the eleven
 * annotated views in the given root by id and assigns it to the matching activity field. unbind
 * clears those fields and the target, and may run only once.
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

import com.ralsanex.platform.R;

public class OperatorsAuthActivity_ViewBinding implements Unbinder {
  private OperatorsAuthActivity target;

  public OperatorsAuthActivity_ViewBinding(OperatorsAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type; the
    // quoted field name is used in that failure message.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mTvInputUserName = Utils.findRequiredViewAsType(source, R.id.tv_input_user_name, "field 'mTvInputUserName'", TextView.class);
    target.mTvInputIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_id_card_number, "field 'mTvInputIdCardNumber'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'mEtIdCardNumber'", EditText.class);
    target.mLlChoiceCity = Utils.findRequiredViewAsType(source, R.id.ll_choice_city, "field 'mLlChoiceCity'", LinearLayout.class);
    target.mTvChoiceCity = Utils.findRequiredViewAsType(source, R.id.tv_choice_city, "field 'mTvChoiceCity'", TextView.class);
    target.mLlIdCardPicture = Utils.findRequiredViewAsType(source, R.id.ll_id_card_picture, "field 'mLlIdCardPicture'", LinearLayout.class);
    target.mIvIdCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_id_card_picture, "field 'mIvIdCardPicture'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
  }

  @Override
  public void unbind() {
    OperatorsAuthActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
