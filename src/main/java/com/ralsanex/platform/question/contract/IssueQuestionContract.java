/*
 * Contract between the ask-question screen and its presenter: the presenter loads the columns for
 * a city and hid.
 */
package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.question.bean.IssueQuestionColumnBean;

public interface IssueQuestionContract {

    public interface View extends BaseView {

        void showLoading();
        void showColumns(IssueQuestionColumnBean bean);
        void hideLoading();

        /**
         * Kept apart from showColumns, for a load that yields no columns.
         */
        void showColumnsEmpty();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void loadAskColumn(String city, String hid);
    }
}
