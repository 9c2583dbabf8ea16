package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;

public abstract class QueListContract$Present extends BasePresenter<QueListContract$View> {

    /**
     * Requests one page of the current user's questions; the uid is read by the presenter, not
     * passed in.
     */
    public abstract void loadQuestions(int page);
}
