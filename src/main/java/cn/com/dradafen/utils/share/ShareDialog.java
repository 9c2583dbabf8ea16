/*
 * Bottom-sheet dialog offering five share targets: a tap maps the tapped view to a SHARE_MEDIA
 * value, hands it to ShareUtils.doShare and then dismisses. Title and content are either fixed at
 * construction or resolved per platform through an OnGetShareContentListener, depending on which
 * constructor was used. Both constructors inflate the layout and wire the click handlers
 * immediately, so the dialog can be shown as soon as it is built.
 */
package cn.com.dradafen.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Cast to Activity when sharing, so the dialog must be created with an Activity context or
     * onClick throws ClassCastException.
     */
    private final Context context;
    private String title;
    private String content;
    private final String url;
    private final String imageUrl;
    /**
     * Null when the fixed-text constructor is used; whether it is set decides which doShare
     * overload onClick calls.
     */
    private ShareUtils.OnGetShareContentListener onGetShareContentListener;

    public ShareDialog(Context context, String title, String content, String imageUrl, String url) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;

        initView();
        setListener();
    }

    public ShareDialog(Context context, String imageUrl, String url, ShareUtils.OnGetShareContentListener onGetShareContentListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.url = url;
        this.imageUrl = imageUrl;
        this.onGetShareContentListener = onGetShareContentListener;

        initView();
        setListener();
    }

    /**
     * Anchors the window to the bottom, stretches it to full width with wrap-content height, and
     * passes the changed attributes to onWindowAttributesChanged.
     */
    private void initView() {
        setContentView(R.layout.esf_dialog_bottom_share);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
    }

    private void setListener() {
        findViewById(R.id.share_weibo_tv).setOnClickListener(this);
        findViewById(R.id.share_wechat_tv).setOnClickListener(this);
        findViewById(R.id.share_friends_tv).setOnClickListener(this);
        findViewById(R.id.share_qq_tv).setOnClickListener(this);
        findViewById(R.id.share_zone_tv).setOnClickListener(this);
        // The close button only records the click and dismisses; it does not share.
        findViewById(R.id.share_close_tv).setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        // WEIXIN is the fallback when the clicked id matches none of the five share views.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        int id = v.getId();
        if (id == R.id.share_weibo_tv) {
            share_media = SHARE_MEDIA.SINA;
        } else if (id == R.id.share_wechat_tv) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.share_friends_tv) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.share_qq_tv) {
            share_media = SHARE_MEDIA.QQ;
        } else if (id == R.id.share_zone_tv) {
            share_media = SHARE_MEDIA.QZONE;
        }

        // The listener path takes precedence; otherwise the fixed title and content are wrapped by
        // ShareUtils.
        if (onGetShareContentListener != null) {
            ShareUtils.doShare((Activity) context, imageUrl, url, onGetShareContentListener, share_media);
        } else {
            ShareUtils.doShare((Activity) context, title, imageUrl, url, content, share_media);
        }
        dismiss();
    }
}
