package com.ralsanex.platform.recommend.ui.house_picture;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.bean.HousePictureListBean;

/**
 * The house-type picture screens (the list with its category tabs, one page per category, and one
 * house type's detail) and the presenter that loads them.
 */
public interface PictureListContract {

    interface HousePictureDetailView extends BaseView {
        void showDetail(HousePictureDetailBean bean);

        /** The categories of the list screen. */
        default void showList(HousePictureListBean bean) {
        }

        /** The pictures of one category page. */
        default void showPictureList(HousePictureListBean bean) {
        }

        void showLoading();

        void showEmpty();

        @Override
        default void showError(String errorMsg) {
        }
    }

    abstract class HousePictureDetailPresenter extends BasePresenter<HousePictureDetailView> {
        public abstract void loadPictureList(String city, String hid);

        public abstract void requestAllPictureList(String city, String hid);

        public abstract void requestPictureList(String city, String hid, String[] housetypes);

        public abstract void loadPictureDetail(String city, String hid, String seq, String housetype);
    }
}
