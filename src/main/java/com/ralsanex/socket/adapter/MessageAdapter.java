/*
 * Builds the chat list rows for a list of IMMessage objects. updataItems replaces the list and
 * copies fields from each message's ext JSON into its extra bundle. getItemViewType then maps
 * direct_type, the type string and those bundle values to one of the view-type constants.
 * buildView picks a layout for that type and reuses convertView only when it was inflated for the
 * same type. It binds the per-type content, then the avatar and the timestamp. Clicks are passed
 * to a RetryListener, and the playingMsgId field is shared by all voice rows so only one of them
 * shows its playing animation.
 */
package com.ralsanex.socket.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.util.AudioHelper;
import com.ralsanex.socket.util.Expressions;
import com.ralsanex.socket.util.StringUtil;
import com.ralsanex.socket.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the inherited items list. The constants below are the values getItemViewType
 * returns and buildView switches on, and getViewTypeCount reports 26 so the non-negative constants
 * 0 to 25 fit within it.
 */
public class MessageAdapter extends AbstractAdapter<IMMessage> {

    /**
     * Several types share one layout in buildView. For example, RECEIVE_TEXT and CLERK both use
     * chat_msg_left, and every file, location, video, red packet, transfer and coupon type uses
     * chat_msg_unsupport.
     */
    private static final int VIEW_TYPE_SEND_TEXT = 0; // 发送文本
    private static final int VIEW_TYPE_RECEIVE_TEXT = 1; // 接受文本
    private static final int VIEW_TYPE_RECEIVE_VIDEO = 12; // 视频
    private static final int VIEW_TYPE_SEND_VEDIO = 11; // 发送视频
    private static final int VIEW_TYPE_RED_PACKET = 14; // 红包
    private static final int VIEW_TYPE_MONEY = 15; // 转账
    private static final int VIEW_TYPE_COUPONS = 16; // 优惠券
    private static final int VIEW_TYPE_RECEIVE_FILE = 10; // 接收文件
    private static final int VIEW_TYPE_SEND_FILE = 9; // 发送文件
    private static final int VIEW_TYPE_RECEIVE_LOC = 8; // 接受位置
    private static final int VIEW_TYPE_SEND_LOC = 7; // 发送位置
    private static final int VIEW_TYPE_RECEIVE_VOICE = 6; // 接受语音
    private static final int VIEW_TYPE_SEND_VOICE = 5; // 发送语音
    private static final int VIEW_TYPE_RECEIVE_IMAGE = 4; // 接受图片
    private static final int VIEW_TYPE_SEND_IMAGE = 3; // 发送图片
    private static final int VIEW_TYPE_ACTIVITE_SERVICE = 2; // 互动
    /**
     * Returned by the 101 branch of getItemViewType for any type string it does not list.
     */
    private static final int VIEW_TYPE_UNSUPPORT = -2; // 不支持的类型
    /**
     * Returned for the "unkonw" type string, for a position outside the list, and for any
     * direct_type other than 100 or 101.
     */
    private static final int VIEW_TYPE_UNKNOW = -1; // 除上面以外的未定义的类型
    private static final int VIEW_TYPE_CLERK = 13; // 置业管家
    /**
     * The INFO types and ZB_SP are chosen only for "kdlj_service" messages, by the bundle's
     * serviceType. The mapping is 3 to INFO_YH, 5 to INFO_KF, 8 to INFO_SP, 9 to INFO_HP and 14 to
     * ZB_SP. INFO_TJ and INFO_ZMT/ZT/ZB are not produced by getItemViewType.
     */
    private static final int VIEW_TYPE_INFO_YH = 17;
    private static final int VIEW_TYPE_INFO_SP = 18;
    private static final int VIEW_TYPE_INFO_HP = 19;
    private static final int VIEW_TYPE_INFO_TJ = 20;
    private static final int VIEW_TYPE_INFO_ZMT = 21;
    private static final int VIEW_TYPE_INFO_ZT = 22;
    private static final int VIEW_TYPE_INFO_ZB = 23;
    private static final int VIEW_TYPE_INFO_KF = 24;
    private static final int VIEW_TYPE_ZB_SP = 25;

    Context mContext;
    /**
     * Holds the message id of the voice row whose clip was last started from this adapter, and is
     * empty after a stop. buildView compares it with each voice row to decide whether to restart
     * that row's animation when the row is rebound.
     */
    String playingMsgId = "";
    /**
     * Caches in memory and on disk. It is used for message and service images, while avatars get
     * their own options with a fallback image.
     */
    private final DisplayImageOptions mOptions;
    final AudioHelper mAudioHelper;
    /**
     * Fetched lazily in buildView. The two service-row inflaters use it too, which works because
     * they are only called from buildView after it has been assigned.
     */
    private ImageLoader mImageLoader;
    /**
     * Avatar URL for rows with direct_type 101. When it is empty, buildView falls back to a
     * bundled drawable chosen by the bundle's hid.
     */
    private String fromIcon = "";
    /**
     * Avatar URL for rows with direct_type 100. When it is empty, buildView falls back to a
     * bundled drawable.
     */
    private String toIcon = "";
    /**
     * Plain tag set on every row that buildView has bound. Together with the keyed view-type tag,
     * it decides whether a convertView may be reused.
     */
    private static final String MESSAGE_TYPE_TAG = "message_typeview_tag";
    /**
     * One space, used as padding by fillBackSpace and by the type label in updataCustomUI.
     */
    private static final String BS = " ";
    /**
     * Key for setTag(int, Object) that stores the view type a row was inflated for, so a recycled
     * row is never bound with another type's layout.
     */
    private static final int MESSAGE_VIEWTYPE_KEY = R.id.message_viewtype_key;

    /**
     * AudioHelper.init must run before getInstance so the shared helper is tied to this context.
     * The image loader is not obtained here but on the first buildView call.
     */
    public MessageAdapter(Context context) {
        mContext = context;
        mOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true).build();
        AudioHelper.init(mContext);
        mAudioHelper = AudioHelper.getInstance();
    }

    /**
     * 带按钮的服务消息
     */
    private void activityClickViewInflater(View convertView, final IMMessage msg) {
        // Binds INFO_YH and INFO_KF rows. The left area and the single button both report "left"
        // to onLink, and the right area reports "right". The null checks only matter if
        // setListener was given null.
        TextView title = (TextView) convertView.findViewById(R.id.tv_active_title);
        TextView serviceTypeView =
                (TextView) convertView.findViewById(R.id.tv_active_service_type);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_pic);
        TextView content = (TextView) convertView.findViewById(R.id.msg_content);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
        LinearLayout layer_ll =
                (LinearLayout) convertView.findViewById(R.id.layer_double_button);
        LinearLayout ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
        LinearLayout ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
        TextView singleButton =
                (TextView) convertView.findViewById(R.id.singleButton);
        ll_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLink(msg, "left");
                }
            }
        });
        ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLink(msg, "right");
                }
            }
        });
        singleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLink(msg, "left");
                }
            }
        });

        // These keep their empty or zero defaults unless the bundle carries the Integer.MAX_VALUE
        // marker, which updataItems writes only when the ext JSON had a serviceExt entry.
        String title_ = "";
        String content_ = "";
        String frontData = "";
        String subtitle = "";
        String service_typeview_color = "";
        String url = "";
        int repeat_id = 0;
        int service_type = 0;//服务类型
        // The bundle is created on demand so the reads below work for messages updataItems never
        // gave a bundle. In that case repeat_id is 0 and every field keeps its default.
        Bundle mBundle = msg.getExtraBundle();
        if (mBundle == null) {
            mBundle = new Bundle();
            msg.setExtraBundle(mBundle);
        }
        repeat_id = mBundle.getInt("extra_bundle", 0);
        if (repeat_id == Integer.MAX_VALUE) {
            // A missing serviceType reads as -1, which matches neither branch below, so the button
            // visibility is left as it is.
            service_type = mBundle.getInt("serviceType", -1);
            title_ = mBundle.getString("serviceTitle");
            content_ = mBundle.getString("serviceContent");
            frontData = mBundle.getString("serviceTypeName");
            subtitle = mBundle.getString("serviceImage");
            service_typeview_color = mBundle.getString("serviceTypeColor");
            url = mBundle.getString("serviceUrl");
        }
        // serviceType 3 without a serviceUrl shows only the single button, labelled with a phone
        // icon. With a URL it shows the two-button layer instead. serviceType 5 shows the single
        // button with whatever text it already has.
        if (service_type == 3) {
            if (TextUtils.isEmpty(url)) {
                layer_ll.setVisibility(View.GONE);
                singleButton.setVisibility(View.VISIBLE);
                singleButton.setText("电话咨询");
                singleButton.setTextColor(Color.parseColor("#FF4301"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.msg_phone);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                singleButton.setCompoundDrawables(drawable, null, null, null);
            } else {
                layer_ll.setVisibility(View.VISIBLE);
                singleButton.setVisibility(View.GONE);
            }
        } else if (service_type == 5) {
            singleButton.setVisibility(View.VISIBLE);
            layer_ll.setVisibility(View.GONE);
        }
        // Unlike activityViewInflater, empty content does not hide the text view here; the text is
        // only replaced when content is present.
        if (!TextUtils.isEmpty(content_)) {
            content.setText(content_);
        }
        // serviceImage is the image URL. The icon is shown and loaded only when it is present, and
        // the null checks allow layouts without iv_pic.
        if (!TextUtils.isEmpty(subtitle)) {
            if (icon != null) icon.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(subtitle, icon, mOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            });
        } else {
            if (icon != null) icon.setVisibility(View.GONE);
        }
        // The title and the coloured type label are both produced by updataCustomUI from the
        // bundle values.
        updataCustomUI(service_typeview_color, frontData, title_, serviceTypeView, title);
    }

    /**
     * 带图片的服务消息
     */
    private void activityViewInflater(View convertView, final IMMessage msg) {
        // Binds ACTIVITE_SERVICE, INFO_SP, INFO_HP and ZB_SP rows. A tap anywhere on the content
        // area reports the message through onClickActivty.
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickActivty(msg);
                }
            }
        });
        TextView title = (TextView) convertView.findViewById(R.id.tv_active_title);
        TextView serviceTypeView =
                (TextView) convertView.findViewById(R.id.tv_active_service_type);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_pic);
        TextView content = (TextView) convertView.findViewById(R.id.msg_content);
        ImageView ext_icon = (ImageView) convertView.findViewById(R.id.iv_ext_icon);
        String title_ = "";
        String content_ = "";
        String frontData = "";
        String subtitle = "";
        String service_typeview_color = "";
        int service_type = 0;
        // The bundle is not null-checked here. getItemViewType only routes to these types when the
        // bundle exists and holds a nonzero extra_bundle. If that marker is Integer.MIN_VALUE (the
        // serviceType-only ext form), every field keeps its default.
        Bundle mBundle = msg.getExtraBundle();
        int repeat_id = mBundle.getInt("extra_bundle", 0);
        if (repeat_id == Integer.MAX_VALUE) {
            service_type = mBundle.getInt("serviceType", -1);
            title_ = mBundle.getString("serviceTitle");
            content_ = mBundle.getString("serviceContent");
            frontData = mBundle.getString("serviceTypeName");
            subtitle = mBundle.getString("serviceImage");
            service_typeview_color = mBundle.getString("serviceTypeColor");
        }
        if (TextUtils.isEmpty(content_)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(content_);
        }
        // 根据不同 service type 展示扩展icon
        if (service_type == 9) {
            ext_icon.setVisibility(View.VISIBLE);
            ext_icon.setImageResource(R.mipmap.ic_news_list_vr);
        } else if (service_type == 8 || service_type == 14) {
            ext_icon.setVisibility(View.VISIBLE);
            ext_icon.setImageResource(R.mipmap.ic_news_list_video);
        } else {
            ext_icon.setVisibility(View.GONE);
        }
        // Without an image there is nothing to put a badge on, so this also hides the badge and
        // overrides the choice above.
        if (TextUtils.isEmpty(subtitle)) {
            icon.setVisibility(View.GONE);
            ext_icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(subtitle, icon, mOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            });
        }
        updataCustomUI(service_typeview_color, frontData, title_, serviceTypeView, title);
    }

    /**
     * 获取空格字符串
     * 
     * @param leress
     *            语音秒数对应的空格个数
     */
    private String fillBackSpace(int leress) {
        // Starts with one space and adds one per second of voice. The loop breaks after the
        // iteration where i is 20, so the result is capped at 22 spaces. For example, 3 seconds
        // gives 4 spaces and 100 seconds gives 22.
        String string = BS;
        for (int i = 0; i < leress; i++) {
            string += BS;
            if (i == 20) {
                break;
            }
        }
        return string;
    }

    /**
     * 重发对话框
     */
    final void resendMsg(final IMMessage msg) {
        // Opened from the fail icon of sent text, image and voice rows. The dialog is created
        // before the click listeners are set so both closures can capture it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View exitView = LayoutInflater.from(mContext).inflate(R.layout.custom_notice_dialog, null);
        exitView.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
        TextView tvContent = (TextView) exitView.findViewById(R.id.dialogContent);
        tvContent.setText("重新发送这条消息?");
        TextView btLeft = (TextView) exitView.findViewById(R.id.buttonLeft);
        builder.setView(exitView);
        final AlertDialog dialog = builder.create();
        btLeft.setText("取消");
        btLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        TextView btRight = (TextView) exitView.findViewById(R.id.buttonRight);
        btRight.setText("确定");
        btRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onResend runs, so the listener's work happens
                // with the dialog already closing.
                if (dialog != null) dialog.dismiss();
                if (listener != null) {
                    listener.onResend(msg);
                }
            }
        });
        dialog.show();
    }

    /**
     * 不支持的消息类型提示
     */
    private void unSupportMessageClick(View convertView, String messageTitle, String messageContent) {
        // Fills the shared upgrade card used by the file, location, video, red packet, transfer,
        // coupon and unknown types. The more link opens a fixed web page through an ACTION_VIEW
        // intent started from mContext.
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView content = (TextView) convertView.findViewById(R.id.msg_content);
        TextView tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        title.setText(messageTitle);
        content.setText(messageContent);
        content.setText(messageContent);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://forum.example/upgrade.html"));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * @param colorStr
     *            颜色
     * @param typeTxt
     *            类型前缀
     * @param titleData
     *            标题文字
     * @param serviceTypeView
     *            类型标签view
     * @param title
     *            自定义列表标题
     */
    private void updataCustomUI(String colorStr, String typeTxt, String titleData,
            TextView serviceTypeView, TextView title) {
        // The colour accepts #RRGGBB or #AARRGGBB. A leading 0x is first rewritten to #, so
        // "0xFF3758" becomes "#FF3758" and passes. Anything else, such as "red" or an empty value,
        // becomes the default #FF3758. This validation keeps Color.parseColor below from receiving
        // an unparseable string.
        String colorRegex = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8}){1}$";
        if (!TextUtils.isEmpty(colorStr)) { // 服务类型标签
            if (colorStr.startsWith("0x")) {
                colorStr = colorStr.replace("0x", "#");
            }
            boolean colorCheck = Pattern.compile(colorRegex).matcher(colorStr).matches();
            if (!colorCheck) {
                colorStr = "#FF3758";
            }
        } else {
            colorStr = "#FF3758";
        }
        // The outer radii array gives all four corners an 8-pixel radius in both directions for
        // the label background.
        float width = 8.0f;
        float height = 8.0f;
        RoundRectShape rr =
                new RoundRectShape(new float[] { width, height, width, height, width, height,
                        width, height }, null, new float[] { width, height, width, height, width,
                        height, width, height });
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.parseColor(colorStr));
        serviceTypeView.setBackgroundDrawable(drawable);
        serviceTypeView.setTextColor(Color.WHITE);
        // When a type name is present, the label shows it padded as " name  ". The title text
        // starts with that same padded prefix followed by the title. For example, type "活动" with
        // title "X" gives the title " 活动  X".
        if (TextUtils.isEmpty(typeTxt)) {
            serviceTypeView.setVisibility(View.GONE);
            title.setText(titleData);
        } else {
            serviceTypeView.setVisibility(View.VISIBLE);
            typeTxt = BS + typeTxt + BS + BS;
            serviceTypeView.setText(typeTxt);
            typeTxt = typeTxt + titleData;
            title.setText(typeTxt);
        }
    }

    @Override
    protected View buildView(final int pos, View convertView, ViewGroup root,
            final IMMessage msg) {
        // Obtained once and kept. The two service inflaters read this field, so it must be set
        // before the switch below calls them.
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
        }
       
        // The layout is chosen from the view type. Every type without a dedicated layout,
        // including unlisted values, falls to chat_msg_unsupport.
        int itemViewType = getItemViewType(pos);
        int layoutRes;
        switch (itemViewType) {
        case VIEW_TYPE_SEND_TEXT:
            layoutRes = R.layout.chat_msg_right;
            break;
        case VIEW_TYPE_SEND_IMAGE:
            layoutRes = R.layout.chat_msg_right_pic;
            break;
        case VIEW_TYPE_RECEIVE_TEXT:
        case VIEW_TYPE_CLERK:
            layoutRes = R.layout.chat_msg_left;
            break;
        case VIEW_TYPE_SEND_VOICE:
            layoutRes = R.layout.chat_msg_right_voice;
            break;
        case VIEW_TYPE_RECEIVE_VOICE:
            layoutRes = R.layout.chat_msg_left_voice;
            break;
        case VIEW_TYPE_RECEIVE_IMAGE:
            layoutRes = R.layout.chat_msg_pic_left;
            break;
        case VIEW_TYPE_ACTIVITE_SERVICE:
        case VIEW_TYPE_INFO_SP:
        case VIEW_TYPE_INFO_HP:
        case VIEW_TYPE_INFO_TJ:
        case VIEW_TYPE_ZB_SP:
            layoutRes = R.layout.chat_msg_active_pic;
            break;
        case VIEW_TYPE_INFO_KF:
        case VIEW_TYPE_INFO_YH:
            layoutRes = R.layout.chat_msg_active_button;
            break;
        case VIEW_TYPE_RECEIVE_VIDEO:
        case VIEW_TYPE_RECEIVE_FILE:
        case VIEW_TYPE_RECEIVE_LOC:
        case VIEW_TYPE_UNKNOW:
        case VIEW_TYPE_COUPONS:
        case VIEW_TYPE_RED_PACKET:
        case VIEW_TYPE_MONEY:
        case VIEW_TYPE_UNSUPPORT:
            layoutRes = R.layout.chat_msg_unsupport;
            break;

        default:
            layoutRes = R.layout.chat_msg_unsupport;
            break;
        }
        View contentView;
        // A recycled view is reused only when it carries the plain tag and its keyed tag equals
        // this view type; the boxed Integer is compared with equals. Otherwise a new row is
        // inflated against root for its layout params, without being attached, and tagged with its
        // view type.
        if (convertView != null && MESSAGE_TYPE_TAG.equals(convertView.getTag())
                && (convertView.getTag(MESSAGE_VIEWTYPE_KEY) != null)
                && (convertView.getTag(MESSAGE_VIEWTYPE_KEY).equals(itemViewType))) {
            contentView = convertView;
        } else {
            LayoutInflater inflate = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflate.inflate(layoutRes, root, false);
            contentView.setTag(MESSAGE_VIEWTYPE_KEY, itemViewType);
        }
        // For a position below 0 or above items.size(), the row is returned unbound.
        if (pos < 0 || pos > items.size()) {
            return contentView;
        }
        // The plain tag is set only after the range check, so an unbound row never qualifies for
        // reuse on a later call.
        contentView.setTag(MESSAGE_TYPE_TAG);
        // 长按事件 统一处理
        contentView.findViewById(R.id.chat_ll_content).setOnLongClickListener(
                new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onLongPressed(pos, msg);
                        }
                        return false;
                    }
                });
        switch (itemViewType) {
        case VIEW_TYPE_SEND_TEXT: {
            TextView content = (TextView) contentView.findViewById(R.id.msg_content);
            // Bracketed tokens of one to four word characters or one to four non-word characters,
            // such as "[abc]", are handed to Expressions for formatting inside the message text.
            content.setText(Expressions
                    .formateExpression(mContext, "\\[(\\W{1,4}|\\w{1,4})\\]", msg.content));
            ProgressBar pb = (ProgressBar) contentView.findViewById(R.id.sending_state);
            ImageView status = (ImageView) contentView.findViewById(R.id.iv_im_send_fail);
            // Shows the progress bar or the fail icon from msg.sendState. Tapping the fail icon
            // opens the resend dialog.
            sendState(pb, status, msg);
            status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendMsg(msg);
                }
            });
        }
            break;
        case VIEW_TYPE_RECEIVE_TEXT: {
            TextView content = (TextView) contentView.findViewById(R.id.msg_content);
            content.setText(Expressions
                    .formateExpression(mContext, "\\[(\\W{1,4}|\\w{1,4})\\]", msg.content));
            // msg_content gets its own long-press listener because the text view handles long
            // presses itself. Without it, long-pressing the text would not reach onLongPressed.
            contentView.findViewById(R.id.msg_content).setOnLongClickListener(
                    new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onLongPressed(pos, msg);
                            }
                            return false;
                        }
                    });
        }
            break;
        case VIEW_TYPE_SEND_IMAGE: {
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.chat_ll_content);
            ImageView iv = (ImageView) contentView.findViewById(R.id.msg_pic);
            ImageView status = (ImageView) contentView.findViewById(R.id.iv_im_send_fail);
            ProgressBar pb = (ProgressBar) contentView.findViewById(R.id.sending_state);
            sendState(pb, status, msg);
            // msg.getFile holds a local path or URI, and only its path part is checked on disk.
            String imgPath = msg.getFile();
            String imgUrl = "";
            if (!TextUtils.isEmpty(imgPath)) {
                // The local file is preferred while it exists. Otherwise the remote URL is turned
                // into its thumbnail form, for example "a/b.png" becomes "a/b_s240X240.jpg", when
                // it contains a '.'.
                Uri imageUri = Uri.parse(imgPath);
                File file = new File(imageUri.getPath());
                if (!file.exists()) {
                    imgUrl = msg.getContent();
                    if (imgUrl.lastIndexOf(".") >= 0) {
                        imgUrl =
                                imgUrl.substring(0, imgUrl.lastIndexOf("."))
                                        + "_s240X240.jpg";
                    }
                } else {
                    imgUrl = imgPath;
                }
            } else {
                // With no local file recorded, the content URL is used directly. It is turned into
                // the thumbnail form only when it is non-empty and has a '.'.
                imgUrl = msg.getContent();
                if (!TextUtils.isEmpty(imgUrl) && imgUrl.lastIndexOf(".") >= 0) {
                    imgUrl =
                            imgUrl.substring(0, imgUrl.lastIndexOf("."))
                                    + "_s240X240.jpg";
                }
            }
            status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendMsg(msg);
                }
            });
            // The image loads asynchronously into iv, and the completion callback does nothing.
            mImageLoader.displayImage(imgUrl, iv, mOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                Bitmap loadedImage) {
                        }
                    });
            ll.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImgClick(msg);
                    }
                }
            });
        }
            break;
        case VIEW_TYPE_RECEIVE_IMAGE: {
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.chat_ll_content);
            ImageView iv = (ImageView) contentView.findViewById(R.id.msg_pic);
            String imgUrl = msg.getContent();
            // The image URL is pulled from an HTML snippet that lies between src=" and " style=,
            // or the next quote when no style follows.
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("<img src=")) {
                int start = imgUrl.indexOf("src=\"");
                int end = imgUrl.indexOf("\" style=");
                if (end < 0) {
                    end = imgUrl.indexOf('"', start + "src=\"".length());
                }
                // Worked example: content `<img src="a/b.png" style="...">` yields "a/b.png", and
                // the next line turns it into "a/b_s240X240.jpg".
                imgUrl = imgUrl.substring(start + "src=\"".length(), end);
                imgUrl =
                        imgUrl.substring(0, imgUrl.lastIndexOf(".")) + "_s240X240.jpg";
            }

            mImageLoader.displayImage(imgUrl, iv, mOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                        Bitmap loadedImage) {

                }
            });
            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImgClick(msg);
                    }
                }
            });
        }
            break;
        case VIEW_TYPE_SEND_FILE:
        case VIEW_TYPE_RECEIVE_FILE:
            // File, location and video messages in either direction are shown as the upgrade card,
            // with text naming the message kind.
            unSupportMessageClick(contentView, "收到" + "一条文件消息!", "您的安家助手版本较低不支持"
                    + "查看文件" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_SEND_LOC:
        case VIEW_TYPE_RECEIVE_LOC:
            unSupportMessageClick(contentView, "收到" + "一条位置消息!", "您的安家助手版本较低不支持"
                    + "位置消息" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_SEND_VEDIO:
        case VIEW_TYPE_RECEIVE_VIDEO:
            unSupportMessageClick(contentView, "收到" + "一条视频消息!", "您的安家助手版本较低不支持"
                    + "播放视频" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_RECEIVE_VOICE: {
            TextView textView = (TextView) contentView.findViewById(R.id.tv_voice_time);
            ImageView iv_chat_voice = (ImageView) contentView.findViewById(R.id.msg_voice);
            TextView tv_backspace = (TextView) contentView.findViewById(R.id.tv_backspace);
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.chat_ll_content);
            // The clip length in seconds comes from voice_length in the ext JSON. A missing key or
            // malformed JSON leaves it at 0, so neither the padding nor the seconds label is set.
            String extJson = msg.getExt();
            int leress = 0;
            if (!TextUtils.isEmpty(extJson)) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(extJson);
                    if (jsonObj != null && !jsonObj.isNull("voice_length")) {
                        leress =
                                jsonObj.optInt("voice_length");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The padding widens the bubble in step with the length, capped by fillBackSpace. The
            // label shows, for example, 5' for five seconds.
            if (leress > 0) {
                tv_backspace.setText(fillBackSpace(leress));
                textView.setText(leress + "'");
            }
            // The animation resource is set first so getDrawable returns the AnimationDrawable
            // that the click handler and AudioHelper use. A row that is not the playing message
            // then switches to a still frame, but keeps that reference.
            iv_chat_voice.setImageResource(R.drawable.play_voice_left);
            final AnimationDrawable animationDrawable = (AnimationDrawable) iv_chat_voice.getDrawable();
            // getMsg_id must be non-null here and in the click handler, since equals is called on
            // it.
            if (!msg.getMsg_id().equals(playingMsgId)) {
                iv_chat_voice.setImageResource(R.mipmap.play_voice_left_2);
            } else {
                if (mAudioHelper.isPlaying()) {
                    animationDrawable.start();
                }
            }
            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is currently playing resets the animation to frame 0,
                    // stops playback and clears playingMsgId. Any other tap records this id and
                    // starts the clip from msg.getContent. Because playingMsgId is one field,
                    // starting a new clip makes the previous row show its still frame on its next
                    // bind.
                    if (msg.getMsg_id().equals(playingMsgId)
                            && mAudioHelper.isPlaying()) {
                        if (animationDrawable != null) {
                            animationDrawable.selectDrawable(0);
                        }
                        mAudioHelper.stopPlay();
                        playingMsgId = "";
                        return;
                    } else {
                        playingMsgId = msg.getMsg_id();
                        mAudioHelper.play(msg.getContent(), null, animationDrawable, iv_chat_voice, msg.direct_type);
                    }
                }
            });
        }
            break;

        case VIEW_TYPE_SEND_VOICE: {
            TextView textView = (TextView) contentView.findViewById(R.id.tv_voice_time);
            ImageView iv_chat_voice = (ImageView) contentView.findViewById(R.id.msg_voice);
            TextView tv_backspace = (TextView) contentView.findViewById(R.id.tv_backspace);
            ProgressBar pb = (ProgressBar) contentView.findViewById(R.id.sending_state);
            ImageView status = (ImageView) contentView.findViewById(R.id.iv_im_send_fail);
            // Sent voice rows bind like received ones, plus the send-state indicators and the
            // resend tap on the fail icon.
            sendState(pb, status, msg);
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.chat_ll_content);
            String extJson = msg.getExt();
            int leress = 0;
            if (!TextUtils.isEmpty(extJson)) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(extJson);
                    if (jsonObj != null && !jsonObj.isNull("voice_length")) {
                        leress = jsonObj.optInt("voice_length");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (leress > 0) {
                tv_backspace.setText(fillBackSpace(leress));
                textView.setText(leress + "'");
            }
            iv_chat_voice.setImageResource(R.drawable.play_voice_right);
            final AnimationDrawable animationDrawable = (AnimationDrawable) iv_chat_voice.getDrawable();
            if (!msg.getMsg_id().equals(playingMsgId)) {
                iv_chat_voice.setImageResource(R.mipmap.play_voice_right_2);
            } else {
                if (mAudioHelper.isPlaying()) {
                    animationDrawable.start();
                }
            }
            status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendMsg(msg);
                }
            });
            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.getMsg_id().equals(playingMsgId)
                            && mAudioHelper.isPlaying()) {
                        if (animationDrawable != null) {
                            animationDrawable.selectDrawable(0);
                        }
                        mAudioHelper.stopPlay();
                        playingMsgId = "";
                        return;
                    } else {
                        playingMsgId = msg.getMsg_id();
                        mAudioHelper.play(msg.getContent(), null, animationDrawable, iv_chat_voice, msg.direct_type);
                    }
                }
            });
        }
            break;
        case VIEW_TYPE_RED_PACKET:
            unSupportMessageClick(contentView, "收到" + "一个红包!", "您的安家助手版本较低不支持"
                    + "红包" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_MONEY:
            unSupportMessageClick(contentView, "收到" + "一条转账消息!", "您的安家助手版本较低不支持"
                    + "转账消息" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_COUPONS:
            unSupportMessageClick(contentView, "收到" + "一张优惠券!", "您的安家助手版本较低不支持"
                    + "查看优惠券" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_CLERK:
            // CLERK rows come only from "kdlj_service" messages with a nonzero extra_bundle, so
            // the bundle exists. With serviceType 0, content is split on "##": "12##34" gives hid
            // "12" and agentId "34". Any other number of parts leaves both empty. StringUtil then
            // formats the text between curly double quotes at size 14 with the two colours and
            // these ids.
            TextView content = (TextView) contentView.findViewById(R.id.msg_content);
            String hid = "";
            String agentId = "";
            Bundle mBundle = msg.getExtraBundle();
            int repeat_id = mBundle.getInt("serviceType", -1);
            if (repeat_id == 0) {
                String clerk = msg.getContent();
                if (clerk != null) {
                    String[] split = clerk.split("##");
                    if (split.length == 2) {
                        hid = split[0];
                        agentId = split[1];
                    } else {
                        hid = "";
                        agentId = "";
                    }
                }
            }
            content.setText(StringUtil
                    .transformLeService(mContext, "\u201c(.*?)\u201d", 14f,
                            Color.parseColor("#547df9"), Color.parseColor("#999999"), hid,
                            agentId));
            break;
        case VIEW_TYPE_UNKNOW:
            unSupportMessageClick(contentView,
                    "收到" + "一条新消息!", "您的安家助手版本较低不支持"
                            + "此消息类型查看" + ",立即升级新版本.");
            break;
        case VIEW_TYPE_INFO_YH:
        case VIEW_TYPE_INFO_KF:
            activityClickViewInflater(contentView, msg);
            break;
        case VIEW_TYPE_INFO_SP:
        case VIEW_TYPE_INFO_HP:
        case VIEW_TYPE_INFO_TJ:
        case VIEW_TYPE_ZB_SP:
        case VIEW_TYPE_ACTIVITE_SERVICE:
            activityViewInflater(contentView, msg);
            break;
        }
        // The avatar defaults to the subscriber_def drawable. For direct_type 100 it is toIcon, or
        // the empty-person drawable when toIcon is empty. For 101 it is fromIcon, or, when that is
        // empty, service_icon if the bundle's hid is "0" and subscriber_def otherwise. Bundled
        // images are passed as drawable-scheme URIs built from the resource id.
        String imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap("" + R.mipmap.subscriber_def);
        ImageView iv_left = (ImageView) contentView.findViewById(R.id.msg_usericon);
        if (100 == msg.direct_type) {
            imgUrl =
                    TextUtils.isEmpty(toIcon) ?
                            ImageDownloader.Scheme.DRAWABLE.wrap(R.mipmap.person_image_empty + "") :
                            toIcon;
        } else if (101 == msg.direct_type) {
            Bundle eBundle = msg.getExtraBundle();
            String type = "";
            if (eBundle != null) {
                type = eBundle.getString("hid");
            }
            if (TextUtils.isEmpty(fromIcon)) {
                if (type != null && type.equals("0")) {
                    imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(R.mipmap.service_icon + "");
                } else {
                    imgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(R.mipmap.subscriber_def + "");
                }
            } else {
                imgUrl = fromIcon;
            }
        }
        // These options are built on each bind and add a fallback image when the avatar fails to
        // load.
        DisplayImageOptions op = new DisplayImageOptions.Builder()
                .cacheInMemory(true).showImageOnFail(R.mipmap.subscriber_def).cacheOnDisk(true).build();
        mImageLoader.displayImage(imgUrl, iv_left, op);
        TextView textView = (TextView) contentView.findViewById(R.id.msg_time);
        long sendtime = msg.time;
        String timeStr = sendtime + "";
        boolean showTime = true;
        // The first row always shows its time. A later row shows it only when TimeUtils says its
        // time is not close enough to the previous row's time.
        if (pos > 0) {
            long nexttime = items.get(pos - 1).time;
            showTime = TimeUtils.isShowLastTimestamp(sendtime, nexttime) ? false : true;
        }
        // Once shown, the flag stays true on the message, so its timestamp remains visible on
        // every rebind even if the rows around it change.
        if (msg.isShowTime() || showTime) {
            msg.setShowTime(true);
            textView.setVisibility(View.VISIBLE);
            // timeStr is just the long time as text, so parsing it back gives msg.time unchanged.
            textView.setText(TimeUtils.getTimeAgo(Long.parseLong(timeStr), mContext));
        } else {
            msg.setShowTime(false);
            textView.setVisibility(View.GONE);
        }

        return contentView;
    }

    public int containObj(IMMessage msg) {
        // Scans from the end and stops at the first match, so with duplicate ids it returns the
        // highest index. It returns -1 when no id matches, and msg.getMsg_id must be non-null.
        int index = -1;
        for (int i = getCount() - 1; i >= 0; i--) {
            if (msg.getMsg_id().equals(items.get(i).getMsg_id())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getItemViewType(int pos) {
        // A position outside the list maps to UNKNOW before items is read.
        if (pos < 0 || pos > items.size()) {
            return VIEW_TYPE_UNKNOW;
        }
        IMMessage msg = items.get(pos);
        Bundle mBundle = msg.getExtraBundle();
        int direct_type = msg.direct_type;
        String msgType = msg.getType();
        int msgtypeItem = -1;
        if (100 == direct_type) {
            // The type string must be non-null, since a switch on a null String throws
            // NullPointerException. For direct_type 100 the string first becomes an ordinal and
            // then a constant. For example, "img" gives 5 and then SEND_IMAGE (3). Any unlisted
            // string, such as "red_packet", becomes SEND_TEXT.
            switch (msgType) {
                case "text":
                    msgtypeItem = 0;
                    break;
                case "voice":
                    msgtypeItem = 1;
                    break;
                case "vedio":
                    msgtypeItem = 2;
                    break;
                case "file":
                    msgtypeItem = 3;
                    break;
                case "loc":
                    msgtypeItem = 4;
                    break;
                case "img":
                    msgtypeItem = 5;
                    break;
                default:
                    msgtypeItem = 0;
                    break;
            }
            switch (msgtypeItem) {
                case 0:
                    msgtypeItem = VIEW_TYPE_SEND_TEXT;
                    break;
                case 2:
                    msgtypeItem = VIEW_TYPE_SEND_VEDIO;
                    break;
                case 3:
                    msgtypeItem = VIEW_TYPE_SEND_FILE;
                    break;
                case 4:
                    msgtypeItem = VIEW_TYPE_SEND_LOC;
                    break;
                case 1:
                    msgtypeItem = VIEW_TYPE_SEND_VOICE;
                    break;
                case 5:
                    msgtypeItem = VIEW_TYPE_SEND_IMAGE;
                    break;
                default:
                    msgtypeItem = VIEW_TYPE_SEND_TEXT;
                    break;
            }
        } else if (101 == direct_type) {
            // For direct_type 101 each listed string maps straight to a constant. Strings not
            // listed give UNSUPPORT, and only "unkonw" gives UNKNOW.
            switch (msgType) {
                case "voice":
                    msgtypeItem = VIEW_TYPE_RECEIVE_VOICE;
                    break;
                case "vedio":
                    msgtypeItem = VIEW_TYPE_RECEIVE_VIDEO;
                    break;
                case "file":
                    msgtypeItem = VIEW_TYPE_RECEIVE_FILE;
                    break;
                case "loc":
                    msgtypeItem = VIEW_TYPE_RECEIVE_LOC;
                    break;
                case "img":
                    msgtypeItem = VIEW_TYPE_RECEIVE_IMAGE;
                    break;
                case "text":
                    msgtypeItem = VIEW_TYPE_RECEIVE_TEXT;
                    break;
                case "red_packet":
                    msgtypeItem = VIEW_TYPE_RED_PACKET;
                    break;
                case "money":
                    msgtypeItem = VIEW_TYPE_MONEY;
                    break;
                case "coupons":
                    msgtypeItem = VIEW_TYPE_COUPONS;
                    break;
                case "unkonw":
                    msgtypeItem = VIEW_TYPE_UNKNOW;
                    break;
                case "kdlj_service":
                    // With no bundle or an extra_bundle of 0, the message is plain RECEIVE_TEXT.
                    // Otherwise serviceType chooses the type, and a missing serviceType reads as
                    // 0, giving CLERK. Both ext markers written by updataItems, Integer.MAX_VALUE
                    // and Integer.MIN_VALUE, are nonzero. For example, serviceExt with serviceType
                    // 8 yields INFO_SP (18), and serviceType 7 falls through to ACTIVITE_SERVICE
                    // (2).
                    int originalType = mBundle != null ? mBundle.getInt("extra_bundle", 0) : 0;
                    msgtypeItem =
                            originalType != 0 ?
                                    mBundle.getInt("serviceType") == 0 ?
                                            VIEW_TYPE_CLERK
                                            : mBundle.getInt("serviceType") == 3 ?
                                                    VIEW_TYPE_INFO_YH :
                                                    mBundle.getInt("serviceType") == 5 ?
                                                            VIEW_TYPE_INFO_KF :
                                                            mBundle.getInt("serviceType") == 8 ?
                                                                    VIEW_TYPE_INFO_SP :
                                                                    mBundle.getInt("serviceType") == 9 ?
                                                                            VIEW_TYPE_INFO_HP :
                                                                            mBundle.getInt("serviceType") == 14 ?
                                                                                    VIEW_TYPE_ZB_SP :
                                                                                    VIEW_TYPE_ACTIVITE_SERVICE
                                    : VIEW_TYPE_RECEIVE_TEXT;
                                                    break;
                                                default:
                                                    msgtypeItem = VIEW_TYPE_UNSUPPORT;
                                                    break;
            }
        } else {
            // Any direct_type other than 100 or 101 maps to UNKNOW.
            msgtypeItem = VIEW_TYPE_UNKNOW;
        }
        return msgtypeItem;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest non-negative constant, 25, because adapter view types are
        // expected to lie between 0 and this count minus one.
        return 26;
    }

    @Override
    protected void sendState(View sending_pb, View fail_state, IMMessage msg) {
        // A sendState below 2 shows only the progress bar, 3 shows only the fail icon, and any
        // other value shows neither. The progress bar becomes INVISIBLE rather than GONE, so it
        // keeps its space in the row.
        if (msg.sendState < 2) {
            sending_pb.setVisibility(View.VISIBLE);
            fail_state.setVisibility(View.GONE);
        } else {
            if (msg.sendState == 3) {
                sending_pb.setVisibility(View.INVISIBLE);
                fail_state.setVisibility(View.VISIBLE);
            } else {
                sending_pb.setVisibility(View.INVISIBLE);
                fail_state.setVisibility(View.GONE);
            }
        }
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * A no-op default, so every callback site works before setListener is called. The null checks
     * only matter if setListener is given null.
     */
    RetryListener listener = new RetryListener() {

        @Override
        public void onLink(IMMessage msg, String type) {

        }

        @Override
        public void onImgClick(IMMessage msg) {

        }

        @Override
        public void onResend(IMMessage revmsg) {

        }

        @Override
        public void onLongPressed(int pos, IMMessage msg) {

        }

        @Override
        public void onClickActivty(IMMessage msg) {

        }
    };

    /**
     * 自定义点击监听
     */
    public interface RetryListener {
        /**
         * Called when the content area of a sent or received image row is tapped.
         */
        public void onImgClick(IMMessage msg);

        /**
         * Called after the user confirms the resend dialog that a send-failure icon opened.
         */
        public void onResend(IMMessage revmsg);

        /**
         * Receives the adapter position and message from long presses on the content area, and on
         * the text of received text rows.
         */
        public void onLongPressed(int pos, IMMessage msg);

        /**
         * Called when the content area of an image-style service row is tapped.
         */
        public void onClickActivty(IMMessage msg);

        /**
         * type is "left" for the left area and the single button of button-style service rows, and
         * "right" for the right area.
         */
        public void onLink(IMMessage msg, String type);
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    /**
     * Replaces the whole list and turns each message's ext JSON into bundle keys, which the
     * view-type mapping and the inflaters read later. When the argument is null the list is left
     * empty and notifyDataSetChanged is still called.
     */
    public void updataItems(ArrayList<IMMessage> byLess30_90_100) {
        // Messages are added in the given order. Each one is added even when its ext JSON fails to
        // parse, in which case its bundle is left as it was.
        items.clear();
        if (byLess30_90_100 != null) {
            for (IMMessage msgData : byLess30_90_100) {
                String extJson = msgData.getExt();
                if (!TextUtils.isEmpty(extJson)) { //解析ext消息内容 各种自定义消息类型描述
                    try {
                        JSONObject jsonObj = new JSONObject(extJson);
                        if (jsonObj != null && !jsonObj.isNull("serviceExt")) {
                            // serviceExt may be a nested object or JSON text. Text is parsed a
                            // second time, so both {"serviceExt":{"serviceType":3}} and
                            // {"serviceExt":"{\"serviceType\":3}"} give the same bundle and map to
                            // INFO_YH.
                            Object mObject = jsonObj.opt("serviceExt");
                            if (mObject instanceof String) {
                                mObject = new JSONObject((String) mObject);
                            }
                            JSONObject serviceExt = (JSONObject) mObject;
                            Bundle mBundle = msgData.getExtraBundle();
                            if (mBundle == null) {
                                mBundle = new Bundle();
                                msgData.setExtraBundle(mBundle);
                            }
                            // The Integer.MAX_VALUE marker tells the two service inflaters that
                            // the service fields below are present. Any nonzero marker makes
                            // getItemViewType route "kdlj_service" messages by serviceType.
                            mBundle.putInt("extra_bundle", Integer.MAX_VALUE);
                            // Keys absent from serviceExt are not written, so a bundle the message
                            // already had keeps its earlier values for them.
                            if (!serviceExt.isNull("serviceType")) {
                                mBundle.putInt("serviceType", serviceExt.optInt("serviceType"));
                            }
                            if (!serviceExt.isNull("serviceTitle")) {
                                mBundle.putString("serviceTitle", serviceExt.optString("serviceTitle"));
                            }
                            if (!serviceExt.isNull("serviceContent")) {
                                mBundle.putString("serviceContent", serviceExt.optString("serviceContent"));
                            }
                            if (!serviceExt.isNull("serviceUrl")) {
                                mBundle.putString("serviceUrl", serviceExt.optString("serviceUrl"));
                            }
                            if (!serviceExt.isNull("serviceTypeName")) {
                                mBundle.putString("serviceTypeName", serviceExt.optString("serviceTypeName"));
                            }
                            if (!serviceExt.isNull("serviceTypeColor")) {
                                mBundle.putString("serviceTypeColor", serviceExt.optString("serviceTypeColor"));
                            }
                            if (!serviceExt.isNull("serviceImage")) {
                                mBundle.putString("serviceImage", serviceExt.optString("serviceImage"));
                            }
                        } else if (jsonObj != null && !jsonObj.isNull("serviceType")) { // 置業管家
                            // Used when serviceType sits at the top level of ext. The
                            // Integer.MIN_VALUE marker still routes by serviceType, typically to
                            // CLERK for 0, but the service inflaters ignore the fields because
                            // they look only for Integer.MAX_VALUE.
                            Bundle mBundle = msgData.getExtraBundle();
                            if (mBundle == null) {
                                mBundle = new Bundle();
                                msgData.setExtraBundle(mBundle);
                            }
                            mBundle.putInt("extra_bundle", Integer.MIN_VALUE);
                            if (!jsonObj.isNull("serviceType")) {
                                mBundle.putInt("serviceType", jsonObj.optInt("serviceType"));
                            }
                            if (!jsonObj.isNull("hid")) {
                                // hid stored here is what buildView reads to choose the avatar
                                // fallback for direct_type 101 rows, where "0" selects
                                // service_icon.
                                mBundle.putString("hid", jsonObj.optString("hid"));
                            }
                            if (!jsonObj.isNull("housetype")) {
                                mBundle.putString("housetype", jsonObj.optString("housetype"));
                            }
                            if (!jsonObj.isNull("city")) {
                                mBundle.putString("city", jsonObj.optString("city"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                items.add(msgData);
            }
        }
        // Called even for a null argument, so the list view redraws with no rows.
        notifyDataSetChanged();
    }

}
