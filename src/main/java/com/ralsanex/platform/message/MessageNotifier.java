/*
 * Turns incoming chat messages and server pushes into system notifications and handles taps on
 * them. notifyChatMessage and showPushNotification each build a view intent and a
 * NotificationParams and pass both to showNotification. showNotification creates the channel on
 * Android O and later, throttles the builder defaults through lastNotifyTime, and posts the
 * notification. handlePushClick and openChat act on taps and read the shared appVisible flag to
 * choose between routing inside the running app and starting an activity. Conversation details
 * come from ConversationManager sessions looked up by the current uid and the peer id.
 */
package com.ralsanex.platform.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.SplashActivity;
import com.ralsanex.platform.message.bean.ChatExt;
import com.ralsanex.platform.message.bean.ConversationEntity;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.message.bean.PushExt;
import com.ralsanex.platform.util.GsonUtil;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageNotifier {

    /**
     * Epoch millis after which the next notification may receive the builder defaults again.
     * showNotification moves it two seconds past each notification that received them.
     */
    public static volatile long lastNotifyTime;

    /**
     * Shared visibility flag that this class only reads. openChat does nothing while it is false,
     * and the notification and push paths use it to pick their target.
     */
    public static AtomicBoolean appVisible = new AtomicBoolean();


    /**
     * Opens the chat screen for toId, but only while the app is visible. If no stored conversation
     * exists and chatType is not a number, MainActivity is started instead.
     */
    public static void openChat(Context context, String toId, String userName, String chatType,
            String nick,
            String userAvatar, String city, String houseId) {
        if (context == null) {
            return;
        }
        if (appVisible.get() && isValidArgs(context, context.getPackageName())) {
            if (TextUtils.isEmpty(toId)) {
                return;
            }
            ConversationManager m = ConversationManager.getInstance();
            // Looks up the stored conversation between the current user (EIMSPData uid) and toId.
            ConversationEntity session = m
                    .querySession("session_fromid=? AND session_toid=?", EIMSPData.getUid(), toId);
            Intent _intent = new Intent();
            _intent.putExtra("city", city);
            _intent.putExtra("ext_hid", houseId);
            // An empty unique id means no stored conversation, so the chat extras must come from
            // the arguments alone.
            if (TextUtils.isEmpty(session.getUniqueId())) {
                int chatTypeValue = -1;
                // For example, "2" gives 2, while "abc" or null throws and leaves -1.
                try {
                    chatTypeValue = Integer.parseInt(chatType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Without a usable chat type the chat screen cannot be configured, so the main
                // screen is opened instead.
                if (chatTypeValue == -1) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                _intent.putExtra("msg_group", userName);
                _intent.putExtra("chat_type", chatTypeValue);
                // A missing nick falls back to a fixed default display name.
                _intent.putExtra("to_nick", TextUtils.isEmpty(nick) ? "悦家用户" : nick);
                _intent.putExtra("to_avatar", userAvatar);
            } else {
                // For a stored conversation, the stored nick wins over the argument, a passed
                // userName wins over the stored group uid, and the chat type always comes from the
                // session.
                _intent
                        .putExtra("to_nick",
                                TextUtils.isEmpty(session.getNick()) ? nick : session.getNick());
                _intent.putExtra("to_avatar", session.getAvatar());
                _intent.putExtra("msg_group",
                        TextUtils.isEmpty(userName) ? session.getGroupUid() : userName);
                _intent.putExtra("chat_type", session.getChatType());
            }

            // The peer id, city and house id are attached on both branches.
            _intent.putExtra("to_uid", toId);
            ChatActivity.launch(context, _intent);
        }
    }

    /**
     * Mutable holder for notification settings, filled through chained setters and read directly
     * by showNotification. Unset text fields stay empty strings rather than null.
     */
    static final class NotificationParams {
        private String channelDescription = "";
        private String subText = "";
        private String title = "";
        private String contentText = "";
        /**
         * There is no setter, so every notification built here has no large icon.
         */
        private Bitmap largeIcon = null;
        private int notificationId = 0;
        /**
         * Chat notifications never change this, so they share this channel id with push
         * notifications.
         */
        private String channelId = "upcoming_channel_id";
        private int priority = NotificationManager.IMPORTANCE_DEFAULT;
        /**
         * There is no setter either, so every notification built here is dismissed when tapped.
         */
        private boolean autoCancel = true;

        private int smallIcon;

        public NotificationParams setChannelDescription(String channelDescription) {
            this.channelDescription = channelDescription;
            return this;
        }

        public NotificationParams setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public NotificationParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationParams setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public NotificationParams setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationParams setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public NotificationParams setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public NotificationParams setSubText(String subText) {
            this.subText = subText;
            return this;
        }

    }

    /**
     * Posts one notification. On Android O and later it first (re)creates the channel named by
     * params.channelId with params.priority as the importance. The tap intent is wrapped in a
     * PendingIntent, and the notification is posted under params.notificationId.
     */
    private static void showNotification(Context context, Intent intent,
            NotificationParams notificationParams) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name is looked up by resource name at run time. It falls back to
            // app_name when the looked-up string is empty.
            int resId = context.getResources().getIdentifier("channel_name", "string",
                    context.getPackageName());
            String channelName = context.getResources().getString(resId);
            if (TextUtils.isEmpty(channelName)) {
                channelName = context.getResources().getString(R.string.app_name);
            }

            // Creating a channel that already exists with the same id is allowed.
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationParams.channelId,
                    channelName,
                    notificationParams.priority);
            // Configure the notification channel.
            notificationChannel.setDescription(notificationParams.channelDescription);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300,
                    200, 400});
            // No launcher badge is shown for notifications on this channel.
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        // All notifications use request code 0. With FLAG_UPDATE_CURRENT, intents that are equal
        // by Intent.filterEquals (action, data, class, categories) share one PendingIntent, and
        // the latest extras replace the earlier ones.
        PendingIntent pi = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long now = System.currentTimeMillis();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context,
                        notificationParams.channelId)
                        .setWhen(now) // 通知被创建生成的时间，格式为当前系统时间的毫秒值。
                        .setSmallIcon(notificationParams.smallIcon)
                        .setLargeIcon(notificationParams.largeIcon)
                        .setSubText(notificationParams.subText)
                        .setContentTitle(notificationParams.title)
                        .setContentText(notificationParams.contentText)
                        .setContentIntent(pi)
                        .setAutoCancel(notificationParams.autoCancel);
        // at most once every two seconds
        if (lastNotifyTime < now) {
            // For example, a notification at 10000 ms gets the defaults and moves the limit to
            // 12000. One at 11500 is posted without them, and one at 12001 gets them again.
            notificationBuilder.setDefaults(1);
            lastNotifyTime = now + 2000; // millis
        }

        // Posting with an id already on screen replaces that notification instead of adding a new
        // one.
        notificationManager
                .notify(notificationParams.notificationId, notificationBuilder.build());
    }

    /**
     * Builds a notification for a received chat message. The tap intent carries a chat deep link
     * with the peer id, group id, chat type and, when known, the nick and avatar. The title is the
     * resolved nick, and the text depends on the body type.
     */
    public static void notifyChatMessage(Context context, MessageEntity message) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // While the app is visible the intent is pinned to MainActivity. Otherwise it stays
        // implicit and is resolved by its action, category and data URI.
        if (appVisible.get()) {
            intent.setClass(context, MainActivity.class);
        }
        String fromId = message.getFromId();
        fromId = StringUtils.trimSymbol(fromId);
        String fromNick = "";
        // For group chats (type 2), the deep link and session lookup use the group id instead of
        // the sender id.
        if (2 == message.getChatType()) {
            fromId = StringUtils.trimSymbol(message.getMsgGroup());
        }
        String ext = message.getExt();
        StringBuilder stringBuilder = new StringBuilder();
        // The nick and avatar values are URL encoded; the ids are appended as they are.
        stringBuilder.append("exampleapp://chat/entry?imid=").append(fromId);
        stringBuilder.append("&").append("groupId").append("=").append(message.getMsgGroup());
        stringBuilder.append("&").append("chatType").append("=").append(message.getChatType());
        // A null result, for example from a missing ext, sends the lookup to the else branch,
        // where only the stored session supplies the nick and avatar.
        ChatExt chatExt = GsonUtil.fromJson2(ext, ChatExt.class);
        String headImg = "";

        if (chatExt != null) {
            ConversationManager sm = ConversationManager.getInstance();
            ConversationEntity session = sm
                    .querySession("session_fromid=? AND session_toid=?", EIMSPData.getUid(),
                            fromId);
            // The nick is resolved in this order: ext fromNickName, then ext nickName, then
            // session nick, then session userName. The avatar is resolved from ext fromHeadImg,
            // then the session avatar.
            fromNick = chatExt.fromNickName;
            if (TextUtils.isEmpty(fromNick)) {
                fromNick = chatExt.nickName;
            }
            if (TextUtils.isEmpty(fromNick) && session != null) {
                fromNick = session.getNick();
                if (TextUtils.isEmpty(fromNick)) {
                    fromNick = session.getUserName();
                }
            }
            if (!TextUtils.isEmpty(fromNick)) {
                stringBuilder.append("&").append("username").append("=").append(Uri.encode(fromNick));
            }
            headImg = chatExt.fromHeadImg;
            if (TextUtils.isEmpty(headImg) && session != null) {
                headImg = session.getAvatar();
            }
            if (!TextUtils.isEmpty(headImg)) {
                stringBuilder.append("&").append("header").append("=").append(Uri.encode(headImg));
            }
        } else {
            ConversationManager sm = ConversationManager.getInstance();
            ConversationEntity session = sm
                    .querySession("session_fromid=? AND session_toid=?", EIMSPData.getUid(),
                            fromId);
            if (session != null) {
                fromNick = session.getNick();
                if (TextUtils.isEmpty(fromNick)) {
                    fromNick = session.getUserName();
                }
                if (!TextUtils.isEmpty(fromNick)) {
                    stringBuilder.append("&").append("username").append("=")
                            .append(Uri.encode(fromNick));
                }
                headImg = session.getAvatar();
                if (!TextUtils.isEmpty(headImg)) {
                    stringBuilder.append("&").append("header").append("=").append(Uri.encode(headImg));
                }
            }
        }
        Logger2.log("--uri--" + stringBuilder.toString());
        // The notification title stays empty when neither the ext nor a session provides a nick.
        intent.setData(Uri.parse(stringBuilder.toString()));

        // Image and voice messages show a bracketed placeholder label, and text and richText show
        // the body. Any other body type gives empty text.
        String desc = "";
        if (EIMProtobuf.BodyType.img.name().equals(message.getBodyType())) {
            desc = "[图片]";
        } else if (EIMProtobuf.BodyType.voice.name().equals(message.getBodyType())) {
            desc = "[语音]";
        } else if (EIMProtobuf.BodyType.text.name().equals(message.getBodyType())) {
            desc = message.getBody();
        } else if (EIMProtobuf.BodyType.richText.name().equals(message.getBodyType())) {
            desc = message.getBody();
        }

        // The notification id is the numeric sender id, so each sender keeps one notification that
        // newer messages replace. For example, "123" gives 123, and a non-numeric id falls back to
        // 0, which all such senders share.
        int mid = 0;
        try {
            mid = Integer.parseInt(message.getFromId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationParams notificationParams = new NotificationParams();
        notificationParams.setSmallIcon(R.mipmap.icon_lejumaifang).setTitle(fromNick)
                .setPriority(NotificationManager.IMPORTANCE_HIGH).setContentText(desc)
                .setNotificationId(mid);
        showNotification(context, intent, notificationParams);
    }

    /**
     * Handles a tap on a push. It does nothing unless the push ext parses and carries a non-empty
     * serviceExt.serviceUrl.
     */
    public static void handlePushClick(Context context, PushMessageEntity notification) {
        if (context == null || notification == null) {
            return;
        }

        String exts = notification.ext;
        if (TextUtils.isEmpty(exts)) {
            return;
        }

        PushExt pushExt = GsonUtil.fromJson2(exts, PushExt.class);
        if (pushExt != null && pushExt.serviceExt != null &&
                !TextUtils.isEmpty(pushExt.serviceExt.serviceUrl)) {
            Uri route = Uri.parse(pushExt.serviceExt.serviceUrl);
            Intent intent = new Intent();
            // A visible app routes the URL in place. Otherwise SplashActivity is started with the
            // URL as its data, so startup runs before the route.
            if (appVisible.get()) {
                UrlRouter.routeUri(context, route);

                Logger2.log("--NotificationEntity a");
            } else {
                intent.setData(route);
                intent.setClass(context, SplashActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);

                Logger2.log("--NotificationEntity b");
            }
        }
    }

    /**
     * Offline pushes are not shown. All pushes share one channel, and each uses its msgId hash as
     * the notification id, so repeating a msgId replaces the same notification.
     */
    public static void showPushNotification(Context context, PushMessageEntity notification) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        String exts = notification.ext;
        if (TextUtils.isEmpty(exts)) {
            return;
        }

        PushExt pushExt = GsonUtil.fromJson2(exts, PushExt.class);
        if (pushExt.isOffLine()) {
            return;
        }

        // Without a service URL the intent has no data and simply opens MainActivity.
        if (pushExt.serviceExt != null && !TextUtils.isEmpty(pushExt.serviceExt.serviceUrl)) {
            intent.setData(Uri.parse(pushExt.serviceExt.serviceUrl));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, MainActivity.class);
        Logger2.log("rec-push-" + appVisible.get());
        String msgId = notification.msgId;
        SimpleDateFormat df = new SimpleDateFormat("hhmmssSSS");
        String date = df
                .format(Calendar.getInstance()
                        .getTime());

        NotificationParams param = new NotificationParams();
        // Push notifications use default importance on the shared channel, with the push
        // description shown as the sub text.
        param.setSmallIcon(R.mipmap.icon_lejumaifang)
                .setSubText(notification.description)
                .setTitle(notification.title)
                .setContentText(notification.content) // 内容
                .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                .setChannelId("upcoming_channel_id") // 消息
                .setNotificationId(notification.msgId.hashCode())
                .setChannelDescription("悦家生活"); // description
        showNotification(context, intent, param);
    }

    /**
     * Returns true only when both the context and the package name are non-null.
     */
    public static boolean isValidArgs(Context context, String packageName) {
        return packageName != null && context != null;
    }
}
