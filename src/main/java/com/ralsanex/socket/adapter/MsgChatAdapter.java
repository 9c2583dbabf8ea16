/*
 * Binds a list of IMMessage chat records to list rows. getItemViewType picks a row kind from each
 * message's direct_type (100 sent, 101 received) and type string, parsing the ext JSON for service
 * messages. getView inflates the matching layout once per new view, caches its widgets in a
 * ViewHolder, and then fills in text, pictures, voice length, send state, timestamp and avatar.
 * Taps, long presses and resend requests go out through the IMMessageItemListener and
 * RetryListener the caller sets. Voice playback state (playMsgId and one AnimationDrawable) is
 * shared by all rows, so only one play animation is tracked at a time.
 */
package com.ralsanex.socket.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.activity.PhotoViewActivity;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.listener.IMMessageItemListener;
import com.ralsanex.socket.util.AudioHelper;
import com.ralsanex.socket.util.Expressions;
import com.ralsanex.socket.util.StringUtil;
import com.ralsanex.socket.util.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天详情adapter
 */
public class MsgChatAdapter extends BaseAdapter {



    /**
     * A single space used as padding in three places: in fillBackSpace, around the service-type
     * badge text, and between that badge text and the card title.
     */
    private static final String BS = " ";

    /**
     * Row kinds returned by getItemViewType and switched on twice in getView. A kind without its
     * own inflate case gets the unsupported layout and a notice text instead of real content.
     */
    private static final int VIEW_TYPE_UNSUPPORT = -2;    // 不支持的类型
    private static final int VIEW_TYPE_SEND_TEXT = 0;     // 发送文本
    private static final int VIEW_TYPE_RECEIVE_TEXT = 1;  // 接收文本
    private static final int VIEW_TYPE_ACTIVITE_SERVICE = 2; // 主动发起服务
    private static final int VIEW_TYPE_SEND_IMAGE = 3;    // 发送图片
    private static final int VIEW_TYPE_RECEIVE_IMAGE = 4; // 接收图片
    private static final int VIEW_TYPE_SEND_VOICE = 5;    // 发送语音
    private static final int VIEW_TYPE_RECEIVE_VOICE = 6; // 接收语音
    private static final int VIEW_TYPE_SEND_LOC = 7;      // 发送位置
    private static final int VIEW_TYPE_RECEIVE_LOC = 8;   // 接收位置
    private static final int VIEW_TYPE_SEND_FILE = 9;     // 发送文件
    private static final int VIEW_TYPE_RECEIVE_FILE = 10; // 接收文件
    private static final int VIEW_TYPE_SEND_VEDIO = 11;   // 发送视频
    private static final int VIEW_TYPE_RECEIVE_VIDEO = 12;// 接收视频
    private static final int VIEW_TYPE_CLERK = 13;        // 接收员工信息
    private static final int VIEW_TYPE_RED_PACKET = 14;   // 接收红包
    private static final int VIEW_TYPE_MONEY = 15;        // 接收转账
    private static final int VIEW_TYPE_COUPONS = 16;      // 接收优惠券

    private static final int VIEW_TYPE_INFO_YH = 17;      // 优惠
    private static final int VIEW_TYPE_INFO_SP = 18;      // 视频
    private static final int VIEW_TYPE_INFO_HP = 19;
    private static final int VIEW_TYPE_INFO_TJ = 20;      // 推荐
    private static final int VIEW_TYPE_INFO_ZMT = 21;
    private static final int VIEW_TYPE_INFO_ZT = 22;
    private static final int VIEW_TYPE_INFO_ZB = 23;      // 直播


    /**
     * Only the length of this array is read: its 20 entries become the view type count reported to
     * the list.
     */
    private static int[] TYPE = {VIEW_TYPE_UNSUPPORT, VIEW_TYPE_SEND_TEXT, VIEW_TYPE_RECEIVE_TEXT,
            VIEW_TYPE_ACTIVITE_SERVICE, VIEW_TYPE_SEND_IMAGE, VIEW_TYPE_RECEIVE_IMAGE, VIEW_TYPE_SEND_VOICE,
            VIEW_TYPE_RECEIVE_VOICE, VIEW_TYPE_SEND_LOC, VIEW_TYPE_RECEIVE_LOC, VIEW_TYPE_SEND_FILE,
            VIEW_TYPE_RECEIVE_FILE, VIEW_TYPE_SEND_VEDIO, VIEW_TYPE_RECEIVE_VIDEO,
            VIEW_TYPE_CLERK, VIEW_TYPE_RED_PACKET, VIEW_TYPE_MONEY, VIEW_TYPE_COUPONS,
            VIEW_TYPE_INFO_SP, VIEW_TYPE_INFO_HP};

    /**
     * The constructor replaces this with the caller's list. Every position argument in the adapter
     * indexes this list directly.
     */
    private List<IMMessage> messages = new ArrayList<IMMessage>();
    Context mContext;
    private LayoutInflater inflater;
    /**
     * Set on picture views before the loader starts, so a recycled view shows this image instead
     * of the previous row's picture while the new one loads.
     */
    private Drawable defDrawable;
    /**
     * Receives resend requests from retryDialog. It starts as defListener, whose retry does
     * nothing, so confirming a resend has no effect on the message until setRetryListener is
     * called.
     */
    RetryListener listener;
    private RetryListener defListener = new RetryListener() {

        @Override
        public void retry(IMMessage message) {

        }
    };
    /**
     * Universal Image Loader options with disk caching turned on, shared by the sent and received
     * picture rows.
     */
    private DisplayImageOptions mOptions;
    private ImageLoader mImageLoader;
    /**
     * Avatar URLs: fromIcon is shown on received rows (direct_type 101) and toIcon on sent rows
     * (direct_type 100).
     */
    private String fromIcon;
    private String toIcon;

    /**
     * Optional callback for taps and deletes. The tap handlers check it for null before calling
     * it, and while it is null a long press opens no dialog.
     */
    IMMessageItemListener onItemClick;


    /**
     * Stores the caller's list reference rather than a copy, so getCount and getView always see
     * that list's current contents, and it must not be null because getCount calls size on it.
     * Also sets up the shared audio helper, the image loader with disk-cached options and the
     * default picture placeholder.
     */
    public MsgChatAdapter(Context context, List<IMMessage> ms) {
        mContext = context;
        messages = ms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        listener = defListener;
        AudioHelper.init(context);
        mAudioHelper = AudioHelper.getInstance();

        // Disk caching lets thumbnails that scroll back into view be reloaded without fetching
        // them again.
        mOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        mImageLoader = ImageLoader.getInstance();
        defDrawable = mContext.getResources().getDrawable(R.mipmap.chat_pic_default);
    }


    /**
     * Builds the blank padding for a voice bubble: one leading space plus one space per second of
     * audio, capped by the break at index 20. Length 3 gives 4 spaces, 0 gives 1 space, and 30
     * adds 21 spaces for 22 in all, which is the most it can return.
     */
    private String fillBackSpace(int length) {
        String SpanceSpace = BS;
        for (int i = 0; i < length; i++) {
            SpanceSpace += BS;
            // The append happens before this check, so the iteration at index 20 still adds a
            // space, for 21 added spaces at most.
            if (i == 20) {
                break;
            }
        }
        return SpanceSpace;
    }


    /**
     * 判断数组中是否包括对象，并返回下标
     */
    public int containObj(IMMessage obj) {
        // Scans from the last message back to the first, so when several messages share an id the
        // highest index wins. It returns -1 when nothing matches or the list is empty. The id of
        // obj must not be null, because equals is called on it.
        int index = -1, i = getCount();
        // i starts at getCount(), and the post-decrement makes the first index read count-1 and
        // ends the loop after index 0.
        while (i-- > 0) {
            IMMessage t = messages.get(i);
            if (obj.getMsg_id().equals(t.getMsg_id())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        // A negative position returns null instead of throwing. Positions at or past the end still
        // go to List.get, which throws.
        IMMessage o = null;
        if (i >= 0) {
            o = messages.get(i);
        }

        return o;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when messages are inserted or removed,
        // which is consistent with hasStableIds returning false.
        return i;
    }


    @Override
    public int getViewTypeCount() {
        // One view type per TYPE entry, 20 in all. The list uses getItemViewType to decide which
        // recycled view it hands back to getView.
        return TYPE.length;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return messages.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // direct_type 100 marks a sent message and 101 a received one; any other value leaves the
        // result at -1. Sent messages map text, img, loc, voice, vedio and file to their own kinds
        // and anything else to sent text. Received messages also handle money, coupons, red_packet
        // and kdlj_service, and any other string becomes VIEW_TYPE_UNSUPPORT. The type string must
        // not be null, since a switch on a String calls methods on it.
        int type = -1;
        if (position >= 0 && position <= messages.size()) {
            IMMessage message = messages.get(position);
            int direct_type = message.direct_type;
            String msgType = message.getType();
            if (100 == direct_type) {  /** 聊天消息为发送类型 */
                switch (msgType) {
                    case "text":
                        type = VIEW_TYPE_SEND_TEXT;
                        break;
                    case "img":
                        type = VIEW_TYPE_SEND_IMAGE;
                        break;
                    case "loc":
                        type = VIEW_TYPE_SEND_LOC;
                        break;
                    case "voice":
                        type = VIEW_TYPE_SEND_VOICE;
                        break;
                    case "vedio":
                        type = VIEW_TYPE_SEND_VEDIO;
                        break;
                    case "file":
                        type = VIEW_TYPE_SEND_FILE;
                        break;
                    default:
                        type = VIEW_TYPE_SEND_TEXT;
                        break;
                }
            } else if (101 == direct_type) { /** 聊天消息为接收类型 */
                switch (msgType) {
                    case "text":
                        type = VIEW_TYPE_RECEIVE_TEXT;
                        break;
                    case "img":
                        type = VIEW_TYPE_RECEIVE_IMAGE;
                        break;
                    case "loc":
                        type = VIEW_TYPE_RECEIVE_LOC;
                        break;
                    case "voice":
                        type = VIEW_TYPE_RECEIVE_VOICE;
                        break;
                    case "vedio":
                        type = VIEW_TYPE_RECEIVE_VIDEO;
                        break;
                    case "file":
                        type = VIEW_TYPE_RECEIVE_FILE;
                        break;
                    case "money":
                        type = VIEW_TYPE_MONEY;
                        break;
                    case "kdlj_service":
                        // Service messages are classified from the ext JSON. An empty ext gives a
                        // plain received text bubble. Otherwise the card kind is preset, and it
                        // stays if the JSON fails to parse. After that, a serviceExt value, a
                        // top-level serviceType, or neither decides the final kind.
                        String ext_msg = message.getExt();

                        if (!TextUtils.isEmpty(ext_msg)) {
                            // 未识别出其他类型时按主动服务处理
                            type = VIEW_TYPE_ACTIVITE_SERVICE;
                            try {
                                JSONObject object = new JSONObject(ext_msg);
                                // serviceExt may arrive as a nested object or as a string holding
                                // JSON; both end up in serviceExt. Any other value type leaves it
                                // null, and the preset card kind stays.
                                if ((object != null) && !(object.isNull("serviceExt"))) {
                                    JSONObject serviceExt = null;
                                    Object o = object.opt("serviceExt");
                                    if ((o instanceof JSONObject)) {
                                        serviceExt = (JSONObject) o;
                                    } else if ((o instanceof String)) {
                                        String optString = object.optString("serviceExt");

                                        // An empty serviceExt string means there is no card data.
                                        // The row becomes plain received text, and this break
                                        // leaves the whole switch, skipping the checks below.
                                        if (TextUtils.isEmpty(optString)) {
                                            type = VIEW_TYPE_RECEIVE_TEXT;
                                            break;
                                        }
                                        serviceExt = new JSONObject(optString);
                                    }

                                    if (serviceExt != null) {
                                        // serviceType of "0" or empty gives the clerk row, "8"
                                        // gives VIEW_TYPE_INFO_SP and "9" gives VIEW_TYPE_INFO_HP.
                                        // Any other value is a card only if serviceUrl is present.
                                        // Example: serviceExt {"serviceType":"3","serviceUrl":"u"}
                                        // yields VIEW_TYPE_ACTIVITE_SERVICE, and without
                                        // serviceUrl it yields VIEW_TYPE_CLERK.
                                        if (!serviceExt.isNull("serviceType")) {
                                            String optString = serviceExt.optString("serviceType");

                                            if (("0".equals(optString))
                                                    || (TextUtils.isEmpty(optString))) {
                                                type = VIEW_TYPE_CLERK;
                                            } else if ("8".equals(optString)) {// 视频
                                                type = VIEW_TYPE_INFO_SP;
                                            } else if ("9".equals(optString)) {
                                                type = VIEW_TYPE_INFO_HP;
                                            } else {
                                                if (serviceExt.isNull("serviceUrl")) {
                                                    type = VIEW_TYPE_CLERK;
                                                } else {
                                                    type = VIEW_TYPE_ACTIVITE_SERVICE;
                                                }
                                            }
                                        } else {
                                            // Without serviceType, the presence of serviceUrl
                                            // alone separates a card from a clerk row.
                                            if (!serviceExt.isNull("serviceUrl")) {
                                                type = VIEW_TYPE_ACTIVITE_SERVICE;
                                            } else {
                                                type = VIEW_TYPE_CLERK;
                                            }
                                        }
                                    }
                                } else if ((object != null) && (!(object.isNull("serviceType")))) {
                                    String optString = object.optString("serviceType");
                                    if (("0".equals(optString)) || (TextUtils.isEmpty(optString))) {
                                        type = VIEW_TYPE_CLERK;
                                    } else {
                                        type = VIEW_TYPE_ACTIVITE_SERVICE;
                                    }
                                } else {
                                    type = VIEW_TYPE_ACTIVITE_SERVICE;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 默认是普通的聊天气泡
                            type = VIEW_TYPE_RECEIVE_TEXT;
                        }
                        break;
                    case "coupons":
                        type = VIEW_TYPE_COUPONS;
                        break;
                    case "red_packet":
                        type = VIEW_TYPE_RED_PACKET;
                        break;
                    default:
                        type = VIEW_TYPE_UNSUPPORT;
                        break;
                }
            }
        }

        return type;
    }


    /**
     * Id of the voice message whose animation is running, shared by all voice rows. A tap sets it,
     * and completion clears it to an empty string when the animation is still running at that
     * moment.
     */
    String playMsgId;
    AudioHelper mAudioHelper;

    /**
     * The one play animation in use. It is set by a tap and nulled on completion. getView checks
     * it together with playMsgId to restart the animation on whichever view is now bound to the
     * playing message.
     */
    AnimationDrawable drawable;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Binding runs in stages: inflate and cache widgets when no recycled view is given, attach
        // the listeners shared by several kinds, fill content in a per-kind switch, then set the
        // timestamp and avatar for every row. The kind is computed once and drives both switches,
        // so a recycled convertView must come from the same kind's layout for its holder fields to
        // be present.
        int type = getItemViewType(position);
        final IMMessage message = messages.get(position);
        ViewHolder holder;
        // Each layout has only some widgets, so the holder fields a kind does not look up stay
        // null. Every kind looks up msg_time and msg_usericon, which the shared timestamp and
        // avatar code at the end relies on.
        if (convertView == null) {
            holder = new ViewHolder();
            // Note that all nine inflate cases, and the default, store msg_time and msg_usericon.
            switch (type) {//type = VIEW_TYPE_SEND_TEXT  = 0
                case VIEW_TYPE_SEND_TEXT:
                    convertView = inflater.inflate(R.layout.chat_msg_right, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
                    holder.sending_state = (ProgressBar) convertView.findViewById(R.id.sending_state);
                    holder.iv_im_send_fail = (ImageView) convertView.findViewById(R.id.iv_im_send_fail);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    break;
                case VIEW_TYPE_RECEIVE_TEXT:  //type = VIEW_TYPE_RECEIVE_TEXT = 1
                    convertView = inflater.inflate(R.layout.chat_msg_left, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    break;
                // The content container is stored in chat_ll_content, not ll_container, so service
                // card rows get a tap handler but no long-press delete dialog.
                case VIEW_TYPE_ACTIVITE_SERVICE: //type = VIEW_TYPE_ACTIVITE_SERVICE = 2
                    convertView = inflater.inflate(R.layout.chat_msg_active_button, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
                    holder.msg_active_title = (TextView) convertView.findViewById(R.id.tv_active_title);
                    holder.tv_active_service_type = (TextView) convertView.findViewById(R.id.tv_active_service_type);
                    holder.chat_ll_content = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    break;
                case VIEW_TYPE_SEND_IMAGE: //type = VIEW_TYPE_SEND_IMAGE = 3
                    convertView = inflater.inflate(R.layout.chat_msg_right_pic, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    holder.msgPic = (ImageView) convertView.findViewById(R.id.msg_pic);
                    holder.iv_im_send_fail = (ImageView) convertView.findViewById(R.id.iv_im_send_fail);
                    holder.sending_state = (ProgressBar) convertView.findViewById(R.id.sending_state);
                    break;
                case VIEW_TYPE_RECEIVE_IMAGE: //type = VIEW_TYPE_RECEIVE_IMAGE = 4
                    convertView = inflater.inflate(R.layout.chat_msg_pic_left, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.msgPic = (ImageView) convertView.findViewById(R.id.msg_pic);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    break;
                case VIEW_TYPE_SEND_VOICE: //type = VIEW_TYPE_SEND_VOICE = 5
                    convertView = inflater.inflate(R.layout.chat_msg_right_voice, null);
                    holder.msg_time = (TextView) convertView
                            .findViewById(R.id.msg_time);
                    holder.tv_voice_time = (TextView) convertView
                            .findViewById(R.id.tv_voice_time);
                    holder.ll_container = (LinearLayout) convertView
                            .findViewById(R.id.chat_ll_content);
                    holder.tv_backspace = (TextView) convertView.findViewById(R.id.tv_backspace);
                    holder.msg_voice = (ImageView) convertView.findViewById(R.id.msg_voice);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.iv_im_send_fail = (ImageView) convertView.findViewById(R.id.iv_im_send_fail);
                    holder.sending_state = (ProgressBar) convertView.findViewById(R.id.sending_state);
                    break;
                case VIEW_TYPE_RECEIVE_VOICE: //type = VIEW_TYPE_RECEIVE_VOICE = 6
                    convertView = inflater.inflate(R.layout.chat_msg_left_voice, null);
                    holder.ll_container = (LinearLayout) convertView
                            .findViewById(R.id.chat_ll_content);
                    holder.tv_backspace = (TextView) convertView.findViewById(R.id.tv_backspace);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.tv_voice_time = (TextView) convertView.findViewById(R.id.tv_voice_time);

                    holder.msg_voice = (ImageView) convertView.findViewById(R.id.msg_voice);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    break;
                // Clerk rows reuse the received-text layout but store its container in
                // chat_ll_content instead of ll_container, so they get the tap handler below and
                // no long-press delete dialog.
                case VIEW_TYPE_CLERK: //type = VIEW_TYPE_CLERK = 13;
                    convertView = inflater.inflate(R.layout.chat_msg_left, null);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView
                            .findViewById(R.id.msg_usericon);
                    holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
                    holder.chat_ll_content = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                    break;

                // Every kind without its own case uses the unsupported layout: sent and received
                // location, file and video, red packet, money, coupons, the INFO kinds, and the -1
                // from an unknown direct_type. Its title, content and tv_more views carry the
                // notice text set later.
                case VIEW_TYPE_UNSUPPORT: //type = VIEW_TYPE_UNSUPPORT = -2;
                default:
                    convertView = inflater.inflate(R.layout.chat_msg_unsupport, null);
                    holder.ll_container = (LinearLayout) convertView
                            .findViewById(R.id.chat_ll_content);
                    holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
                    holder.msg_usericon = (ImageView) convertView.findViewById(R.id.msg_usericon);
                    holder.msg_active_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
                    holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
                    break;
            }
            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.tv_more != null) {
            // This listener is replaced on every bind so that it captures the current message
            // and position.
            holder.tv_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemClick) {
                        onItemClick.doPassActionListener(message, position, 0, "UnSupportMessageType");
                    }
                }
            });
        }

        if (holder.ll_container != null) {
            // The long-press listener is replaced on every bind so that it captures the current
            // message and position. The delete dialog opens only when an item listener is set, and
            // then the long click is consumed; otherwise returning false lets it carry on.
            holder.ll_container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null != onItemClick) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        // The dialog body is a custom layout whose android.R.id.text1 label is set
                        // to the delete text. Tapping anywhere on that body sends DEL with the
                        // captured message and position, then closes the dialog.
                        final View dialogView = View.inflate(mContext, R.layout.dialog_cancle_attention, null);
                        final AlertDialog dialog = builder.create();
                        dialog.setView(dialogView, 0, 0, 0, 0);
                        dialog.show();//show方法在前

                        TextView tv_cancle_attention = (TextView) dialogView.findViewById(android.R.id.text1);
                        tv_cancle_attention.setText("删除");
                        dialogView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Logger.debug("TT", " del position "
                                        + position + "  msgid " + message.getMsg_id());
                                onItemClick.doPassActionLongClick(message, position, 0, "DEL");
                                dialog.dismiss();
                            }
                        });
                        return true;
                    }
                    return false;
                }
            });
        }


        switch (type) {
            case VIEW_TYPE_SEND_TEXT: // 文本
                // Send state ranges: below 2 shows the progress spinner, exactly 3 shows the
                // failure icon whose tap opens retryDialog, and any other value (2, or above 3)
                // hides both. The failure listener is set only in the 3 case; in the other cases
                // the icon is hidden, so a listener left from a recycled row cannot be reached.
                if (message.sendState < 2) {
                    holder.sending_state.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);

                } else if (message.sendState == 3) {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retryDialog(message, position, holder);
                        }
                    });
                } else {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);
                }
                // The pattern matches a bracketed token of one to four word characters or one to
                // four non-word characters, for example [ab] or [!!], and
                // Expressions.formateExpression builds the displayed text from those matches.
                holder.msg_content.setText(Expressions.formateExpression(mContext, "\\[(\\W{1,4}|\\w{1,4})\\]", message.content));
                break;
            case VIEW_TYPE_RECEIVE_TEXT: // 文本
                holder.msg_content.setText(Expressions.formateExpression(mContext, "\\[(\\W{1,4}|\\w{1,4})\\]", message.content));
                break;
            case VIEW_TYPE_ACTIVITE_SERVICE: // 主动发起
                // Card fields start empty with a white badge color, and only keys present in
                // serviceExt overwrite them. serviceExt is accepted as an object or as a string
                // holding one, the same two forms getItemViewType accepts.
                String title = "";
                String content = "";
                String active_service_type = "";// 服务项目类别
                String color = "#FFFFFF";
                String cardServiceUrl = "";
                String ext = message.getExt();

                if (!TextUtils.isEmpty(ext)) {
                    try {
                        JSONObject object = new JSONObject(ext);
                        if (object != null) {
                            if (!object.isNull("source")) {
                                object.optString("source");
                            }

                            if (!object.isNull("touch_type")) {
                                object.optString("touch_type");
                            }

                            if (!object.isNull("nickname")) {
                                object.optString("nickname");
                            }

                            if (!object.isNull("serviceExt")) {
                                JSONObject serviceExt = object.optJSONObject("serviceExt");
                                // optJSONObject returns null when serviceExt is a string, so the
                                // string is parsed separately here.
                                if (serviceExt == null && object.opt("serviceExt") instanceof String) {
                                    serviceExt = new JSONObject(object.optString("serviceExt"));
                                }
                                if (serviceExt != null) {
                                    if (!serviceExt.isNull("serviceTitle")) {
                                        title = serviceExt.optString("serviceTitle");
                                    } else {
                                        title = "";
                                    }

                                    if (!serviceExt.isNull("serviceContent")) {
                                        content = serviceExt.optString("serviceContent");
                                    } else {
                                        content = "";
                                    }
                                    String imgurl;
                                    if (!serviceExt.isNull("serviceImage")) {
                                        imgurl = serviceExt.optString("serviceImage");
                                        if (!TextUtils.isEmpty(imgurl)) {
                                            // Only URLs starting with http, which also covers
                                            // https, are loaded into iv_pic. A missing, empty or
                                            // non-http image hides it, so a recycled card does not
                                            // keep an earlier picture in those cases.
                                            if (imgurl.startsWith("http") || imgurl.startsWith("https")) {
                                                holder.iv_pic.setVisibility(View.VISIBLE);
                                                ImageLoader2.displayImage(holder.iv_pic, imgurl);
                                            } else {
                                                holder.iv_pic.setVisibility(View.GONE);
                                            }
                                        } else {
                                            holder.iv_pic.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.iv_pic.setVisibility(View.GONE);
                                    }
                                    // An absent serviceUrl leaves cardServiceUrl as an empty
                                    // string, which is what the tap handler then passes on.
                                    if (!serviceExt.isNull("serviceUrl")) {
                                        cardServiceUrl = serviceExt.optString("serviceUrl");
                                    }

                                    // An absent type name clears the badge text, which later hides
                                    // the badge.
                                    if (!serviceExt.isNull("serviceTypeName")) {
                                        active_service_type = serviceExt.optString("serviceTypeName");
                                    } else {
                                        active_service_type = "";
                                    }
                                    if (!serviceExt.isNull("serviceTypeColor")) {
                                        color = serviceExt.optString("serviceTypeColor");
                                    }
                                }
                            }
                            // The tap handler passes the card's serviceUrl to
                            // doPassActionListener. It is attached only when the ext JSON parsed;
                            // an exception jumps past this step.
                            final String clickUrl = cardServiceUrl;
                            holder.chat_ll_content.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (null != onItemClick) {
                                        onItemClick.doPassActionListener(message, position, 0, clickUrl);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // With a type name, the badge is shown and the name is also prefixed to the title:
                // name A and title T become ' A  T'.
                if (!TextUtils.isEmpty(active_service_type)) {
                    title = BS + active_service_type + BS + BS + title;
                    holder.tv_active_service_type.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_active_service_type.setVisibility(View.GONE);
                }
                // Colors may arrive as 0x-prefixed hex. After the swap the value must be #
                // followed by exactly 6 or 8 hex digits, or the fixed fallback color is used.
                // Example: 0xFF8800 becomes #FF8800 and passes, while #FFF or blue fail. This
                // means Color.parseColor below only ever gets a hex string.
                if (color.startsWith("0x")) {
                    color = color.replace("0x", "#");
                }

                // 是否为颜色值
                Pattern p = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8}){1}$");
                Matcher m = p.matcher(color);
                if (!m.matches()) {
                    color = "#FF3758";
                }

                // The badge text is padded with one space on each side, and its white text sits on
                // the colored shape built below.
                holder.tv_active_service_type.setText(BS + active_service_type + BS);
                holder.tv_active_service_type.setTextColor(Color.WHITE);
                holder.msg_active_title.setText(title);
                // Eight radii give the x and y radius for each of the four corners, 8 pixels each.
                // With no inner rectangle the shape is a solid rounded fill, painted in the
                // validated color.
                float[] outterR = new float[]{8, 8, 8, 8,
                        8, 8, 8, 8};
                RoundRectShape rr = new RoundRectShape(outterR, null, outterR);

                ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
                shapeDrawable.getPaint().setColor(Color.parseColor(color));
                holder.tv_active_service_type.setBackgroundDrawable(shapeDrawable);

                holder.msg_content.setText(content);
                break;
            case VIEW_TYPE_RECEIVE_IMAGE: // 左边气泡预览图片
                holder.msgPic.setImageDrawable(defDrawable);

                String result = message.getContent();

                String srcStart = "src=\"";
                String srcEnd = "\" style=";
                if (!TextUtils.isEmpty(result) && result.contains("<img src=")) {
                    int index1 = result.indexOf(srcStart);
                    // The end marker is searched only after the start marker, and only when the
                    // start marker was found, so index2 >= 0 means both markers are present in
                    // order.
                    int index2 = index1 >= 0 ? result.indexOf(srcEnd, index1 + srcStart.length()) : -1;

                    if (index2 >= 0) {
                        String sub = result.substring(index1 + srcStart.length(), index2);

                        // Without a dot in the extracted URL, nothing is loaded and the
                        // placeholder stays.
                        int dotIndex = sub.lastIndexOf(".");
                        if (dotIndex >= 0) {
                            String subImgUrl = sub.substring(0, dotIndex) + "_s240X240.jpg";
                            mImageLoader.displayImage(subImgUrl, holder.msgPic, mOptions);
                        }
                    }
                }

                // The viewer receives the whole content string as arg_uri, not the extracted
                // thumbnail URL.
                holder.ll_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent it = new Intent(mContext, PhotoViewActivity.class);
                        it.putExtra("arg_uri", message.getContent());
                        it.putExtra("arg_show_title", false);
                        mContext.startActivity(it);
                    }
                });
                break;

            case VIEW_TYPE_SEND_IMAGE: // 右侧气泡预览图片
                String picPath = message.getFile();
                String subImgUrl = "";
                if (!TextUtils.isEmpty(picPath)) {
                    Uri picUri = Uri.parse(picPath);
                    File file = new File(picUri.getPath());
                    if (file.exists()) {
                        // 本地文件存在时直接显示
                        subImgUrl = picPath;
                    } else {
                        subImgUrl = message.getContent();
                        // The thumbnail name is used only when content contains a dot.
                        if (subImgUrl.lastIndexOf(".") >= 0) {
                            subImgUrl = subImgUrl.substring(0, subImgUrl.lastIndexOf(".")) + "_s240X240.jpg";
                        }
                    }
                } else {
                    // With no local path at all, empty content is left as is, and content without
                    // a dot is loaded unchanged.
                    subImgUrl = message.getContent();
                    if (!TextUtils.isEmpty(subImgUrl) && subImgUrl.lastIndexOf(".") >= 0) {
                        subImgUrl = subImgUrl.substring(0, subImgUrl.lastIndexOf(".")) + "_s240X240.jpg";
                    }
                }
                holder.ll_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent it = new Intent(mContext, PhotoViewActivity.class);
                        it.putExtra("arg_uri", message.getContent());
                        // Unlike received pictures, the viewer here also gets the local file path
                        // as arg_local_uri.
                        it.putExtra("arg_local_uri", message.getFile());
                        it.putExtra("arg_show_title", false);
                        mContext.startActivity(it);
                    }
                });
                holder.msgPic.setImageDrawable(defDrawable);
                mImageLoader.displayImage(subImgUrl, holder.msgPic, mOptions);

                // Same send state ranges as text rows: spinner below 2, retryable failure icon at
                // 3, both hidden otherwise.
                if (message.sendState < 2) {
                    holder.sending_state.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);
                } else if (message.sendState == 3) {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retryDialog(message, position, holder);
                        }
                    });

                } else {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_RECEIVE_VOICE:
                // The clip length comes from ext as voice_length. Only a positive value updates
                // the spacer and the label, so 5 gives six spaces and the label 5''. A value of
                // zero or a missing key leaves both texts unchanged.
                String ext1 = message.getExt();
                if (!TextUtils.isEmpty(ext1)) {
                    try {
                        JSONObject json = new JSONObject(ext1);
                        int voice_length = 0;
                        // voice_length arrives as a string. A non-numeric value makes
                        // Integer.parseInt throw NumberFormatException, which is caught below
                        // together with JSONException.
                        if (json != null && !(json.isNull("voice_length"))) {
                            String str = json.optString("voice_length");
                            voice_length = Integer.parseInt(str);
                        }

                        if (voice_length > 0) {
                            holder.tv_backspace.setText(fillBackSpace(voice_length));
                            holder.tv_voice_time.setText(voice_length + "''");
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // On rebind, the row that shows the playing message restarts the animation on this
                // view and points the shared drawable at it; every other row gets the static icon.
                // The image is set to the animation resource and read back because the animation
                // to start is whatever drawable the view now holds. The cast requires
                // play_voice_left to be an animation resource.
                if (message.getMsg_id().equals(playMsgId) && null != drawable) {
                    holder.msg_voice.setImageResource(R.drawable.play_voice_left);// 重置动画
                    // 从图片组件获取动画效果
                    drawable = (AnimationDrawable) holder.msg_voice.getDrawable();
                    drawable.start();
                } else {
                    holder.msg_voice.setImageResource(R.mipmap.play_voice_left_2);
                }
                // A tap makes this message the playing one, stops and drops any animation still
                // running from another row, starts this row's animation, and hands the content to
                // the audio helper along with a completion callback.
                holder.ll_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playMsgId = message.getMsg_id();
                        if (null != drawable && drawable.isRunning()) {
                            drawable.stop();
                            drawable = null;
                        }
                        holder.msg_voice.setImageResource(R.drawable.play_voice_left);// 重置动画
                        // 从图片组件获取动画效果
                        drawable = (AnimationDrawable) holder.msg_voice.getDrawable();
                        drawable.start();

                        mAudioHelper.play(message.content,
                                new OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        if (null != drawable && drawable.isRunning()) {
                                            drawable.stop();
                                            holder.msg_voice.setImageResource(R.mipmap.play_voice_left_2);
                                            playMsgId = "";
                                        }

                                        drawable = null;
                                    }
                                }, drawable, null, 0);
                    }
                });
                break;
            case VIEW_TYPE_SEND_VOICE:// 发送
                // Reads voice_length the same way as received voice rows and sizes the spacer and
                // label only for a positive value.
                String outExt = message.getExt();
                if (!TextUtils.isEmpty(outExt)) {
                    try {
                        JSONObject json = new JSONObject(outExt);
                        int voice_length = 0;
                        if (json != null && !json.isNull("voice_length")) {
                            voice_length = Integer.parseInt(json.optString("voice_length"));
                        }

                        if (voice_length > 0) {
                            holder.tv_backspace.setText(fillBackSpace(voice_length));
                            holder.tv_voice_time.setText(voice_length + "''");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Same restart rule as received voice rows, using the right-side animation and its
                // static icon.
                if (message.getMsg_id().equals(playMsgId) && null != drawable) {
                    holder.msg_voice.setImageResource(R.drawable.play_voice_right);// 重置动画
                    // 从图片组件获取动画效果
                    drawable = (AnimationDrawable) holder.msg_voice.getDrawable();
                    drawable.start();
                } else {
                    holder.msg_voice.setImageResource(R.mipmap.play_voice_right_2);
                }

                if (message.sendState < 2) {
                    holder.sending_state.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);
                } else if (message.sendState == 3) {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.VISIBLE);
                    holder.iv_im_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retryDialog(message, position, holder);
                        }
                    });

                } else {
                    holder.sending_state.setVisibility(View.INVISIBLE);
                    holder.iv_im_send_fail.setVisibility(View.GONE);
                }
                // Sent voice taps follow the same sequence as received ones, but first choose
                // which source to play.
                holder.ll_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playMsgId = message.getMsg_id();
                        if (null != drawable && drawable.isRunning()) {
                            drawable.stop();
                            drawable = null;
                        }
                        // Playback prefers the recorded local file, and falls back to the content
                        // string when no path is stored or the file no longer exists.
                        String playPah = "";
                        if (!TextUtils.isEmpty(message.getFile())) {
                            //判断本地地址是否存在
                            playPah = message.getFile();
                            try {
                                File file = new File(playPah);
                                if (!file.exists()) {
                                    playPah = "";
                                }
                            } catch (Exception e) {

                            }
                        }
                        if (TextUtils.isEmpty(playPah)) {
                            playPah = message.content;
                        }

                        holder.msg_voice.setImageResource(R.drawable.play_voice_right);// 重置动画
                        // 从图片组件获取动画效果
                        drawable = (AnimationDrawable) holder.msg_voice.getDrawable();
                        drawable.start();
                        mAudioHelper.play(playPah,
                                new OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Same completion handling as received voice, restoring
                                        // the right-side static icon.
                                        if (null != drawable && drawable.isRunning()) {
                                            drawable.stop();
                                            holder.msg_voice.setImageResource(R.mipmap.play_voice_right_2);
                                            playMsgId = "";
                                        }

                                        drawable = null;
                                    }
                                }, drawable, null, 0);
                    }
                });
                break;
            case VIEW_TYPE_RECEIVE_LOC: {
                // Received kinds with no viewer in this adapter fill the unsupported layout with a
                // fixed title that names the kind and a notice asking the user to upgrade.
                String title_str = "收到" + "一条位置消息!";
                String content_str = "您的易家版本较低不支持" + "位置消息"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            // Same fixed title and upgrade notice pattern as location messages, here for files.
            case VIEW_TYPE_RECEIVE_FILE: {
                String title_str = "收到" + "一条文件消息!";
                String content_str = "您的易家版本较低不支持" + "查看文件"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            // Same fixed title and upgrade notice pattern, here for video.
            case VIEW_TYPE_RECEIVE_VIDEO: {
                String title_str = "收到" + "一条视频消息!";
                String content_str = "您的易家版本较低不支持" + "播放视频"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            case VIEW_TYPE_CLERK:  //type = VIEW_TYPE_CLERK = 13;
                // Title and content come from serviceExt only when it is a JSON object;
                // optJSONObject gives null for a string, which leaves both empty. Without
                // serviceExt, a serviceType of "0" or empty splits the message content on ##.
                // Example: Title##Body gives title Title and content Body, while content that
                // splits into any other number of parts gives two empty strings.
                String serviceTitle = "";
                String serviceContent = "";
                if (!TextUtils.isEmpty(message.getExt())) {
                    String msgExt = message.getExt();

                    try {
                        JSONObject jsonObject = new JSONObject(msgExt);
                        if ((jsonObject != null) && !(jsonObject.isNull("serviceExt"))) {
                            JSONObject serviceExt = jsonObject.optJSONObject("serviceExt");
                            if (serviceExt != null && !serviceExt.isNull("serviceContent")) {
                                serviceContent = serviceExt.optString("serviceContent");
                            }

                            if (serviceExt != null && !serviceExt.isNull("serviceTitle")) {
                                serviceTitle = serviceExt.optString("serviceTitle");
                            }

                        } else if ((jsonObject != null) && !(jsonObject.isNull("serviceType"))) {
                            String optString = jsonObject.optString("serviceType");

                            if (("0".equals(optString)) || (TextUtils.isEmpty(optString))) {
                                String[] split = message.getContent().split("##");

                                if (split.length == 2) {
                                    serviceTitle = split[0];
                                    serviceContent = split[1];
                                } else {
                                    serviceTitle = "";
                                    serviceContent = "";
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    serviceTitle = "";
                    serviceContent = "";

                }

                String clerkContent = "";
                // An empty title falls back to the raw message content as the main text.
                if (!TextUtils.isEmpty(serviceTitle)) {
                    clerkContent = serviceTitle;
                } else {
                    clerkContent = message.content;
                }

                // The formatter receives a pattern for text inside curly double quotes, the number
                // 14, a blue and a grey color, and the main and secondary texts.
                SpannableString ss = StringUtil.transformLeService(mContext, "“(.*?)”", 14, Color.parseColor("#547df9"), Color.parseColor("#999999"), clerkContent, serviceContent);

                holder.msg_content.setText(ss);
                // Clerk taps pass null as the action string, unlike service cards, which pass
                // their serviceUrl.
                holder.chat_ll_content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != onItemClick) {
                            onItemClick.doPassActionListener(message, position, 0, null);
                        }
                    }
                });
                break;
            // Red packet, money and coupon messages also get only a fixed title and upgrade
            // notice.
            case VIEW_TYPE_RED_PACKET: {
                String title_str = "收到" + "一个红包!";
                String content_str = "您的易家版本较低不支持" + "红包"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            case VIEW_TYPE_MONEY: {
                String title_str = "收到" + "一条转账消息!";
                String content_str = "您的易家版本较低不支持" + "转账消息"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            case VIEW_TYPE_COUPONS: {
                String title_str = "收到" + "一张优惠券!";
                String content_str = "您的易家版本较低不支持" + "查看优惠券"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
            }
            // The fallback covers -1, VIEW_TYPE_UNSUPPORT, sent location, file and video, and the
            // INFO kinds. All of these were inflated with the unsupported layout, so
            // msg_active_title and msg_content exist.
            default:
                String title_str = "收到" + "一条新消息!";
                String content_str = "您的易家版本较低不支持" + "此消息类型查看"
                        + ",立即升级新版本。";

                holder.msg_active_title.setText(title_str);
                holder.msg_content.setText(content_str);
                break;
        }

        // The first row always shows a timestamp. Later rows show one when
        // TimeUtils.isShowLastTimestamp returns false for this time against the previous row's
        // time; a true result hides it.
        long time = message.time;
        boolean isShow = false;
        if (position > 0) {
            long lastTime = messages.get(position - 1).time;
            boolean isShowTime = TimeUtils.isShowLastTimestamp(time,
                    lastTime);
            if (isShowTime) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = true;
        }


        // The decision is stored on the message. Once showTime is true, every later bind shows the
        // timestamp, whatever the neighbouring rows are. The text is the relative time from
        // TimeUtils.getTimeAgo.
        if (!message.isShowTime() && !isShow) {
            message.setShowTime(false);
            holder.msg_time.setVisibility(View.GONE);
        } else {
            message.setShowTime(true);
            holder.msg_time.setVisibility(View.VISIBLE);
            holder.msg_time.setText(TimeUtils.getTimeAgo(time, mContext));
        }

        // 显示图标
        if (message.direct_type == 101) {
            // Received rows show fromIcon and sent rows show toIcon, with person_image_empty
            // passed for both placeholder images. Any other direct_type leaves the avatar view
            // untouched.
            ImageLoader2.displayWithPlaceholders(holder.msg_usericon, fromIcon, R.mipmap.person_image_empty,
                    R.mipmap.person_image_empty);
        } else if (message.direct_type == 100) {
            ImageLoader2.displayWithPlaceholders(holder.msg_usericon, toIcon, R.mipmap.person_image_empty,
                    R.mipmap.person_image_empty);
        }

        return convertView;

    }

    /**
     * Asks before resending. Confirming hands the message to the retry listener and at once
     * switches the holder's views from the failure icon to the spinner, without waiting for any
     * result. Cancelling only closes the dialog.
     */
    public void retryDialog(final IMMessage message, final int position, final ViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("重发", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.retry(message);
                holder.iv_im_send_fail.setVisibility(View.GONE);
                holder.sending_state.setVisibility(View.VISIBLE);
            }
        });

        builder.create().show();
    }


    /**
     * Read on each bind, so rows bound after this call use the new URL.
     */
    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    /**
     * Used by the tap, long-press and more handlers; null disables those callbacks and the delete
     * dialog.
     */
    public void setOnItemClick(IMMessageItemListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setRetryListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * Read on each bind, like fromIcon, for rows with direct_type 100.
     */
    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    /**
     * Resend callback. retryDialog calls retry with the failed message when the user confirms, and
     * the row then switches to the sending spinner.
     */
    public interface RetryListener {
        void retry(IMMessage message);

    }

    /**
     * Widget cache stored in each row view's tag. getView fills only the fields the inflated
     * layout has, so which fields are null depends on the row kind. ll_container and
     * chat_ll_content are both looked up from the chat_ll_content id, and the field used decides
     * whether the row gets the long-press delete handler.
     */
    public class ViewHolder {
        LinearLayout ll_container;// 标识内容区域
        // 文本类型
        TextView msg_time; // 显示时间
        ImageView msg_usericon;
        TextView msg_content; // 文本内容
        ProgressBar sending_state;
        ImageView iv_im_send_fail;

        // 图片类型
        ImageView msgPic;

        // 语音类型
        public ImageView msg_voice;
        /**
         * Holds the fillBackSpace padding, whose length grows with the clip length up to 22
         * spaces.
         */
        TextView tv_backspace;// 时间占位
        TextView tv_voice_time;

        TextView msg_active_title;// 服务卡片头部标题
        /**
         * Badge showing serviceTypeName on a rounded background drawn in serviceTypeColor.
         */
        TextView tv_active_service_type;

        /**
         * Present only in the unsupported layout; tapping it reports UnSupportMessageType to the
         * item listener.
         */
        TextView tv_more;

        LinearLayout chat_ll_content;
        ImageView iv_pic;
    }

}
