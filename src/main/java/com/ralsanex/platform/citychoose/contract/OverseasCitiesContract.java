/*
 * Declares a view and presenter pair that adds nothing to its base types.
 */
package com.ralsanex.platform.citychoose.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;

public interface OverseasCitiesContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
