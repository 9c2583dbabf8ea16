/*
 * Empty view contract for the home screen that declares nothing beyond what BaseView already
 * requires.
 */
package com.ralsanex.platform.home;

import com.ralsanex.platform.base.BaseView;

public interface HomeView extends BaseView {


}
