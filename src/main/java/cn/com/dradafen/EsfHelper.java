package cn.com.dradafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.CrashHandler;
import cn.com.dradafen.bean.UserInfoBean;
import cn.com.dradafen.db.DbManager;
import cn.com.dradafen.lejuIm.LejuImHelper;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.utils.share.SHARE_MEDIA;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * esf的功能
 */
public class EsfHelper {

    /**
     * Set once by onApplicationCreate. Until then every delegating method below does nothing or
     * returns an empty or false value.
     */
    public static EsfBaseDataProvider provider;

    public interface EsfBaseDataProvider {
        void startLoginPage(Context context);

        void startSearchHousePage(Context context, Bundle bundle);

        void startSearchPage(Context context, Bundle bundle);

        void openChatListPage(Context context);

        void openChatPage(Context context, String chatId, String chatName, String chatHeader);

        void sendChatCardMessage(Context context, String toUid, String CardSummary, EsfImHelper.EsfMessageType en_type, String loadContentJson);

        void sendChatMessage(Context context, String toUid, String loadContentJson);

        Serializable getLoginUserBean();

        void doShare(Context context, SHARE_MEDIA p, String title, String disc, String link, String head_img);

        boolean isTest();

        boolean isLogin();

        /**
         * Element 0 is the city code and element 1 is the name; getCityCode and getCityName check
         * the length before indexing.
         */
        String[] getCityCodeAndName();//返回城市code 和名称
        String getImId();
        String getAndroidId(Context mContext);
    }

    /***
     * 切换城市时调用
     */
    public static void updateCityOption() {
        AppDataManager.updateSearchConditionInfo();
    }

    public static void checkLogin(Context mContext, Runnable r_success) {
        // A TitleActivity runs its own login check. Any other context runs r_success only when
        // already logged in and otherwise does nothing, so no login page is opened.
        if (mContext instanceof TitleActivity) {
            TitleActivity activity = (TitleActivity) mContext;
            activity.checkLogin(r_success);
            return;
        }
        if (isLogin()) {
            r_success.run();
        }
    }

    public static void startSearchPage(Context context, Bundle bundle) {
        if (provider != null) {
            provider.startSearchPage(context, bundle);
        }
    }

    public static void startSearchHousePage(Context context, Bundle bundle) {
        if (provider != null) {
            provider.startSearchHousePage(context, bundle);
        }
    }

    public static void startLoginPage(Context context) {
        if (provider != null) {
            provider.startLoginPage(context);
        }
    }

    public static void startPageFromLink(Context context, String link) {
        // The intent has no component or action, only data, so it resolves purely by the link's
        // URI. If no activity matches, startActivity throws.
        Intent intent = new Intent();
        intent.setData(Uri.parse(link));
        context.startActivity(intent);
    }

    public static void onApplicationCreate(Context mContext, EsfBaseDataProvider p) {
        LejuImHelper.init(mContext);
        DbManager.init(mContext);
        // The crash handler is installed only in test builds. This reads p directly, since
        // provider is not assigned yet.
        if (p.isTest()) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(mContext);
        }
        provider = p;
        try {
            // Privacy consent is given before initialize; a failure in map SDK setup is swallowed
            // so the app still starts.
            SDKInitializer.setAgreePrivacy(mContext, true);
            SDKInitializer.initialize(mContext);
        } catch (Exception e) {
        }
    }

    public static void onMainActivityCreate(Activity mContext) {
        LejuImHelper.initComment();
        notifyLoginStatus(mContext);
    }

    /*****
     * 登录状态变化时调用
     *
     * @param mContext
     */
    public static void notifyLoginStatus(Context mContext) {
        if (isLogin()) {
            UserInfoBean bean = getLoginInfo();
            // The init request is sent only when there is a token, but IM login below runs
            // whenever the user is logged in.
            if (!TextUtils.isEmpty(bean.getToken())) {
                RequestParams rParams = new RequestParams();
                rParams.put("token", bean.getToken());
                // The mobile number is sent only as its MD5.
                rParams.put("mobile", Utils.MD5(bean.getMobile()));
                HttpRequestUtil mRequest = new HttpRequestUtil(mContext);
                mRequest.doAsyncRequestPost(HttpConstant.getUrl("appnew_user/init"), rParams, new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestSuccess(String msg) {
                        try {
                            JSONObject obj = new JSONObject(msg);
                            // A response without "id" stores an empty string, because optString
                            // defaults to "".
                            SharedPreferenceUtil.saveString(mContext, "esf_puid", obj.optString("id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFailure(int code, String errorMsg) {
                    }
                });
            }
            LejuImHelper.loginIm(mContext, getLoginInfo());
        } else {
            // Logging out clears the stored puid so a stale id is not reused.
            SharedPreferenceUtil.removeString(mContext, "esf_puid");
        }
    }

    public static String getToken() {
        UserInfoBean bean = getLoginInfo();
        String token = bean.getToken();
        // Never returns null; a missing token becomes "".
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public static UserInfoBean getLoginInfo() {
        // Always returns a bean. Fields stay unset when there is no provider or no login bean.
        UserInfoBean mUser = new UserInfoBean();
        if (provider != null) {
            Serializable s = provider.getLoginUserBean();
            if (s != null) {
                // The provider bean is round-tripped through fastjson, so only its serialized keys
                // uid, username, token, mobile and headurl are read. Note that uid maps to id and
                // headurl maps to headerurl.
                String sstr = JSON.toJSONString(s);
                if (!TextUtils.isEmpty(sstr)) {
                    com.alibaba.fastjson.JSONObject userObject = JSON.parseObject(sstr);
                    mUser.setUsername(userObject.getString("username"));
                    mUser.setId(userObject.getString("uid"));
                    mUser.setToken(userObject.getString("token"));
                    mUser.setMobile(userObject.getString("mobile"));
                    mUser.setHeaderurl(userObject.getString("headurl"));
                }
            }
        }
        return mUser;
    }

    public static void doShare(Context mContext, SHARE_MEDIA platform, String title, String disc, String link, String head_img) {
        if (provider != null) {
            provider.doShare(mContext, platform, title, disc, link, head_img);
        }
    }

    public static boolean isTest() {
        return provider != null && provider.isTest();
    }

    public static boolean isLogin() {
        return provider != null && provider.isLogin();
    }

    public static String getCityCode() {
        // getCityCodeAndName is called twice here and must not return null while a provider is
        // set.
        return provider != null && provider.getCityCodeAndName().length > 0 ? provider.getCityCodeAndName()[0] : "";
    }

    public static String getCityName() {
        return provider != null && provider.getCityCodeAndName().length > 1 ? provider.getCityCodeAndName()[1] : "";
    }
    public static String getImId() {
        return provider != null  ? provider.getImId() : "";
    }
    public static String getAndroidId(Context mContext) {
        return provider != null  ? provider.getAndroidId(mContext) : "";
    }
}
