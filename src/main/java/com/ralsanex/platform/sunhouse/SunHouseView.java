/*
 * View contract adding nothing beyond what BaseView already declares.
 */
package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.base.BaseView;

public interface SunHouseView extends BaseView {
}
