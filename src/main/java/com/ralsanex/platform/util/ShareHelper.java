/*
 * Front end for sharing a Share object. It wraps com.ralsanex.platform.share.ShareHelper, a
 * different class with the same simple name, which is created in AUTHOR mode and does the actual
 * sending to QQ, Qzone, Weibo and WeChat. showShareMenu builds an action sheet whose clicks
 * dispatch on the clicked view's integer tag. The guarded share methods show a toast instead of
 * sending when the Share is null. shareBySms is a static helper for sending text by SMS.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.mine.view.ActionSheet;
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity;
import com.ralsanex.platform.widget.dialog.ShareDialog2;

public class ShareHelper {

    private Context context;

    /**
     * Written out in full because its simple name clashes with this class.
     */
    private com.ralsanex.platform.share.ShareHelper shareService;


    public ShareHelper(Context context) {
        this.context = context;
        shareService = new com.ralsanex.platform.share.ShareHelper(context, com.ralsanex.platform.share.ShareHelper.LoginMode.AUTHOR);
    }

    private void showTransferDialog(Share share) {
        // Null or empty picture URLs are replaced with "" on the caller's Share object itself,
        // before the entity and dialog are built.
        if (TextUtils.isEmpty(share.picUrl)) share.picUrl = "";
        if (TextUtils.isEmpty(share.transferPictureUrl)) share.transferPictureUrl = "";
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareUrl(share.linkUrl);
        shareEntity.setSharePath(share.path);
        shareEntity.setTitle(share.title);
        shareEntity.setPictureUrl(share.picUrl);
        shareEntity.setTransferPictureUrl(share.transferPictureUrl);
        new ShareDialog2.ShareDialogBuilder(context)
                .setImageUrl(share.transferPictureUrl)
                .setShareEntity(shareEntity)
                .build2().show();
    }

    public void share(Share share) {
        if (share == null) {
            Toast.makeText(context, "获取分享数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty transferPictureLocalPath sends to Qzone; a non-empty one sends to QQ.
        if (TextUtils.isEmpty(share.transferPictureLocalPath)) {
            shareService.shareImageToQzone(share);
        } else {
            shareService.shareImageToQQ(share);
        }
    }

    public void shareAuthor(Share share) {
        if (share == null) {
            Toast.makeText(context, "获取分享数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        shareService.sendWeiboText(share);
    }

    public void shareWithCallback(Share share, com.ralsanex.platform.share.ShareHelper.ShareScene shareScene) {
        if (share == null) {
            Toast.makeText(context, "获取分享数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        shareService.shareToWeChat(share, shareScene);
    }

    /**
     * Unlike share, shareAuthor and shareWithCallback, these four pass a null Share straight to
     * the service.
     */
    public void shareToQq(final Share share) {
        shareService.shareWebToQQ(share);
    }

    public void shareToQzone(final Share share) {
        shareService.shareWebToQzone(share);
    }

    public void shareToWeibo(final Share share) {
        shareService.sendWeiboMessage(share);
    }

    public void shareToWeChat(final Share share, final com.ralsanex.platform.share.ShareHelper.ShareScene scene) {
        shareService.shareToWeChat(share, scene);
    }

    public void showShareMenu(final Share share) {
        ActionSheet.ActionSheetBuilder actionSheetBuilder = new ActionSheet.ActionSheetBuilder(context);
        actionSheetBuilder
                .setCancelable(true)
                .addItem(R.drawable.ic_share_q_zone, "QQ空间", 3, 0)
                .addItem(R.drawable.ic_share_wechat, "微信好友", 0, 0)
                .addItem(R.drawable.ic_share_wb, "新浪微博", 2, 0)
                .addItem(R.drawable.ic_share_wxq, "朋友圈", 1, 0)
                .setOnActionClickListener(new ActionSheet.ActionSheetBuilder.OnActionClickListener() {

                    @Override
                    public void onActionClick(ActionSheet sheet, View v) {
                        sheet.dismiss();
                        // The tag must be an Integer, or the cast throws. The items added below
                        // use the values 3, 0, 2, 1 and optionally 6; no item with 4 is added in
                        // this method.
                        int pos = (Integer) v.getTag();
                        switch (pos) {
                            case 0:
                                shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIENDS);
                                break;
                            case 1:
                                shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIEND_CIRCLE);
                                break;
                            case 2:
                                shareToWeibo(share);
                                break;
                            case 3:
                                shareToQzone(share);
                                break;
                            case 4:
                                shareToQq(share);
                                break;
                            case 6:
                                showTransferDialog(share);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The transfer-image item is added only when a transfer picture URL exists. It is added
        // after the listener, before build.
        if (!TextUtils.isEmpty(share.transferPictureUrl))
            actionSheetBuilder.addItem(R.drawable.ic_share_transfer, "分享转发图", 6, 1);
        actionSheetBuilder.build().show();
    }

    /**
     * Opens the SMS composer with body prefilled; a null address leaves the recipient empty.
     * Nothing happens when context is null or body is empty.
     */
    public static void shareBySms(Context context, String address, String body) {
        if (context == null || TextUtils.isEmpty(body)) {
            return;
        }
        if (address == null) {
            address = "";
        }
        // The smsto: scheme opens the SMS composer, and the empty address left by a null input
        // gives no recipient.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + address));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra("sms_body", body);
        context.startActivity(sendIntent);
    }
}
