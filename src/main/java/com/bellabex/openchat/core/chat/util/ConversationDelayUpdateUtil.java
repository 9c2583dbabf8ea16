/*
 * Batches conversation-list refreshes and their sound or vibration alerts while a burst of
 * messages arrives. beginDelayUpdate turns batching on and starts a thread that wakes every
 * interval until no new id has come for one interval or the overall cap has passed, then
 * endDelayUpdate flushes the batch. While batching, addConversationUpdateId keeps only the latest
 * entry per conversation id; otherwise it refreshes at once. The batch state is shared between
 * threads and guarded by the singleton's monitor.
 */
package com.bellabex.openchat.core.chat.util;

import android.os.Handler;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.db.tables.ConversationTbl;

import java.util.Collection;
import java.util.HashMap;

public class ConversationDelayUpdateUtil {
	public boolean isBatchReceiving = false;
	private volatile long delayEndTime;
	/**
	 * Times in milliseconds: each new id pushes delayEndTime out by 3000, while the first id of a
	 * batch caps the total at 30000 after it; 0 means no cap has been set yet.
	 */
	private volatile long maxDelayEndTime = 0, interval = 3000, maxWait = 30000;
	private HashMap<String, ConversationNotiInfo> conversationNotiInfos = new HashMap<String, ConversationNotiInfo>();
	private static volatile ConversationDelayUpdateUtil conversationDelayUpdateUtil;

	private ConversationDelayUpdateUtil() {

	}

	/**
	 * Double-checked locking; the volatile field makes the instance built inside the lock visible
	 * to other threads.
	 */
	public static ConversationDelayUpdateUtil getInstance() {
		if (conversationDelayUpdateUtil == null) {
			synchronized (ConversationDelayUpdateUtil.class) {
				if (conversationDelayUpdateUtil == null) {
					conversationDelayUpdateUtil = new ConversationDelayUpdateUtil();
				}
			}
		}
		return conversationDelayUpdateUtil;
	}

	public synchronized void addConversationUpdateId(String conversationId,
			boolean vibrate, boolean sound) {
		ConversationNotiInfo conversationNotiInfo = new ConversationNotiInfo();
		conversationNotiInfo.conversationId = conversationId;
		conversationNotiInfo.vibrate = vibrate;
		conversationNotiInfo.sound = sound;
		if (isBatchReceiving) {
			long now = System.currentTimeMillis();
			delayEndTime = now + interval;
			// Example: ids at t=0 and t=2000 give delayEndTime 5000, and maxDelayEndTime stays
			// 30000, set by the first id.
			if (maxDelayEndTime == 0) {
				maxDelayEndTime = now + maxWait;
			}
			// A second id for the same conversation replaces the first, so only the latest vibrate
			// and sound flags are kept.
			conversationNotiInfos.put(conversationId, conversationNotiInfo);
			ObserverManager.getInstance().notifyBeginReceivingMsgAfterLoginObservers();
		} else {
			updateConversation(conversationNotiInfo);
		}
	}

	/**
	 * 开始延迟更新
	 */
	public synchronized void beginDelayUpdate(final Handler handler) {
		long now = System.currentTimeMillis();
		isBatchReceiving = true;
		delayEndTime = now + interval;
		new Thread() {
			@Override
			public void run() {
				try {
					long now;
					do {
						Thread.sleep(interval);
						now = System.currentTimeMillis();
					} while (now < delayEndTime && now < maxDelayEndTime);
					endDelayUpdate(handler);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private synchronized void endDelayUpdate(Handler handler) {
		isBatchReceiving = false;
		// 下一批次重新计算最长等待时间
		maxDelayEndTime = 0;
		ObserverManager.getInstance().notifyEndReceivingMsgAfterLoginObservers();
		Collection<ConversationNotiInfo> collections = conversationNotiInfos.values();
		for (ConversationNotiInfo conversationNotiInfo : collections) {
			updateConversation(conversationNotiInfo);
		}
		conversationNotiInfos.clear();
	}

	/**
	 * 更新会话列表
	 * 
	 * @param conversationNotiInfo
	 */
	public void updateConversation(ConversationNotiInfo conversationNotiInfo) {
		// An id with no stored conversation is skipped without notifying observers or alerting.
		Conversation conversation = ConversationTbl.getInstance()
				.getConversation(conversationNotiInfo.conversationId);
		if (conversation != null) {
			ObserverManager.getInstance().notifyAddOrUpdateConversationObservers(
					conversation);
			if (ChatUtil.checkMsgNeedSoundVibrate(conversation)) {
				// Ids starting with "G" use the group alert settings; all others use the general
				// message settings.
				if (conversation.getId().startsWith("G")) {
					if (conversationNotiInfo.vibrate && CommonSettingHelper
							.getInstance().getMsgVibrationGroup()) {
						// 震动显示
						SoundVibrateUtil
								.checkIntervalTimeAndVibrate(LoginManager.applicationContext);
					}
					if (conversationNotiInfo.sound && CommonSettingHelper.getInstance()
							.getShowMsgSoundGroup()) {
						// 铃声显示
						SoundVibrateUtil
								.checkIntervalTimeAndSound(LoginManager.applicationContext);
					}
				} else {
					if (conversationNotiInfo.vibrate && CommonSettingHelper
							.getInstance().getMsgVibration()) {
						// 震动显示
						SoundVibrateUtil
								.checkIntervalTimeAndVibrate(LoginManager.applicationContext);
					}
					if (conversationNotiInfo.sound && CommonSettingHelper.getInstance()
							.getShowMsgSound()) {
						// 铃声显示
						SoundVibrateUtil
								.checkIntervalTimeAndSound(LoginManager.applicationContext);
					}
				}
			}
		}
	}

	class ConversationNotiInfo {
		String conversationId;
		boolean vibrate;
		boolean sound;
	}
}
