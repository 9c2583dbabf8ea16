/*
 * Contract between a comment list view and its presenter, which BasePresenter types to that View.
 */
package com.ralsanex.platform.question.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.question.bean.CommentListBean;

public interface CommentContract {

    public interface View extends BaseView {

        void showComments(CommentListBean bean);
        void showLoadError(String error);
    }

    public abstract class Present extends BasePresenter<View> {
        /**
         * page picks which page of the uid's comments to load.
         */
        public abstract void loadComments(String uid, int page);
    }
}
