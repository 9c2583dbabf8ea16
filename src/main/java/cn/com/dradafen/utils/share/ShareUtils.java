/*
 * Routes share requests to EsfHelper.doShare. The fixed-text overload wraps its title and content
 * in an OnGetShareContentListener that ignores the platform. The listener overload asks for text
 * per target before forwarding.
 */
package cn.com.dradafen.utils.share;

import android.app.Activity;

import cn.com.dradafen.EsfHelper;

/**
 * 文件描述：分享帮助类
 */
public class ShareUtils {

    public static void doShare(Activity activity, String title, String imageUrl, String url, String content, SHARE_MEDIA type) {
        doShare(activity, imageUrl, url, new OnGetShareContentListener() {

            @Override
            public String onGetShareTitle(SHARE_MEDIA shareMedia) {
                return title;
            }

            @Override
            public String onGetShareContent(SHARE_MEDIA shareMedia) {
                return content;
            }
        }, type);
    }

    public static void doShare(Activity activity, String imageUrl, String url, OnGetShareContentListener onGetShareContentListener, SHARE_MEDIA type) {
        // Title and content are resolved for the chosen platform just before forwarding, so the
        // listener must not be null.
        EsfHelper.doShare(activity, type, onGetShareContentListener.onGetShareTitle(type), onGetShareContentListener.onGetShareContent(type), imageUrl, url);
    }

    public interface OnGetShareContentListener {

        String onGetShareTitle(SHARE_MEDIA shareMedia);

        String onGetShareContent(SHARE_MEDIA shareMedia);
    }
}
