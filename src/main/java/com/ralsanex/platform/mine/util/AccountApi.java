package com.ralsanex.platform.mine.util;

import android.content.Context;
import android.widget.TextView;

import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;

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
}
