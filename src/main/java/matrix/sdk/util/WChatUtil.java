package matrix.sdk.util;

import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;

import java.util.Queue;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.WChatMessage$DalmeliaExtContent;
import matrix.sdk.protocol.WChatMessage$DataSlice;
import matrix.sdk.protocol.WChatMessage$FileData;
import matrix.sdk.protocol.WChatMessage$FolderSyncReq;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$SyncReq;

/**
 * Builds the chat requests of the long link (sort 257) and the messages (Meta) they carry. Each
 * request's callback id says which handler takes its answer: "7" sync, "8" folder sync, "15"
 * unread counts, "16" a file slice sent, "17" a file slice received.
 */
public class WChatUtil {

	/** The sync key of a conversation that has not been synced yet: sync from its start. */
	public static final String TAG_SYNC_KEY = "0";

	public static final int SORT_WCHAT = 257;

	public static final String CALLBACK_SYNC = "7";
	public static final String CALLBACK_FOLDER_SYNC = "8";
	public static final String CALLBACK_UNREAD = "15";
	public static final String CALLBACK_SEND_FILE = "16";
	public static final String CALLBACK_GET_FILE = "17";

	private static WChatStore store() {
		return WChatStore.getWChatStore();
	}

	private static MessageEntity request(String callbackId, ByteString content) {
		return new MessageEntity(DalmeliaUtil.generateRequestEntity(callbackId, SORT_WCHAT, content, null));
	}

	/** Asks for the conversations under the user's root folder. */
	public static MessageEntity folderSync(String rootId) {
		WChatMessage$FolderSyncReq req = WChatMessage$FolderSyncReq.newBuilder()
				.setId(rootId).setKey(TAG_SYNC_KEY).build();
		return request(CALLBACK_FOLDER_SYNC, req.toByteString());
	}

	/**
	 * Syncs one conversation: sends its key and the messages waiting in it; the answer (callback
	 * "7") brings the next key, the messages the server took and the new ones.
	 */
	public static void sync(String conId) {
		String key = store().syncKeys.get(conId);
		WChatMessage$SyncReq.Builder req = WChatMessage$SyncReq.newBuilder()
				.setKey(key == null ? TAG_SYNC_KEY : key).setFolderId(conId);
		Queue<WChatMessage$Meta> queue = store().sendMeta.get(conId);
		if (queue != null) {
			WChatMessage$Meta meta;
			while ((meta = queue.poll()) != null) {
				req.addClientChanges(meta);
			}
		}
		try {
			store().messageQ.put(request(CALLBACK_SYNC, req.build().toByteString()));
		} catch (InterruptedException e) {
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "sync " + conId + " interrupted", ""));
		}
	}

	/** Asks for the unread counts of every known conversation (GetItemUnreadReq). */
	public static void getUnreadItem() {
		DynamicMessage.Builder req = DynamicMessage.newBuilder(WChatMessage.getDescriptor().getMessageTypes().get(7));
		for (String folderId : store().syncKeys.keySet()) {
			req.addRepeatedField(req.getDescriptorForType().findFieldByName("folderId"), folderId);
		}
		try {
			store().messageQ.put(request(CALLBACK_UNREAD, req.build().toByteString()));
		} catch (InterruptedException e) {
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "getUnreadItem interrupted", ""));
		}
	}

	/** Asks for slice index (1-based) of limit slices of a file. */
	public static MessageEntity getFile(String fileId, int limit, int index) {
		WChatMessage$FileData req = WChatMessage$FileData.newBuilder().setId(fileId)
				.addSlice(WChatMessage$DataSlice.newBuilder().setIndex(index).setLimit(limit)).build();
		return request(CALLBACK_GET_FILE, req.toByteString());
	}

	private static WChatMessage$Meta.Builder meta(String id, String toUid, MetaMessageType type) {
		WChatMessage$Meta.Builder meta = WChatMessage$Meta.newBuilder()
				.setId(id)
				.setType(ByteString.copyFrom(new byte[] {type.toByte()}))
				.setTo(toUid)
				.setTime((int) (System.currentTimeMillis() / 1000));
		String uid = ManagerCenter.getInstance().getUid();
		if (uid != null) {
			meta.setFrom(uid);
		}
		return meta;
	}

	private static ByteString ext(byte[] padding) {
		WChatMessage$DalmeliaExtContent.Builder ext = WChatMessage$DalmeliaExtContent.newBuilder();
		if (padding != null) {
			ext.setContent(ByteString.copyFrom(padding));
		}
		return ext.build().toByteString();
	}

	/** A text (or mixed text) message; buffer is the caller's extra data. */
	public static WChatMessage$Meta generatedTextMeta(String id, String toUid, String content, byte[] buffer, MetaMessageType type) {
		return meta(id, toUid, type).setContent(ByteString.copyFromUtf8(content)).setContentExt(ext(buffer)).build();
	}

	/** A voice message: the whole recording. */
	public static WChatMessage$Meta generatedVoiceMeta(String id, String toUid, byte[] data, byte[] extra) {
		return meta(id, toUid, MetaMessageType.voice).setContent(ByteString.copyFrom(data)).setContentExt(ext(extra)).build();
	}

	/** One piece of a voice message sent while it is recorded; sequence -1 ends the span. */
	public static WChatMessage$Meta generatedContinuousVoiceMeta(String id, String toUid, String spanId, int spanSequenceNo, byte[] data, byte[] extra) {
		return meta(id, toUid, MetaMessageType.voice).setContent(ByteString.copyFrom(data)).setContentExt(ext(extra))
				.setSpanId(spanId).setSpanSequenceNo(spanSequenceNo).build();
	}

	/**
	 * A file message: its content is the file id; the extension carries the thumbnail, the
	 * caller's extra data, the length, the name and the slice size the file is sent in.
	 */
	public static WChatMessage$Meta generatedFileMeta(String id, String fileId, String toUid, MetaMessageType type, byte[] thumbnail,
			byte[] extra, int length, String fileName, int pieceSize) {
		WChatMessage$DalmeliaExtContent.Builder ext = WChatMessage$DalmeliaExtContent.newBuilder()
				.setFileLength(length).setFileName(fileName).setPieceSize(pieceSize);
		if (thumbnail != null) {
			ext.setThumbnail(ByteString.copyFrom(thumbnail));
		}
		if (extra != null) {
			ext.setContent(ByteString.copyFrom(extra));
		}
		return meta(id, toUid, type).setContent(ByteString.copyFromUtf8(fileId)).setContentExt(ext.build().toByteString()).build();
	}
}
