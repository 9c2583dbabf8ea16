/*
 * Assigns the five text views of AccountStatusActivity from the source view by id and nulls them
 * on unbind; the only constructor here takes an explicit source view.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class AccountStatusActivity_ViewBinding implements Unbinder {
  private AccountStatusActivity target;

  public AccountStatusActivity_ViewBinding(AccountStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is not a TextView, naming
    // the field in the message.
    target.mTvAccountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'mTvAccountStatus'", TextView.class);
    target.mTvAccountIndex = Utils.findRequiredViewAsType(source, R.id.account_index, "field 'mTvAccountIndex'", TextView.class);
    target.mTvPublishArticleNum = Utils.findRequiredViewAsType(source, R.id.publish_article_num, "field 'mTvPublishArticleNum'", TextView.class);
    target.mTvOriginalLabel = Utils.findRequiredViewAsType(source, R.id.original_label, "field 'mTvOriginalLabel'", TextView.class);
    target.mTvToVerify = Utils.findRequiredViewAsType(source, R.id.to_verify, "field 'mTvToVerify'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountStatusActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountStatus = null;
    target.mTvAccountIndex = null;
    target.mTvPublishArticleNum = null;
    target.mTvOriginalLabel = null;
    target.mTvToVerify = null;
  }
}
