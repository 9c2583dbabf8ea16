/*
 * Empty view interface: it declares nothing beyond BaseView's own members.
 */
package com.ralsanex.platform.discount.view;

import com.ralsanex.platform.base.BaseView;

public interface DiscountHouseView extends BaseView {
}
