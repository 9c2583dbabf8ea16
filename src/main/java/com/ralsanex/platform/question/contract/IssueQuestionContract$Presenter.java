package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;

public abstract class IssueQuestionContract$Presenter extends BasePresenter<IssueQuestionContract$View> {

    /**
     * Fetches the ask columns for a city and house id; the view gets loading, columns or empty
     * callbacks.
     */
    public abstract void loadAskColumn(String city, String hid);
}
