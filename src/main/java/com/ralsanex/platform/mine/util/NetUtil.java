/*
 * Builds and sends the account requests of the user area: verification codes, registration and
 * login, profile and password changes, favourites, feedback, phone binding and third-party
 * sign-in. Most methods create a new SimpleHttpRequestUtil with a listener, put named parameters
 * and start an asynchronous POST to a relative endpoint, so results arrive only through that
 * listener and never as a return value. Token, encrypted mobile and uid are read from a shared
 * UserBean, so it must hold the logged-in user before the methods that read it are called. Several
 * methods that take no listener report back by calling CallBack on the context when the context
 * implements it, with a string tag that tells the receiver which request finished. The third-party
 * flows chain requests: an access-token GET leads to a user-info GET, and the user-info reply in
 * getWeiBoInfo leads on to thirdPartLogin or unBindThirdPart.
 */
package com.ralsanex.platform.mine.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.lib.http.HttpRequestUtil;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.lib.util.DeviceInfo;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.ToastUtils;
import com.ralsanex.socket.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {

    /**
     * Captured once when the class is initialised. Methods that read token, mobile or uid through
     * this field use that object, while regist, login and cancleAttention call
     * UserBean.getInstance() again at call time.
     */
    private static UserBean mUserBean = UserBean.getInstance();

    /**
     * Requests a verification code and passes the raw success object to the context's callBack
     * with the tag "tag". If the context does not implement CallBack, the result is dropped
     * without notice. Failures go to the listener's default handling.
     */
    public static void getVerifyCode(final Context context, String encrytPhone, String codetype) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(obj, "tag");
                }
            }

            @Override
            public boolean onFailure(int type, String message) {
                return super.onFailure(type, message);
            }
        });
        requestUtil.put("mobile", encrytPhone);
        requestUtil.put("codetype", codetype);
        // The device identifier comes from DeviceInfo.getIMEI and is read fresh for each request.
        requestUtil.put("device_num", DeviceInfo.getIMEI(context));
        requestUtil.doAsyncRequestPost(1, "user/get_code.json");
    }

    /**
     * Sends the same three parameters to the same endpoint as the overload above, but lets the
     * caller handle both success and failure.
     */
    public static void getVerifyCode(final Context context, String encrytPhone, String codetype, HttpRequestListener mListener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, mListener);
        requestUtil.put("mobile", encrytPhone);
        requestUtil.put("codetype", codetype);
        requestUtil.put("device_num", DeviceInfo.getIMEI(context));
        requestUtil.doAsyncRequestPost(1, "user/get_code.json");
    }

    /**
     * Forwards every entry of params unchanged. A null or empty map still sends the request, just
     * with no parameters.
     */
    public static void testVerifyCode(final Context context, Map<String, String> params, final HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        requestUtil.doAsyncRequestPost(1, "user/check_code.json");
    }

    /**
     * Registers with the given phone, password and code. It also sends a session-derived
     * identifier, the current city and the device identifier.
     */
    public static void regist(final Context context, String phone, String password, String code, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);

        // Without a session, fall back to the stored user name minus its "@" suffix
        String session = UserBean.getInstance().getSession();
        // For example, with no session and a stored name of "abc123@host", the value sent is
        // "abc123". A stored name without "@" is sent whole, and if nothing is stored, the empty
        // default is sent.
        if (TextUtils.isEmpty(session)) {
            session = SharedPrefUtil.get("leju_user_name", "");
            if (!TextUtils.isEmpty(session) && session.contains("@")) {
                session = session.substring(0, session.indexOf("@"));
            }
        }

        // The same derived value goes out under both leid and wmid.
        requestUtil.put("leid", session);
        requestUtil.put("wmid", session);
        requestUtil.put("mobile", phone);
        requestUtil.put("password", password);
        requestUtil.put("code", code);
        requestUtil.put("device_num", DeviceInfo.getIMEI(context));
        // LejuApplication.cityEN is a static field, so it holds whatever city was set last when
        // this line runs.
        requestUtil.put("city", LejuApplication.cityEN);
        requestUtil.doAsyncRequestPost(1, "user/user_reg.json");
    }

    /**
     * The caller's entries are put first, and the session, city and device fields are put after
     * them.
     */
    public static void login(final Context context, final TextView view, Map<String, String> params, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        // Uses the same session fallback as regist: for example, "abc123@host" becomes "abc123".
        String session = UserBean.getInstance().getSession();
        if (TextUtils.isEmpty(session)) {
            session = SharedPrefUtil.get("leju_user_name", "");
            if (!TextUtils.isEmpty(session) && session.contains("@")) {
                session = session.substring(0, session.indexOf("@"));
            }
        }
        requestUtil.put("leid", session);
        requestUtil.put("wmid", session);
        requestUtil.put("city", LejuApplication.cityEN);
        requestUtil.put("device_num", DeviceInfo.getIMEI(context));
        requestUtil.doAsyncRequestPost(1, "user/login.json");
    }

    /**
     * Needs a logged-in UserBean, because both the encrypted mobile and the token come from it.
     */
    public static void getUsrInof(final Context context, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mobile", mUserBean.getEncryptMobile());
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.doAsyncRequestPost(1, "user/get_userinfo.json");
    }

    /**
     * Copies the caller's fields, such as the headurl that upLoadUsrIcon passes, and then puts
     * token and mobile from the shared UserBean after them.
     */
    public static void updateUsrInfo(final Context context, HttpRequestListener listener, Map<String, String> params) {
        SimpleHttpRequestUtil request = new SimpleHttpRequestUtil(context, listener);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                request.put(key, params.get(key));
            }
        }

        request.put("token", mUserBean.getToken());
        request.put("mobile", mUserBean.getEncryptMobile());

        request.doAsyncRequestPost(1, "user/change_userinfo.json");
    }

    /**
     * Reads nothing from UserBean, so it can run before login. Both password values go to the
     * server as given, and this code does not compare them.
     */
    public static void findPassWord(final Context context, String mobile, String code, String fpwd, String spwd, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("code", code);
        requestUtil.put("mobile", mobile);
        requestUtil.put("firstpwd", fpwd);
        requestUtil.put("secondpwd", spwd);
        requestUtil.doAsyncRequestPost(1, "user/find_pwd.json");
    }

    /**
     * Authenticates with the stored mobile and token, and sends the old and new passwords as
     * given.
     */
    public static void updataPwd(final Context context, String oldPassword, String newPassword, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mobile", mUserBean.getEncryptMobile());
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.put("oldPassword", oldPassword);
        requestUtil.put("newPassword", newPassword);
        requestUtil.doAsyncRequestPost(1, "user/update_pwd.json");
    }

    /**
     * Fetches a QR image address for the logged-in user and loads it straight into imageView. It
     * sets no failure handler, so failures get the listener's default behaviour.
     */
    public static void generateQrCode(final Context context, final ImageView imageView) {
        SimpleHttpRequestUtil httpRequestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                // An empty body after trimming is skipped. A body that is not valid JSON is logged
                // and leaves the image unchanged.
                String json = obj.toString().trim();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            // Here "entry" is read as a plain string holding the image address,
                            // unlike upLoadUsrIcon, where entry is an object.
                            String qrUrl = jsonObject.optString("entry");
                            ImageLoader.load(imageView, qrUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        httpRequestUtil.put("mobile", mUserBean.getEncryptMobile());
        httpRequestUtil.put("token", mUserBean.getToken());
        httpRequestUtil.doAsyncRequestPost(1, "user/user_qrcode.json");
    }

    /**
     * A two-step chain. It first uploads the picture; if the reply holds entry.furl, it posts that
     * address as headurl through updateUsrInfo. Only when that second reply carries an entry does
     * it show the message, refresh imageView and save the new icon in UserBean. The context must
     * be an Activity, because it is cast to one for runOnUiThread.
     */
    public static void upLoadUsrIcon(final Context context, final ImageView imageView, String path, String mimeType) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                String json = obj.toString().trim();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            // The upload reply nests the address: entry must be an object and furl
                            // a field inside it, otherwise the chain stops here.
                            JSONObject object = jsonObject.optJSONObject("entry");
                            if (object != null && !object.isNull("furl")) {
                                final String url = object.optString("furl");

                                final Map<String, String> params = new HashMap<>();
                                params.put("headurl", url);

                                // The local update of the view and UserBean waits for this second
                                // request, so a failed profile change leaves the stored icon as it
                                // was.
                                updateUsrInfo(context, new HttpRequestListener() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        String json = obj.toString().trim();
                                        if (!TextUtils.isEmpty(json)) {
                                            try {
                                                JSONObject jObj = new JSONObject(json);
                                                if (jObj != null && !jObj.isNull("entry")) {
                                                    String msg = jObj.optString("entry");

                                                    // The server's entry text is shown as the toast
                                                    // message.
                                                    ToastUtils.getInstance().showToast(context, msg);
                                                    ((Activity) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ImageLoader.load(imageView, url, R.mipmap.mine_user_def);
                                                            // UserBean is updated in memory first and then
                                                            // persisted through saveOrUpdata, so later reads of
                                                            // the icon see the new address.
                                                            mUserBean.setIcon(url);
                                                            UserBean.saveOrUpdata(mUserBean);
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }, params);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The path argument is sent as the file parameter, together with base "1" and the caller's
        // mime type.
        requestUtil.put("file", path);
        requestUtil.put("base", "1");
        requestUtil.put("filetype", mimeType);
        requestUtil.doAsyncRequestPost(1, "user/upload_pics.json");
    }

    /**
     * Sets a password for the current token. Unlike updataPwd, it sends no old password and no
     * mobile.
     */
    public static void initPwd(final Context context, String pwd, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("password", pwd);
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.doAsyncRequestPost(1, "user/set_pwd.json");
    }

    /**
     * Lists entries for the logged-in user, filtered by the status string.
     */
    public static void getCardHolderList(final Context context, String status, int pageSize, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("status", status);
        requestUtil.put("mobile", mUserBean.getEncryptMobile());
        requestUtil.put("uid", mUserBean.getUid());
        // The int argument is sent as the page parameter in decimal text, for example 2 becomes
        // "2".
        requestUtil.put("page", String.valueOf(pageSize));
        requestUtil.doAsyncRequestPost(1, "user/user_package.json");
    }

    /**
     * The caller's entries go first, and then page and uid are put after them.
     */
    public static void getMyCommentList(final Context context, Map<String, String> params, int page, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        requestUtil.put("page", String.valueOf(page));
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.doAsyncRequestPost(1, "user/user_comment.json");
    }

    /**
     * Sends the user's mobile, uid, the device identifier and the current city as site, along with
     * the operate value. The overload below adds a page field.
     */
    public static void getCollectHouse(final Context context, String operate, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mobile", mUserBean.getEncryptMobile());
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("site", LejuApplication.cityEN);
        requestUtil.put("operate", operate);
        requestUtil.doAsyncRequestPost(1, "user/collect_house.json");
    }

    /**
     * Same as the overload above, plus page, which is passed here as a string and sent unchanged.
     */
    public static void getCollectHouse(final Context context, String operate, String page, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mobile", mUserBean.getEncryptMobile());
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("site", LejuApplication.cityEN);
        requestUtil.put("operate", operate);
        requestUtil.put("page", page);
        requestUtil.doAsyncRequestPost(1, "user/collect_house.json");
    }

    /**
     * Identifies the user by device identifier and uid and sends the given operate value. The
     * overload below adds page.
     */
    public static void getCollectNews(Context context, String operate, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("operate", operate);
        requestUtil.doAsyncRequestPost(1, "user/collect_news.json");
    }

    public static void getCollectNews(Context context, String operate, String page, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("operate", operate);
        requestUtil.put("page", page);
        requestUtil.doAsyncRequestPost(1, "user/collect_news.json");
    }

    /**
     * Sends only the comment id. No user token or identifier is attached here.
     */
    public static void optIn(Context context, String optInId, HttpRequestListener requestListener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, requestListener);
        requestUtil.put("comment_id", optInId);
        requestUtil.doAsyncRequestPost(1, "user/add_praise.json");
    }

    /**
     * Submits the caller's fields. On success it shows entry as a toast, if present, and then
     * finishes the context, which therefore must be an Activity.
     */
    public static void feedBack(final Context context, Map<String, String> params) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                // finish() runs after the parse attempt whether or not entry was found or the JSON
                // failed to parse, so any success closes the screen.
                String json = obj.toString();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String msg = jsonObject.optString("entry");
                            ToastUtils.getInstance().showToast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((Activity) context).finish();
            }

            @Override
            public boolean onFailure(int type, String message) {
                // Unlike the overrides that defer to super.onFailure, this one returns true
                // without calling it, and the screen stays open.
                return true;
            }
        });
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        requestUtil.doAsyncRequestPost(1, "user/user_suggest.json");
    }

    /**
     * Exchanges the caller's params for an access token with a GET to the external host returned
     * by getBaseUrl. It then chains to getWXUserInfo, passing type through so the final callBack
     * can tell flows apart.
     */
    public static void getWXInfo(final Context context, Map<String, String> params, final String type) {
        HttpRequestUtil requestUtil = new HttpRequestUtil(context) {
            @Override
            public void handleSuccess(Object response) {
                String json = response.toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        // openid and access_token start as empty strings, so a reply without
                        // either one fails the check below.
                        String openid = "";
                        if (!jsonObject.isNull("openid")) {
                            openid = jsonObject.optString("openid");
                        }
                        if (!jsonObject.isNull("expires_in")) {
                            jsonObject.optInt("expires_in");
                        }
                        if (!jsonObject.isNull("scope")) {
                            jsonObject.optString("scope");
                        }
                        if (!jsonObject.isNull("refresh_token")) {
                            jsonObject.optString("refresh_token");
                        }
                        String access_token = "";
                        if (!jsonObject.isNull("access_token")) {
                            access_token = jsonObject.optString("access_token");
                        }
                        if (!jsonObject.isNull("unionid")) {
                            jsonObject.optString("unionid");
                        }
                        // Both values must be non-empty to continue; otherwise the flow ends
                        // silently.
                        if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(access_token)) {
                            getWXUserInfo(context, access_token, openid, type);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(int code, String msg) {

            }

            @Override
            public String getBaseUrl(int model) {
                // Overriding getBaseUrl sends this request to the external host instead of the
                // default base. The model argument is ignored.
                return "https://api.weixin.qq.com";
            }
        };
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        // Uses GET, unlike the POST used by the SimpleHttpRequestUtil methods.
        requestUtil.doAsyncRequestGet(1, "/sns/oauth2/access_token");
    }

    /**
     * Fetches the third-party profile with openid and accessToken. On success it calls the
     * context's callBack with the raw response, the access token and type, in that order.
     */
    public static void getWXUserInfo(final Context context, final String accessToken, String openid, final String type) {
        HttpRequestUtil requestUtil = new HttpRequestUtil(context) {
            @Override
            public void handleSuccess(Object response) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(response, accessToken, type);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                // Shows the failure message as a toast.
                ToastUtils.getInstance().showToast(context, msg);
            }

            @Override
            public String getBaseUrl(int model) {
                return "https://api.weixin.qq.com";
            }
        };
        requestUtil.put("openid", openid);
        requestUtil.put("access_token", accessToken);
        requestUtil.doAsyncRequestGet(1, "/sns/userinfo");
    }


    /**
     * Reads the third-party profile for uid and turns it into the fields thirdPartLogin expects.
     * What happens next depends on type: "wbbind" and "author" both call thirdPartLogin, while
     * "unbind" calls unBindThirdPart. Any other type parses the reply and does nothing more.
     */
    public static void getWeiBoInfo(final Context context, String accessToken, String uid, final String type) {
        HttpRequestUtil requestUtil = new HttpRequestUtil(context) {
            @Override
            public void handleSuccess(Object response) {
                String json = response.toString();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject data = new JSONObject(json);
                        if (data != null) {
                            String openid = "";
                            // The id is passed through EncryptTool.LEJUEncrypt only when it is
                            // non-empty, so a missing or empty id is sent as "".
                            if (!data.isNull("id")) {
                                openid = data.optString("id");
                                if (!TextUtils.isEmpty(openid)) {
                                    openid = EncryptTool.LEJUEncrypt(openid);
                                }
                            }
                            String name = "";
                            if (!data.isNull("name")) {
                                name = data.optString("name");
                            }
                            String gender = "";
                            if (!data.isNull("gender")) {
                                gender = data.optString("gender");
                                // Maps gender codes to numbers: "m" becomes "1" and "f" becomes
                                // "2". Any other value, such as "n", is sent unchanged.
                                if ("m".equals(gender)) {
                                    gender = "1";
                                } else if ("f".equals(gender)) {
                                    gender = "2";
                                }
                            }
                            String headimagurl = "";
                            if (!data.isNull("avatar_large")) {
                                headimagurl = data.optString("avatar_large");
                            }

                            // "wbbind" and "author" build the same map except bind, which is "1"
                            // here and "0" for "author". state is "2" in both, and access_token
                            // carries the app's own token from UserBean.
                            if ("wbbind".equals(type)) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("state", "2");
                                params.put("openId", openid);
                                params.put("gender", gender);
                                params.put("name", name);
                                params.put("imgUrl", headimagurl);
                                params.put("bind", "1");
                                params.put("access_token", mUserBean.getToken());

                                // On success, the context's callBack receives the server reply
                                // together with the original type string.
                                thirdPartLogin(context, params, new HttpRequestListener() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        if (context instanceof CallBack) {
                                            ((CallBack) context).callBack(obj, type);
                                        }
                                    }

                                    @Override
                                    public boolean onFailure(int type, String message) {
                                        return super.onFailure(type, message);
                                    }
                                });

                            } else if ("author".equals(type)) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("state", "2");
                                params.put("openId", openid);
                                params.put("gender", gender);
                                params.put("name", name);
                                params.put("imgUrl", headimagurl);
                                params.put("bind", "0");
                                params.put("access_token", mUserBean.getToken());

                                thirdPartLogin(context, params, new HttpRequestListener() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        if (context instanceof CallBack) {
                                            ((CallBack) context).callBack(obj, type);
                                        }
                                    }

                                    @Override
                                    public boolean onFailure(int type, String message) {
                                        return super.onFailure(type, message);
                                    }
                                });

                            } else if ("unbind".equals(type)) {

                                // Unbinding uses the encrypted id computed above as the openid.
                                unBindThirdPart(context, openid, type);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleFailure(int code, String msg) {

            }

            @Override
            public String getBaseUrl(int model) {
                return "https://api.weibo.com";
            }
        };
        // Both the uid and the access token come from the caller.
        requestUtil.put("uid", uid);
        requestUtil.put("access_token", accessToken);
        requestUtil.doAsyncRequestGet(1, "/2/users/show.json");
    }


    /**
     * Forwards all caller entries unchanged to the endpoint named by
     * StringConstants.CMD_THIRD_PART_LOGIN. A null or empty map sends no parameters.
     */
    public static void thirdPartLogin(final Context context, Map<String, String> params, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                requestUtil.put(key, params.get(key));
            }
        }
        requestUtil.doAsyncRequestPost(1, StringConstants.CMD_THIRD_PART_LOGIN);
    }

    /**
     * Needs only the stored token to list the current third-party bindings.
     */
    public static void thirdPartBindList(final Context context, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.doAsyncRequestPost(1, "user/get_bind.json");
    }

    /**
     * On success, passes the reply to the context's callBack tagged with the caller's type.
     * getWeiBoInfo calls this with "unbind".
     */
    public static void unBindThirdPart(final Context context, String openid, final String type) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(obj, type);
                }
            }
        });
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.put("openid", openid);
        requestUtil.doAsyncRequestPost(1, "user/third_unbind.json");
    }

    /**
     * Asks for a binding code for the phone. The result reaches the context's callBack tagged
     * "bindCode".
     */
    public static void getbindPhoneCode(final Context context, String phone, String type) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(obj, "bindCode");
                }
            }

            @Override
            public boolean onFailure(int type, String message) {
                return super.onFailure(type, message);
            }
        });
        requestUtil.put("mobile", phone);
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.put("type", type);
        requestUtil.doAsyncRequestPost(1, "user/bind_code.json");
    }

    /**
     * Checks the code against the current account. The reply reaches callBack tagged "canUnbind";
     * failures use the listener's default handling.
     */
    public static void canUnbind(final Context context, String code) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(obj, "canUnbind");
                }
            }
        });
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.put("code", code);
        requestUtil.doAsyncRequestPost(1, "user/check_oldmobile.json");
    }

    /**
     * Checks the new phone. Success reaches callBack tagged "whetherNew", and failure passes the
     * message string tagged "checkErr".
     */
    public static void whetherBind(final Context context, String phone, String type) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(obj, "whetherNew");
                }
            }

            @Override
            public boolean onFailure(int type, String message) {
                // On failure, the first callBack argument is the message string, not a server
                // reply object, so receivers must branch on the tag.
                if (context instanceof CallBack) {
                    ((CallBack) context).callBack(message, "checkErr");
                }
                return true;
            }
        });

        // Any non-empty type sends "1", whatever its content: both "abc" and "0" send "1". A null
        // or empty type leaves the field out.
        if (!TextUtils.isEmpty(type)) {
            requestUtil.put("type", "1");
        }
        requestUtil.put("mobile", phone);
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.doAsyncRequestPost(1, "user/check_newmobile.json");
    }

    /**
     * Sends the same phone, token and type rule as whetherBind, plus the code, and lets the
     * caller's listener handle the reply.
     */
    public static void bindPhone(final Context context, String phone, String code, String type, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);

        requestUtil.put("mobile", phone);
        requestUtil.put("token", mUserBean.getToken());
        requestUtil.put("code", code);
        if (!TextUtils.isEmpty(type)) {
            requestUtil.put("type", "1");
        }
        requestUtil.doAsyncRequestPost(1, "user/bind_newmobile.json");
    }

    /**
     * Sends only the entered code, with no phone or token.
     */
    public static void checkImageCode(Context context, String code, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("code", code);
        requestUtil.doAsyncRequestPost(1, "user/check_img_code.json");
    }

    /**
     * Identifies the user by uid and device identifier and applies operate to the house id.
     */
    public static void houseOperate(Context context, String hid, String operate, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("operate", operate);
        requestUtil.put("hid", hid);
        requestUtil.doAsyncRequestPost(1, "user/house_operate.json");
    }

    /**
     * Like houseOperate, but the target is a news id.
     */
    public static void newsOperate(Context context, String newsid, String operate, HttpRequestListener listener) {
        SimpleHttpRequestUtil requestUtil = new SimpleHttpRequestUtil(context, listener);
        requestUtil.put("mid", DeviceInfo.getIMEI(context));
        requestUtil.put("uid", mUserBean.getUid());
        requestUtil.put("newsid", newsid);
        requestUtil.put("operate", operate);
        requestUtil.doAsyncRequestPost(1, "user/news_operate.json");
    }

    /**
     * Posts to the endpoint named by StringConstants.HOUSE_SAVE with the user's mobile, uid,
     * device identifier and operate value.
     */
    public static void cancleAttention(Context context, String hid, String operate, HttpRequestListener listener) {
        SimpleHttpRequestUtil httpRequestUtil = new SimpleHttpRequestUtil(context, listener);
        httpRequestUtil.put("mobile", UserBean.getInstance().getEncryptMobile());
        httpRequestUtil.put("mid", DeviceInfo.getIMEI(context));
        httpRequestUtil.put("uid", UserBean.getInstance().getUid());
        httpRequestUtil.put("operate", operate);
        httpRequestUtil.doAsyncRequestPost(1, StringConstants.HOUSE_SAVE);
    }

    /**
     * Sends only the phone value, exactly as the caller gives it.
     */
    public static void refreshImageCode(Context context, String encryptePhone, HttpRequestListener listener) {
        SimpleHttpRequestUtil httpRequestUtil = new SimpleHttpRequestUtil(context, listener);
        httpRequestUtil.put("mobile", encryptePhone);
        httpRequestUtil.doAsyncRequestPost(1, "user/refresh_imgcode.json");
    }

    /**
     * Requests membership for the phone and user name in the current city. A reply with
     * entry.status equal to "1" marks the current uid as a member.
     */
    public static void toBe91Member(final Context context, String username, String encrityPhone) {
        SimpleHttpRequestUtil httpRequestUtil = new SimpleHttpRequestUtil(context, new HttpRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                String json = obj.toString();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            JSONObject entry = jsonObject.optJSONObject("entry");
                            if (entry != null && !entry.isNull("status") && "1".equals(entry.optString("status"))) {
                                // This stores the flag with the platform SharedPrefUtil, not the
                                // socket one used for the user name, keyed by the uid read at
                                // reply time.
                                com.ralsanex.platform.util.SharedPrefUtil.put(UserBean.getInstance().getUid(), true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(int type, String message) {
                // Returns true without calling super.onFailure, so failures produce nothing here.
                return true;
            }
        });
        httpRequestUtil.put("mobile", encrityPhone);
        httpRequestUtil.put("username", username);
        httpRequestUtil.put("city", LejuApplication.cityEN);
        httpRequestUtil.doAsyncRequestPost(1, "user/user_freecard.json");
    }

    /**
     * Generic varargs callback. The callers here use it raw and pass between two and three
     * arguments; the last one is a tag such as "bindCode" or a caller-supplied type.
     */
    public interface CallBack <T>{
        public void callBack(T... args);
    }
}
