/*
 * Empty view contract for the scene screen; it declares nothing beyond BaseView.
 */
package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.base.BaseView;

public interface LuckSceneView extends BaseView {

}
