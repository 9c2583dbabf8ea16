/*
 * Butter Knife binder for AccountStatusActivity: each bind call returns a new
 * AccountStatusUnbinder built from the target, finder and source.
 */
package com.ralsanex.platform.mine.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountStatusActivity_ViewBinder implements ViewBinder<AccountStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountStatusActivity target, Object source) {
    return new AccountStatusUnbinder<>(target, finder, source);
  }
}
