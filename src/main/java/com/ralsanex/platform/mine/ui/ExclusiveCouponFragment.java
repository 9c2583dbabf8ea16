/*
 * An empty fragment that adds nothing to what BaseFragment provides.
 */
package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.base.BaseFragment;

public class ExclusiveCouponFragment extends BaseFragment {
}
