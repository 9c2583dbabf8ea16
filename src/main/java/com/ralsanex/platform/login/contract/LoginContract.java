/*
 * View and presenter contract for login with mobile and password; the view receives the user, a
 * failure text, or a jsToken for showing the graphic code.
 */
package com.ralsanex.platform.login.contract;

import com.ralsanex.platform.base.BaseView;
import com.ralsanex.platform.login.bean.UserBean;

/**
 * 账号密码登录
 */
public interface LoginContract {

    interface LoginView extends BaseView {
        void onLoginSuccess(UserBean userBean);

        void onLoginFailed(String msg);

        void showGraphCode(String jsToken);
    }

    interface Presenter {
        /**
         * @param graphCode 图形验证码，未显示时为null
         */
        void login(String mobile, String password, String graphCode);

        void requestGraphCode(String mobile);
    }
}
