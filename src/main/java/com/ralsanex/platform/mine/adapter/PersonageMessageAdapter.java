/*
 * Shows personal messages in two row layouts, chosen from each message's numeric source string.
 * MessageType.parse turns the source into an enum constant. getItemViewType reduces that constant
 * to ordinal 7 for follow rows or ordinal 1 for everything else. createViewHolder and
 * bindViewHolder map the view type back through MessageType.values() to pick the holder and fill
 * it. Follow rows load an avatar, pick the follow button image from guanzhu_finished, highlight
 * the username within the content, and on click notify the listener set through setListener.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.PersonageMessage;
import com.ralsanex.platform.mine.ui.PersonageMessagesActivity;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.util.DateUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonageMessageAdapter extends BaseItemAdapter<PersonageMessage> {

    /**
     * Twelve constants whose ordinals serve as view type numbers, so their order must not change.
     */
    public enum MessageType {
        TYPE0,
        TYPE1,
        TYPE2,
        TYPE3,
        TYPE4,
        TYPE5,
        TYPE6,
        TYPE7,
        TYPE8,
        TYPE9,
        TYPE10,
        TYPE11;

        /***
         * 将 source 转为类型，无法解析或超出范围时返回 TYPE0
         */
        public static MessageType parse(String str) {
            // Starts at 0, so a source that cannot be parsed ends as TYPE0.
            int num = 0;
            try {
                num = Integer.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Example: "7" gives TYPE7, while "12" or "-1" is out of range and becomes TYPE0.
            if (num < 0 || num >= MessageType.values().length) {
                num = 0;
            }
            return MessageType.values()[num];


        }
    }

    /**
     * Null until setListener is called. Follow clicks do nothing before then.
     */
    PersonageMessagesActivity.LoadStartListener listener;

    public PersonageMessageAdapter(Context context, List<PersonageMessage> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE7 keeps its own type; TYPE0 and every other constant fall to the default. So
        // source "3" or "abc" gives type 1, and "7" gives type 7.
        MessageType messageType = MessageType.parse(getItem(position).source);
        switch (messageType) {

            case TYPE7:
                return MessageType.TYPE7.ordinal();

            case TYPE1:
            default:
                return MessageType.TYPE1.ordinal();

        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports all 12 ordinals, a range that covers the two values, 1 and 7, that
        // getItemViewType returns.
        return MessageType.values().length;
    }

    @Override
    public BaseItemAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseItemAdapter.ViewHolder holder = null;
        // The view type is used as an index into values(). Only 7 and 1 produce a holder, and any
        // other index returns null.
        MessageType messageType = MessageType.values()[viewType];
        switch (messageType) {
            case TYPE7:
                holder = new FollowMessageHolder(inflater, 2131494282, parent);
                break;


            case TYPE1:
                holder = new TextMessageHolder(inflater, 2131494283, parent);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(final ViewHolder viewHolder, final PersonageMessage item, ViewGroup parent, int position, int viewType) {
        MessageType type = MessageType.values()[viewType];
        switch (type) {
            case TYPE7:
                FollowMessageHolder followMessageHolder = (FollowMessageHolder) viewHolder;

                // Glide shows the placeholder drawable until the header image has loaded.
                Glide.with(context).load(item.header).placeholder(2131233379).into(followMessageHolder.avatar);


                // This compares text, not the parsed number. For example, "07" parses to 7 and so
                // reaches this case, but it does not equal "7", so the button is hidden.
                if ((MessageType.TYPE7.ordinal() + "").equalsIgnoreCase(item.source)) {
                    ((FollowMessageHolder) viewHolder).followButton.setVisibility(View.VISIBLE);
                } else {
                    ((FollowMessageHolder) viewHolder).followButton.setVisibility(View.GONE);
                }

                // Only the exact text "0" chooses the first image. Any other value, including
                // null, chooses the second.
                if ("0".equalsIgnoreCase(item.guanzhu_finished)) {
                    followMessageHolder.followButton.setImageResource(2131233372);
                } else {
                    followMessageHolder.followButton.setImageResource(2131233373);
                }

                // A new listener is set on every bind, so a click always acts on the item bound
                // most recently.
                followMessageHolder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v);
                        // The cancelFollowing flag comes from the same "0" test that chose the
                        // button image.
                        if ("0".equalsIgnoreCase(item.guanzhu_finished)) {
                            handleFollowClick(context, false, item.guanzhu_uid, item.uid, item.header);
                        } else {
                            handleFollowClick(context, true, item.guanzhu_uid, item.uid, item.header);
                        }
                    }
                });

                // The username is the key to highlight, and the result is written into
                // contentText.
                highlightMatch(context, item.username, item.content, followMessageHolder.contentText);

                // Cleared on each bind, so follow rows never show text in this view.
                followMessageHolder.remarkText.setText("");
                // ctime is shown as year.month.day hour:minute.
                followMessageHolder.timeText.setText(DateUtils.formatTimestampString(item.ctime, "yyyy.MM.dd HH:mm"));
                break;
            case TYPE1:
                TextMessageHolder textMessageHolder = (TextMessageHolder) viewHolder;
                // Text rows set only title, content and time.
                textMessageHolder.titleText.setText(item.title);
                textMessageHolder.contentText.setText(item.content);
                textMessageHolder.timeText.setText(DateUtils.formatTimestampString(item.ctime, "yyyy.MM.dd HH:mm"));
                break;


            default:
                break;
        }
    }

    // 仅通知监听器开始加载，其余参数未使用
    private void handleFollowClick(Context context, boolean cancelFollowing, String into, String uid, String header) {
        // Without a listener, the click has no effect.
        if (listener != null) {
            listener.start();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off click notification.
     */
    public void setListener(PersonageMessagesActivity.LoadStartListener listener) {
        this.listener = listener;
    }


    class TextMessageHolder extends ViewHolder {

        public TextView titleText;
        public TextView contentText;
        public TextView timeText;

        public ImageView avatar;

        public TextMessageHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            // These ids are looked up when the holder is built and kept for every later bind.
            titleText = ViewUtil.findView(getRootView(), R.id.title);
            contentText = ViewUtil.findView(getRootView(), R.id.content);
            timeText = ViewUtil.findView(getRootView(), R.id.time);

            avatar = ViewUtil.findView(getRootView(), R.id.head_image);

        }
    }


    class FollowMessageHolder extends ViewHolder {
        public TextView contentText;
        public TextView remarkText;
        public TextView timeText;

        public ImageView avatar;
        public ImageView followButton;

        public FollowMessageHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            // The content line goes into the view with id title, and the remark into the view with
            // id content.
            contentText = ViewUtil.findView(getRootView(), R.id.title);
            remarkText = ViewUtil.findView(getRootView(), R.id.content);
            timeText = ViewUtil.findView(getRootView(), R.id.time);

            avatar = ViewUtil.findView(getRootView(), R.id.head_image);
            followButton = ViewUtil.findView(getRootView(), R.id.follow_button);

        }
    }


    // 高亮 content 中首个与 key 相同的部分，找不到时整段高亮
    private void highlightMatch(Context context, String key, String content, TextView textView) {
        // Pattern.quote makes the key match literally, so a '.' in a username matches only a dot.
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(content);

        // With no match, the defaults cover the whole string. Example: key "Li" in "Li followed
        // you" colors 0 to 2, while a key that is absent colors all 15 characters.
        int start = 0;
        int end = content.length();
        if (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }

        SpannableString spanStr = new SpannableString(content);
        // The color is parsed from its hex string on every call, and the span covers exactly start
        // to end.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#6d9cf7")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);

    }
}
