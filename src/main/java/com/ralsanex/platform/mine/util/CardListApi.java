package com.ralsanex.platform.mine.util;

import android.content.Context;

import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.HttpResponseCallback;
import com.ralsanex.platform.mine.bean.UserBean;

/**
 * The older card list's request (mine/ui/CardListFragment): a page of the logged-in user's cards of
 * one status ("0" all, "1" unused, "2" to pay, "3" expired), the same call as
 * NetUtil.getCardHolderList on the older HttpRequest; the answer's entry holds count and list.
 */
public class CardListApi {

    public static void requestCardList(Context context, String status, int page, HttpResponseCallback callback) {
        UserBean user = UserBean.getInstance();
        new HttpRequest(context, callback).addParam("status", status).addParam("mobile", user.getEncryptMobile())
                .addParam("uid", user.getUid()).addParam("page", page).post("user/user_package.json");
    }
}
