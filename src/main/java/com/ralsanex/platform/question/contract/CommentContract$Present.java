package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;

public abstract class CommentContract$Present extends BasePresenter<CommentContract$View> {
    /**
     * Requests one page of comments for the given uid; results and failures come back through the
     * attached view.
     */
    public abstract void loadComments(String uid, int page);
}
