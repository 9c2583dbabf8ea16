/*
 * Connects the Esf module, reached through EsfHelper and EsfImHelper, to this app by implementing
 * its data-provider interface. The module asks this class for city, login, device, environment and
 * IM identity, and hands sharing, chat sending and page navigation back to the app's own classes.
 * initEsfModule must run before the module is used, because it registers the provider and wires
 * login and unread-count changes into the module. The static helpers create and fill chat-list
 * rows for the module's messages, and EsfMessageHolder holds each row's views.
 */
package com.ralsanex.platform.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.utils.share.SHARE_MEDIA;

import com.ralratra.chat.EIMManager;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.business.OnSendListener;
import com.ralratra.chat.utils.ChatUtil;
import com.ralratra.chat.utils.EIMSPData;
import com.ralsanex.platform.BuildFlags;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.ui.message.MessageActivity;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.DateUtils;
import com.ralsanex.platform.util.ShareHelper;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DeviceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class EsfProvider implements EsfHelper.EsfBaseDataProvider {

    /**
     * Registers a new provider with EsfHelper, then adds a login listener and a conversation
     * observer. On every conversation change, the unread count is recomputed for the current IM
     * uid and pushed to the module.
     */
    public static void initEsfModule(Context context) {
        EsfHelper.onApplicationCreate(context, new EsfProvider());
        LoginManager.getInstance().addListener(loginStatus -> EsfHelper.notifyLoginStatus(context));
        ConversationManager.getInstance().addObserver((o, arg) ->
                EsfImHelper.notifyImUnreadCountChange(ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())));
    }

    @Override
    public void doShare(Context context, SHARE_MEDIA shareMedia, String title, String description, String picUrl, String link) {
        // Sharing waits for the picture to load, because the Share carries the bitmap. The share
        // is built and dispatched only inside onReady.
        ShareHelper shareHelper = new ShareHelper(context);

        // This one-picture list becomes the QQ share images.
        ArrayList<String> images = new ArrayList<>();
        images.add(picUrl);

        ImageLoader.getInstance().preloadBitmap(context, picUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onReady(Bitmap bitmap) {
                // WeChat friend shares use title as the title. Every other target uses description
                // for both the title and the description.
                Share share = new Share.Builder()
                        .setTitle(shareMedia == SHARE_MEDIA.WEIXIN ? title : description)
                        .setDescription(description)
                        .setPicUrl(picUrl)
                        .setBitmap(bitmap)
                        .setQQShareImages(images)
                        .setUrl(link)
                        .build();
                switch (shareMedia) {
                    case WEIXIN:
                        shareHelper.shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIENDS);
                        break;
                    case WEIXIN_CIRCLE:
                        shareHelper.shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIEND_CIRCLE);
                        break;
                    case SINA:
                        shareHelper.shareToWeibo(share);
                        break;
                    case QQ:
                        shareHelper.shareToQq(share);
                        break;
                    case QZONE:
                        shareHelper.shareToQzone(share);
                        break;
                    // Any other media value falls through here, so nothing is shared.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public String[] getCityCodeAndName() {
        // Callers rely on the order: index 0 is the city code and index 1 is the city name.
        return new String[]{LocationConfig.cityCode, LocationConfig.cityName};
    }

    @Override
    public String getImId() {
        return EIMSPData.getUid();
    }

    @Override
    public Serializable getLoginUserBean() {
        return LoginManager.getInstance().getUser();
    }

    @Override
    public String getAndroidId(Context context) {
        return DeviceUtil.getAndroidId(context);
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public boolean isTest() {
        return BuildFlags.IS_TEST_ENV;
    }

    @Override
    public void openChatListPage(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public void openChatPage(Context context, String to_uid, String to_nick, String to_avatar) {
        Intent intent = new Intent();
        intent.putExtra("chat_type", 6);//esf_type
        intent.putExtra("to_uid", to_uid);
        intent.putExtra("to_nick", to_nick);
        intent.putExtra("to_avatar", to_avatar);
        ChatActivity.launch(context, intent);
    }

    @Override
    public void sendChatCardMessage(Context context, String fromId, String toId, EsfImHelper.EsfMessageType messageType, String extraCardJson) {
        // The caller's card JSON gains cardType, set to the message type's index, and is nested
        // under cardExt in a new extra object. For example, extraCardJson {"id":"7"} with a type
        // of index 2 becomes {"cardExt":{"id":"7","cardType":2}}.
        JSONObject cardExt = JSON.parseObject(extraCardJson);
        cardExt.put("cardType", messageType.getIndex());
        JSONObject extra = new JSONObject();
        extra.put("cardExt", cardExt);
        // The sender's name and avatar are added only when both are non-empty, so the receiver
        // never gets one without the other.
        if (!TextUtils.isEmpty(EIMSPData.getUserName()) && !TextUtils.isEmpty(EIMSPData.getHeadImg())) {
            extra.put("fromNickName", EIMSPData.getUserName());
            extra.put("fromHeadImg", EIMSPData.getHeadImg());
        }
        com.ralratra.chat.bean.MessageEntity entity = ChatUtil.buildMessage(EIMProtobuf.BodyType.card, fromId, toId, extra.toJSONString(), EIMProtobuf.ChatType.p2pA);
        EIMManager.INST.send(entity, new OnSendListener() {
            @Override
            public void success(String eId) {

            }

            @Override
            public void failed(int code, String message) {

            }
        });
    }

    @Override
    public void sendChatMessage(Context context, String fromId, String toId) {
        com.ralratra.chat.bean.MessageEntity entity = ChatUtil.buildMessage(EIMProtobuf.BodyType.text, fromId, toId, "", EIMProtobuf.ChatType.p2pA);
        EIMManager.INST.send(entity, new OnSendListener() {
            @Override
            public void success(String eId) {

            }

            @Override
            public void failed(int code, String message) {

            }
        });
    }

    @Override
    public void startLoginPage(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void startSearchHousePage(Context context, Bundle bundle) {
        // Maps house_type to the tab to open: 2 gives tab_zf, 3 gives tab_xq, and 1, a missing key
        // or any other value keeps tab_esf. A null bundle is replaced with an empty one; otherwise
        // the caller's own bundle is modified before its extras are copied into the intent.
        Intent mIntent = new Intent(context, SearchHouseResultActivity.class);
        String index = "tab_esf";
        if (bundle != null) {
            int type = bundle.getInt("house_type", 1);
            if (type == 2) {
                index = "tab_zf";
            } else if (type == 3) {
                index = "tab_xq";
            }
        } else {
            bundle = new Bundle();
        }
        bundle.putString("tab_index", index);
        // show_tab is set only for the result page, not for the search page below.
        bundle.putBoolean("show_tab", true);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    @Override
    public void startSearchPage(Context context, Bundle bundle) {
        // Chooses the tab the same way as startSearchHousePage but adds no show_tab flag.
        Intent mIntent = new Intent(context, SearchFilterActivityK.class);
        String index = "tab_esf";
        if (bundle != null) {
            int type = bundle.getInt("house_type", 1);
            if (type == 2) {
                index = "tab_zf";
            } else if (type == 3) {
                index = "tab_xq";
            }
        } else {
            bundle = new Bundle();
        }
        bundle.putString("tab_index", index);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    public static boolean isEsfMessage(String extStr) {
        // An ext that the module's type lookup maps to UNKNOWN is not an Esf message; any other
        // type is.
        EsfImHelper.EsfMessageType messageType = EsfImHelper.EsfMessageType.getViewItem(extStr);
        return messageType != EsfImHelper.EsfMessageType.UNKNOWN;
    }

    /**
     * 绑定消息item数据
     */
    public static void bindMessageItem(Context context, BaseItemAdapter.ViewHolder commonHolder, MessageEntity message,
                                       String user_icon, String the_user_icon, int position) {
        // to_uid is the other party: the receiver when this user sent the message, otherwise the
        // sender.
        String to_uid = message.getFromId().equals(EIMSPData.getUid()) ? message.getToId() : message.getFromId();
        String from_uid = message.getFromId();
        String messageExt = message.getExt();
        // Rows whose holder is not an EsfMessageHolder are left untouched.
        if (commonHolder instanceof EsfMessageHolder) {
            // isLeft is true exactly when the other party sent the message. With own uid a, a
            // message from b to a gives to_uid b and from_uid b, so it is drawn on the left with
            // the_user_icon. A message from a to b gives to_uid b and from_uid a, so it goes on
            // the right with user_icon.
            boolean isLeft = to_uid.equals(from_uid);
            // The time line shows only when the message is flagged to show time and has a positive
            // timestamp. Otherwise it is hidden and its text cleared, so a reused holder keeps no
            // earlier time.
            if (message.isShowTime && message.getTimeStamp() > 0) {
                ((EsfMessageHolder) commonHolder).imTopTimeTv.setVisibility(View.VISIBLE);
                String imTime = DateUtils.formatTimestamp(message.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault());
                ((EsfMessageHolder) commonHolder).imTopTimeTv.setText(imTime);
            } else {
                ((EsfMessageHolder) commonHolder).imTopTimeTv.setVisibility(View.GONE);
                ((EsfMessageHolder) commonHolder).imTopTimeTv.setText("");
            }
            ((EsfMessageHolder) commonHolder).imContentLay.setBackgroundResource(isLeft ? 2131233266 : 2131233270);
            ((EsfMessageHolder) commonHolder).imRightIv.setVisibility(isLeft ? View.GONE : View.VISIBLE);
            ((EsfMessageHolder) commonHolder).imLeftIv.setVisibility(isLeft ? View.VISIBLE : View.GONE);
            // Only the avatar view on the visible side receives the image.
            ImageView imageView = isLeft ? ((EsfMessageHolder) commonHolder).imLeftIv : ((EsfMessageHolder) commonHolder).imRightIv;
            ImageLoader.getInstance().loadImageWithTransform(context, imageView, isLeft ? the_user_icon : user_icon, 2131232526);
            // The module fills the message body itself from the ext JSON, the row's root view,
            // both ids and the position.
            EsfImHelper.bindMessageHolder(context, messageExt, commonHolder.getRootView(), to_uid, from_uid, position);
        }
    }

    public static BaseItemAdapter.ViewHolder createMessageHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder binds its views in its constructor, so it is ready for bindMessageItem at
        // once.
        return new EsfMessageHolder(inflater, R.layout.esf_chat_message_parent_lay, parent);
    }

    /**
     * Row holder for module messages: one avatar, state icon, name, layout and progress bar per
     * side, plus a time line, a state line and the shared content area.
     */
    public static class EsfMessageHolder extends BaseItemAdapter.ViewHolder {
        @BindView(R.id.esf_im_top_time_tv)
        TextView imTopTimeTv;
        @BindView(R.id.esf_im_top_state_tv)
        TextView imTopStateTv;

        @BindView(R.id.esf_im_left_iv)
        ImageView imLeftIv;
        @BindView(R.id.esf_im_left_state_iv)
        ImageView imLeftStateIv;
        @BindView(R.id.esf_im_left_name_tv)
        TextView imLeftNameTv;
        @BindView(R.id.esf_im_left_lay)
        LinearLayout imLeftLay;
        @BindView(R.id.esf_im_left_loading_pb)
        ProgressBar imLeftLoadingPb;

        @BindView(R.id.esf_im_right_loading_pb)
        ProgressBar imRightLoadingPb;
        @BindView(R.id.esf_im_right_iv)
        ImageView imRightIv;
        @BindView(R.id.esf_im_right_state_iv)
        ImageView imRightStateIv;
        @BindView(R.id.esf_im_right_lay)
        LinearLayout imRightLay;
        @BindView(R.id.esf_im_right_name_tv)
        TextView imRightNameTv;

        @BindView(R.id.esf_im_content_lay)
        View imContentLay;
        @BindView(R.id.esf_im_body_lay)
        LinearLayout imLayout;
        @BindView(R.id.esf_im_all_content_lay)
        RelativeLayout imAllContent;

        public EsfMessageHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            // Fills the annotated fields from the root view through ButterKnife.
            ButterKnife.bind(this, getRootView());
        }
    }

}
