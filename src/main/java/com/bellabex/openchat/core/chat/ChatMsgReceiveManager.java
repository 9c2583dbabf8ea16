/*
 * Converts incoming SDK messages (text or mixed text, file, chunked audio, and history batches)
 * into MsgInfo rows stored through MsgInfoTbl, then updates conversation state and notifies
 * observers through ObserverManager. Every handler that builds a row checks the sender with
 * isOpenChatFromId and the type with checkMsgType, derives an order number from the server message
 * id, and routes to a group or single conversation by a leading "G" on msgId. For live messages it
 * also drops duplicates by msgId or by the message identifier read from the padding. Live audio
 * arrives as numbered chunks cached per spanId in the static maps until the end chunk (sequence
 * -1), or a 10-second timer, triggers sorting, writing to a file and storing the row. History
 * messages go through the same row builders with isHistory true, which skips duplicate checks,
 * conversation updates and per-message observer calls; handleHistoryMessages then notifies once
 * per batch and restamps the conversation flag.
 */
package com.bellabex.openchat.core.chat;

import android.util.Log;

import com.bellabex.openchat.bean.BusinessIdCache;
import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.bean.SysMsgBodyTemplate;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.FileUtil;
import com.bellabex.openchat.db.tables.BusinessIdCacheTbl;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.MsgInfoTbl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import matrix.sdk.GroupIdConv;
import matrix.sdk.message.AudioMessage;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.HistoryMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.SystemMessage;
import matrix.sdk.message.TextMessage;
import matrix.sdk.message.DalmeliaNotice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接受类，处理各种类型的消息接受动作
 */
public class ChatMsgReceiveManager {

    private static String TAG = ChatMsgReceiveManager.class.getSimpleName();

    public static Map<String, List<Integer>> fileSend = new ConcurrentHashMap<String, List<Integer>>();

    public static Map<String, Integer> fileSendCount = new ConcurrentHashMap<String, Integer>();

    //保存文件消息的fileid缓存，{fileid, filePath}
    public static Map<String, String> fileIdCache = new ConcurrentHashMap<String, String>();

    //缓存收到的音频消息数据
    public static Map<String, Map<Integer, byte[]>> audioDataReceive = new ConcurrentHashMap<>();
    //缓存收到的音频消息,key为spanId
    public static Map<String, AudioMessage> audioMessageReceive = new ConcurrentHashMap<>();

    //保存音频数据时使用的锁定对象
    private static Object audioLockObj = new Object();

    /**
     * Live entry point: delegates with isHistory false and discards the returned row.
     */
    public static void handleDalmeliaMsgReceiveTextOrMixedTxt(TextMessage textMessage) {
        handleDalmeliaMsgReceiveTextOrMixedTxt(textMessage, false);
    }

    /**
     * Returns the stored MsgInfo, or null when the sender is rejected, the type fails the checks,
     * an own history message fails checkMsgTypeForHistory, or a live message is a duplicate. The
     * row is written with addMsg before any business-id replacement, observer call or whisper
     * download.
     */
    public static MsgInfo handleDalmeliaMsgReceiveTextOrMixedTxt(TextMessage textMessage, boolean isHistory) {
        Log.i(TAG, "收到一条文本消息或者富文本消息：" + textMessage.text);

        if (!ChatUtil.isOpenChatFromId(textMessage.fromuid)) {
            //不是OpenChat的消息不处理
            return null;
        }

        MsgInfo msgInfo = new MsgInfo();

        msgInfo.setTimestamp(String.valueOf(textMessage.time));

        String msgContent = textMessage.text;

        // The padding bytes are decoded with the platform default charset; a null padding leaves
        // extendMsg null, which is what the ChatUtil extend-message readers receive.
        byte[] paddingBytes = textMessage.padding;
        String extendMsg = null;
        if (paddingBytes != null) {
            extendMsg = new String(paddingBytes);
        }

        Log.i(TAG, "extendMsg:" + extendMsg);

        boolean isRead = ChatUtil.getExtendMsgIsRead(extendMsg);
        // History messages are always stored as read, whatever the padding says.
        if (isHistory) {
            isRead = true;
        }

        //使用id判断类型
        boolean isSysMsg = false;
        // Text that parses as a JSON object with a positive "id" is a system message of that type,
        // e.g. {"id":3,...} gives msg_type 3 and a subtype from getSysMsgBodyType; non-JSON text,
        // a missing id or an id of 0 or less falls through to plain text.
        try {
            JSONObject jo = new JSONObject(msgContent);
            int msgType = jo.optInt("id", 0);
            if (msgType > 0) {
                //如果类型判断为系统消息类型，重新赋值
                isSysMsg = true;
                msgInfo.setMsg_type(msgType);
            }
        } catch (Exception exc) {
            //不是系统消息
        }
        if (!isSysMsg) {
            //普通文本消息，不用解析子类型
            msgInfo.setMsg_type(ChatUtil.MSGT_TEXT);
        } else {
            msgInfo.setSubType(ChatUtil.getSysMsgBodyType(textMessage.text));
        }

        // When checkMsgType rejects the type, two fallbacks can still keep the message:
        // MSGT_SYS_EVENT is kept as is when its body has a non-empty "desc", and MSGT_CONTENT is
        // turned into plain text when its body has a non-empty "data.desc". Any other rejected
        // type returns null here.
        if (!ChatUtil.checkMsgType(msgInfo.getMsg_type(), msgInfo.getSubType())) {
            boolean isChecked = false;
            if (msgInfo.getMsg_type() == ChatUtil.MSGT_SYS_EVENT) {
                JSONObject jsonBody = ChatUtil.getSysMsgBody(textMessage.text);
                if (jsonBody != null) {
                    String desc = jsonBody.optString("desc", null);
                    if (desc != null && !desc.equals("")) {
                        isChecked = true;
                    }
                }
            } else if (msgInfo.getMsg_type() == ChatUtil.MSGT_CONTENT) {
                JSONObject jsonBody = ChatUtil.getSysMsgBody(textMessage.text);
                if (jsonBody != null) {
                    JSONObject jsonBody2 = jsonBody.optJSONObject("data");
                    if (jsonBody2 != null) {
                        String desc = jsonBody2.optString("desc", null);
                        if (desc != null && !desc.equals("")) {
                            msgInfo.setMsg_type(ChatUtil.MSGT_TEXT);
                            msgInfo.setSubType(null);
                            // Overwriting the SDK object's text is what makes the later setMsg
                            // store the desc string instead of the JSON body; the caller's
                            // TextMessage is changed too.
                            textMessage.text = desc;
                            isChecked = true;
                        }
                    }
                }
            }
            if (!isChecked) {
                return null;
            }
        }

        // Needs LoginManager.loginUserInfo to be set; messages the current user sent that come
        // back in history get this extra type filter.
        if (isHistory && textMessage.fromuid.equals(LoginManager.loginUserInfo.getId())) {
            if (!ChatUtil.checkMsgTypeForHistory(msgInfo.getMsg_type(), msgInfo.getSubType())) {
                return null;
            }
        }

        msgInfo.setMsg_id(textMessage.msgId);
        msgInfo.setServerMsgId(msgInfo.getMsg_id());

        // Order number defaults to 1; an id with "-" uses the part after the last "-", any other
        // id is parsed whole. Example: "G12-345" gives 345, "987" gives 987, and an unparsable id
        // keeps 1.
        msgInfo.setOrderNum(1);
        try {
            if (msgInfo.getServerMsgId().contains("-")) {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId().substring(msgInfo.getServerMsgId().lastIndexOf("-") + 1)));
            } else {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId()));
            }
        } catch (Exception exc) {

        }

        // Group ids must contain "-": the group id is the text before the first "-", e.g.
        // "G12-345" gives "G12", and without "-" substring throws StringIndexOutOfBoundsException.
        if (textMessage.msgId.startsWith("G")) {
            //群消息的msgId以群id开头，取"-"之前的部分
            String toId = textMessage.msgId.substring(0, textMessage.msgId.indexOf("-"));

            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            // Duplicate checks run for live messages only, so a history message is stored again
            // even if the row already exists.
            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(toId, textMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                // A second duplicate check by the sender-side identifier catches the same message
                // arriving under a different msgId; an empty or missing identifier skips it.
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(toId, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setTo_id(toId);

            String conversationId = msgInfo.getTo_id();

            msgInfo.setMsg(textMessage.text);
            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);

            // A read time of 0 marks the row unread; the business-id replacement below treats a
            // stored read time of 0 or less as unread.
            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }

            msgInfo.setFrom_id(textMessage.fromuid);
            msgInfo.setHistory(isHistory);
            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));
            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);

            // Stays true unless this message replaces an earlier one that was still unread, so the
            // unread count is not raised twice for one business item.
            boolean doPlusReadCount = true;

            // For MSGT_SYS_NOTI, and for MSGT_SYS_NOTI2 with subtype "nearby_user_add", a
            // "business_id" in the body ties this message to an earlier one, which is deleted and
            // announced to observers before the cache is pointed at the new msgId. MSGT_SYS_NOTI2
            // rows need a non-null subtype, since equals is called on it.
            if ((msgInfo.getMsg_type() == ChatUtil.MSGT_SYS_NOTI)
                    || (msgInfo.getMsg_type() == ChatUtil.MSGT_SYS_NOTI2
                    && msgInfo.getSubType().equals("nearby_user_add")))  {
                JSONObject bodyJson = ChatUtil.getSysMsgBody(msgInfo.getMsg());
                if (bodyJson != null) {
                    String businessId = bodyJson.optString("business_id", null);
                    if (businessId != null) {
                        BusinessIdCache businessIdCache = BusinessIdCacheTbl.getInstance().getBusinessIdCache(businessId, LoginManager.loginUserInfo.getId());
                        if (businessIdCache != null) {
                            //先删除原来的聊天记录
                            MsgInfo tmpMsgInfo = MsgInfoTbl.getInstance().getMsgInfo(businessIdCache.msgId, businessIdCache.conversationId);
                            if (tmpMsgInfo != null && tmpMsgInfo.getReadTime() <= 0) {
                                doPlusReadCount = false;
                            }
                            MsgInfoTbl.getInstance().deleteMsg(businessIdCache.msgId, businessIdCache.conversationId);
                            ObserverManager.getInstance().notifyDeleteMsgObservers(businessIdCache.conversationId, businessIdCache.msgId);
                        }
                        //再保存现在的
                        BusinessIdCacheTbl.getInstance().replaceBusinessIdCache(new BusinessIdCache(businessId, LoginManager.loginUserInfo.getId(), conversationId, msgInfo.getMsg_id()));
                    }
                }
            }

            // Computed for history too, but used only by the live conversation update below.
            boolean ifReceiveMsgNeedNotifyUser = ChatUtil.ifReceiveMsgNeedNotifyUser(isRead, msgInfo.getFrom_id());
            if (!isHistory) {
                // Live only: updates the conversation with this message, passing whether to raise
                // the unread count and whether to notify the user.
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, doPlusReadCount, ifReceiveMsgNeedNotifyUser);

                ObserverManager.getInstance().notifyChatMsgReceiveObserversForGroupTextOrMixText(toId, msgInfo);
            }

            //悄悄话消息特殊处理
            if (msgInfo.getMsg_type() == ChatUtil.MSGT_CONTENT
                    && msgInfo.getSubType() != null
                    && (msgInfo.getSubType().equals("whisper") || msgInfo.getSubType().equals("whisper_emoji"))) {
                // Whisper attachments are fetched for history and live messages alike, after the
                // row exists, keyed by the message id and conversation.
                ChatUtil.downloadWhisperPic(msgInfo.getMsg_id(), conversationId, msgInfo.getMsg());
            } else if (msgInfo.getMsg_type() == ChatUtil.MSGT_CONTENT
                    && msgInfo.getSubType() != null
                    && (msgInfo.getSubType().equals("whisper_voice"))) {
                ChatUtil.downloadWhisperVoice(msgInfo.getMsg_id(), conversationId, msgInfo.getMsg());
            }
        } else {

            // Single chat: duplicate checks and conversation are keyed by peer id instead of group
            // id.
            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(textMessage.fromuid, textMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(textMessage.fromuid, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setFrom_id(textMessage.fromuid);
            msgInfo.setTo_id(textMessage.touid);

            String conversationId = "";
            // The conversation is the other party: when the current user is the sender (a message
            // from another of the user's devices), it is touid, otherwise fromuid.
            if (msgInfo.getFrom_id().equals(LoginManager.loginUserInfo.getId())) {
                //自己发给别人的消息（多终端都在线的情况）
                conversationId = msgInfo.getTo_id();
            } else {
                conversationId = msgInfo.getFrom_id();
            }

            msgInfo.setMsg(textMessage.text);

            //服务号添加对来源扩展信息判断是否由何渠道发送消息
            if (msgInfo.getFrom_id().equals("4") || msgInfo.getFrom_id().equals("6")) {
                // For sender ids "4" and "6", the template's source id, when present, is kept in
                // extra.
                SysMsgBodyTemplate sysMsgBodyTemplate = ChatUtil.getSysMsgBodyTemplate(msgInfo.getMsg());
                if (sysMsgBodyTemplate != null && sysMsgBodyTemplate.source != null && sysMsgBodyTemplate.source.id != null) {
                    msgInfo.setExtra(sysMsgBodyTemplate.source.id);
                }
            }

            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setAudio_readtime("");
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);
            msgInfo.setHistory(isHistory);

            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }

            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));
            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);

            boolean doPlusReadCount = true;
            // Same replacement as the group branch, except that senders "4" and "6" never take
            // part in it.
            if (((msgInfo.getMsg_type() == ChatUtil.MSGT_SYS_NOTI)
                    || (msgInfo.getMsg_type() == ChatUtil.MSGT_SYS_NOTI2
                    && msgInfo.getSubType().equals("nearby_user_add")))
                    && !(msgInfo.getFrom_id().equals("4") || msgInfo.getFrom_id().equals("6"))
                    ) {
                JSONObject bodyJson = ChatUtil.getSysMsgBody(msgInfo.getMsg());
                if (bodyJson != null) {
                    String businessId = bodyJson.optString("business_id", null);
                    if (businessId != null) {
                        BusinessIdCache businessIdCache = BusinessIdCacheTbl.getInstance().getBusinessIdCache(businessId, LoginManager.loginUserInfo.getId());
                        if (businessIdCache != null) {
                            //先删除原来的聊天记录
                            MsgInfo tmpMsgInfo = MsgInfoTbl.getInstance().getMsgInfo(businessIdCache.msgId, businessIdCache.conversationId);
                            if (tmpMsgInfo != null && tmpMsgInfo.getReadTime() <= 0) {
                                doPlusReadCount = false;
                            }
                            MsgInfoTbl.getInstance().deleteMsg(businessIdCache.msgId, businessIdCache.conversationId);
                            ObserverManager.getInstance().notifyDeleteMsgObservers(businessIdCache.conversationId, businessIdCache.msgId);
                        }
                        //再保存现在的
                        BusinessIdCacheTbl.getInstance().replaceBusinessIdCache(new BusinessIdCache(businessId, LoginManager.loginUserInfo.getId(), conversationId, msgInfo.getMsg_id()));
                    }
                }
            }

            boolean ifReceiveMsgNeedNotifyUser = ChatUtil.ifReceiveMsgNeedNotifyUser(isRead, msgInfo.getFrom_id());

            if (!isHistory) {
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, doPlusReadCount, ifReceiveMsgNeedNotifyUser);

                // Two notifications go out: the general receive event, then the single-chat event
                // keyed by the sender id rather than by conversationId.
                ObserverManager.getInstance().notifyMsgReceiveObservers(msgInfo);
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForCommonTextOrMixText(textMessage.fromuid, msgInfo);//私信消息text
            }

            //悄悄话消息特殊处理
            if (msgInfo.getMsg_type() == ChatUtil.MSGT_CONTENT
                    && msgInfo.getSubType() != null
                    && (msgInfo.getSubType().equals("whisper") || msgInfo.getSubType().equals("whisper_emoji"))) {
                ChatUtil.downloadWhisperPic(msgInfo.getMsg_id(), conversationId, msgInfo.getMsg());  // 图片
            } else if (msgInfo.getMsg_type() == ChatUtil.MSGT_CONTENT
                    && msgInfo.getSubType() != null
                    && msgInfo.getSubType().equals("whisper_voice")) {
                ChatUtil.downloadWhisperVoice(msgInfo.getMsg_id(), conversationId, msgInfo.getMsg()); // 语音
            }
        }

        return msgInfo;

    }

    /**
     * Live entry point: delegates with isHistory false.
     */
    public static void handleDalmeliaMsgReceiveAudio(AudioMessage audioMessage) {
        handleDalmeliaMsgReceiveAudio(audioMessage, false);
    }

    /**
     * Collects one audio chunk per call, keyed by spanId and spanSequenceNo, and finishes the
     * message once the end chunk (-1) arrives and the packet count, if given, is met, or 10
     * seconds later otherwise.
     */
    public static void handleDalmeliaMsgReceiveAudio(AudioMessage audioMessage, final boolean isHistory) {

        Log.i(TAG, "收到一条语音消息 msgid:" + audioMessage.spanId + "seq:" + audioMessage.spanSequenceNo);

        // Sequence 0 is discarded before anything is cached, so a chunk numbered 0 never reaches
        // the file; real chunks are numbered from 1 up, and -1 ends the message. A null audioData
        // is logged as length 0.
        if (audioMessage.spanSequenceNo == 0) {
            Log.e(TAG, "sqeuence 0 length:" + (audioMessage.audioData == null ? 0 : audioMessage.audioData.length));
            return;
        }

        // Read before taking the lock so the common case, where the span's map already exists,
        // does not synchronize.
        Map<Integer, byte[]> audioData = audioDataReceive.get(audioMessage.spanId);

        // A chunk with null data stores nothing, but the message is still cached and end handling
        // below still runs, so an end chunk without data can finish the message.
        if (audioMessage.audioData != null) {
            if (audioData == null) {
                // The per-span map is created under the class lock; the cache is read again inside
                // the lock, so threads racing on the same spanId share one map.
                synchronized (ChatMsgReceiveManager.class) {
                    audioData = audioDataReceive.get(audioMessage.spanId);
                    if (audioData == null) {
                        audioData = new ConcurrentHashMap<>();
                        audioDataReceive.put(audioMessage.spanId, audioData);
                    }
                }
            }
            // A repeated sequence number replaces the bytes stored earlier for it.
            audioData.put(audioMessage.spanSequenceNo, audioMessage.audioData);
        }
        //缓存预处理对象
        audioMessageReceive.put(audioMessage.spanId, audioMessage);


        // Integer.MAX_VALUE drops the span's collected chunk data; only the chunk map is removed
        // here.
        if (audioMessage.spanSequenceNo == Integer.MAX_VALUE) {
            //不需要处理的语音消息
            audioDataReceive.remove(audioMessage.spanId);
            return;
        } else if (audioMessage.spanSequenceNo == -1) {
            //消息结束
            byte[] paddingBytes = audioMessage.padding;
            String extendMsg = null;
            if (paddingBytes != null) {
                extendMsg = new String(paddingBytes);
            }

            // Without audio JSON in the padding, or without "packetCount" in it, the message is
            // finished at once with whatever chunks are cached.
            JSONObject jsonObject = ChatUtil.getAudioJsonObjectFromExtendMsg(extendMsg);
            if (jsonObject == null) {
                handleReceiveAudioMsgFinish(audioMessage, audioData, isHistory);
            } else {
                String packageCountStr = jsonObject.optString("packetCount", null);
                if (packageCountStr == null) {
                    handleReceiveAudioMsgFinish(audioMessage, audioData, isHistory);
                } else {
                    // packetCount must be numeric; otherwise NumberFormatException leaves this
                    // method and nothing is finished or scheduled.
                    int packageCount = Integer.parseInt(packageCountStr);

                    boolean ifCleanedUp = false;

                    // The end chunk counts toward packetCount even when it carried no data.
                    // Example: packetCount 5 with chunks 1 to 4 and an end chunk with data gives 5
                    // + 0; chunks 1 to 4 and an end chunk without data gives 4 + 1; chunks 1 to 3
                    // give 4, so the timer path runs.
                    if (audioData != null && (audioData.size() + (audioData.containsKey(-1) ? 0 : 1)) >= packageCount) {
                        ifCleanedUp = true;
                        handleReceiveAudioMsgFinish(audioMessage, audioData, isHistory);
                    }

                    if (!ifCleanedUp) {
                        //数据包未收齐，10秒后再处理
                        final String spanId = audioMessage.spanId;
                        // One Timer per waiting span; after 10000 ms it reads both caches again by
                        // spanId so chunks that arrived meanwhile are included. If the span was
                        // already finished, the lookups return null and
                        // handleReceiveAudioMsgFinish returns early. cancel in finally ends the
                        // timer's thread after its single run.
                        final Timer timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            handleReceiveAudioMsgFinish(audioMessageReceive.get(spanId), audioDataReceive.get(spanId), isHistory);
                                        } finally {
                                            timer.cancel();
                                        }
                                    }
                                },
                                10000
                        );
                    }
                }
            }
        }

    }

    /**
     * Removing both cache entries first means a later timer or repeated end chunk for the same
     * spanId finds nothing and returns early. Chunks are then written in sequence order to the
     * span's audio file, and the row is stored through handleReceiveAudioMsgFinish2.
     */
    private static void handleReceiveAudioMsgFinish(AudioMessage audioMessage, Map<Integer, byte[]> audioData, boolean isHistory) {
        if (audioMessage == null || audioData == null || audioMessage.spanId == null) {
            return;
        }

        //清理缓存
        audioDataReceive.remove(audioMessage.spanId);
        audioMessageReceive.remove(audioMessage.spanId);


        // Sorting a copied entry list puts the end chunk (-1) first, which is why the write loop
        // sets it aside and writes it after all other chunks.
        List<Map.Entry<Integer, byte[]>> dataList = new ArrayList<Map.Entry<Integer, byte[]>>(audioData.entrySet());
        //然后通过比较器来实现排序
        Collections.sort(dataList, new Comparator<Map.Entry<Integer, byte[]>>() {
            //升序排序
            public int compare(Map.Entry<Integer, byte[]> o1,
                               Map.Entry<Integer, byte[]> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }

        });

        byte[] paddingBytes = audioMessage.padding;
        String extendMsg = null;
        if (paddingBytes != null) {
            extendMsg = new String(paddingBytes);
        }

        Log.i(TAG, "extendMsg:" + extendMsg);

        JSONObject audioJsonObject = ChatUtil.getAudioJsonObjectFromExtendMsg(extendMsg);

        boolean ifAddAmrHead = false;
        // "#!AMR\n" is the standard AMR file header; it is written only when chunk 1 is missing
        // and the audio JSON names type "amr".
        if (!audioData.containsKey(1) && audioJsonObject != null) {//如果包中没有序列为1的包，则需要自己补1行头数据（amr必需）
            String audioType = audioJsonObject.optString("type", null);
            if (audioType != null)
                if (audioType.equals("amr")) {
                    ifAddAmrHead = true;
                }
        }

        String filePath = FileUtil.getAudioPath(audioMessage.spanId);

        // Shares the lock with the history audio writer, so writes to audio files never interleave
        // between the two paths.
        synchronized (audioLockObj) {
            FileOutputStream os = null;
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opened in append mode: if a file already exists at this path, the chunks are
                // added after its existing content.
                os = new FileOutputStream(file, true);

                if (ifAddAmrHead) {
                    os.write("#!AMR\n".getBytes());
                }

                byte[] lastBytes = null;
                for (Map.Entry<Integer, byte[]> entry : dataList) {
                    if (entry.getKey().intValue() == -1) {//消息结束包的data如果存在，最后写入
                        lastBytes = entry.getValue();
                        continue;
                    }
                    os.write(entry.getValue());
                }
                if (lastBytes != null) {
                    os.write(lastBytes);
                }
                os.flush();
            } catch (Exception exc) {
                // If a write throws, the message is still saved with a partial file.
                Log.e(TAG, exc.toString());
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        // The count includes the end chunk when it had data. Without audio JSON, duration is
        // estimated as two chunks per unit, e.g. 7 chunks give ceil(3.5) = 4; with JSON but no
        // integer "during", getInt throws and duration stays 0.
        int seqcount = dataList.size();
        int duration = 0;
        if (audioJsonObject != null) {
            try {
                duration = audioJsonObject.getInt("during");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //没有扩展消息时按包数估算时长
            duration = (int) Math.ceil(seqcount / 2.0);
        }

        //控制最长语音，防止异常数据
        if (duration > 60) {
            duration = 60;
        }


        handleReceiveAudioMsgFinish2(audioMessage, extendMsg, duration, filePath, isHistory);
    }

    //文件消息
    public static void handleDalmeliaMsgReceiveFileMessage(FileMessage fileMessage) {
        // Live entry point: delegates with isHistory false and discards the returned row.
        handleDalmeliaMsgReceiveFileMessage(fileMessage, false);
    }

    /**
     * Stores a file message as MSGT_PICTURE whose msg is the JSON of a ChatPicInfo built from the
     * file id, length and piece size; an attached thumbnail is saved to disk first. Returns null
     * when the sender or type is rejected or a live message is a duplicate.
     */
    public static MsgInfo handleDalmeliaMsgReceiveFileMessage(FileMessage fileMessage, boolean isHistory) {

        Log.i(TAG, "收到一条文件消息");

        if (!ChatUtil.isOpenChatFromId(fileMessage.fromuid)) {
            //不是OpenChat的消息不处理
            return null;
        }

        MsgInfo msgInfo = new MsgInfo();

        msgInfo.setTimestamp(String.valueOf(fileMessage.time));

        byte[] paddingBytes = fileMessage.padding;
        String extendMsg = null;
        if (paddingBytes != null) {
            extendMsg = new String(paddingBytes);
        }

        Log.i(TAG, "extendMsg:" + extendMsg);

        // Unlike text messages, history file messages are not forced to read; the padding alone
        // decides.
        boolean isRead = ChatUtil.getExtendMsgIsRead(extendMsg);

        int msgType = ChatUtil.MSGT_PICTURE;

        // Checked with a null subtype, so a rejected picture type drops every file message before
        // anything is stored.
        if (!ChatUtil.checkMsgType(msgType, null)) {
            return null;
        }

        msgInfo.setMsg_id(fileMessage.msgId);
        msgInfo.setServerMsgId(msgInfo.getMsg_id());

        msgInfo.setOrderNum(1);
        try {
            if (msgInfo.getServerMsgId().contains("-")) {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId().substring(msgInfo.getServerMsgId().lastIndexOf("-") + 1)));
            } else {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId()));
            }
        } catch (Exception exc) {

        }

        if (fileMessage.msgId.startsWith("G")) {
            //群消息的msgId以群id开头，取"-"之前的部分
            String toId = fileMessage.msgId.substring(0, fileMessage.msgId.indexOf("-"));

            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(toId, fileMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(toId, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setTo_id(toId);

            String conversationId = msgInfo.getTo_id();

            msgInfo.setFrom_id(fileMessage.fromuid);

            msgInfo.setMsg_type(msgType);
            // The second field is passed as null; only file id, length and piece size come from
            // the message.
            ChatPicInfo chatPicInfo = new ChatPicInfo(fileMessage.fileId, null, fileMessage.fileLength, fileMessage.pieceSize);
            msgInfo.setMsg(ChatPicInfo.getJsonStr(chatPicInfo));
            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setAudio_readtime("");
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);
            msgInfo.setHistory(isHistory);

            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }

            // The thumbnail path comes from the file id and is saved before addMsg so the stored
            // row already carries the path.
            byte[] thumbData = fileMessage.thumbData;
            if (thumbData != null) {
                msgInfo.setThumbnailPath(FileUtil.getThumbnailPath(fileMessage.fileId));
                FileUtil.saveImg(thumbData, msgInfo.getThumbnailPath());
            }

            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));
            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);

            // Live only: raises the unread count and asks for a user notification unconditionally,
            // unlike text, where both depend on earlier checks.
            if (!isHistory) {
                //处理未读统计
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, true, true);

                //消息通知
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForGroupFile(toId, msgInfo);//群聊文件file
            }
        } else {

            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(fileMessage.fromuid, fileMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(fileMessage.fromuid, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setFrom_id(fileMessage.fromuid);
            msgInfo.setTo_id(fileMessage.touid);

            String conversationId = "";
            // Conversation is touid for the user's own messages from another device, otherwise the
            // sender.
            if (msgInfo.getFrom_id().equals(LoginManager.loginUserInfo.getId())) {
                //自己发给别人的消息（多终端都在线的情况）
                conversationId = msgInfo.getTo_id();
            } else {
                conversationId = msgInfo.getFrom_id();
            }
            msgInfo.setMsg_type(msgType);
            ChatPicInfo chatPicInfo = new ChatPicInfo(fileMessage.fileId, null, fileMessage.fileLength, fileMessage.pieceSize);
            msgInfo.setMsg(ChatPicInfo.getJsonStr(chatPicInfo));
            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setAudio_readtime("");
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);
            msgInfo.setHistory(isHistory);

            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }

            byte[] thumbData = fileMessage.thumbData;
            if (thumbData != null) {
                msgInfo.setThumbnailPath(FileUtil.getThumbnailPath(fileMessage.fileId));
                FileUtil.saveImg(thumbData, msgInfo.getThumbnailPath());
            }

            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));
            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);

            if (!isHistory) {
                //处理未读统计
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, true, true);

                //消息通知
                ObserverManager.getInstance().notifyMsgReceiveObservers(msgInfo);
                // Single-chat file event is keyed by the sender id.
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForCommonFile(fileMessage.fromuid, msgInfo);//私信消息file
            }
        }

        return msgInfo;

    }

    //语音消息接收完成之后的处理
    private static MsgInfo handleReceiveAudioMsgFinish2(AudioMessage audioMessage, String extendMsg, int duration, String filePath, boolean isHistory) {
        // Shared by live and history audio after the caller has written the file; stores a
        // MSGT_AUDIO row whose msg is the file path and extra the duration, and returns null on a
        // rejected sender or type, or a live duplicate.
        MsgInfo msgInfo = null;


        if (!ChatUtil.isOpenChatFromId(audioMessage.fromuid)) {
            //不是OpenChat的消息不处理
            return null;
        }

        msgInfo = new MsgInfo();

        msgInfo.setTimestamp(String.valueOf(audioMessage.time));

        boolean isRead = ChatUtil.getExtendMsgIsRead(extendMsg);

        int msgType = ChatUtil.MSGT_AUDIO;

        if (!ChatUtil.checkMsgType(msgType, null)) {
            return null;
        }

        msgInfo.setMsg_id(audioMessage.msgId);
        msgInfo.setServerMsgId(msgInfo.getMsg_id());

        // Same order-number rule as text: digits after the last "-", or the whole id, else 1.
        msgInfo.setOrderNum(1);
        try {
            if (msgInfo.getServerMsgId().contains("-")) {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId().substring(msgInfo.getServerMsgId().lastIndexOf("-") + 1)));
            } else {
                msgInfo.setOrderNum(Long.parseLong(msgInfo.getServerMsgId()));
            }
        } catch (Exception exc) {

        }

        if (audioMessage.msgId.startsWith("G")) {
            //群消息的msgId以群id开头，取"-"之前的部分
            String toId = audioMessage.msgId.substring(0, audioMessage.msgId.indexOf("-"));

            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(toId, audioMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(toId, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setTo_id(toId);

            String conversationId = msgInfo.getTo_id();

            // Duration is kept as a string, e.g. 4 becomes "4".
            msgInfo.setExtra(String.valueOf(duration));

            msgInfo.setFrom_id(audioMessage.fromuid);

            msgInfo.setMsg_type(msgType);
            msgInfo.setMsg(filePath);
            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);
            msgInfo.setHistory(isHistory);
            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));

            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }
            // History audio gets the current time as audio_readtime; live group audio leaves it
            // unset and live single audio sets it to an empty string.
            if (isHistory) {
                msgInfo.setAudio_readtime(String.valueOf(System.currentTimeMillis()));
            }

            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);

            if (!isHistory) {
                //处理未读统计
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, true, true);

                //消息通知
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForGroupAudio(toId, msgInfo);//群聊 audio
            }
        } else {

            String messageIden = ChatUtil.getExtendMsgMessageIden(extendMsg);

            if (!isHistory) {
                //检测该消息是否已接收，已接收则不再处理
                if (MsgInfoTbl.getInstance().isMsgExist(audioMessage.fromuid, audioMessage.msgId)) {
                    //该条消息已经接收过
                    return null;
                }
                if (messageIden != null && !messageIden.equals("")) {
                    if (MsgInfoTbl.getInstance().isMsgIdenExist(audioMessage.fromuid, messageIden)) {
                        //该条消息已经接收过
                        return null;
                    }
                }
            }

            msgInfo.setFrom_id(audioMessage.fromuid);
            msgInfo.setTo_id(audioMessage.touid);

            String conversationId = "";
            // Same peer rule as the other single-chat branches.
            if (msgInfo.getFrom_id().equals(LoginManager.loginUserInfo.getId())) {
                //自己发给别人的消息（多终端都在线的情况）
                conversationId = msgInfo.getTo_id();
            } else {
                conversationId = msgInfo.getFrom_id();
            }

            msgInfo.setExtra(String.valueOf(duration));

            msgInfo.setMsg_type(msgType);
            msgInfo.setMsg(filePath);
            msgInfo.setSend_status(1);
            msgInfo.setProcessed(MsgInfo.PROCESSED_UNDONE);
            msgInfo.setAudio_readtime("");
            msgInfo.setExtendMsg(extendMsg);
            msgInfo.setMessageIden(messageIden);
            msgInfo.setHistory(isHistory);


            msgInfo.setFlag(ChatUtil.getConversationFlagFromMapCache(conversationId));
            if (isRead) {
                msgInfo.setReadTime(System.currentTimeMillis());
            } else {
                msgInfo.setReadTime(0);
            }

            if (isHistory) {
                msgInfo.setAudio_readtime(String.valueOf(System.currentTimeMillis()));
            }

            MsgInfoTbl.getInstance().addMsg(msgInfo, conversationId);
            if (!isHistory) {
                //处理未读统计
                ChatUtil.checkAndUpdateCommonConversation(conversationId, msgInfo, true, true);

                //消息通知
                ObserverManager.getInstance().notifyMsgReceiveObservers(msgInfo);//私信消息audio
                // Both the general receive event and the single-chat event keyed by sender go out,
                // live only.
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForCommonAudio(audioMessage.fromuid, msgInfo);//私信消息audio
            }
        }

        return msgInfo;
    }

    /**
     * Processes a history batch for one conversation id: text and file messages reuse the live
     * handlers, audio goes through the history audio writer, and other types are ignored. Only
     * when at least one row was saved are observers notified with the whole list, the conversation
     * content refreshed, and the flag restamped from the earliest saved timestamp.
     */
    public static void handleHistoryMessages(List<HistoryMessage> msgs, boolean isGroup, String id) {

        Log.e("ChatMsgReceiveManager", "handleHistoryMessages " + msgs.size());

        List<MsgInfo> savedMsgs = new ArrayList<MsgInfo>();

        for (HistoryMessage msg : msgs) {
            if (msg.type == NoticeType.textmessage || msg.type == NoticeType.mixedtextmessage) {
                MsgInfo msgInfo = handleDalmeliaMsgReceiveTextOrMixedTxt((TextMessage) msg.message, true);
                if (msgInfo != null) {
                    savedMsgs.add(msgInfo);
                }
            } else if (msg.type == NoticeType.audiomessage) {//音频
                MsgInfo msgInfo = handleReceiveHistoryAudioMsgFinish((AudioMessage) msg.message, true);
                if (msgInfo != null) {
                    savedMsgs.add(msgInfo);
                }
            } else if (msg.type == NoticeType.filemessage) {//文件

                MsgInfo msgInfo = handleDalmeliaMsgReceiveFileMessage((FileMessage) msg.message, true);
                if (msgInfo != null) {
                    savedMsgs.add(msgInfo);
                }
            }
        }
        if (savedMsgs.size() > 0) {
            if (isGroup) {
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForGroupMsgInfos(id, savedMsgs);
            } else {
                ObserverManager.getInstance().notifyChatMsgReceiveObserversForSingleMsgInfos(id, savedMsgs);
            }
            String conversationId = id;
            // Group ids without the "G" prefix are converted with GroupIdConv.uidTogid so the
            // conversation row matches the ids used when storing group messages; observers above
            // still get the id as passed in.
            if (isGroup && !conversationId.startsWith("G")) {
                conversationId = GroupIdConv.uidTogid(id);
            }
            ConversationTbl.getInstance().updateConversationContent(conversationId);

            // The first timestamp is parsed without a guard, so a non-numeric one throws; later
            // unparsable ones are skipped. Example: timestamps 300, 100, 200 give 100.
            long miniTime = Long.parseLong(savedMsgs.get(0).getTimestamp());
            for (MsgInfo msgInfo : savedMsgs) {
                try {
                    long msgTime = Long.parseLong(msgInfo.getTimestamp());
                    if (msgTime < miniTime) {
                        miniTime = msgTime;
                    }
                } catch (Exception exc) {
                }
            }

            int flag = ChatUtil.getConversationFlagFromMapCache(conversationId);
            // Applies the conversation's cached flag to its messages from the earliest fetched
            // time on, then tells observers the same flag and time.
            MsgInfoTbl.getInstance().setMsgForNewFlag(conversationId, flag, miniTime);
            ObserverManager.getInstance().notifyMsgFlagChangedObservers(conversationId, flag, miniTime);

        }
    }

    /**
     * History audio arrives as one message with all its data, so there is no chunk cache, sorting
     * or AMR header here; the row is stored through handleReceiveAudioMsgFinish2 with isHistory
     * true.
     */
    private static MsgInfo handleReceiveHistoryAudioMsgFinish(AudioMessage message, boolean isHistory) {


        if (message == null || message.spanId == null) {
            return null;
        }

        String extendMsg = null;
        byte[] paddingBytes = message.padding;
        if (paddingBytes != null) {
            extendMsg = new String(paddingBytes);
        }

        Log.i(TAG, "extendMsg:" + extendMsg);

        JSONObject audioJsonObject = ChatUtil.getAudioJsonObjectFromExtendMsg(extendMsg);
        String filePath = FileUtil.getAudioPath(message.spanId);

        synchronized (audioLockObj) {
            FileOutputStream os = null;
            try {
                File file = new File(filePath);
                // Deleting first makes a repeated history fetch replace the file instead of
                // appending to it, since the stream below opens in append mode.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                os = new FileOutputStream(file, true);

                byte[] data = message.audioData;
                // Null audio data leaves an empty file that the row still points to.
                if (data != null) {
                    os.write(data);
                }

                os.flush();
            } catch (Exception exc) {
                exc.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                    }
                }
            }
        }



        // Unlike the live path, a missing audio JSON leaves duration 0; there is no estimate from
        // chunk count.
        int duration = 0;
        if (audioJsonObject != null) {
            try {
                duration = audioJsonObject.getInt("during");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //控制最长语音，防止异常数据
        if (duration > 60) {
            duration = 60;
        }

        return handleReceiveAudioMsgFinish2(message, extendMsg, duration, filePath, isHistory);

    }

    /**
     * Reads the type of a system notice or a text/mixed-text notice; any other notice type, a text
     * without a positive numeric "id", or a null message returns without action.
     */
    public static void handleExtendActionForMsgReceive(DalmeliaNotice dalmeliaNotice) {
        int msgType = 0;
        String msg = null;
        long timestamp = System.currentTimeMillis();
        if (dalmeliaNotice.getNoticeType() == NoticeType.system) {
            SystemMessage systemMessage = (SystemMessage) dalmeliaNotice.getObject();
            msg = systemMessage.content;
            timestamp = systemMessage.time;
            msgType = ChatUtil.getSysMsgType(msg);
        } else if (dalmeliaNotice.getNoticeType() == NoticeType.textmessage || dalmeliaNotice.getNoticeType() == NoticeType.mixedtextmessage) {
            TextMessage textMessage = (TextMessage) dalmeliaNotice.getObject();
            msg = textMessage.text;
            timestamp = textMessage.time;

            //针对文本消息类型，获取消息类型判断
            try {
                JSONObject jo = new JSONObject(msg);
                // optInt gives 0 when "id" is missing or not numeric, so such texts return at the
                // check below.
                msgType = jo.optInt("id");
            } catch (Exception exc) {

            }
        }

        if (msgType == 0 || msg == null) {
            return;
        }

        //消息推出之前处理其自带扩展功能，下面是需要特殊处理的情况
        if (msgType == ChatUtil.MSGT_SYS_EVENT) {
            // getSysMsgBodyType must return non-null here, since equals is called on its result.
            String bodyType = ChatUtil.getSysMsgBodyType(msg);
            if (bodyType.equals("join_group_event")
                    || bodyType.equals("join_group_event_msg")
                    || bodyType.equals("group_setting_change_event")
                    || bodyType.equals("quit_group_event")
                    ) {
                //群相关的消息不处理
                return;
            }

            // These event types pass through with no extra handling in the code shown.
            if (bodyType.equals("new_friend_event")
                    || bodyType.equals("approve_group_join_groupUnion")
                    || bodyType.equals("group_update_type")
                    || bodyType.equals("add_friend_event")
                    || bodyType.equals("remove_friend_event")
                    ) {
                //有新朋友/同意入群/好友增删，暂无额外处理
            }
        }
    }
}
