/*
 * Follows and unfollows a house through the chat server's subscription calls and mirrors the
 * outcome in a private preferences file, keyed by hid and city, whose value is the house's leid.
 * addFavorite subscribes with a CareBean built by createCareBean and stores the entry only once
 * the server answers success. cancelFavorite reads the stored leid back to rebuild the same group
 * id, and it removes the entry only on success. isFavorite reads just that file, so it reflects
 * the last successful call made on this device. The caller's callbacks run on the main thread.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ralsanex.app.callback.CareCallback;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.message.CareBean;
import com.ralsanex.platform.message.CareMessageSender;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;

/**
 * The houses the user follows (the older house detail's "关注"): a follow subscribes the user to
 * the house's channel at the chat server; the followed houses are kept on the device by hid and
 * city, so the screens can tell whether a house is followed.
 */
public class FavoriteUtil {

    public interface FavoriteAddCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    public interface FavoriteCancelCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    private static final String PREFS = "favorite_houses";

    /**
     * Posts the caller's callbacks to the main thread, whatever thread the chat calls answer on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Preference key of a followed house: hid "123" and city "bj" give "123@bj", so the same hid
     * in two cities makes two separate entries.
     */
    private static String key(String hid, String city) {
        return hid + "@" + city;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The subscription record of a house: its channel is the house's group at the chat server. */
    public static CareBean createCareBean(HousesDetailActivity.SubscriptionType type, String name, String city,
            String pic, String leid, String hid, String tel400) {
        CareBean bean = new CareBean();
        bean.subscriptionType = type.name();
        bean.houseName = name;
        bean.city = city;
        bean.picture = pic;
        bean.leid = leid;
        bean.houseId = hid;
        bean.extInfo = new CareBean.ExtEntity();
        bean.extInfo.fromId = leid;
        bean.extInfo.avatar = pic;
        bean.extInfo.nickName = name;
        // The group id is leid plus "@group/newhouse". cancelFavorite rebuilds it from the stored
        // leid, so both places must keep this exact form.
        bean.extInfo.groupUid = leid + "@group/newhouse";
        return bean;
    }

    public static boolean isFavorite(Context context, String leid, String hid, String city) {
        // leid is not part of the key, so only hid and city decide the answer.
        return prefs(context).contains(key(hid, city));
    }

    public static void addFavorite(final Context context, final CareBean bean, final FavoriteAddCallback callback) {
        CareMessageSender.subscribe(context, bean, new CareCallback() {
            @Override
            public void onSuccess(int status, String response) {
                // Written only after the subscription succeeds. The value is leid, so
                // cancelFavorite can find the group again. apply() writes to disk in the
                // background.
                prefs(context).edit().putString(key(bean.houseId, bean.city), bean.leid).apply();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public boolean onFailure(int status, final String response) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
                return true;
            }
        });
    }

    public static void cancelFavorite(final Context context, final String hid, final String city,
            final FavoriteCancelCallback callback) {
        // Read before the call because the entry is removed once the cancel succeeds; the leid
        // stored here is what rebuilds the group id below.
        String leid = prefs(context).getString(key(hid, city), "");
        ChatUtil.cancelSubscription(context, leid + "@group/newhouse", leid, ChatUtil.getUid(context), new CareCallback() {
            @Override
            public void onSuccess(int status, String response) {
                // Removed only when the server confirms, so a failed cancel leaves the house
                // showing as followed.
                prefs(context).edit().remove(key(hid, city)).apply();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public boolean onFailure(int status, final String response) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
                return true;
            }
        });
    }
}
