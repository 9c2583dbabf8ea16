package com.ralsanex.platform.mine.util;

import android.content.Context;
import android.widget.TextView;

import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.util.StringConstants;

import org.json.JSONObject;

import java.util.Map;

/**
 * The account calls of the older login screens, on the older HttpRequest (answers carry "entry").
 */
public class AccountApi {

    /** Asks the server to text a verify code to the (encrypted) mobile; type "0" is a login code. */
    public static void sendVerifyCode(Context context, String mobile, String type, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("mobile", mobile).addParam("type", type)
                .post("user/get_code.json");
    }

    /** Logs in with the given form (mobile and code); the caller shows notices in hintView itself. */
    public static void login(Context context, TextView hintView, Map<String, String> params, HttpCallback callback) {
        HttpRequest request = new HttpRequest(context, callback);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        request.post("user/login.json");
    }
    /** A page of the logged-in user's saved news (operate "look"); the answer's entry holds list and count. */
    public static void queryCollect(Context context, String operate, String page, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("mid", DeviceUtils.getDeviceId(context))
                .addParam("uid", UserBean.getInstance().getUid()).addParam("operate", operate)
                .addParam("page", page).post("user/collect_news.json");
    }

    /** Saves or drops (operate "add"/"del") the user's news of these ids, "|" between them. */
    public static void updateCollect(Context context, String newsid, String operate, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("mid", DeviceUtils.getDeviceId(context))
                .addParam("uid", UserBean.getInstance().getUid()).addParam("newsid", newsid)
                .addParam("operate", operate).post("user/news_operate.json");
    }

    /** A page of the logged-in user's news comments (entry: comment_count and the comment list). */
    public static void getMyComments(Context context, Map<String, String> params, int page, HttpCallback callback) {
        HttpRequest request = new HttpRequest(context, callback);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        request.addParam("page", String.valueOf(page)).addParam("uid", UserBean.getInstance().getUid())
                .post("user/user_comment.json");
    }

    /** Deletes the user's comments of these ids, "|" between them. */
    public static void deleteComments(Context context, String commentIds, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("uid", UserBean.getInstance().getUid())
                .addParam("comment_id", commentIds).post("user/del_comment.json");
    }

    /** Praises the comment of this id. */
    public static void praiseComment(Context context, String commentId, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("comment_id", commentId).post("user/add_praise.json");
    }

    /** The card holder's sub-categories of one card state (type), a page of pcount. */
    public static void requestCardCategories(Context context, String type, int page, String pcount, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("uid", UserManager.getInstance().getUid())
                .addParam("type", type).addParam("page", page).addParam("pcount", pcount)
                .post("user/get_card_class.json");
    }

    /** Claims the card numbered sn (card_type "3" for cash coupons, "2" for the others) in city. */
    public static void receiveCard(Context context, String sn, String cardType, String city, String type, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("uid", UserManager.getInstance().getUid())
                .addParam("sn", sn).addParam("card_type", cardType).addParam("city", city).addParam("type", type)
                .post("user/receive_card.json");
    }

    /** The logged-in user's bound third-party accounts (entry: a list, each with third_source and openid). */
    public static void requestBindList(Context context, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("token", UserBean.getInstance().getToken())
                .post("user/get_bind.json");
    }

    /**
     * Drops the binding of this (encoded) openid; the answer goes to the calling screen, an
     * AccountCallback, with the tag type ("wxunbind", "qqunbind", "wbunbind").
     */
    public static void unbind(final Context context, String openid, final String type) {
        new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (context instanceof AccountCallback) {
                    ((AccountCallback<Object>) context).callBack(result.toString(), type);
                }
            }
        }).addParam("token", UserBean.getInstance().getToken()).addParam("openid", openid)
                .post("user/third_unbind.json");
    }

    /**
     * A screen that takes the answers of the calls made without a callback of their own: the
     * answer's text and the call's tag ("tag" for a verify code).
     */
    public interface AccountCallback<T> {
        void callBack(T... args);
    }

    /** The outcome of a permission check. */
    public interface AccountApiListener {
        void success();

        void networkFailure();

        void failure();
    }

    /** As above, answered to the calling screen, an AccountCallback, with the tag "tag". */
    public static void sendVerifyCode(final Context context, String mobile, String type) {
        sendVerifyCode(context, mobile, type, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (context instanceof AccountCallback) {
                    ((AccountCallback<Object>) context).callBack(result.toString(), "tag");
                }
            }
        });
    }

    /** Registers the (encrypted) mobile and password with the texted verify code. */
    public static void register(Context context, String mobile, String password, String code, HttpCallback callback) {
        new HttpRequest(context, callback).addParam("mobile", mobile).addParam("password", password)
                .addParam("code", code).post("user/user_reg.json");
    }

    /**
     * Asks whether the logged-in user may enter the annual meeting (the party screen): the
     * server's white list answers success, or an error when the user is not on it.
     */
    public static void checkAnnualMeetingPermission(Context context, final AccountApiListener listener) {
        UserBean user = UserBean.getInstance();
        new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.success();
            }

            @Override
            public boolean onFailure(String code, String msg) {
                if (HttpRequest.ERROR_NETWORK.equals(code)) {
                    listener.networkFailure();
                } else {
                    listener.failure();
                }
                return true;
            }
        }).addParam("uid", user.getUid()).addParam("token", user.getToken()).post(StringConstants.checkWhiteUrl);
    }
}
