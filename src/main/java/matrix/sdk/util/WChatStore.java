package matrix.sdk.util;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import matrix.sdk.message.FileMessage;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage$Meta;

/**
 * The SDK's shared state for one session: the queue of packets waiting to go out on the long link,
 * the replies a caller waits for, each conversation's sync key and unsent messages, the timeouts
 * and timers, and the files being downloaded. One instance per process (getWChatStore()).
 */
public class WChatStore {

	private static final WChatStore wChatStore = new WChatStore();

	/** Packets (or file slices) for the long link's writer, in the order they were put. */
	public final LinkedBlockingQueue<MessageEntity> messageQ = new LinkedBlockingQueue<MessageEntity>();
	/** Replies to requests a caller waits for (handshake, folder sync), from the reader. */
	public final LinkedBlockingQueue<Dalmelia$DalmeliaPacket> syncBlockingQ = new LinkedBlockingQueue<Dalmelia$DalmeliaPacket>();
	/** Conversation (folder) id to the key its next sync starts from. */
	public final Map<String, String> syncKeys = new ConcurrentHashMap<String, String>();
	/** Conversation id to the messages waiting for its next sync. */
	public final Map<String, Queue<WChatMessage$Meta>> sendMeta = new ConcurrentHashMap<String, Queue<WChatMessage$Meta>>();
	/** Message, file or request id to the seconds it may wait for its answer. */
	public final Map<String, Integer> timeoutList = new ConcurrentHashMap<String, Integer>();
	/** Timer tag (heartbeat "1", reconnect) to its scheduled task. */
	public final Map<String, ScheduledFuture<?>> tagTimeList = new ConcurrentHashMap<String, ScheduledFuture<?>>();
	/** The SDK's own message ids (getIncrementID) to the caller's ids and file ids. */
	public final Map<String, String> msgIdList = new ConcurrentHashMap<String, String>();
	/** File id to the download in progress. */
	public final Map<String, FileMessage> downloadFileMessage = new ConcurrentHashMap<String, FileMessage>();

	private final AtomicLong increment = new AtomicLong();

	private WChatStore() {
	}

	public static WChatStore getWChatStore() {
		return wChatStore;
	}

	/**
	 * Gives the caller's message id a session-unique id for the wire (the caller's id, a '_' and a
	 * counter) and remembers which caller id it stands for.
	 */
	public String getIncrementID(String msgId) {
		String id = msgId + "_" + increment.incrementAndGet();
		msgIdList.put(id, msgId);
		return id;
	}

	/** The caller's id behind an id from getIncrementID (the id itself if it is not one). */
	public String getMsgId(String incrementId) {
		String msgId = msgIdList.get(incrementId);
		return msgId == null ? incrementId : msgId;
	}

	/** On logout: forgets everything of the session and cancels its timers. */
	public void clearWChatStore() {
		resetCurrentResources();
		syncKeys.clear();
		sendMeta.clear();
		timeoutList.clear();
		msgIdList.clear();
		downloadFileMessage.clear();
	}

	/** Before a reconnect: drops what was queued for the old connection and its timers. */
	public void resetCurrentResources() {
		messageQ.clear();
		syncBlockingQ.clear();
		for (ScheduledFuture<?> future : tagTimeList.values()) {
			future.cancel(false);
		}
		tagTimeList.clear();
	}

	/** After a re-authentication: syncs again every conversation that still has messages to send. */
	public void resetConnectionState() {
		for (Map.Entry<String, Queue<WChatMessage$Meta>> entry : sendMeta.entrySet()) {
			if (!entry.getValue().isEmpty()) {
				WChatUtil.sync(entry.getKey());
			}
		}
	}
}
