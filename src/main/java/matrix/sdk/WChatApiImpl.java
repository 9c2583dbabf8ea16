/*
 * Implements WChatApi on top of BasicImpl, using the inherited managerCenter, wChatStore,
 * shortConnect and helper methods. Message sends validate input through CheckUtil, convert group
 * targets with GroupIdConv, open a conversation and pass a protobuf meta record to sendMeta. File
 * transfer also puts one MessageEntity per slice on wChatStore.messageQ and registers a shared
 * timeout under a tag in wChatStore.timeoutList. The short* methods build headers carrying the
 * token, user agent and client ID, form a query string, and hand both to shortConnect, wrapping
 * some callbacks in KeyedCallback.
 */
package matrix.sdk;

import android.content.Context;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.FileID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.util.CheckUtil;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.FileEntity;
import matrix.sdk.util.HttpCallback;
import matrix.sdk.util.JsonBuilder;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatUtil;
import matrix.sdk.util.DalmeliaUtil;

public class WChatApiImpl extends BasicImpl implements WChatApi {
	/**
	 * Starts true and is inverted by each setIsShort call.
	 */
	private boolean isShort = true;

	@Override
	public void active() {
		this.doActive();
	}

	@Override
	public boolean downloadFile(String fileID, String path, int filelengthByte,
			int[] slicenos, final int fileSlicelength, int timeout) throws WChatException {

		// If fileID already appears as a value in wChatStore.msgIdList, nothing is validated or
		// queued and false is returned.
		if (wChatStore.msgIdList.containsValue(fileID)) {
			return false;
		}
		if (DebugConfig.DEBUG) {
			System.out.println("download：" + fileID + ";length：" + filelengthByte);
		}
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		// The result of each check is concatenated and passed to InputLengthCheck; here there are
		// no extra request bytes.
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(fileID, "fileId")
				+ CheckUtil.StringCheck(path, "downloadPath")
				+ CheckUtil.IntCheck(filelengthByte, "filelengthByte"), null);

		// Fails with code 610 when not connected, before anything is stored in wChatStore.
		if(!managerCenter.isConnected()){
			throw new WChatException("网络启动失败", 610);
		}

		int tmpfileSlicelength = fileSlicelength;
		// A non-positive slice length falls back to 51200 bytes.
		if (fileSlicelength <= 0) {
			tmpfileSlicelength = 51200;
		}
		// The slice count is the ceiling of length over slice length. For example, 120000 bytes at
		// 51200 gives 2 full slices plus a remainder, so 3, while 102400 gives exactly 2. A length
		// of 0 gives 0 slices, so nothing is queued but true is still returned.
		int filenulti = 0;
		if (filelengthByte % tmpfileSlicelength == 0) {
			filenulti = filelengthByte / tmpfileSlicelength;
		} else {
			filenulti = filelengthByte / tmpfileSlicelength + 1;
		}

		// The record stored under fileID keeps the destination path in msgId, the total length,
		// the expected slice count in limit, and an empty list in hasReveive.
		FileMessage downloadFileMessage = new FileMessage();
		downloadFileMessage.fileId = fileID;
		downloadFileMessage.msgId = path;
		downloadFileMessage.fileLength = filelengthByte;
		downloadFileMessage.limit = filenulti;
		downloadFileMessage.hasReveive = new ArrayList<Integer>();
		wChatStore.downloadFileMessage.put(fileID, downloadFileMessage);

		// The timeout is derived from the caller's value and the slice count and stored under
		// fileID. Every request queued below uses fileID as its timeout tag, so all of them share
		// this entry.
		int finaltimeout =  CheckUtil.TimeoutCheck(timeout, filenulti);
		wChatStore.timeoutList.put(fileID, finaltimeout);

		// With slicenos given, only the numbers it contains in the range 1..filenulti are
		// requested. Other values are never reached by the loop.
		List<Integer> requestList = null;
		if (slicenos != null) {
			requestList = new LinkedList<Integer>();
			for (int i = 0; i < slicenos.length; i++) {
				requestList.add(slicenos[i]);
			}
		}
		for (int i = 1; i <= filenulti; i++) {
			if (requestList == null
					|| (requestList != null && requestList.contains(i))) {
				if (DebugConfig.DEBUG) {
					System.out.println("文件:" + fileID + "共" + filenulti + "片的第"
							+ i + "片的下载请求");
				}
				MessageEntity fileEntity = WChatUtil.getFile(fileID,
						filenulti, i);
				fileEntity.setTimeoutTag(fileID);
				if (DebugConfig.DEBUG) {
					System.out
							.println("############################### send donwload request ###############################");
				}
				// messageQ.put may block. If it is interrupted, the error becomes code 608, and
				// the slices already queued plus the stored FileMessage stay in place.
				try {
					wChatStore.messageQ.put(fileEntity);
				} catch (InterruptedException e) {
					throw new WChatException("downloadFile请求被中断",e,608);
				}
			}
		}
		return true;
	}

	@Override
	public boolean forwardFile(String msgId, String toId, String fileId,
			String fileName, MetaMessageType type, ConvType convType,
			byte[] requestExtra, byte[] content, int lengthByte, int maxFileSliceSize,int timeout)
			throws WChatException {
		if (DebugConfig.DEBUG) {
			System.out.println("send file request ID:" + msgId + " to " + toId);
		}
		// The group conversion happens before validation and before createConversation, so both
		// see the converted ID.
		if (ConvType.group == convType) {
			toId = GroupIdConv.uidTogid(toId);
		}

		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(msgId, "msgId")
				+ CheckUtil.TouidCheck(toId, managerCenter.getUid(), convType)
				+ CheckUtil.StringCheck(fileId, "fileId")
				+ CheckUtil.StringCheck(fileName, "filename")
				+ CheckUtil.StringCheck(type.toString(), "type")
				+ CheckUtil.StringCheck(convType.toString(), "convType"),
				requestExtra);
		String conversationId = createConversation(toId, convType);

		// The timeout is derived as for a single slice, because only one meta record is sent.
		int finaltimeout =  CheckUtil.TimeoutCheck(timeout, 1);
		// Only a value of exactly 0 falls back to the manager's slice size; any other value is
		// used as given.
		int tmpsendfilespacelength = maxFileSliceSize==0?managerCenter.getSliceSize():maxFileSliceSize;
		// No file data is queued here. The meta names an existing fileId and the caller's
		// lengthByte, and its ID comes from wChatStore.getIncrementID(msgId).
		WChatMessage$Meta fileMetaEntity = WChatUtil.generatedFileMeta(
				wChatStore.getIncrementID(msgId), fileId, toId, type, content,
				requestExtra,lengthByte, fileName, tmpsendfilespacelength);
		sendMeta(conversationId, fileMetaEntity, finaltimeout);
		return true;
	}

	@Override
	public NetworkType getNetworkType() {
		return managerCenter.getNetworkType();
	}

	@Override
	public String getUID() {
		return managerCenter.getUid();
	}

	@Override
	public String getXWVersionInfo() {
		return this.managerCenter.getUseragent();
	}

	@Override
	public boolean logout() {
		return super.logout();
	}

	@Override
	public AuthResultData registerApp(Context context, String uid,
			String clientId, String token, int timeout) throws WChatException {
		// Initialises against the dalmeliaPlatform server type and then authenticates. A timeout
		// of 0 becomes 60; other values pass unchanged.
		initSDK(context, prepareForDeviceInfo(), "1.0", ServerType.dalmeliaPlatform, "cn",
				"weibo", clientId);
		return OauthUser(uid,clientId,token, true, timeout==0?60:timeout);
	}

	@Override
	public int sendFile(String msgId, String toId, String path, String fileName,
			MetaMessageType type, int[] slices, ConvType isGroup,
			byte[] requestExtra, byte[] content, int timeout) throws WChatException {
		if (DebugConfig.DEBUG) {
			System.out.println("send file request ID:" + msgId + " to " + toId);
		}
		String conversationId = "";
		// The group target is converted before validation, so TouidCheck, createConversation and
		// FileID.generateId all receive the converted ID.
		if (ConvType.group == isGroup) {
			toId = GroupIdConv.uidTogid(toId);
		}
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(msgId, "msgId")
				+ CheckUtil.StringCheck(path, "filepath")
				+ CheckUtil.StringCheck(fileName, "filename")
				+ CheckUtil.TouidCheck(toId, managerCenter.getUid(), isGroup)
				+ CheckUtil.StringCheck(type.toString(), "type")
				+ CheckUtil.StringCheck(fileName, "filename"), requestExtra);
		conversationId = createConversation(toId, isGroup);

		// The file ID is derived from the sender's uid, the target ID and msgId.
		String fileId = FileID.generateId(managerCenter.getUid(), toId, msgId);

		// As in downloadFile, null means all slices; otherwise only the listed 1-based numbers are
		// queued.
		List<Integer> requestSlices = null;
		if (slices != null) {
			requestSlices = new LinkedList<Integer>();
			for (int i = 0; i < slices.length; i++) {
				requestSlices.add(slices[i]);
			}
		}
		int throughputInterval = managerCenter.getSliceSize();

		File file = null;
		FileInputStream checkfilein = null;
		try {
			file = new File(path);
			checkfilein = null;
			// The stream is opened only to take available() as the file size and is closed in
			// finally. Each slice request refers to path through FileEntity instead of this
			// stream.
			checkfilein = new FileInputStream(file);
			Integer filesize = checkfilein.available();
			if (DebugConfig.DEBUG) {
				System.out.println("发送文件的大小：" + filesize);
			}
			// An empty file is rejected with code 606 before any timeout or slice is registered.
			if (filesize <= 0) {
				throw new WChatException("发送文件不能为空",606);
			}
			// This is the same ceiling as in downloadFile. For example, 250000 bytes at a slice
			// size of 100000 gives 3 slices.
			int number = 0;
			if (filesize % throughputInterval == 0) {
				number = filesize / throughputInterval;
			} else {
				number = filesize / throughputInterval + 1;
			}

			int finaltimeout =  CheckUtil.TimeoutCheck(timeout, number);

			// One tag from getIncrementID links the timeout entry, every slice request and the
			// meta record.
			String tmpTag = wChatStore.getIncrementID(msgId);
			wChatStore.timeoutList.put(tmpTag, finaltimeout);
			for (int i = 1; i <= number; i++) {
				if (requestSlices == null
						|| (requestSlices != null && requestSlices.contains(i))) {

					MessageEntity requestFile = null;
					// Every slice except the last carries the full slice size. The last one
					// carries the remainder: 250000 − 2·100000 = 50000. When the size is an exact
					// multiple, the remainder equals a full slice.
					if (i != number) {
						requestFile = new MessageEntity();
						requestFile.setTimeoutTag(tmpTag);
						requestFile
						.setFileEntity(new FileEntity(path,
								throughputInterval, i, number,
								fileId));
						wChatStore.messageQ.put(requestFile);
					} else {
						requestFile = new MessageEntity();
						requestFile.setTimeoutTag(tmpTag);
						requestFile.setFileEntity(new FileEntity(path,
								filesize - (number - 1)
								* throughputInterval, i, number,
								fileId));
						wChatStore.messageQ.put(requestFile);
					}
				}
			}
			// The meta is built and sent only after the selected slices are queued, and sendMeta
			// gets 0 because the slice timeout is already in timeoutList. The return is the total
			// slice count, even when slices limited what was queued.
			int tmpsendfilespacelength = throughputInterval;
			WChatMessage$Meta fileMetaEntity = WChatUtil.generatedFileMeta(
					tmpTag, fileId, toId, type, content,
					requestExtra, filesize, fileName,tmpsendfilespacelength);
			sendMeta(conversationId, fileMetaEntity, 0);
			return number;
		} catch (IOException e) {
			throw new WChatException("要发送的文件读取失败", e, 606);
		} catch (InterruptedException e) {
			throw new WChatException("sendfile请求返回被中断",e, 608);
		} finally {
			if (checkfilein != null) {
				try {
					checkfilein.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public boolean sendMixedText(String messageId, String uid,
			String messageBody, ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException {
		// The shared path with sendText differs only in the meta type passed, mixed here.
		return sendTextUniform( messageId,  uid,
				 messageBody,  convType, requestExtra,  timeout,MetaMessageType.mixed);

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean sendNoticeMessage(String target, int type, String content)
			throws WChatException {
		// The JSON body carries sender uid, target, type and content. It is wrapped by
		// DalmeliaUtil.generateRequestEntity with the fixed arguments shown and no fourth value.
		JsonBuilder jb = new JsonBuilder();
		jb.append("from", this.managerCenter.getUid());
		jb.append("to", target);
		jb.append("type", type);
		jb.append("content", content);

		byte[] message = DalmeliaUtil.generateRequestEntity(
				"18",
				274, ByteString.copyFromUtf8(jb.flip()
						.toString()), null);

		MessageEntity msgEntity = new MessageEntity(message);
		if (DebugConfig.DEBUG) {
			System.out
					.println("########send noticemessage request ##############");
		}
		// This method performs no auth check and no input validation; only the connection is
		// checked, after the entity is already built.
		if(!managerCenter.isConnected()){
			throw new WChatException("网络启动失败", 610);
		}
		try {
			wChatStore.messageQ.put(msgEntity);
		} catch (InterruptedException e) {
			if (DebugConfig.DEBUG) {
				System.out.println("sending notice message broken!");
			}
			throw new WChatException("sendNoticeMessage请求被中断", e, 608);
		}
		return true;
	}

	@Override
	public boolean sendText(String messageId, String uid, String messageBody,
			ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException {
		// Delegates with MetaMessageType.text.
		return sendTextUniform( messageId,  uid,
				 messageBody,  convType, requestExtra,  timeout,MetaMessageType.text);

	}

	@Override
	public boolean sendVoice(String messageId, String uid, byte[] data,
			ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException {
		if (DebugConfig.DEBUG) {
			System.out.println("sound to " + uid);
		}
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(messageId, "msgId")
				+ CheckUtil.TouidCheck(uid, managerCenter.getUid(), convType)
				+ CheckUtil.ByteArrayCheck(data, "audioData"), requestExtra);
		// Here validation runs before the group conversion, so TouidCheck sees the caller's uid
		// while createConversation and the meta get the converted ID.
		int finaltimeout =  CheckUtil.TimeoutCheck(timeout, 1);
		if (ConvType.group == convType) {
			uid = GroupIdConv.uidTogid(uid);
		}
		String conversationId = createConversation(uid, convType);

		WChatMessage$Meta voiceMetaEntity = WChatUtil.generatedVoiceMeta(
				wChatStore.getIncrementID(messageId), uid, data,
				requestExtra);
		sendMeta(conversationId, voiceMetaEntity, finaltimeout);
		return true;
	}

	@Override
	public boolean sendVoiceContinue(String messageId, String uid,
			String spanId, int spanSequenceNo, boolean isEnd, byte[] data,
			ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException {
		if (DebugConfig.DEBUG) {
			System.out.println("sound to " + uid + " continue!");
		}
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		// The result of this check is not part of the InputLengthCheck sum below.
		CheckUtil.IntCheck(spanSequenceNo, "spanSequenceNo");
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(messageId, "msgId")
				+ CheckUtil.TouidCheck(uid, managerCenter.getUid(), convType)
				+ CheckUtil.StringCheck(spanId, "spanId")
				+ CheckUtil.ByteArrayCheck(data, "audioData"), requestExtra);

		// As in sendVoice, validation uses the unconverted uid and the conversation uses the
		// converted one.
		int finaltimeout =  CheckUtil.TimeoutCheck(timeout, 1);

		if (ConvType.group == convType) {
			uid = GroupIdConv.uidTogid(uid);
		}
		String conversationId = createConversation(uid, convType);

		// The final piece is marked by sequence number -1, whatever spanSequenceNo the caller
		// passed.
		int realSpanSequenceNo = -1;
		if (isEnd) {
			realSpanSequenceNo = -1;
		} else {
			realSpanSequenceNo = spanSequenceNo;
		}
		WChatMessage$Meta continueVoiceMetaEntity = WChatUtil
				.generatedContinuousVoiceMeta(wChatStore.getIncrementID(messageId),
						uid, spanId, realSpanSequenceNo, data,
						requestExtra);
		sendMeta(conversationId, continueVoiceMetaEntity, finaltimeout);
		return true;
	}

	public void setIsShort() {
		this.isShort = !this.isShort;
	}

	@Override
	public boolean shortAddBlack(String url, HttpCallback callback, int timeout) {
		// Headers: Authorization is "MAuth " plus the token, X-WVersion is the user agent, and
		// X-Client-ID is the client ID. The path is relative, and its resolution is left to
		// shortConnect.
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// The url parameter is sent unencoded as the uid value.
		String postData = "uid=" + url;

		return this.shortConnect.shortConnect("/graph/blacklist/add",
				headParams, postData, RequestType.POST, null, null, callback, timeout);
	}

	@Override
	public boolean shortDelBlack(String url, HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				managerCenter.getUseragent());
		headParams.put("X-Client-ID",managerCenter.clientId);
		// Same headers and unencoded uid as shortAddBlack, but posted to the delete path.
		String postData = "uid=" + url;

		return this.shortConnect.shortConnect("/graph/blacklist/delete",
				headParams, postData, RequestType.POST, null, null, callback, timeout);
	}

	@Override
	public boolean shortExitGroup(long gid, HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);
		// Leaving a group posts the current user's own uid, together with gid, to the single-user
		// delete path.
		String postData = "gid=" + gid + "&uid="
				+ this.managerCenter.getUid();

		return this.shortConnect.shortConnect("/groupuser/del",
				headParams, postData, RequestType.POST, null, null, callback, timeout);
	}

	@Override
	public boolean shortGetBlack(HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// A fixed count of 1000 is sent with a GET request.
		String postData = "count=1000";

		return this.shortConnect.shortConnect("/graph/blacklist",
				headParams, postData, RequestType.GET, null, null, callback, timeout);
	}

	@Override
	public boolean shortGetHistoryByTime(String tId, long timestamp, int num,
			ConvType type, HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		// Unlike most short calls, the Authorization header here is the bare token; the "MAuth
		// "-prefixed token goes in the query string instead.
		headParams.put("Authorization",
				this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		String postData = "token=MAuth " + this.managerCenter.getToken() + "&"
				+ "uId=" + this.managerCenter.getUid() + "&" + "tId=" + tId
				+ "&" + "timestamp=" + timestamp + "&" + "num=" + num + "&"
				+ "type=" + type.name();
		// This is a full URL built from the history server address, not a path relative to the
		// default host.
		String downLoadURL = this.managerCenter.getHistoryServerIp()
				+ "/getHistoryMessage";

		return this.shortConnect.shortConnect(downLoadURL, headParams, postData,
				RequestType.GET, null, null, callback, timeout);
	}

	@Override
	public boolean shortGroupCreate(HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		String postData = "props={\"related_object_type\":\"opensdk\"}";
		// The caller's callback is not passed directly; it is wrapped in KeyedCallback with the
		// key "gid".
		HttpCallback call = new KeyedCallback(this,callback,"gid");
		return this.shortConnect.shortConnect("/group/create",
				headParams, postData, RequestType.POST, null, null, call, timeout);
	}

	@Override
	public boolean shortGroupList(String uid, HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		String postData = "uid=" + uid + "&" + "showtype=1" + "&" + "cat1=0"
				+ "&" + "cat2=0" + "&" + "cat3=0";
		// Fixed filter values are sent with the uid, and the callback is wrapped with the key
		// "groups".
		HttpCallback call = new KeyedCallback(this,callback,"groups");
		return this.shortConnect.shortConnect("/group/list",
				headParams, postData, RequestType.GET, null, null,call, timeout);
	}

	@Override
	public boolean shortGroupuserAdd(long gid, String uids,
			HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// uids is URL-encoded with the single-argument URLEncoder.encode, which uses the platform
		// default charset.
		String postData = "gid=" + gid + "&uids=" + URLEncoder.encode(uids);

		return this.shortConnect.shortConnect("/groupuser/add",
				headParams, postData, RequestType.POST, null, null, callback,timeout);
	}

	@Override
	public boolean shortGroupuserDel(long gid, String uids,
			HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// Unlike shortGroupuserAdd, uids is appended without URL encoding.
		String postData = "gid=" + gid + "&uids=" + uids;

		return this.shortConnect.shortConnect(
				"/groupuser/del_batch", headParams, postData,
				RequestType.POST, null, null, callback, timeout);
	}

	@Override
	public boolean shortGroupuserList(long gid, HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams
				.put("Authorization", "MAuth "
						+ this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		String postData = "gid=" + gid;
		// The callback is wrapped with the key "roles".
		HttpCallback call = new KeyedCallback(this,callback,"roles");
		return this.shortConnect.shortConnect("/groupuser/list",
				headParams, postData, RequestType.GET, null, null, call, timeout);
	}

	@Override
	public boolean shortPushCancel(HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		// The push calls send the bare token as Authorization and an absolute http URL built from
		// the server IP.
		headParams.put("Authorization",
				this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// Cancelling uses the same subscribe/create path as shortPushCreate, but with an empty
		// device_token and no time range.
		String postData = "user_id=" + this.managerCenter.getUid() + "&data_type=63&device_token=";

		return this.shortConnect.shortConnect(
				"http://" + this.managerCenter.getServerIp()
						+ "/push/ios/subscribe/create", headParams, postData,
				RequestType.GET, null, null, callback, timeout);
	}

	@Override
	public boolean shortPushCreate(String start, String end,
			HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams.put("Authorization",
				this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID", managerCenter.clientId);

		// device_token is "android-" plus the OpenUDID, URL-encoded. start and end are appended
		// exactly as given.
		String postData = "user_id="
				+ this.managerCenter.getUid()
				+ "&"
				+ "data_type=63"
				+ "&"
				+ "device_token="
				+ URLEncoder.encode("android-"
						+ OpenUDID_manager.getOpenUDID()) + "&" + "start_time="
				+ start + "&" + "end_time=" + end;

		return this.shortConnect.shortConnect(
				"http://" + this.managerCenter.getServerIp()
						+ "/push/ios/subscribe/create", headParams,
				postData, RequestType.GET, null, null, callback, timeout);

	}

	@Override
	public boolean shortPushShowUser(HttpCallback callback, int timeout) {
		Map<String, String> headParams = new HashMap<String, String>();
		headParams.put("Authorization",
				this.managerCenter.getToken());
		headParams.put("X-WVersion",
				this.managerCenter.getUseragent());
		headParams.put("X-Client-ID",managerCenter.clientId);

		// Only the current user's uid is sent, to the subscribe/show path.
		String postData = "user_id=" + this.managerCenter.getUid();

		return this.shortConnect.shortConnect(
				"http://" + this.managerCenter.getServerIp()
						+ "/push/ios/subscribe/show", headParams, postData,
				RequestType.GET, null, null, callback, timeout);

	}

	@Override
	public AuthResultData testRegisterApp(Context context, String uid,
									  String clientId, String token, int timeout) throws WChatException {
		// Identical to registerApp, including the 60-second default for 0, except that it targets
		// dalmeliaTestPlatform.
		initSDK(context, prepareForDeviceInfo(), "1.0", ServerType.dalmeliaTestPlatform, "cn",
				"weibo", clientId);
		return OauthUser(uid,clientId,token, true, timeout==0?60:timeout);
	}

}
