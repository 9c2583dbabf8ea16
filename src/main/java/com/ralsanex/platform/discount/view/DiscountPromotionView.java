/*
 * Empty view interface that adds nothing to what BaseView declares.
 */
package com.ralsanex.platform.discount.view;

import com.ralsanex.platform.base.BaseView;

public interface DiscountPromotionView extends BaseView {
}
