package com.ralsanex.platform.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.news.VideoHorizonActivity;
import com.ralsanex.platform.news.bean.ParameterBean;

/**
 * Opens the links and news items of the news lists. A link the app opens itself (a web page, shown
 * in the app's web screen, or an app link of its own scheme, routed by UrlRouter) is internal; any
 * other link goes to the system's viewer. A news item without a link opens its detail screen: the
 * video screen when it has a video id, else the news detail screen.
 */
public class UrlOpenUtil {

    private static final String APP_SCHEME = "lejuplatform";
    private static final String NEWS_DETAIL_SCREEN = "com.ralsanex.platform.news.NewsDetailActivity";

    public static boolean isInternalUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return UrlRouter.isHttpUrl(context, url) || APP_SCHEME.equals(Uri.parse(url.trim()).getScheme());
    }

    public static boolean canOpenInApp(Context context, String url) {
        return isInternalUrl(context, url);
    }

    /**
     * An internal link, opened in the app; isShare lets its web screen offer sharing.
     */
    public static void openUrl(Context context, String url, boolean isShare) {
        UrlRouter.openLinkWithShare(context, url, isShare);
    }

    /**
     * A link the app does not open itself, handed to the system.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; it is ignored.
        }
    }

    public static boolean isInnerLink(Context context, String url) {
        return isInternalUrl(context, url);
    }

    public static void openInnerLink(Context context, String url, boolean isShare) {
        openUrl(context, url, isShare);
    }

    /**
     * An app link of the app's own scheme, routed by UrlRouter.
     */
    public static void openUri(Context context, Uri uri) {
        UrlRouter.routeUri(context, uri);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openNewsDetail(Context context, ParameterBean parameter) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(parameter.getVid())) {
            intent.setClass(context, VideoHorizonActivity.class);
        } else {
            intent.setClassName(context, NEWS_DETAIL_SCREEN);
        }
        intent.putExtra("parameter_key", parameter);
        context.startActivity(intent);
    }

    public static void openNews(Context context, ParameterBean parameter) {
        openNewsDetail(context, parameter);
    }

    /**
     * A news item of a list, by its id, type, source platform and video id, in the current city.
     */
    public static void open(Context context, String newsId, String type, String platform, String vid) {
        ParameterBean parameter = new ParameterBean();
        parameter.setNews_id(newsId);
        parameter.setCity(LocationConfig.currentCityCode);
        parameter.setType(type);
        parameter.setPlatform(platform);
        parameter.setVid(vid);
        openNewsDetail(context, parameter);
    }
}
