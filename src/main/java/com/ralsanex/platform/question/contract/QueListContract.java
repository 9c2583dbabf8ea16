/*
 * Contract between a question list view and its presenter, which BasePresenter types to that View.
 */
package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.question.bean.QueListBean;

public interface QueListContract {

    public interface View extends BaseView {

        void showQuestions(QueListBean bean);
        void showLoadError(String error);
    }

    public abstract class Present extends BasePresenter<View> {

        /**
         * Takes only a page number, with no city or user.
         */
        public abstract void loadQuestions(int page);
    }
}
