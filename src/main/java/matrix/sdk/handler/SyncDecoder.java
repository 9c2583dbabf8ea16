/*
 * Decodes a synced meta message into a DalmeliaNotice that carries a typed message object. process
 * splits the folder type string into three tags and chooses by the middle one. Single chats, group
 * chats and group properties go through buildNotice, which picks the notice kind by the first byte
 * of the meta type and fills message objects through the get...Msg helpers. When media is enabled,
 * SIP folders instead forward commands over the SIP UDP client or post conference notices
 * directly, so process may return null.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.AudioMessage;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.GroupMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SystemMessage;
import matrix.sdk.message.TextMessage;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.GroupOperationType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage$DalmeliaExtContent;
import matrix.sdk.protocol.WChatMessage$GroupOperation;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncDecoder {

    /**
     * Compared with the third tag of the type string, where it turns a single chat into a system
     * notice instead of a typed message.
     */
    public static String SYSTEM_TAG = "system";
    /**
     * Returns null when the type byte matches no branch or the group operation fails to parse.
     * userId keys the notice: the sender for single chats, the receiver or the first tag for
     * groups.
     */
    private static DalmeliaNotice buildNotice(WChatMessage$Meta meta,String userId,ConvType convType){
        DalmeliaNotice notice = null;
        MetaMessageType type = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
        if(MetaMessageType.text == type){
            notice = new DalmeliaNotice(NoticeType.textmessage, getTextMsg(meta,convType),userId);
        }
        else if(MetaMessageType.mixed == type){
            // Mixed messages are also decoded by getTextMsg, so they keep convType and the
            // receiver; only the notice type differs.
            notice = new DalmeliaNotice(NoticeType.mixedtextmessage, getTextMsg(meta,convType),userId);
        }
        else if(MetaMessageType.voice == type){
            notice = new DalmeliaNotice(NoticeType.audiomessage, getAudioMsg(meta,convType),userId);
        }else if(
                (MetaMessageType.image == type)||
                        (MetaMessageType.video == type)||
                        (MetaMessageType.file == type)||
                        (MetaMessageType.audio == type))
        {
            // Image, video, file and audio share one file message, and FileMessage.type keeps the
            // exact kind.
            notice = new DalmeliaNotice(NoticeType.filemessage, getFileMsg(meta,convType),userId);
        }else if(MetaMessageType.operation == type){
            try {
                WChatMessage$GroupOperation opera = WChatMessage$GroupOperation.parseFrom(meta.getContent());
                GroupMessage groupMsg = new GroupMessage();
                groupMsg.fromuid = meta.getFrom();
                groupMsg.gid = opera.getGroupId();
                groupMsg.uid = opera.getUsername();
                // The operation kind also comes from the first byte of a type field, and the
                // notice is keyed by the group id, not by userId.
                groupMsg.type = GroupOperationType.valueOf(opera.getType().toByteArray()[0]);
                notice = new DalmeliaNotice(NoticeType.groupOperation, groupMsg,opera.getGroupId());
            } catch (InvalidProtocolBufferException e) {
                if(DebugConfig.DEBUG)
                    System.out.println("GroupOperation处理异常!");
            }
        }
        else if(MetaMessageType.property == type){
            // Property messages carry only the message id, not a decoded message.
            notice = new DalmeliaNotice(NoticeType.GMembers, meta.getId(),userId);
        }

        return notice;
    }
    public static AudioMessage getAudioMsg(WChatMessage$Meta meta,ConvType convType){
        AudioMessage msg = new AudioMessage();
        msg.convType = convType;
        msg.msgId = meta.getId();
        msg.touid = meta.getTo();
        msg.fromuid = meta.getFrom();
        // The cast to long comes before the multiply, so seconds become milliseconds without int
        // overflow: 1,600,000,000 s gives 1,600,000,000,000 ms, far above the int maximum of
        // 2,147,483,647.
        msg.time = (long)meta.getTime()*1000;
        // Span fields are filled only when the meta has a span id; otherwise isSpan keeps its
        // default.
        if(meta.hasSpanId()){
            msg.isSpan = true;
            msg.spanId = meta.getSpanId();
            msg.spanSequenceNo = meta.getSpanSequenceNo();
        }
        msg.audioData = meta.getContent().toByteArray();
        try {
            // If the ext content fails to parse, padding stays unset but the audio message is
            // still returned.
            msg.padding = WChatMessage$DalmeliaExtContent.parseFrom(meta.getContentExt()).getContent().toByteArray();
        } catch (InvalidProtocolBufferException e) {
            if(DebugConfig.DEBUG)
                System.out.println("WesyncExtContent处理异常!");

        }
        return msg;
    }
    //获取文件消息
    public static FileMessage getFileMsg(WChatMessage$Meta meta,ConvType convType){
        FileMessage msg =  new FileMessage();
        msg.convType = convType;
        msg.msgId = meta.getId();
        msg.touid = meta.getTo();
        msg.fromuid = meta.getFrom();
        msg.time = (long)meta.getTime()*1000;
        msg.type = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
        // Here the content is read as file-id text, not as the file's bytes.
        msg.fileId = meta.getContent().toStringUtf8();
        try {
            // Padding, thumbnail, name, length and piece size all come from the ext content, so
            // none of them is set if it fails to parse.
            WChatMessage$DalmeliaExtContent ext = WChatMessage$DalmeliaExtContent.parseFrom(meta.getContentExt());
            msg.padding = ext.getContent().toByteArray();
            msg.thumbData = null;
            if(ext.getThumbnail().toByteArray() != null){
                msg.thumbData = ext.getThumbnail().toByteArray();
            }
            msg.filename = ext.getFileName();
            msg.fileLength = ext.getFileLength();
            msg.pieceSize = ext.getPieceSize();
        } catch (InvalidProtocolBufferException e) {

            if(DebugConfig.DEBUG)
                System.out.println("WesyncExtContent处理异常!");
        }
        return msg;
    }

    //获取混合消息
    public static TextMessage getMixedTextMsg(WChatMessage$Meta meta){
        // Unlike getTextMsg, this leaves convType and the receiver unset.
        TextMessage msg = new TextMessage();
        msg.msgId = meta.getId();
        msg.fromuid = meta.getFrom();
        msg.time = (long)meta.getTime()*1000;
        msg.text = meta.getContent().toStringUtf8();
        try {
            WChatMessage$DalmeliaExtContent ext = WChatMessage$DalmeliaExtContent.parseFrom(meta.getContentExt());
            msg.padding = ext.getContent().toByteArray();
        } catch (InvalidProtocolBufferException e) {
            if(DebugConfig.DEBUG)
                System.out.println("WesyncExtContent处理异常!");
        }
        return msg;
    }
    public static TextMessage getTextMsg(WChatMessage$Meta meta,ConvType convType){
        TextMessage msg = new TextMessage();
        msg.convType = convType;
        msg.msgId = meta.getId();
        msg.touid = meta.getTo();
        msg.fromuid = meta.getFrom();
        msg.time = (long)meta.getTime()*1000;
        msg.text = meta.getContent().toStringUtf8();
        try {
            WChatMessage$DalmeliaExtContent ext = WChatMessage$DalmeliaExtContent.parseFrom(meta.getContentExt());
            msg.padding = ext.getContent().toByteArray();
        } catch (InvalidProtocolBufferException e) {
            if(DebugConfig.DEBUG)
                System.out.println("WesyncExtContent处理异常!");
        }
        return msg;
    }
    public static DalmeliaNotice process(String type,WChatMessage$Meta meta){
        DalmeliaNotice notice = null;
        // The type needs at least three "-"-separated parts: "A-B-C" gives convTag "A", uidTag "B"
        // and sysTag "C", and fewer parts make the array access throw.
        String[] tags = type.split("-");
        String convTag = tags[0];
        String uidTag = tags[1];
        String sysTag = tags[2];

        if(FolderID.CONV_TAG.equals(uidTag)){//单聊
            String userId = meta.getFrom();
            if(SYSTEM_TAG.equals(sysTag)){
                SystemMessage msg = new SystemMessage();
                msg.msgId = meta.getId();
                msg.fromuid= meta.getFrom();
                msg.time = (long)meta.getTime()*1000;
                msg.content = meta.getContent().toStringUtf8();
                notice = new DalmeliaNotice(NoticeType.system,msg,userId);
            }
            else{
                notice = buildNotice(meta,userId,ConvType.single);
            }
        }
        else if(FolderID.GROU_TAG.equals(uidTag)){//群聊
            notice = buildNotice(meta,meta.getTo(),ConvType.group);
        }
        else if(FolderID.PROP_TAG.equals(uidTag)){//群属性
            // For group properties the notice is keyed by the first tag of the type string, not by
            // a meta field.
            notice = buildNotice(meta,convTag,ConvType.group);
        }
        else if(ManagerCenter.getInstance().MediaEnable){
            if(FolderID.SIP_TAG.equals(uidTag)){
                MetaMessageType type1 = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
                if(MetaMessageType.chatsip == type1){
                    try {
                        String contestJson = meta.getContent().toStringUtf8();
                        JSONObject json = new JSONObject(contestJson);
                        //判断是否为未接来电的逻辑
                        if (json.has("isInvite") && json.getInt("isInvite") == 1 &&
                                (SyncSipUDPClient.instance().systemTime - (long)meta.getTime()) > SyncSipUDPClient.instance().missTimeout ) {
                            // Chosen when isInvite is 1 and systemTime minus the unscaled meta
                            // time exceeds missTimeout, so both times must share a unit:
                            // systemTime 1000, time 900 and missTimeout 60 give 100 > 60, which
                            // makes a misscall.
                            notice = new DalmeliaNotice(NoticeType.misscall, meta.getTime(),json.getString("from"));
                        }else {
                            // Otherwise, including recent invites, the "content" command is
                            // forwarded and no notice is returned; malformed JSON only prints a
                            // stack trace.
                            if(json.has("content")) {
                                String aOrder = json.getString("content");
                                SyncSipUDPClient.instance().send(aOrder);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(MetaMessageType.conference == type1){
                    String contestJson = meta.getContent().toStringUtf8();
                    // Conference JSON is posted straight to the client channel, so process returns
                    // null for it.
                    if(contestJson.length() != 0 && contestJson != null){
                        DalmeliaNotice noticemate = new DalmeliaNotice(NoticeType.conferenceResources, contestJson,null);
                        NotifyCenter.clientNotifyChannel.add(noticemate);
                    }
                }
            }

        }
        return notice;
    }

}
