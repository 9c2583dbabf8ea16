/*
 * An empty view contract that adds nothing beyond BaseView; the activity implements it.
 */
package com.ralsanex.platform.home.attention;

import com.ralsanex.platform.base.BaseView;

public interface MyAttentionView extends BaseView {
}
