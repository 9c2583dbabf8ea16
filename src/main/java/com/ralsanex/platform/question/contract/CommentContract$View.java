package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.question.bean.CommentListBean;

public interface CommentContract$View extends BaseView {

    /**
     * Called with each successfully loaded page; the caller decides whether it replaces or extends
     * the list.
     */
    void showComments(CommentListBean bean);
    void showLoadError(String error);
}
