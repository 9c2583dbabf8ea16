/*
 * Adapts a list of MessageEntity chat messages into typed rows for a chat screen. getItemViewType
 * picks a row type from the sender (own uid versus anyone else), the body type and, for cards, the
 * parsed ext JSON, and on the way it also decides whether each row shows its timestamp.
 * createViewHolder inflates the matching holder, and bindViewHolder fills it from the body and ext
 * fields and wires its clicks to page launches, routed links, playback or dialogs. Long clicks and
 * failed-send icons open delete and resend dialogs whose outcomes remove rows from items and
 * MessageStore. Voice rows share one VoiceManager, with playingMessageId and playingAnimation
 * tracking the playing row across rebinds and clicks.
 */
package com.ralsanex.platform.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.ralratra.chat.EIMManager;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.app.EsfProvider;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.message.MessageStore;
import com.ralsanex.platform.message.PhotoViewActivity;
import com.ralsanex.platform.message.bean.ActivityExt;
import com.ralsanex.platform.message.bean.CardExt;
import com.ralsanex.platform.message.bean.CardRichTextExt;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.message.bean.RichTextExt;
import com.ralsanex.platform.message.bean.RobotExt;
import com.ralsanex.platform.message.bean.VoiceExt;
import com.ralsanex.platform.message.bean.WelcomeExt;
import com.ralsanex.platform.message.util.SpannedTextBuilder;
import com.ralsanex.platform.message.util.VoiceManager;
import com.ralsanex.platform.message.view.ColorClickableSpan;
import com.ralsanex.platform.message.view.QMUISpanTouchFixTextView;
import com.ralsanex.platform.message.view.ThemeUtils;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.util.DateUtils;
import com.ralsanex.platform.util.GsonUtil;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.socket.util.Expressions;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.view.PhoneCaller;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import common.util.os.handler.UiHandler;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import static com.ralsanex.platform.lib.util.ViewUtil.findView;

/**
 * Row types come from MessageViewType indices, and rows are recycled per type, so each bind case
 * has to overwrite every view it touches. State shared across rows (the playback fields, avatars,
 * uid and zid) lives on the adapter, not on the holders.
 */
public class ChatMessageAdapter extends BaseItemAdapter<MessageEntity> {

    /**
     * Unique id of the voice message that is playing or was last started, and empty when none is.
     * Binds compare each voice row against it to choose between the animated and the static play
     * icon, and click handlers use it to tell a stop from a start.
     */
    private String playingMessageId = "";

    /**
     * Optional. onResendConfirmed checks it for null, so resend dialogs still close when no
     * listener has been set.
     */
    private OnResendListener resendListener;
    /**
     * The process-wide VoiceManager instance. Both voice click handlers play through it, and binds
     * ask it isPlaying() before starting a row's animation.
     */
    final private VoiceManager audioPlayer;
    /**
     * One AnimationDrawable shared by every voice row. Each voice bind and each voice click
     * overwrites it, and the completion callbacks stop whichever drawable it holds when playback
     * ends, so it only tracks the row touched last.
     */
    private AnimationDrawable playingAnimation;

    /**
     * An empty avatar URL skips the Glide load, which leaves the image view showing whatever it
     * held before.
     */
    private String sendAvatarUrl = "";
    private String recAvatarUrl = "";
    /**
     * Compared with the trimmed fromId of each message to split own messages from received ones,
     * so getItemViewType relies on it being set before the list is laid out.
     */
    private String selfUid = "";
    private int primaryColor;
    private int secondaryColor;
    /**
     * linkPaddingH and linkPaddingV are passed, as resolved by ThemeUtils.resolveAttr, to every
     * ColorClickableSpan that buildStyledText creates for linked ranges.
     */
    private int linkPaddingH;
    private int linkPaddingV;
    /**
     * Appended as a zid query parameter to VR URLs unless it is empty or the URL already contains
     * the text zid.
     */
    private String zid = "";
    /**
     * Starts as a no-op listener, so the avatar, system-message and coupon handlers can call
     * onItemAction without a null check before setItemClickListener runs. Only the clicked view's
     * id is reported, never the message.
     */
    private OnItemActionListener itemClickListener = new OnItemActionListener() {

        @Override
        public void onItemAction(int toucheTargetId) {

        }
    };

    /**
     * Replaces the no-op listener. Passing null here would make the later onItemAction calls
     * throw, because they do not check for null.
     */
    public void setItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Colours and link paddings are read from the application context rather than the given
     * context, so they follow the app theme and not the hosting activity's.
     */
    public ChatMessageAdapter(Context context, List<MessageEntity> items, String sendAvatarUrl, String recAvatarUrl) {
        super(context, items);
        this.sendAvatarUrl = sendAvatarUrl;
        this.recAvatarUrl = recAvatarUrl;
        // The voice manager is initialised with the application context before its instance is
        // fetched, so audioPlayer holds the manager set up with that context.
        VoiceManager.init(LejuApplication.getAppContext());
        audioPlayer = VoiceManager.getInstance();
        primaryColor = ContextCompat.getColor(LejuApplication.getAppContext(), 2131099680);
        secondaryColor = ContextCompat.getColor(LejuApplication.getAppContext(), 2131099681);
        linkPaddingH = ThemeUtils.resolveAttr(LejuApplication.getAppContext(), R.attr.qmui_config_color_gray_8);
        linkPaddingV = ThemeUtils.resolveAttr(LejuApplication.getAppContext(), R.attr.qmui_config_color_gray_6);
        // The uid is read once, at construction; setSelfUid replaces it later if the login
        // changes.
        selfUid = EIMSPData.getUid();
    }

    /**
     * Also sets item.isShowTime as a side effect, and bindViewHolder later reads that flag, so a
     * row's timestamp follows the last type lookup for its position. The text, voice and image
     * type is decided by the sender, while card rows share one lookup for both sides.
     */
    @Override
    public int getItemViewType(int position) {
        // Guards the lookup of items.get(position) against negative positions.
        if (position < 0 || position > items.size()) return -1;
        MessageEntity item = items.get(position);
        // The first row only changes its flag once the activity reports no older history; until
        // then it keeps whatever isShowTime value it already had. context is cast to ChatActivity
        // here, so the adapter must be created with that activity.
        if (position == 0) {
            if (((ChatActivity) context).hasNoMoreHistory()) {
                item.isShowTime = false;
            }
        } else if (position - 1 >= 0 && position + 1 < getCount()) {
            long pStamp = items.get(position - 1).getTimeStamp();
            long nStamp = items.get(position + 1).getTimeStamp();
            long stamp = item.getTimeStamp();
            if (Math.abs(stamp - pStamp) > 5 * 60 * 1000 || Math.abs(nStamp - stamp) > 5 * 60 * 1000) {
                item.isShowTime = true;
            } else {
                item.isShowTime = false;
            }
        } else if (position + 1 == getCount()) {
            long pStamp = items.get(position - 1).getTimeStamp();
            long stamp = item.getTimeStamp();
            if (Math.abs(stamp - pStamp) > 5 * 60 * 1000) {
                item.isShowTime = true;
            } else {
                item.isShowTime = false;
            }
        }
        String type = item.getBodyType();
        EIMProtobuf.BodyType bodyType;
        // valueOf throws for names outside the enum, and for a null name; any such body type is
        // treated as text instead of dropping the row.
        try {
            bodyType = EIMProtobuf.BodyType.valueOf(type);
        } catch (Exception e) {
            e.printStackTrace();
            bodyType = EIMProtobuf.BodyType.text;
        }

        // The sender id is trimmed by StringUtils.trimSymbol before it is compared with selfUid,
        // so decorated ids still match the plain uid.
        if (selfUid.equals(StringUtils.trimSymbol(item.getFromId()))) { // 自己的消息
            // Own messages have no richText branch, so an own rich-text message returns -1 and is
            // drawn with the placeholder layout.
            switch (bodyType) {
                case text:
                    return MessageViewType.SEND_TEXT.index;
                case voice:
                    return MessageViewType.SEND_VOICE.index;
                case img:
                    return MessageViewType.SEND_IMG.index;
                case card:
                    return cardViewType(item);
            }
        } else { // 别人的消息
            // Received messages map text, img, voice, card and richText; other received body types
            // fall through to -1.
            switch (bodyType) {
                case text:
                    return MessageViewType.REC_TEXT.index;

                case img:
                    return MessageViewType.REC_IMG.index;

                case voice:
                    return MessageViewType.REC_VOICE.index;

                case card:
                    return cardViewType(item);
                case richText:
                    return MessageViewType.REC_RICH_TEXT.index;
            }
        }
        // -1 reaches createViewHolder as UNKNOW and gets the placeholder holder.
        return -1;
    }

    /**
     * Picks a card row from the cardType string in the ext JSON. An empty ext, a failed parse, or
     * a cardType with no branch gives -1 and so a placeholder row.
     */
    private int cardViewType(MessageEntity item) {
        String extStr = item.getExt();
        if (StringUtils.isNullOrEmpty(extStr)) return -1;
        CardExt.Entry ext = parseCardExt(extStr);
        if (ext == null) return -1;
        // Example: cardType "3" returns REC_CARD_HOUSETYPE (index 14), and "loc" returns RES_SYS,
        // the system-message row.
        if ("1".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_HOUSE_CARD.index;
        } else if ("3".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_HOUSETYPE.index;
        } else if ("4".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_KFT_ACTIVITY.index;
        } else if ("5".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_VR.index;
        } else if ("11".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_E.index;
        } else if ("12".equals(ext.cardType)) {
            return MessageViewType.REC_CARD_WISH.index;
        }  else if ("loc".equals(ext.cardType)) {
            return MessageViewType.RES_SYS.index;
        }else if (EsfProvider.isEsfMessage(ext.cardType)) {
            return MessageViewType.ESF_CARD.index;
        }
        return -1;
    }

    /**
     * Counts every enum constant, UNKNOW included, so the count is 21 while indices run from -1 to
     * 19.
     */
    @Override
    public int getViewTypeCount() {
        return MessageViewType.values().length;
    }

    /**
     * Each constant carries the int that getItemViewType returns and createViewHolder and
     * bindViewHolder switch on. REC_CARD_KFT, REC_CARD_KFT_PIC, REC_CARD_PLAIN_TEXT,
     * REC_CARD_CONSULTANT and REC_CARD_TICKET are not produced by getItemViewType, which returns
     * only the others.
     */
    public enum MessageViewType {
        UNKNOW(-1),
        SEND_TEXT(0),
        REC_TEXT(1),
        SEND_VOICE(2),
        REC_VOICE(3),
        SEND_IMG(4),
        REC_IMG(5),
        REC_CARD_KFT(6),
        REC_CARD_KFT_PIC(7),
        REC_CARD_PLAIN_TEXT(8),
        REC_CARD_CONSULTANT(9),
        REC_RICH_TEXT(10),
        REC_CARD_HOUSE_CARD(11),
        RES_SYS(12),
        ESF_CARD(13), //二手房消息
        REC_CARD_HOUSETYPE(14),
        REC_CARD_KFT_ACTIVITY(15),
        REC_CARD_VR(16),
        REC_CARD_E(17),
        REC_CARD_WISH(18),
        REC_CARD_TICKET(19);

        private final int index;

        MessageViewType(int index) {
            this.index = index;
        }

        /**
         * Scans values() linearly, which is fine for 21 constants; any index with no constant,
         * such as 42, yields UNKNOW rather than null, so the switches below never see null.
         */
        public static MessageViewType fromIndex(int index) {
            for (MessageViewType t : values()) {
                if (t.index == index) {
                    return t;
                }
            }
            return UNKNOW;
        }
    }

    /**
     * Each view type gets a holder class plus a layout resource; several types share a layout or a
     * holder, and bindViewHolder tells them apart by viewType.
     */
    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (MessageViewType.fromIndex(viewType)) {
            case SEND_TEXT:
                return new SendTextHolder(inflater, 2131493159, parent);

            case REC_TEXT:
                return new RecTextHolder(inflater, 2131493156, parent);
            // Received rich text reuses the received-text layout and differs only in the holder,
            // which turns on span touch in its constructor.
            case REC_RICH_TEXT:
                return new RichTextHolder(inflater, 2131493156, parent);
            case REC_CARD_KFT:
                return new KftCardHolder(inflater, 2131494219, parent);

            case REC_CARD_HOUSE_CARD:
                return new HouseCardHolder(inflater, 2131494221, parent);

            case REC_CARD_KFT_PIC:
                return new RecCardKftPicHolder(inflater, 2131494220, parent);

            case REC_CARD_PLAIN_TEXT:
                return new PlainCardHolder(inflater, 2131494217, parent);

            case REC_CARD_CONSULTANT:
                return new ConsultantHolder(inflater, 2131494218, parent);
            case RES_SYS:
                return new SysMessageHolder(inflater, 2131494223, parent);
            case SEND_VOICE:
                return new SendVoiceHolder(inflater, 2131493161, parent);

            case REC_VOICE:
                return new RecVoiceHolder(inflater, 2131493157, parent);

            case REC_IMG:
                return new RecImageHolder(inflater, 2131493158, parent);

            case SEND_IMG:
                return new SendImageHolder(inflater, 2131493160, parent);

            // ESF rows are created by EsfProvider, and bindViewHolder hands them back to
            // EsfProvider.bindMessageItem after its switch.
            case ESF_CARD:
                return EsfProvider.createMessageHolder(inflater, parent);


            // House-type, activity and VR cards share one layout and holder; each bind case shows
            // or fills different views of it.
            case REC_CARD_HOUSETYPE:
            case REC_CARD_KFT_ACTIVITY:
            case REC_CARD_VR:
                return new HouseTypeHolder(inflater, 2131494216, parent);
            // Both coupon kinds use one holder; the background image and type label set during
            // binding tell them apart.
            case REC_CARD_E:
            case REC_CARD_WISH:
                return new CouponHolder(inflater, 2131494222, parent);

            // UNKNOW and any type without its own case, REC_CARD_TICKET included, get the
            // placeholder layout.
            default:
                return new PlaceholderHolder(inflater, 2131493230, parent);
        }
    }

    public void setSendAvatarUrl(String sendAvatarUrl) {
        this.sendAvatarUrl = sendAvatarUrl;
    }

    public void setResendListener(OnResendListener resendListener) {
        this.resendListener = resendListener;
    }

    /**
     * Takes effect on the next getItemViewType call; rows already laid out keep their type until
     * the list refreshes.
     */
    public void setSelfUid(String selfUid) {
        this.selfUid = selfUid;
    }

    /**
     * Read each time a VR URL is built, so a change applies to the next VR click without a rebind.
     */
    public void setZid(String zid) {
        this.zid = zid;
    }

    /**
     * Each case casts holder to the class createViewHolder made for that viewType, fills the views
     * from body or ext, and sets listeners. Several cases return early when ext is missing or
     * fails to parse, which skips the remaining steps of that case and also the ESF hook after the
     * switch.
     */
    @SuppressLint("NewApi")
    @Override
    public void bindViewHolder(final ViewHolder holder, final MessageEntity item, final ViewGroup parent, final int position, int viewType) {
        final SysMessageHolder sysHolder;
        final KftCardHolder cardHolder;
        final ConsultantHolder consultantHolder;

        final SendVoiceHolder sendVoiceHolder;
        final RecVoiceHolder recVoiceHolder;

        final RecTextHolder recTextHolder;
        final RichTextHolder richTextHolder;
        final SendTextHolder sendTextHolder;

        final RecImageHolder recImgHolder;
        final SendImageHolder sendImageHolder;

        SpannableString spannableString;
        final HouseTypeHolder typeHolder;
        final CouponHolder ticketHolder;
        switch (MessageViewType.fromIndex(viewType)) {
            case SEND_TEXT:
                sendTextHolder = (SendTextHolder) holder;
                // The retry listener is cleared first so a recycled row does not keep a listener
                // bound to another message while this one is set up.
                sendTextHolder.failIcon.setOnClickListener(null);
                if (!TextUtils.isEmpty(item.getBody())) {
                    // The body and a pattern for bracketed tokens of one to four word or non-word
                    // characters, such as [ab], go to Expressions.formateExpression. An empty body
                    // leaves the text view showing its previous content.
                    spannableString = Expressions.formateExpression(context, "\\[(\\W{1,4}|\\w{1,4})\\]", item.getBody());
                    sendTextHolder.contentText.setText(spannableString);
                    linkifyUrls(spannableString.toString(), sendTextHolder.contentText);
                }

                // Status -1 shows the progress spinner, 0 shows the failure icon, and any other
                // value hides both.
                int status = item.getStatus();
                if (status == -1) {
                    sendTextHolder.sendingProgress.setVisibility(View.VISIBLE);
                    sendTextHolder.failIcon.setVisibility(View.GONE);
                } else if (status == 0) {
                    sendTextHolder.sendingProgress.setVisibility(View.GONE);
                    sendTextHolder.failIcon.setVisibility(View.VISIBLE);
                } else {
                    sendTextHolder.failIcon.setVisibility(View.GONE);
                    sendTextHolder.sendingProgress.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(sendAvatarUrl)) {
                    Glide.with(context).load(sendAvatarUrl).placeholder(2131233257).into(sendTextHolder.avatar);
                }
                // Tapping the failure icon opens the resend dialog with this row's position, which
                // onResendConfirmed passes on to resendListener.
                sendTextHolder.failIcon.setOnClickListener((View v) -> {
                    onRecTextRetryClick(item, position, v);
                });

                // Long-pressing the bubble opens the same delete dialog used by every other row
                // type.
                sendTextHolder.bubble.setOnLongClickListener((View v) -> onConsultantLongClick(item, v));

                // The time row shows only when getItemViewType flagged the message and its stamp
                // is positive. Otherwise the text is cleared as well as hidden, so a recycled row
                // cannot briefly show another message's time.
                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    sendTextHolder.timeText.setVisibility(View.VISIBLE);
                    sendTextHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    sendTextHolder.timeText.setVisibility(View.GONE);
                    sendTextHolder.timeText.setText("");
                }

                break;
            case REC_TEXT:
                recTextHolder = (RecTextHolder) holder;
                if (!TextUtils.isEmpty(item.getBody())) {
                    spannableString = Expressions.formateExpression(context, "\\[(\\W{1,4}|\\w{1,4})\\]", item.getBody());
                    recTextHolder.contentText.setText(spannableString);
                    linkifyUrls(spannableString.toString(), recTextHolder.contentText);

                }

                if (!TextUtils.isEmpty(recAvatarUrl)) {
                    Glide.with(context).load(recAvatarUrl).placeholder(2131230864).into(recTextHolder.avatar);
                }

                // Span touch lets the text's links take taps, while forcing events to the parent
                // keeps the bubble's long click working on the same view.
                recTextHolder.contentText.enableSpanTouch();
                recTextHolder.contentText.setNeedForceEventToParent(true);

                recTextHolder.bubble.setOnLongClickListener((View v) -> onRecTextLongClick(item, v));
                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    recTextHolder.timeText.setVisibility(View.VISIBLE);
                    recTextHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    recTextHolder.timeText.setText("");
                    recTextHolder.timeText.setVisibility(View.GONE);
                }

                // The avatar click reports only the avatar view's id to itemClickListener, not
                // which message was tapped.
                recTextHolder.avatar.setOnClickListener( (View v) -> {
                    onRecTextAvatarClick(recTextHolder, v);
                });

                break;
            case REC_RICH_TEXT:
                richTextHolder = (RichTextHolder) holder;

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    richTextHolder.timeText.setVisibility(View.VISIBLE);
                    richTextHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    richTextHolder.timeText.setText("");
                    richTextHolder.timeText.setVisibility(View.GONE);
                }


                richTextHolder.bubble.setOnLongClickListener((View v) -> onRichTextLongClick(item, v));
                if (!TextUtils.isEmpty(recAvatarUrl)) {
                    Glide.with(context).load(recAvatarUrl).placeholder(2131230864).into(richTextHolder.avatar);
                }

                richTextHolder.avatar.setOnClickListener( (View v) -> {
                    onRichTextAvatarClick(richTextHolder, v);
                });

                // The ext is tried first as a WelcomeExt and built with buildRichText; if that
                // parse fails it is tried as a RobotExt and built with buildRobotText. If both
                // fail the bind returns, leaving the content text as it was.
                String ext = item.getExt();
                WelcomeExt ext1 = GsonUtil.fromJson2(ext, WelcomeExt.class);
                if (ext1 == null) {
                    RobotExt robotExt = GsonUtil.fromJson2(ext, RobotExt.class);
                    if (robotExt != null) {
                        SpannableStringBuilder spannableStringBuilder = buildRobotText(robotExt.richExt);
                        richTextHolder.contentText.setText(spannableStringBuilder);
                    } else {
                        return;
                    }
                } else {
                    SpannableStringBuilder spannableStringBuilder = buildRichText(ext1.richExt);
                    richTextHolder.contentText.setText(spannableStringBuilder);
                }


                break;
            case REC_CARD_KFT:
                cardHolder = (KftCardHolder) holder;
                // The long-click listener is set before ext is checked, so even a card whose ext
                // fails to parse can still be deleted.
                cardHolder.cardLayout.setOnLongClickListener( (view) -> onKftCardLongClick(item, view));
                String extStr = item.getExt();
                if (StringUtils.isNullOrEmpty(extStr)) return;
                // The ext is parsed as an ActivityExt here, while the other card cases read
                // CardExt.
                final ActivityExt activityExt = GsonUtil.fromJson2(extStr, ActivityExt.class);
                if (activityExt == null) return;
                cardHolder.cardLayout.setOnClickListener((v) -> onActivityLinkClick(activityExt, v));
                cardHolder.titleText.setText(activityExt.activityTitle);
                cardHolder.deadlineText.setText(activityExt.activityDeadline);
                cardHolder.introText.setText(activityExt.activityIntroduce);

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    cardHolder.timeText.setVisibility(View.VISIBLE);
                    cardHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    cardHolder.timeText.setVisibility(View.GONE);
                    cardHolder.timeText.setText("");
                }

                break;
            case REC_CARD_HOUSE_CARD:
                // A house card needs both a parsed CardExt and its cardExt entry; each text field
                // is set to the value or to an empty string, so recycled rows do not keep old
                // text.
                final HouseCardHolder cardholder = (HouseCardHolder) holder;
                final CardExt ext_a = GsonUtil.fromJson2(item.getExt(), CardExt.class);
                if (ext_a == null || ext_a.cardExt == null) return;

                final CardExt.Entry entry = ext_a.cardExt;
                if (TextUtils.isEmpty(entry.name)) {
                    cardholder.nameText.setText("");
                } else {
                    cardholder.nameText.setText(entry.name);
                }
                if (TextUtils.isEmpty(entry.districtName)) {
                    cardholder.districtText.setText("");
                } else {
                    cardholder.districtText.setText(entry.districtName);
                }
                if (TextUtils.isEmpty(entry.areaName)) {
                    cardholder.areaText.setText("");
                } else {
                    cardholder.areaText.setText(entry.areaName);
                }
                // The divider between district and area shows only when both are present, and
                // stays INVISIBLE otherwise so the layout keeps its space.
                if (!TextUtils.isEmpty(entry.districtName) && !TextUtils.isEmpty(entry.areaName)) {
                    cardholder.divider.setVisibility(View.VISIBLE);
                } else {
                    cardholder.divider.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(entry.housesStateDesc)) {
                    cardholder.stateText.setText(entry.housesStateDesc);
                    cardholder.stateText.setVisibility(View.VISIBLE);
                } else {
                    cardholder.stateText.setText("");
                    cardholder.stateText.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(entry.salestateName)) {
                    cardholder.salesStateText.setText(entry.salestateName);
                    cardholder.salesStateText.setVisibility(View.VISIBLE);
                } else {
                    cardholder.salesStateText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(entry.priceDisplay)) {
                    cardholder.priceText.setText(entry.priceDisplay);
                } else {
                    cardholder.priceText.setText("");
                }
                // The cover is handed to ImageLoader center-cropped even when the URL is empty;
                // what it does with an empty URL is left to ImageLoader.
                ImageLoader.getInstance().loadCenterCrop(context, cardholder.coverImage, entry.cover);

                // Tags are removed before rebuilding because the flow layout is reused across
                // rows. Example: tagsName "a,b,c" adds three tag views in that order.
                cardholder.tagLayout.removeAllViews();
                if (!TextUtils.isEmpty(entry.tagsName)) {
                    final String[] tags = entry.tagsName.split(",");
                    if (tags != null && tags.length > 0) {
                        final List<String> list = Arrays.asList(tags);
                        for (final String tag : list) {
                            cardholder.tagLayout.addView(createTagView(context, tag));
                        }
                        cardholder.tagLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    cardholder.tagLayout.setVisibility(View.INVISIBLE);
                }
                // The card opens BuildingInformationActivity only when both hid and site are set;
                // otherwise the tap is only tracked.
                cardholder.cardLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        if (!TextUtils.isEmpty(entry.hid) && !TextUtils.isEmpty(entry.site)) {
                            Intent intent = new Intent(context, BuildingInformationActivity.class);
                            intent.putExtra("hid", entry.hid);
                            intent.putExtra("city", entry.site);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case REC_CARD_KFT_PIC:
                final RecCardKftPicHolder recCardKftPicHolder = (RecCardKftPicHolder) holder;
                // The long click is bound before ext is validated, as in the other card rows, so
                // delete works on any card.
                recCardKftPicHolder.cardLayout.setOnLongClickListener((view) -> onKftPicLongClick(item, view));
                String extStrPic = item.getExt();
                if (StringUtils.isNullOrEmpty(extStrPic)) return;
                // parseCardExt can return the entry of a default CardExt, which may be null, so
                // the null check is still needed.
                final CardExt.Entry activityEntry = parseCardExt(extStrPic);
                if (activityEntry == null) return;
                recCardKftPicHolder.cardLayout.setOnClickListener((v) -> onKftPicClick(activityEntry, v));
                recCardKftPicHolder.titleText.setText(activityEntry.activityTitle);
                recCardKftPicHolder.deadlineText.setText(activityEntry.activityDeadline);
                // A new cover is loaded only when one is given; with no cover the image view keeps
                // what it showed before.
                if (!TextUtils.isEmpty(activityEntry.activityCover)) {
                    Glide.with(context).load(activityEntry.activityCover).placeholder(2131232136).into(recCardKftPicHolder.coverImage);
                }

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    recCardKftPicHolder.timeText.setVisibility(View.VISIBLE);
                    recCardKftPicHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    recCardKftPicHolder.timeText.setVisibility(View.GONE);
                    recCardKftPicHolder.timeText.setText("");
                }

                break;

            case REC_CARD_PLAIN_TEXT:
                final PlainCardHolder plainCardHolder = (PlainCardHolder) holder;
                plainCardHolder.bubbleLayout.setOnLongClickListener((view) -> onPlainCardLongClick(item, view));
                String extStrRich = item.getExt();

                // A plain card needs a non-empty ext, a parsed cardExt and a non-empty cardType;
                // any of them missing returns early with the long click already bound.
                if (TextUtils.isEmpty(extStrRich)) return;
                CardRichTextExt cardRichTextExt = GsonUtil.fromJson2(extStrRich, CardRichTextExt.class);
                if (cardRichTextExt == null || cardRichTextExt.cardExt == null) return;
                if (TextUtils.isEmpty(cardRichTextExt.cardExt.cardType)) return;

                RichTextExt richExt = cardRichTextExt.cardExt;
                // The content is styled with the same attribute rules as rich text, so it can hold
                // coloured and clickable ranges.
                spannableString = buildSpannable(richExt.content, richExt.attribute);
                plainCardHolder.contentText.setText(spannableString);

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    plainCardHolder.timeText.setVisibility(View.VISIBLE);
                    plainCardHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    plainCardHolder.timeText.setVisibility(View.GONE);
                    plainCardHolder.timeText.setText("");
                }

                // The status strip shows only when houseStatus is present, with its text cleared
                // otherwise.
                if (TextUtils.isEmpty(cardRichTextExt.cardExt.houseStatus)) {
                    plainCardHolder.stateText.setText("");
                    plainCardHolder.statusLayout.setVisibility(View.GONE);
                } else {
                    plainCardHolder.stateText.setText(cardRichTextExt.cardExt.houseStatus);
                    plainCardHolder.statusLayout.setVisibility(View.VISIBLE);
                }

                break;
            case REC_CARD_CONSULTANT:
                consultantHolder = (ConsultantHolder) holder;
                // The consultant card's long click also opens the delete dialog, through
                // onVrLongClick.
                consultantHolder.cardLayout.setOnLongClickListener((View v) -> onVrLongClick(item, v));

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    consultantHolder.timeText.setVisibility(View.VISIBLE);
                    consultantHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    consultantHolder.timeText.setVisibility(View.GONE);
                    consultantHolder.timeText.setText("");
                }

                String cardExt = item.getExt();
                if (TextUtils.isEmpty(cardExt)) return;
                CardExt toplevel = GsonUtil.fromJson2(cardExt, CardExt.class);
                if (toplevel == null) return;

                if (!TextUtils.isEmpty(toplevel.cardExt.cover)) {
                    Glide.with(context).load(toplevel.cardExt.cover)
                            .placeholder(2131233330)
                            .into(consultantHolder.coverImage);
                }

                if (TextUtils.isEmpty(toplevel.cardExt.name)) {
                    consultantHolder.nameText.setText("");
                    consultantHolder.nameText.setVisibility(View.GONE);
                } else {
                    consultantHolder.nameText.setText(toplevel.cardExt.name);
                    consultantHolder.nameText.setVisibility(View.VISIBLE);
                }

                // The divider follows the name's visibility, using the text just set, so an empty
                // name hides both.
                consultantHolder.nameDivider.setVisibility(TextUtils.isEmpty(consultantHolder.nameText.getText()) ? View.GONE : View.VISIBLE);

                if (TextUtils.isEmpty(toplevel.cardExt.districtName)) {
                    consultantHolder.districtText.setVisibility(View.GONE);
                } else {
                    consultantHolder.districtText.setText(toplevel.cardExt.districtName);
                    consultantHolder.districtText.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(toplevel.cardExt.priceDisplay)) {
                    consultantHolder.priceText.setVisibility(View.GONE);
                } else {
                    consultantHolder.priceText.setText(toplevel.cardExt.priceDisplay);
                    consultantHolder.priceText.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(toplevel.cardExt.tagsName)) {
                    consultantHolder.tag1Text.setVisibility(View.GONE);
                    consultantHolder.tag2Text.setVisibility(View.GONE);
                } else {
                    // The split keeps at most three pieces and only the first two are shown:
                    // "a,b,c,d" gives ["a","b","c,d"], so tag1 reads a and tag2 reads b.
                    String[] tags = toplevel.cardExt.tagsName.split(",", 3);
                    if (tags.length >= 2) {
                        consultantHolder.tag1Text.setText(tags[0]);
                        consultantHolder.tag1Text.setVisibility(View.VISIBLE);
                        consultantHolder.tag2Text.setText(tags[1]);
                        consultantHolder.tag2Text.setVisibility(View.VISIBLE);
                    } else if (tags.length == 1) {
                        consultantHolder.tag1Text.setText(tags[0]);
                        consultantHolder.tag1Text.setVisibility(View.VISIBLE);
                        consultantHolder.tag2Text.setVisibility(View.GONE);
                    } else {
                        consultantHolder.tag2Text.setVisibility(View.GONE);
                        consultantHolder.tag1Text.setVisibility(View.GONE);
                    }
                }
                // The card click is bound before the consultant check, so it opens the building
                // even when no consultant is attached.
                consultantHolder.cardLayout.setOnClickListener((v) -> onHouseCardClick(toplevel, v));
                // With no consultant info the consultant strip is hidden and binding stops, so the
                // phone and chat buttons keep no new listeners for this row.
                if (toplevel.cardExt.zygwInfo == null) {
                    consultantHolder.tagLayout.setVisibility(View.GONE);
                    return;
                }
                consultantHolder.tagLayout.setVisibility(View.VISIBLE);
                CardExt.Entry.Info consultant = toplevel.cardExt.zygwInfo;
                if (!TextUtils.isEmpty(consultant.logo)) {
                    Glide.with(context).load(consultant.logo).placeholder(2131230864).into(consultantHolder.consultantAvatar);
                }

                consultantHolder.consultantNameText.setText(consultant.username);
                // The info line joins tags and years: tags "x" with years "5" gives "x | 5", and
                // tags "x" with no years gives "x | ".
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(consultant.tags)) {
                    builder.append(consultant.tags);
                    builder.append(" | ");
                }
                if (!TextUtils.isEmpty(consultant.years)) {
                    builder.append(consultant.years);
                }
                consultantHolder.consultantInfoText.setText(builder.toString());

                // Both buttons capture this bind's consultant and card, so a recycled row calls or
                // chats with the message now shown.
                consultantHolder.phoneButton.setOnClickListener((v) -> onConsultantPhoneClick(consultant, v));
                consultantHolder.chatButton.setOnClickListener((v) -> onConsultantChatClick(consultant, toplevel, v));
                break;
            case RES_SYS:
                sysHolder = (SysMessageHolder) holder;
                String extStr_ = item.getExt();
                // System messages read their text from cardExt.content in the ext JSON; an empty
                // ext or a failed parse returns and leaves the old text.
                if (TextUtils.isEmpty(extStr_)) return;

                CardExt sysExt = GsonUtil.fromJson2(extStr_, CardExt.class);

                if (sysExt == null || sysExt.cardExt == null) return;
                SpannableString string = new SpannableString(sysExt.cardExt.content);
                int c = ContextCompat.getColor(LejuApplication.getAppContext(), 2131099799);
                // Only characters 1 and 2 of the content are coloured. The content must be at
                // least three characters long, because setSpan rejects an end beyond the text
                // length.
                string.setSpan(new ForegroundColorSpan(c), 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sysHolder.contentText.setText(string);
                sysHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        // A tap on the system text reports the content view's id through
                        // itemClickListener for the host to act on.
                        itemClickListener.onItemAction(v.getId());
                    }
                });
                break;

            case SEND_VOICE:
                sendVoiceHolder = (SendVoiceHolder) holder;
                if (!TextUtils.isEmpty(sendAvatarUrl)) {
                    Glide.with(context).load(sendAvatarUrl).placeholder(2131233257).into(sendVoiceHolder.avatar);
                }
                // The duration comes from voice_length in ext; an unparsable value stays 0 and
                // blanks both duration texts.
                VoiceExt voiceExt = GsonUtil.fromJson2(item.getExt(), VoiceExt.class);

                // A missing voiceExt or an empty length skips the duration texts.
                if (voiceExt != null && !TextUtils.isEmpty(voiceExt.voice_length)) {
                    int length = 0;
                    try {
                        length = Integer.parseInt(voiceExt.voice_length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bar text is blank padding whose width grows with the duration; the
                    // duration text reads, for example, 12'' for twelve seconds.
                    if (length > 0) {
                        sendVoiceHolder.durationText.setText(voiceExt.voice_length + "''");
                        sendVoiceHolder.voiceBarText.setText(makeSpacePadding(length));
                    } else {
                        sendVoiceHolder.voiceBarText.setText("");
                        sendVoiceHolder.durationText.setText("");
                    }
                }

                sendVoiceHolder.failIcon.setOnClickListener(null);
                int voiceStatus = item.getStatus();
                if (voiceStatus == -1) {
                    sendVoiceHolder.sendingProgress.setVisibility(View.VISIBLE);
                    sendVoiceHolder.failIcon.setVisibility(View.GONE);
                } else if (voiceStatus == 0) {
                    sendVoiceHolder.sendingProgress.setVisibility(View.GONE);
                    sendVoiceHolder.failIcon.setVisibility(View.VISIBLE);
                } else {
                    sendVoiceHolder.failIcon.setVisibility(View.GONE);
                    sendVoiceHolder.sendingProgress.setVisibility(View.GONE);
                }

                // The animated play drawable is set and captured first. Rows that are not the
                // playing message swap to the static icon, and the playing row restarts its
                // animation only if the player still reports playback, so scrolling a playing row
                // back in keeps it animated.
                sendVoiceHolder.playIcon.setImageResource(2131233480);
                playingAnimation = (AnimationDrawable) sendVoiceHolder.playIcon.getDrawable();
                if (!item.getUniqueId().equals(playingMessageId)) {
                    sendVoiceHolder.playIcon.setImageResource(2131233483);
                } else if (audioPlayer.isPlaying()) {
                    playingAnimation.start();
                }

                // The failure-icon, bubble-click and bubble-long-click listeners are replaced on
                // every bind, so each captures the current item and position.
                sendVoiceHolder.failIcon.setOnClickListener((View v) -> onSendVoiceRetryClick(item, position, v));
                sendVoiceHolder.bubble.setOnClickListener((View v) -> onSendVoiceClick(item, sendVoiceHolder, v));
                sendVoiceHolder.bubble.setOnLongClickListener((View v) -> onSendTextLongClick(item, v));
                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    sendVoiceHolder.timeText.setVisibility(View.VISIBLE);
                    sendVoiceHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    sendVoiceHolder.timeText.setVisibility(View.GONE);
                    sendVoiceHolder.timeText.setText("");
                }


                break;
            case REC_VOICE:
                recVoiceHolder = (RecVoiceHolder) holder;
                if (!TextUtils.isEmpty(recAvatarUrl)) {
                    Glide.with(context).load(recAvatarUrl).placeholder(2131230864).into(recVoiceHolder.avatar);
                }

                // Received voice rows return early when ext does not parse, which leaves the
                // previous duration, icon and listeners on a recycled row.
                VoiceExt recVoiceExt = GsonUtil.fromJson2(item.getExt(), VoiceExt.class);
                if (recVoiceExt == null) return;
                int duration = 0;
                try {
                    duration = Integer.parseInt(recVoiceExt.voice_length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (duration > 0) {
                    recVoiceHolder.voiceBarText.setText(makeSpacePadding(duration));
                    recVoiceHolder.durationText.setText(duration + "''");
                } else {
                    recVoiceHolder.voiceBarText.setText("");
                    recVoiceHolder.durationText.setText("");
                }

                // Same icon handling as sent voice, with the received-side animated and static
                // drawables.
                recVoiceHolder.playIcon.setImageResource(2131233476);
                playingAnimation = (AnimationDrawable) recVoiceHolder.playIcon.getDrawable();
                if (!item.getUniqueId().equals(playingMessageId)) {
                    recVoiceHolder.playIcon.setImageResource(2131233479);
                } else if (audioPlayer.isPlaying()) {
                    playingAnimation.start();
                }

                recVoiceHolder.bubble.setOnClickListener((View v) -> onRecVoiceClick(item, recVoiceHolder, v));
                recVoiceHolder.bubble.setOnLongClickListener((View v) -> onRecVoiceLongClick(item, v));
                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    recVoiceHolder.timeText.setVisibility(View.VISIBLE);
                    recVoiceHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    recVoiceHolder.timeText.setVisibility(View.GONE);
                    recVoiceHolder.timeText.setText("");
                }

                recVoiceHolder.avatar.setOnClickListener( (View v) -> {
                    onRecVoiceAvatarClick(recVoiceHolder, v);
                });

                break;

            case REC_IMG:
                recImgHolder = (RecImageHolder) holder;
                if (!TextUtils.isEmpty(recAvatarUrl)) {
                    Glide.with(context).load(recAvatarUrl).placeholder(2131232380).into(recImgHolder.avatar);
                }
                // The image URL is the body itself, or the src pulled out of it when the body
                // holds an HTML img tag; an empty body is passed on as is.
                String body = item.getBody();
                String url = TextUtils.isEmpty(body) ? body : body.contains("<img src=") ? extractImgSrc(body) :
                        body;
                Glide.with(context).load(url).placeholder(2131232110).dontAnimate().into(recImgHolder.imageView);
                // The click listener is cleared before the empty-body return, so a recycled row
                // cannot open the previous message's image.
                recImgHolder.bubble.setOnClickListener(null);
                if (TextUtils.isEmpty(item.getBody())) return;
                recImgHolder.bubble.setOnClickListener((View v) -> onRecImgClick(item, v));

                recImgHolder.bubble.setOnLongClickListener((View v) -> onImageLongClick(item, v));

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    recImgHolder.timeText.setVisibility(View.VISIBLE);
                    recImgHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    recImgHolder.timeText.setVisibility(View.GONE);
                    recImgHolder.timeText.setText("");
                }

                recImgHolder.avatar.setOnClickListener( (View v) -> {
                    onRecImgAvatarClick(recImgHolder, v);
                });

                break;

            case SEND_IMG:
                sendImageHolder = (SendImageHolder) holder;
                if (!TextUtils.isEmpty(sendAvatarUrl)) {
                    Glide.with(context).load(sendAvatarUrl).placeholder(2131233257).into(sendImageHolder.avatar);
                }

                // The retry listener is cleared and then set only on status 0, so only failed
                // sends respond to a tap on the icon.
                int sendImgStatus = item.getStatus();

                sendImageHolder.failIcon.setOnClickListener(null);
                if (sendImgStatus == -1) {
                    sendImageHolder.sendingProgress.setVisibility(View.VISIBLE);
                    sendImageHolder.failIcon.setVisibility(View.GONE);
                } else if (sendImgStatus == 0) {
                    sendImageHolder.sendingProgress.setVisibility(View.GONE);
                    sendImageHolder.failIcon.setVisibility(View.VISIBLE);
                    sendImageHolder.failIcon.setOnClickListener((View v) -> onSendImgRetryClick(item, position, v));
                } else {
                    sendImageHolder.failIcon.setVisibility(View.GONE);
                    sendImageHolder.sendingProgress.setVisibility(View.GONE);
                }

                // Both branches load the body into the image view at an override size of 400 by
                // 400, whatever the local path holds.
                String thumbUrl = item.getLocalPath();
                if (!TextUtils.isEmpty(thumbUrl) && thumbUrl.startsWith("file")) {
                    Glide.with(context).load(item.getBody()).override(400, 400)
                            .into(sendImageHolder.imageView);
                } else {
                    Glide.with(context).load(item.getBody())
                            .override(400, 400)
                            .into(sendImageHolder.imageView);
                }

                sendImageHolder.bubble.setOnClickListener((View v) -> onSendImgClick(item, v));
                sendImageHolder.bubble.setOnLongClickListener((View v) -> onSendImgLongClick(item, v));

                if (item.isShowTime && item.getTimeStamp() > 0L) {
                    sendImageHolder.timeText.setVisibility(View.VISIBLE);
                    sendImageHolder.timeText.setText(DateUtils.formatTimestamp(item.getTimeStamp(), "MM月dd日 HH:mm:ss", Locale.getDefault()));
                } else {
                    sendImageHolder.timeText.setVisibility(View.GONE);
                    sendImageHolder.timeText.setText("");
                }

                break;
            case REC_CARD_HOUSETYPE:
                // Ext is parsed before the holder cast, and a missing entry returns with nothing
                // on this row changed.
                String housetypeExtStr = item.getExt();
                if (TextUtils.isEmpty(housetypeExtStr)) return;
                CardExt housetypeExt = GsonUtil.fromJson2(housetypeExtStr, CardExt.class);
                if (housetypeExt == null || housetypeExt.cardExt == null) return;
                typeHolder = (HouseTypeHolder) holder;
                CardExt.Entry housetypCardExt = housetypeExt.cardExt;
                // The main-type label shows only when is_main_housetype is exactly the string "1";
                // otherwise it is INVISIBLE so the layout keeps its space.
                if ("1".equals(housetypCardExt.is_main_housetype)) {
                    typeHolder.mainTagText.setVisibility(View.VISIBLE);
                    typeHolder.mainTagText.setText("主力户型");
                } else {
                    typeHolder.mainTagText.setVisibility(View.INVISIBLE);
                    typeHolder.mainTagText.setText("");
                }
                ImageLoader.getInstance().loadCenterCrop(context, typeHolder.picImage, housetypCardExt.pic_url);
                typeHolder.buildNameText.setText(TextUtils.isEmpty(housetypCardExt.buildName) ? "" : housetypCardExt.buildName);
                typeHolder.stateText.setText(!TextUtils.isEmpty(housetypCardExt.salestateName) ? housetypCardExt.salestateName : "");
                typeHolder.stateText.setVisibility(TextUtils.isEmpty(housetypCardExt.salestateName) ? View.GONE : View.VISIBLE);
                StringBuilder detailBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(housetypCardExt.descrip)) {
                    detailBuilder.append(housetypCardExt.descrip);
                }

                // Missing counts read as 0: hx_room "3", hx_parlor "2" and an empty hx_toilet give
                // "3室2厅0卫".
                String roomTxt = TextUtils.isEmpty(housetypCardExt.hx_room) ? "0" : housetypCardExt.hx_room;
                roomTxt += "室";
                roomTxt += TextUtils.isEmpty(housetypCardExt.hx_parlor) ? "0" : housetypCardExt.hx_parlor;
                roomTxt += "厅";
                roomTxt += TextUtils.isEmpty(housetypCardExt.hx_toilet) ? "0" : housetypCardExt.hx_toilet;
                roomTxt += "卫";

                // The detail line joins description, room text and area with " | ": descrip
                // "South" and jm_area "89" give "South | 3室2厅0卫 | 89". The room text is always
                // included, so the line is never empty.
                if (detailBuilder.length() > 0) {
                    detailBuilder.append(" | ");
                }
                detailBuilder.append(roomTxt);

                if (!TextUtils.isEmpty(housetypCardExt.jm_area)) {
                    detailBuilder.append(" | ");
                    detailBuilder.append(housetypCardExt.jm_area);
                }
                typeHolder.detailText.setVisibility(View.VISIBLE);
                typeHolder.detailText.setText(detailBuilder.toString());
                // The whole card opens the house-type page; onHouseTypeClick ignores the tap
                // unless hid, site and seq are all set.
                typeHolder.getRootView().setOnClickListener((View v) -> onHouseTypeClick(housetypCardExt, v));

                break;
            case REC_CARD_KFT_ACTIVITY:
                typeHolder = (HouseTypeHolder) holder;
                // Activity cards reuse the house-type holder: the title goes into buildNameText,
                // and mainTagText becomes a sign-up deadline label.
                String activityExtStr = item.getExt();
                if (TextUtils.isEmpty(activityExtStr)) return;
                CardExt activityCardExt = GsonUtil.fromJson2(activityExtStr, CardExt.class);
                if (activityCardExt == null || activityCardExt.cardExt == null) return;

                CardExt.Entry activityEntry2 = activityCardExt.cardExt;
                ImageLoader.getInstance().loadCenterCrop(context, typeHolder.picImage, activityEntry2.activity_cover);
                typeHolder.buildNameText.setText(TextUtils.isEmpty(activityEntry2.activity_title) ? "" : activityEntry2.activity_title);
                typeHolder.mainTagText.setVisibility(View.INVISIBLE);
                // The deadline label is set only when both the raw value and its yyyy-MM-dd form
                // are non-empty; otherwise it stays INVISIBLE, as set just above.
                if (!TextUtils.isEmpty(activityEntry2.activity_deadline)) {
                    String timeStamp;
                    timeStamp = DateUtils.formatTimestampString(activityEntry2.activity_deadline, "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(timeStamp)) {
                        typeHolder.mainTagText.setText("报名截止 " + timeStamp);
                        typeHolder.mainTagText.setVisibility(View.VISIBLE);
                    }
                }

                // The time text has three forms: start only gives the prefix plus start, both give
                // prefix, start, " - " and end, and end only gives the bare end date with no
                // prefix.
                String startStr = "";
                String endStr = "";
                if (!TextUtils.isEmpty(activityEntry2.activity_start_time)) {
                    startStr = DateUtils.formatTimestampString(activityEntry2.activity_start_time, "yyyy年MM月dd日");
                }
                if (!TextUtils.isEmpty(activityEntry2.activity_end_time)) {
                    endStr = DateUtils.formatTimestampString(activityEntry2.activity_end_time, "yyyy年MM月dd日");
                }
                StringBuilder activityBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(startStr)) {
                    activityBuilder.append("活动时间:");
                    activityBuilder.append(startStr);
                }
                if (!TextUtils.isEmpty(endStr) && activityBuilder.length() > 0) {
                    activityBuilder.append(" - ");
                }
                if (!TextUtils.isEmpty(endStr)) {
                    activityBuilder.append(endStr);
                }
                // An empty time text is cleared, but detailText's visibility is left as it was.
                if (activityBuilder.length() > 0) {
                    typeHolder.detailText.setVisibility(View.VISIBLE);
                    typeHolder.detailText.setText(activityBuilder.toString());
                } else {
                    typeHolder.detailText.setText("");
                }

                if (TextUtils.isEmpty(activityEntry2.buildName)) {
                    typeHolder.nameText.setText("");
                    typeHolder.nameText.setVisibility(View.INVISIBLE);
                } else {
                    typeHolder.nameText.setText(activityEntry2.buildName);
                    typeHolder.nameText.setVisibility(View.VISIBLE);
                }
                // The action button shows a fixed sign-up label and opens the registration dialog,
                // while the rest of the card opens the detail URL.
                typeHolder.actionText.setVisibility(View.VISIBLE);
                typeHolder.actionText.setText("立即报名");
                typeHolder.actionText.setOnClickListener((View v) -> onActivityRegisterClick(activityEntry2, v));
                typeHolder.getRootView().setOnClickListener((View v) -> onActivityDetailClick(activityEntry2, v));

                break;
            case REC_CARD_VR:
                typeHolder = (HouseTypeHolder) holder;
                String vrExtStr = item.getExt();
                if (TextUtils.isEmpty(vrExtStr)) return;
                CardExt exntity = GsonUtil.fromJson2(vrExtStr, CardExt.class);
                if (exntity == null || exntity.cardExt == null) return;
                CardExt.Entry vrExtEntry = exntity.cardExt;
                // VR cards also reuse the house-type holder, with an extra looping icon animation;
                // setOneShot(false) makes it cycle until the view drops it.
                ImageLoader.getInstance().loadCenterCrop(context, typeHolder.picImage, vrExtEntry.picUrl);
                typeHolder.iconImage.setVisibility(View.VISIBLE);
                typeHolder.iconImage.setImageResource(2131234338);
                AnimationDrawable animationDrawable = (AnimationDrawable) typeHolder.iconImage.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }

                typeHolder.buildNameText.setText(TextUtils.isEmpty(vrExtEntry.hName) ? "" : vrExtEntry.hName);
                typeHolder.stateText.setText(!TextUtils.isEmpty(vrExtEntry.salestateName) ? vrExtEntry.salestateName : "");
                typeHolder.stateText.setVisibility(TextUtils.isEmpty(vrExtEntry.salestateName) ? View.GONE : View.VISIBLE);
                // The detail line joins hxName, houseDesp and jm_area with " | ", skipping empty
                // parts: "A" and "90" give "A | 90".
                builder = new StringBuilder();
                if (!TextUtils.isEmpty(vrExtEntry.hxName)) {
                    builder.append(vrExtEntry.hxName);
                }
                if (!TextUtils.isEmpty(vrExtEntry.houseDesp)) {
                    if (builder.length() > 0) {
                        builder.append(" | ");
                    }
                    builder.append(vrExtEntry.houseDesp);
                }

                if (!TextUtils.isEmpty(vrExtEntry.jm_area)) {
                    if (builder.length() > 0) {
                        builder.append(" | ");
                    }
                    builder.append(vrExtEntry.jm_area);
                }
                // When every part is empty, detailText is neither cleared nor hidden, so it keeps
                // its previous content.
                if (builder.length() > 0) {
                    typeHolder.detailText.setVisibility(View.VISIBLE);
                    typeHolder.detailText.setText(builder.toString());
                }

                // Logged-in users get the guided-viewing action and a root click that both check
                // the audio permission; others get plain preview and card handlers that open the
                // VR page directly.
                if (LoginManager.getInstance().isLoggedIn()) {
                    typeHolder.actionText.setText("发起带看");
                    typeHolder.actionText.setOnClickListener((View v) -> onVrLookClick(vrExtEntry, v));
                    typeHolder.getRootView().setOnClickListener((View v) -> onVrOpenClick(vrExtEntry, v));
                } else {
                    typeHolder.actionText.setText("立即查看");
                    typeHolder.actionText.setOnClickListener((View v) -> onVrPreviewClick(vrExtEntry, v));
                    typeHolder.getRootView().setOnClickListener((View v) -> onVrCardClick(vrExtEntry, v));
                }
                typeHolder.actionText.setVisibility(View.VISIBLE);

                break;

            case REC_CARD_E:
                ticketHolder = (CouponHolder) holder;
                String econExtStr = item.getExt();
                if (TextUtils.isEmpty(econExtStr)) return;
                CardExt econExt = GsonUtil.fromJson2(econExtStr, CardExt.class);
                if (econExt == null || econExt.cardExt == null) return;
                CardExt.Entry econEntry = econExt.cardExt;
                // An E coupon gets its own background and label. The title is followed by a
                // discount phrase only when amount is set: title "T" with amount "50" gives
                // "T优惠50元".
                ticketHolder.bgImage.setImageResource(2131233264);

                builder = new StringBuilder();
                builder.append(econEntry.title);
                if (!TextUtils.isEmpty(econEntry.amount)) {
                    builder.append("优惠");
                    builder.append(econEntry.amount);
                    builder.append("元");
                }

                // The amount string and the size 24 are passed to StringUtils2.applySizeSpan along
                // with the full title.
                CharSequence charSequence = StringUtils2.applySizeSpan(builder.toString(), econEntry.amount, 24);
                ticketHolder.titleText.setText(charSequence);

                // The date line is start alone, or start, " - " and end when end formats to a
                // non-empty string; formatting happens even when the raw values are empty.
                startStr = DateUtils.formatTimestampString(econEntry.start_time, "yyyy年MM月dd日");
                endStr = DateUtils.formatTimestampString(econEntry.end_time, "yyyy年MM月dd日");
                builder = new StringBuilder();
                builder.append(startStr);
                if (!TextUtils.isEmpty(endStr)) {
                    builder.append(" - ");
                    builder.append(endStr);
                }
                ticketHolder.dateText.setText(builder.toString());
                ticketHolder.typeText.setText("E金券");
                ticketHolder.getRootView().setOnClickListener((View v) -> onCouponClick(econEntry, v));

                break;

            case REC_CARD_WISH:
                ticketHolder = (CouponHolder) holder;
                String wishtExtStr = item.getExt();
                if (TextUtils.isEmpty(wishtExtStr)) return;
                CardExt hopeCardExt = GsonUtil.fromJson2(wishtExtStr, CardExt.class);
                if (hopeCardExt == null || hopeCardExt.cardExt == null) return;
                CardExt.Entry hopeCardExtEntry = hopeCardExt.cardExt;
                // Wish coupons append " 抵扣" plus sell_price plus "元" only when a price is set, and
                // size-span the price the way E coupons do.
                ticketHolder.typeText.setText("心愿券");
                ticketHolder.bgImage.setImageResource(2131233265);

                builder = new StringBuilder();
                builder.append(hopeCardExtEntry.title);
                if (!TextUtils.isEmpty(hopeCardExtEntry.sell_price)) {
                    builder.append(" 抵扣" + hopeCardExtEntry.sell_price + "元");
                }

                charSequence = StringUtils2.applySizeSpan(builder.toString(), hopeCardExtEntry.sell_price, 24);

                ticketHolder.titleText.setText(charSequence);

                startStr = DateUtils.formatTimestampString(hopeCardExtEntry.start_time, "yyyy年MM月dd日");
                endStr = DateUtils.formatTimestampString(hopeCardExtEntry.end_time, "yyyy年MM月dd日");
                builder = new StringBuilder();
                builder.append(startStr);
                if (!TextUtils.isEmpty(endStr)) {
                    builder.append(" - ");
                    builder.append(endStr);
                }
                ticketHolder.dateText.setText(builder.toString());
                ticketHolder.getRootView().setOnClickListener((View v) -> onWishCardClick(hopeCardExtEntry, v));
                break;

            // Ticket cards append the ticket value and a fixed suffix to project_name when a value
            // is present, then size-span the value; the date line is fixed text.
            case REC_CARD_TICKET:
                ticketHolder = (CouponHolder) holder;
                String ticketExtStr = item.getExt();
                if (TextUtils.isEmpty(ticketExtStr)) return;
                CardExt hopeCardExt_ = GsonUtil.fromJson2(ticketExtStr, CardExt.class);
                if (hopeCardExt_ == null || hopeCardExt_.cardExt == null) return;
                CardExt.Entry entry_ = hopeCardExt_.cardExt;

                ticketHolder.bgImage.setImageResource(2131233262);
                ticketHolder.typeText.setText("看房车票");

                builder = new StringBuilder();
                builder.append(entry_.project_name);
                if (!TextUtils.isEmpty(entry_.ticket_value)) {
                    builder.append(entry_.ticket_value);
                    builder.append(" 元看房车票");
                }
                charSequence = StringUtils2.applySizeSpan(builder.toString(), entry_.ticket_value, 24);

                ticketHolder.titleText.setText(charSequence);
                ticketHolder.dateText.setText("你买房 我买单 免费车票带您看房");
                ticketHolder.getRootView().setOnClickListener((View v) -> onTicketClick(entry_, v));
                break;
            default:
                break;

        }

        // ESF rows are bound by EsfProvider after the switch. This call is reached only when no
        // case above returned early.
        if (holder instanceof EsfProvider.EsfMessageHolder) {
            EsfProvider.bindMessageItem(context, holder, item, sendAvatarUrl, recAvatarUrl, position);
        }
    }

    /**
     * Cuts the URL out between src=" and " style=, or up to the next quote when no style follows.
     */
    private String extractImgSrc(String body) {
        // Example: for <img src="a.png" style="w:1"> start lands on index 10 and end on the quote
        // at 15, giving "a.png". Without src=" indexOf gives -1, so start is 4. If no closing
        // quote follows either, the whole body is returned.
        int start = body.indexOf("src=\"") + 5;
        int end = body.indexOf("\" style=");
        if (end < start) {
            end = body.indexOf('"', start);
        }
        return end < start ? body : body.substring(start, end);
    }

    /**
     * Opens the detail URL in WebViewActivity; an empty URL only records the tap.
     */
    private void onActivityDetailClick(CardExt.Entry activityEntry2, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(activityEntry2.detail_url)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", activityEntry2.detail_url);
        context.startActivity(intent);
    }

    /**
     * The four avatar handlers differ only in holder type; each reports the avatar view's id, so
     * the host sees the same id whichever row was tapped.
     */
    private void onRichTextAvatarClick(RichTextHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);
        itemClickListener.onItemAction(holder.avatar.getId());
    }

    private void onRecTextAvatarClick(RecTextHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);
        itemClickListener.onItemAction(holder.avatar.getId());
    }
    private void onRecImgAvatarClick(RecImageHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);
        itemClickListener.onItemAction(holder.avatar.getId());
    }
    private void onRecVoiceAvatarClick(RecVoiceHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);
        itemClickListener.onItemAction(holder.avatar.getId());
    }



    /**
     * Scans from the end, so with duplicate unique ids the last match wins. Example: ids [a, b, a]
     * and entity a give 2; no match gives -1. The entity's unique id must not be null.
     */
    public int findPosition(MessageEntity entity) {
        int length = getCount();
        while (length-- > 0) {
            if (entity.getUniqueId().equals(items.get(length).getUniqueId())) {
                return length;
            }
        }
        return -1;
    }

    /**
     * Field initialisers run after the ViewHolder constructor returns, so getRootView() is already
     * inflated when these lookups execute.
     */
    class KftCardHolder extends ViewHolder {
        public TextView timeText;
        public TextView titleText = (TextView) ViewUtil.findView(getRootView(), 2131301298);
        public TextView deadlineText = (TextView) ViewUtil.findView(getRootView(), 2131301608);
        public TextView introText = (TextView) ViewUtil.findView(getRootView(), R.id.intro_text);
        public LinearLayout cardLayout = (LinearLayout) findView(getRootView(), 2131299100);

        public KftCardHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            timeText = (TextView) findView(getRootView(), R.id.time_text);

        }
    }


    class RecCardKftPicHolder extends ViewHolder {
        public TextView titleText = (TextView) findView(getRootView(), R.id.title_text);
        public TextView deadlineText = (TextView) findView(getRootView(), R.id.deadline_text);
        public ImageView coverImage = (ImageView) findView(getRootView(), R.id.cover_image);
        public RelativeLayout cardLayout = (RelativeLayout) findView(getRootView(), R.id.card_layout);
        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);

        public RecCardKftPicHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }


    class SendTextHolder extends ViewHolder {
        TextView timeText = (TextView) findView(getRootView(), R.id.time_text);
        TextView contentText = (TextView) findView(getRootView(), R.id.content_text);
        ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        ProgressBar sendingProgress = (ProgressBar) findView(getRootView(), R.id.pb_sending);
        ImageView failIcon = (ImageView) findView(getRootView(), R.id.msg_status);
        LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);

        public SendTextHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }
    class RecTextHolder extends ViewHolder {

        QMUISpanTouchFixTextView contentText = (QMUISpanTouchFixTextView) findView(getRootView(), R.id.content_text);
        LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);
        ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        TextView timeText = (TextView) findView(getRootView(), R.id.time_text);

        public RecTextHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    class SysMessageHolder extends ViewHolder {
        public TextView contentText = (TextView) findView(getRootView(), R.id.intro_text);


        public SysMessageHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    /**
     * The content text's span-touch setup happens once in the constructor, since recycling keeps
     * the same view.
     */
    class PlainCardHolder extends ViewHolder {
        public QMUISpanTouchFixTextView contentText;
        private RelativeLayout bubbleLayout = (RelativeLayout) findView(getRootView(), 2131297452);
        public TextView stateText = (TextView) findView(getRootView(), R.id.header_text);
        public LinearLayout statusLayout;
        public TextView timeText;

        public PlainCardHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            contentText = (QMUISpanTouchFixTextView) findView(getRootView(), R.id.content_text);
            contentText.enableSpanTouch();
            contentText.setNeedForceEventToParent(true);
            timeText = (TextView) findView(getRootView(), R.id.time_text);
            statusLayout = (LinearLayout) findView(getRootView(), R.id.status_layout);
        }
    }

    /**
     * Holder for UNKNOW and any unmapped types; ButterKnife binds its root view against the
     * adapter's context.
     */
    class PlaceholderHolder extends ViewHolder {
        public PlaceholderHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            ButterKnife.bind(context, getRootView());
        }
    }


    /**
     * speakerIcon and playIcon look up the same view id, so both fields point at the one icon that
     * bindViewHolder animates.
     */
    class SendVoiceHolder extends ViewHolder {
        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);
        public ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        public ProgressBar sendingProgress = (ProgressBar) findView(getRootView(), R.id.pb_sending);
        public ImageView failIcon = (ImageView) findView(getRootView(), R.id.msg_status);
        public TextView durationText = (TextView) findView(getRootView(), R.id.duration_text);
        public ImageView speakerIcon = (ImageView) findView(getRootView(), R.id.play_icon);
        public LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);
        public TextView voiceBarText = (TextView) findView(getRootView(), R.id.voice_bar_text);
        public ImageView playIcon = (ImageView) findView(getRootView(), R.id.play_icon);

        public SendVoiceHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    class RecVoiceHolder extends ViewHolder {
        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);
        public ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        public ImageView playIcon = (ImageView) findView(getRootView(), R.id.play_icon);
        public TextView durationText = (TextView) findView(getRootView(), R.id.duration_text);
        public TextView voiceBarText = (TextView) findView(getRootView(), R.id.voice_bar_text);
        public LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);

        public RecVoiceHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);


        }
    }

    class RecImageHolder extends ViewHolder {
        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);
        public ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        public LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);
        public ImageView imageView = (ImageView) findView(getRootView(), R.id.image_view);

        public RecImageHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    class SendImageHolder extends ViewHolder {

        public TextView timeText = (TextView) ViewUtil.findView(getRootView(), R.id.time_text);
        public ImageView avatar = (ImageView) ViewUtil.findView(getRootView(), R.id.left_avatar);
        public LinearLayout bubble = (LinearLayout) ViewUtil.findView(getRootView(), R.id.bubble);
        public ImageView failIcon = (ImageView) ViewUtil.findView(getRootView(), R.id.msg_status);
        public ImageView imageView = (ImageView) ViewUtil.findView(getRootView(), R.id.image_view);
        public ProgressBar sendingProgress = (ProgressBar) ViewUtil.findView(getRootView(), R.id.pb_sending);

        public SendImageHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    class HouseCardHolder extends ViewHolder {
        public TextView stateText = (TextView) ViewUtil.findView(getRootView(), R.id.state_text);
        public BezelImageView coverImage = (BezelImageView) ViewUtil.findView(getRootView(), 2131298481);
        public TextView nameText = (TextView) ViewUtil.findView(getRootView(), R.id.name_text);
        public TextView districtText = (TextView) ViewUtil.findView(getRootView(), R.id.district_text);
        public View divider = ViewUtil.findView(getRootView(), R.id.divider);
        public TextView areaText = (TextView) ViewUtil.findView(getRootView(), R.id.area_text);
        public TextView salesStateText = (TextView) ViewUtil.findView(getRootView(), R.id.sales_state_text);
        public TextView priceText = (TextView) ViewUtil.findView(getRootView(), R.id.price_text);
        public SingleLineFlowLayout tagLayout = (SingleLineFlowLayout) ViewUtil.findView(getRootView(), R.id.tag_layout);
        public ConstraintLayout cardLayout = (ConstraintLayout) ViewUtil.findView(getRootView(), 2131299376);

        public HouseCardHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    /**
     * Span touch is enabled once in the constructor, unlike RecTextHolder, which enables it on
     * every bind.
     */
    class RichTextHolder extends ViewHolder {
        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);
        public ImageView avatar = (ImageView) findView(getRootView(), R.id.left_avatar);
        public QMUISpanTouchFixTextView contentText =
                (QMUISpanTouchFixTextView) findView(getRootView(), R.id.content_text);
        public LinearLayout bubble = (LinearLayout) findView(getRootView(), R.id.bubble);

        public RichTextHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            contentText.enableSpanTouch();
            contentText.setNeedForceEventToParent(true);

        }
    }

    class ConsultantHolder extends ViewHolder {
        public RelativeLayout topLayout = (RelativeLayout) findView(getRootView(), R.id.top_layout);
        public RelativeLayout cardLayout = (RelativeLayout) findView(getRootView(), R.id.card_layout);
        public TextView headerText = (TextView) findView(getRootView(), R.id.header_text);
        public ImageView coverImage = (ImageView) findView(getRootView(), R.id.cover_image);
        public TextView nameText = (TextView) findView(getRootView(), 2131301750);
        public View nameDivider = findView(getRootView(), R.id.name_divider);
        public TextView districtText = (TextView) findView(getRootView(), R.id.district_text);
        public TextView priceText = (TextView) findView(getRootView(), R.id.price_text);
        public LinearLayout tagLayout = (LinearLayout) findView(getRootView(), 2131299099);
        public TextView tag1Text = (TextView) findView(getRootView(), R.id.tag1_text);
        public TextView tag2Text = (TextView) findView(getRootView(), R.id.tag2_text);
        public ImageView consultantAvatar = (ImageView) findView(getRootView(), R.id.consultant_avatar);
        public TextView consultantNameText = (TextView) findView(getRootView(), R.id.consultant_name_text);
        public TextView consultantInfoText = (TextView) findView(getRootView(), R.id.consultant_info_text);
        public LinearLayout chatButton = (LinearLayout) findView(getRootView(), R.id.chat_button);
        public LinearLayout phoneButton = (LinearLayout) findView(getRootView(), R.id.phone_button);

        public TextView timeText = (TextView) findView(getRootView(), R.id.time_text);

        public ConsultantHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    /**
     * nameText is looked up with the district_text id, and the activity case writes the building
     * name into it.
     */
    class HouseTypeHolder extends ViewHolder {
        public TextView mainTagText = (TextView) findView(getRootView(), R.id.main_tag_text);
        public ImageView picImage = (ImageView) findView(getRootView(), R.id.pic_image);
        public TextView nameText = (TextView) findView(getRootView(), R.id.district_text);
        public ImageView iconImage = (ImageView) findView(getRootView(), R.id.icon_image);
        public TextView buildNameText = (TextView) findView(getRootView(), R.id.build_name_text);
        public TextView stateText = (TextView) findView(getRootView(), R.id.sales_state_text);

        public TextView detailText = (TextView) findView(getRootView(), R.id.detail_text);
        public TextView actionText = (TextView) findView(getRootView(), R.id.action_text);

        public HouseTypeHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);

        }
    }

    /**
     * dateText and typeText point at the detail_text and split_text views of the coupon layout.
     */
    class CouponHolder extends ViewHolder {
        public TextView titleText = (TextView) findView(getRootView(), R.id.tvTitle);
        public TextView dateText = (TextView) findView(getRootView(), R.id.detail_text);
        public ImageView bgImage = (ImageView) findView(getRootView(), R.id.content_bg);
        public TextView typeText = (TextView) findView(getRootView(), R.id.split_text);

        public CouponHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }
    }

    /**
     * Every long-press handler opens the delete dialog with the same callback pair: onFailure
     * removes the message locally, onSuccess calls onResendResult. Returning true consumes the
     * long press so no click follows it.
     */
    private boolean onKftCardLongClick(MessageEntity item, View view) {
        showDeleteDialog(item, item.getUniqueId(), new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        });
        return true;
    }

    /**
     * The text card sends its link through UrlRouter.openLink, while the picture card below uses
     * UrlRouter.routeLink.
     */
    private void onActivityLinkClick(ActivityExt entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        UrlRouter.openLink(context, entry.activityLink);
    }

    private void onKftPicClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        UrlRouter.routeLink(context, entry.activityLink);
    }

    private boolean onKftPicLongClick(MessageEntity item, View v) {
        showDeleteDialog(item, item.getUniqueId(), new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        });
        return true;
    }

    private boolean onPlainCardLongClick(MessageEntity item, View v) {
        showDeleteDialog(item, item.getUniqueId(), new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        });
        return true;
    }

    /**
     * Opens the building through BuildingInformationActivity.launch, only when both site and hid
     * are present.
     */
    private void onHouseCardClick(CardExt toplevel, View v) {
        AnalyticsAgent.trackViewClick(v);

        if (TextUtils.isEmpty(toplevel.cardExt.site) || TextUtils.isEmpty(toplevel.cardExt.hid)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", toplevel.cardExt.site);
        intent.putExtra("hid", toplevel.cardExt.hid);
        BuildingInformationActivity.launch(context, intent);
    }

    private boolean onVrLongClick(MessageEntity item, View v) {
        showDeleteDialog(item, item.getUniqueId(), new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        });
        return true;
    }

    /**
     * Adds the zid parameter unless zid is empty or the URL already has it: "vr?id=7" with zid "9"
     * opens "vr?id=7&zid=9". The contains check matches the text zid anywhere in the URL.
     */
    private void onVrPreviewClick(final CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);

        if (TextUtils.isEmpty(entry.vr_app_url)) {
            return;
        }
        if (TextUtils.isEmpty(zid)) {
            openVrWebView(entry.vr_app_url, entry);
        } else {
            if (entry.vr_app_url.contains("zid")) {
                openVrWebView(entry.vr_app_url, entry);
            } else {
                openVrWebView(entry.vr_app_url + "&zid=" + zid, entry);
            }
        }
    }


    /**
     * Same URL building as onVrPreviewClick; this one is bound to the card body for logged-out
     * users.
     */
    private void onVrCardClick(final CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.vr_app_url)) {
            return;
        }

        if (TextUtils.isEmpty(zid)) {
            openVrWebView(entry.vr_app_url, entry);
        } else {
            if (entry.vr_app_url.contains("zid")) {
                openVrWebView(entry.vr_app_url, entry);
            } else {
                openVrWebView(entry.vr_app_url + "&zid=" + zid, entry);
            }
        }
    }

    /**
     * If the audio permission is already granted the VR page opens at once with the show-take-look
     * flag; otherwise it opens only after PermissionHelper reports a grant. context is cast to
     * FragmentActivity, so the host must be one.
     */
    private void onVrOpenClick(final CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);

        if (TextUtils.isEmpty(entry.vr_app_url)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(android.Manifest.permission.RECORD_AUDIO)) {
            openVr(entry, "&showtakelook=on");
        } else {
            checkPermissionThenOpenVr(activity, entry, "&showtakelook=on");
        }

    }

    /**
     * Only granted() acts; a denial or a rationale prompt leaves the VR page unopened with no
     * further feedback.
     */
    private void checkPermissionThenOpenVr(FragmentActivity activity, CardExt.Entry entry, String urlAppend) {
        PermissionHelper.Companion.request(activity, new PermissionDescriptor.RecordAudioPermission(), new PermissionCallback() {
            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {

            }

            @Override
            public void granted(Permission permission) {
                openVr(entry, urlAppend);
            }

            @Override
            public void denied(Permission permission) {

            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * The extra flags go before zid: "vr?id=7" with "&showtakelook=on" and zid "9" becomes
     * "vr?id=7&showtakelook=on&zid=9".
     */
    private void openVr(CardExt.Entry entry, String urlAppend) {
        if (TextUtils.isEmpty(zid)) {
            openVrWebView(entry.vr_app_url + urlAppend, entry);
        } else {
            if (entry.vr_app_url.contains("zid")) {
                openVrWebView(entry.vr_app_url + urlAppend, entry);
            } else {
                openVrWebView(entry.vr_app_url + urlAppend + "&zid=" + zid, entry);
            }
        }
    }

    /**
     * Like onVrOpenClick, but it also adds takelook=on, which marks the start of a guided viewing.
     */
    private void onVrLookClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.vr_app_url)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(android.Manifest.permission.RECORD_AUDIO)) {
            openVr(entry, "&showtakelook=on&takelook=on");
        } else {
            checkPermissionThenOpenVr(activity, entry, "&showtakelook=on&takelook=on");
        }

    }

    /**
     * Every VR page gets the URL, a "vr" type and the consultant, VR, building and city ids, plus
     * the VR picture URL.
     */
    private void openVrWebView(String url, CardExt.Entry entry) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", "vr");
        intent.putExtra("consultantUids", entry.consultant_live_uid);
        intent.putExtra("vr_id", entry.hx_house_vr_id);
        intent.putExtra("hid", entry.hid);
        intent.putExtra("city", entry.city);
        // 传过去的是对应的vr图片的地址
        intent.putExtra("vrHouseImg", entry.picUrl);
        context.startActivity(intent);
    }

    /**
     * House-type pages need hid, site and seq; the id extra is always sent as an empty string.
     */
    private void onHouseTypeClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.hid) || TextUtils.isEmpty(entry.site) || TextUtils.isEmpty(entry.seq)) {
            return;
        }
        Intent intent = new Intent(context, HouseTypeInformationActivity.class);
        intent.putExtra("city", entry.site);
        intent.putExtra("hid", entry.hid);
        intent.putExtra("seq", entry.seq);
        intent.putExtra("id", "");
        context.startActivity(intent);
    }

    /**
     * The dialog opens only when ClickThrottle.INSTANCE.isWithinInterval() returns false, so rapid
     * repeated taps do not stack dialogs. city and hid are required.
     */
    private void onActivityRegisterClick(final CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);

        if (!ClickThrottle.INSTANCE.isWithinInterval()) { // 屏幕快速点击

            if (TextUtils.isEmpty(entry.hid) || TextUtils.isEmpty(entry.city)) {
                return;
            }
            // A double-brace initialiser builds the form parameters: type is always "3", line_id
            // and activity_id are added only when present, and uid only for logged-in users.
            final HashMap<String, String> values = new HashMap<String, String>() {{
                put("city", entry.city);
                put("hid", entry.hid);
                put("type", "3");
                if (!TextUtils.isEmpty(entry.line_id)) {
                    put("line_id", entry.line_id);
                }

                if (!TextUtils.isEmpty(entry.activity_id)) {
                    put("activity_id", entry.activity_id);

                }

                if (LoginManager.getInstance().isLoggedIn()) {
                    put("uid", LoginManager.getInstance().getUid());
                }
            }};

            // The success and failure callbacks are empty, so the adapter takes no action after a
            // submission.
            new ConsultingDialog.Builder(context)
                    .setTitle("活动报名")
                    .setSubtitle("请您填写信息,如有活动及时通知您")
                    .setSubmitText("确认")
                    .setNormalParams(values)
                    .isActivityWithNumber(true)
                    .setmCommitApiListener(new ConsultingDialog.CommitApiListener() {
                        @Override
                        public void onSuccess(RegistInfoBean registInfo) {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Logged-out users are reported to the host through itemClickListener with the view id;
     * logged-in users open the coupon URL with type coupon_e.
     */
    private void onCouponClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.url)) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            itemClickListener.onItemAction(v.getId());
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("type", "coupon_e");
            intent.putExtra("url", entry.url);
            context.startActivity(intent);
        }

    }

    /**
     * The wish and ticket handlers open the URL in WebViewActivity with no type and no login
     * check.
     */
    private void onWishCardClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.url)) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", entry.url);
        context.startActivity(intent);

    }


    private void onTicketClick(CardExt.Entry entry, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(entry.url)) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", entry.url);
        context.startActivity(intent);
    }

    /**
     * The dial string joins the mobile number and extension with a comma, as in "100,23". context
     * is cast to Activity for the dialog.
     */
    private void onConsultantPhoneClick(CardExt.Entry.Info consultant, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(consultant.mobileTel)) return;

        PhoneCaller.showDialDialog((Activity)context, consultant.mobileTel + "," + consultant.subPhone);
    }

    /**
     * Opens a new chat with the consultant, tied to the building hid and city. chat_type 3 and
     * bottom_tab true are fixed, and both imid and hid must be present.
     */
    private void onConsultantChatClick(CardExt.Entry.Info consultant, CardExt ext, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (TextUtils.isEmpty(consultant.imid) || TextUtils.isEmpty(ext.cardExt.hid)) return;
        Intent intent = new Intent();
        intent.putExtra("to_uid", consultant.imid);
        intent.putExtra("to_avatar", consultant.logo);
        intent.putExtra("to_nick", consultant.username);
        intent.putExtra("msg_group", consultant.groupImid);
        intent.putExtra("ext_hid", ext.cardExt.hid);
        intent.putExtra("consultantName", consultant.username);
        intent.putExtra("serviceExperiment", consultant.years);
        intent.putExtra("city", ext.cardExt.site);
        intent.putExtra("chat_type", 3);
        intent.putExtra("bottom_tab", true);
        ChatActivity.launch(context, intent);
    }

    /**
     * The tag view is inflated with a null parent, so the layout root's layout_* attributes are
     * not applied before it is added to the flow layout.
     */
    private TextView createTagView(Context context, String tag) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(2131493154, null);
        view.setText(tag);
        return view;
    }


    /**
     * Returns the parsed entry, or on failure the entry of a freshly constructed CardExt, so
     * callers must still check the result for null.
     */
    private CardExt.Entry parseCardExt(String jsonstring) {
        CardExt cardExt = GsonUtil.fromJson2(jsonstring, CardExt.class);
        if (cardExt != null && cardExt.cardExt != null) {
            return cardExt.cardExt;
        }
        return new CardExt().cardExt;
    }

    private boolean onImageLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }


    private boolean onConsultantLongClick(MessageEntity item, View v) {
        showDeleteDialog(item, item.getUniqueId(), new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        });
        return true;
    }

    /**
     * Sent and received image taps open PhotoViewActivity with the raw body as the URI, not the
     * src extracted for display.
     */
    private void onSendImgClick(MessageEntity item, View v) {
        AnalyticsAgent.trackViewClick(v);
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("arg_uri", item.getBody());
        context.startActivity(intent);
    }

    /**
     * The retry handlers all go through showResendDialog; the actual resend is left to
     * resendListener.
     */
    private void onSendImgRetryClick(final MessageEntity item, final int position, View v) {
        AnalyticsAgent.trackViewClick(v);

        showResendDialog(item, position);
    }

    private boolean onSendImgLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }

    private void onRecImgClick(MessageEntity item, View v) {
        AnalyticsAgent.trackViewClick(v);
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("arg_uri", item.getBody());
        context.startActivity(intent);
    }

    private void onRecTextRetryClick(final MessageEntity item, final int position, View v) {
        AnalyticsAgent.trackViewClick(v);
        showResendDialog(item, position);
    }

    private void onSendVoiceRetryClick(final MessageEntity item, final int position, View v) {
        AnalyticsAgent.trackViewClick(v);

        showResendDialog(item, position);
    }

    /**
     * A second tap on the playing row stops playback and clears playingMessageId. Any other tap
     * claims the id first, so a later bind treats this row as the playing one.
     */
    private void onSendVoiceClick(MessageEntity item, SendVoiceHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);

        String url = "";
        if (playingMessageId.equals(item.getUniqueId())) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                playingMessageId = "";
                return;
            }
        }
        playingMessageId = item.getUniqueId();
        String uri = item.getLocalPath();
        if (!StringUtils.isNullOrEmpty(uri)) {
            Uri path = Uri.parse(uri);
            if (path != null && "file".equals(path.getScheme())) {
                String localPath = path.getPath();
                File file = new File(localPath);
                if (file.exists()) {
                    url = localPath;
                }
            }
        }
        // Otherwise the body is read as JSON and its mp3 field is used; non-object JSON or a parse
        // error leaves the URL empty.
        if (TextUtils.isEmpty(url)) {
            try {
                final String body = item.getBody();
                final Object json = new JSONTokener(body).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject entity = (JSONObject) json;
                    url = entity.optString("mp3");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no playable URL the handler returns with playingMessageId still set to this
        // message.
        if (TextUtils.isEmpty(url)) return;

        holder.playIcon.setImageResource(2131233480);
        playingAnimation = (AnimationDrawable) holder.playIcon.getDrawable();

        // On completion the shared animation is stopped, the id cleared and this holder's icon set
        // static. If playback is replaced by another row first, playingAnimation already points at
        // that row.
        audioPlayer.playVoice(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playingAnimation != null && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                playingMessageId = "";
                holder.playIcon.setImageResource(2131233483);
            }
        }, playingAnimation, holder.playIcon, 0);
    }

    /**
     * Starts with one space and adds one per second, stopping after the pass where i is 20: length
     * 3 gives 4 spaces, and any length of 21 or more gives 22.
     */
    private String makeSpacePadding(int length) {
        String pad = " ";
        for (int i = 0; i < length; ++i) {
            pad = pad + " ";
            if (i == 20) break;
        }
        return pad;
    }

    /**
     * Same toggle as the sent side, but the animated icon is set before the URL check, so an empty
     * body still swaps the icon.
     */
    private void onRecVoiceClick(MessageEntity item, RecVoiceHolder holder, View v) {
        AnalyticsAgent.trackViewClick(v);
        if (playingMessageId.equals(item.getUniqueId())) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                playingMessageId = "";
                return;
            }
        }
        playingMessageId = item.getUniqueId();

        holder.playIcon.setImageResource(2131233476);
        playingAnimation = (AnimationDrawable) holder.playIcon.getDrawable();

        // A JSON body with a non-null mp3 field gives that field; a body that is not JSON throws
        // and is kept as the URL: "v.mp3" stays "v.mp3".
        String body = item.getBody();
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject json = new JSONObject(body);
                if (!json.isNull("mp3")) {
                    body = json.optString("mp3");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(body)) return;

        audioPlayer.playVoice(body, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playingAnimation != null && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                playingMessageId = "";
                holder.playIcon.setImageResource(2131233479);
            }
        }, playingAnimation, holder.playIcon, 1);
    }

    private boolean onRecVoiceLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }

    private boolean onSendTextLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }

    private boolean onRecTextLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }

    private boolean onRichTextLongClick(final MessageEntity item, View v) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public boolean onFailure(int code, String desc) {
                deleteFailedMessage(item);
                return false;
            }

            @Override
            public void onSuccess(int code, String path) {
                onResendResult(code, item);
            }
        };
        showDeleteDialog(item, item.getUniqueId(), callback);
        return true;
    }

    /**
     * The confirm button deletes through deleteMessage and the cancel button only dismisses; the
     * callback reports the outcome only when the delete goes over the network.
     */
    private void showDeleteDialog(final MessageEntity item, final String mid, final ResponseCallback callback) {
        new AlertDialogBuilder(context)
                .setTitle(2131820755)
                .setPositiveButton(R.string.confirm, ((dialog, which) -> deleteMessage(mid, callback, item, dialog, which)))
                .setNegativeButton(R.string.cancel, ((dialog, which) -> {
                    AnalyticsAgent.trackDialogClick(dialog, which);
                    dialog.dismiss();
                }))
                .create()
                .show();
    }

    /**
     * The confirm button hands the message and its bound position to resendListener through
     * onResendConfirmed.
     */
    private void showResendDialog(final MessageEntity item, final int position) {
        new AlertDialogBuilder(context)
                .setMessage("重新发送这条消息?")
                .setPositiveText("确定", ((dialog, which) -> onResendConfirmed(item, position, dialog, which)))
                .setNegativeText("取消", (dialog, which) -> {
                    AnalyticsAgent.trackDialogClick(dialog, which);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Online, EIMManager.INST.delMsg deletes remotely and reports through the callback; offline,
     * the store row and list item are removed at once and the list refreshed.
     */
    private void deleteMessage(String mid, ResponseCallback callback, MessageEntity item, DialogInterface dialog, int which) {
        AnalyticsAgent.trackDialogClick(dialog, which);
        if (NetworkUtils.isNetworkConnected()) {
            EIMManager.INST.delMsg(mid, callback);
        } else {
            MessageStore.getInstance().deleteMessages("message_id=?", new String[]{mid});
            items.remove(item);
            notifyDataSetChanged();
        }


    }

    /**
     * The dialog is dismissed whether or not a resend listener is set.
     */
    private void onResendConfirmed(final MessageEntity item, final int position, DialogInterface dialog, int which) {
        AnalyticsAgent.trackDialogClick(dialog, which);
        if (resendListener != null) {
            resendListener.onResend(item, position);
        }
        dialog.dismiss();
    }

    public interface OnResendListener {
        void onResend(MessageEntity item, int position);
    }

    public interface OnItemActionListener {
        void onItemAction(int toucheTargetId);
    }

    /**
     * A null message or an empty unique id does nothing. The store row is deleted only when code
     * is 0, but the list item is removed for any code, through a UiHandler on the main looper.
     */
    private void onResendResult(int code, MessageEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUniqueId())) {
            return;
        }
        if (code == 0) {
            MessageStore.getInstance().deleteMessages("message_id=?", new String[]{entity.getUniqueId()});
        }

        UiHandler mainHandler = new UiHandler(Looper.getMainLooper());
        mainHandler.runTask(() -> removeMessageItem(entity));
    }

    /**
     * The store row is deleted on the calling thread, and the list removal is posted to the main
     * looper.
     */
    private void deleteFailedMessage(MessageEntity item) {
        MessageStore.getInstance().deleteMessages("message_id=?", new String[]{item.getUniqueId()});
        UiHandler mainHandler = new UiHandler(Looper.getMainLooper());
        mainHandler.runTask(() -> removeMessageEntry(item));
    }

    /**
     * removeMessageEntry and removeMessageItem both remove the item and refresh the list, running
     * on the main looper when reached through the callbacks.
     */
    private void removeMessageEntry(MessageEntity item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    private void removeMessageItem(MessageEntity item) {
        items.remove(item);
        notifyDataSetChanged();
    }
    /**
     * Only acts on Spannable text. It copies the text, clears every span on the copy, then re-adds
     * URL spans: http and https links become UrlClickSpans that open in-app, and other schemes
     * keep their original URLSpan.
     */
    private void linkifyUrls(final CharSequence text, TextView textView) {
        if (text == null || text.length() == 0) return;
        if (text instanceof Spannable) {
            final int end = text.length();
            Spannable spannable = (Spannable) text;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            // clearSpans drops every copied span, including any images from expression formatting,
            // so after this only link spans remain on the rewritten text.
            sb.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                // An empty URL on any span stops the method, leaving the view's text as set
                // earlier, even if other spans were already rebuilt.
                if (url == null || TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    UrlClickSpan clickableSpan = new UrlClickSpan(urlSpan.getURL());
                    sb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    sb.setSpan(urlSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // The view's text is replaced only when at least one URL span was found.
            if (urlSpans.length > 0) {
                textView.setText(sb);
            }
        }
    }


    /**
     * Plain items get content and a newline; styled items also get a divider line when another
     * item follows. [styled, plain, styled] gives styled, divider, plain, styled, each on its own
     * line.
     */
    private SpannableStringBuilder buildRichText(List<RichTextExt> richList) {
        SpannedTextBuilder builder = new SpannedTextBuilder();
        if (richList == null || richList.size() == 0) return builder;
        for (int i = 0; i < richList.size(); ++i) {
            RichTextExt item = richList.get(i);
            if (item.attribute == null || item.attribute.length == 0) {
                builder.append(item.content);
                builder.append("\n");
                continue;
            }
            SpannableString spanText = buildStyledText(item.content, item.attribute);
            builder.append(spanText);
            builder.append("\n");
            if (i + 1 != richList.size()) {
                builder.appendImage("", new LineImageSpan(context, 2131231301));
                builder.append("\n");
            }
        }
        return builder;
    }

    /**
     * Draws its drawable as a 900 by 1 line, centred vertically in the text line, to separate
     * rich-text groups.
     */
    public class LineImageSpan extends ImageSpan {


        public LineImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            // Bounds are forced to 900 by 1 before drawing. The translate centres the line: with
            // top 10 and bottom 50, transY is (40 - 1) / 2 + 10 = 29.
            Drawable b = getDrawable();
            b.setBounds(0, 0, 900, 1);

            canvas.save();
            int transY = (bottom - top - b.getBounds().bottom) / 2
                    + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Reports the drawable's bound width and, when font metrics are given, centres it a
         * quarter of the font height above the baseline. Font top -30, bottom 10 and height 2 give
         * ascent -11 and descent -9.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 4;
                int halfDrHeight = drHeight / 2;
                fm.ascent = -(centerY + halfDrHeight);
                fm.top = fm.ascent;
                fm.bottom = halfDrHeight - centerY;
                fm.descent = fm.bottom;
            }
            return rect.right;
        }
    }

    /**
     * Each group's items are styled and placed one per line, with a divider after every group
     * except the last. richList must not be null, because it is not checked.
     */
    private SpannableStringBuilder buildRobotText(List<List<RichTextExt>> richList) {
        SpannedTextBuilder builder = new SpannedTextBuilder();
        for (int i = 0; i < richList.size(); ++i) {
            List<RichTextExt> group = richList.get(i);
            for (RichTextExt item : group) {
                SpannableString spanText = buildStyledText(item.content, item.attribute);
                builder.append(spanText).append("\n");
            }
            if (i + 1 != richList.size()) {
                builder.appendImage("", new LineImageSpan(context, 2131231301));
                builder.append("\n");
            }
        }
        return builder;
    }


    /**
     * Delegates to buildStyledText, which plain cards use for their content.
     */
    private SpannableString buildSpannable(String content, RichTextExt.Attr[] attributes) {

        return buildStyledText(content, attributes);
    }

    /**
     * content must not be null, because SpannableString requires it. Each attr may set a colour, a
     * start/end range and a link; the colour carries over to later attrs that set none.
     */
    private SpannableString buildStyledText(String content, RichTextExt.Attr[] attributes) {
        SpannableString spannableString = new SpannableString(content);
        int foreColor = ContextCompat.getColor(LejuApplication.getAppContext(), 2131099680);
        // A null attributes array leaves the content unstyled.
        if (attributes == null) return spannableString;
        // Example: attrs colour "#FF0000" with range 2 to 5, then a range 6 to 8 with no colour,
        // make both ranges red.
        for (final RichTextExt.Attr attr : attributes) {
            if (!TextUtils.isEmpty(attr.color)) {
                try {
                    foreColor = Color.parseColor(attr.color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int start = 0;
            int end = 0;
            if (!TextUtils.isEmpty(attr.start)) {
                try {
                    start = Integer.parseInt(attr.start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(attr.end)) {
                try {
                    end = Integer.parseInt(attr.end);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A link with equal bounds, including both missing, covers the whole content; an end
            // past the text is clamped and a start after the end resets to 0.
            if (!TextUtils.isEmpty(attr.link)) {
                if (start == end) {
                    start = 0;
                    end = content.length();
                } else {
                    if (end > content.length()) {
                        end = content.length();
                    }
                    if (start > end) {
                        start = 0;
                    }
                }
                // The span routes its link through UrlRouter.routeUri when tapped, using the
                // colour that was current for this attr.
                ColorClickableSpan clickableSpan = new ColorClickableSpan(foreColor,
                        foreColor, linkPaddingH, linkPaddingV) {

                    @Override
                    public void onSpanClick(View widget) {
                        if (TextUtils.isEmpty(attr.link)) {
                            return;
                        }
                        Uri uri = Uri.parse(attr.link);
                        if (uri == null) return;
                        UrlRouter.routeUri(context, uri);
                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                // A plain colour span needs a non-negative start and a non-empty range. Missing or
                // unparsable bounds read as 0, so a missing end skips the span.
                if (start < 0 || end <= 0 || start >= end) continue;
                spannableString.setSpan(new ForegroundColorSpan(foreColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Opens only http and https URLs, in WebViewActivity; other schemes record the tap and do
     * nothing.
     */
    private class UrlClickSpan extends ClickableSpan {

        private String url;

        public UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            AnalyticsAgent.trackViewClick(widget);
            if (url == null || TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }

    }


}
