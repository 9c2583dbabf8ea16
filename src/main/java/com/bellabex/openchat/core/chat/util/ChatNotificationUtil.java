package com.bellabex.openchat.core.chat.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.ui.temp.ChatActivityNotiTmp;
import com.bellabex.openchat.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import matrix.sdk.GroupIdConv;

/**
 * Shows a single chat notification under id 1 and rate-limits it through an observer.
 */
public class ChatNotificationUtil {
	static Context mContext;
	static ChatNotificationUtil notificationUtil;
	NotificationManager manager;

	public ChatNotificationUtil(Context context) {
		// The static context is overwritten by every construction; getInstance passes the
		// application context.
		this.mContext = context;
		manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public synchronized static ChatNotificationUtil getInstance(Context context) {
		if (notificationUtil == null) {
			notificationUtil = new ChatNotificationUtil(context
					.getApplicationContext());
		}
		return notificationUtil;
	}

	public void cancelAllNotification() {
		manager.cancelAll();
	}

	public void cancelNotification(int notificationTag) {
		manager.cancel(notificationTag);
	}

	/**
	 * 隐藏聊天通知
	 * 
	 * @param context
	 */
	public static void hideChatNotification(Context context) {
		ChatNotificationUtil.getInstance(context).cancelNotification(1);
	}

	private int notificationIntentId = 0;
	private long interval = 5000;
	ShowNotificationObserverImpl showNotificationObserverImpl;

	public void startNotification() {
		showNotificationObserverImpl = new ShowNotificationObserverImpl();
		ObserverManager.getInstance().addShowNotificationObserver(
				showNotificationObserverImpl);
	}

	class ShowNotificationObserverImpl implements
			ObserverIface.ShowNotificationObserver {

		@Override
		public void handle(Conversation conversation, String fromuid,
				String pushNickName) {
			// After one notification, further ones are dropped for interval ms (5000) until the
			// timer sets the flag back.
			if (ChatUtil.checkMsgNeedNotifycation(conversation)
					&& waitForNotification) {
				waitForNotification = false;
				try {
					showNotification(conversation, fromuid, pushNickName);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				// A new Timer thread is created per notification and is cancelled once its task ran.
				final Timer timer = new Timer();
				TimerTask tj = new TimerTask() {
					@Override
					public void run() {
						waitForNotification = true;
						timer.cancel();
					}
				};
				timer.schedule(tj, interval);
			}
		}

	}

	long lastNotificationTime = 0;
	boolean waitForNotification = true;

	public void showNotification(Conversation conversation, String fromuid,
			String pushNickName) throws CloneNotSupportedException {

		// Works on a clone so the counts and text are built from a copy of the conversation.
		Conversation info = (Conversation) conversation.clone();
		// 1.显示多行统计信息，单行新消息文字提醒
		int unreadConversationCount = ConversationTbl.getInstance()
				.getUnreadConversationCountExceptOne(info.getId())
				+ 1;
		String ticker = "";
		String content1 = getContent1HideMsg(info);
		String content2 = getContent2HideMsg(info);
		// With message content hidden, the ticker shows only the counts, e.g. both lines joined by
		// a newline.
		if (CommonSettingHelper.getInstance().getHideMsgContent()) {
			if (content1 != null) {
				ticker += content1;
			}
			if (content2 != null) {
				ticker += (content1 != null ? "\n" : "") + content2;
			}
		} else {
			ticker = getMsgNotificationTicker(info, fromuid, pushNickName);
			// With only this one conversation unread, the first line shows the sender and message
			// and the second line is hidden.
			if (unreadConversationCount == 1) {
				content1 = ticker;
				content2 = null;
			}
		}
		ticker = StringUtil.getSubString(ticker, 30);
		content1 = StringUtil.getSubString(content1, 30);
		content2 = StringUtil.getSubString(content2, 30);
		PendingIntent contentIntent = getMsgNotificationPendingIntent(info,
				unreadConversationCount);
		gotoShowNotification(contentIntent, content1, content2, ticker);
	}

	private String getContent1HideMsg(Conversation conversation) {
		String content1 = "";
		int count = ConversationTbl.getInstance()
				.getUnreadSingleTalkConversationCountExceptOne(
						conversation.getId())
				+ (conversation.getId().startsWith("G") ? 0 : 1);
		int msg = ConversationTbl.getInstance()
				.getAllUnreadSingleTalkMsgCountExceptOneConversation(
						conversation.getId())
				+ ((conversation.getId().startsWith("G") ? 0 : 1) * conversation
						.getCount());
		// With no unread single chats, an empty string is returned and the view hides that line.
		if (count > 0) {
			content1 = mContext.getString(ResString.geString_you_have())
					+ count + mContext.getString(ResString.getString__contact_())
					+ msg + mContext.getString(ResString.getString__new_msg());
		}
		return content1;
	}

	private String getContent2HideMsg(Conversation conversation) {
		String content2 = "";
		int count = ConversationTbl.getInstance()
				.getUnreadGroupTalkConversationCountExceptOne(
						conversation.getId())
				+ (conversation.getId().startsWith("G") ? 1 : 0);
		int msg = ConversationTbl.getInstance()
				.getAllUnreadGroupTalkMsgCountExceptOneConversation(
						conversation.getId())
				+ ((conversation.getId().startsWith("G") ? 1 : 0) * conversation
						.getCount());
		if (count > 0) {
			content2 = mContext.getString(ResString.geString_you_have()) + count
					+ mContext.getString(ResString.getString__group_()) + msg
					+ mContext.getString(ResString.getString__new_msg());
		}
		return content2;
	}

	public static String getMsgNotificationTicker(Conversation conversation,
			String fromuid, String pushNickName) {
		String preTxt = "";
		// The push nickname is preferred; the sender uid is the fallback and whitespace-only
		// values count as empty.
		if (pushNickName != null && !pushNickName.trim().equals("")) {
			preTxt = pushNickName.trim() + ":";
		} else if (fromuid != null && !fromuid.trim().equals("")) {
			preTxt = fromuid.trim() + ":";
		}
		return preTxt
				+ ChatUtil.genBriefMsgFromUnreadInfo(conversation);
	}

	private Notification notification;

	/**
	 * 显示通知
	 */
	private void gotoShowNotification(PendingIntent contentIntent,
			String content1, String content2, String ticker) {
		// One Notification object and its RemoteViews are reused; only the fields below change per
		// message.
		if (notification == null) {
			notification = new Notification(
					ResDrawable.getDrawable_icon_36(), "",
					System.currentTimeMillis());
			notification.contentView = new RemoteViews(
					mContext.getPackageName(),
					ResLayout.getLayout_wm_notifycation_layout());
		}
		notification.flags = Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_AUTO_CANCEL;
		notification.icon = ResDrawable.getDrawable_icon_36();
		notification.tickerText = ticker;
		if (content1 == null || "".equals(content1)) {
			notification.contentView.setViewVisibility(ResId.getId_tv1(),View.GONE);
		} else {
			notification.contentView.setTextViewText(ResId.getId_tv1(), content1);
			notification.contentView.setViewVisibility(ResId.getId_tv1(),View.VISIBLE);
		}
		if (content2 == null || "".equals(content2)) {
			notification.contentView.setViewVisibility(ResId.getId_tv2(),View.GONE);
		} else {
			notification.contentView.setTextViewText(ResId.getId_tv2(), content2);
			notification.contentView.setViewVisibility(ResId.getId_tv2(),View.VISIBLE);
		}
		notification.contentIntent = contentIntent;
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 500;
		notification.ledOffMS = 2000;
		// Cancelled first so notify posts it again and the ticker shows once more rather than
		// being a silent update.
		manager.cancel(1);
		try {
			manager.notify(1, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击通知跳转到该会话的聊天界面
	 */
	private PendingIntent getMsgNotificationPendingIntent(Conversation info,
			int unreadConversationCount) {
		PendingIntent contentIntent = null;
		if (mContext != null) {
			Intent intent = new Intent(mContext, ChatActivityNotiTmp.class);
			if (info.getId().startsWith("G")) {
				intent.putExtra("gid", GroupIdConv.gidTouid(info.getId()));
			} else {
				intent.putExtra("uid", info.getId());
			}
			contentIntent = PendingIntent.getActivity(mContext,
					notificationIntentId++, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		return contentIntent;
	}

}
