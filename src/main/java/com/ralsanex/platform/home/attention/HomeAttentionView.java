/*
 * Contract that the attention fragment implements; it adds nothing to BaseView.
 */
package com.ralsanex.platform.home.attention;

import com.ralsanex.platform.base.BaseView;

public interface HomeAttentionView extends BaseView {

}
