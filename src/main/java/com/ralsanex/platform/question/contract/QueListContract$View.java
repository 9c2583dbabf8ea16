package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.question.bean.QueListBean;

public interface QueListContract$View extends BaseView {

    /**
     * Called with each successfully loaded page of questions.
     */
    void showQuestions(QueListBean bean);
    void showLoadError(String error);
}
