/*
 * Declares the client operations of a messaging SDK: registering the app and authenticating a
 * user, sending text, mixed, voice and file messages, downloading file slices, and a group of
 * short* calls that take an HttpCallback and a timeout. Most send and register methods take a
 * message ID, a target, a ConvType, optional extra request bytes and a timeout, and may throw
 * WChatException. In the implementation shown, registerApp or testRegisterApp runs initialisation
 * and authentication, and most send methods first check the authenticated state.
 */
package matrix.sdk;

import android.content.Context;

import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.util.HttpCallback;

public interface WChatApi {

	void active();

	/**
	 * slicenos lists the 1-based slice numbers to fetch; null requests every slice. The return is
	 * false when the download is not started.
	 */
	boolean downloadFile(String fileID, String path, int filelengthByte,
						 int[] slicenos, int fileSlicelength, int timeout)
			throws WChatException;

	boolean forwardFile(String msgId, String toId, String fileId,
						String fileName, MetaMessageType type, ConvType convType,
						byte[] requestExtra, byte[] content, int lengthByte,
						int maxFileSliceSize, int timeout) throws WChatException;

	NetworkType getNetworkType();

	String getUID();

	String getXWVersionInfo();

	boolean logout();

	AuthResultData registerApp(Context context, String uid, String clientId, String token, int timeout) throws WChatException;

	/**
	 * In the implementation shown, the return value is the total slice count of the file, and
	 * slices limits which slices are queued.
	 */
	int sendFile(String msgId, String toId, String path, String fileName,
				 MetaMessageType type, int[] slices, ConvType isGroup,
				 byte[] requestExtra, byte[] content, int timeout)
			throws WChatException;

	boolean sendMixedText(String messageId, String uid, String messageBody,
						  ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException;

	boolean sendNoticeMessage(String target, int type, String content)
			throws WChatException;

	boolean sendText(String messageId, String uid, String messageBody,
					 ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException;

	boolean sendVoice(String messageId, String uid, byte[] data,
					  ConvType convType, byte[] requestExtra, int timeout)
			throws WChatException;

	/**
	 * spanId groups the pieces of one voice stream. isEnd marks the final piece, which overrides
	 * spanSequenceNo in the implementation shown.
	 */
	boolean sendVoiceContinue(String messageId, String uid, String spanId,
							  int spanSequenceNo, boolean isEnd, byte[] data, ConvType convType,
							  byte[] requestExtra, int timeout) throws WChatException;

	boolean shortAddBlack(String url, HttpCallback callback, int timeout);

	boolean shortDelBlack(String url, HttpCallback callback, int timeout);

	boolean shortExitGroup(long gid, HttpCallback callback, int timeout);

	boolean shortGetBlack(HttpCallback callback, int timeout);

	boolean shortGetHistoryByTime(String tId, long timestamp, int num,
								  ConvType type, HttpCallback callback, int timeout);

	boolean shortGroupCreate(HttpCallback callback, int timeout);

	boolean shortGroupList(String uid, HttpCallback callback, int timeout);

	boolean shortGroupuserAdd(long gid, String uids, HttpCallback callback,
							  int timeout);

	boolean shortGroupuserDel(long gid, String uids, HttpCallback callback,
							  int timeout);

	boolean shortGroupuserList(long gid, HttpCallback callback, int timeout);

	boolean shortPushCancel(HttpCallback callback, int timeout);

	boolean shortPushCreate(String start, String end, HttpCallback callback,
							int timeout);

	boolean shortPushShowUser(HttpCallback callback, int timeout);

	/**
	 * Same as registerApp except for the server type passed to initialisation in the
	 * implementation shown.
	 */
	AuthResultData testRegisterApp(Context context, String uid, String clientId, String token, int timeout) throws WChatException;
}
