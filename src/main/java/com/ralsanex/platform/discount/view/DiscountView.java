package com.ralsanex.platform.discount.view;

import com.ralsanex.platform.base.BaseView;

/**
 * Marker view type for the discount screen. It declares no methods of its own.
 */
public interface DiscountView extends BaseView {
}
